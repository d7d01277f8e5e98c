package app.railway.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.helper.InstanceRegistry;
import app.railway.helper.RailwayAlarmHelper;
import app.railway.helper.RailwayNetHelper;
import app.railway.widget.RailwayWidgetCard;
import app.util5.JsonUtil2;
import app.util5.Logger;

import assistant.card.BrasaVikStore;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.connect.RailwayHost;

import railway.RailwaySdk;

import train.sdk.api.Component;
import train.sdk.api.ResultListener;
import train.sdk.api.ScheduleController;
import train.sdk.api.StateCallback;
import train.sdk.api.TrainDataQuery;

import com.vivo.assistant.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 铁路SDK核心控制器，以单例形式协调本地数据存储、网络请求、闹钟以及业务层回调。
 *
 * @see RailwayDataManager 用于持久化数据和键值对的存储
 * @see RailwayAlarmHelper 用于闹钟的设置与取消
 * @see DefaultBusinessWrapper2 用于解析数据并回调视图
 * @see RailwayHost 用于服务器级别的回调（如果已注册）
 */
public class RailwayController implements TrainDataQuery {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * controller.
     */
    public volatile static RailwayController instance = null;
    public Context context;
    public Handler handler;
    public RailwayDataManager dataStore;
    public RailwayAlarmHelper dataSync;
    public DefaultBusinessWrapper2 businessWrapper;

    /**
     * These static accessors take the controller explicitly. The anonymous listeners and the task
     * classes reach controller state through them.
     */
    public static Context getContext(RailwayController railwayController) {
        return railwayController.context;
    }

    public static RailwayDataManager getDataStore(RailwayController railwayController) {
        return railwayController.dataStore;
    }

    public static RailwayAlarmHelper getDataSync(RailwayController railwayController) {
        return railwayController.dataSync;
    }

    public static DefaultBusinessWrapper2 getBusinessWrapper(RailwayController railwayController) {
        return railwayController.businessWrapper;
    }

    public static int getBindRetries(RailwayController railwayController) {
        return railwayController.bindRetries;
    }

    public static int setBindRetries(RailwayController railwayController, int retries) {
        railwayController.bindRetries = retries;
        return retries;
    }

    /**
     * Like the other next* methods, returns the value before the increment, e.g. 0 when the
     * counter goes from 0 to 1.
     */
    public static int nextBindRetries(RailwayController railwayController) {
        return railwayController.bindRetries++;
    }

    public static int getPullRetries(RailwayController railwayController) {
        return railwayController.pullRetries;
    }

    public static int setPullRetries(RailwayController railwayController, int retries) {
        railwayController.pullRetries = retries;
        return retries;
    }

    public static int nextPullRetries(RailwayController railwayController) {
        return railwayController.pullRetries++;
    }

    public static int getUnbindRetries(RailwayController railwayController) {
        return railwayController.unbindRetries;
    }

    public static int setUnbindRetries(RailwayController railwayController, int retries) {
        railwayController.unbindRetries = retries;
        return retries;
    }

    public static int nextUnbindRetries(RailwayController railwayController) {
        return railwayController.unbindRetries++;
    }

    public static int getPollRetries(RailwayController railwayController) {
        return railwayController.pollRetries;
    }

    public static int setPollRetries(RailwayController railwayController, int retries) {
        railwayController.pollRetries = retries;
        return retries;
    }

    public static int nextPollRetries(RailwayController railwayController) {
        return railwayController.pollRetries++;
    }

    public static int getRealTimeRetries(RailwayController railwayController) {
        return railwayController.realTimeRetries;
    }

    public static int setRealTimeRetries(RailwayController railwayController, int retries) {
        railwayController.realTimeRetries = retries;
        return retries;
    }

    public static int nextRealTimeRetries(RailwayController railwayController) {
        return railwayController.realTimeRetries++;
    }

    public static int getMinRetries(RailwayController railwayController) {
        return railwayController.minRetries;
    }

    public static int setMinRetries(RailwayController railwayController, int retries) {
        railwayController.minRetries = retries;
        return retries;
    }

    public static int nextMinRetries(RailwayController railwayController) {
        return railwayController.minRetries++;
    }

    public static void sendNotification(RailwayController railwayController, List list) {
        railwayController.sendTrainNotification(list);
    }

    /**
     * One counter per request type, compared against retryLimit in each onFailed and written from
     * the callbacks through the accessors above.
     */
    public volatile int bindRetries = 0;
    public volatile int pullRetries = 0;
    public volatile int unbindRetries = 0;
    public volatile int pollRetries = 0;
    public volatile int realTimeRetries = 0;
    public volatile int minRetries = 0;

    /**
     * Each request type retries at most once after error code 14001. The matching counter must be
     * below this limit; it is then raised and a token query is sent instead of repeating the
     * request. Counters return to 0 only in the success callbacks.
     */
    public final int retryLimit = 1;

    /**
     * Initializes the controller with its required dependencies.
     * This constructor sets up the handler thread, data store, alarm helper and business wrapper,
     * and registers the controller with the host service if available.
     *
     * @param context The context used for system-level operations.
     */
    public RailwayController(Context context) {
        this.context = context;
        Logger.logDebug("RailwayController", "RailwayController");
        HandlerThread handlerThread = new HandlerThread("RailwayController");
        handlerThread.start();
        // getLooper() returns null unless the thread was started first. Every network request
        // below is posted to this one looper thread, so requests run one at a time in post order.
        handler = new Handler(handlerThread.getLooper());
        dataStore = new RailwayDataManager(context);
        businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        dataSync = new RailwayAlarmHelper(context);
        // The controller registers itself only when an instance is registered for RailwayHost.
        // Every host notification in this class is skipped the same way otherwise.
        Component serviceBinder =
                InstanceRegistry.get(RailwayHost.class);
        if (serviceBinder instanceof RailwayHost) {
            ((RailwayHost) serviceBinder).registerController(this);
        }

    }

    /**
     * Retrieves the class name of the top activity of the most recent running task.
     *
     * @param context The context used to access system services.
     * @return The fully qualified class name of the top activity, or null if no running task is found or an exception occurs.
     */
    public static String getCurrentActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // At most one task is requested. Since Android 5.0 the system returns only the
            // caller's own tasks, so other apps' activities are not reported.
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
            if (!runningTaskInfoList.isEmpty()) {
                Logger.logDebug("RailwayController", "getCurrentActivityName:" + runningTaskInfoList.get(0).topActivity.getClassName());
                return runningTaskInfoList.get(0).topActivity.getClassName();
            }
        } catch (Exception e) {
            Logger.logErrorThrowable("RailwayController", "getCurrentActivityName error", e);
        }
        // Returns null when the list is empty or the call throws. Callers comparing with
        // TextUtils.equals treat null as no match.
        return null;
    }

    // ================================================== 对外业务方法 ================================================
    /**
     * Retrieves the singleton instance of {@link RailwayController}, initializing it if necessary.
     * This method ensures thread safety by using double-checked locking when creating the instance.
     *
     * @param context The application context used to initialize dependencies.
     * @return The singleton instance of {@link RailwayController}.
     */
    public static RailwayController getInstance(Context context) {
        // Only the context of the first call is kept. Later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            synchronized (RailwayController.class) {
                if (instance == null) {
                    instance = new RailwayController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Enables or disables the railway service based on the given flag value.
     * If disabling, the method also unregisters the alarm helper's broadcast and cancels alarms.
     *
     * @param flag true to enable the railway service and pull the latest railway data; false to disable it.
     */
    public void enableRailway(boolean flag) {
        // The flag is stored first, so it persists even when enabling stops because the account is
        // not bound.
        dataStore.updateBusinessState("event_crgt_enabled", flag);
        if (!flag) {
            disableRailway();
        } else {
            // Enabling fetches data only for a bound account; the flag alone does not start a
            // pull.
            if (!isRailwayBound()) {
                Logger.logDebug("RailwayController", "enableRailway don't bind");
                return;
            }
            pullRailwayData();
        }
    }

    /**
     * Disables the railway service: clears local data, notifies the host and the views,
     * unregisters the broadcast and cancels all alarms.
     */
    public void disableRailway() {
        Component serviceBinder =
                InstanceRegistry.get(RailwayHost.class);
        // Clearing comes first and does not depend on the host or the wrapper being present.
        getInstance(context).clearData();
        if (serviceBinder instanceof RailwayHost) {
            ProtocolBean protocolBean = new ProtocolBean("disableRailway", "");
            ((RailwayHost) serviceBinder).callbackData(JsonUtil2.toJson(protocolBean));
        }
        // Without a wrapper the method stops here: views are not cleared, and the broadcast and
        // alarms stay as they are.
        if (businessWrapper == null) {
            return;
        }
        // An empty list tells the views to drop all cards.
        List<Map<String, RailwayWidgetCard>> cardBeans = new ArrayList<>();
        businessWrapper.notifyViews(cardBeans);
        //反注册广播
        dataSync.unregisterBroadcast();
        dataSync.cancelAll();
    }

    /**
     * Checks if the railway service was enabled by the user previously.
     *
     * @return true if the railway toggle is turned on by the user; false otherwise.
     */
    public boolean isCrgtEnabled() {
        return dataStore.readBindResult();
    }

    /**
     * Checks if the railway service is currently bound to the server.
     *
     * @return true if the service is bound; false otherwise.
     */
    @Override
    public boolean isRailwayBound() {
        return dataStore.isRailwayBound();
    }

    /**
     * Queries the currently stored {@link CrgecentTrainBean} for the specified card ID.
     *
     * @param cardId The unique identifier of the card to query.
     * @return A {@link CrgecentTrainBean} object corresponding to the cardId.
     */
    public CrgecentTrainBean queryTrainBean(String cardId) {
        return dataStore.findTrainBean(cardId);
    }

    /**
     * Queries all stored railway data from the local data store.
     *
     * @return A list of all {@link CrgecentTrainBean} stored locally; may be empty if no data is available.
     */
    @Override
    public List<CrgecentTrainBean> queryAllDatas() {
        Logger.logDebug("RailwayController", "queryAllDatas");

        return dataStore.queryAllTrainBeans();
    }

    /**
     * Checks whether the current data set is ready for consumption.
     *
     * @return true if the SDK is ready to provide train data; false otherwise.
     */
    @Override
    public boolean isDataReady() {
        return dataStore.isRailwayEnabled();
    }

    /**
     * Updates the binding state of the railway account and stores the result in the data store.
     *
     * @param isBound true if the user successfully completed the binding process; false otherwise.
     */
    public void updateBindState(boolean isBound) {
        dataStore.updateRailwayBound(isBound);
        dataStore.saveBindState(isBound);

    }

    /**
     * Compares the given train data with the stored data.
     *
     * @param trainBeans A list of updated {@link CrgecentTrainBean} objects.
     * @return The result of the data store's comparison.
     */
    public boolean isTrainDataChanged(List<CrgecentTrainBean> trainBeans) {
        return dataStore.isSameTrainBeans(trainBeans);
    }

    /**
     * Checks whether the railway service feature is available to the user.
     *
     * @return true if the feature is enabled and can be used; false otherwise.
     */
    public boolean isCrgtAvailable() {
        return dataStore.isCrgtAvailable();
    }

    /**
     * Stores a boolean flag in the local data store.
     *
     * @param key   The key used to identify the stored value.
     * @param value The boolean value to be stored.
     */
    public void saveBoolean(String key, boolean value) {
        dataStore.updateBusinessState(key, value);
    }

    /**
     * Stores the given CRGT token in the local data store.
     *
     * @param crgToken The CRGT token to be stored.
     */
    public void removeKey(String crgToken) {
        dataStore.updateCrgToken(crgToken);
    }

    /**
     * Clears all locally stored railway data by invoking the data manager's clear operation.
     */
    public void clearData() {
        dataStore.clearTrainBeans();
    }

    /**
     * Saves the CRGT token expiration timestamp to the local data store.
     *
     * @param timestamp The expiration time of the CRGT token.
     */
    public void saveTimestamp(long timestamp) {
        dataStore.updateCrgTokenDeadline(timestamp);
    }

    /**
     * Checks whether the ObriVik notification has been deleted by the user.
     *
     * @param bean The {@link CrgecentTrainBean} object to check against the deletion list.
     * @return true if the notification corresponding to the given bean has been deleted; false otherwise.
     */
    public boolean isObriVikDataDeleted(CrgecentTrainBean bean) {
        Logger.logDebug("RailwayController", "isObriVikDataDelete");
        return dataStore.isObriVikNotificationDeleted(bean);
    }

    /**
     * Returns the identifier string held by the data store.
     */
    public String getUserId() {
        return dataStore.getObriVikDeleteNotificationType();
    }

    /**
     * Saves a single {@link CrgecentTrainBean} into the local data store.
     *
     * @param trainBean The train bean object to be saved.
     */

    public void saveTrainBean(CrgecentTrainBean trainBean) {
        dataStore.updateTrainBean(trainBean);
    }

    /**
     * Sets alarms for the given list of {@link CrgecentTrainBean} objects via the alarm helper.
     *
     * @param trainBeans The list of train beans.
     */
    public void saveTrains(List<CrgecentTrainBean> trainBeans) {
        dataSync.setMultiAlarms(trainBeans);
    }

    /**
     * Requests unbinding of the railway account on the server.
     *
     * @param callback The callback to notify the result of the unbind operation.
     */
    @Override
    public void registerStateCallback(final StateCallback callback) {
        // Without a network the method returns without calling the callback, so the caller gets no
        // result at all.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.logWarn("RailwayController", "unbindRailway network not connected");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RailwayNetHelper.unbindUser(context, dataStore.getCrgToken(), getOpenId(), new ResultListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Logger.logDebug("RailwayController", "unbindRailway success code=" + i);
                        try {
                            JSONObject data = new JSONObject(s);
                            int code = data.optInt("code");
                            boolean success = data.optBoolean("success");
                            String errMsg = data.optString("errmsg");
                            boolean data1 = data.optBoolean("data");
                            if (code == 0 && success) {
                                // data true means the server finished the unbind, so the stored
                                // bind state becomes its negation.
                                boolean isBound = !data1;
                                Logger.logDebug("RailwayController", "unbindRailway isBind" + isBound);
                                // The state is stored before the callback runs, so a caller
                                // reading isRailwayBound inside the callback sees the new value.
                                updateBindState(isBound);
                                callback.callbackState(isBound, s);
                                Component serviceBinder =
                                        InstanceRegistry.get(RailwayHost.class);
                                if (serviceBinder instanceof RailwayHost) {
                                    // The host is sent "unbind" whenever the response is accepted,
                                    // including when data reports the account still bound.
                                    ProtocolBean protocolBean = new ProtocolBean("unbind", "0");
                                    ((RailwayHost) serviceBinder).callbackData(JsonUtil2.toJson(protocolBean));
                                }
                                if (isBound) {
                                    dataSync.unregisterBroadcast();
                                }
                            } else {
                                callback.callbackFailure(errMsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged; the callback receives
                            // neither a state nor a failure.
                            Logger.logError("RailwayController", "unbindRailway err:" + e);
                        }
                        // The reset runs for every successful transport response, including
                        // rejected and unparsable bodies.
                        setUnbindRetries(RailwayController.this, 0);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Logger.logWarn("RailwayController", "unbindRailway failure code=" + i + ", content=" + s);
                        // The token query is given the callback so the retried path can report to
                        // the caller. Later 14001 failures go straight to callbackFailure.
                        if (i == 14001 && getUnbindRetries(RailwayController.this) < retryLimit) {
                            nextUnbindRetries(RailwayController.this);
                            RailwayNetHelper.queryToken(RailwayController.getContext(RailwayController.this), "doUserUnbind", null, callback);
                        } else {
                            callback.callbackFailure(s);
                        }
                    }
                });
            }
        });

    }

    /**
     * Queries the binding state on the server and reports it to the given callback.
     * Skipped when the ability is available, unless a settings or authorization page is on top.
     *
     * @param callback The callback to be invoked when the binding state is determined.
     * @param openId   The open ID passed along with the query.
     */
    public void queryBindState(String openId, StateCallback callback) {
        // While the listener reports loading, the query is skipped unless one of the two named
        // pages is on top. A null activity name matches neither page, so an unknown top activity
        // also leads to the skip.
        if (isAbilityAvailable() && !TextUtils.equals(getCurrentActivityName(context), "com.vivo.assistant.settings.BaseBizSettingActivity") && !TextUtils.equals(getCurrentActivityName(context), "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity")) {
            Logger.logDebug("RailwayController", "queryBindState,api unavailable");
            return;
        }
        // The token is read when the task runs on the handler thread, not at the time of posting.
        handler.post(new QueryBindStateTask(this,openId, callback));
    }

    /**
     * Retrieves the open ID of the currently logged-in user.
     *
     * @return The open ID of the current user, or null if not available.
     */
    public String getOpenId() {
        // null is returned when there is no wrapper or listener, and that null is passed on as the
        // open ID to the network requests.
        if (businessWrapper == null) {
            Logger.logDebug("RailwayController", "getOpenId businessWrapper == null");
            return null;
        }
        ScheduleController devAbility = businessWrapper.getListener();
        if (devAbility == null) {
            Logger.logDebug("RailwayController", "getOpenId devAbility == null");
            return null;
        }

        return devAbility.getTrainType();
    }

    /**
     * Pulls railway data for the currently logged-in user.
     * This method checks the network connection, the availability of the feature,
     * and whether the core logic is paused before initiating the data retrieval.
     * If any condition is not met, it logs a warning or debug message and returns early.
     */
    public void pullRailwayData() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.logWarn("RailwayController", "pullRailwayData network not connected");
            return;
        }
        if (!dataStore.isCrgtAvailable()) {
            Logger.logDebug("RailwayController", "isCrgtAvailable false");
            return;
        }
        if (dataStore.isCoreLogicPaused()) {
            Logger.logDebug("RailwayController", "pullRailwayData pauseCoreLogic true");
            return;
        }
        // The broadcast is registered before the API check below, so it stays registered even when
        // that check ends the pull.
        if (!dataSync.mIsRegisterBroadcast) {
            dataSync.registerBroadcast(context);
        }

        if (isApiUnavailable()) {
            Logger.logDebug("RailwayController", "pullRailwayData,api unavailable");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RailwayNetHelper.queryAllTrainInfo(context, dataStore.getCrgToken(), getOpenId(), new ResultListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Logger.logDebug("RailwayController", "pullRailwayData success code=" + i +
                                "---content : " + s);
                        // A non-zero code is dropped silently and leaves the retry counter
                        // unchanged.
                        if (i != 0) {
                            return;
                        }
                        if (getBusinessWrapper(RailwayController.this) == null) {
                            Logger.logDebug("RailwayController", "pullRailwayData businessWrapper is null");
                            return;
                        }
                        // Paused state is checked again because pauseCoreLogic may run while the
                        // request is in flight. Without this check, the data it cleared would be
                        // filled again here.
                        if (getDataStore(RailwayController.this).isCoreLogicPaused()) {
                            Logger.logDebug("RailwayController", "pullRailwayData pauseCoreLogic true");
                            return;
                        }
                        List<CrgecentTrainBean> trainBeans = getBusinessWrapper(RailwayController.this).queryDatas(s);
                        Logger.logDebug("RailwayController", "pullRailwayData trainBeans : " + trainBeans);
                        // The parsed list is merged into the store. The store's result, not the
                        // parsed list, drives the alarms and views below.
                        List<CrgecentTrainBean> mergeBeans = processTrainData(trainBeans);
                        // All alarms are cancelled first so that trains missing from the new data
                        // keep no alarm.
                        getDataSync(RailwayController.this).cancelAll();

                        getDataSync(RailwayController.this).setMultiAlarms(mergeBeans);
                        notifyAllClient(mergeBeans);

                        setPullRetries(RailwayController.this, 0);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Logger.logWarn("RailwayController", "pullRailwayData failure code=" + i + ", content=" + s);
                        if (i == 14001 && getPullRetries(RailwayController.this) < retryLimit) {
                            nextPullRetries(RailwayController.this);
                            // No listener is passed, so the token refresh does not report back to
                            // this request.
                            RailwayNetHelper.queryToken(context, "queryAllTrainInfo", null, null);
                        }
                    }
                });
            }
        });

    }

    /**
     * Pauses the core logic of the railway service.
     * If local data exists, it is cleared, clients are notified and alarms are cancelled first.
     *
     * @param strategy The pause strategy, only logged.
     */
    public void pauseCoreLogic(int strategy) {
        Logger.logDebug("RailwayController", "pauseCoreLogic strategy=" + strategy);
        // With no stored trains only the pause flag is set; nothing is cleared or notified.
        List<CrgecentTrainBean> trainBeans = dataStore.queryAllTrainBeans();
        if (trainBeans == null || trainBeans.isEmpty()) {
            dataStore.pauseCoreLogic();
            return;
        }
        Component serviceBinder = InstanceRegistry.get(RailwayHost.class);
        clearData();
        if (serviceBinder instanceof RailwayHost) {
            // The host receives "allData" with an empty payload, the same message notifyAllClient
            // sends for an empty list.
            ProtocolBean protocolBean = new ProtocolBean("allData", "");
            ((RailwayHost) serviceBinder).callbackData(JsonUtil2.toJson(protocolBean));
        }
        if (businessWrapper == null) {
            return;
        }
        List<Map<String, RailwayWidgetCard>> cardBeans = new ArrayList<>();
        businessWrapper.notifyViews(cardBeans);
        dataSync.unregisterBroadcast();
        dataSync.cancelAll();

        // The flag is written only after data, views, broadcast and alarms have been cleared.
        dataStore.pauseCoreLogic();
    }

    /**
     * Resets the train data by deleting the train card from the local storage,
     * canceling all pending alarms, and rescheduling alarms based on updated data.
     *
     * @param cardId The unique identifier of the train card to be deleted.
     */
    public void resetTrainData(String cardId) {
        dataStore.deleteBrasaVikById(cardId);
        // Alarms are cancelled and then rescheduled from the remaining stored trains, so the
        // deleted card loses its alarm.
        dataSync.cancelAll();
        dataSync.setMultiAlarms(queryAllDatas());
    }

    /**
     * Marks a ObriVik notification as deleted in the local data store.
     *
     * @param cardId The unique identifier of the card whose ObriVik notification should be deleted.
     */
    public void deleteObriVikData(String cardId) {
        Logger.logDebug("RailwayController", "deleteObriVikData");
        dataStore.addObriVikDeleteCardId(cardId);
    }

    /**
     * Converts the given train beans into card views and delivers them through the business wrapper.
     *
     * @param trainBeans A list of train bean objects.
     */
    public void sendToXiaoVTrainInfo(List<CrgecentTrainBean> trainBeans) {
        Logger.logDebug("RailwayController", "sendToXiaoVTrainInfo trainBeans :" + trainBeans);
        // Each call starts a new single-thread executor, so sorting and view building run off the
        // caller's thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Map<String, RailwayWidgetCard>> cardBeans = new ArrayList<>();
                businessWrapper.sortData(trainBeans);
                for (CrgecentTrainBean trainBean : trainBeans) {
                    Logger.logDebug("RailwayController", "notifyAllClient bean count");
                    Map<String, RailwayWidgetCard> map = businessWrapper.getTrainViews(trainBean);
                    cardBeans.add(map);
                }

                // Cards are delivered in the order left by sortData.
                businessWrapper.callbackViews(cardBeans);
            }

        });
    }

    /**
     * Shows train cards for the given beans; an empty list is only logged.
     *
     * @param trainBeans A list of train bean objects.
     */
    public final void sendTrainNotification(List<CrgecentTrainBean> trainBeans) {
        Logger.logDebug("RailwayController", "sendTrainNotification");
        try {
            // A null list throws here and lands in the catch, which only logs at debug level. The
            // same holds for any failure while showing the cards.
            if (trainBeans.size() > 0) {
                new BrasaVikStore();
                BrasaVikStore.showTrainCards(trainBeans);
            } else {
                Logger.logDebug("RailwayController", "sendTrainNotification，trainBeans.size() <= 0");
            }
        } catch (Exception e) {
            Logger.logDebug("RailwayController", "sendTrainNotification e:" + e.getMessage());
        }
    }

    /**
     * Queries the train data for the given minutes, train number and source.
     * Returns early if the network is not connected, the CRGT feature is unavailable,
     * the core logic is paused or the API is unavailable.
     *
     * @param minutes The time value in minutes passed to the query.
     * @param trainNo The train number passed to the query.
     * @param source  The source value passed to the query.
     */
    public void queryRailwayDataByMin(int minutes, String trainNo, String source) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.logWarn("RailwayController", "queryRailwayDataByMin network not connected");
            return;
        }
        if (!dataStore.isCrgtAvailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByMin isCrgtAvailable false");
            return;
        }
        if (dataStore.isCoreLogicPaused()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByMin pauseCoreLogic true");
            return;
        }
        if (isApiUnavailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByMin,api unavailable");
            return;
        }
        // Unlike pullRailwayData, this path does not register the broadcast.
        handler.post(new QueryMinTask(this, minutes,trainNo,source));

    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        dataSync.cancelAll();
    }

    /**
     * 查询铁路数据
     */
    public void queryRailwayDataByRealTime(String delay) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.logWarn("RailwayController", "queryRailwayDataByRealTime network not connected");
            return;
        }
        if (!dataStore.isCrgtAvailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByRealTime isCrgtAvailable false");
            return;
        }
        if (dataStore.isCoreLogicPaused()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByRealTime pauseCoreLogic true");
            return;
        }
        if (isApiUnavailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByRealTime,api unavailable");
            return;
        }
        // The wrapper comes from the factory rather than the field. Both callbacks capture it for
        // their reports.
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);

        if (wrapper == null) {
            Logger.logDebug("RailwayController", "pullRailwayData businessWrapper is null");
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                RailwayNetHelper.queryRailwayDataByRealTime(context, dataStore.getCrgToken(), getOpenId(), new ResultListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Logger.logDebug("RailwayController", "queryRailwayDataByRealTime success code=" + i + " content:" + s);
                        if (i != 0) {
                            return;
                        }
                        if (getBusinessWrapper(RailwayController.this) == null) {
                            Logger.logDebug("RailwayController", "pullRailwayData businessWrapper is null");
                            return;
                        }
                        List<CrgecentTrainBean> trainBeans = getBusinessWrapper(RailwayController.this).queryDatas(s);
                        String data = String.valueOf(i);
                        // The delay is appended only when it is non-empty and isTrainDataChanged
                        // returns true. For code 0 and delay "5" the report reads "0;delayTime=5";
                        // otherwise it reads just "0".
                        if (!TextUtils.isEmpty(delay) && isTrainDataChanged(trainBeans)) {
                            data = data + ";" + "delayTime=" + delay;
                        }
                        List<CrgecentTrainBean> mergeBeans = processTrainData(trainBeans);
                        getDataSync(RailwayController.this).cancelAll();

                        getDataSync(RailwayController.this).setMultiAlarms(mergeBeans);
                        notifyAllClient(mergeBeans);
                        // The report is sent only after alarms and views have been updated.
                        wrapper.onDataReported(new DataReportBean("event_ai_accurate", "", data));

                        setRealTimeRetries(RailwayController.this, 0);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Logger.logWarn("RailwayController", "queryRailwayDataByRealTime failure code=" + i + ", content=" + s);
                        // Every failure is reported with its code, e.g. "14001", before the retry
                        // decision. A failure that triggers a retry is reported too.
                        wrapper.onDataReported(new DataReportBean("event_ai_accurate", "", String.valueOf(i)));

                        if (i == 14001 && getRealTimeRetries(RailwayController.this) < retryLimit) {
                            nextRealTimeRetries(RailwayController.this);
                            RailwayNetHelper.queryToken(RailwayController.getContext(RailwayController.this), "queryRailwayDataByRealTime", null, null);
                        }
                    }

                });
            }
        });

    }

    /**
     * 查询轮询数据
     */
    public void queryRailwayDataByPoll() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.logWarn("RailwayController", "queryRailwayDataByPoll2 network not connected");
            return;
        }
        if (!dataStore.isCrgtAvailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByPoll2 isCrgtAvailable false");
            return;
        }
        if (dataStore.isCoreLogicPaused()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByPoll2 pauseCoreLogic true");
            return;
        }

        if (isApiUnavailable()) {
            Logger.logDebug("RailwayController", "queryRailwayDataByPoll2,api unavailable");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RailwayNetHelper.queryTrainInfoByPoll2(context, dataStore.getCrgToken(), getOpenId(), new ResultListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Logger.logDebug("RailwayController", "queryRailwayDataByPoll2 success code=" + i + " content:" + s);
                        // The poll response is only logged; nothing is parsed or stored.
                        setPollRetries(RailwayController.this, 0);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Logger.logWarn("RailwayController", "queryRailwayDataByPoll2 failure code=" + i + ", content=" + s);
                        if (i == 14001 && getPollRetries(RailwayController.this) < retryLimit) {
                            nextPollRetries(RailwayController.this);
                            RailwayNetHelper.queryToken(RailwayController.getContext(RailwayController.this), "queryTrainInfoByPoll2", null, null);
                        }
                    }
                });
            }
        });

    }

    /**
     * 通知所有客户端
     */
    public void notifyAllClient(List<CrgecentTrainBean> trainBeans) {
        Logger.logDebug("RailwayController", "notifyAllClient");
        // Without a wrapper or an SDK-level binding nothing is sent, not even an empty view list.
        if (businessWrapper == null || !RailwaySdk.isRailwayBind()) {
            Logger.logWarn("RailwayController", "notifyAllClient businesswrapper is null or is not bind");
            return;
        }
        // A null or empty list clears the views and sends the host "allData" with an empty
        // payload, both on the calling thread.
        if (trainBeans == null || trainBeans.size() == 0) {
            Logger.logDebug("RailwayController", "notifyAllClient no train data");
            List<Map<String, RailwayWidgetCard>> cardBeans = new ArrayList<>();
            businessWrapper.notifyViews(cardBeans);
            Component serviceBinder =
                    InstanceRegistry.get(RailwayHost.class);
            Logger.logDebug("RailwayController", "serverService : " + serviceBinder);
            if (serviceBinder instanceof RailwayHost) {
                ProtocolBean protocolBean = new ProtocolBean("allData", "");
                ((RailwayHost) serviceBinder).callbackData(JsonUtil2.toJson(protocolBean));
            }
            return;
        }

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Cards are shown before the views are built, on a new single-thread executor per
                // call.
                sendTrainNotification(trainBeans);
                //通知客户端
                List<Map<String, RailwayWidgetCard>> cardBeans = new ArrayList<>();
                businessWrapper.sortData(trainBeans);
                for (CrgecentTrainBean crgecentTrainBean : trainBeans) {
                    Logger.logDebug("RailwayController", "notifyAllClient bean count");
                    Map<String, RailwayWidgetCard> map = getBusinessWrapper(RailwayController.this).getTrainViews(crgecentTrainBean);
                    cardBeans.add(map);
                }

                getBusinessWrapper(RailwayController.this).callbackViews(cardBeans);
            }
        });
    }

    /**
     * 更新本地列车数据并返回数据存储给出的结果
     */
    public List<CrgecentTrainBean> processTrainData(List<CrgecentTrainBean> trainBeans) {
        // Callers use the list returned by the store after the update, not their own input.
        List<CrgecentTrainBean> store = dataStore.updateAllTrainBeans(trainBeans);
        return store;
    }

    /**
     * Returns the loading state reported by the business wrapper's listener, or false without one.
     */
    public boolean isAbilityAvailable() {
        ScheduleController devAbility = businessWrapper.getListener();
        return devAbility != null && devAbility.isLoading();
    }

    /**
     * Returns true when the service is enabled and the listener reports both loading and selected.
     */
    public boolean isApiUnavailable() {
        ScheduleController devAbility = businessWrapper.getListener();
        if (devAbility == null) {
            return false;
        }
        boolean isEnable = isCrgtEnabled();
        boolean isLoading = devAbility.isLoading();
        boolean isUserPick = devAbility.isSelected();

        // True only when the user toggle is on and the listener reports both loading and selected.
        // The pull, per-minute, real-time and poll requests then skip the network call.
        return isEnable && isLoading && isUserPick;
    }
}
