package app.task2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.recommend.NamedThreadFactory;
import app.recommend.SerialExecutor;
import app.recommend.MainThreadExecutor;

/**
 * Container for Executors used by the Task APIs for running their continuations.
 */
public class TaskExecutors {
  /**
   * A thread pool for running operations that, though expensive, will not block the caller.
   */
  public static ThreadPoolExecutor backgroundExecutor;
  /**
   * Executes core asynchronous operations on a single thread.
   */
  public static SerialExecutor serialExecutor;
  /**
   * Single-thread scheduler for delayed or periodic work, created on first call.
   */
  public static ScheduledExecutorService scheduledExecutor;
  /**
   * An executor that runs operations on the main (UI) thread.
   */
  public static MainThreadExecutor immediateExecutor;
  /**
   * Thread pool for running operations that, though expensive, will not block the caller.
   */
  public static Executor getBackgroundExecutor() {
    // Created on first call and reused by all later calls.
    if(backgroundExecutor==null) {
      // Create an {@link Executor} that can be used to execute tasks in parallel.
      int numCores = Runtime.getRuntime().availableProcessors(); //获取CPU核数
      // With 8 cores this gives 9 core threads and a maximum of 17.
      int corePoolSize = numCores + 1; //核心线程数
      int maximumPoolSize = numCores * 2 + 1; //最大线程数
      int keepAliveTime = 1; //存活时间
      TimeUnit unit = TimeUnit.SECONDS; //时间单位
      // The queue is unbounded, so extra tasks wait in the queue instead of growing the pool past
      // corePoolSize.
      ThreadPoolExecutor executor =  new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,new LinkedBlockingQueue<Runnable>());
      // Core threads also exit after 1 second idle, so an idle pool holds no threads.
      executor.allowCoreThreadTimeOut(true);
      // Set before any task is submitted, so every worker thread gets the "bg" name.
      executor.setThreadFactory(new NamedThreadFactory("bg"));
      backgroundExecutor = executor;
    }
    return backgroundExecutor;
  }

  /**
   * Executor that runs on a single serial thread.
   */
  public static Executor getSerialExecutor() {
    if(serialExecutor==null) {
      serialExecutor = new SerialExecutor();
    }
    return serialExecutor;
  }

  /**
   * Single-threaded scheduled executor.
   */
  public static ScheduledExecutorService getScheduledExecutor() {
    if(scheduledExecutor==null) {
      scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("sched"));
    }
    return scheduledExecutor;
  }
  /**
   * Executor that runs tasks immediately on the main thread.
   */
  public static Executor getImmediateExecutor() {
    if(immediateExecutor==null) {
      immediateExecutor = new MainThreadExecutor();
    }
    return  immediateExecutor;

  }
}
