package com.vivo.systemlighteffect.base;

import android.content.Context;

/**
 * Base of the effects that light the surface inside the outline.
 */
public abstract class BaseSurfaceLightEffect extends BaseLightEffect {

    public BaseSurfaceLightEffect(Context context) {
        super(context);
    }
}
