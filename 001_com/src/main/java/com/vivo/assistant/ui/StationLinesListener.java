package com.vivo.assistant.ui;

import android.view.View;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.common.log.CommonLogger;

import java.util.Collections;

import app.transit2.StationCallback;

/**
 * Gets the lines of the nearby-station screen's station from the bus server (on the bus query's
 * thread) and shows them on the screen's main-thread handler: the station row with its lines, or
 * the network message when there is no answer. Either way the loading and the pull refresh end.
 */
public class StationLinesListener extends StationCallback {
    private final NearByStationActivity activity;
    private final StationBean station;

    public StationLinesListener(NearByStationActivity activity, StationBean station) {
        this.activity = activity;
        this.station = station;
    }

    @Override
    public void onStationBean(final StationBean bean, String type) {
        CommonLogger.d(NearByStationActivity.TAG, "onStationBean " + bean);
        activity.mHandler.post(() -> show(bean));
    }

    private void show(StationBean bean) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.loadingBar.setVisibility(View.GONE);
        activity.refreshLayout.finishRefresh();
        if (bean == null) {
            activity.stationAdapter.setStations(null);
            activity.getFooterView().setVisibility(View.GONE);
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noDataView.setText(R.string.network_abnormal_try_again);
            return;
        }
        // The answer carries the lines as they run now; name and distance stay the nearby search's.
        station.lines = bean.lines;
        activity.noDataView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.getFooterView().setVisibility(View.VISIBLE);
        activity.stationAdapter.setStations(Collections.singletonList(station));
        // A lines dialog still open shows the new times too.
        activity.lineAdapter.setLines(station.lines);
    }
}
