/*
 * Connects the flight module to the rest of the app. Most methods look up the flight or
 * travel-polymer service and forward the call, or check an object's type and hand it to the
 * trip-map or schedule-history manager. startFlightService starts the flight service, registers
 * the push observer under business id "norsabex" and subscribes to function-config changes;
 * stopFlightService reverses those steps, so the two are used as a pair. The push observer reads a
 * bind, unbind or update operation, then adjusts SDK state, stores or clears a device-id
 * preference and reports the bind status.
 */
package com.vivo.assistant.module;

import app.card.ScheduleHistoryManager;

import android.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.agreement.ErrorBuryingPoint;
import app.log3.DeviceIdUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.order.OrderDataNotifier;
import app.prefs.GenericPrefs;
import app.push.PushCenterManager;
import app.service2.SdkServiceRegistry;
import app.transit.SceneTypeUtils;
import sync.model.FlightHistoryItem;

import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.push.api.IPushModuleService;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;
import com.vivo.assistant.operation.business.configs.logicmanager.FunctionConfigsManager;
import com.vivo.assistant.operation.business.wroldcup.IFucConfigListener;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManagerPortal;
import com.vivo.assistant.services.scene.cpmap.TripMapInfoManager;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.NorsabexPrivacyActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Context interface for the flight module. It forwards card, trip-map and history callbacks to the
 * flight and travel-polymer services, handles "norsabex" push messages and reacts to the
 * "2023Norsabex" function config.
 */
@com.vivo.assistant.annotations.ModuleInit
public class FlightModuleConfig implements IFlightContextInterface, IFucConfigListener{
    private static final String TAG = "FlightModuleConfig";
    /**
     * Application context captured when the object is created. The push handlers, preference
     * writes and activity launches below use it in place of any context passed by the caller.
     */
    private Context mContext=VivoAssistantApplication.appContext;
    private IModuleServiceManager mServiceManager;
    /**
     * Looked up once in the constructor. Methods using this cached field see the service as it was
     * at construction, while several other methods look the service up again on each call.
     */
    private IFlightModuleService mFlightModuleService;
    /**
     * Also cached at construction, but from the application-wide service manager, not the one
     * passed in. The methods that use it do not null-check it.
     */
    private ITravelPolymerModuleService mTravelPolymerModuleService;
    /**
     * Source tag passed to syncNorsabexNetData and queryBindState in the bind branch, so those
     * requests can be told apart from "pushUpdate" and "pushUnbind".
     */
    private static final String ASSISTANT_PUSH_BIND = "pushBind";
    /**
     * These values are matched against the "op" field of the first element of an norsabex push
     * payload. Any other value, or a missing "op" (optString gives ""), matches no branch and the
     * message is ignored.
     */
    private static final String NORSABEX_OPERATION_BIND = "bind";
    private static final String NORSABEX_OPERATION_UNBIND = "unbind";
    private static final String NORSABEX_OPERATION_UPDATE = "update";
    /**
     * Key read from the map passed to onFucChange; entries under any other key are ignored.
     */
    private static final String KEY_OPERATION_NORSABEX = "2023Norsabex";

    public FlightModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
        mFlightModuleService = mServiceManager.findService(IFlightModuleService.class);
        mTravelPolymerModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
    }

    @Override
    public boolean isNorsabexEnableAndBind() {
        // Looks the service up fresh on each call instead of using mFlightModuleService, and does
        // not null-check the result.
        return mServiceManager.findService(IFlightModuleService.class).isNorsabexEnableAndBind();
    }

    @Override
    public void startFlightService(@Nullable Context context) {
        LogUtils.d("FlightModuleConfig", "startFlightService");
        if (null != mFlightModuleService) {
            // Only the flight service start depends on the null check; the push registration and
            // config listener below are added even when the service is missing.
            mFlightModuleService.startFlightService(context);
        }
        // Registers under the business id "norsabex", the same id that onReceivePushMessage checks
        // and stopFlightService unregisters.
        mServiceManager.findService(IPushModuleService.class).registerMessageNewVersion("norsabex", mNorsabexPushObserver);
        BaseLogicManagerPortal.getInstance().findByLogicManagerClass(FunctionConfigsManager.class)
                .addFucConfigListener(this);
    }

    @Override
    public void stopFlightService(@Nullable Context context) {
        LogUtils.d("FlightModuleConfig", "startFlightService");
        if (null != mFlightModuleService) {
            mFlightModuleService.stopFlightService(context);
        }
        // Unregisters through PushCenterManager directly, while registration went through
        // IPushModuleService; both use the same "norsabex" id.
        PushCenterManager.getInstance().unRegisterMessageNewVersion("norsabex");
        BaseLogicManagerPortal.getInstance().findByLogicManagerClass(FunctionConfigsManager.class)
                .removeFucConfigListener(this);
    }

    @Override
    public void deleteHistoryCard(String typeKey, int cardId) {
        // Goes straight to the schedule history store without involving the flight service.
        ScheduleHistoryManager.getInstance().clearCardByTypeAndId(typeKey, cardId);
    }

    @Override
    public void jumpToDetail(String typeKey, int cardId) {
        // A fresh lookup; when no flight service is registered, the jump is silently skipped.
        IFlightModuleService mService = mServiceManager.findService(IFlightModuleService.class);
        if (mService != null) {
            mService.jumpToDetail(typeKey, cardId);
        }
    }

    @Override
    public boolean needPolymeric(Object data) {
        return mTravelPolymerModuleService.needPolymeric(data);
    }

    @Override
    public void removeCard(String packageName, int bizType, boolean isLock) {
        mTravelPolymerModuleService.removeCard(packageName, bizType, isLock);
    }

    @Override
    public String getEnterFrom(String entryType) {
        // Maps the entry type to one of two fixed enter-from tags, choosing "mp" only when
        // SceneTypeUtils reports a main scene.
        return SceneTypeUtils.isMainScene(entryType) ? "mp" : "my_sche";
    }

    @Override
    public boolean updateCityRemove(Context context, int bizType, int cardId) {
        ITravelPolymerModuleService mService = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
        // The application context mContext is passed on, not the context argument. The result is
        // whatever the polymer service reports.
        return mService.updateCityRemove(mContext, bizType, cardId);
    }

    @Override
    public void updateFlightInfoSp(String flightNo, Object data) {
        // A fresh lookup on each call, with no null check.
        AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class).updateFlightInfoSp(flightNo,data);
    }

    @Override
    public void sendCityTicketBroadCast(Object city, int state) {
        mTravelPolymerModuleService.sendCityTicketBroadCast(city, state);
    }

    @Override
    public boolean isStatusBarAICardEnable() {
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    /**
     * Observer for "norsabex" pushes. Only onReceivePushMessage acts; onNotificationArrived always
     * returns false and the click callback does nothing.
     */
    private IPushModuleServiceObserver mNorsabexPushObserver = new IPushModuleServiceObserver() {

        @Override
        public boolean onNotificationArrived(int notificationId, String bizHead, String packageName, String actionName) {
            return false;
        }

        @Override
        public void onNotificationClick(int notificationId, String bizHead, String packageName, String actionName) {
            // 通知栏点击事件
        }

        @Override
        public void onReceivePushMessage(String bizId, String content) {
            LogUtils.d(TAG, "onReceivePushMessage bizHead: " + bizId + " ,content: " + content);
            // TextUtils.equals treats null as unequal to "norsabex", so a null or different bizId
            // is logged and dropped before any parsing.
            if (!TextUtils.equals(bizId, "norsabex")) {
                LogUtils.d(TAG, "onReceivePushMessage fail bizHead:" + bizId);
                return;
            }
            try {
                // Content must be a JSON array whose first element is an object, for example
                // [{"op":"bind"}], which gives operation "bind". Later elements are ignored. An
                // empty array or a non-object first element throws JSONException, which the
                // handler below logs.
                JSONArray jsonArray = new JSONArray(content);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String operation = jsonObject.optString("op");
                // Runs for every payload that parsed, before the operation is checked, so unknown
                // operations are reported too.
                ErrorBuryingPoint.reportError("onReceivePushMessage", "push Content", "client", content);
                LogUtils.d(TAG, "operation: " + operation); // 解绑/绑定
                if (TextUtils.equals(operation, NORSABEX_OPERATION_UNBIND)) {
                    // The local clean-up runs only while the SDK still reports a bind. The
                    // background state query and the status-0 notification below run either way.
                    if (NorsabexSdk.isNorsabexBind()) {
                        LogUtils.d(TAG, "another device bind, so current device unbind");
                        IFlightModuleService flightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
                        // A fresh lookup, with no null check on the returned flight service.
                        flightModuleService.showUnBindHintDialog(mContext);
                        ArrayList<String> cards = new ArrayList<>();
                        //插入空数据去更新卡片与发送接口
                        flightModuleService.donateNorsabexData(mContext, 100, cards,
                                VersionSupportUtils.isVersionSupported("com.vivo.aiengine", "aiengine.order.donate.version", 2) ? "NORSABEX_V2" :
                                        "NORSABEX");
                        // Runs after the empty donation so that the suggestion widget picks up the
                        // emptied data.
                        flightModuleService.updateFlightDataToSuggest("onReceivePushMessage bind or unbind suggestion widget");
                        LogUtils.d(TAG, "donateNorsabexData empty data");
                    }
                    // The server query is posted to the CPU task thread. Its callback therefore
                    // arrives after flightBindChange(false) below has already sent the unbind
                    // status.
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            NorsabexSdk.queryBindState(new IBindCallback() {
                                @Override
                                public void callbackFailure(String s) {
                                    LogUtils.d(TAG, "callbackFailure msg: " + s);

                                }

                                @Override
                                public void callbackState(boolean isBind, String msg) {
                                    LogUtils.d(TAG, "isBind: " + isBind + " ,msg: " + msg);
                                    if (isBind) {
                                        LogUtils.d(TAG, "======write Bind VAID======");
                                        // A confirmed bind stores "vaid_" followed by the device
                                        // id under this key in "guide_info"; the else branch
                                        // overwrites the key with an empty string.
                                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info",
                                                "umertrip_auth_vaid", "vaid_" + DeviceIdUtils.getVaid(mContext));
                                    } else {
                                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info",
                                                "umertrip_auth_vaid", "");
                                    }
                                }
                            }, "pushUnbind");
                        }
                    });
                    // Status 0 is sent for every unbind message, whether or not this device was
                    // bound.
                    flightBindChange(false);
                } else if (TextUtils.equals(operation, NORSABEX_OPERATION_UPDATE)) {
                    // An update marks the controller as bound and resyncs data with the
                    // "pushUpdate" tag; no bind-status notification is sent.
                    NorsabexController.getInstance(mContext).updateNorsabexBound(true);
                    NorsabexSdk.syncNorsabexNetData("pushUpdate");
                } else if (TextUtils.equals(operation, NORSABEX_OPERATION_BIND)) {
                    // Status 1 is sent before the SDK state is checked. An already-bound SDK syncs
                    // at once; otherwise the server is asked first, and the sync runs only if the
                    // callback confirms the bind.
                    flightBindChange(true);
                    if (NorsabexSdk.isNorsabexBind()) {
                        NorsabexSdk.syncNorsabexNetData(ASSISTANT_PUSH_BIND);
                    } else {
                        // Unlike the unbind branch, this query is issued directly on the push
                        // callback thread rather than posted to the CPU task thread.
                        NorsabexSdk.queryBindState(new IBindCallback() {
                            @Override
                            public void callbackFailure(String s) {
                                LogUtils.d(TAG, "callbackFailure msg: " + s);

                            }

                            @Override
                            public void callbackState(boolean isBind, String msg) {
                                LogUtils.d(TAG, "isBind: " + isBind + " ,msg: " + msg);
                                if (isBind) {
                                    LogUtils.d(TAG, "======write Bind VAID======");
                                    // When no device id is available, the write is skipped and the
                                    // stored value is left as it was; the sync below still runs.
                                    if (null != DeviceIdUtils.getVaid(mContext)) {
                                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info",
                                                "umertrip_auth_vaid", "vaid_" + DeviceIdUtils.getVaid(mContext));
                                    }
                                    NorsabexSdk.syncNorsabexNetData(ASSISTANT_PUSH_BIND);
                                } else {
                                    GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info",
                                            "umertrip_auth_vaid", "");
                                }
                            }
                        }, ASSISTANT_PUSH_BIND);
                    }
                }
            } catch (JSONException e) {
                // Only JSON errors are caught; they are logged, and no operation branch runs for
                // that message.
                LogUtils.error(TAG, "onReceivePushMessage: " + e.getMessage());
            }
        }

        @Override
        public void onReceivePushMessage403(int pushType, String content) {
        }

        // Sends a query string such as "?business=Norsabex&status=1" for a bind and
        // "?business=Norsabex&status=0" for an unbind.
        private void flightBindChange(boolean isBind) {
            OrderDataNotifier.notifyBindStatus(mContext, "?" + "business=Norsabex" + "&status=" + (isBind ? 1 : 0));
        }
    };

    @Override
    public String getConfigKey() {
        // Returns an empty key and leaves onConfigChange empty; this class handles configs only
        // through onFucChange.
        return "";
    }

    @Override
    public void onConfigChange(ConfigModel configModel) {

    }

    @Override
    public void feedbackNotifyTripFlightInfo(Object flightinfo) {
        // Only TripMapInfo objects are handled; anything else, including null, is ignored. The
        // object is sent as a one-element list together with its own trip type.
        if (flightinfo instanceof TripMapInfo){
            TripMapInfo tripMapInfo=(TripMapInfo)flightinfo;
            ArrayList<Object> tripMapInfoArrayList=new ArrayList<>();
            tripMapInfoArrayList.add(tripMapInfo);
            TripMapInfoManager.getInstance().notifyTripInfo(tripMapInfoArrayList, tripMapInfo.getTripType());
        }
    }

    @Override
    public void feedbackNotifyUpdateTripFlightInfo(Object flightinfo) {
        // Same wrapping as the notify method above, but routed to the update path of
        // TripMapInfoManager.
        if (flightinfo instanceof TripMapInfo){
            TripMapInfo tripMapInfo=(TripMapInfo)flightinfo;
            ArrayList<Object> tripMapInfoArrayList=new ArrayList<>();
            tripMapInfoArrayList.add(tripMapInfo);
            TripMapInfoManager.getInstance().notifyUpdateTripInfo(tripMapInfoArrayList, tripMapInfo.getTripType());
        }
    }

    @Override
    public void feedbackDeleteTripFlightInfo(Object flightinfo) {
        // Same wrapping again, routed to deletion; non-TripMapInfo input is ignored.
        if (flightinfo instanceof TripMapInfo){
            TripMapInfo tripMapInfo=(TripMapInfo)flightinfo;
            ArrayList<Object> tripMapInfoArrayList=new ArrayList<>();
            tripMapInfoArrayList.add(tripMapInfo);
            TripMapInfoManager.getInstance().deleteTripInfo(tripMapInfoArrayList, tripMapInfo.getTripType());
        }
    }

    @Override
    public void onFlightHistoryCardAdd(Object object) {
        // Only FlightHistoryItem instances reach the history manager; other types and null are
        // ignored.
        if (object instanceof FlightHistoryItem) {
            ScheduleHistoryManager.getInstance().onFlightHistoryCardAdd((FlightHistoryItem) object);
        }

    }

    @Override
    public void onFucChange(ArrayMap<String, ConfigModel> arrayMap) {

        LogUtils.d(TAG, "onFucChange arrayMap=" + arrayMap);
        // A null or empty map, or one without "2023Norsabex", is ignored. The value reaches the
        // flight service only while the status-bar AI card is enabled; a change arriving while the
        // card is off is dropped, not kept for later.
        if (arrayMap == null || arrayMap.isEmpty()) {
            return;
        }
        ConfigModel configModel = arrayMap.get(KEY_OPERATION_NORSABEX);
        if (configModel == null) {
            LogUtils.d(TAG, "config is null");
            return;
        }
        // The value is what reaches the flight service; the version is only logged.
        LogUtils.d(TAG, "config:" + configModel.getValue() + "   getVersion:" + configModel.getVersion());
        //状态栏快捷卡片是否被启用
        if(StatusBarAICardManager.getInstance().isEnabled()){
            //更新卡片
            mServiceManager.findService(IFlightModuleService.class).updateOpeartionConfig(configModel.getValue());
        }
    }

    @Override
    public void sendAieAnalyseResult(String resultJson) {
        // Skipped when the flight service was not found at construction.
        if (null != mFlightModuleService) {
            mFlightModuleService.sendAieAnalyseResult(resultJson);
        }
    }

    @Override
    public Intent getPolymerActivity(Context context) {
        // A fresh lookup on each call; the Intent is built entirely by the polymer service.
        return AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class).getPolymerActivity(context);
    }

    @Override
    public void startPolymerActivity(Intent intent) {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK. The
        // flag is added to the caller's own Intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public View getNorsabexFlipCardViewByKey(String viewKey) {
        // A fresh lookup on each call, with no null check; the view comes from the flight service
        // by key.
        return mServiceManager.findService(IFlightModuleService.class).getNorsabexFlipCardViewByKey(viewKey);
    }

    @Override
    public View getNorsabexLockScreenCardViewByKey(String viewKey) {
        return mServiceManager.findService(IFlightModuleService.class).getNorsabexLockScreenCardViewByKey(viewKey);
    }

    @Override
    public void startNorsabexPrivacyActivity(Context context) {
        // Uses the caller's context, not mContext.
        NorsabexPrivacyActivity.launch(context);
    }

    @Override
    public void startScheduleAllActivity(String notificationKey, String pushId, String enterFrom) {
        LogUtils.d(TAG, "startScheduleAllActivity,key = " + notificationKey + ",enterFrom = " + enterFrom);
        // The data is marked as a deep-link entry, and the activity is launched with the
        // application context.
        MainActivity.NotificationIntentData intentData = new MainActivity.NotificationIntentData();
        intentData.notificationKey = notificationKey;
        intentData.enterFrom = enterFrom;
        intentData.pushId = pushId;
        intentData.isFromDeepLink = true;
        ScheduleAllActivity.launch(mContext, intentData);
    }
}
