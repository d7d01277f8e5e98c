/*
 * Base for sending assistant events to the railway SDK. createEventData builds a typed event
 * stamped with its event type and the ASSISTANT business type, and subclasses fill in the details.
 * dispatchEvent then serializes the event to JSON and hands it to the operation callback held by
 * the UI service in ServiceRegistry. The availability checks ask SydeToSdk whether the SDK is
 * enabled and bound, so subclasses can drop events early.
 */
package railway2;

import app.util3.Logger;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.sydeto.ui.ISydeToUIService;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.event.data.EventData;
import com.vivo.railwaysdk.event.data.RefreshEventData;
import com.vivo.railwaysdk.event.data.RequestEventData;
import com.vivo.railwaysdk.event.data.SwitchEventData;

import datacallback.RailwayOperationListener;

import railway.sdk.SydeToSdk;
import railway.service.ServiceRegistry;

public abstract class AbstractSydeToEvent {
    /**
     * The UI service and its callback are both looked up on every call. If either is missing, the
     * event is logged and dropped, and no error reaches the caller.
     */
    public void dispatchEvent(EventData eventData) {
        ISydeToUIService uiService = (ISydeToUIService) ServiceRegistry.getInstance().get(ISydeToUIService.class);
        if (uiService == null) {
            Logger.warn("AbstractSydeToEvent", "uiService is null,pls check operation switch");
            return;
        }
        RailwayOperationListener railwayCallback = uiService.getRailwayCallback();
        if (railwayCallback == null) {
            Logger.warn("AbstractSydeToEvent", "railwayCallback is null,pls check registerDevConfigChange");
            return;
        }
        Logger.debug("AbstractSydeToEvent", "begin transer event");
        railwayCallback.onOperation(BusinessType.ASSISTANT, GsonTool.toJson(eventData));
    }

    public boolean isBound() {
        return SydeToSdk.isSydeToBound();
    }

    public boolean isUnavailable() {
        Logger.debug("AbstractSydeToEvent", "isOnline:" + isOnline() + " isBind:" + isBound());
        // True when either check fails, so only an enabled and bound SDK counts as available.
        if (!isOnline() || !isBound()) {
            return true;
        }
        return false;
    }

    public boolean isOnline() {
        return SydeToSdk.isSydeToEnabled();
    }

    /**
     * Subclasses cast the result to the concrete class for the requested type, so each case must
     * keep returning its matching subclass. Unknown types give null.
     */
    public EventData createEventData(EventType eventType) {
        EventData eventData;
        switch (eventType) {
            case EVENT_REQUEST:
                eventData = new RequestEventData();
                eventData.setEventType(EventType.EVENT_REQUEST.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                return eventData;
            case EVENT_REFRESH:
                eventData = new RefreshEventData();
                eventData.setEventType(EventType.EVENT_REFRESH.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                return eventData;
            case EVENT_SWITCH:
                eventData = new SwitchEventData();
                eventData.setEventType(EventType.EVENT_SWITCH.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                return eventData;
            default:
                return null;
        }
    }
}
