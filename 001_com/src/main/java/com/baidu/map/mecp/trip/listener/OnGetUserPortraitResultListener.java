package com.baidu.map.mecp.trip.listener;

/**
 * Answer of a user portrait query: status 0 with the portrait as the server sent it.
 */
public interface OnGetUserPortraitResultListener {

    void onGetUserPortraitResult(int status, String portrait);
}
