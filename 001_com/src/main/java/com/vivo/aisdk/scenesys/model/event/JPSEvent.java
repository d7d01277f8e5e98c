/*
 * Event subclass that reports event id 1 and a null JSON payload; the boolean constructor passes
 * deliveryImmediately on to the Event base class.
 */
package com.vivo.aisdk.scenesys.model.event;

import com.vivo.aisdk.scenesys.base.Event;

/**
 * JPS事件
 */
public class JPSEvent extends Event {

    public JPSEvent() {
    }

    public JPSEvent(boolean deliveryImmediately) {
        super(deliveryImmediately);
    }

    @Override
    public int getEventId() {
        return 1;
    }

    @Override
    public String getDataJson() {
        return null;
    }
}
