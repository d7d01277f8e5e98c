package support;

import android.content.Context;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.selection.R;

/** Styles, colours and padding of the radio button, picked by ROM version. */
public final class DisplayUtil {
    /** Compat type that keeps to the latest style (see VRadioButton.COMPAT_LATEST). */
    private static final int COMPAT_LATEST = 10;

    private DisplayUtil() {
    }

    /**
     * The radio look for the compat type: ROM 15 and later (or the latest compat type) draw the
     * background and frame with strokes, older ones fill background and frame only.
     */
    public static CoreCache getRadioConfig(Context context, int compatType) {
        boolean stroke = compatType == COMPAT_LATEST || VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
        int[][] drawables = {{
                R.drawable.torviria_vradiobutton_off_normal_light_13_5,
                R.drawable.torviria_vradiobutton_on_normal_light_13_5,
                R.drawable.torviria_vradiobutton_light_anim_on_13_5,
                R.drawable.torviria_vradiobutton_light_anim_off_13_5}};
        boolean[][] unchecked = {{false, true, false}};
        boolean[][] checked = {{true, false, stroke}};
        boolean[][] animCheckFill = {{true, true}};
        boolean[][] animCheckStroke = {{true, true, stroke, stroke, stroke}};
        boolean[][] animUncheckFill = {{true, true}};
        boolean[][] animUncheckStroke = {{true, true, stroke, stroke, stroke}};
        return new CoreCache(drawables, unchecked, checked, animCheckFill, animCheckStroke,
                animUncheckFill, animUncheckStroke, stroke);
    }

    /** The system colour palette is followed from ROM 14 on. */
    public static boolean isSystemColorSupported(Context context) {
        return VRomVersionUtils.getMergedRomVersion(context) >= 14.0f && VThemeIconUtils.isSystemColorModeEnable();
    }

    public static int getBackgroundColorRes(Context context) {
        return R.color.torviria_selection_radio_background_color_rom13_5;
    }

    public static int getFrameColorRes(Context context) {
        float rom = VRomVersionUtils.getMergedRomVersion(context);
        return rom >= 16.0f ? R.color.torviria_selection_radio_frame_color_rom16_0
                : rom >= 15.0f ? R.color.torviria_selection_radio_frame_color_rom15_0
                : R.color.torviria_selection_radio_frame_color_rom13_5;
    }

    /** The system's primary colour, or the frame colour of the ROM when the system gives none. */
    public static int getFrameColor(Context context) {
        int system = VThemeIconUtils.getSystemPrimaryColor();
        return system != -1 ? system : VResUtils.getColor(context, getFrameColorRes(context));
    }

    public static int getTextColorRes(Context context) {
        return R.color.torviria_selection_text_color_rom13_5;
    }

    /** Gap between the radio and its text: a third of the radio's size. */
    public static int getPaddingStart(Context context) {
        int size = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vradiobutton_width_height);
        return size > 0 ? size / 3 : VPixelUtils.dp2Px(context, 8f);
    }

    public static boolean isStrokeSupported(Context context, CoreCache config) {
        return config != null && config.isStrokeSupported();
    }
}
