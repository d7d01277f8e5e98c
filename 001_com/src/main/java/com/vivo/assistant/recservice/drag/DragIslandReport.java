/*
 * Sends drag-island telemetry events. reportDragIsland puts a fixed island style, the action text
 * and the result text into a map, stamps the event with the standard current time and passes it to
 * singleImmediateEvent. That method posts through the IBuryingPoint service.
 */
package com.vivo.assistant.recservice.drag;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import app.util3.Logger;

public class DragIslandReport {
    /**
     * Event id passed as the first argument of postSingleEvent for every drag-island report.
     */
    private static final String ID_DRAG_ISLAND = "053|10060";
    private static final String TAG = "DragIslandReport";

    public static void reportDragIsland(String action, String result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("island_style", "transmit");
        params.put("action", action);
        params.put("result", result);
        // Concatenating a number never yields empty text, so the System.currentTimeMillis fallback
        // in singleImmediateEvent does not apply to this caller.
        String commit_time = "" + TimeManager.getStandardCurrentTime();
        singleImmediateEvent(ID_DRAG_ISLAND, commit_time, "", params);
        Logger.debug(TAG, "reportDragIsland, params = " + params);
    }

    /**
     * Posts only when UiAuthUtils.isGuideAgreed returns true. Every exception is logged and
     * swallowed, so a reporting failure never reaches the caller.
     */
    private static void singleImmediateEvent(@NonNull String executed, String type, @Nullable String is_push, @NonNull Map<String, String> params) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                Logger.debug(TAG, "no permission--->return");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                type = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(executed, type, params);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "singleImmediateEvent, e = ", e);
        }
    }
}
