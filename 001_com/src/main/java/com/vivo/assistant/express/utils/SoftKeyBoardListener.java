/*
 * Detects the soft keyboard showing and hiding in an activity by checking the window's visible
 * display frame height on each global layout pass. The first pass records a baseline height. Later
 * passes compare against that baseline, report a drop or rise of more than 200px to the listener,
 * and then adopt the new height as the baseline. attach builds the detector and sets its listener
 * in one call.
 */
package com.vivo.assistant.express.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    public View decorView;
    /**
     * Holds the last accepted visible height in pixels; 0 means no pass has measured it yet.
     */
    public int visibleHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // With a baseline of 2000 and a new height of 1200, the drop is 800, so
                // keyBoardShow(800) is called and the baseline becomes 1200. Returning to 2000
                // then calls keyBoardHide(800). Changes of 200px or less leave the baseline
                // untouched.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }

                // A visible height change of more than 200px counts as the keyboard showing or hiding
                if (visibleHeight - height > 200) {
                    // With no listener set yet, the change goes unreported but the baseline still
                    // moves. A listener set later therefore does not hear about this transition.
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                    return;
                }

                if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                    return;
                }

            }
        });
    }
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setListener(listener);
    }

    /**
     * The layout callback reads this field on every pass, so the listener can be set or replaced
     * at any time after construction.
     */
    public final void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
