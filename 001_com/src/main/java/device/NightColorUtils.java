/*
 * Resolves color resources for day or night display. The night variant depends on a version check,
 * and it is darkened further when night mode is in use.
 */
package device;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;

public class NightColorUtils {
    public static int getColorByMode(Context context, int day_color, int night_color) {
        int normal_color = ContextCompat.getColor(context, day_color);
        // Picks the night resource as soon as the version is supported, without checking whether
        // night mode is on.
        return isNightModeSupported()?ContextCompat.getColor(context, night_color):normal_color;
    }

    public static int getBlendedColor(Context context, int day_color, int night_color) {
        int normal_color = ContextCompat.getColor(context, day_color);
        // There are three outcomes. Unsupported gives the day color. Supported without night mode
        // gives the plain night color. With night mode on, the night color is mixed 60% toward
        // black, so opaque white becomes 0xFF666666.
        return isNightModeSupported() ? NightModeSettings.isNightModeUsed(context) ?
                ColorUtils.blendARGB(ContextCompat.getColor(context, night_color),
                ContextCompat.getColor(context, android.R.color.black), 0.6f) :
                ContextCompat.getColor(context, night_color) : normal_color;
    }

    public static boolean isNightModeSupported() {
        return VersionSupportUtils.isVersionSupported();
    }

    public static final int dayLevels[] = {4, 12, 17, 24};
    public static final int nightLevels[] = {9, 28, 28, 28};
    public static final int midLevels[] = {8, 25, 25, 25};
    public static final int largeLevels[] = {6, 18, 25, 35};
}
