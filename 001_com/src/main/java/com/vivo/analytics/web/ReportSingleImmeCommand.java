/*
 * Reads one event from the page's JSON: event_id, start_time, duration and a params object whose
 * values are collected as strings. It is passed to VivoDataReport as an immediate single event
 * when the posted task runs.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.util.JsonUtil;
import com.vivo.analytics.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ReportSingleImmeCommand extends BaseReportCommand {
    private static final String TAG = "ReportSingleImmeCommand";

    /**
     * Left null by an empty parameter string, a null object or JSON lacking params.
     */
    private SingleEvent singleEvent;

    private ReportSingleImmeCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
        LogUtil.i(TAG,"ReportSingleImmeCommand() enter");
    }

    @Override
    public void doParser(JSONObject jsonObj) {
        if (jsonObj == null) return;

        String eventIdStr = JsonUtil.getString("event_id", jsonObj);
        String startTime = JsonUtil.getString("start_time", jsonObj);
        String duration = JsonUtil.getString("duration", jsonObj);

        Map<String, String> params = new HashMap<>();
        JSONObject jsonParams = JsonUtil.getJSONObject("params",jsonObj);
        // No event is created unless params is present. For example, "params":{"k":"v"} gives a
        // one-entry map, while leaving the key out keeps singleEvent null.
        Iterator<String> paramsKeys = jsonParams == null ? null : jsonParams.keys();
        if (paramsKeys != null) {
            while (paramsKeys.hasNext()) {
                String key = paramsKeys.next();
                params.put(key, JsonUtil.getString(key, jsonParams));
            }
            singleEvent = new SingleEvent(eventIdStr, startTime, duration, params);
        }
    }

    @Override
    public void doExcute() {
        // A null event is only logged as an error; it is not reported.
        if (singleEvent != null) {
            VivoDataReport.getInstance().onSingleImmediateEvent(singleEvent);
        } else {
            LogUtil.e(TAG, "doExcute(),mSingleData is null .....");
        }
    }
}
