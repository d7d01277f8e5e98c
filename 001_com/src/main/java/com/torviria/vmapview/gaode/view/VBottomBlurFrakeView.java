/*
 * A bottom strip view that sizes itself to the navigation bar and shows a blurred background.
 * Construction and every configuration change call updateBlurEffect. Its callback records the
 * outcome in blurSuccess and, on failure, paints a solid color chosen by night mode.
 * onApplyWindowInsets reads the navigation bar insets in a way that depends on the API level,
 * stores them in navigationBarRect and sets the view height from that rect. setBlureAlpha changes
 * the alpha both in blurParams and on the view's blur material.
 */
package com.torviria.vmapview.gaode.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;

import blur.BlurCallback;
import blur.BlurParams;

public class VBottomBlurFrakeView extends View {
    /**
     * Starts as (-1,-1,-1,-1), whose height is 0, until the first insets arrive;
     * getNavigationBarHeight reads the height of this rect.
     */
    public Rect navigationBarRect = new Rect(-1, -1, -1, -1);
    public BlurParams blurParams = new BlurParams();
    /**
     * Set only from the blur callback, and stays false until a result arrives.
     */
    public boolean blurSuccess = false;

    public VBottomBlurFrakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomBlurFrakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VBottomBlurFrakeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        updateBlurEffect();
    }

    /**
     * Passes the same blurParams instance on every call, so values set on it through setBlureAlpha
     * are what this call receives.
     */
    public final void updateBlurEffect() {
        VBlurUtils.setBlurEffect(this, 4,
                blurParams, false, true, false, false, 0,
                new BlurCallback() {
                    @Override
                    public void onBlurResult(boolean isBlurSuccess) {
                        VLogUtils.d("VBottomBlurFrakeView", "isBlurSuccess: " + isBlurSuccess);
                        blurSuccess = isBlurSuccess;
                        // On failure the view falls back to an opaque color: a dark color resource
                        // in night mode and white otherwise. A successful result leaves the
                        // background unchanged.
                        if (!isBlurSuccess) {
                            if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                                VBottomBlurFrakeView.this.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vmapviewgaode_bottom_frake_dark_rom16_0));
                            } else {
                                VBottomBlurFrakeView.this.setBackgroundColor(Color.WHITE);
                            }
                        }
                    }
                });
    }

    public BlurParams getBlurParams() {
        return blurParams;
    }

    public int getNavigationBarHeight() {
        return navigationBarRect.height();
    }

    @Override
    public WindowInsets onApplyWindowInsets(final WindowInsets insets) {
        final WindowInsets consumed = super.onApplyWindowInsets(insets);
        StringBuffer sb = new StringBuffer();
        sb.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");
        sb.append("curRect  = " + navigationBarRect + ";");

        final Rect toRect = new Rect();
        // API 30 and later ask for navigation bar insets by type, including the top. Older levels
        // use the system window insets with the top forced to 0, so there the rect's height equals
        // the bottom inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Insets systemBarsInsets = consumed.getInsets(WindowInsets.Type.navigationBars());
            toRect.set(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Insets systemGestureInsets = consumed.getSystemWindowInsets();
            toRect.set(systemGestureInsets.left, 0, systemGestureInsets.right, systemGestureInsets.bottom);
        } else {
            toRect.set(consumed.getSystemWindowInsetLeft(), 0,
                    consumed.getSystemWindowInsetRight(), consumed.getSystemWindowInsetBottom());
        }
        sb.append("toRect  = " + toRect + ";");
        VLogUtils.d("VBottomBlurFrakeView", "onApplyWindowInsets: sb = " + sb);
        // In any mode other than 1 or 2 the insets are kept. For example, a bottom inset of 48 px
        // gives a rect of (0,0,0,48) and a height of 48.
        int currentMode =
                VNavigationBarUtils.getGestureMode(mContext);
        // gesture navigation modes have no navigation bar area
        if (currentMode == 1 || currentMode == 2) {
            navigationBarRect.setEmpty();
        } else {
            navigationBarRect.set(toRect);
        }

        // A height of 0 is replaced by 1 px, so in modes 1 and 2 the view stays 1 px tall instead
        // of collapsing to 0.
        VViewUtils.setHeight(this, (navigationBarRect.height() != 0) ? navigationBarRect.height() : 1);
        return consumed;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applying the blur again here means a failed blur's fallback color follows a switch
        // between night and day mode.
        updateBlurEffect();
    }

    /**
     * 设置模糊背景透明度
     *
     * @param alpha
     */
    public void setBlureAlpha(float alpha) {
        // The alpha is stored in blurParams for later updateBlurEffect calls and also pushed to
        // the current material through VBlurUtils.
        getBlurParams().setAlpha(alpha);
        VBlurUtils.setMaterialAlpha(this, alpha);
    }

}
