package com.vivo.assistant.ui;

import android.support.compat.R;
import android.widget.Toast;

import com.vivo.assistant.services.scene.sport.SportsDetailController;

import java.util.ArrayList;

/**
 * Takes what SportsDetailController loads to the sport detail page: the figures to its views, the
 * route to its map. Called on the main thread.
 */
public class SportsDetailControllerCallback {
    private final SportsDetailActivity activity;

    public SportsDetailControllerCallback(SportsDetailActivity activity) {
        this.activity = activity;
    }

    public void onDetailLoaded(SportsDetailController.SportsDetailBean bean) {
        if (!activity.isFinishing()) {
            activity.showDetail(bean);
        }
    }

    public void onTrackLoaded(ArrayList<SportsDetailController.SportsTrackBean> points) {
        if (!activity.isFinishing() && activity.mapView != null) {
            activity.mapView.setGPSPoint(points);
        }
    }

    /** The record could not be loaded (no network, no account, no such record). */
    public void onLoadFailed() {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.network_abnormal_try_again, Toast.LENGTH_SHORT).show();
        }
    }
}
