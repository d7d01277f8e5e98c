/*
 * Light-effect callback holding the surface light effect it was created with, in a final field for
 * later use.
 */
package app.shader;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

public final class SurfaceLightEffectCallback implements BaseLightEffect.Callback {
    public final BaseSurfaceLightEffect effect;

    public SurfaceLightEffectCallback(BaseSurfaceLightEffect effect) {
        this.effect = effect;
    }
}
