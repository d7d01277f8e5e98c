/*
 * Network and server error panel offering refresh, a server-error retry and a shortcut to
 * settings. The refresh and server-error views share one retry handler: it hides the panel, then
 * either calls the refresh listener or, without one, shows the panel again after 200 ms. The
 * settings view hands the stored context to IntentUtil.openSettings. All views are looked up in
 * onFinishInflate, so the panel has to be inflated from a layout that defines each id, or the
 * listener setup fails.
 */
package com.vivo.assistant.webviewsdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.webviewsdk.R;

import app.webview.IntentUtil;

public class WebViewNetErrorLayout extends RelativeLayout {
    public Context context;
    public ImageView errorImage;
    public OnRefreshListener refreshListener;
    public TextView refreshView;
    public TextView serverErrorView;
    public TextView settingView;
    public TextView tipView;
    /**
     * Used by two views, so a network failure and a server failure go through the same retry path.
     */
    public OnClickListener retryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hidden first, so whatever refresh triggers is not covered by the panel.
            WebViewNetErrorLayout.this.hideErrorLayout();
            if (WebViewNetErrorLayout.this.refreshListener != null) {
                WebViewNetErrorLayout.this.refreshListener.refresh();
            } else {
                // Without a listener nothing reloads, so the panel returns after 200 ms.
                WebViewNetErrorLayout.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebViewNetErrorLayout.this.showErrorLayout();
                    }
                }, 200);
            }
        }
    };

    public interface OnRefreshListener {
        void refresh();
    }

    public WebViewNetErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewNetErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void hideErrorLayout() {
        // 8 is View.GONE; showErrorLayout sets 0, View.VISIBLE.
        setVisibility(8);
    }

    public void showErrorLayout() {
        setVisibility(0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.tipView = (TextView) findViewById(R.id.v5_network_error_layout_tip);
        this.refreshView = (TextView) findViewById(R.id.v5_network_error_layout_refresh);
        this.settingView = (TextView) findViewById(R.id.v5_network_error_layout_setting);
        this.serverErrorView = (TextView) findViewById(R.id.v5_server_error_layout);
        this.errorImage = (ImageView) findViewById(R.id.network_error_img);
        // These lookups and listeners run once per inflation; replacing refreshListener later
        // still takes effect because the handler reads the field on each click.
        this.refreshView.setOnClickListener(this.retryClickListener);
        this.serverErrorView.setOnClickListener(this.retryClickListener);
        this.settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context saved by the constructor, which is the one the view was created
                // with.
                IntentUtil.openSettings(WebViewNetErrorLayout.this.context);
            }
        });
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }
}
