/*
 * Handler base class that holds its host weakly. It forwards a message to processMessage only
 * while the host is still reachable and tied to an Activity that is not finishing. When the
 * AndroidX Fragment class can be loaded, a Fragment host's activity is fetched reflectively;
 * otherwise the host must itself be an Activity. A host of any other type never has messages
 * forwarded.
 */
package com.calrorix.android.contacts.common.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 安全的Handler：弱引用持有宿主，宿主已被释放或所属Activity已结束时不处理消息
 */
public abstract class SecurelyHandler<T> extends Handler {
    private static Class<?> sFragmentClass;
    private static Method  sGetActivity;

    static {
        // The class is looked up without initializing it. If AndroidX Fragment is absent, both
        // statics are null, and Fragment hosts are then dropped like any other host that is not an
        // Activity.
        try {
            sFragmentClass = Class.forName("androidx.fragment.app.Fragment", false,
                                           Thread.currentThread()
                                                 .getContextClassLoader());
            sGetActivity = sFragmentClass.getDeclaredMethod("getActivity");
        }
        catch (Exception e) {
            e.printStackTrace();
            sGetActivity = null;
            sFragmentClass = null;
        }
    }

    private final String      TAG = "SecurelyHandler";
    /**
     * A weak reference, so a pending message does not keep the host from being garbage collected.
     */
    private final WeakReference<T> mContext;

    public SecurelyHandler(final T context) {
        mContext = new WeakReference<>(context);
    }

    public SecurelyHandler(final Looper looper, final T context) {
        super(looper);
        mContext = new WeakReference<>(context);
    }

    public SecurelyHandler(final Callback callback, final T context) {
        super(callback);
        mContext = new WeakReference<>(context);
    }

    public SecurelyHandler(final Looper looper, final Callback callback,
                              final T context) {
        super(looper, callback);
        mContext = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        T              viewHolder = mContext.get();
        if (viewHolder == null) {
            return;
        }

        Activity activity = null;
        // getActivity returns null for a fragment that is not attached, and a failed reflective
        // call is also turned into null; in both cases the message is dropped.
        if (sFragmentClass != null && sFragmentClass.isInstance(viewHolder)) {
            try {
                activity = (Activity) sGetActivity.invoke(viewHolder);
            }
            catch (Exception e) {
                e.printStackTrace();
                activity = null;
            }
        }
        else if (viewHolder instanceof Activity) {
            activity = (Activity) viewHolder;
        }

        // processMessage is skipped when no activity was found or when the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            processMessage(viewHolder, msg);
        }
    }

    public abstract void processMessage(T viewHolder, final Message msg);
}
