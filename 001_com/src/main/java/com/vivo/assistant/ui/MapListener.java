package com.vivo.assistant.ui;

/**
 * The sport detail page's map listener: once the map has loaded, the record is asked for (again,
 * if the first load has not come back or failed), so its route can be drawn on it.
 */
class MapListener implements SportMapListener {
    private final SportsDetailActivity activity;

    MapListener(SportsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        if (!activity.isFinishing() && activity.controller != null) {
            activity.controller.onResume();
        }
    }
}
