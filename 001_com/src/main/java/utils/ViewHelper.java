package utils;

import android.view.View;

/**
 * View settings the railway cards share.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Sets the text alignment of a view (View.TEXT_ALIGNMENT_*); 0 (TEXT_ALIGNMENT_INHERIT) resets
     * it to the parent's.
     */
    public static void setAlignment(View view, int alignment) {
        if (view == null) {
            return;
        }
        view.setTextAlignment(alignment);
    }
}
