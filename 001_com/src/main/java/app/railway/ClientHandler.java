/*
 * Turns JSON messages from the railway service into updates of a per-business-type data wrapper
 * and the views built from it, and relays connection and bind state to a RailwayListener. Message
 * 4 maps a connection state to a listener call. Message 5 carries a JSON string, which
 * handleServerData parses into a ProtocolBean and dispatches by its action. Data-changing actions
 * update the wrapper from BusinessWrapperFactory2 and then notify views, either with an empty list
 * right away or with buildViews posted to the main looper. A global setting, read on each server
 * message, can suppress new data for every type except MIRAFEN.
 */
package app.railway;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.GsonTool2;
import app.util.RailwayLogTool;
import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;
import datacallback.RailwayListener;
import railway4.RailwayCardData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClientHandler extends CommonHandler {
    /**
     * Holds the last value read from the global setting. It starts at 0, which blocks show actions
     * for non-MIRAFEN types until a read happens.
     */
    public int obrivikValue;

    public ClientHandler(final Context context, BusinessType businessType, RailwayListener callback, Looper looper) {
        super(context, businessType, callback, looper);
    }

    /**
     * Returns a new list, never null. It is empty when the wrapper is null or has no data;
     * otherwise it holds one map per bean in the order after sortData, skipping beans whose map is
     * empty.
     */
    public final List<Map<String, RailwayCardData>> buildViews(DefaultBusinessWrapper2 businessWrapper) {
        List<Map<String, RailwayCardData>> views = new ArrayList<>();
        if (businessWrapper == null) {
            RailwayLogTool.warn("ClientHandler", "businessWrapper is null");
            return views;
        }
        List<ChinaRailwayBean> datas = businessWrapper.getAllDatas();
        if (datas == null || datas.isEmpty()) {
            RailwayLogTool.warn("ClientHandler", "getViews  no trainData");
            return views;
        }
        businessWrapper.sortData(datas);
        for (ChinaRailwayBean trainData : datas) {
            Map<String, RailwayCardData> map = businessWrapper.toViewMap(trainData);
            if (!map.isEmpty()) {
                views.add(map);
            }
        }
        return views;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RailwayLogTool.debug("ClientHandler", "handleMessage: " + msg.what + " ,-- " + msg.arg1);
        switch (msg.what) {
            // service connection state changed
            case 4:
                if (callback != null) {
                    int state = msg.arg1;
                    RailwayLogTool.debug("ClientHandler", "state: " + state);
                    // arg1 values 1, 2 and 3 map to the connected, disconnected and connect-die
                    // callbacks; other values are ignored.
                    switch (state) {
                        case 1:
                            callback.callbackServiceConnected();
                            break;
                        case 2:
                            callback.callbackServiceDisconnect();
                            break;
                        case 3:
                            callback.callbackConnectDie();
                            break;
                    }
                }
                break;
            // data received from the server
            case 5:
                // A non-String obj makes the cast throw; the catch leaves gsonStr null, so the
                // empty check below returns without parsing.
                String gsonStr = null;
                try {
                    gsonStr = (String) msg.obj;
                } catch (Exception e) {
                    RailwayLogTool.error("ClientHandler", "CMD_CLIENT_RECVDATA:"+e.getMessage());
                }
                if (TextUtils.isEmpty(gsonStr)) {
                    RailwayLogTool.warn("ClientHandler", "serverData is empty");
                    return;
                }
                handleServerData(gsonStr);
                break;
            default:
                break;
        }
    }

    public final void handleServerData(String serverData) {
        RailwayLogTool.debug("ClientHandler", "handleServerData data: " + serverData);
        // Processing stops with no state change when parsing returns null, the action is empty, or
        // no wrapper exists for this businessType.
        ProtocolBean protocol = GsonTool2.fromJson(serverData, ProtocolBean.class);
        if (protocol == null) {
            RailwayLogTool.debug("ClientHandler", "handleServerData protocol is null");
            return;
        }
        String action = protocol.getAction();
        RailwayLogTool.debug("ClientHandler", "handleServerData: " + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(businessType);
        if (businessWrapper == null) {
            RailwayLogTool.debug("ClientHandler", "handleServerData businessWrapper is null");
            return;
        }
        // The setting is reread on every server message and defaults to 1 when unset; with a null
        // context the previous value stays.
        if (context != null) {
            obrivikValue = Settings.Global.getInt(context.getContentResolver(), "event_core_train_switch", 1);
        }
        RailwayLogTool.debug("ClientHandler", "action is : " + action + " mObrivikCurrentValue is : " + obrivikValue + " type is : " + businessType);
        switch (action) {
            case "unbind_12306":
                if (callback == null) {
                    RailwayLogTool.debug("ClientHandler", "callback is null");
                    return;
                }
                // Param "1" means bound. Any other non-empty value means unbound, which also
                // clears the wrapper and sends an empty view list. A blank param changes nothing.
                String bindState = protocol.getParam().trim();
                RailwayLogTool.debug("ClientHandler", "bindState: " + bindState);
                if (!TextUtils.isEmpty(bindState)) {
                    boolean isBind = TextUtils.equals("1", bindState);
                    callback.callbackAuthState(isBind);
                    if (!isBind) {
                        businessWrapper.clearData();
                        businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                    }
                }
                break;
            case "deleteNotification_12306":
                // MIRAFEN keeps its data on this action.
                if (businessType != BusinessType.MIRAFEN) {
                    List<ChinaRailwayBean> oldTrainDatas = businessWrapper.getAllDatas();
                    if (oldTrainDatas.size() > 0) {
                        ChinaRailwayBean oldTrainData = oldTrainDatas.get(0);
                    }
                    businessWrapper.clearData();
                    businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                }
                break;
            case "allData_12306":
                RailwayLogTool.debug("ClientHandler", "ClientHandler ACTION_SERVER_ALLDATA_12306");
                // A switch value of 0 suppresses data for every type except MIRAFEN.
                if (obrivikValue == 0 && businessType != BusinessType.MIRAFEN) {
                    RailwayLogTool.debug("ClientHandler", "mObrivikCurrentValue is 0");
                    return;
                }
                String trainDatas = protocol.getParam();
                RailwayLogTool.debug("ClientHandler", "trainDatas : " + trainDatas);
                // An empty param is treated as no trips: views are cleared, but stored data is
                // left in place.
                if (TextUtils.isEmpty(trainDatas)) {
                    RailwayLogTool.debug("ClientHandler", "trainDatas is null");
                    businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                    return;
                }

                // TypeToken captures the generic List<ChinaRailwayBean> type so Gson builds beans
                // instead of untyped maps.
                Type type = new TypeToken<List<ChinaRailwayBean>>() {} .getType();
                List<ChinaRailwayBean> beans = (List<ChinaRailwayBean>) GsonTool2.fromJsonType(trainDatas, type);
                RailwayLogTool.debug("ClientHandler", "beans: " + beans);
                // A null or empty list after parsing leaves both data and views untouched, unlike
                // the empty-param case above.
                if (beans != null && beans.size() > 0) {
                    RailwayLogTool.debug("ClientHandler", "beans size: " + beans.size());
                    for (int i = 0; i < beans.size(); i++) {
                        // Each bean is tagged with the action it came from before being stored.
                        beans.get(i).action = "allData_12306";
                    }
                    businessWrapper.updateAllDatas(beans);
                    // buildViews runs on the main thread when the post executes, so it reads the
                    // wrapper's data at that moment rather than when posted.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            businessWrapper.notifyViews(buildViews(businessWrapper));
                        }
                    });
                }
                break;
            case "bind_12306":
                RailwayLogTool.debug("ClientHandler", "ACTION_CLIENT_BIND_12306");
                // Unlike unbind_12306, a missing callback here breaks out instead of returning,
                // and a state other than "1" does not clear data.
                if (callback == null) {
                    RailwayLogTool.debug("ClientHandler", "callback is null");
                    break;
                }
                String railwayBindState = protocol.getParam().trim();
                RailwayLogTool.debug("ClientHandler", "railwayBindState: " + railwayBindState);
                if (!TextUtils.isEmpty(railwayBindState)) {
                    boolean isRailwayBind = TextUtils.equals("1", railwayBindState);
                    callback.callbackAuthState(isRailwayBind);
                }
                break;
            case "cancelShow_12306":
                // The param is passed to the wrapper unchanged, and views are rebuilt from
                // whatever the wrapper then holds.
                businessWrapper.setParam(protocol.getParam());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        businessWrapper.notifyViews(buildViews(businessWrapper));
                    }
                });
                break;
            case "disableRailway_12306":
                // Clears data for every business type, including MIRAFEN, then reports the feature
                // as disabled.
                businessWrapper.clearData();
                // Empty-list notifications like this one run on this handler's looper thread,
                // whereas rebuilt views are always posted to the main looper.
                businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                if (null != callback) {
                    callback.callbackEnableState(false);
                }
                break;
            case "disableObrivikRailway_12306":
                RailwayLogTool.debug("ClientHandler", "ACTION_SERVER_DISABLE_OBRIVIK_RAILWAY_12306");
                // Same clearing as disableRailway_12306, but skipped for MIRAFEN and with no
                // enable-state callback.
                if (businessType != BusinessType.MIRAFEN) {
                    businessWrapper.clearData();
                    businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                }
                break;
            case "showOrUpdate_12306":
                // Same switch gate as allData_12306.
                if (obrivikValue == 0 && businessType != BusinessType.MIRAFEN) {
                    RailwayLogTool.debug("ClientHandler", "mObrivikCurrentValue is 0 && is not MIRAFEN");
                    return;
                }
                ChinaRailwayBean trainData = GsonTool2.fromJson(protocol.getParam(), ChinaRailwayBean.class);
                if (trainData == null) {
                    RailwayLogTool.debug("ClientHandler", "trainData is null");
                    return;
                }
                // A single parsed bean goes through addData, while allData_12306 passes the whole
                // list to updateAllDatas.
                trainData.action = "showOrUpdate_12306";
                businessWrapper.addData(trainData);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        businessWrapper.notifyViews(buildViews(businessWrapper));
                    }
                });
                break;
            case "bindException_12306":
                if (callback != null) {
                    // Bind and unbind failures reach the listener as codes 6 and 7, with the
                    // trimmed param as the exception message.
                    callback.callbackException(6, new Exception(protocol.getParam().trim()));
                }
                break;
            case "unbindException_12306":
                if (callback != null) {
                    callback.callbackException(7, new Exception(protocol.getParam().trim()));
                }
                break;
            case "disableVivoAccount_12306":
            case "disableAssistantRailway_12306":

                // Both actions clear data for every type, including MIRAFEN, without notifying the
                // callback.
                businessWrapper.clearData();
                businessWrapper.notifyViews(new ArrayList<Map<String, RailwayCardData>>());
                break;
        }
    }
}
