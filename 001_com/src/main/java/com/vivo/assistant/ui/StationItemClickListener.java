package com.vivo.assistant.ui;

import android.app.AlertDialog;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.common.log.CommonLogger;

/**
 * A station row of the nearby-station list was tapped: the station's lines are listed in a dialog
 * (the screen's StationLineAdapter).
 */
public class StationItemClickListener {
    private final NearByStationActivity activity;

    public StationItemClickListener(NearByStationActivity activity) {
        this.activity = activity;
    }

    public void onStationClick(StationBean station) {
        CommonLogger.d(NearByStationActivity.TAG, "onStationClick " + station.sid);
        activity.lineAdapter.setLines(station.lines);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.nearby_station_dialog_title)
                .setAdapter(activity.lineAdapter, null)
                .show();
    }
}
