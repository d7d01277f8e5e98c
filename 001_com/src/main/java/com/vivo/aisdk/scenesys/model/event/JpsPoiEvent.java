/*
 * Event subclass that always reports event id 2 and a null JSON payload.
 */
package com.vivo.aisdk.scenesys.model.event;

import com.vivo.aisdk.scenesys.base.Event;

/**
 * JPS POI事件
 */
public class JpsPoiEvent extends Event {
    @Override
    public int getEventId() {
        return 2;
    }

    @Override
    public String getDataJson() {
        return null;
    }
}
