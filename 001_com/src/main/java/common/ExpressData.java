package common;

import android.os.Build;

import com.vivo.card.engine.core.StateChangedObserver;

/**
 * Whether this system can show the view light effects at all: they draw with runtime shaders
 * (Android 13 and later), and their vibrancy needs views with the material effect.
 */
public final class ExpressData {
    private static volatile ExpressData sInstance;

    public static ExpressData getInstance() {
        if (sInstance == null) {
            synchronized (ExpressData.class) {
                if (sInstance == null) {
                    sInstance = new ExpressData();
                }
            }
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * 1 when views take the material (vibrancy) effect, 0 when not.
     */
    public int getVibrancySupport() {
        return StateChangedObserver.getInstance().isSupportVibrancyEffect() ? 1 : 0;
    }
}
