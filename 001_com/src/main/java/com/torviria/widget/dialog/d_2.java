package com.torviria.widget.dialog;

import android.content.Context;

/**
 * The dialog built by the dialog builder (e_2).
 */
public class d_2 extends VDialog {

    public d_2(Context context) {
        super(context);
    }

    public d_2(Context context, int theme) {
        super(context, theme);
    }

    /** The scroll view of the dialog's body. */
    public VCustomScrollView r() {
        return getScrollView();
    }

    /** Whether a button click dismisses the dialog. */
    public void y(boolean autoDismiss) {
        setAutoDismiss(autoDismiss);
    }

    /** Whether the dialog fills the screen. */
    public void z(boolean fullScreen) {
        setFullScreen(fullScreen);
    }
}
