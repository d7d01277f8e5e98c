package com.vivo.assistant.ui;

import android.view.View;

/**
 * Set by StationLineAdapter on a line's arrival time: a tap asks for the station's lines again, as
 * a pull on the nearby-station list does, so the times shown are fresh.
 */
public class PullRefreshListener implements View.OnClickListener {
    private final NearByStationActivity activity;

    public PullRefreshListener(NearByStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRefresh();
    }
}
