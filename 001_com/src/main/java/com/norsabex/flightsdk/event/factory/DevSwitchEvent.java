/*
 * Handles switch events: when the JSON's event type is EVENT_SWITCH it acts on the switch key. For
 * the obrivik flight key it mirrors the on/off value into a global system setting, then either
 * syncs network data through the assistant business wrapper or sends a disable message to the
 * server service. For the assistant flight key it enables or disables the SDK. Other keys are
 * ignored, and other event types go to the handler DevEventFactory supplies for EventType.DEFAULT.
 */
package com.norsabex.flightsdk.event.factory;

import android.content.Context;
import android.provider.Settings;

import com.norsabex.flightsdk.business.api.INorsabexBaseService;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import business.BusinessWrapperFactory;
import business.DefaultBusinessWrapper;
import com.norsabex.flightsdk.business.impl.ServiceManager;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.common.GsonTool;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.connect.INorsabexServerService;
import com.norsabex.flightsdk.event.data.EventData;
import com.norsabex.flightsdk.event.data.SwitchEventData;
import com.norsabex.flightsdk.init.NorsabexSdk;

import java.util.Objects;

/**
 * @description: 开关事件处理
 */
public class DevSwitchEvent extends DevAbstractEvent {

    /**
     * superx开关key
     */
    public static final String SWITCH_OBRIVIK_FLIGHT = "switch_obrivik_flight";

    /**
     * 助手航班开关key
     */
    public static final String SWITCH_ASSISTANT_FLIGHT = "switch_assistant_flight";

    @Override
    public boolean onIntercept(String eventData) {
        return Objects.equals(jsonToBean(eventData).getEventType(), EventType.EVENT_SWITCH.toString());
    }

    @Override
    public EventData jsonToBean(String eventData) {
        mEventData = GsonTool.fromJson(eventData, SwitchEventData.class);
        return mEventData;
    }

    @Override
    public void onEvent(String eventData) {
        if (onIntercept(eventData)) {
            LogTool.d(TAG, "switchEvent handle eventData:" + eventData);
            SwitchEventData switchEventData = (SwitchEventData) mEventData;
            switch (switchEventData.getSwitchType()) {
                case SWITCH_OBRIVIK_FLIGHT:
                    DefaultBusinessWrapper default_business_wrapper = BusinessWrapperFactory.getBusinessWrapperByBusinessType(BusinessType.ASSISTANT);
                    // The setting stores the switch as 1 for on and 0 for off.
                    int obrivikValue = switchEventData.isOn() ? 1 : 0;
                    Context context = default_business_wrapper != null ? default_business_wrapper.getContext(): null;
                    // Without a context the setting is left alone, but the rest of this case still
                    // runs.
                    if (context != null) {
                        LogTool.d(TAG, "switchEvent, " + "context is not null");
                        // Writes only when the stored value differs; a missing setting reads as 1,
                        // so turning on with no stored value writes nothing, while turning off
                        // writes 0.
                        if (Settings.Global.getInt(context.getContentResolver(), SWITCH_OBRIVIK_FLIGHT, 1) != obrivikValue) {
                            Settings.Global.putInt(context.getContentResolver(), SWITCH_OBRIVIK_FLIGHT, obrivikValue);
                        }
                    }
                    LogTool.d(TAG, "switchEvent obrivikValue is : " + obrivikValue);
                    if (switchEventData.isOn()) {
                        // Returning here skips the sync, but the setting above has already been
                        // written.
                        if (!NorsabexSdk.isNorsabexBind()) {
                            LogTool.d(TAG, "switchEvent enableObrivikNorsabex don't bind");
                            return;
                        }
                        if (default_business_wrapper != null) {
                            default_business_wrapper.syncNorsabexNetData("switchChange");
                        }
                    } else {
                        // The disable message is sent only if the registered service is an
                        // INorsabexServerService; otherwise nothing happens.
                        INorsabexBaseService execute = ServiceManager.getService(INorsabexServerService.class);
                        if (execute instanceof INorsabexServerService) {
                            // The message is a ProtocolBean named disableObrivikNorsabex with an
                            // empty payload, serialized to JSON.
                            ProtocolBean protocolBean = new ProtocolBean("disableObrivikNorsabex", "");
                            ((INorsabexServerService) execute).callbackData(GsonTool.toJson(protocolBean));
                        }
                    }
                    break;
                case SWITCH_ASSISTANT_FLIGHT:
                    NorsabexSdk.enableNorsabex(switchEventData.isOn());
                    break;
                default:
                    break;
            }
        } else {
            LogTool.d(TAG, "switchEvent intercept eventData:" + eventData);
            setNext(DevEventFactory.getDevEventByEventType(EventType.DEFAULT));
            super.onEvent(eventData);
        }
    }
}
