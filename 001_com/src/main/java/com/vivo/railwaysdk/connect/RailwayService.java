/*
 * Server side of the railway binder link, open only to callers that hold the permission and run
 * under a listed process name. onCreate takes the controller singleton and publishes the service
 * in ServiceRegistry under RailwayServiceHost, and that entry is how sendRequest reaches
 * callbackData. Clients register a RailwayCallback through the binder, keyed by their process
 * name. callbackData then pushes protocol JSON to each callback under a lock and, when
 * needsSystemUiFilter holds, rewrites it for SystemUI callbacks through handleSystemUiData and
 * adjustTrainTimes. The other binder queries forward to the controller, and queryAllData wraps its
 * results in the same allData protocol used for pushes.
 */
package com.vivo.railwaysdk.connect;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.controller.ChinaRailwayController;

import app.util.GsonTool2;
import app.util.RailwayLogTool;
import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;
import datacallback.RailwayQuery;
import datacallback.RailwayStateCallback;
import railway.helper.ServiceRegistry;
import railway.ipc.RailwayCallback;
import railway.ipc.RailwayConnect;
import utils.CalendarUtils2;
import utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class RailwayService extends Service implements RailwayServiceHost {
    /**
     * Serializes callbackData: RemoteCallbackList allows one broadcast at a time, and
     * beginBroadcast throws IllegalStateException while another is open.
     */
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Matched exactly in onTransact against the caller's process name, not its package name, so
     * entries may carry a suffix after a colon.
     */
    public List<String> allowedPackages = new ArrayList<String>(){
        {
            add("com.android.systemui");
            add("com.vivo.nightpearl");
            add("com.vivo.doubletimezoneclock");
            add("com.vivo.widget");
            add("com.vivo.gamecube:assistantui");
            add("android.uid.system:1000");
            add("com.vivo.mirafen");
            add("com.vivo.garvemex");
            add("com.vivo.ai.copilot");
            add("com.vivo.health.deviceConn");
        }
    };

    /**
     * Each entry's cookie is the registering caller's process name, which callbackData uses to
     * pick out SystemUI; RemoteCallbackList drops entries whose process dies.
     */
    public RemoteCallbackList<RailwayCallback> callbackList
            = new RemoteCallbackList<>();
    /**
     * Set in onCreate and replaceable through registerController; binder methods read it on each
     * call, so a replacement applies from the next call.
     */
    public RailwayQuery controller;


    @Override
    public void registerController(RailwayQuery controller) {
        RailwayLogTool.debug("RailwayService", "registerController");
        this.controller = controller;
    }

    /**
     * Sends data to every registered callback; SystemUI callbacks may get adjusted data instead.
     * @param data protocol json
     */
    @Override
    public String callbackData(String data){
        lock.lock();
        try {
            // N is a snapshot, so callbacks registered during the loop first get the next
            // broadcast.
            final int N = callbackList.beginBroadcast();
            RailwayLogTool.debug("RailwayService", "callbackData number: " + N);
            for (int i = 0; i < N; i++) {
                RailwayCallback callbackItem = callbackList.getBroadcastItem(i);
                if (callbackItem != null) {
                    try {
                    Object cookie = callbackList.getBroadcastCookie(i);
                    RailwayLogTool.debug("RailwayService", "callbackData packageName: " + cookie);
                    // Both SystemUI cookies get the same rewrite; String.valueOf turns a null
                    // cookie into the text null, which matches neither.
                    if ((TextUtils.equals(String.valueOf(cookie), "com.android.systemui")
                            || TextUtils.equals(String.valueOf(cookie), "android.uid.system:1000")) && needsSystemUiFilter()) {
                        // Data is parsed again for each matching callback, so the in-place edits
                        // adjustTrainTimes makes never pile up across callbacks.
                        String processedData = handleSystemUiData(data);
                        // If adjustment yields null (bad JSON, an empty action, an unparseable or
                        // empty list, or no bean), these callbacks get nothing for this broadcast,
                        // not the original data. Other actions and an empty allData reach them
                        // unchanged.
                        if (!TextUtils.isEmpty(processedData)) {
                            RailwayLogTool.debug("RailwayService", "callbackData systemUIData: " + processedData);
                            callbackItem.callbackData(processedData);
                        }
                    } else {
                        callbackItem.callbackData(data);
                    }
                    } catch (Exception e) {
                        RailwayLogTool.warn("RailwayService", "callbackData item exception: " + e.getMessage());
                    }
                }
            }
        }catch (Exception e){
            // An exception from one callback is caught inside the loop, so later callbacks still get
            // this broadcast; finally still closes the broadcast and releases the lock.
            RailwayLogTool.warn("RailwayService", "callbackData exception: " + e.getMessage());
        }finally {
            callbackList.finishBroadcast();
            lock.unlock();
        }
        // Always returns null.
        return null;
    }

    /**
     * True unless SystemUI's version name equals one fixed string or CommonUtils2.isVersionEqual
     * matches the named key with value 1; it is checked again for each matching callback.
     */
    public final boolean needsSystemUiFilter() {
        return !TextUtils.equals("16.0.5.82", CommonUtils2.getVersionName(getApplicationContext(),"com.android.systemui")) &&
                !CommonUtils2.isVersionEqual(getApplicationContext(), "com.android.systemui", "obrivik_vivo_12306_year_date_bug_fix", 1);
    }

    /**
     * Returns rebuilt protocol JSON for the two listed actions, and the data unchanged for an
     * allData with an empty param or for any other action.
     */
    public final String handleSystemUiData(String data) {
        RailwayLogTool.debug("RailwayService", "handleSystemUIServerData data: " + data);
        ProtocolBean protocolBean = GsonTool2.fromJson(data, ProtocolBean.class);
        if (protocolBean == null) {
            RailwayLogTool.debug("RailwayService", "handleSystemUIServerData protocol is null");
            return null;
        }
        String action = protocolBean.getAction();
        if (TextUtils.isEmpty(action)) {
            RailwayLogTool.debug("RailwayService", "handleSystemUIServerData is null ");
            return null;
        }
        switch (action) {
            case "allData_12306":
                RailwayLogTool.debug("RailwayService", "ClientHandler ACTION_SERVER_ALLDATA_12306");
                String param = protocolBean.getParam();
                // An empty param means no tickets are left; it is passed on so the clients clear
                // their cards.
                if (TextUtils.isEmpty(param)) {
                    return data;
                }
                // param holds a JSON array as a string inside the protocol JSON, so it needs a
                // second parse.
                List<ChinaRailwayBean> beans = GsonTool2.fromJsonType(param, new TypeToken<List<ChinaRailwayBean>>() {
                }.getType());
                List<ChinaRailwayBean> list = new ArrayList<>();
                if (beans != null && beans.size() > 0) {
                    RailwayLogTool.debug("RailwayService", "beans size: " + beans.size());
                    for (int i = 0; i < beans.size(); i++) {
                        // Beans outside the time window come back unchanged.
                        list.add(adjustTrainTimes(beans.get(i)));
                    }
                    // Encoded in two steps, like the binder's queryAllData: the list to JSON, then
                    // that string as the param of a new protocol bean.
                    String json = GsonTool2.toJson(list);
                    return GsonTool2.toJson(new ProtocolBean("allData_12306", json));
                }
                break;
            case "showOrUpdate_12306":
                ChinaRailwayBean bean = GsonTool2.fromJson(protocolBean.getParam(), ChinaRailwayBean.class);
                // adjustTrainTimes returns null for a null bean, so the check below also catches a
                // failed parse.
                bean = adjustTrainTimes(bean);
                if (bean != null) {
                    String json = GsonTool2.toJson(bean);
                    return GsonTool2.toJson(new ProtocolBean("showOrUpdate_12306", json));
                }
                break;
            default:
                return data;
        }
        return null;
    }

    /**
     * Edits the given bean in place and returns it. A bean whose depTime falls in a fixed window
     * gets its notification type remapped and, unless it is a refund, its times moved six minutes
     * (360000 ms) earlier. Example: start72Time 1000000 becomes 640000, and start24Time 0 becomes
     * the current time minus 360000.
     */
    public final ChinaRailwayBean adjustTrainTimes(ChinaRailwayBean bean){
        if(bean == null){
            return null;
        }

        long depTime = bean.depTime;
        // The window opens earlier on API level 33 than on other versions; both ends are
        // inclusive.
        long firstTime = CalendarUtils2.parseShanghaiTime(Build.VERSION.SDK_INT == 33 ?  "202512280000" : "202512290000");
        long atferFirstTime = CalendarUtils2.parseShanghaiTime("202601010000");
        if((depTime - firstTime) >= 0 && (depTime - atferFirstTime) <= 0){
            // Delay and checkpoint-change types become the 24-hour type, 3-hour and overdue
            // check-in types become the start-train type, and other types keep their value.
            if(TextUtils.equals(bean.notificationType, "china_railway_delay_notification") || TextUtils.equals(bean.notificationType, "china_railway_checkpoint_change")){
                bean.notificationType = "china_railway_24h_notification";
            }else if(TextUtils.equals(bean.notificationType, "china_railway_3h_notification") || TextUtils.equals(bean.notificationType, "china_railway_check_in_overdue_notification")){
                bean.notificationType = "china_railway_start_train_notification";
            }

            // Refund notifications keep their times; every other type is shifted, remapped or not.
            if(!TextUtils.equals(bean.notificationType, "china_railway_refund_notification")){
                bean.pushTicketTime -= 1000 * 60 * 6;
                // A zero start time counts as unset and is replaced with the current time before
                // the shift, so the result depends on when this runs.
                long start72Time = bean.start72Time == 0 ?  System.currentTimeMillis() : bean.start72Time;
                bean.start72Time = start72Time - 1000 * 60 * 6;
                long start24Time = bean.start24Time == 0 ?  System.currentTimeMillis() : bean.start24Time;
                bean.start24Time = start24Time - 1000 * 60 * 6;
            }
        }
        return bean;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Without the permission the caller gets no binder; onTransact also repeats this check on
        // every call.
        int permission = checkCallingOrSelfPermission("com.vivo.assistant.permission.CHINA_RAILWAY_ACCESS");
        RailwayLogTool.debug("RailwayService", "onBind: " + permission);
        if (permission == PackageManager.PERMISSION_DENIED){
            return null;
        }
        return binder;
    }

    @Override
    public void onCreate() {
        RailwayLogTool.debug("RailwayService", "onCreate");
        super.onCreate();
        controller = ChinaRailwayController.getInstance(getApplication());
        // This entry lets sendRequest find the service and broadcast; onDestroy removes it.
        ServiceRegistry.putService(RailwayServiceHost.class, this);
    }


    @Override
    public void onDestroy() {
        RailwayLogTool.debug("RailwayService", "onDestroy");
        super.onDestroy();
        ServiceRegistry.removeService(RailwayServiceHost.class);
    }

    public RailwayConnect.RailwayConnectStub binder = new RailwayConnect.RailwayConnectStub(){

        @Override
        public void registerCallback(RailwayCallback callback){
            RailwayLogTool.debug("RailwayService", "registerCallback: " + callback);
            // The process name of the calling pid becomes the callback's cookie, which
            // callbackData and the SystemUI rewrite rely on.
            String packageName = CommonUtils2.getProcessName(getApplicationContext(), Binder.getCallingPid());
            callbackList.register(callback, packageName);
            // Each new registration asks the assistant wrapper, if one exists, to refresh.
            DefaultBusinessWrapper2 businessWrapper2 = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if(businessWrapper2 != null){
                RailwayLogTool.debug("RailwayService", "registerCallback refresh ui");
                businessWrapper2.refreshSydeToUI();
            }
        }

        @Override
        public void unregisterCallback(RailwayCallback callback) {
            RailwayLogTool.debug("RailwayService", "unregisterCallback: " + callback);
            callbackList.unregister(callback);

        }

        @Override
        public void disconnect() {
            if (controller != null) {
                // Both result callbacks are empty, so the outcome of unbinding never reaches the
                // client.
                controller.unbindRailway(new RailwayStateCallback() {
                    @Override
                    public void callbackState(boolean isSuccess, String errorMsg) {

                    }

                    @Override
                    public void callbackFailure(String errorMsg) {

                    }
                });
            }
        }

        @Override
        public boolean isConnected(){
            RailwayLogTool.debug("RailwayService", "isSydeToBind: "+controller);
            if(controller != null){
                return controller.isRailwayBound();
            }
            return false;
        }

        @Override
        public boolean isBoundItOnceBefore(){
            RailwayLogTool.debug("RailwayService", "isBoundItOnceBefore: "+controller);
            if(controller != null){
                return controller.isBoundItOnceBefore();
            }
            return false;
        }

        @Override
        public boolean isSydeToEnabled(){
            if(controller == null){
                RailwayLogTool.debug("RailwayService", "isSydeToEnabled mController is null");
                // With no controller this reports enabled, while the other queries report false or
                // null.
                return true;
            }
            return controller.isSydeToEnabled();
        }

        @Override
        public String queryAllData() {
            RailwayLogTool.debug("RailwayService", "queryAllData:" + controller);
            if(controller == null){
                return null;
            }
            // The list becomes a JSON string, which is then wrapped as the param of an allData
            // protocol bean, so clients parse it like a pushed allData message.
            List<ChinaRailwayBean> sydeToAllData = controller.queryAllDatas();
            RailwayLogTool.debug("RailwayService", "queryAllData mController is not null");
            String allData = GsonTool2.toJson(sydeToAllData);
            return GsonTool2.toJson(new ProtocolBean("allData_12306", allData));
        }

        @Override
        public String sendRequest(String data) {
            RailwayLogTool.debug("RailwayService", "sendRequest: "+data);
            ProtocolBean protocolBean = GsonTool2.fromJson(data, ProtocolBean.class);
            if (protocolBean == null) {
                RailwayLogTool.warn("RailwayService", "protocol is null");
                return null;
            }
            String action = protocolBean.getAction();
            RailwayLogTool.debug("RailwayService", "action: "+action);
            if (TextUtils.isEmpty(action)) {
                return null;
            }
            String param = protocolBean.getParam();
            // Only deletion is handled; other actions are ignored, and every path returns null.
            switch (action) {
                case "deleteNotification_12306":
                    // Looks up this same service in the registry; if it is absent, the delete
                    // broadcast is skipped but the data deletion still runs.
                    datacallback.RailwayService dataCallback = ServiceRegistry.getService(RailwayServiceHost.class);
                    if (dataCallback instanceof RailwayServiceHost) {
                        // The broadcast carries an empty param, and handleSystemUiData passes this
                        // action to SystemUI unchanged.
                        ProtocolBean deleteProtocolBean = new ProtocolBean("deleteNotification_12306", "");
                        ((RailwayServiceHost) dataCallback).callbackData(GsonTool2.toJson(deleteProtocolBean));
                    }
                    if (!TextUtils.isEmpty(param)) {
                        // Uses the controller singleton directly, not the controller field, so
                        // registerController has no effect here.
                        ChinaRailwayController sydeToController = ChinaRailwayController.getInstance(getApplicationContext());
                        sydeToController.deleteObriVikData(param);
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // During a binder call this checks the caller's identity; a refused call returns false
            // without dispatching.
            int permission = checkCallingOrSelfPermission("com.vivo.assistant.permission.CHINA_RAILWAY_ACCESS");
            if(permission == PackageManager.PERMISSION_DENIED){
                RailwayLogTool.debug("RailwayService", "onTransact: " + permission);
                return false;
            }
            String packageName = CommonUtils2.getProcessName(getApplicationContext(), Binder.getCallingPid());
            RailwayLogTool.debug("RailwayService", "packageName:" + packageName + " ,getNameForUid: " + getPackageManager().getNameForUid(Binder.getCallingUid()));
            // A failed process-name lookup gives an empty name, which is refused.
            if(TextUtils.isEmpty(packageName)){
                RailwayLogTool.debug("RailwayService", "packageName is null");
                return false;
            }
            if(!allowedPackages.contains(packageName)){
                RailwayLogTool.debug("RailwayService", "packagename not allowed:" + packageName);
                return false;
            }
            // The stub dispatches to the methods above only after all three checks pass.
            return super.onTransact(code, data, reply, flags);
        }
    };
}
