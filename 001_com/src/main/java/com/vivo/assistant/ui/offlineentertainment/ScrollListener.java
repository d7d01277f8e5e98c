package com.vivo.assistant.ui.offlineentertainment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The title bar starts see-through over the page and turns white, with the status bar, as the
 * page scrolls under it: fully white once it has scrolled by the bar's height.
 */
class ScrollListener implements View.OnScrollChangeListener {
    private final OfflineEntertainmentMainActivity activity;
    private final ImageView back;
    private final RelativeLayout titleLayout;

    ScrollListener(OfflineEntertainmentMainActivity activity, ImageView back, RelativeLayout titleLayout) {
        this.activity = activity;
        this.back = back;
        this.titleLayout = titleLayout;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = titleLayout.getHeight();
        int color;
        if (scrollY <= 0 || height <= 0) {
            color = activity.TITLE_INITIAL_COLOR_VALUE;
        } else {
            float ratio = Math.min(1f, (float) scrollY / height);
            color = Color.argb((int) (ratio * 255), 255, 255, 255);
        }
        titleLayout.setBackgroundColor(color);
        activity.getWindow().setStatusBarColor(color);
        // The back arrow stays dark on the white bar.
        back.setColorFilter(Color.BLACK);
    }
}
