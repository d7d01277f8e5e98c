package com.vivo.os.mvp;

import android.view.View;

/**
 * The view side of an MVP page, what its presenter may ask of it.
 */
public interface BaseView {
    /** Shows a button with the title at the right of the page title. */
    void showRightTitle(String title, View.OnClickListener listener);
}
