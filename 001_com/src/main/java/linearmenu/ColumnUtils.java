package linearmenu;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.torviria.core.utils.VNightModeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.vlinearmenu.Menu;
import com.torviria.widget.vlinearmenu.R;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import responsive.grid.ResponsiveConfig;

/**
 * Sizes, colors and shadows of a VLinearMenuView by menu type (0 floating bar with rounded
 * corners and a light-source shadow, 1 immersive bar flush with the bottom edge), ROM version and
 * window state. Dimensions and colors come from the library's resources.
 */
public class ColumnUtils {
    /** Floating bar. */
    public static final int TYPE_FLOAT = 0;
    /** Immersive bar, flush with the bottom edge. */
    public static final int TYPE_IMMERSIVE = 1;

    /** Light source height and radius of the floating bar's shadow. */
    private static final float[] LIGHT_SOURCE_GEOMETRY = {1000000f, 265000f};
    /** Ambient and spot shadow alpha, by day and by night. */
    private static final float[] LIGHT_SOURCE_ALPHA_DAY = {0f, 0.12f};
    private static final float[] LIGHT_SOURCE_ALPHA_NIGHT = {0f, 0.28f};
    /** Corner style of getFilletByStyle used by the floating bar (the largest corners). */
    private static final int FLOAT_FILLET_STYLE = 100;
    /** Title sizes in sp: under the icon, and beside it on wide windows. */
    private static final float TITLE_SIZE_BOTTOM_SP = 10f;
    private static final float TITLE_SIZE_WIDE_SP = 12f;

    private ColumnUtils() {
    }

    /** Older ROMs only know the immersive bar; from 13.5 the bar floats by default. */
    public static int getDefaultLinearMenuType(float romVersion) {
        return romVersion >= 13.5f ? TYPE_FLOAT : TYPE_IMMERSIVE;
    }

    /** Whether the bar has to keep clear of a bottom navigation bar (three or two buttons). */
    public static boolean isAvoidanceBar(Context context) {
        return VNavigationBarUtils.getGestureMode(context) != VNavigationBarUtils.MODE_GESTURE;
    }

    public static float[] getLightSourceGeometry(float romVersion) {
        return LIGHT_SOURCE_GEOMETRY.clone();
    }

    public static float[] getLightSourceAlpha(Context context, float romVersion, int linearMenuType) {
        return (VNightModeUtils.isNightMode(context) ? LIGHT_SOURCE_ALPHA_NIGHT : LIGHT_SOURCE_ALPHA_DAY).clone();
    }

    public static int getShadowElevation(Context context, float romVersion, int linearMenuType) {
        return VResUtils.getDimensionPixelSize(context, linearMenuType == TYPE_FLOAT
                ? R.dimen.torviria_vlinearmenu_elevation_rom13_5 : R.dimen.torviria_vlinearmenu_immersive_elevation_rom16_0);
    }

    public static int getShadowColor(Context context, float romVersion, int linearMenuType) {
        return VResUtils.getColor(context, R.color.torviria_sheet_shadow_color_rom14_0);
    }

    /** Corner radius of the floating bar, following the system corner level when asked. */
    public static int getFloatCornerRadius(Context context, boolean followSystemFillet) {
        if (VRomVersionUtils.getMergedRomVersion(context) >= 15f) {
            return VThemeIconUtils.getFilletByStyle(context, FLOAT_FILLET_STYLE, followSystemFillet);
        }
        return VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5);
    }

    /** Top corner radius of the immersive bar. */
    public static int getImmersiveCornerRadius(Context context) {
        return VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5);
    }

    /** Largest font level the titles follow: one level more on pads and unfolded screens. */
    public static int getDefaultMaxFontLevel(Context context, ResponsiveConfig state) {
        boolean large = state != null && (state.getDeviceType() == 2 || state.getDeviceType() == 8);
        return large ? VFontSizeLimitUtils.FONT_LEVEL_7 - 1 : VFontSizeLimitUtils.FONT_LEVEL_7 - 2;
    }

    /** Height of the list: the bar height, less the title's room when the title sits beside the icon. */
    public static int getRecyclerViewHeight(Context context, ResponsiveConfig state, int linearMenuType, boolean landStyle) {
        int height = VResUtils.getDimensionPixelSize(context, linearMenuType == TYPE_FLOAT
                ? R.dimen.linear_menu_view_bottom_height : R.dimen.bottom_linear_menu_view_height);
        if (landStyle) {
            height -= VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_item_title_buttom_padding);
        }
        return Math.max(height, VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_icon_size));
    }

    public static int getBackgroundSolidColorRes(VLinearMenuView view) {
        if (view.isCardStyle()) {
            return R.color.torviria_bottomnavigationview_background_color_cardstyle_rom15_0;
        }
        return VRomVersionUtils.isGreaterThanVos6_0(view.getContext())
                ? R.color.torviria_bottomnavigationview_background_color_vos6_0
                : R.color.torviria_bottomnavigationview_background_color_rom13_5;
    }

    public static int getBackgroundStrokeColorRes(VLinearMenuView view) {
        return R.color.torviria_bottomnavigationview_divider_shadow_color_rom13_5;
    }

    /** One line of title, two on overseas builds where texts run longer. */
    public static int getTitleMaxLines(Context context, ResponsiveConfig state, int linearMenuType) {
        return VRomVersionUtils.isOverSeas() ? 2 : 1;
    }

    /**
     * Width an item needs for its title in the title view's paint, with the item's paddings (the
     * difference of the two widths), never more than displayWidth.
     */
    public static int getItemTextWidth(Menu menu, TextView title, int displayWidth, int displayWidthMinusPadding) {
        if (menu == null || title == null) {
            return 0;
        }
        int padding = Math.max(0, displayWidth - displayWidthMinusPadding);
        int width = (int) Math.ceil(getTextOneLineWidth(title, menu.m())) + padding;
        return Math.min(width, displayWidth);
    }

    /** Width of the text on one line in the view's current paint. */
    public static float getTextOneLineWidth(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0f;
        }
        Paint paint = textView.getPaint();
        return paint.measureText(text);
    }

    /** Icon size: the item's own size when it has one, else the library's. */
    public static int getIconSize(Context context, ResponsiveConfig state, int linearMenuType, int itemIconSize) {
        if (itemIconSize > 0) {
            return itemIconSize;
        }
        return VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_icon_size);
    }

    public static int getItemPadding(Context context) {
        return VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_padding_start);
    }

    /** Centres the icon and title block; without a title it takes at least the icon's height. */
    public static void setupAnchorView(View anchorView, boolean titleVisible, ResponsiveConfig state, int linearMenuType, float romVersion) {
        if (anchorView == null) {
            return;
        }
        Context context = anchorView.getContext();
        int minHeight = VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_icon_size);
        if (titleVisible) {
            minHeight += VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_item_title_buttom_padding);
        }
        anchorView.setMinimumHeight(minHeight);
        ViewGroup.LayoutParams params = anchorView.getLayoutParams();
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            anchorView.setLayoutParams(params);
        }
    }

    /** Title size in sp: larger on windows of 600 dp and wider. */
    public static void setupTitleTextSize(TextView title, ResponsiveConfig state, int linearMenuType, float romVersion) {
        if (title == null) {
            return;
        }
        boolean wide = state != null && state.widthType >= 4;
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, wide ? TITLE_SIZE_WIDE_SP : TITLE_SIZE_BOTTOM_SP);
    }

    /** Gap between the icon and the title. */
    public static int getTitleMargin(Context context, ResponsiveConfig state, int linearMenuType) {
        if (state != null && state.widthType >= 4) {
            return VResUtils.getDimensionPixelSize(context, R.dimen.linearmenuview_item_title_right_padding);
        }
        return VPixelUtils.dp2Px(context, 2f);
    }
}
