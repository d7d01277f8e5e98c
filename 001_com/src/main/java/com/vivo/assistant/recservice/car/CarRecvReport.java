/*
 * Builds analytics events for car receive service activity and posts them through the registry's
 * burying-point service, gated on guide agreement.
 */
package com.vivo.assistant.recservice.car;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;

import app.log3.JoviLog;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

public class CarRecvReport {
    /**
     * Event id under which every car receive report is posted.
     */
    private static final String ID_DRAG_ISLAND = "053|10061";
    private static final String TAG = "CarRecvReport";

    /**
     * Puts the fixed business_style and the three given strings into the params, then stamps the
     * event with TimeManager's standard current time and an empty label.
     */
    public static void reportCarRecv(String requestId, String action, String result) {
        HashMap hashMap = new HashMap();
        hashMap.put("business_style", "car_recv_service");
        hashMap.put("request_id", requestId);
        hashMap.put("action", action);
        hashMap.put("result", result);
        singleImmediateEvent(ID_DRAG_ISLAND, "" + TimeManager.getStandardCurrentTime(), "", hashMap);
        // This log runs whether or not the event was actually posted.
        JoviLog.debug(TAG, "reportCarRecv, params = " + hashMap);
    }

    /**
     * Events are posted only when the isGuideAgreed check passes. An empty time falls back to
     * the device clock. Any exception is logged and not rethrown.
     */
    private static void singleImmediateEvent(@NonNull String eventId, String time, @Nullable String label, @NonNull Map<String, String> map) {
        try {
            // Without guide agreement, nothing is posted and only "no permission" is logged.
            if (UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                if (TextUtils.isEmpty(time)) {
                    time = String.valueOf(System.currentTimeMillis());
                }
                SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(eventId, time, map);
                return;
            }
            JoviLog.debug(TAG, "no permission--->return");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "singleImmediateEvent, e = ", e);
        }
    }
}
