package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

/**
 * Follows the address box. An empty box has nothing to submit. Typed text is looked up in the
 * current city while no reverse geocode has filled the address in (the stand-in map SDK offers
 * no suggestion search); the answer arrives in LocationActivity.onGetGeoCodeResult.
 */
class SearchTextWatcher implements TextWatcher {
    private final LocationActivity activity;

    SearchTextWatcher(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.submitView.setEnabled(false);
            return;
        }
        if (!activity.hasReverseResult && activity.geoCoder != null) {
            activity.geoCoder.geocode(new GeoCodeOption().city(activity.currentCityName).address(s.toString()));
        }
    }
}
