package com.baidu.mapcomplatform.comapi.map.trackinner;

import com.baidu.mapcom.map.track.TraceOverlay;

/**
 * How a trace overlay tells its manager that it changed, was removed or cleared.
 */
public interface TraceOverlayListener {

    void onOverlayRemove(TraceOverlay overlay);

    void onOverlayUpdate(TraceOverlay overlay);

    void onOverlayClear(TraceOverlay overlay);
}
