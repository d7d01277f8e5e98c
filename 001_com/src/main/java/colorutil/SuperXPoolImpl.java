package colorutil;

import android.content.Context;
import android.content.res.ColorStateList;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

/** Colour helpers of the input field: plain colour lists and the default cursor/highlight/handle tints. */
public final class SuperXPoolImpl {
    private SuperXPoolImpl() {
    }

    public static ColorStateList makeColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /** Same colour, alpha included. */
    public static boolean isColorEqual(int color1, int color2) {
        return color1 == color2;
    }

    /**
     * Cursor, highlight and handle tints (in that order): the custom ones where given, else the
     * theme colour (the global theme's main colour when one is applied), the highlight at 35%.
     */
    public static ColorStateList[] getColorStateLists(Context context, boolean globalTheme, int themeColor,
            ColorStateList[] custom) {
        int color = globalTheme ? VThemeIconUtils.getThemeMainColor(context) : themeColor;
        if (color == -1) {
            color = themeColor;
        }
        ColorStateList[] defaults = {
                ColorStateList.valueOf(color),
                ColorStateList.valueOf(VViewUtils.colorPlusAlpha(color, 0.35f)),
                ColorStateList.valueOf(color)};
        ColorStateList[] result = new ColorStateList[3];
        for (int i = 0; i < 3; i++) {
            result[i] = custom != null && i < custom.length && custom[i] != null ? custom[i] : defaults[i];
        }
        return result;
    }
}
