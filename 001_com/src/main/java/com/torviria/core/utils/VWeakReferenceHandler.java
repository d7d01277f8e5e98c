package com.torviria.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that passes its messages to a target it may hold only weakly, so that a pending
 * message does not keep a finished fragment or activity alive.
 */
public class VWeakReferenceHandler extends Handler {

    private static final String TAG = "VWeakReferenceHandler";

    /** The target of the handler's messages. */
    public interface IHandlerMessage {
        void processMessage(Message msg);
    }

    private final WeakReference<IHandlerMessage> weakTarget;
    private final IHandlerMessage strongTarget;

    private VWeakReferenceHandler(Looper looper, IHandlerMessage target, boolean weakReference) {
        super(looper);
        this.weakTarget = weakReference ? new WeakReference<>(target) : null;
        this.strongTarget = weakReference ? null : target;
    }

    /**
     * A handler on the main looper (or on the calling thread's looper), holding the target weakly
     * or strongly.
     */
    public static VWeakReferenceHandler get(boolean mainLooper, boolean weakReference, IHandlerMessage target) {
        Looper looper = mainLooper || Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        return new VWeakReferenceHandler(looper, target, weakReference);
    }

    private IHandlerMessage getTarget() {
        return weakTarget != null ? weakTarget.get() : strongTarget;
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerMessage target = getTarget();
        if (target == null) {
            VLogUtils.w(TAG, "handleMessage: target is gone, message " + msg.what + " dropped");
            return;
        }
        target.processMessage(msg);
    }

    public boolean sendMsgObj(int what, Object obj) {
        return sendMsgObj(what, obj, false);
    }

    /** Sends the message; with removePending, earlier messages of the same what still waiting are dropped. */
    public boolean sendMsgObj(int what, Object obj, boolean removePending) {
        if (removePending) {
            removeMessages(what);
        }
        return sendMessage(obtainMessage(what, obj));
    }
}
