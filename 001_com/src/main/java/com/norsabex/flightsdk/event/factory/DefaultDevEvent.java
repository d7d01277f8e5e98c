/*
 * Last handler of the event chain: it accepts every event without parsing it and only logs that no
 * specific handler took it.
 */
package com.norsabex.flightsdk.event.factory;

import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.event.data.EventData;

/**
 * @description: 默认拦截器，当全部不满足由他来处理
 */
public class DefaultDevEvent extends DevAbstractEvent{
    public static final String TAG = "DefaultDevEvent";

    @Override
    public boolean onIntercept(String eventData) {
        return true;
    }

    @Override
    public EventData jsonToBean(String eventData) {
        return null;
    }

    @Override
    public void onEvent(String eventData) {
        // Forwards first to any next handler set on it, then logs; onIntercept always returns
        // true, so the log always runs.
        super.onEvent(eventData);
        if (onIntercept(eventData)) {
            LogTool.d(TAG,"the event don't have class to handle");
        }
    }
}
