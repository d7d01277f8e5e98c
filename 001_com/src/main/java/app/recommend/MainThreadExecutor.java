package app.recommend;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Always posts to the main looper and never runs inline, even when called on the main thread.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        (new Handler(Looper.getMainLooper())).post(command);
    }
}
