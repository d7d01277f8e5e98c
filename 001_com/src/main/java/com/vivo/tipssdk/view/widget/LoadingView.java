/*
 * Loading overlay with a text label and a progress bar; after inflation it shifts the bar down by
 * the status bar height.
 */
package com.vivo.tipssdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tips.util.TipsUtil;

import com.vivo.tipssdk.R;

public class LoadingView extends RelativeLayout {
    public TextView loadText;
    public ProgressBar progressBar;


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadText = (TextView) findViewById(R.id.load_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // The cast to RelativeLayout params holds only while the progress bar is a direct child of
        // this view; the margin keeps the bar below the status bar.
        LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        int statusBarHeight = TipsUtil.getStatusBarHeight(getContext());
        layoutParams.topMargin = statusBarHeight;
        progressBar.setLayoutParams(layoutParams);
    }

    public void setProgress(int progress) {
        // Ignored until inflation has found the bar.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
