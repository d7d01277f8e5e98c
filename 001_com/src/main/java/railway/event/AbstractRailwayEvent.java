/*
 * Base for railway events sent to the UI service's business callback. createEvent builds a
 * refresh, request or switch payload tagged with the ASSISTANT business type, subclasses fill in
 * its fields, and dispatch serializes it to JSON and hands it on. The availability checks gate
 * sending on the railway SDK being enabled and bound; the two move-in request types need it
 * enabled and the user logged in instead.
 */
package railway.event;

import android.text.TextUtils;

import train.sdk.api.BusinessCallback;

import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.event.data.EventData;
import com.dorrelix.trainsdk.event.data.RefreshEventData;
import com.dorrelix.trainsdk.event.data.RequestEventData;
import com.dorrelix.trainsdk.event.data.SwitchEventData;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.railway.ui.IRailwayUIService;

import log.AppLog;

import railway.RailwaySdk;

import account.AccountManager2;

import locator.ServiceLocator;

public abstract class AbstractRailwayEvent {

    /**
     * Drops the event with only a warning log when the UI service is not in the locator or has no
     * railway callback yet; nothing is queued for a later attempt.
     */
    public void dispatch(EventData event) {
        IRailwayUIService uiService = (IRailwayUIService) ServiceLocator.getInstance().get(IRailwayUIService.class);
        if (uiService == null) {
            AppLog.warn("AbstractRailwayEvent", "uiService is null,pls check operation switch");
            return;
        }
        BusinessCallback callback = uiService.getRailwayCallback();
        if (callback == null) {
            AppLog.warn("AbstractRailwayEvent", "railwayCallback is null,pls check registerDevConfigChange");
            return;
        }
        AppLog.debug("AbstractRailwayEvent", "begin transer event");
        callback.onBusinessEvent(BusinessType.ASSISTANT, GsonTool.toJson(event));
    }

    /**
     * True when either the SDK is disabled or not bound; both values are logged on every call, so
     * each check queries the SDK twice.
     */
    public boolean isUnavailable() {
        AppLog.debug("AbstractRailwayEvent", "isOnline:" + isOnline() + " isBind:" + isBound());
        return !isOnline()
                || !isBound();
    }

    /**
     * Move-in requests need login rather than a binding, so they can go out before the device is
     * bound; every other type uses the same test as isUnavailable.
     */
    public boolean isRequestBlocked(String str) {
        if (TextUtils.equals("event_movein_mirafen", str) || TextUtils.equals("event_movein_assistant", str)) {
            return !isOnline()
                    || !AccountManager2.getInstance().isLoggedIn();
        }
        return !isOnline()
                || !isBound();
    }

    public boolean isOnline() {
        return RailwaySdk.isRailwayEnabled();
    }

    public boolean isBound() {
        return RailwaySdk.isRailwayBind();
    }

    /**
     * Any other EventType value matches no case and returns null.
     */
    public EventData createEvent(EventType type) {
        EventData event = null;
        switch (type) {
            case EVENT_REFRESH:
                event = new RefreshEventData();
                event.setEventType(EventType.EVENT_REFRESH.toString());
                event.setBusinessType(BusinessType.ASSISTANT.toString());
                break;
            case EVENT_REQUEST:
                event = new RequestEventData();
                event.setEventType(EventType.EVENT_REQUEST.toString());
                event.setBusinessType(BusinessType.ASSISTANT.toString());
                break;
            case EVENT_SWITCH:
                event = new SwitchEventData();
                event.setEventType(EventType.EVENT_SWITCH.toString());
                event.setBusinessType(BusinessType.ASSISTANT.toString());
                break;
        }
        return event;
    }
}
