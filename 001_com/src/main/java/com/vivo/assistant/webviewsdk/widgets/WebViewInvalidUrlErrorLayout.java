/*
 * Panel shown for an unusable address: it displays the address and a close button. setUrl makes
 * the panel visible and fills the text. The close tap is forwarded to the listener, if one is set,
 * so the host decides what closing means. Both child views are found in onFinishInflate, so they
 * exist only after inflation.
 */
package com.vivo.assistant.webviewsdk.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.webviewsdk.R;

public class WebViewInvalidUrlErrorLayout extends RelativeLayout {
    public Context context;
    public OnClickCloseListener onClickCloseListener;
    public TextView urlTextView;
    public TextView closeButton;

    public interface OnClickCloseListener {
        void onClose();
    }

    public WebViewInvalidUrlErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewInvalidUrlErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        urlTextView = (TextView) findViewById(R.id.v5_invalid_url_tv);
        closeButton = (TextView) findViewById(R.id.v5_close_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the close tap does nothing.
                if (WebViewInvalidUrlErrorLayout.this.onClickCloseListener != null) {
                    WebViewInvalidUrlErrorLayout.this.onClickCloseListener.onClose();
                }
            }
        });
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.onClickCloseListener = listener;
    }

    /**
     * Always shows the panel. A null or empty url leaves the previous text in place, and before
     * inflation only the visibility changes.
     */
    public void setUrl(String url) {
        setVisibility(VISIBLE);
        if (urlTextView != null && !TextUtils.isEmpty(url)) {
            urlTextView.setText(url);
        }
    }
}
