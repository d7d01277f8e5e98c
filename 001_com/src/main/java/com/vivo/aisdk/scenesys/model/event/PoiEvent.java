/*
 * Event subclass whose event id is 400 and whose getDataJson always returns null.
 */
package com.vivo.aisdk.scenesys.model.event;

import com.vivo.aisdk.scenesys.base.Event;

/**
 * POI事件
 */
public class PoiEvent extends Event {

    @Override
    public int getEventId() {
        return 400;
    }

    @Override
    public String getDataJson() {
        return null;
    }

}
