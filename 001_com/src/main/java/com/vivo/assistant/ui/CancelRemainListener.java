package com.vivo.assistant.ui;

import android.view.View;

/**
 * The cancel button of the nearby-station screen's arrival reminder bar: the bar and its tip go.
 */
public class CancelRemainListener implements View.OnClickListener {
    private final NearByStationActivity activity;

    public CancelRemainListener(NearByStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.arrivalRemainTips.setText(null);
        activity.nearbyRemainView.setVisibility(View.GONE);
    }
}
