// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): (shrunk name) runs tasks on the main thread, at once when already there.
package com.vivo.vcodeimpl.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DateFormatter implements Executor {

    private static final DateFormatter INSTANCE = new DateFormatter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DateFormatter() {
    }

    public static DateFormatter getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
