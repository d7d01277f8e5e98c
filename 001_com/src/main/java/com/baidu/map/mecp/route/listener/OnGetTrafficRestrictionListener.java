package com.baidu.map.mecp.route.listener;

import com.baidu.map.mecp.route.model.TrafficRestrictionInfo;

import java.util.List;

/**
 * Answer of a driving restriction query: errCode 0 on success, the restrictions that hit the
 * plate on the route, and all restrictions along it. Both lists are empty, never null.
 */
public interface OnGetTrafficRestrictionListener {

    void onGetTrafficRestrictionResult(int errCode, List<TrafficRestrictionInfo> hitRestrictionList,
            List<TrafficRestrictionInfo> restrictionList);
}
