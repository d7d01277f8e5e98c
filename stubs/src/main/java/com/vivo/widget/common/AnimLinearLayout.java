// Stand-in for the phone maker's framework widgets (com.vivo.widget, not served): a LinearLayout that shrinks a little while pressed (the anim
// type selects how much; 0 turns it off).
package com.vivo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnimLinearLayout extends LinearLayout {

    private static final long DURATION = 150;
    private int animType;

    public AnimLinearLayout(Context context) {
        super(context);
    }

    public AnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimType(int type) {
        animType = type;
    }

    public int getAnimType() {
        return animType;
    }

    private float pressedScale() {
        return animType <= 0 ? 1f : Math.max(0.85f, 1f - 0.01f * animType);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? pressedScale() : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }
}
