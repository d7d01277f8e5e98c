/*
 * Abstract V5 WebView that, while it is being constructed, lets the subclass apply its settings
 * through configureWebView and then adds a WebProgressBar as a child view. Scroll changes are
 * forwarded to at most one listener, split into reaching the top of the page and every other
 * position.
 */
package com.vivo.assistant.webviewsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.v5.webkit.WebView;

public abstract class BaseWebView extends WebView implements com.vivo.assistant.webviewsdk.view.IWebView {
    public com.vivo.assistant.webviewsdk.view.BaseWebView.OnScrollChangeListener scrollChangeListener;
    public WebProgressBar progressBar;
    public BaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before the subclass constructor body and its field initializers, so an
        // override must not rely on its own instance fields.
        configureWebView(context, this);
        progressBar = new WebProgressBar(context);
        addView(progressBar);
    }

    public abstract void configureWebView(Context context, WebView webView);

    public WebProgressBar getProgressBar() {
        return progressBar;
    }

    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void setBlockImage(boolean isBlockImage) {
        getSettings().setBlockNetworkImage(isBlockImage);
    }

    @Override
    public void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        super.onScrollChangedCompat(l, t, oldl, oldt);
        // Without a listener, only the superclass handling runs.
        if (scrollChangeListener == null) {
            return;
        }
        // Only the vertical offset decides the branch: for example, t = 0 after scrolling back up
        // calls onPageTop, while t = 120 calls onScrollChanged.
        if (t == 0) {
            scrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(com.vivo.assistant.webviewsdk.view.BaseWebView.OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /**
     * Receives the new and old left/top scroll offsets in both callbacks.
     */
    public interface OnScrollChangeListener{
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
        void onPageTop(int left, int top, int oldLeft, int oldTop);
    }
}
