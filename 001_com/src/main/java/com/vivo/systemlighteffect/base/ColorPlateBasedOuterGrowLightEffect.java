package com.vivo.systemlighteffect.base;

import android.content.Context;

/**
 * Base of the outer-grow effects that take their colors from a color plate.
 */
public abstract class ColorPlateBasedOuterGrowLightEffect extends BaseOuterGrowEffect {

    public ColorPlateBasedOuterGrowLightEffect(Context context) {
        super(context);
    }
}
