package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * The RxJava scheduler of the main (UI) thread: work is posted to the main looper, and runs at
 * once when it is already on the main thread.
 */
public final class MainThreadSchedulers {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new MainThreadExecutor());

    private MainThreadSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    }
}
