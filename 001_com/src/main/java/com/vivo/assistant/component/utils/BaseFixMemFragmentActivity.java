/*
 * Sets up a fragment activity with a transparent, edge-to-edge status bar whose color and icon
 * tint follow the global theme, night mode and blur support, and binds a VToolbar to a
 * NestedScrollView or VRecyclerView. onCreate runs setupWindow, then the optional edge-to-edge
 * reset and blur enabling, all before super.onCreate. setupWindow stores the night-mode bits in
 * statusBarMode, which updateStatusBar reads together with getStatusBarColor. The bind methods
 * register scroll listeners that call updateToolbarDivider and feed a blur calculator, whose
 * BlurSettings callback sets either the toolbar blur alpha or the divider alpha.
 */
package com.vivo.assistant.component.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.core.view.WindowCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

import log.AppLog;
import app.log3.CutoutUtil;
import app.log3.EdgeToEdgeUtils;

import scroll.ContentScrollListener;

import blur.BlurSettings;
import blur.NestedScrollViewBlurCalculator;
import blur.RecyclerViewBlurCalculator;

public class BaseFixMemFragmentActivity extends FragmentActivity {
    private static final String TAG = "BaseFixMemFragmentActivity";
    /**
     * Fallback blur offset in pixels, used by bindRecyclerView when it is given an offset of zero
     * or less.
     */
    public static final int DEFAULT_OFFSET = VResUtils.dp2Px(6);
    public static final int LARGE_OFFSET = VResUtils.dp2Px(12);
    /**
     * Read from the global theme in setupWindow; getStatusBarColor looks up a theme status bar
     * color only when this is true.
     */
    public boolean applyGlobalTheme;
    /**
     * Night bits of the configuration uiMode (uiMode & 48), stored by updateStatusBarStyle and
     * read by updateStatusBar; 32 means night, and 0 is the value before the first setup.
     */
    public int statusBarMode;
    /**
     * Created by the first bindRecyclerView call and reused by later calls, so it keeps driving
     * the calculator and views captured by that first call.
     */
    public ContentScrollListener scrollListener;
    /**
     * Checked in onCreate: when false, EdgeToEdgeUtils.resetEdgeToEdge is skipped, so a subclass
     * must change it before super.onCreate runs.
     */
    public boolean enableFixMem = true;

    // Darkness from the color's perceived luminance
    public static boolean isDarkColor(int i) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114, scales the sum to 0..1 and
        // inverts it; a result of 0.6 or more counts as dark. Pure red gives 1 - 0.299 = 0.701,
        // dark; white gives 0, light; mid gray 128 gives about 0.498, light.
        return 1.0d - (((((double) Color.red(i)) * 0.299d) + (((double) Color.green(i)) * 0.587d)) + (((double) Color.blue(i)) * 0.114d)) / 255.0d >= 0.6d;
    }

    /**
     * From API 28, passes cutout mode 0 in landscape (orientation 2) and 1 otherwise, then writes
     * the attributes back with setAttributes so the window applies the change.
     */
    private void applyLayoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (getResources().getConfiguration().orientation == 2) {
                CutoutUtil.setCutoutMode(attributes, 0);
            } else {
                CutoutUtil.setCutoutMode(attributes, 1);
            }
            window.setAttributes(attributes);
        }
    }

    /**
     * Lets content draw under the system bars, drops FLAG_TRANSLUCENT_STATUS (67108864), adds
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) so the bar color is honored, then
     * makes the bar fully transparent.
     */
    private static void setTransparentStatusBar(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }

    /**
     * Refreshes the status bar when no mode is stored yet or the mode changed: a first call with
     * 32 stores it and refreshes, a repeat call with 32 does nothing, and a later call with 16
     * refreshes again.
     */
    private void updateStatusBarStyle(int i) {
        int i2 = this.statusBarMode;
        if (i2 == 0 || i2 != i) {
            this.statusBarMode = i;
            updateStatusBar();
        }
    }

    /**
     * From API 29 the system contrast scrims are switched off so the transparent bars stay
     * transparent. applyGlobalTheme must be read before updateStatusBarStyle, because
     * updateStatusBar depends on it through getStatusBarColor.
     */
    public void setupWindow(Window window) {
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        this.applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(this);
        setTransparentStatusBar(window);
        applyLayoutMode(getWindow());
        updateStatusBarStyle(getResources().getConfiguration().uiMode & 48);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT == 29 && isTaskRoot()) {
            finishAfterTransition();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Window setup and blur enabling both happen before super.onCreate, with the edge-to-edge
        // reset between them and gated by enableFixMem.
        setupWindow(getWindow());
        if (this.enableFixMem) {
            EdgeToEdgeUtils.resetEdgeToEdge(this);
        }
        setupBlur();
        super.onCreate(bundle);
    }

    /**
     * Returns 0 (transparent) when blur is supported, -1 when no theme color applies, otherwise
     * the theme's status bar color, or -1 if that resource is missing. Since -1 is also opaque
     * white, a white theme color takes the same path as no theme color in updateStatusBar.
     */
    public int getStatusBarColor() {
        if (isOriginBlurSupported()) {
            return 0;
        }
        if (!this.applyGlobalTheme) {
            return -1;
        }
        int globalIdentifier = VGlobalThemeUtils.getGlobalIdentifier(this, "vivo_window_statusbar_bg_color", "color", "vivo");
        return VResUtils.isAvailableResId(globalIdentifier) ? VResUtils.getColor(this, globalIdentifier) : -1;
    }

    /**
     * Turns both global blur switches on only when the system supports blur; otherwise they are
     * left as they are.
     */
    public void setupBlur() {
        if (VBlurUtils.isSystemSupportBlur(this)) {
            VBlurUtils.setGlobalViewBlurEnabled(true);
            VBlurUtils.setGlobalBlurEnabled(true);
        }
    }

    /**
     * Content scrolls under the toolbar, the top padding equals the toolbar height, and scrolling
     * reported by either the view itself or the surrounding NestedScrollLayout updates the divider
     * and blur alpha. The offset i is passed unchanged to the calculator, and any null argument
     * binds nothing.
     */
    public void bindNestedScrollView(final VToolbar vToolbar, final NestedScrollView nestedScrollView, NestedScrollLayout nestedScrollLayout, final int i) {
        if (vToolbar == null || nestedScrollView == null || nestedScrollLayout == null) {
            return;
        }
        vToolbar.bringToFront();
        updateToolbarDivider(vToolbar, nestedScrollView);
        // Starts fully unblurred until a scroll calculation reports an alpha.
        vToolbar.setVToolbarBlureAlpha(0.0f);
        VViewUtils.setClipChildrenClipToPadding(nestedScrollView, false);
        // Posted so the toolbar has been measured before its height becomes the top padding.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                VViewUtils.setPaddingRelative(nestedScrollView, nestedScrollView.getPaddingStart(), vToolbar.getVToolbarMeasureHeight(), nestedScrollView.getPaddingEnd(), nestedScrollView.getPaddingBottom());
            }
        });
        // The calculator reports alpha here; it drives the toolbar blur when blur succeeded, and
        // the title divider alpha otherwise.
        final BlurSettings blurSettings = new BlurSettings() {
            @Override
            public void onAlphaChanged(float f) {
                if (vToolbar.isBlurSuccess()) {
                    vToolbar.setVToolbarBlureAlpha(f);
                } else {
                    vToolbar.setTitleDividerAlpha(f);
                }
            }

            @Override
            public void onScrollBottomCalculated(float f) {
                AppLog.debug(BaseFixMemFragmentActivity.TAG, "onScrollBottomCalculated :" + f);
            }
        };
        final NestedScrollViewBlurCalculator nestedScrollViewBlurCalculator = new NestedScrollViewBlurCalculator();
        // This observer fires on any scroll in the view tree and carries no offset, so calculate
        // is called without one.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                AppLog.debug(BaseFixMemFragmentActivity.TAG, "getNestedScrollView onScrollChanged");
                BaseFixMemFragmentActivity.this.updateToolbarDivider(vToolbar, nestedScrollView);
                nestedScrollViewBlurCalculator.calculate(nestedScrollView, i, 0, vToolbar, null, blurSettings);
            }
        });
        nestedScrollLayout.setNestedListener(new ContentScrollListener() {
            @Override
            public void onScrollEnd() {
            }

            @Override
            public void onScrollIdle() {
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollY(float f) {
                AppLog.debug(BaseFixMemFragmentActivity.TAG, "scrollY is:" + f);
                BaseFixMemFragmentActivity.this.updateToolbarDivider(vToolbar, nestedScrollView);
                // The nested layout reports its own offset f, which goes to calculateWithScrollY
                // together with the view.
                nestedScrollViewBlurCalculator.calculateWithScrollY(nestedScrollView, i, 0, vToolbar, null, f, blurSettings);
            }

            @Override
            public void onScrolled(View view, int i2, int i3, int i4, int i5) {
                nestedScrollViewBlurCalculator.calculate(nestedScrollView, i, 0, vToolbar, null, blurSettings);
            }
        });
        vToolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NestedScrollView nestedScrollView2 = nestedScrollView;
                // Scrolls back past the top padding as well: with scrollY 300 and padding 120 it
                // scrolls by -420.
                nestedScrollView2.smoothScrollBy(0, -(nestedScrollView2.getScrollY() + nestedScrollView.getPaddingTop()));
            }
        });
    }

    /**
     * Top padding tracks the toolbar height, and both list scrolls and nested scrolls from obj
     * update blur and divider. obj must be a NestedScrollRefreshLoadMoreLayout or a
     * NestedScrollLayout; any other type only logs a warning, while the rest of the binding still
     * happens. Any null argument binds nothing.
     */
    public void bindRecyclerView(final VToolbar vToolbar, final VRecyclerView vRecyclerView, Object obj, int i) {
        if (vToolbar == null || vRecyclerView == null || obj == null) {
            return;
        }
        // Offsets of zero or less fall back to DEFAULT_OFFSET, so i = 0 gives the 6dp pixel value.
        final int i2 = i <= 0 ? DEFAULT_OFFSET : i;
        vToolbar.bringToFront();
        updateToolbarDivider(vToolbar, vRecyclerView);
        vToolbar.setVToolbarBlureAlpha(0.0f);
        final RecyclerViewBlurCalculator recyclerViewBlurCalculator = new RecyclerViewBlurCalculator();
        VViewUtils.setClipChildrenClipToPadding(vRecyclerView, false);
        // Captured once so that each height callback sets the bottom padding to this base plus
        // 48dp, rather than adding another 48dp every time.
        final int basePaddingBottom = vRecyclerView.getPaddingBottom();
        vToolbar.addTitleCallBack(new VToolBarTitleCallBack() {
            @Override
            public void callbackVToolbarHeightChange(int i3, int i4) {
                int dp2Px = basePaddingBottom + VResUtils.dp2Px(48);
                // The second callback value becomes the top padding.
                VViewUtils.setPaddingRelative(vRecyclerView, vRecyclerView.getPaddingStart(), i4, vRecyclerView.getPaddingEnd(), dp2Px);
            }
        }, true);
        final BlurSettings blurSettings = new BlurSettings() {
            @Override
            public void onAlphaChanged(float f) {
                if (vToolbar.isBlurSuccess()) {
                    vToolbar.setVToolbarBlureAlpha(f);
                } else {
                    vToolbar.setTitleDividerAlpha(f);
                }
            }

            @Override
            public void onScrollBottomCalculated(float f) {
            }
        };
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i3, int i4) {
                // Blur is recomputed only when there is vertical movement; the divider is
                // refreshed on every callback.
                if (i4 != 0) {
                    recyclerViewBlurCalculator.calculate(vRecyclerView, i2, 0, vToolbar, null, blurSettings);
                }
                BaseFixMemFragmentActivity.this.updateToolbarDivider(vToolbar, vRecyclerView);
            }
        });
        if (this.scrollListener == null) {
            this.scrollListener = new ContentScrollListener() {
                @Override
                public void onScrollEnd() {
                }

                @Override
                public void onScrollIdle() {
                }

                @Override
                public void onScrollStart() {
                }

                @Override
                public void onScrollY(float f) {
                    recyclerViewBlurCalculator.calculateWithScrollY(vRecyclerView, i2, 0, vToolbar, null, f, blurSettings);
                    BaseFixMemFragmentActivity.this.updateToolbarDivider(vToolbar, vRecyclerView);
                }

                @Override
                public void onScrolled(View view, int i3, int i4, int i5, int i6) {
                    recyclerViewBlurCalculator.calculate(vRecyclerView, i2, 0, vToolbar, null, blurSettings);
                }
            };
        }
        // A NestedScrollRefreshLoadMoreLayout receives the listener through J and a
        // NestedScrollLayout through setNestedListener; any other type gets none.
        if (obj instanceof NestedScrollRefreshLoadMoreLayout) {
            ((NestedScrollRefreshLoadMoreLayout) obj).J(this.scrollListener);
        } else if (obj instanceof NestedScrollLayout) {
            ((NestedScrollLayout) obj).setNestedListener(this.scrollListener);
        } else {
            AppLog.warn(TAG, "not support current type!");
        }
        vToolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vRecyclerView.w(true);
            }
        });
    }

    /**
     * Hook for whether the widget library blur applies; when it returns true, getStatusBarColor
     * returns transparent.
     */
    public boolean isOriginBlurSupported() {
        return VBlurUtils.isTorviRiaSupportBlur(this);
    }

    // 8192 is the light status bar flag; 32 is the night ui mode
    public void updateStatusBar() {
        int i;
        int statusBarColor;
        Window window = getWindow();
        // Re-applies the same flags as setTransparentStatusBar so the color set below is actually
        // drawn.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int statusBarColor2 = getStatusBarColor();
        // With no theme color, night mode (32) gives a black bar and clears the light-icon flag,
        // and any other mode gives a white bar with dark icons.
        if (statusBarColor2 == -1) {
            if (this.statusBarMode == 32) {
                i = systemUiVisibility & (-8193);
                statusBarColor = -16777216;
            } else {
                i = systemUiVisibility | 8192;
                statusBarColor = -1;
            }
        } else if (statusBarColor2 != -16777216) {
            i = ((statusBarColor2 == 0 ? this.statusBarMode == 32 : isDarkColor(statusBarColor2)) ? systemUiVisibility & (-8193) : systemUiVisibility | 8192);
            statusBarColor = statusBarColor2;
        } else {
            int i2 = this.statusBarMode;
            if (i2 != 32) {
                i = systemUiVisibility & (-8193);
                statusBarColor = -16777216;
            } else {
                i = systemUiVisibility | 8192;
                statusBarColor = -1;
            }
        }
        getWindow().setStatusBarColor(statusBarColor);
        getWindow().getDecorView().setSystemUiVisibility(i);
    }

    /**
     * Shows the title divider when the view is shifted upward (negative translationY) or its
     * scroll amount exceeds the negated top padding, and hides it otherwise; view types other than
     * VRecyclerView and NestedScrollView only log.
     */
    public void updateToolbarDivider(VToolbar vToolbar, View view) {
        if (vToolbar == null || view == null) {
            return;
        }
        if (view instanceof VRecyclerView) {
            VRecyclerView vRecyclerView = (VRecyclerView) view;
            if (vRecyclerView.getTranslationY() < 0.0f || vRecyclerView.getScrolledDy() > (-vRecyclerView.getPaddingTop())) {
                vToolbar.setTitleDividerVisibility(true);
            } else {
                vToolbar.setTitleDividerVisibility(false);
            }
        } else if (view instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (nestedScrollView.getTranslationY() < 0.0f || nestedScrollView.getScrollY() > (-nestedScrollView.getPaddingTop())) {
                vToolbar.setTitleDividerVisibility(true);
            } else {
                vToolbar.setTitleDividerVisibility(false);
            }
        } else {
            AppLog.warn(TAG, "not support current type!");
        }
    }
}
