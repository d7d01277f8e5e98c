/*
 * An event that carries the wake event id and no data; deliveryImmediately goes to the Event
 * constructor unchanged.
 */
package com.vivo.aisdk.scenesys.model.event;

import com.vivo.aisdk.scenesys.base.Event;
import com.vivo.aisdk.scenesys.base.SceneSysConstant;

/**
 * 起床事件
 */
public class WakeEvent extends Event {

    public WakeEvent() {
    }

    public WakeEvent(boolean deliveryImmediately) {
        super(deliveryImmediately);
    }

    @Override
    public int getEventId() {
        return SceneSysConstant.EventId.WAKE_EVENT;
    }

    @Override
    public String getDataJson() {
        // No payload goes with this event.
        return null;
    }
}
