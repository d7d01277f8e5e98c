package com.vivo.assistant.services.scene.luckymoney;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.log3.JoviLog;

/**
 * Shows the lucky-money alert as a small window over other apps, in the top end corner. A tap
 * sends the alert's intent and closes the window; it also closes by itself after the time given.
 */
public class FloatWindowManager implements ConfigurationChangedListener {
    private static final String TAG = "FloatWindowManager";

    private final Handler mHandler;
    private final WindowManager mWindowManager;
    private View mFloatView;
    private PendingIntent mPendingIntent;
    private boolean mShowing;

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public FloatWindowManager(Context context, Handler handler) {
        mHandler = handler;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams buildLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        return params;
    }

    /** Shows the window until it is tapped or dismissed. */
    @Override
    public void updateFloatView(View view, PendingIntent pendingIntent) {
        if (view == null || mWindowManager == null) {
            return;
        }
        mPendingIntent = pendingIntent;
        if (mShowing && mFloatView != view) {
            dismiss();
        }
        mFloatView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mPendingIntent != null) {
                        mPendingIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    JoviLog.error(TAG, "send canceled: " + e.getMessage());
                }
                dismiss();
            }
        });
        if (!mShowing) {
            try {
                mWindowManager.addView(view, buildLayoutParams());
                mShowing = true;
            } catch (RuntimeException e) {
                // Without the right to draw over other apps the window cannot be added.
                JoviLog.error(TAG, "addView: " + e.getMessage());
            }
        }
    }

    /** Shows the window for the given milliseconds. */
    @Override
    public void updateFloatView(View view, PendingIntent pendingIntent, int duration) {
        updateFloatView(view, pendingIntent);
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissRunnable);
            if (mShowing) {
                mHandler.postDelayed(mDismissRunnable, duration);
            }
        }
    }

    /** The window is not closed while the user is pressing it. */
    @Override
    public boolean canDismiss() {
        return mFloatView == null || !mFloatView.isPressed();
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        if (mShowing && mFloatView != null && mWindowManager != null) {
            try {
                mWindowManager.removeViewImmediate(mFloatView);
            } catch (RuntimeException e) {
                JoviLog.error(TAG, "removeView: " + e.getMessage());
            }
        }
        mShowing = false;
    }

    /** After a rotation the window is laid out again in the corner of the new screen. */
    @Override
    public void onConfigerChanged() {
        if (mShowing && mFloatView != null && mWindowManager != null) {
            try {
                mWindowManager.updateViewLayout(mFloatView, buildLayoutParams());
            } catch (RuntimeException e) {
                JoviLog.error(TAG, "updateViewLayout: " + e.getMessage());
            }
        }
    }
}
