/*
 * Reads one event from the page's JSON: event_id, start_time, duration and a params object whose
 * values are gathered as strings. When the task posted by the base class runs, the event goes to
 * VivoDataReport as a delayed single event.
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

public class ReportSingleDelayCommand extends BaseReportCommand {
    private static final String TAG = "ReportSingleDelayCommand";

    /**
     * Stays null when parse got an empty string, a null object or JSON without a params object.
     */
    private SingleEvent singleEvent;

    private ReportSingleDelayCommand(final Context context, final OnCommandExcuteCallback callback) {
        super(context, callback);
        LogUtil.i(TAG,"ReportSingleDelayCommand() enter");
    }

    @Override
    public void doParser(final JSONObject jsonObj) {
        if (jsonObj == null) return;

        String eventIdStr = JsonUtil.getString("event_id", jsonObj);
        String startTime = JsonUtil.getString("start_time", jsonObj);
        String duration = JsonUtil.getString("duration", jsonObj);

        Map<String, String> params = new HashMap<>();
        JSONObject jsonParams = JsonUtil.getJSONObject("params",jsonObj);
        // A missing params object means no event is built even when event_id is present. For
        // example, {"event_id":"e1"} alone leaves singleEvent null, while "params":{} builds an
        // event with an empty map.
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
        // Reports only when doParser built an event; otherwise it logs an error and nothing is
        // sent.
        if (singleEvent != null) {
            VivoDataReport.getInstance().onSingleDelayEvent(singleEvent);
        } else {
            LogUtil.e(TAG, "doExcute(),mSingleData is null .....");
        }
    }
}
