/*
 * CommonWebView subclass that applies a fixed settings profile in its constructor and then adds a
 * WebProgressBar child. The profile hides scroll bars and overscroll, paints the background opaque
 * white, and enables app cache in the app cache directory, database, DOM storage, geolocation and
 * JavaScript. It also allows pinch zoom without on-screen controls, blocks mixed content and file
 * and content URL access, and fixes text zoom at 100 percent. setBlockImage toggles network image
 * loading at runtime.
 */
package com.vivo.assistant.webviewsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.WebSettings;

public class CustomCommonWebView extends CommonWebView implements IWebView {
    public WebProgressBar progressBar;
    public CustomCommonWebView(Context context) {
        // Both shorter constructors chain to the three-argument one, so configuration and the
        // progress bar are always set up.
        this(context, null);
    }

    public CustomCommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureWebView(context, this);

        progressBar = new WebProgressBar(context);
        addView(progressBar);
    }

    /**
     * Called from the constructor after super returns; the cache path comes from getContext(), the
     * same context passed to super.
     */
    public final void configureWebView(Context context, CommonWebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(0xffffffff);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(1);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages on https never load http subresources.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setTextZoom(100);
        // Media may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        setDrawingCacheEnabled(true);
    }

    public WebProgressBar getProgressBar() {
        return progressBar;
    }

    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * True stops images fetched over the network; images from other sources are unaffected.
     */
    public void setBlockImage(boolean isBlockImage) {
        getSettings().setBlockNetworkImage(isBlockImage);
    }
}
