/*
 * Light-effect callback that keeps a reference to the outer-glow effect it was made for, exposed
 * as a final field.
 */
package app.shader;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

public final class OuterGrowLightEffectCallback implements BaseLightEffect.Callback {
    public final ColorPlateBasedOuterGrowLightEffect effect;

    public OuterGrowLightEffectCallback(ColorPlateBasedOuterGrowLightEffect effect) {
        this.effect = effect;
    }
}
