/*
 * A frame that inflates a status layout holding a progress bar, an icon and a tip text, and
 * switches it among loading, network-error, no-content and hidden states. Each show method makes
 * the frame visible and sets the progress bar and icon visibility itself, so the states can follow
 * one another in any order. hide collapses the frame and all three children.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.assistant.common.R;

public class CustomStatusView extends FrameLayout {
    protected ProgressBar progressBar;
    private ImageView iconView;
    private TextView tipView;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three children are looked up right after inflating into this frame, so common_status
        // must define all three ids before any show method runs.
        LayoutInflater.from(context).inflate(R.layout.common_status, this);
        progressBar = (ProgressBar) findViewById(R.id.card_status_progressbar);
        iconView = (ImageView) findViewById(R.id.card_status_img);
        tipView = (TextView) findViewById(R.id.card_status_tip);
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String loadingTips) {
        setVisibility(View.VISIBLE);
        // Null or empty tips fall back to the default loading string.
        if (!TextUtils.isEmpty(loadingTips)) {
            tipView.setText(loadingTips);
        } else {
            tipView.setText(getResources().getString(R.string.nearby_loading));
        }
        tipView.setVisibility(View.VISIBLE);
        // Text size is set on every call because the error states use a different dimension.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_nonetwork_textsize));
        progressBar.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
    }

    /**
     * Returns whatever text the tip holds, even while it is hidden.
     */
    public String getTips(){
        return tipView.getText().toString();
    }

    public void showNetworkError(String tips) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tips)) {
            tipView.setText(tips);
        } else {
            // Null or empty tips fall back to the default check-internet string, and the icon
            // switches to the network-error drawable.
            tipView.setText(getResources().getString(R.string.card_check_internet_tips));
        }
        tipView.setVisibility(View.VISIBLE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_nocontent_textsize));
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(getContext().getDrawable(R.drawable.icon_network_error));
    }

    public void showNoContent(String tips) {
        setVisibility(View.VISIBLE);
        // With null or empty tips the tip view is left untouched: its text, size and visibility
        // stay as the previous state set them, e.g. the loading tip still showing after
        // showLoading.
        if (!TextUtils.isEmpty(tips)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tips);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_nocontent_textsize));
        }
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(getContext().getDrawable(R.drawable.icon_nocontent_error));
    }

    public void hide() {
        setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
    }
}
