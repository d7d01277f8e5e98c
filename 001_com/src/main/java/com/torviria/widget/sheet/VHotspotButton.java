package com.torviria.widget.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torviria.core.utils.VPixelUtils;

/**
 * A header button of a sheet: an icon centred in a larger square that takes the taps (the hot
 * spot), so small icons stay easy to hit.
 */
public class VHotspotButton extends FrameLayout {

    private final ImageView buttonIcon;

    public VHotspotButton(Context context) {
        this(context, null);
    }

    public VHotspotButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VHotspotButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        buttonIcon = new ImageView(context);
        int size = VPixelUtils.dp2Px(context, 24);
        addView(buttonIcon, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumWidth(VPixelUtils.dp2Px(context, 36));
        setMinimumHeight(VPixelUtils.dp2Px(context, 36));
    }

    /** The icon inside the hot spot. */
    public ImageView getButtonIcon() {
        return buttonIcon;
    }
}
