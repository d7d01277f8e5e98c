/*
 * Runs submitted tasks on one shared background thread, reached through a lazily created
 * singleton; tasks run one at a time in the order they are submitted.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器;
 * 功能:接收线程,并处理不同模式下的线程的调用;
 */
public class TaskRunner {
    //定义一个单利;
    public static volatile TaskRunner instance;
    public final ExecutorService executor;

    public TaskRunner() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 安全创建单例;
     */
    public static TaskRunner getInstance() {
        // Double-checked locking: the unlocked check avoids synchronizing once instance is set,
        // and volatile makes a fully built object visible to other threads.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskRunner.class) {
            if (instance != null) {
                return instance;
            }
            instance = new TaskRunner();
            return instance;
        }
    }

    // 仅模式 2 交给单线程池执行,其他模式不做处理
    public void post(Runnable task, int mode) {
        // A task posted with any mode other than 2 is dropped without running and without an
        // error.
        if (mode == 2) {
            executor.execute(task);
        }
    }
}
