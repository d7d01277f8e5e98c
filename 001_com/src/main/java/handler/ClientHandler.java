/*
 * Handles messages on the given looper, after RailwayHandler has seen each one first. Code 4
 * reports the service connection state to the callback, and code 5 passes server JSON to
 * handleServerData. handleServerData parses the protocol, looks up the wrapper for this business
 * type, re-reads the global switch and then acts on the action. Data changes go through postViews,
 * which rebuilds the cards with buildViews on the main thread. Clears reach the wrapper at once on
 * this handler's thread.
 */
package handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.widget.RailwayWidgetCard;
import app.util5.JsonUtil2;
import app.util5.Logger;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.google.gson.reflect.TypeToken;

import train.sdk.api.TrainSdkCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handler of a client business: turns the server's protocol messages into stored train data and
 * card views for its BusinessType.
 */
public class ClientHandler extends RailwayHandler {
    /** Last value of the global railway switch; 0 blocks data for every type but MIRAFEN. */
    public int obrivikValue = 1;

    public ClientHandler(Context context, BusinessType businessType, TrainSdkCallback callback, Looper looper) {
        super(context, businessType, callback, looper);
    }

    /**
     * Never null: a missing wrapper or no data gives an empty list, which clears the views.
     */
    public final List<Map<String, RailwayWidgetCard>> buildViews(DefaultBusinessWrapper2 businessWrapper) {
        List<Map<String, RailwayWidgetCard>> views = new ArrayList<>();
        if (businessWrapper == null) {
            return views;
        }
        List<CrgecentTrainBean> datas = businessWrapper.getAllDatas();
        if (datas == null || datas.isEmpty()) {
            Logger.logWarn("ClientHandler", "getViews no trainData");
            return views;
        }
        // The list goes to sortData before the loop walks it, so the views come out in whatever
        // order the list has after that call.
        businessWrapper.sortData(datas);
        for (CrgecentTrainBean trainData : datas) {
            Map<String, RailwayWidgetCard> map = businessWrapper.getTrainViews(trainData);
            // Beans with a null or empty map add no entry. For example, three beans where one
            // gives an empty map produce two entries.
            if (map != null && !map.isEmpty()) {
                views.add(map);
            }
        }
        return views;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base switch handles codes 1004 to 1006 and ignores the rest. Codes 4 and 5 therefore
        // pass through both switches.
        super.handleMessage(msg);
        switch (msg.what) {
            // service connection state: 1 connected, 2 disconnected, 3 died
            case 4:
                if (callback != null) {
                    if (msg.arg1 == 1) {
                        callback.callbackServiceConnected();
                    } else if (msg.arg1 == 2) {
                        callback.callbackServiceDisconnect();
                    } else if (msg.arg1 == 3) {
                        callback.callbackConnectDie();
                    }
                }
                break;
            // data received from the server
            case 5:
                // A payload that is not a String counts as empty, so it is only logged.
                String data = msg.obj instanceof String ? (String) msg.obj : null;
                if (TextUtils.isEmpty(data)) {
                    Logger.logWarn("ClientHandler", "serverData is empty");
                    return;
                }
                handleServerData(data);
                break;
            default:
                break;
        }
    }

    /**
     * Parses one protocol message and acts on its action.
     */
    public final void handleServerData(String serverData) {
        // A null parse result or an empty action ends the call with nothing changed.
        ProtocolBean protocol = JsonUtil2.fromJson(serverData, ProtocolBean.class);
        if (protocol == null || TextUtils.isEmpty(protocol.getAction())) {
            Logger.logDebug("ClientHandler", "handleServerData no action");
            return;
        }
        // The wrapper is fetched from the factory for each message, keyed by this handler's
        // business type.
        final DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(businessType);
        if (businessWrapper == null) {
            Logger.logDebug("ClientHandler", "handleServerData businessWrapper is null");
            return;
        }
        if (context != null) {
            // The switch is re-read on each message that gets this far, and it reads 1 when the
            // setting is absent. Without a context the field keeps its last value, which starts at
            // 1.
            obrivikValue = Settings.Global.getInt(context.getContentResolver(), "event_core_train_switch", 1);
        }
        String action = protocol.getAction();
        // A null param becomes empty and spaces are trimmed, so " 1 " still counts as bound.
        String param = protocol.getParam() == null ? "" : protocol.getParam().trim();
        Logger.logDebug("ClientHandler", "action: " + action + " switch: " + obrivikValue + " type: " + businessType);
        // For example, a switch of 0 with a type other than MIRAFEN blocks allData and
        // showOrUpdate. The clearing actions below still run. Any switch value other than 0 lets
        // data through.
        boolean gated = obrivikValue == 0 && businessType != BusinessType.MIRAFEN;
        switch (action) {
            case "bind":
            case "unbind":
                // An empty param skips both the auth callback and the clear.
                if (callback != null && !TextUtils.isEmpty(param)) {
                    // Only "1" means bound; unbinding also clears the cards.
                    boolean isBind = TextUtils.equals("1", param);
                    callback.callbackAuthState(isBind);
                    // A "bind" action whose param is not "1" reports unbound but keeps the cards.
                    if (!isBind && "unbind".equals(action)) {
                        clearViews(businessWrapper);
                    }
                }
                break;
            case "allData":
                if (gated) {
                    return;
                }
                // An empty param empties the shown views at once, but it does not call clearData
                // on the stored data.
                if (TextUtils.isEmpty(param)) {
                    businessWrapper.notifyViews(new ArrayList<Map<String, RailwayWidgetCard>>());
                    return;
                }
                List<CrgecentTrainBean> beans = JsonUtil2.fromJsonType(param,
                        new TypeToken<List<CrgecentTrainBean>>() {}.getType());
                // A null or empty parsed list changes nothing, unlike an empty param.
                if (beans != null && !beans.isEmpty()) {
                    businessWrapper.updateAllDatas(beans);
                    postViews(businessWrapper);
                }
                break;
            case "showOrUpdate":
                if (gated) {
                    return;
                }
                CrgecentTrainBean trainData = JsonUtil2.fromJson(param, CrgecentTrainBean.class);
                if (trainData != null) {
                    // Only the one bean is added, but the posted rebuild covers all data the
                    // wrapper holds.
                    businessWrapper.addData(trainData);
                    postViews(businessWrapper);
                }
                break;
            case "disableRailway":
                // This runs for every type whatever the switch says, then reports the railway as
                // disabled.
                clearViews(businessWrapper);
                if (callback != null) {
                    callback.callbackEnableState(false);
                }
                break;
            case "deleteNotification":
            case "disableObrivikRailway":
                // MIRAFEN keeps its data on these.
                if (businessType != BusinessType.MIRAFEN) {
                    clearViews(businessWrapper);
                }
                break;
            case "disableAssistantRailway":
            case "disableVivoAccount":
                clearViews(businessWrapper);
                break;
            default:
                break;
        }
    }

    private void clearViews(DefaultBusinessWrapper2 businessWrapper) {
        businessWrapper.clearData();
        // The empty list reaches notifyViews directly on this handler's thread, without going
        // through the main looper.
        businessWrapper.notifyViews(new ArrayList<Map<String, RailwayWidgetCard>>());
    }

    /** Views are built on the main thread when the post runs. */
    private void postViews(final DefaultBusinessWrapper2 businessWrapper) {
        // A new main-looper Handler is made on each call. buildViews reads the wrapper's data when
        // the post runs, which can be after later messages have changed it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                businessWrapper.notifyViews(buildViews(businessWrapper));
            }
        });
    }
}
