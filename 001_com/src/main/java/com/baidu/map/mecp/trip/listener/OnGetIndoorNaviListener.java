package com.baidu.map.mecp.trip.listener;

/**
 * Whether a place supports IndoorNavi: status 0 with the answer, -1 when it could not be asked.
 */
public interface OnGetIndoorNaviListener {

    void onGetIsSupportIndoorNavi(int status, boolean isSupported);
}
