/*
 * Wraps the Hybrid SDK so that its service connection is dropped after 60 seconds without
 * requests. One shared instance posts itself as a Runnable on the global handler thread. Each
 * execute call pushes the disconnect back by clearing pending callbacks and posting again, and run
 * performs the disconnect.
 */
package app.util4;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

public class HybridWrapper implements Runnable {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * object.
     */
    public static volatile HybridWrapper instance;
    public Context context;
    public Handler handler;
    public HandlerThread handlerThread;

    public HybridWrapper(Context context) {
        this.context = context;
        handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread();
        handler = new Handler(handlerThread.getLooper());
    }

    public static HybridWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (HybridWrapper.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; contexts passed later are ignored
                    // here.
                    instance = new HybridWrapper(context);
                }
            }
        }
        return instance;
    }

    public void disconnect(Context context) {
        // Drops the pending delayed disconnect so it does not fire again after this manual one.
        handler.removeCallbacksAndMessages(null);
        Hybrid.disconnect(context);
    }

    public void execute(Context context, Request request, Hybrid.Callback callback) {
        JoviLog.debug("HybridWrapper", "execute currentTime" + System.currentTimeMillis());
        // Rescheduled before each request, so the 60-second idle time counts from the latest call.
        scheduleDisconnect();
        Hybrid.execute(context, request, callback, 0L);
    }

    public final void scheduleDisconnect() {
        // Removing every callback first leaves at most one pending disconnect: calls at 0s and 40s
        // give a single disconnect at 100s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 60000L);
    }

    @Override
    public void run() {
        try {
            JoviLog.debug("HybridWrapper", "unbind HybridService");
            disconnect(context.getApplicationContext());
        } catch (Exception e) {
            JoviLog.error("HybridWrapper", "run:" + e);
        }
    }
}
