/*
 * Singleton holding a Handler on the main looper; post queues a Runnable to run later on the main
 * thread, from any caller thread.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final MainThread instance = new MainThread();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThread getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
