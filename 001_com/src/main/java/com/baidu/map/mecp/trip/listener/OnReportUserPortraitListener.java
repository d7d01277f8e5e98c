package com.baidu.map.mecp.trip.listener;

/**
 * Outcome of reporting the user portrait: status 0 when the server took it.
 */
public interface OnReportUserPortraitListener {

    void onReportUserPortraitResult(int status);
}
