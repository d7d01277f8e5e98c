package com.vivo.drinkwater.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * FrameLayout base for the drink guide screens that adds a 500 ms click throttle. Subclasses call
 * isClickAllowed at the top of their click handlers, as DrinkGuideMakeView.onClick does.
 */
public class BaseDrinkGuideView extends FrameLayout {
    /**
     * Seeded at construction, so a click within 500 ms of the view being created is also rejected.
     */
    private long lastClickTime = SystemClock.elapsedRealtime();

    public BaseDrinkGuideView(Context context) {
        super(context);
    }

    public BaseDrinkGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDrinkGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Prevent many continuous click
     *
     * @return true if the click is allowed
     */
    public boolean isClickAllowed() {
        long l = SystemClock.elapsedRealtime();
        // A rejected click does not move the base time. Example: accepted at 1000, a click at 1300
        // gives 300 < 500 and is refused, while a click at 1600 is accepted and becomes the new
        // base.
        if ((l - lastClickTime) < 500) {
            LogUtils.d(getClass().getName(), "can not click");
            return false;
        } else {
            lastClickTime = l;
            return true;
        }
    }
}
