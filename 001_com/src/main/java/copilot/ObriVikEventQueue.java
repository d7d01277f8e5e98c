/*
 * Holds pending dispatch events in FIFO order. Callers take an explicit ReentrantLock around add,
 * remove and clear, while the queue's own monitor is used only to block peek until something
 * arrives. add and clear each notify one waiter, so a peek blocked on an empty queue wakes up and
 * may then return null.
 */
package copilot;

import com.vivo.assistant.datachannel.obrivik.api.IObriVikEventQueue;
import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

import app.log3.JoviLog;

public class ObriVikEventQueue implements IObriVikEventQueue {
    public String logTag = "ObriVikEventQueue";
    public final ReentrantLock lock = new ReentrantLock();
    public final Queue<ObriVikEvent> queue = new LinkedList<>();

    @Override
    public boolean add(ObriVikEvent obriVikEvent) {
        queue.add(obriVikEvent);
        onQueueChanged();
        //非空时通知
        synchronized (queue) {
            queue.notify();
        }
        return true;
    }

    @Override
    public boolean remove(ObriVikEvent obriVikEvent) {
        queue.remove(obriVikEvent);
        onQueueChanged();
        return true;
    }

    @Override
    public boolean clear() {
        queue.clear();
        onQueueChanged();
        synchronized (queue) {
            queue.notify();
        }
        return true;
    }

    /**
     * Waits at most once. After a wakeup or an interrupt the head is read again outside the
     * monitor and may still be null, so callers must handle null.
     */
    @Override
    public ObriVikEvent peek() {
        synchronized (queue) {
            if (queue.peek() == null) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    JoviLog.error(logTag, e.getMessage());
                }
            }
        }
        return queue.peek();
    }

    private void onQueueChanged() {
    }

    @Override
    public void lockAll() {
        lock.lock();
    }

    @Override
    public void unLockAll() {
        lock.unlock();
    }
}
