/*
 * Builds a TraceEvent from the page's JSON: event_id, integer event_type, a params map, optional
 * preparams stored as pierce params, and the isIntercept flag. When the posted task runs, it
 * passes the event to VivoDataReport.onTraceDelayEvent.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.analytics.util.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc:上报trace事件
 */
public class ReportTraceCommand extends BaseReportCommand {

    protected TraceEvent traceEvent;

    public ReportTraceCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
    }

    @Override
    public void doParser(JSONObject jsonObject) {
        String eventId = JsonUtil.getString("event_id",jsonObject);
        int eventType = JsonUtil.getInt("event_type",jsonObject);

        // Either map is null when its key is missing. params goes to TraceEvent as it is, but
        // preparams is applied only when it has at least one entry, so both {} and a missing key
        // leave pierce params unset.
        Map<String, String> params = parseParams(jsonObject, "params");
        Map<String, String> preParams = parseParams(jsonObject, "preparams");
        traceEvent = new TraceEvent(eventId, eventType, params);
        if (null != preParams && preParams.size() > 0) {
            traceEvent.setPierceParams(preParams);
        }

        boolean isIntercept = JsonUtil.getBoolean("isIntercept",jsonObject);
        traceEvent.setInterceptPierce(isIntercept);
    }

    /**
     * Returns null when the object is missing. Otherwise it returns a new map of every key, each
     * value read through JsonUtil.getString, so an empty object gives an empty map rather than
     * null.
     */
    private static Map<String, String> parseParams(JSONObject jsonObject, String key) {
        JSONObject params = JsonUtil.getJSONObject(key,jsonObject);
        if (params != null) {
            Iterator<String> keys = params.keys();
            if (keys == null) {
                return null;
            }
            Map<String, String> paramsMap = new HashMap<>();
            while (keys.hasNext()) {
                String name = keys.next();
                paramsMap.put(name, JsonUtil.getString(name,params));
            }
            return paramsMap;
        }
        return null;
    }

    @Override
    public void doExcute() {
        // traceEvent is set only by doParser, which runs only when parse received a non-empty
        // string.
        VivoDataReport.getInstance().onTraceDelayEvent(traceEvent);
    }
}
