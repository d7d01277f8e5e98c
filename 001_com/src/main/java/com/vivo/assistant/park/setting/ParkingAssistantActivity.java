/*
 * Hosts the parking-assistant settings screen and exposes it to settings search. Before
 * super.onCreate runs, applyWindowStyle makes the status bar transparent, records whether the
 * global theme applies, sets the cutout mode and calls setUiMode. setUiMode drives
 * updateStatusBarStyle, which uses getStatusBarColor and isLightColor to pick the bar colour and
 * icon tint. onCreate then inflates the blur layout, configures the toolbar and places a
 * ParkingAssistantFragment in the container. onStart reports a visit, finish adds a close
 * animation, and the static search provider either hides or supplies the park_assistant entry.
 */
package com.vivo.assistant.park.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import app.auth.UiAuthUtils;
import app.log3.ActivityTransitions;
import app.log3.CutoutUtil;
import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import veldevia.MirafenUtils;
import park.report.ParkDataReportUtils;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.park.R;

import java.util.ArrayList;
import java.util.List;

public class ParkingAssistantActivity extends AppCompatActivity {

    private static final String TAG = "ParkingAssistantActivity_TAG";
    public ParkingAssistantFragment fragment;
    public VToolbar toolbar;
    /**
     * Holds only the night-mode bits of the configuration; 0 means setUiMode has not stored a mode
     * yet.
     */
    public int uiMode;
    /**
     * Set in applyWindowStyle before the first status-bar update, and read by getStatusBarColor.
     */
    public boolean globalThemeApplied;


    /**
     * Computes luminance from weighted RGB and returns true when luminance is at most 0.4. Black
     * gives luminance 0 and returns true, white gives 1 and returns false, and mid grey (128)
     * gives about 0.502 and returns false. updateStatusBarStyle clears the light-status-bar flag
     * when this is true.
     */
    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255;
        return 1 - luminance >= 0.6;
    }

    /**
     * Content is drawn behind the bars. The translucent flag is cleared and system-bar background
     * drawing is enabled, because setStatusBarColor only takes effect under those two conditions.
     */
    public static void setTransparentStatusBar(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the close animation from releaseResources replaces the
        // default exit transition.
        releaseResources(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window styling runs before super.onCreate and setContentView, so flags and the
        // status-bar colour are in place before any content is laid out.
        applyWindowStyle(getWindow());
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.debug(TAG, "super onCreate error " + e.getMessage());
            super.finish();
        }
        setContentView(R.layout.activity_settings_blur_base);
        EdgeToEdgeUtils.resetEdgeToEdge(this);
        toolbar = (VToolbar) findViewById(R.id.vtoolbar);
        fragment = new ParkingAssistantFragment();
        // The toolbar is only configured when the inflated layout contains it.
        if (toolbar != null) {
            toolbar.showInCenter(false);
            toolbar.setTitle(getString(R.string.parking_widget_title));
            toolbar.setNavigationIcon(3859);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    // The listener removes itself after the first tap, so further taps during the
                    // exit do not call onBackPressed again.
                    toolbar.setNavigationOnClickListener(null);
                }
            });
        }
        // replace swaps out whatever fragment the container holds for the new instance created
        // above.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commit();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so returning from the background
        // reports another visit.
        ParkDataReportUtils.reportVisit("hb_lk", "parking_assistant");
    }


    /**
     * Static settings-search provider. Its key "park_assistant" must match in both methods, so
     * that the non-indexable list can hide the entry that getRawDataToIndex builds.
     */
    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER =
            new BaseSearchIndexProvider() {
                @Override
                public List<String> getNonIndexableKeys(Context context) {
                    List<String> keys = new ArrayList<>();
                    // The entry is hidden when either the guide is not agreed or the status-bar AI
                    // feature is off. Both checks use the app context from the service registry,
                    // not the context passed in.
                    if (!UiAuthUtils.isGuideAgreed(
                            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()) ||
                            !UiAuthUtils.isStatusBarAiEnabled(
                                    SdkServiceRegistry.getService(ISdkContext.class)
                                            .getAppContext())) {
                        keys.add("park_assistant");
                    }
                    return keys;
                }

                @Override
                public List<SearchRawData> getRawDataToIndex(Context context,
                        boolean enabled) {
                    List<SearchRawData> result = new ArrayList<>();
                    // Without Mirafen installed, nothing is indexed and an empty list is returned.
                    if (!MirafenUtils.isMirafenInstalled(context)) {
                        return result;
                    }
                    Resources res = context.getResources();
                    SearchRawData data = new SearchRawData(context);
                    data = new SearchRawData(context);
                    data.key = "park_assistant";
                    data.title = res.getString(R.string.parking_widget_title);
                    data.summary = res.getString(R.string.ai_main_title);
                    // The search result opens the screen through this action restricted to the
                    // given package; className records the target class.
                    data.className = "com.vivo.assistant.park.setting.ParkingAssistantActivity";

                    data.intentAction = "com.vivo.assistant.park.action.PARKING_ASSISTANT";
                    data.intentTargetPackage = "com.vivo.assistant";
                    result.add(data);
                    return result;
                }
            };

    /**
     * 获取状态栏颜色
     */
    public int getStatusBarColor() {
        // Picks the colour in priority order: transparent when blur is supported, white when the
        // global theme is not applied, otherwise the theme's status-bar colour resource. If that
        // resource id is not available, it falls back to white.
        if (isBlurSupported()) {
            return Color.TRANSPARENT;
        }
        if (!globalThemeApplied) {
            return Color.WHITE;
        }
        int resId = VGlobalThemeUtils.getGlobalIdentifier(this,
                "vivo_window_statusbar_bg_color", "color", "vivo");
        return VResUtils.isAvailableResId(resId) ? VResUtils.getColor(this, resId) : Color.WHITE;
    }

    /**
     * 当前是否支持模糊
     *
     * @return true 支持模糊；false 不支持模糊
     */
    public boolean isBlurSupported() {
        return VBlurUtils.isTorviRiaSupportBlur(this);
    }

    /**
     * Android P 设置窗口模式
     */
    public final void setWindowLayoutMode(Window window) {
        // Display-cutout modes exist only from Android P, so older versions keep their default
        // layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        boolean isLandscape =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            // 横屏时使用默认凹口模式
            CutoutUtil
                    .setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
        } else {
            // 竖屏时允许内容延伸到短边凹口区域
            CutoutUtil
                    .setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // The attributes object is edited in place and only takes effect once written back here.
        window.setAttributes(params);
    }

    /**
     * 更新状态栏样式
     */
    public void updateStatusBarStyle() {
        // The bar colour and icon tint are chosen from getStatusBarColor and uiMode.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int statusBarColor = getStatusBarColor();
        int statusBarRes;
        int statusBarColorRes;

        // A white bar in night mode becomes a black bar with light icons (light-status flag
        // cleared); in day mode it stays white with dark icons.
        if (statusBarColor == Color.WHITE) {
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                statusBarRes = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColorRes = Color.BLACK;
            } else {
                statusBarRes = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColorRes = Color.WHITE;
            }
        } else if (statusBarColor == Color.BLACK) {
            // A black bar is inverted in night mode to white with dark icons, and stays black with
            // light icons otherwise.
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                statusBarRes = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColorRes = Color.WHITE;
            } else {
                statusBarRes = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusBarColorRes = Color.BLACK;
            }
        } else {
            // For a transparent bar, night mode alone decides: light icons at night, dark icons by
            // day. For any other colour, isLightColor decides; for example a dark navy with
            // luminance under 0.4 returns true, which clears the flag so the icons are light.
            if (statusBarColor == Color.TRANSPARENT ? uiMode == Configuration.UI_MODE_NIGHT_YES :
                    isLightColor(statusBarColor)) {
                statusBarRes = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                statusBarRes = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Colours other than white and black are applied unchanged.
            statusBarColorRes = statusBarColor;
        }
        getWindow().setStatusBarColor(statusBarColorRes);
        getWindow().getDecorView().setSystemUiVisibility(statusBarRes);
    }

    /**
     * 设置uiMode
     */
    public final void setUiMode(int uiMode) {
        // uiMode不为0且与当前相同时，不需要更新状态栏
        if (this.uiMode == 0 || this.uiMode != uiMode) {
            // applyWindowStyle passes uiMode masked with UI_MODE_NIGHT_MASK. A value of 0 counts
            // as unset, so an undefined night mode refreshes the bar on every call.
            this.uiMode = uiMode;
            updateStatusBarStyle();
        }
    }

    /**
     * Called from finish; the context is used only to override the close animation.
     */
    public final void releaseResources(Context context) {

        ActivityTransitions.overrideCloseAnimation(context);


    }

    /**
     * 应用窗口样式
     *
     * @param window 窗口
     */
    public void applyWindowStyle(Window window) {
        // From Android Q the system may add a contrast scrim behind the bars; turning enforcement
        // off keeps the transparent bars fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        // 是否跟随全局主题
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(this);
        // 设置透明状态栏
        setTransparentStatusBar(window);
        // This step and the following setUiMode come after globalThemeApplied is set, because
        // updateStatusBarStyle reads it through getStatusBarColor.
        setWindowLayoutMode(getWindow());
        // 更新UI模式和状态栏风格
        setUiMode(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

    }
}
