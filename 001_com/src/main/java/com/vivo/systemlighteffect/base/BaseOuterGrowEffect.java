package com.vivo.systemlighteffect.base;

import android.content.Context;

/**
 * Base of the effects that glow outwards from the outline.
 */
public abstract class BaseOuterGrowEffect extends BaseLightEffect {

    public BaseOuterGrowEffect(Context context) {
        super(context);
    }
}
