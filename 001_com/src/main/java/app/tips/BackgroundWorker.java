/*
 * Singleton that runs Runnables on one dedicated HandlerThread. The constructor starts the thread
 * and binds a Handler to its looper, and post and cancelTask refuse work once the worker is marked
 * exited.
 */
package app.tips;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.util3.Logger;

public class BackgroundWorker {
    public Handler handler;
    public final HandlerThread thread;
    public boolean exited = false;

    public BackgroundWorker() {
        thread = new HandlerThread("WorkerThread");
        thread.start();

        // getLooper blocks until the new thread has prepared its looper and returns null only if
        // the thread is not alive; in that case exited is set and handler stays null.
        Looper backgroundLooper = thread.getLooper();
        if (backgroundLooper == null) {
            exited = true;
        }

        if (backgroundLooper != null) {
            handler = new Handler(backgroundLooper);
        }
    }

    public volatile static BackgroundWorker INSTANCE;

    public static BackgroundWorker getInstance() {
        if (INSTANCE == null) {
            synchronized (BackgroundWorker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BackgroundWorker();
                }
            }
        }
        return INSTANCE;
    }

    public void cancelTask(Runnable runnable) {
        if (exited) {
            Logger.warn("WorkerThread", "cancelTask: thread has exit");
            return;
        }

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Returns false when exited; otherwise returns Handler.post's result, which is false if the
     * looper is quitting.
     */
    public boolean post(Runnable runnable) {
        if (exited) {
            Logger.warn("WorkerThread", "post: thread has exit");
            return false;
        }

        return handler.post(runnable);
    }
}
