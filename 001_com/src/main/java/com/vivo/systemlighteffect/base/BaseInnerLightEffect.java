package com.vivo.systemlighteffect.base;

import android.content.Context;

/**
 * Base of the effects that glow inwards from the outline.
 */
public abstract class BaseInnerLightEffect extends BaseLightEffect {

    public BaseInnerLightEffect(Context context) {
        super(context);
    }
}
