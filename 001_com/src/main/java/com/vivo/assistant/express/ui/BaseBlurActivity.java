/*
 * Base activity that sets up an edge-to-edge window with a transparent status bar, then keeps the
 * bar's color and icon contrast in step with night mode, blur support and an optional global
 * theme. The window setup runs from onCreate before super.onCreate. Later, onConfigurationChanged
 * re-runs only the night-mode and cutout refresh. Subclasses call refreshDivider from their scroll
 * listeners to show or hide the toolbar's title divider.
 */
package com.vivo.assistant.express.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.core.view.WindowCompat;
import androidx.core.widget.NestedScrollView;

import log.AppLog;
import app.log3.CutoutUtil;
import app.log3.EdgeToEdgeUtils;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;

public abstract class BaseBlurActivity extends Activity {

    /**
     * Six dp converted to pixels once at class load; the recyclerview subclass passes it as the
     * margin to its blur calculator.
     */
    public static final int DEFAULT_MARGIN_TOP = VResUtils.dp2Px(6);
    public static final String TAG = "BaseBlurActivity";
    /**
     * Set in setStatusBar_NavigationBar_DisplayCount before the first status-bar refresh, so
     * getStatusBarColor already sees it on that first call.
     */
    private boolean isApplyGlobalTheme;
    /**
     * Holds only the night-mode bits of uiMode. It starts at 0, which equals
     * UI_MODE_NIGHT_UNDEFINED, so the first refreshUIMode call always repaints.
     */
    protected int mCurrentUiMode;
    /**
     * -1 means unset; the recyclerview subclass's title click does nothing while it stays -1.
     */
    protected int mBlurPaddingTop = -1;

    /**
     * A color counts as dark when one minus its weighted luminance (0.299 R, 0.587 G, 0.114 B,
     * scaled to 0..1) is at least 0.6. Pure red gives 1 - 0.299 = 0.701, so it is dark; mid gray
     * 128 gives about 0.498, so it is not. Alpha is ignored.
     */
    public static boolean isColorDark(int color) {
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255 >= 0.6;
    }

    private static void refreshStatusBar(Window window) {
        // Lets content draw behind the system bars; with the transparent color set below, the
        // status bar shows whatever lies under it.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public int getStatusBarColor() {
        // Blur takes priority over theme: a blurring window gets a transparent bar, whose icon
        // contrast then follows night mode alone.
        if (isBlurEnable()) {
            return Color.TRANSPARENT;
        }
        if (!isApplyGlobalTheme) {
            return Color.WHITE;
        }
        // Looks up the theme's status-bar color resource; an unavailable id falls back to white,
        // the same as the unthemed case.
        int id = VGlobalThemeUtils.getGlobalIdentifier(this,
                "vivo_window_statusbar_bg_color", "color", "vivo");
        return VResUtils.isAvailableResId(id) ? VResUtils.getColor(this, id) : Color.WHITE;
    }

    public boolean isBlurEnable() {
        return VBlurUtils.isTorviRiaSupportBlur(this);
    }

    private void refreshDisplayCutoutMode(Window window) {
        // Display cutout modes need API 28; older devices keep the window default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Landscape uses the default cutout mode, while portrait lets the window extend into
        // short-edge cutouts.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CutoutUtil.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
        } else {
            CutoutUtil.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        window.setAttributes(params);
    }

    private void refreshUIMode(int uiMode) {
        int currentUiMode = mCurrentUiMode;
        // Repaints only when the night mode really changed, or on the first call while the stored
        // value is still undefined. Repeated configuration changes with the same night mode do
        // nothing.
        if (currentUiMode == Configuration.UI_MODE_NIGHT_UNDEFINED ||
                currentUiMode != uiMode) {
            mCurrentUiMode = uiMode;
            refreshStatuesBarColor();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the night bits are compared, so a change such as rotation leaves the status bar
        // color alone and just updates the cutout mode below.
        refreshUIMode(newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        refreshDisplayCutoutMode(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags, cutout mode and status bar color are in
        // place before the activity's content is set up.
        setStatusBar_NavigationBar_DisplayCount(getWindow());
        super.onCreate(savedInstanceState);
        if (VBlurUtils.isSystemSupportBlur(this)) {
            AppLog.debug(TAG, "systemSupportBlur");
            VBlurUtils.setGlobalViewBlurEnabled(true);
            VBlurUtils.setGlobalBlurEnabled(true);
        }
        EdgeToEdgeUtils.resetEdgeToEdge(this);
    }

    /**
     * 设置滚动与toolbar关系
     * view为
     * VRecyclerView ,NestedScrollView,ScrollView
     */
    public final void refreshDivider(VToolbar toolbar, View view) {
        // Null views or toolbars are ignored. For each supported type the divider shows when the
        // view is translated upward or its scroll offset exceeds minus its top padding. A
        // VRecyclerView with paddingTop 120 rests at scrolledDy -120, so the divider is hidden; at
        // -119 it shows. Other view types only log a warning, and exceptions are logged, not
        // thrown.
        if (view == null || toolbar == null) return;
        try {
            if (view instanceof VRecyclerView) {
                toolbar.setTitleDividerVisibility(
                        ((VRecyclerView) view).getTranslationY() < 0 ||
                                ((VRecyclerView) view).getScrolledDy() > (0 - ((VRecyclerView) view).getPaddingTop()));
            } else if (view instanceof NestedScrollView) {
                toolbar.setTitleDividerVisibility(
                        ((NestedScrollView) view).getTranslationY() < 0 ||
                                ((NestedScrollView) view).getScrollY() > (0 - ((NestedScrollView) view).getPaddingTop()));
            } else if (view instanceof ScrollView) {
                toolbar.setTitleDividerVisibility(
                        ((ScrollView) view).getTranslationY() < 0 ||
                                ((ScrollView) view).getScrollY() > (0 - ((ScrollView) view).getPaddingTop()));
            } else {
                AppLog.warn(TAG, "not support current type!");
            }
        } catch (Exception e) {
            AppLog.warn(TAG, "refreshDivider error:" + e);
        }
    }

    public void refreshStatuesBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current flags so that only the light-status-bar bit is changed below.
        int vis = window.getDecorView().getSystemUiVisibility();
        int color = getStatusBarColor();
        // White and black are flipped for night mode. In night mode a white bar becomes black with
        // light icons, and a black bar becomes white with dark icons; outside night mode both stay
        // as given.
        if (color == Color.WHITE) {
            if (mCurrentUiMode == Configuration.UI_MODE_NIGHT_YES) {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                color = Color.BLACK;
            } else {
                color = Color.WHITE;
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (color == Color.BLACK) {
            if (mCurrentUiMode == Configuration.UI_MODE_NIGHT_YES) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                color = Color.WHITE;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                color = Color.BLACK;
            }
        } else {
            // For any other color, transparent follows night mode and an opaque color follows
            // isColorDark. When that test is true the light-status-bar flag is cleared so icons
            // draw light; otherwise the flag is set.
            final boolean isLight = color == Color.TRANSPARENT ?
                    mCurrentUiMode == Configuration.UI_MODE_NIGHT_YES :
                    isColorDark(color);
            if (isLight) {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

        }
        getWindow().setStatusBarColor(color);
        getWindow().getDecorView().setSystemUiVisibility(vis);
    }

    public void setStatusBar_NavigationBar_DisplayCount(Window window) {
        // On API 29 and up, stops the system from adding a contrast scrim behind the transparent
        // bars.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(this);
        refreshStatusBar(window);
        refreshDisplayCutoutMode(getWindow());
        refreshUIMode(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
