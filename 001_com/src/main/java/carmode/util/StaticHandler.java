/*
 * A Handler that holds its target only through a WeakReference, so queued messages do not keep the
 * target alive. Subclasses override onMessageReceived, which gets the target while it still
 * exists; once it has been collected, messages are logged and dropped.
 */
package carmode.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log3.JoviLog;

import java.lang.ref.WeakReference;

public class StaticHandler<T> extends Handler {
    public static final String logTag = CarModeTags.prefixTag("StaticHandler");
    public WeakReference<T> ref;

    public StaticHandler(T t) {
        this.ref = new WeakReference<>(t);
    }

    public StaticHandler(T t, Looper looper) {
        super(looper);
        this.ref = new WeakReference<>(t);
    }

    public void onMessageReceived(Message msg, T t) { }

    @Override
    public void handleMessage(Message msg) {
        T t = this.ref.get();
        if (null == t) {
            JoviLog.debug(logTag, "ref.get is null.");
            return;
        }
        onMessageReceived(msg, t);
        super.handleMessage(msg);
    }
}
