package linearmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.vlinearmenu.R;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import responsive.grid.ResponsiveConfig;

/**
 * Layout rules of a VLinearMenuView that follow the window: how many items fit, the bar's
 * maximum width, the item minimum width, land style (title beside the icon) and the default
 * background and tints.
 */
public class MenuLayoutUtils {
    /** Window widths (responsive widthType) and how many items show before the "more" entry. */
    private static final int WIDTH_TYPE_NARROW = 1;
    private static final int WIDTH_TYPE_MEDIUM = 4;
    private static final int WIDTH_TYPE_WIDE = 8;
    private static final int LANDSCAPE = 4;
    private static final int UI_MODE_TITLE_BOTTOM = 3;

    private MenuLayoutUtils() {
    }

    /** Four items below 360 dp, five on phones, six below 840 dp and seven on wider windows. */
    public static int getMaxItemCount(Context context, ResponsiveConfig state) {
        if (state == null) {
            return 5;
        }
        switch (state.widthType) {
            case WIDTH_TYPE_NARROW:
                return 4;
            case WIDTH_TYPE_MEDIUM:
                return 6;
            case WIDTH_TYPE_WIDE:
                return 7;
            default:
                return 5;
        }
    }

    /** The background drawable, a copy of its own so the menu may round and tint it. */
    public static Drawable getBackgroundDrawable(VLinearMenuView view, int backgroundResId) {
        Drawable drawable = VResUtils.getDrawable(view.getContext(), backgroundResId);
        return drawable != null ? drawable.mutate() : null;
    }

    /**
     * Land style puts the title beside the icon: only when asked for, in a landscape phone window,
     * with titles under the icons in the library's own item layouts.
     */
    public static boolean isLandStyle(float romVersion, boolean useLandStyleWhenLand, ResponsiveConfig state,
                                      int linearMenuType, int itemLayoutUIMode, boolean itemLayoutMatched) {
        if (!useLandStyleWhenLand || state == null) {
            return false;
        }
        return state.layoutMode == LANDSCAPE && state.getDeviceType() == 1
                && itemLayoutUIMode == UI_MODE_TITLE_BOTTOM && itemLayoutMatched;
    }

    /**
     * Largest width of the bar: the window less the views beside it, and on windows from 600 dp
     * no wider than its items need at their minimum width. -1 when the window size is unknown.
     */
    public static int getMaxWidth(Context context, ResponsiveConfig state, int otherViewsWidth, int visibleCount) {
        if (state == null || state.windowWidth <= 0) {
            return -1;
        }
        int available = state.windowWidth - Math.max(0, otherViewsWidth);
        if (state.widthType < WIDTH_TYPE_MEDIUM || visibleCount <= 0) {
            return available;
        }
        int itemsWidth = getItemMinWidth(context, 0, state) * visibleCount
                + VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5)
                + VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5);
        return Math.min(available, itemsWidth);
    }

    /** The caller's minimum item width, else the library's (wider on large windows). */
    public static int getItemMinWidth(Context context, int menuItemMinWidth, ResponsiveConfig state) {
        if (menuItemMinWidth > 0) {
            return menuItemMinWidth;
        }
        int min = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlinearmenu_pop_item_minWidth_rom13_5);
        if (state != null && state.widthType >= WIDTH_TYPE_MEDIUM) {
            min += VResUtils.getDimensionPixelSize(context, R.dimen.linear_menu_view_margin) * 2;
        }
        return min;
    }

    public static int getIconTintRes(Context context, float romVersion, int attrTintRes) {
        return attrTintRes != 0 ? attrTintRes : R.color.linearmenuview_icon_normal;
    }

    public static int getTitleTintRes(Context context, float romVersion, int attrTintRes) {
        return attrTintRes != 0 ? attrTintRes : R.color.linearmenuview_text_normal;
    }

    public static boolean useCardStyleColor(VLinearMenuView view) {
        return view.isCardStyle();
    }

    /** Keeps the icon and title block off the item's bottom edge when there is a title. */
    public static void setupAnchorViewMargin(View anchorView, boolean titleVisible, int linearMenuType) {
        if (anchorView == null || !(anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();
        int bottom = titleVisible && linearMenuType != ColumnUtils.TYPE_FLOAT
                ? VResUtils.getDimensionPixelSize(anchorView.getContext(), R.dimen.torviria_vlinearmenu_item_margin_bottom_immersive_rom16_0)
                : 0;
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom;
            anchorView.setLayoutParams(params);
        }
    }

    /** Title under the icon (vertical) or beside it. */
    public static void updateAnchorViewLayout(View anchorView, boolean vertical) {
        if (anchorView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) anchorView;
            layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
        }
    }
}
