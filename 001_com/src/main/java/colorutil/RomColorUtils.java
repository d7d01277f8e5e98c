package colorutil;

import android.graphics.Color;

/** Colours adapted to the ROM generation that draws them. */
public final class RomColorUtils {
    private RomColorUtils() {
    }

    /**
     * The colour as the ROM shows a field background: from ROM 15 on as given, on older ROMs at
     * most 80% opaque, which is how those ROMs tint input fields.
     */
    public static int getRomAdaptedColor(float romVersion, int color) {
        if (romVersion >= 15.0f) {
            return color;
        }
        int alpha = Math.min(Color.alpha(color), Math.round(255 * 0.8f));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
