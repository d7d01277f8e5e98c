/*
 * Helpers for triggering flight cards: a distance test against an airport location, and stamping
 * of a card's triggered time. The time is set on the card and persisted through TriggerTimeCache
 * under the card's key.
 */
package app.card6;

import android.content.Context;
import android.location.Location;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.ui.ICardBean;

import log.AppLog;
import app.log3.TriggerTimeCache;
import app.service2.SdkServiceRegistry;

public class FlightTriggerSortUtils {
    /**
     * Distance comes from GeoUtils.getDistance in whatever unit it returns, so nearDistance must
     * use the same unit; a distance equal to nearDistance counts as near. location must be
     * non-null.
     */
    public static boolean isNearAirport(Location location, double airportLon, double airportLat, int nearDistance) {
        double distance = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), airportLon, airportLat);
        AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, isNearAirport: distance = " + distance);
        if (distance > nearDistance) {
            AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, isNearAirport: false");
            return false;
        }
        AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, isNearAirport: true");
        return true;
    }

    /**
     * triggeredType is only written to the logs and does not affect the result.
     */
    public static void setOrUpdateTriggeredTime(int triggeredType, ICardBean iCardBean, boolean isTriggered) {
        if (iCardBean == null) {
            return;
        }

        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (appContext != null) {
            // A trigger always restamps the card with the current time, even if it already had an
            // earlier time.
            if (isTriggered) {
                long currentTimeMillis = System.currentTimeMillis();
                iCardBean.setTriggeredTime(currentTimeMillis);
                TriggerTimeCache.getInstance(appContext).saveTriggerTime(iCardBean.getKey(), currentTimeMillis);
                AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, setOrUpdateTriggeredTimeIfNeeded: set key = " + iCardBean.getKey() + ", triggeredTime = " + CalendarUtil.formatTimeMillis(currentTimeMillis) + ", status = " + triggeredType + ", triggered = " + isTriggered);
            } else {
                long triggeredTime = iCardBean.getTriggeredTime();
                // An untriggered card keeps an existing positive time, which is set again
                // unchanged and not saved again. Only a card with a time of 0 or below is stamped
                // with now and persisted.
                if (triggeredTime > 0) {
                    iCardBean.setTriggeredTime(triggeredTime);
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    iCardBean.setTriggeredTime(currentTimeMillis);
                    TriggerTimeCache.getInstance(appContext).saveTriggerTime(iCardBean.getKey(), currentTimeMillis);
                    AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, setOrUpdateTriggeredTimeIfNeeded: set key = " + iCardBean.getKey() + ", triggeredTime = " + CalendarUtil.formatTimeMillis(currentTimeMillis) + ", status = " + triggeredType + ", triggered = " + isTriggered);
                }
            }
        } else {
            // Without an app context the card's triggered time is left untouched.
            AppLog.debug("FlightModule--FlightTriggerSortUtils", "CardTriggeredData, setOrUpdateTriggeredTimeIfNeeded: context is null, status = " + triggeredType);
        }
    }
}
