package com.vivo.assistant.ui;

/**
 * What the nearby-station screen is told by its pull-to-refresh layout (SuperSwipeRefreshLayout):
 * a pull asked for fresh data, and the refresh started or ended.
 */
public interface StationCallback {
    void onRefresh();

    void onRefreshStateChanged(boolean refreshing);
}
