/*
 * Adapts the IBuryingPoint service to a DataReporter built from the context given at construction.
 * Single events are sent either delayed or immediate as a SingleEvent. A blank timestamp is
 * replaced by the current time in milliseconds, null params by an empty map, and the event type is
 * fixed at "0" on every public path. Jump reports go out immediately as a TraceEvent and are then
 * logged. Exceptions from reporting and webview registration are caught and logged rather than
 * thrown.
 */
package com.vivo.assistant.sdkimp.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;

import report.DataReporter;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

@SDKServiceInit
class BuryingPoint implements IBuryingPoint {

    private static String TAG = "BuryingPoint";
    /**
     * Created once in the constructor and shared by every call; SDKInitHelp registers this class
     * with a context in its onCreate step.
     */
    private DataReporter dataReport;

    public BuryingPoint(Context context) {
        dataReport = new DataReporter(context);
    }

    /**
     * Joins entries as key=value with a comma after each, in map iteration order; for {a=1, b=2}
     * it gives "a=1,b=2,", an empty map gives "" and null gives "null".
     */
    private String getMapToString(Map<String, String> map) {
        if (map == null) {
            return "null";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuilder.append(entry.getKey() + "=" + entry.getValue());
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }

    private void printLog(TraceEvent traceEvent) {
        String log = "null";
        String params = "null";
        if (traceEvent != null) {
            log = traceEvent.toString();
            if (traceEvent.getParams() != null) {
                params = getMapToString(traceEvent.getParams());
            }
        }
        JoviLog.debug(TAG, "singleImmediateEventMap:" + log + " params={" + params + "}");
    }

    private void singleDelayEvent(String eventId, String timeStamp, String eventType, Map<String, String> params) {
        try {
            // Only the three-argument overloads can reach this with an empty value, since the
            // two-argument ones pass the current time.
            if (TextUtils.isEmpty(timeStamp)) {
                timeStamp = String.valueOf(System.currentTimeMillis());
            }
            if (params == null) {
                params = new HashMap<>();
            }
            // Appending "" turns a null eventType into the string "null"; the timestamp is already
            // non-empty by this point.
            SingleEvent event = new SingleEvent(eventId, timeStamp + "", eventType + "", params);
            dataReport.reportDelayEvent(event);
        } catch (Exception e) {
            JoviLog.infoWithThrowable(TAG, "singleDelayEvent, e = ", e);
        }
    }

    private void singleImmediateEvent(String eventId, String timeStamp, String eventType, Map<String, String> params) {
        try {
            if (TextUtils.isEmpty(timeStamp)) {
                timeStamp = String.valueOf(System.currentTimeMillis());
            }
            if (params == null) {
                params = new HashMap<>();
            }
            SingleEvent event = new SingleEvent(eventId, timeStamp + "", eventType + "", params);
            dataReport.reportImmediateEvent(event);
        } catch (Exception e) {
            JoviLog.infoWithThrowable(TAG, "singleImmediateEvent, e = ", e);
        }
    }

    private void traceImmediateEvent(TraceEvent traceEvent) {
        try {
            dataReport.reportTraceEvent(traceEvent);
            // Runs only after reportTraceEvent returns, so a failed report is not logged here.
            printLog(traceEvent);
        } catch (Exception e) {
            JoviLog.infoWithThrowable(TAG, "traceImmediateEvent, e = ", e);
        }
    }

    @Override
    public void postDelayEvent(String eventId, String timeStamp, Map<String, String> params) {
        // Every delayed event sent from here has the type string "0".
        singleDelayEvent(eventId, timeStamp, "0", params);
    }

    @Override
    public void postDelayEvent(String eventId, Map<String, String> params) {
        postDelayEvent(eventId, String.valueOf(System.currentTimeMillis()), params);
    }

    @Override
    public void postSingleEvent(String eventId, String timeStamp, Map<String, String> params) {
        singleImmediateEvent(eventId, timeStamp, "0", params);
    }

    @Override
    public void postSingleEvent(String eventId, Map<String, String> params) {
        postSingleEvent(eventId, String.valueOf(System.currentTimeMillis()), params);
    }

    @Override
    public void registerWebView(View webView) {
        try {
            dataReport.registerWebView(webView);
        } catch (Exception e) {
            JoviLog.infoWithThrowable(TAG, "registerWebView, e = ", e);
        }
    }

    @Override
    public void reportJump(String eventId, Map<String, String> params) {
        // A null map becomes empty, so TraceEvent always gets a non-null map.
        if (params == null) {
            params = new HashMap<>();
        }
        traceImmediateEvent(new TraceEvent(eventId, params));
    }

    /**
     * 打开或者关闭上报策略
     */
    @Override
    public void enableReport(boolean logStatus, boolean isClose) {
        // Passes both flags to setReportEnabled unchanged; SDKImpApplication calls this with false
        // first and the combined authorized-and-open flag second.
        dataReport.setReportEnabled(logStatus, isClose);
    }
}
