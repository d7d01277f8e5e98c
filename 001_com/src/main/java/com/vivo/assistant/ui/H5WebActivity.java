/*
 * Activity that opens the URL from the url extra in a full-screen WebView with JavaScript, DOM
 * storage and zoom enabled. It finishes at once when that extra is missing or empty. Before
 * creating the WebView, it uses reflection to fill WebViewFactory's provider instance if none
 * exists yet, choosing the factory lookup by API level. Any failure there is only logged.
 */
package com.vivo.assistant.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vivo.common.log.CommonLogger;
import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class H5WebActivity extends VivoBaseActivity {

    private String mUrl;
    private final String TAG = "H5WebActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent()!= null) {
            mUrl = getIntent().getStringExtra("url");
        }

        CommonLogger.d(TAG, "H5WebActivity, mUrl = " + mUrl);

        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }

        // This runs before the WebView is constructed, because hookWebViewProvider makes no
        // changes once the factory's provider instance is already set.
        hookWebViewProvider();

        this.showTitleLeftButton();
        this.setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        this.setTitleLeftButtonClickListener(new TitleBackListener(this));


        WebView webView = new WebView(getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        // 禁止加载不安全的主动混合内容（脚本等）
        if (Build.VERSION.SDK_INT >= 21)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached content is used whenever present, even if expired, and the network is used only
        // when no cache exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        //允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.requestFocus();

        webView.setWebChromeClient(new H5ChromeClient(H5WebActivity.this));
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.loadUrl(mUrl);

        this.setContentView(webView);
    }


    private void hookWebViewProvider() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            Class webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = webViewFactoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // Nothing is replaced when a provider already exists.
            if (sProviderInstance != null) {
                CommonLogger.d(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod = null;
            // API 23 and later look up getProviderClass, API 22 looks up getFactoryClass, and
            // earlier levels skip the hook entirely.
            if (currentApiVersion > 22) {
                getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass");
            } else if (currentApiVersion == 22) {
                getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                CommonLogger.d(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class factoryProviderClass = (Class)getProviderClassMethod.invoke(webViewFactoryClass);
            Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26, the provider is built with its constructor that takes a
            // WebViewDelegate. From API 26 on, a static factory method is used instead, whose name
            // is read from CHROMIUM_WEBVIEW_FACTORY_METHOD, falling back to create when that field
            // is null.
            if(currentApiVersion < 26) {//8.0以前
                Constructor providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            }else {//8.0及以后
                Field chromiumMethodName = webViewFactoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String)chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }

            if (sProviderInstance != null) {
                // The field is static, so the first argument to Field.set is ignored and the value
                // is stored on the class.
                field.set("sProviderInstance", sProviderInstance);
                CommonLogger.d(TAG, "hookWebView success!");
            } else {
                CommonLogger.d(TAG, "hookWebView failed!");
            }

        } catch (Exception e) {
            // Every reflection failure is caught and logged here, so onCreate goes on to build the
            // WebView whatever the outcome.
            CommonLogger.d(TAG, "hookWebView error:", e);
        }
    }

}
