/*
 * Runs queued TaskInfo items on one background worker thread that starts on demand and ends once
 * the queue is empty. addTask puts a task on the shared static queue and calls startTaskQueue,
 * which, under the class lock, creates the runnable and thread if absent and starts the thread
 * when the runnable's stop flag is set. The worker rechecks emptiness under that same lock before
 * setting the flag and clearing the thread reference, so a later add starts a new thread. Only
 * type 2 tasks do work, calling InitUtil.checkInit; others are taken and dropped.
 */
package cn.com.xy.sms.sdk.queue;

import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.util.InitUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SdkTaskQueue {
    /**
     * Shared by producers and the worker; no capacity is set, so put waits only once
     * Integer.MAX_VALUE items are held.
     */
    public static final BlockingQueue<TaskInfo> queue = new LinkedBlockingQueue<TaskInfo>();
    static Thread queueThread = null;
    public static final int XIAOYUAN_THREA_PRIORITY = 10;// 10 priority
	private static QueueRunnable sQueueRunnable = null;

	private static class QueueRunnable implements Runnable{
        /**
         * Starts true so the first startTaskQueue call sees a stopped runnable and starts the
         * thread.
         */
        boolean threadStop = true;
		public boolean isThreadStop() {
			return threadStop;
		}
		public void setThreadStop(boolean threadStop) {
			this.threadStop = threadStop;
		}

		@Override
		public void run() {
			 try {
				android.os.Process.setThreadPriority(XIAOYUAN_THREA_PRIORITY);
				 while (true) {
					 if(threadStop)
						 break;
		             try {
		                 LogManager.d("SdkTaskQueue", "run startTaskQueue");
		                 
		                 if (queue.size() == 0) {
		                     // Rechecked under the lock startTaskQueue holds, so a task put
		                     // meanwhile is either seen here or finds the stop flag set and gets a
		                     // new thread.
		                     synchronized (SdkTaskQueue.class) {
		                         if (queue.size() == 0) {
		                             setThreadStop(true);
		                             setQueueThread(null);
		                             break;
		                         }
		                     }
		                 }

		                 // Blocks until an item is available.
		                 TaskInfo obj = queue.take();
		                 if (obj == null) {
		                     break;
		                 }
		                 switch (obj.type) {
		                     // SDK init task
		                     case 2: {
		                         InitUtil.checkInit();
		                         break;
		                     }
		                 }
		                 
		                 
		             } catch (Throwable e) {
		                 LogManager.e("XIAOYUAN", "QueueRunnable: ", e);
		             }
		         }
				
			 } catch (Throwable e) {
				 LogManager.e("XIAOYUAN", e.getMessage(),e);
			 }
		}
	}
	
    public static void addTask(TaskInfo taskinfo) {
        try {
        	SdkTaskQueue.queue.put(taskinfo);
            startTaskQueue();
        } catch (Throwable e) {
            LogManager.e("XIAOYUAN", "addTask: ", e);
        }
    }
    public static void setQueueThread(Thread queueThread) {
        SdkTaskQueue.queueThread = queueThread;
    }
    public static void startTaskQueue() {
        try {
            synchronized (SdkTaskQueue.class) {
			   if (sQueueRunnable == null) {
					sQueueRunnable = new QueueRunnable();
				}
                if (queueThread == null) {
                	queueThread = new Thread(sQueueRunnable);
                    queueThread.setName("xiaoyuan_taskqueue");
                }
                // A Thread can be started only once; the worker clears queueThread as it stops, so
                // a restart here runs on a newly created Thread.
                if (sQueueRunnable.isThreadStop()) {
                	sQueueRunnable.setThreadStop(false);
                    queueThread.start();
                }
            }
        } catch (Throwable e) {
            LogManager.e("XIAOYUAN", "startTaskQueue : ", e);
        }
    }
}
