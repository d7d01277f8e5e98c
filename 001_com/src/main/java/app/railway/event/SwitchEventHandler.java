/*
 * Third link of the chain: it parses the event JSON as switch data and, when its type string
 * matches EVENT_SWITCH, records the switch value and applies its side effects. These include
 * syncing a global setting, notifying the registered RailwayHost, clearing railway data or
 * refreshing the background sync state. Other events fall through to the default handler. The
 * context field comes from the assistant business wrapper, and because the factory reuses this
 * instance, it keeps its last non-null value across events.
 */
package app.railway.event;

import android.content.Context;
import android.provider.Settings;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.controller.RailwayController;
import app.railway.helper.InstanceRegistry;
import app.util5.JsonUtil2;
import app.util5.Logger;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.connect.RailwayHost;
import com.dorrelix.trainsdk.event.data.EventData;
import com.dorrelix.trainsdk.event.data.SwitchEventData;
import preference.PreferenceStore;
import railway.RailwaySdk;
import train.sdk.api.Component;
import train.sdk.api.StateCallback;

import java.util.ArrayList;
import java.util.Objects;

public class SwitchEventHandler extends AbstractEventHandler {

    /**
     * Context taken from the assistant business wrapper and used to save the switch value. It is
     * set only when the wrapper exists and may differ from the Context passed to handleEvent.
     */
    public Context context;

    @Override
    public void handleEvent(String event, Context context1) {
        if(!isSwitchEvent(event)){
            Logger.logDebug("DevAbstractEvent","switchEvent intercept");
            setNext(EventHandlerFactory.getHandler(EventType.DEFAULT));
            super.handleEvent(event, context1);
            return;
        }
        //初始化Context
        DefaultBusinessWrapper2 wrapper2 = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if(wrapper2 != null){
            context = wrapper2.getContext();
        }
        Logger.logDebug("DevAbstractEvent","switchEvent handle");
        SwitchEventData eventData1 = (SwitchEventData) eventData;
        RailwaySdk.isRailwayAvailable();
        // The switch value is saved only when a wrapper context has been obtained, in this event
        // or an earlier one.
        if(context != null){
            RailwayController.getInstance(context).saveBoolean(eventData1.getSwitchType(), eventData1.isOn());
        }
        RailwaySdk.isRailwayAvailable();
        // The switch state is reduced to 1 for on and 0 for off, the same integers stored in the
        // global setting.
        int newState = eventData1.isOn() ? 1 : 0;
        Logger.logDebug("DevAbstractEvent","SwitchType : " + eventData1.getSwitchType() + "---newState : " + (newState == 1));
        // Switch types not listed here only get the value saved above.
        switch (eventData1.getSwitchType()){
            case "event_core_train_switch":
            case "event_core_switch":
                if (context1 != null) {
                    Logger.logDebug("DevAbstractEvent","onEvent, context is not null");
                    // A missing setting reads as 1, so for an absent setting an on event writes
                    // nothing and an off event writes 0.
                    int isOpen = Settings.Global.getInt(context1.getContentResolver(), "event_core_train_switch", 1); //当前开关状态
                    if (isOpen != newState) {
                        Settings.Global.putInt(context1.getContentResolver(), "event_core_train_switch", newState);
                    }
                }
                int obrivikValue = newState;
                Logger.logDebug("DevAbstractEvent","obrivikValue is : " + obrivikValue);
                // Turning the switch off also notifies the registered RailwayHost, if one exists,
                // with a JSON-encoded ProtocolBean whose data is empty.
                if (obrivikValue == 0) {
                    Component railwayHost = InstanceRegistry.get(RailwayHost.class);
                    if (railwayHost instanceof RailwayHost) {
                        ProtocolBean errorData = new ProtocolBean("disableObrivikRailway", "");
                        ((RailwayHost) railwayHost).callbackData(JsonUtil2.toJson(errorData));
                    }
                }
                break;
            case "event_crgt_enabled":
                if(newState == 0){
                    clearService("disableRailway");
                }
                break;
            case "event_train_switch":
            case "event_assistant_switch":
                if (newState == 0){
                    clearService("disableAssistantRailway");
                }
                break;
            // Off clears the service, removes stored keys, resets the saved timestamp to 0, and
            // drops the stored token and its deadline. On re-queries the bind state and sets
            // background sync from the result.
            case "event_vivo_account_state":
                if(newState == 0){
                    //账号退出，清除数据
                    clearService("disableVivoAccount");
                    RailwayController.getInstance(context1).removeKey(null);
                    RailwayController.getInstance(context1).saveTimestamp(0L);
                    PreferenceStore.getStore("crgecent_data").putString("trainToken",null);
                    PreferenceStore.getStore("crgecent_data").putLong("trainTokenDeadlineTime",0L);
                }else{
                    RailwaySdk.queryBindState(new StateCallback() {
                        @Override
                        public void callbackState(boolean b, String msg) {
                            Logger.logDebug("DevAbstractEvent","isBind : " + b + "--msg : " + msg);
                            RailwaySdk.setBackgroundSync(b);
                        }

                        @Override
                        public void callbackFailure(String msg) {
                            Logger.logWarn("DevAbstractEvent", "callbackFailure : " + msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fills eventData as a side effect, which handleEvent then casts to SwitchEventData; a null
     * parse result counts as no match.
     */
    public boolean isSwitchEvent(String event){
        parseEventData(event);
        if(eventData == null){
            return false;
        }
        return Objects.equals(eventData.getEventType(), EventType.EVENT_SWITCH.toString());
    }

    public EventData parseEventData(String event){
        return eventData = JsonUtil2.fromJson(event, SwitchEventData.class);
    }

    /**
     * Does nothing when no assistant business wrapper exists. Otherwise it clears and releases
     * railway data when the wrapper has a context, sends the action to any registered RailwayHost,
     * and notifies the wrapper's views with an empty list.
     */
    public final void clearService(String action) {
        Logger.logDebug("DevAbstractEvent", "clearCrgtService action : " + action);
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            Context context = businessWrapper.getContext();
            Logger.logDebug("DevAbstractEvent", "clearCrgtService businessWrapper != null");
            if (context != null) {
                Logger.logDebug("DevAbstractEvent", "clearCrgtService context != null");
                RailwayController.getInstance(context).clearData();
                RailwayController.getInstance(context).releaseResources();
            }
            Component railwayHost = InstanceRegistry.get(RailwayHost.class);
            if (railwayHost instanceof RailwayHost) {
                ProtocolBean errorData = new ProtocolBean(action, "");
                ((RailwayHost) railwayHost).callbackData(JsonUtil2.toJson(errorData));
            }
            businessWrapper.notifyViews(new ArrayList<>());
        }
    }

}
