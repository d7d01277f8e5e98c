/*
 * Sends flight-module analytics events only after the isGuideAgreed check passes. reportClick
 * fills page, btn and info into a map and sends event 00151|053 through reportSingleDelayEvent.
 * Both senders look up the app context and IBuryingPoint from SdkServiceRegistry on every call
 * instead of caching them.
 */
package flight6;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;
import app.util3.Logger;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.HashMap;
import java.util.Map;

public class FlightReporter {
    /**
     * flayer is stored under btn and btntag under info. A null or empty btntag becomes "", so the
     * info key is always present.
     */
    public static void reportClick(String page, String flayer, String btntag) {
        HashMap<String, String> params = new HashMap();
        params.put("page", page);
        params.put("btn", flayer);
        if (!TextUtils.isEmpty(btntag)) {
            params.put("info", btntag);
        } else {
            params.put("info", "");
        }
        Logger.debug("reportClickLevelTwo", "params = " + params.toString());
        // A timestamp is always passed here, so the empty-timestamp fallback downstream never
        // triggers for clicks.
        reportSingleDelayEvent("00151|053", String.valueOf(System.currentTimeMillis()), null, params);
    }

    /**
     * The event is posted only when isGuideAgreed returns true for the app context; otherwise it
     * is logged and dropped. An empty timestamp becomes the current millis. Every exception is
     * logged and swallowed, so reporting never fails the caller.
     */
    public static void reportSingleDelayEvent(@NonNull String eventId, String timeStamp, @Nullable String sessionId, @NonNull Map<String, String> params) {
        try {
            if (UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                if (TextUtils.isEmpty(timeStamp)) {
                    timeStamp = String.valueOf(System.currentTimeMillis());
                }
                SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(eventId, timeStamp, params);
                return;
            }
            Logger.debug("FlightModule--FlightBaseDataReport", "no permission--->return");
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightModule--FlightBaseDataReport", "singleDelayEvent, e = ", e);
        }
    }

    /**
     * Has the same gate, timestamp default, postSingleEvent call and exception handling as
     * reportSingleDelayEvent. Only the logged error text differs.
     */
    public static void reportSingleImmediateEvent(@NonNull String eventId, String timeStamp, @NonNull Map<String, String> params) {
        try {
            if (UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                // A null or empty timestamp is replaced by the current millis just before posting.
                if (TextUtils.isEmpty(timeStamp)) {
                    timeStamp = String.valueOf(System.currentTimeMillis());
                }
                SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(eventId, timeStamp, params);
                return;
            }
            Logger.debug("FlightModule--FlightBaseDataReport", "no permission--->return");
        } catch (Exception e) {
            Logger.errorWithThrowable("FlightModule--FlightBaseDataReport", "singleImmediateEvent, e = ", e);
        }
    }
}
