/*
 * Turns the stream of sensor angles from OrientationEventListener into rotation changes: on each
 * known angle it reads the display's current rotation and calls the listener only when that
 * differs from the last one passed on.
 */
package com.vivo.carmode.view;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Watches the device orientation and tells the listener when the screen rotation
 * (Surface.ROTATION_0/90/180/270) changes. Call enable() to start and disable() to stop.
 */
public class RotationObserver extends OrientationEventListener {

    private final Context mContext;
    private final OnRotationChangedListener mListener;
    /**
     * -1 matches no Surface rotation, so the first known reading is always passed on.
     */
    private int mLastRotation = -1;

    public RotationObserver(Context context, OnRotationChangedListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    /**
     * The rotation of the default display now.
     */
    public int getRotation() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || windowManager.getDefaultDisplay() == null) {
            // With no window manager or display, rotation 0 is assumed.
            return Surface.ROTATION_0;
        }
        return windowManager.getDefaultDisplay().getRotation();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // The display's rotation, not the sensor angle, is compared, so the listener hears of a
        // change only once the display itself has turned.
        int rotation = getRotation();
        if (rotation != mLastRotation) {
            mLastRotation = rotation;
            if (mListener != null) {
                mListener.onRotationChanged(rotation);
            }
        }
    }

    public interface OnRotationChangedListener {
        void onRotationChanged(int rotation);
    }
}
