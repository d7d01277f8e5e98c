/*
 * Full-screen network error panel with a single retry text. Tapping retry hides the panel and, if
 * a refresh listener is set, calls it; that caller is then responsible for showing the panel
 * again. Without a listener the panel reappears 200 ms later. Retry is wired only in
 * onFinishInflate, so it works only when the panel is inflated from a layout containing the retry
 * view.
 */
package com.vivo.assistant.webviewsdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.webviewsdk.R;

public class WebViewCommonNetErrorLayout extends RelativeLayout {
    public Context context;
    public OnCommonRefreshListener refreshListener;
    public TextView retryView;
    /**
     * Shared click handler; the layout is hidden before refresh so a reload starts without the
     * error panel covering it.
     */
    public OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            WebViewCommonNetErrorLayout.this.hideErrorView();
            if (WebViewCommonNetErrorLayout.this.refreshListener != null) {
                WebViewCommonNetErrorLayout.this.refreshListener.refresh();
            } else {
                // With nobody to reload, the panel disappears for 200 ms and returns, which shows
                // the tap was received.
                WebViewCommonNetErrorLayout.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebViewCommonNetErrorLayout.this.showErrorView();
                    }
                }, 200);
            }
        }
    };

    public interface OnCommonRefreshListener {
        void refresh();
    }

    public WebViewCommonNetErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewCommonNetErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void hideErrorView() {
        // 8 is View.GONE, so the panel also stops taking layout space.
        setVisibility(8);
    }

    public void showErrorView() {
        setVisibility(0);
    }

    /**
     * Has the same effect as showErrorView.
     */
    public void displayErrorView() {
        setVisibility(0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.retryView = (TextView) findViewById(R.id.common_webview_tv_net_exception_retry);
        this.retryView.setOnClickListener(this.retryClickListener);
    }

    public void setRefreshListener(OnCommonRefreshListener listener) {
        this.refreshListener = listener;
    }
}
