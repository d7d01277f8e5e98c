package com.baidu.map.mecp.trip.listener;

/**
 * Whether a place supports IndoorMapPoi: status 0 with the answer, -1 when it could not be asked.
 */
public interface OnGetIndoorMapPoiListener {

    void onGetIsSupportIndoorMapPoi(int status, boolean isSupported);
}
