/*
 * Builds event payloads of three kinds and forwards them, serialized to JSON with GsonTool, to the
 * callback held by the IUIService from NorsabexServiceManager. Subclasses first call
 * shouldIntercept. Then buildEvent returns a typed EventData with its event and business type set,
 * the subclass fills in the fields for that kind, and dispatchEvent sends it. Dispatch drops the
 * event, logging only a warning, when either the service or its callback is absent.
 */
package norsabex.event;

import com.norsabex.flightsdk.business.api.INorsabexCallback;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.event.data.EventData;
import com.norsabex.flightsdk.event.data.RefreshEventData;
import com.norsabex.flightsdk.event.data.RequestEventData;
import com.norsabex.flightsdk.event.data.SwitchEventData;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.norsabex.ui.IUIService;

import app.log3.JoviLog;
import app.service4.NorsabexServiceManager;
import account.AccountManager2;

/**
 * Base for events passed to the Norsabex SDK callback as JSON.
 */
public abstract class BaseNorsabexEvent {
    private static final String TAG = "AbstractUmtripEvent";

    /**
     * 发送事件
     *
     * @param eventData 事件信息
     */
    public void dispatchEvent(EventData eventData) {
        // The service is looked up again on every dispatch rather than kept in a field.
        IUIService uiService = (IUIService) NorsabexServiceManager.getInstance()
                .getService(IUIService.class);
        if(uiService != null){
            INorsabexCallback callback = uiService.getNorsabexCallback();
            if (callback == null) {
                JoviLog.warn(TAG, "norsabexCallback is null,pls check registerDevConfigChange");
                return;
            }
            JoviLog.debug(TAG, "begin transer event");
            // The business type is passed to the callback as an argument and is also carried
            // inside the JSON payload.
            callback.onEvent(BusinessType.ASSISTANT, GsonTool.toJson(eventData));
        }else {
            JoviLog.warn(TAG, "uiService is null,pls check operation switch");
        }

    }

    /**
     * 是否已绑定
     */
    public boolean isBound() {
        return NorsabexSdk.isNorsabexBind();
    }

    /**
     * 拦截
     */
    public boolean shouldIntercept() {
        JoviLog.debug(TAG, "isOnline:" + isEnabled() + "" + " isBind:" + isBound());
        // Either failed check intercepts the event. For example, enabled but not bound gives !true
        // || !false = true.
        return !isEnabled() || !isBound();
    }

    /**
     * 是否在线
     */
    public boolean isEnabled() {
        return NorsabexSdk.isNorsabexEnabled();
    }

    /**
     * 构造对应事件
     */
    public EventData buildEvent(EventType eventTye, String requestType) {
        // Returns null for any EventType other than the three cases below. The requestType
        // argument is read only for EVENT_REQUEST.
        EventData eventData = null;
        switch (eventTye) {
            case EVENT_REFRESH:
                eventData = new RefreshEventData();
                eventData.setEventType(EventType.EVENT_REFRESH.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                break;
            case EVENT_SWITCH:
                eventData = new SwitchEventData();
                eventData.setEventType(EventType.EVENT_SWITCH.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                break;
            case EVENT_REQUEST:
                // For requests, the requestType string is copied in as given, and the account open
                // id is used as the request id.
                eventData = new RequestEventData();
                eventData.setEventType(EventType.EVENT_REQUEST.toString());
                eventData.setBusinessType(BusinessType.ASSISTANT.toString());
                ((RequestEventData) eventData).setRequestType(requestType);
                ((RequestEventData) eventData).setRequestId(AccountManager2.getInstance().getOpenId());
                break;
        }
        return eventData;
    }
}
