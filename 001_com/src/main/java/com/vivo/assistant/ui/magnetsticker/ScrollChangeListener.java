package com.vivo.assistant.ui.magnetsticker;

import android.view.View;
import android.widget.ScrollView;

/**
 * Keeps the screen's scroll ratio (0 at the top, 1 at the bottom of the scrollable content)
 * current while the page scrolls.
 */
class ScrollChangeListener implements View.OnScrollChangeListener {
    private final MagnetStickersSettingActivity activity;

    ScrollChangeListener(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int range = 0;
        if (v instanceof ScrollView && ((ScrollView) v).getChildCount() > 0) {
            range = ((ScrollView) v).getChildAt(0).getHeight() - v.getHeight();
        }
        activity.scrollRatio = range > 0 ? Math.min(1f, scrollY / (float) range) : 0f;
    }
}
