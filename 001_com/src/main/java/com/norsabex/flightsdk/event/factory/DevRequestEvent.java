/*
 * Handles request events: when the JSON's event type is EVENT_REQUEST it starts a network data
 * sync through NorsabexSdk, labelled with the event's request type. Other events go to the handler
 * DevEventFactory supplies for EVENT_SWITCH.
 */
package com.norsabex.flightsdk.event.factory;

import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.common.GsonTool;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.event.data.EventData;
import com.norsabex.flightsdk.event.data.RequestEventData;
import com.norsabex.flightsdk.init.NorsabexSdk;

import java.util.Objects;

/**
 * @description: 请求事件处理
 */
public class DevRequestEvent extends DevAbstractEvent {
    @Override
    public boolean onIntercept(String eventData) {
        return Objects.equals(jsonToBean(eventData).getEventType(), EventType.EVENT_REQUEST.toString());
    }

    @Override
    public EventData jsonToBean(String eventData) {
        mEventData = GsonTool.fromJson(eventData, RequestEventData.class);
        return mEventData;
    }

    @Override
    public void onEvent(String eventData) {
        if (onIntercept(eventData)) {
            LogTool.d(TAG, "requestEvent handle eventData:" + eventData);
            // Fallback label for the sync when mEventData is not a RequestEventData.
            String from = "onEvent";
            if (mEventData != null && mEventData instanceof RequestEventData) {
                RequestEventData requestEventData = (RequestEventData) mEventData;
                from = requestEventData.getRequestType();
            }
            NorsabexSdk.syncNorsabexNetData(from);
        } else {
            LogTool.d(TAG, "requestEvent intercept eventData：" + eventData);
            // Like the other handlers, it replaces its next link each time before forwarding the
            // raw string.
            setNext(DevEventFactory.getDevEventByEventType(EventType.EVENT_SWITCH));
            super.onEvent(eventData);
        }
    }
}
