package com.vivo.assistant.ui;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.vivo.assistant.R;

/**
 * Takes the phone's last located position as the picked point and looks its address up. Before
 * the first fix there is nothing to take.
 */
class MyLocationClickListener implements View.OnClickListener {
    private final LocationActivity activity;

    MyLocationClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.locationData == null) {
            Toast.makeText(activity, R.string.toast_notify_not_have_result, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.resultLat = activity.locationData.latitude;
        activity.resultLon = activity.locationData.longitude;
        activity.resultLatLng = new LatLng(activity.resultLat, activity.resultLon);
        activity.hasReverseResult = false;
        activity.moveMapTo(activity.resultLat, activity.resultLon);
        activity.refreshAddress();
    }
}
