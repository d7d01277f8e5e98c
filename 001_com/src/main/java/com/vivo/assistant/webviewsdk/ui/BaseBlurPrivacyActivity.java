/*
 * Hosts a privacy page in a V5 WebView under a toolbar that blurs, or fades its divider, as the
 * page scrolls. onCreate forces a fixed config, asks the subclass for the page URL and loads it
 * through refreshView, then wires the toolbar and scroll listeners. Link clicks leave the WebView
 * for system apps, except plain http/https pages. Helpers build localized file:android_asset URLs
 * carrying theme query parameters, and fall back to the en_US folder when the localized file is
 * absent.
 */
package com.vivo.assistant.webviewsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.VToolBarTitleCallBack;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.webviewsdk.R;
import com.vivo.v5.webkit.WebView;

import java.io.IOException;
import java.util.Locale;

import app.log3.EdgeToEdgeUtils;
import app.util3.Logger;
import app.log3.ThemeIconUtils;

import blur.BlurSettings;
import blur.ScrollViewBlurCalculator;

/**
 * Subclasses only have to supply getPageUrl. The layout, config, URL handling and blur wiring are
 * fixed here.
 */
public abstract class BaseBlurPrivacyActivity extends BaseV5WebViewActivity implements BlurSettings {

    private static final String TAG = "BasePrivacyActivity";
    /**
     * 权限页面  背景虚化相关
     */
    public static final int TOOLBAR_PADDING_PX = VResUtils.dp2Px(12);

    // A page may turn the global blur off before onCreate; the toolbar then fades its divider only
    private boolean blurEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.webview_privacy_activity_layout;
    }

    /**
     * Called once in onCreate. Its result becomes the config URL that refreshView then loads.
     */
    public abstract String getPageUrl();

    @Override
    public void applyConfig() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These overrides are written before super.onCreate, so any use of the config during the
        // base onCreate sees title-bar type 5, root margin 4 and no system UI on error.
        if (configBean != null) {
            configBean.setTitleBarType(5);
            configBean.setRootMarginType(4);
            configBean.setWithErrorShowSystemUi(false);
        }
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.resetEdgeToEdge(this);
        // The URL must be set after super.onCreate and before refreshView, because refreshView
        // ends in loadUrl.
        configBean.setUrl(getPageUrl());
        refreshView();
        // 配置滑动虚化
        setupBlurToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResetWebView() {

    }

    public void onSlideOffset(float offset) {

    }

    @Override
    public boolean shouldV5OverrideUrlLoading(WebView webView, String url) {
        Logger.debug(TAG, "shouldV5OverrideUrlLoading url " + url);
        if (TextUtils.isEmpty(url)) return false;
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (url.endsWith("apk")) {
                openExternalUrl(url);
                return true;
            }
            return false;
        }
        // 处理除 http/https 以外的 scheme
        openExternalUrl(url);
        return true;
    }

    /**
     * 使用系统应用打开链接地址
     */
    public final void openExternalUrl(String url) {
        // Failures such as ActivityNotFoundException, when no app handles the URI, are only logged
        // and the click is silently dropped.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Logger.debugWithThrowable(TAG, "e = ", e);
        }
    }

    @Override
    public void reloadPage() {
        refreshView();
    }

    @Override
    public void refreshView() {
        // Order matters: the error view is hidden and the WebView shown before loadUrl, so a retry
        // starts from a clean view.
        Logger.debug(TAG, "refreshView");
        hideV5ErrorView();
        showWebView();
        loadUrl();
    }

    /**
     * Example: path "privacy", fileName "policy" and a zh_CN folder holding policy.html give
     * "file:android_asset/privacy/zh_CN/policy.html?isDark=false&color=" followed by the theme
     * color string.
     */
    public String buildHtmlUrl(String path, String fileName, Context context) {
        String colorString = ThemeIconUtils.getColorRgbaString(context);
        String isDarkMode = NightModeSettings.isNightModeUsed(context) ? "true" : "false";
        String hybridUrl = "file:android_asset/" + buildAssetPath(context, path, fileName + ".html");
        hybridUrl = hybridUrl + "?isDark=" + isDarkMode + "&color=" + colorString;
        Logger.debug(TAG, "getHtmlUrl: " + hybridUrl);
        return hybridUrl;
    }

    public final String buildAssetPath(Context context, String fileType, String fileName) {
        // A null context or empty file name yields "", which leaves buildHtmlUrl with
        // "file:android_asset/" plus the query string.
        if (context == null
                || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String assetPath = fileType + "/";
        String assetFolderName = resolveAssetLocale(context, fileType, fileName);
        assetPath += assetFolderName + "/";
        assetPath += fileName;
        Logger.debug(TAG, "assstPath: /" + assetPath);
        return assetPath;
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String resolveAssetLocale(Context context, String fileType, String fileName) {
        String assertLocale;
        try {
            assertLocale = context.getResources().getConfiguration().getLocales().get(0).toString();
            if (!TextUtils.isEmpty(assertLocale)) {
                if (assertLocale.contains("Han")) {
                    // 带文字脚本的区域改用默认语言_国家
                    Locale locale = Locale.getDefault();
                    if (locale != null) {
                        assertLocale = locale.getLanguage() + "_" + locale.getCountry();
                    }
                } else if (assertLocale.contains("#")) {
                    // 只保留语言_国家两段
                    String[] parts = assertLocale.split("_");
                    if (parts != null && parts.length > 1) {
                        assertLocale = parts[0] + "_" + parts[1];
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "getAssetFolderName " + e.getMessage());
            return "en_US";
        }
        Logger.debug(TAG, "assetFolderName: " + assertLocale + "filename " + fileName);
        if (assetExists(context, fileType, assertLocale, fileName)) {
            return assertLocale;
        }
        return "en_US";
    }

    /**
     * Lists only the fileType/locale folder and needs an exact name match. An IOException from
     * list() counts as absent.
     */
    public static boolean assetExists(Context context, String fileType, String locale, String fileName) {
        AssetManager assetManager = context.getAssets();
        if (assetManager == null || TextUtils.isEmpty(locale)
                || TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            String[] assetList = assetManager.list(fileType + "/" + locale);
            if (assetList == null) {
                return false;
            }
            for (String name : assetList) {
                if (TextUtils.equals(name, fileName)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // ignore
        }
        return false;
    }

    /**
     * Without a scroll view or toolbar nothing is wired. The global blur flags are only ever
     * switched on here, never off, and only when blur is enabled and the system supports it. One
     * calculator instance is shared by every later scroll event.
     */
    private void setupBlurToolbar() {
        if (loScrollView == null) return;
        Logger.debug(TAG, "GlobalViewBlurEnabled before = " + VBlurUtils.getGlobalViewBlurEnabled());
        if (blurEnabled && VBlurUtils.isSystemSupportBlur(this)) {
            VBlurUtils.setGlobalViewBlurEnabled(true);
            VBlurUtils.setGlobalBlurEnabled(true);
        }
        Logger.debug(TAG, "GlobalViewBlurEnabled after = " + VBlurUtils.getGlobalViewBlurEnabled());

        ScrollViewBlurCalculator calculator = new ScrollViewBlurCalculator();
        VToolbar toolbar = getToolbar();
        if (toolbar == null) return;
        toolbar.bringToFront();
        // Sets the divider for the initial scroll position before any scroll event arrives.
        updateTitleDivider(toolbar, loScrollView);
        // The blur starts fully transparent, and the scroll listener raises it.
        toolbar.setVToolbarBlureAlpha(0.0F);
        toolbar.addTitleCallBack(new VToolBarTitleCallBack() {
            @Override
            public void callbackVToolbarHeightChange(int oldHeight, int newHeight) {
                int lastScrollDy = loScrollView.getScrollY();
                // True when scrollY equals minus the current top padding. Example: padding 100 and
                // scrollY -100.
                boolean isRecyclerViewNotScroll =  (loScrollView.getPaddingTop()) == -lastScrollDy;
                Logger.debug(TAG, "lastScrollDy is:" + lastScrollDy + ",isRecyclerViewNotScroll :" + isRecyclerViewNotScroll);
                int paddingTop = toolbar.getVToolbarMeasureHeight() + TOOLBAR_PADDING_PX;
                Logger.debug(TAG, "callbackVToolbarHeightChange :" + paddingTop );
                int paddingBottom = loScrollView.getPaddingBottom();
                VViewUtils.setClipChildrenClipToPadding(loScrollView, false);
                VViewUtils.setPaddingRelative(loScrollView, loScrollView.getPaddingStart(), paddingTop, loScrollView.getPaddingEnd(), paddingBottom);
                if (isRecyclerViewNotScroll) {
                    // Continuing the example, a new padding of 150 scrolls by -150 - (-100) = -50.
                    // scrollY becomes -150, matching the taller padding.
                    loScrollView.scrollBy(0, -paddingTop - lastScrollDy);
                }
            }
        }, true);

        loScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both the divider and the blur are recomputed on every scroll change. The
                // activity is passed as the BlurSettings argument.
                syncTitleDivider(BaseBlurPrivacyActivity.this, toolbar, loScrollView);
                calculator.applyBlur(loScrollView, TOOLBAR_PADDING_PX, 0, toolbar, null, BaseBlurPrivacyActivity.this);
            }
        });
    }

    /**
     * Must be called before onCreate reaches setupBlurToolbar to affect the global flags. Later
     * calls still change how updateToolbarAlpha applies alpha.
     */
    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
    }

    public static void syncTitleDivider(BaseBlurPrivacyActivity activity, VToolbar toolbar, ScrollView scrollView) {
        activity.updateTitleDivider(toolbar, scrollView);
    }

    public final void updateTitleDivider(VToolbar toolbar, ScrollView scrollView) {
        if (toolbar == null || scrollView == null) return;
        // The divider shows when the view is translated upward or when scrollY exceeds minus the
        // top padding. With padding 150, any scrollY above -150, including 0, shows it.
        boolean shouldShowDivider = scrollView.getTranslationY() < 0 || scrollView.getScrollY() > -scrollView.getPaddingTop();
        toolbar.setTitleDividerVisibility(shouldShowDivider);
    }

    @Override
    public void updateToolbarAlpha(float alpha) {
        VToolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Alpha drives the blur only when blur is enabled and the toolbar reports success.
            // Otherwise the same alpha fades the title divider.
            if (blurEnabled && toolbar.isBlurSuccess()) {
                toolbar.setVToolbarBlureAlpha(alpha);
            } else {
                toolbar.setTitleDividerAlpha(alpha);
            }
        }
    }
}
