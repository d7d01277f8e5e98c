package com.torviria.core.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torviria.core.utils.VBlurUtils;

/**
 * A relative layout whose background blurs the content behind it where the system supports blur.
 */
public class VBlurRelativeLayout extends RelativeLayout {

    private float blurAlpha = 1f;

    public VBlurRelativeLayout(Context context) {
        this(context, null);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Opacity (0..1) of the blurred background. */
    public void setBlurAlpha(float alpha) {
        blurAlpha = Math.max(0f, Math.min(1f, alpha));
        VBlurUtils.setMaterialAlpha(this, blurAlpha);
    }

    public float getBlurAlpha() {
        return blurAlpha;
    }
}
