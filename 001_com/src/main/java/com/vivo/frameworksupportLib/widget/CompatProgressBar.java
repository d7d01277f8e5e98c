/*
 * ProgressBar that, after normal construction, swaps in the indeterminate drawable and
 * interpolator from CompatResourceProvider when their ids are non-zero. It also always enforces a
 * 20dp minimum width and height, converted to pixels for the device density.
 */
package com.vivo.frameworksupportLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vivo.frameworksupportLib.util.CompatDensityUtils;
import com.vivo.frameworksupportLib.util.style.CompatResourceProvider;

public class CompatProgressBar extends ProgressBar {
    public CompatProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompatStyle(context);
    }

    public CompatProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCompatStyle(context);
    }

    private void applyCompatStyle(Context context) {
        int indeterminateDrawable = CompatResourceProvider.forContext(context).indeterminateDrawableRes();
        if (indeterminateDrawable != 0) {
            // This runs after the superclass constructor, so it replaces any indeterminate
            // drawable given in XML attributes.
            setIndeterminateDrawable(context.getResources().getDrawable(indeterminateDrawable));
        }
        setMinimumHeight(CompatDensityUtils.dpToPx(context, 20.0F));
        setMinimumWidth(CompatDensityUtils.dpToPx(context, 20.0F));
        int interpolatorRes = CompatResourceProvider.forContext(context).progressInterpolatorRes();
        if (interpolatorRes != 0) {
            // setInterpolator(Context, int) loads the interpolator resource itself, so only the id
            // is passed.
            setInterpolator(context, interpolatorRes);
        }
    }
}
