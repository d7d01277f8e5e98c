package com.baidu.mapcom.map.track;

import com.baidu.mapcom.model.LatLng;

/**
 * Progress of a trace animation: percent done, the current head position, and the end.
 */
public interface TraceAnimationListener {

    void onTraceAnimationUpdate(int percent);

    void onTraceUpdatePosition(LatLng position);

    void onTraceAnimationFinish();
}
