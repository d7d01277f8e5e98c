package com.vivo.assistant.ui;

import android.content.Intent;
import android.view.View;

import com.vivo.common.log.CommonLogger;

import app.transit.LbsUtils;

/**
 * Saves the picked point and the address text as home (100) or company (101), under the keys
 * LocationActivity reads them back from, tells the commute places of the change and returns the
 * address to the caller. Any other type saves nothing.
 */
class SubmitClickListener implements View.OnClickListener {
    private final LocationActivity activity;

    SubmitClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String address = activity.searchInput.getText().toString();
        double lat = activity.resultLat;
        double lon = activity.resultLon;
        Intent intent = new Intent();
        intent.putExtra("home", address);
        if (activity.addressType == 100) {
            activity.prefsEditor.putString("home_lat", String.valueOf(lat));
            activity.prefsEditor.putString("home_lon", String.valueOf(lon));
            activity.prefsEditor.putString("home_string", address);
            activity.prefsEditor.apply();
            LbsUtils.setHomeLocation(lat, lon);
            activity.setResult(100, intent);
        } else if (activity.addressType == 101) {
            activity.prefsEditor.putString("company_lat", String.valueOf(lat));
            activity.prefsEditor.putString("company_lon", String.valueOf(lon));
            activity.prefsEditor.putString("company_string", address);
            activity.prefsEditor.apply();
            LbsUtils.setOfficeLocation(lat, lon);
            activity.setResult(101, intent);
        }
        CommonLogger.d("LocationActivity", "submit type=" + activity.addressType + " lat=" + lat + " lon=" + lon);
        activity.finish();
    }
}
