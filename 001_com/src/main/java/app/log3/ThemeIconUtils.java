/*
 * Chooses theme-dependent colors and corner radii. Each color comes from a fixed resource unless
 * system color mode is on. Radii are scaled by the system fillet level or taken from a style
 * lookup, depending on ROM version. Calls into ThemeIconManager are wrapped so that failures fall
 * back to the default color or radius, except in isSystemColorEnabled.
 */
package app.log3;

import android.content.Context;
import android.graphics.Color;
import android.os.FtBuild;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.assistant.component.utils.R;
import com.vivo.framework.themeicon.ThemeIconManager;

public class ThemeIconUtils {

    public static String getColorRgbaString(Context ctx) {
        StringBuilder colorRgba = new StringBuilder();
        // Unlike getButtonColor, this swap to the system color does not depend on the ROM version.
        int color = ctx.getColor(R.color.privacy_icon_color);
        try {
            if (ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                color = ctx.getColor(R.color.os4_normal_system_primary_color);
            }
        } catch (Throwable e) {
            JoviLog.error("ThemeIconUtils", "getColorStr:" + e.getMessage());
        }

        // Maps alpha 0–255 to (a+1)/256, so 255 gives 1.0 and 127 gives 0.5, while 0 gives
        // 0.00390625 rather than exactly 0.
        float alpha = (Color.alpha(color) + 1) / 256f;

        colorRgba.append("rgba(");
        colorRgba.append(Color.red(color));
        colorRgba.append(",");
        colorRgba.append(Color.green(color));
        colorRgba.append(",");
        colorRgba.append(Color.blue(color));
        colorRgba.append(",");
        colorRgba.append(alpha);
        colorRgba.append(")");

        JoviLog.debug("ThemeIconUtils", "color alpha" + Color.alpha(color) + " red " + Color.red(color) + " green " + Color.green(color) + " blue " + Color.blue(color) +
                " color " + colorRgba);
        return colorRgba.toString();
    }


    public static int getButtonColor(Context ctx) {
        try {
            // The system color is used only on ROM 14 or later with system color mode on; any
            // Throwable falls back to main_color.
            if (FtBuild.getRomVersion() >= 14 && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                return ctx.getColor(R.color.os4_normal_system_primary_color);
            }
        } catch (Throwable e) {
            JoviLog.error("ThemeIconUtils", "getCurrentButtonColor:" + e.getMessage());
        }
        return ctx.getColor(R.color.main_color);
    }


    public static int getButtonColorAssistant(Context ctx) {
        try {
            // Same rule as getButtonColor, with a different fallback resource.
            if (FtBuild.getRomVersion() >= 14 && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                return ctx.getColor(R.color.os4_normal_system_primary_color);
            }
        } catch (Throwable e) {
            JoviLog.error("ThemeIconUtils", "getCurrentButtonColor:" + e.getMessage());
        }
        return ctx.getColor(R.color.assistant_common_primary_color);
    }

    public static int getSystemFilletLevel() {
        // -1 marks an unknown level and is also the result when the manager throws an Exception.
        int level = -1;
        try {
            level = ThemeIconManager.getInstance().getSystemFilletLevel();
        } catch (Exception e) {
            JoviLog.error("ThemeIconUtils", "getSystemFilletLevel " + e.getMessage());
        }
        return level;
    }

    public static int getFillet(Context context, int radius) {
        // Passes style type 100, which only the merged ROM 15 path uses.
        return getFilletForSize(context, radius, 100);
    }

    public static int getFilletForSize(Context context, int radius, int type) {
        // Below ROM 14 the radius is plain dp converted to px.
        if (FtBuild.getRomVersion() < 14) {
            return DensityUtils.dpToPx(context, radius);
        }
        float v = VRomVersionUtils.getMergedRomVersion(context);
        // From merged ROM 15 on, the radius argument is ignored and the style lookup decides.
        if (v >= 15) {
            return VThemeIconUtils.getFilletByStyle(context, type, true);
        }
        int level = getSystemFilletLevel();
        if (level != -1) {
            // Levels 0 to 3 scale the dp radius by 0.33, 1, 1.4 and 1.96, so radius 10 at level 2
            // becomes 14 dp before conversion. Other levels and -1 keep the radius unchanged.
            if (level == 0) {
                radius = DensityUtils.dpToPx(context, radius * 0.33f);
            } else if (level == 1) {
                radius = DensityUtils.dpToPx(context, radius);
            } else if (level == 2) {
                radius = DensityUtils.dpToPx(context, radius * 1.4f);
            } else if (level == 3) {
                radius = DensityUtils.dpToPx(context, radius * 1.96f);
            } else {
                radius = DensityUtils.dpToPx(context, radius);
            }
        } else {
            radius = DensityUtils.dpToPx(context, radius);
        }
        return radius;
    }


    /**
     * 是否开启系统配色
     */
    public static boolean isSystemColorEnabled() {
        // Same condition as getButtonColor but without its catch, so a Throwable from
        // ThemeIconManager reaches the caller. The manager is queried only on ROM 14 or later.
        return FtBuild.getRomVersion() >= 14 && ThemeIconManager.getInstance().isEnableSystemColorMode();
    }
}
