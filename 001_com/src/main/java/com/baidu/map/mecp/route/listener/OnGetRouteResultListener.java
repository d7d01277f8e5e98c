package com.baidu.map.mecp.route.listener;

import com.baidu.map.mecp.route.model.TrafficFeedInfo;

import java.util.List;

/**
 * Answers of the real-time bus and traffic feed queries; status 0 on success.
 */
public interface OnGetRouteResultListener {

    void onGetRealTimeBusResult(int status, int cacheDuration);

    void onRealTimeBusArrivalResult(int status, int arrivalSeconds);

    void onGetTrafficFeedsResult(int status, List<TrafficFeedInfo> feeds);
}
