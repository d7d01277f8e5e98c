/*
 * Base activity for settings screens that host a preference fragment under a toolbar, handling
 * blur, global theme, edge-to-edge layout and the status bar. onCreate prepares the window before
 * super.onCreate, turns on global blur when the system supports it, then sets the layout and runs
 * initActivity, which applies the theme, builds the toolbar and puts in the subclass's fragment.
 * Subclasses supply the title and the fragment and may override the layout id and the intent hook.
 * The status bar's color and icon shade come from uiMode, blur state and the global theme color.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.bannertip.VBannerTipView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.auth.UiAuthUtils;
import app.log3.ActivityTransitions;
import app.log3.CutoutUtil;
import app.log3.EdgeToEdgeUtils;
import app.util3.Logger;
import app.transit.AppUtils;

public abstract class BaseBlurPreferenceActivity extends FragmentActivity {
    public final String TAG = "BaseBlurPreferenceActivity";

    public BaseBlurPreferenceFragment fragment;

    public String titleText;

    public VBannerTipView bannerTipView;

    public VToolbar toolbar;
    public NestedScrollLayout nestedScrollLayout;
    public SharedPreferences preferences;
    public boolean initialized;
    public boolean applyGlobalTheme;
    /**
     * Night bits of the configuration, masked with UI_MODE_NIGHT_MASK; 0x20 means night, and 0
     * means not yet applied.
     */
    public int uiMode;
    /**
     * Set only when the guide is launched, and read and cleared by finish.
     */
    public boolean guideShown = false;

    public abstract String getTitleText();

    // Dark when the perceived brightness of the color is low
    public static boolean isDarkColor(int colorInt) {
        // Weighted luma darkness; pure red gives 1 - 0.299 = 0.701, which is dark, and mid grey
        // 128 gives about 0.498, which is light.
        double darkness = 1 - (0.299 * Color.red(colorInt) + 0.587 * Color.green(colorInt) + 0.114 * Color.blue(colorInt)) / 255;
        return darkness >= 0.6;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.logTaskId(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The no-title feature has to be requested before any content view is set, so this happens
        // first.
        if (FtBuild.getRomVersion() >= 11.0f) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        try {
            Intent intent = getIntent();
            // The show-fragment extra is removed before any later code reads the intent; failures
            // are only logged, so creation carries on.
            if (intent != null && intent.getStringExtra(":android:show_fragment") != null) {
                intent.removeExtra(":android:show_fragment");
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "MainSettingsActivity onCreate Exception:", e);
        }
        // Runs before super.onCreate and before the content view is set, so the window flags and
        // status bar color are already in place.
        setupWindow(getWindow());
        super.onCreate(savedInstanceState);
        if (VBlurUtils.isSystemSupportBlur(this)) {
            Logger.debug(TAG, "systemSupportBlur");
            VBlurUtils.setGlobalViewBlurEnabled(true);
            VBlurUtils.setGlobalBlurEnabled(true);
        }

        bannerTipView = findViewById(R.id.vbtvNoNetwork);
        onIntentReceived(getIntent());
        // Goes through the overridden setContentView, which falls back to the base layout when
        // getLayoutResId returns 0.
        setContentView(getLayoutResId());
        initActivity(savedInstanceState);
    }

    public void checkPermissionAndGuide() {
        // The guide opens when isGuideAgreed returns false. This activity then finishes, and
        // guideShown makes finish() play the open animation.
        if (!UiAuthUtils.isGuideAgreed(this)) {
            Logger.debug(TAG, "onCreate isNoPermissionGranted to GuideActivity");

            Intent intent = new Intent(this, GuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(this);
            guideShown = true;
            finish();
        }
    }

    public void onIntentReceived(Intent intent) {
    }

    public VBannerTipView getBannerTipView() {
        // Looks the view up lazily under vbtvNoNetwork when no banner view has been found yet.
        if (bannerTipView == null) {
            bannerTipView = findViewById(R.id.vbtvNoNetwork);
        }
        return bannerTipView;
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // An id of 0, the default from getLayoutResId, selects the shared base layout; any other
        // value re-reads getLayoutResId instead of using the argument.
        if (layoutResID == 0) {
            super.setContentView(R.layout.base_activity_layout);
        } else {
            super.setContentView(getLayoutResId());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation and night-mode changes land here, so the icon shade and the cutout mode are
        // refreshed together.
        updateLightStatusBar();
        applyWindowOrientation(getWindow());
    }

    public void initActivity(Bundle savedInstanceState) {
        // Order matters: the theme is reset first, then the toolbar is bound, then the fragment is
        // committed into the inflated layout.
        applyTheme();
        initToolbar();
        initFragment();
        Logger.debug(TAG, "onInitialization success!");
    }

    public NestedScrollLayout getNestedScrollLayout() {
        return nestedScrollLayout;
    }

    public void updateLightStatusBar() {
        View decorView = getWindow().getDecorView();
        int mDecorViewUiCode = decorView.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons, so it is set by day and cleared at night;
        // all other visibility bits are kept.
        if (!VThemeIconUtils.isNightMode(this)) {
            mDecorViewUiCode = mDecorViewUiCode | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            mDecorViewUiCode = mDecorViewUiCode & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(mDecorViewUiCode);
    }

    // Picks the status bar color and light/dark icons from the theme color and night mode
    public void updateStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int sysFlags = decorView.getSystemUiVisibility();
        int statusBarColor = getStatusBarColor();
        // Pure white or black is swapped at night: white turns into a black bar with light icons,
        // and black turns into a white bar with dark icons. By day each keeps its own color.
        if (statusBarColor == 0xffffffff) {
            if (uiMode == 0x20) {
                sysFlags = sysFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColor = 0xFF000000;
            } else {
                sysFlags = sysFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColor = 0xFFFFFFFF;
            }
        } else if (statusBarColor == 0xFF000000) {
            if (uiMode == 0x20) {
                sysFlags = sysFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColor = 0xFFFFFFFF;
            } else {
                sysFlags = sysFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColor = 0xFF000000;
            }
        } else {
            // A transparent bar follows night mode; otherwise luma decides, so 0xFF2196F3 gives
            // darkness about 0.507, which is light, and the icons turn dark.
            boolean isTransparent = statusBarColor == 0;
            boolean isDarkStatusBar = isTransparent ? uiMode == 0x20 : isDarkColor(statusBarColor);
            if (isDarkStatusBar) {
                sysFlags = sysFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                sysFlags = sysFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        getWindow().setStatusBarColor(statusBarColor);
        getWindow().getDecorView().setSystemUiVisibility(sysFlags);
    }

    public int getStatusBarColor() {
        // Priority order: blur gives a transparent bar, no global theme gives white, a resolvable
        // theme color is used as is, and anything else falls back to white.
        if (isBlurEnabled()) {
            return Color.TRANSPARENT;
        }
        if (!applyGlobalTheme) {
            return Color.WHITE;
        }
        int resId = VGlobalThemeUtils.getGlobalIdentifier(this, "vivo_window_statusbar_bg_color", "color", "vivo");
        if (VResUtils.isAvailableResId(resId)) {
            return VResUtils.getColor(this, resId);
        }
        return Color.WHITE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference and blanks the fragment args extra on the intent, if there
        // is an intent.
        fragment = null;
        if (getIntent() != null) {
            getIntent().putExtra(":settings:fragment_args_key", "");
        }
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish; resetting guideShown means only the
        // finish right after launching the guide plays the open animation.
        super.finish();
        if (guideShown) {
            ActivityTransitions.overrideOpenAnimation(this);
            guideShown = false;
        } else {
            ActivityTransitions.overrideCloseAnimation(this);
        }
    }

    public final void onBannerButtonClick(View.OnClickListener listener, View view) {
        // Needs bannerTipView to be non-null. The click listener is wrapped so that it runs with
        // the given view when the animator it is attached to ends.
        bannerTipView.o(new BannerButtonAnimatorListener(this, listener, view));
    }

    public boolean isBlurEnabled() {
        return VBlurUtils.getGlobalBlurEnabled(this);
    }

    public void finishActivity() {
        // Calls the framework finish directly, skipping this class's finish override and its
        // transition choice.
        super.finish();
    }

    public void initFragment() {
        nestedScrollLayout = findViewById(R.id.nested_scroll_layout);
        ActivityTransitions.setCustomTransitions(true);
        // Replaces whatever is in sub_settings with a new fragment from createFragment; commit is
        // asynchronous, so the fragment attaches later.
        getSupportFragmentManager().beginTransaction().replace(R.id.sub_settings, createFragment()).commit();
    }

    @SuppressLint("RestrictedApi")
    public void initNavigation() {
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The listener is removed after the first tap, so further taps cannot call
                // onBackPressed again.
                toolbar.setNavigationOnClickListener(null);
            }
        });
        // Posted with a 100 ms delay, so the title sends its accessibility event after the toolbar
        // has been laid out.
        toolbar.getTitleTextView().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.getTitleTextView().sendAccessibilityEvent(128);
            }
        }, 100);
    }

    public VToolbar getToolbar() {
        // Binds the toolbar lazily when it has not been initialised yet; the result can still be
        // null if the layout has no vtoolbar.
        if (toolbar == null) {
            initToolbar();
        }
        return toolbar;
    }

    public abstract BaseBlurPreferenceFragment createFragment();

    public void initToolbar() {
        toolbar = findViewById(R.id.vtoolbar);
        // The toolbar is optional; without one there is no title and no navigation setup.
        if (toolbar != null) {
            toolbar.showInCenter(false);
            toolbar.setTitle(getTitleText());
            toolbar.setHeadingLevel(2);
            initNavigation();
        }
        // Re-reads the banner from banner_tip_view, replacing any view found earlier under
        // vbtvNoNetwork.
        bannerTipView = findViewById(R.id.banner_tip_view);
    }

    public void setupWindow(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        // Has to be set before applyUiMode, because updateStatusBar reads it through
        // getStatusBarColor.
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(this);
        setupWindowFlags(window);
        applyWindowOrientation(getWindow());
        // Only the night bits are passed on, so other uiMode changes do not count as a change.
        applyUiMode(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    private void applyWindowOrientation(Window window) {
        // Cutout layout modes need API 28, so older versions keep the window's default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        final WindowManager.LayoutParams attrs = window.getAttributes();
        // Landscape keeps the default cutout mode, while portrait lets content extend into the
        // short-edge cutout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CutoutUtil.setCutoutMode(attrs, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
        } else {
            CutoutUtil.setCutoutMode(attrs, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        window.setAttributes(attrs);
    }

    private static void setupWindowFlags(Window window) {
        // Draws edge to edge behind a transparent status bar; updateStatusBar may later replace
        // this color.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void applyUiMode(int uiMode) {
        // Refreshes when unset or changed; for example, 0x10 to 0x20 calls updateStatusBar, while
        // a repeated 0x20 does nothing.
        if (this.uiMode == 0 || this.uiMode != uiMode) {
            this.uiMode = uiMode;
            updateStatusBar();
        }
    }

    public void applyTheme() {
        EdgeToEdgeUtils.resetEdgeToEdge(this);
    }

    public void setInitialized(boolean val) {
        initialized = val;
    }

    public void updateBannerTip(String tips, View.OnClickListener onClickListener) {
        if (bannerTipView == null) {
            bannerTipView = findViewById(R.id.banner_tip_view);
        }
        // Empty or null tips leave the banner as it is; it is not hidden.
        if (!TextUtils.isEmpty(tips)) {
            Logger.debug(TAG, "updateBannerTipView tips = " + tips);
            bannerTipView.setVisibility(View.VISIBLE);
            bannerTipView.setTitle(tips);
            bannerTipView.setWidgetType(3);
            bannerTipView.setIcon(getResources().getDrawable(R.drawable.global_guide_no_wifi_tip_icon));
            // Clicks go through onBannerButtonClick, so the caller's listener runs only when the
            // banner's animation ends.
            bannerTipView.setBannerButtonClickListener(view -> onBannerButtonClick(onClickListener, view));
        }
    }

}
