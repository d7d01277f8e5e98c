// Stand-in for the phone maker's toast/thumb selector widget (com.vivo.toastthumb, not served): the index column that also shows the touched letter as a
// toast bubble (its content description carries the letter).
package com.vivo.toastthumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ToastThumb extends ThumbSelector {

    public ToastThumb(Context context) {
        super(context);
    }

    public ToastThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastThumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The letter shown in the bubble, or null when none is touched. */
    public String getToastText() {
        int index = getSelected();
        return index < 0 || index >= getAlphabet().size() ? null : getAlphabet().get(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        setContentDescription(getToastText());
        return handled;
    }
}
