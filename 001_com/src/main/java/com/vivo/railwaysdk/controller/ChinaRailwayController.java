package com.vivo.railwaysdk.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.google.gson.reflect.TypeToken;
import com.vivo.railwaysdk.business.data.ChinaRailwayBaseBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.connect.RailwayServiceHost;

import java.util.ArrayList;
import java.util.List;

import datacallback.RailwayAuthCallback;
import datacallback.RailwayQuery;
import datacallback.RailwayStateCallback;
import railway.helper.RailwayAlarmHelper;
import railway.helper.ServiceRegistry;
import railway.helper.SydeToNetHelper;
import utils.CommonUtils2;
import utils.RailwayComparators;
import utils.SydeToParser;

/**
 * Keeps the 12306 railway state of the assistant (the server side): the bind state and auth
 * code, the switch, the stored tickets and their reminder alarms. It pulls and unbinds through
 * SydeToNetHelper and tells the clients (system UI, night pearl...) through the railway service.
 * Everything is kept in the "china_railway" preferences, so it survives a restart.
 */
public class ChinaRailwayController implements RailwayQuery {

    private static final String TAG = "ChinaRailwayController";
    private static final String PREFS = "china_railway";
    private static final String KEY_BOUND = "railwayBound";
    private static final String KEY_BOUND_ONCE = "railwayBoundOnce";
    /** The switch events the service depends on; "event_12306_enabled" is the 12306 switch. */
    private static final String KEY_ENABLED = "event_12306_enabled";
    private static final String[] SWITCHES = {KEY_ENABLED, "event_train_switch", "event_assistant_switch",
            "event_core_switch", "event_core_train_switch"};
    private static final String KEY_AUTH_CODE = "railwayAuthCode";
    private static final String KEY_DATAS = "railwayDatas";
    private static final String KEY_DELETED = "railwayDeletedIds";
    private static final String PKG_12306 = "com.MobileTicket";

    private static volatile ChinaRailwayController instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler handler;
    private final RailwayAlarmHelper alarmHelper;

    private ChinaRailwayController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        alarmHelper = new RailwayAlarmHelper(this.context);
    }

    public static ChinaRailwayController getInstance(Context context) {
        if (instance == null) {
            synchronized (ChinaRailwayController.class) {
                if (instance == null) {
                    instance = new ChinaRailwayController(context);
                }
            }
        }
        return instance;
    }

    /** The thread the controller's work runs on. */
    public Handler getHandler() {
        return handler;
    }

    // ---------------------------------------------------------------- state

    @Override
    public boolean isRailwayBound() {
        return prefs.getBoolean(KEY_BOUND, false);
    }

    @Override
    public boolean isBoundItOnceBefore() {
        return prefs.getBoolean(KEY_BOUND_ONCE, false);
    }

    /**
     * The service runs while the 12306 switch, the card switches and the core switches are all on
     * (each on until switched off).
     */
    @Override
    public boolean isSydeToEnabled() {
        for (String type : SWITCHES) {
            if (!prefs.getBoolean(type, true)) {
                return false;
            }
        }
        return true;
    }

    /** The service can be used only with the 12306 app on the phone. */
    public boolean isSydeToAvaiable() {
        return CommonUtils2.isAppInstalled(context, PKG_12306);
    }

    /** Whether a bind state was ever stored. */
    public boolean hasBindCache() {
        return prefs.contains(KEY_BOUND);
    }

    public void updateAuthCode(String authCode) {
        prefs.edit().putString(KEY_AUTH_CODE, authCode).apply();
    }

    /** Stores the switch; switched off, the tickets and alarms go and the clients are told. */
    public void setRailwayEnabled(boolean enabled) {
        RailwayLogTool.debug(TAG, "setRailwayEnabled " + enabled);
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        if (!enabled) {
            clear();
            cancelTrainAlarm();
            sendToClients("disableRailway_12306", "");
        }
    }

    /** Records the new state of a switch event ("event_12306_enabled", "event_train_switch"...). */
    public void updateBusinessState(String switchType, boolean isOn) {
        RailwayLogTool.debug(TAG, "updateBusinessState " + switchType + " " + isOn);
        if (!TextUtils.isEmpty(switchType)) {
            prefs.edit().putBoolean(switchType, isOn).apply();
        }
    }

    /** Stores the bind state and tells the clients ("1" bound, "0" not). */
    public void saveBindStateAndNotifyClient(boolean isBound) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_BOUND, isBound);
        if (isBound) {
            editor.putBoolean(KEY_BOUND_ONCE, true);
        }
        editor.apply();
        sendToClients("bind_12306", isBound ? "1" : "0");
    }

    /** Forgets the bind state and the auth code. */
    public void removeBindValue() {
        prefs.edit().remove(KEY_BOUND).remove(KEY_AUTH_CODE).apply();
    }

    // ---------------------------------------------------------------- tickets

    /** The stored tickets, sorted by departure. */
    @Override
    public synchronized List<ChinaRailwayBean> queryAllDatas() {
        List<ChinaRailwayBean> beans = null;
        String json = prefs.getString(KEY_DATAS, null);
        if (!TextUtils.isEmpty(json)) {
            beans = GsonTool2.fromJsonType(json, new TypeToken<List<ChinaRailwayBean>>() {
            }.getType());
        }
        if (beans == null) {
            beans = new ArrayList<>();
        }
        beans.sort(RailwayComparators.getDepTimeComparator());
        return beans;
    }

    private synchronized void saveAllDatas(List<ChinaRailwayBean> beans) {
        prefs.edit().putString(KEY_DATAS, GsonTool2.toJson(beans)).apply();
    }

    /** Stores a ticket, replacing the stored one with the same id. */
    public synchronized void saveData(ChinaRailwayBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.recognizeId)) {
            return;
        }
        List<ChinaRailwayBean> beans = queryAllDatas();
        for (int i = beans.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(beans.get(i).recognizeId, bean.recognizeId)) {
                beans.remove(i);
            }
        }
        beans.add(bean);
        saveAllDatas(beans);
    }

    /** Removes one ticket; its alarms go with it. */
    public synchronized void deleteData(String recognizeId) {
        List<ChinaRailwayBean> beans = queryAllDatas();
        for (int i = beans.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(beans.get(i).recognizeId, recognizeId)) {
                beans.remove(i);
            }
        }
        saveAllDatas(beans);
        alarmHelper.cancelMultiAlarm();
        alarmHelper.setMultiAlarm(beans);
    }

    /**
     * The user removed a ticket's card: it is kept from coming back with the next pull, and is
     * removed from the store.
     */
    public synchronized void deleteObriVikData(String recognizeId) {
        String deleted = prefs.getString(KEY_DELETED, "");
        if (!("," + deleted + ",").contains("," + recognizeId + ",")) {
            prefs.edit().putString(KEY_DELETED, TextUtils.isEmpty(deleted) ? recognizeId : deleted + "," + recognizeId).apply();
        }
        deleteData(recognizeId);
    }

    private boolean isDeleted(String recognizeId) {
        return ("," + prefs.getString(KEY_DELETED, "") + ",").contains("," + recognizeId + ",");
    }

    /** Removes every stored ticket. */
    public synchronized void clear() {
        prefs.edit().remove(KEY_DATAS).remove(KEY_DELETED).apply();
    }

    public void cancelTrainAlarm() {
        alarmHelper.cancelMultiAlarm();
    }

    /** Sends the stored tickets to the clients again. */
    public void loadLocalData() {
        notifyAllClient(queryAllDatas());
    }

    /** Sends the tickets to the clients ("allData_12306"). */
    public void notifyAllClient(List<ChinaRailwayBean> beans) {
        sendToClients("allData_12306", beans == null || beans.isEmpty() ? "" : GsonTool2.toJson(beans));
    }

    /** The 12306 app is needed for the action the user asked for: the clients are told. */
    public void notifyNoInstall12306App() {
        RailwayLogTool.info(TAG, "notifyNoInstall12306App");
        sendToClients("cancelShow_12306", PKG_12306);
    }

    private void sendToClients(String action, String param) {
        Object host = ServiceRegistry.getService(RailwayServiceHost.class);
        if (host instanceof RailwayServiceHost) {
            ((RailwayServiceHost) host).callbackData(GsonTool2.toJson(new ProtocolBean(action, param)));
        } else {
            RailwayLogTool.debug(TAG, "sendToClients no railway service for " + action);
        }
    }

    // ---------------------------------------------------------------- network

    /**
     * Pulls the user's tickets (the bundle carries "openId"). The new list replaces the stored
     * one, keeping the local card state of tickets already known and leaving out the ones the
     * user removed; alarms are set again and the clients told.
     */
    public void pullRailwayData(final Bundle bundle) {
        if (!isSydeToEnabled() || !isRailwayBound()) {
            RailwayLogTool.debug(TAG, "pullRailwayData disabled or not bound");
            return;
        }
        SydeToNetHelper.queryAllTrainInfo(context, bundle, new RailwayAuthCallback() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                RailwayLogTool.warn(TAG, "pullRailwayData failed " + errorCode + ": " + errorMessage);
            }

            @Override
            public void onSuccess(String json, Bundle data, String code) {
                handler.post(() -> saveTrainJson(json));
            }
        });
    }

    private synchronized void saveTrainJson(String json) {
        List<ChinaRailwayBaseBean> datas = TextUtils.isEmpty(json) ? null
                : GsonTool2.fromJsonType(json, new TypeToken<List<ChinaRailwayBaseBean>>() {
                }.getType());
        List<ChinaRailwayBean> old = queryAllDatas();
        List<ChinaRailwayBean> beans = new ArrayList<>();
        if (datas != null) {
            for (ChinaRailwayBaseBean data : datas) {
                if (data == null || TextUtils.isEmpty(data.recognizeId) || isDeleted(data.recognizeId)) {
                    continue;
                }
                String cache = null;
                for (ChinaRailwayBean bean : old) {
                    if (TextUtils.equals(bean.recognizeId, data.recognizeId)) {
                        cache = GsonTool2.toJson(bean);
                        break;
                    }
                }
                List<ChinaRailwayBaseBean> one = new ArrayList<>();
                one.add(data);
                ChinaRailwayBean bean = SydeToParser.parseBean(cache, data.recognizeId, one);
                if (SydeToParser.isValidTrain(bean)) {
                    beans.add(bean);
                }
            }
        }
        saveAllDatas(beans);
        alarmHelper.cancelMultiAlarm();
        alarmHelper.setMultiAlarm(beans);
        notifyAllClient(queryAllDatas());
    }

    /**
     * Answers the stored bind state for the user; an unknown state is a failure.
     */
    public void querySydeToBindState(String userId, RailwayStateCallback callback) {
        if (callback == null) {
            return;
        }
        if (!hasBindCache()) {
            callback.callbackFailure("bind state unknown for " + userId);
            return;
        }
        callback.callbackState(isRailwayBound(), userId);
    }

    /**
     * Unbinds the 12306 account with the service; on success the bind state, tickets and alarms
     * go and the clients are told ("unbind_12306").
     */
    @Override
    public void unbindRailway(final RailwayStateCallback callback) {
        String token = prefs.getString(KEY_AUTH_CODE, "");
        SydeToNetHelper.unbind(context, token, "", new RailwayAuthCallback() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                RailwayLogTool.warn(TAG, "unbindRailway failed " + errorCode + ": " + errorMessage);
                sendToClients("unbindException_12306", errorCode + ":" + errorMessage);
                if (callback != null) {
                    callback.callbackFailure(errorMessage);
                }
            }

            @Override
            public void onSuccess(String json, Bundle data, String code) {
                prefs.edit().putBoolean(KEY_BOUND, false).remove(KEY_AUTH_CODE).apply();
                clear();
                cancelTrainAlarm();
                sendToClients("unbind_12306", "0");
                if (callback != null) {
                    callback.callbackState(false, "");
                }
            }
        });
    }
}
