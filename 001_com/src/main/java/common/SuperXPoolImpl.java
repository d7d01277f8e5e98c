package common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The light effects' one worker thread, where they build their paths and meshes off the main
 * thread; started by the first init (any context: the thread needs none). Before that, tasks run
 * on the main thread.
 */
public final class SuperXPoolImpl {
    private static volatile Handler sWorker;

    public static synchronized void init(Context context) {
        if (sWorker == null) {
            HandlerThread thread = new HandlerThread("LightEffectWorker");
            thread.start();
            sWorker = new Handler(thread.getLooper());
        }
    }

    public static void post(Runnable task) {
        Handler worker = sWorker;
        if (worker == null) {
            worker = new Handler(Looper.getMainLooper());
        }
        worker.post(task);
    }
}
