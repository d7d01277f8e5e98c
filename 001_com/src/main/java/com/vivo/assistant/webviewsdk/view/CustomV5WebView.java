/*
 * V5 WebView whose configureWebView, run from the BaseWebView constructor, applies its settings
 * before the progress bar is added. It hides scroll bars and overscroll, and turns off the V5
 * free-scroll and brands-panel features when that API is present. It enables caching, database and
 * DOM storage, geolocation and JavaScript, and leaves zoom switched off. Every constructor chains
 * to the three-argument form.
 */
package com.vivo.assistant.webviewsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.v5.webkit.WebSettings;
import com.vivo.v5.webkit.WebView;

public class CustomV5WebView extends BaseWebView {
    public CustomV5WebView(Context context) {
        this(context, null);
    }

    public CustomV5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomV5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void configureWebView(Context context, WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(0xf2f2f5);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // getWebViewApi can return null, in which case both extension calls are skipped.
        if (webView.getWebViewApi() != null) {
            webView.getWebViewApi().setFreeScrollEnable(false);
            webView.getWebViewApi().setBrandsPanelEnable(false);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(1);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        // These later calls override the zoom calls made earlier, since each setter keeps only its
        // last value, so zoom and its controls end up disabled.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        NightModeSettings.isNightModeUsed(context);
        setDrawingCacheEnabled(true);
    }
}
