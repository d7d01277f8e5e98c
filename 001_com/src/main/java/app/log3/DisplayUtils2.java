package app.log3;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.vivo.assistant.ui.util.DisplayUtils;

/**
 * dp conversion for views, and the layout adjustments some pages make on NEX devices (extra
 * start padding, a removed divider category) and on small screens.
 */
public final class DisplayUtils2 {
    /** Screens narrower than this many dp get the compact page layout. */
    private static final int SMALL_SCREEN_WIDTH_DP = 360;

    private DisplayUtils2() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The NEX models lay some pages out with their own paddings. */
    public static boolean isNexStyle() {
        return DisplayUtils.isNexDevice();
    }

    public static boolean needStartPadding() {
        return isNexStyle();
    }

    public static boolean needsListPadding() {
        return isNexStyle();
    }

    public static boolean needsStyleAdjust() {
        return isNexStyle();
    }

    public static boolean isPaddingEnabled() {
        return isNexStyle();
    }

    public static boolean shouldHideHeadCategory() {
        return isNexStyle();
    }

    public static boolean isSmallScreen() {
        return Resources.getSystem().getConfiguration().screenWidthDp < SMALL_SCREEN_WIDTH_DP;
    }
}
