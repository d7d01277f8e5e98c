package com.vivo.assistant.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;

/**
 * A chosen suggestion becomes the picked point: texts and points are kept aligned by index, so
 * the row's position finds its point.
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    private final LocationActivity activity;

    SuggestionItemClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.suggestionPoints == null || position < 0 || position >= activity.suggestionPoints.size()) {
            return;
        }
        LatLng point = activity.suggestionPoints.get(position);
        activity.resultLatLng = point;
        activity.resultLat = point.latitude;
        activity.resultLon = point.longitude;
        activity.hasResult = true;
        activity.moveMapTo(point.latitude, point.longitude);
        activity.moveCursorToEnd();
        activity.submitView.setEnabled(true);
    }
}
