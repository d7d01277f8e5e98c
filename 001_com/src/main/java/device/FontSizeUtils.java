/*
 * Maps the current font scale to a 1-based level, using a scale table that is parsed once from a
 * system property and kept in a static cache. scaleFont uses that level to shrink sizes that go
 * above a level chosen by the caller. A separate reader fetches a display density index from
 * secure settings.
 */
package device;

import android.content.Context;
import android.provider.Settings;

import app.log3.JoviLog;
import app.sysprop.SystemPropertyUtils;

public class FontSizeUtils {
    public static float[] fontScales;

    public static int getFontSizeLevel(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        float[] scales = getSysFontScales();

        // Returns the position of the first entry that is not smaller than the scale, with 0.001
        // of slack for float error. With the default table, 1.0 gives level 3 and 1.12 gives level
        // 4. A scale above every entry also ends at 3.
        for(int index = 0; index < scales.length; ++index) {
            if (fontScale < scales[index] + 0.001F) {
                return index + 1;
            }
        }

        return 3;
    }

    public static int getDisplayLevel(Context context) {
        try {
            // getInt without a default throws when the setting is absent, so that case lands in
            // the catch and yields 2.
            return Settings.Secure.getInt(context.getContentResolver(), "vivo_settings_density_index");
        } catch (Exception e) {
            JoviLog.error("FontSizeUtils", "getDisplayLevel exception, e = " + e.getMessage());
            return 2;
        }
    }

    public static float[] getSysFontScales() {
        if (fontScales != null) {
            return fontScales;
        } else {
            try {
                String property = SystemPropertyUtils.getSystemProperty("persist.vivo.font_size_level");
                JoviLog.debug("FontSizeUtils", "getSysLevel: " + property);
                if (property != null) {
                    String[] parts = property.split(";");
                    // If a part fails to parse, this half-filled array is replaced by the defaults
                    // below.
                    fontScales = new float[parts.length];

                    for(int index = 0; index < parts.length; ++index) {
                        fontScales[index] = Float.parseFloat(parts[index]);
                    }

                    return fontScales;
                }
            } catch (Exception e) {
                JoviLog.error("FontSizeUtils", "getSysLevel error=" + e.getMessage());
            }

            // Default scale levels when the system property is missing or invalid
            return fontScales = new float[]{0.8F, 0.9F, 1.0F, 1.12F, 1.25F, 1.54F, 1.88F};
        }
    }

    public static float scaleFont(Context context, float size, int maxLevel) {
        int level = getFontSizeLevel(context);
        float[] scales = getSysFontScales();
        // Because level must exceed maxLevel and also fit the table, maxLevel - 1 is always a
        // valid index. For example, scale 1.25 is level 5, and with maxLevel 3 a size of 20
        // becomes 20 / 1.25 * 1.0 = 16.
        if (maxLevel > 0 && level > 0 && level > maxLevel && level <= scales.length) {
            size = size / context.getResources().getConfiguration().fontScale * scales[maxLevel - 1];
        }

        return size;
    }
}
