/*
 * Handles refresh events: it parses the JSON as RefreshEventData, and when the event type is
 * EVENT_REFRESH it refreshes the SDK UI for any of the seven RefreshType codes. Events of any
 * other type are passed to the handler DevEventFactory supplies for EVENT_REQUEST.
 */
package com.norsabex.flightsdk.event.factory;

import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.common.GsonTool;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.event.data.EventData;
import com.norsabex.flightsdk.event.data.RefreshEventData;
import com.norsabex.flightsdk.event.protocol.RefreshType;
import com.norsabex.flightsdk.init.NorsabexSdk;

import java.util.Objects;

public class DevRefreshEvent extends DevAbstractEvent {
    @Override
    public boolean onIntercept(String eventData) {
        // Parsing here also sets mEventData, which onEvent casts right after this call, so this
        // check must run before that cast.
        return Objects.equals(jsonToBean(eventData).getEventType(), EventType.EVENT_REFRESH.toString());
    }

    @Override
    public EventData jsonToBean(String eventData) {
        mEventData  = GsonTool.fromJson(eventData, RefreshEventData.class);
        return mEventData;
    }

    @Override
    public void onEvent(String eventData) {
        if (onIntercept(eventData)){
            RefreshEventData refreshEventData = (RefreshEventData) mEventData;
            LogTool.d(TAG ,"refreshEvent handle,requestType:"+ refreshEventData.getRefreshType()+",eventData:" + eventData);
            // All seven codes share one action: for example refreshType 7 calls
            // NorsabexSdk.refreshUI(), while 0 or 8 does nothing.
            switch (refreshEventData.getRefreshType()){
                case RefreshType.EVENT_TIMEZONE_CHANGE:
                case RefreshType.EVENT_TIME_CHANGE:
                case RefreshType.EVENT_NORSABEX_APP_STATE:
                case RefreshType.EVENT_LOCATION_CHANGE:
                case RefreshType.EVENT_SCREEN_CHANGE:
                case RefreshType.EVENT_NIGHT_SCREEN_CHANGE:
                case RefreshType.EVENT_JIJIAN_MODE_CHANGE:
                    NorsabexSdk.refreshUI();
                    break;
                default:
                    break;
            }
        }else {
            LogTool.d(TAG ,"refreshEvent intercept eventData:"+eventData);
            // The next link is reset on every non-matching event before forwarding.
            setNext(DevEventFactory.getDevEventByEventType(EventType.EVENT_REQUEST));
            super.onEvent(eventData);
        }
    }
}
