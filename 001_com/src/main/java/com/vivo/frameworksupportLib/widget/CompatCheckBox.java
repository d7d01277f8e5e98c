/*
 * CheckBox whose button drawable and text colour come from CompatResourceProvider for the given
 * context. Each constructor applies them after the framework has resolved XML attributes and
 * style, so these values replace the ones from the layout.
 */
package com.vivo.frameworksupportLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vivo.frameworksupportLib.util.style.CompatResourceProvider;

public class CompatCheckBox extends CheckBox {
    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompatStyle(context);
    }

    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCompatStyle(context);
    }

    public CompatCheckBox(Context context) {
        super(context);
        applyCompatStyle(context);
    }

    private void applyCompatStyle(Context context) {
        int buttonDrawable = CompatResourceProvider.forContext(context).buttonDrawableRes();
        // A resource id of 0 means the provider has no value, and the framework default stays in
        // place.
        if (buttonDrawable != 0) {
            setButtonDrawable(buttonDrawable);
        }
        int textColor = CompatResourceProvider.forContext(context).textColorRes();
        if (textColor != 0) {
            setTextColor(context.getResources().getColor(textColor));
        }
    }
}
