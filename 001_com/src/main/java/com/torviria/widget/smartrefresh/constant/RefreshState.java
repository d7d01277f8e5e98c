package com.torviria.widget.smartrefresh.constant;

/**
 * States of a pull-to-refresh layout: pulling, released, working and finished, for the header
 * (refresh) and the footer (load more).
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
