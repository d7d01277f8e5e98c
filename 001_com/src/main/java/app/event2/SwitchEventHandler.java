/*
 * Parses the event string as switch data; for a switch event it records the new on/off state in
 * ChinaRailwayController when a context is known, then acts by switch type: syncing a global
 * setting, telling the registered service host to disable, clearing stored service data or
 * re-querying the bind state. Any other event is passed to the DEFAULT handler, the chain's end.
 */
package app.event2;

import android.content.Context;
import android.provider.Settings;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;

import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.connect.RailwayServiceHost;
import com.vivo.railwaysdk.controller.ChinaRailwayController;
import com.vivo.railwaysdk.event.data.EventData;
import com.vivo.railwaysdk.event.data.SwitchEventData;

import datacallback.RailwayService;
import datacallback.RailwayStateCallback;

import java.util.ArrayList;
import java.util.Objects;

import railway.helper.ServiceRegistry;
import railway.sdk.SydeToSdk;

public class SwitchEventHandler extends BaseEventHandler {
    /**
     * Set from the ASSISTANT business wrapper on each switch event and kept across events; it is
     * not the context passed to handle.
     */
    public Context context;

    @Override
    public void handle(String data, Context context) {
        if (!isSwitchEvent(data)) {
            RailwayLogTool.debug("DevAbstractEvent", "switchEvent intercept");
            setNext(EventHandlerFactory.getHandler(EventType.DEFAULT));
            super.handle(data, context);
            return;
        }

        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            // If the wrapper is missing, the field keeps the context from an earlier event, or
            // stays null.
            this.context = businessWrapper.getContext();
        }

        RailwayLogTool.debug("DevAbstractEvent", "switchEvent handle");
        SwitchEventData eventData = (SwitchEventData) this.data;
        SydeToSdk.isSydeToAvailable();
        // 更新通知状态
        if (this.context != null) {
            // Skipped while the field is null, so the business state is only recorded once some
            // wrapper has supplied a context.
            ChinaRailwayController.getInstance(this.context).updateBusinessState(eventData.getSwitchType(), eventData.isOn());
        }

        SydeToSdk.isSydeToAvailable();
        boolean newState = eventData.isOn();
        RailwayLogTool.debug("DevAbstractEvent", "SwitchType : " + eventData.getSwitchType() + "---newState : " + newState);
        // Switch types are plain strings; an unknown one does nothing past the state update above.
        switch (eventData.getSwitchType()) {
            // Falls through: this type and event_core_switch share the same handling.
            case "event_core_train_switch":
                // 核心态总开关
            case "event_core_switch":
                // This context is the handle parameter, which shadows the field, so the setting is
                // updated even when no wrapper context was found.
                if (context != null) {
                    RailwayLogTool.debug("DevAbstractEvent", "onEvent, context is not null");
                    int value = Settings.Global.getInt(context.getContentResolver(), "event_core_train_switch", 1);
                    RailwayLogTool.debug("DevAbstractEvent", "onEvent, currentValue is : " + value);
                    // Writes only on a change; the setting reads as 1 when absent, so e.g.
                    // newState false with no stored value writes 0.
                    if (value != (newState ? 1 : 0)) {
                        Settings.Global.putInt(context.getContentResolver(), "event_core_train_switch", newState ? 1 : 0);
                    }
                }
                int obrivikValue = newState ? 1 : 0;
                RailwayLogTool.debug("DevAbstractEvent", "obrivikValue is : " + obrivikValue);
                // Only turning the switch off sends the disable action to the host; the instanceof
                // check also skips a null registry result.
                if (obrivikValue == 0) {
                    RailwayService service = ServiceRegistry.getService(RailwayServiceHost.class);
                    if (service instanceof RailwayServiceHost) {
                        ProtocolBean sendBean = new ProtocolBean("disableObrivikRailway_12306", "");
                        ((RailwayServiceHost) service).callbackData(GsonTool2.toJson(sendBean));
                    }
                }
                break;
            case "event_vivo_account_state":
                // 账号登出重新绑卡 or 清绑刷绑卡信息
                if (!newState) {
                    clearRailwayService("disableVivoAccount_12306");
                    ChinaRailwayController.getInstance(context).removeBindValue();
                } else {
                    SydeToSdk.querySydeToBindState(new RailwayStateCallback() {
                        @Override
                        public void callbackState(boolean isBind, String msg) {
                            RailwayLogTool.debug("DevAbstractEvent", "isBind : " + isBind + "--msg : " + msg);
                            // 更新包内绑卡状态
                            SydeToSdk.updateSydeToBindState(isBind);
                        }

                        @Override
                        public void callbackFailure(String startMsg) {
                            RailwayLogTool.warn("DevAbstractEvent", "callbackFailure : " + startMsg);
                        }
                    });
                }
                break;
            // Falls through to event_assistant_switch; both only clear service data when turned
            // off.
            case "event_train_switch":
                // 卡包开关
            case "event_assistant_switch":
                // 卡包开关
                if (!newState) {
                    clearRailwayService("disableAssistantRailway_12306");
                }
                break;
            case "event_12306_enabled":
                // 12306 总开关
                if (!newState) {
                    clearRailwayService("disableRailway_12306");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清绑卡服务数据
     */
    public final void clearRailwayService(String action) {
        // Does nothing when no ASSISTANT wrapper exists; otherwise clears controller data and the
        // train alarm if the wrapper has a context, sends the action to the registered host, and
        // refreshes the wrapper's views with an empty list.
        RailwayLogTool.debug("DevAbstractEvent", "clear12306Service action : " + action);

        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            Context context = businessWrapper.getContext();
            RailwayLogTool.debug("DevAbstractEvent", "clear12306Service businessWrapper != null");
            if (context != null) {
                RailwayLogTool.debug("DevAbstractEvent", "clear12306Service context != null");
                // 清除服务数据
                ChinaRailwayController.getInstance(context).clear();
                ChinaRailwayController.getInstance(context).cancelTrainAlarm();
            }
            // 清绑卡状态
            RailwayService service = ServiceRegistry.getService(RailwayServiceHost.class);
            // A missing or differently typed service skips the message, but the view refresh below
            // still runs.
            if (service instanceof RailwayServiceHost) {
                ProtocolBean sendBean = new ProtocolBean(action, "");
                ((RailwayServiceHost) service).callbackData(GsonTool2.toJson(sendBean));
            }
            // 更新卡片
            businessWrapper.notifyViews(new ArrayList<>());
        }
    }

    public EventData parseData(String data) {
        this.data = GsonTool2.fromJson(data, SwitchEventData.class);
        return this.data;
    }

    /**
     * Parses into this.data as a side effect; false for a null parse result or a type other than
     * EVENT_SWITCH.
     */
    public boolean isSwitchEvent(String data) {
        parseData(data);
        if (this.data == null) {
            return false;
        }
        return Objects.equals(this.data.getEventType(), EventType.EVENT_SWITCH.toString());
    }
}
