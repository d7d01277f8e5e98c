package rom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.FtBuild;

/**
 * Sorts the phone's system by ROM generation and screen form, for screens whose layout differs
 * between them.
 */
public class RomUtils {
    /** ROM versions from this one on draw the newer lock screen and status bar. */
    private static final float NEW_STYLE_ROM_VERSION = 15.0f;
    /** ROM versions from this one on lay preference rows out with the wider padding. */
    private static final float PADDED_LAYOUT_ROM_VERSION = 9.0f;
    /** Smallest screen width in dp from which a screen counts as large (pad, unfolded phone). */
    private static final int LARGE_SCREEN_WIDTH_DP = 600;

    /**
     * The ROM type: 0 an older ROM on a phone, 1 a newer ROM on a phone, 2 an older ROM on a large
     * screen, 3 a newer ROM on a large screen (so 1 and 3 are the newer ROMs).
     */
    public static int getRomType(Context context, float romVersion) {
        int type = romVersion >= NEW_STYLE_ROM_VERSION ? 1 : 0;
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration.smallestScreenWidthDp >= LARGE_SCREEN_WIDTH_DP) {
                type += 2;
            }
        }
        return type;
    }

    /** Whether layout rows need the padding of the newer settings style. */
    public static boolean needsLayoutPadding() {
        return FtBuild.getRomVersion() >= PADDED_LAYOUT_ROM_VERSION;
    }
}
