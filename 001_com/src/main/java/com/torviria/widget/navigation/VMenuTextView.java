/*
 * Shrinks a navigation label's text to fit the width of its menu item. Each nonempty setText posts
 * a task that resolves the default text size once, builds a fresh autoTextChangeRule capped at
 * navMenuItemWidth and runs the multi-line adjustment. Configuration changes rerun the adjustment
 * with the last rule. setNavMenuItemWidth must be called before the posted task runs for the width
 * cap to take effect.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextUtils;

public class VMenuTextView extends TextView {
    public float defaultTextSize;
    public VTextUtils.AutoTextChangeRule autoTextChangeRule;
    public int navMenuItemWidth;

    public VMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateTextSize() {
        VTextUtils.adjustMultiLineTextSize(this, autoTextChangeRule);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the adjustment runs after the current message. It reuses the rule built by the
        // last nonempty setText.
        post(() -> updateTextSize());
    }

    public void setNavMenuItemWidth(int mMenuItemWidth) {
        navMenuItemWidth = mMenuItemWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null or empty text leaves the rule and the resolved size untouched.
        if (text != null && text.length() != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Zero means the size is not yet resolved, so the resource lookup happens only
                    // on the first posted run. Overseas builds convert a pixel dimension to sp.
                    if (defaultTextSize == 0) {
                        defaultTextSize = VReflectionUtils.isOverSeas() ? VPixelUtils.px2sp(VMenuTextView.this.mContext,VMenuTextView.this.mContext.getResources().getDimensionPixelSize(R.dimen.origin_navigation_item_inactive_text_size_vos5_0)) :VResUtils.getDimensionNoMetrics(VMenuTextView.this.mContext, R.dimen.origin_navigation_item_inactive_text_size_rom14);
                    }
                    autoTextChangeRule = new VTextUtils.AutoTextChangeRule(1.0f, defaultTextSize, 1.0f, true);
                    autoTextChangeRule.setMaxWidth(navMenuItemWidth);
                    if (!VReflectionUtils.isOverSeas()) {
                        autoTextChangeRule.setFontLimit(4);
                    } else {
                        // The step is scaled by density over scaledDensity so it follows the font
                        // scale. With density 3 and scaledDensity 3.3, the step becomes about 0.91
                        // of its value.
                        float density = Resources.getSystem().getDisplayMetrics().density;
                        float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
                        autoTextChangeRule.setStep(density * autoTextChangeRule.getStep() / scaledDensity);

                    }
                    VTextUtils.adjustMultiLineTextSize(VMenuTextView.this, autoTextChangeRule);
                }
            });
        }
    }
}
