package com.baidu.map.mecp.trip.listener;

/**
 * Whether a place supports IndoorDirection: status 0 with the answer, -1 when it could not be asked.
 */
public interface OnGetIndoorDirectionListener {

    void onGetIsSupportIndoorDirection(int status, boolean isSupported);
}
