package com.vivo.assistant.ui;

import android.view.View;

/**
 * Click on one game tab: tells the indicator's listener the tab's position, then highlights it.
 */
class TabClickListener implements View.OnClickListener {
    private final GamePagerIndicator indicator;
    private final int index;

    TabClickListener(GamePagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (indicator.itemClickListener != null) {
            indicator.itemClickListener.onItemClick(index);
        }
        indicator.highLightTextView(index);
    }
}
