/*
 * Runs the express module's service lifecycle and the entry points other modules call. The
 * constructor resolves an application context and does base setup; startExpressService builds a
 * handler thread, a preference listener and broadcast receivers, then queues startup sync work,
 * and stopExpressService tears these down. The shared mHandler carries background work, and an
 * atomic started flag gates start, stop and push handling. Push messages go through parsePushData
 * then process, which decodes the first package record and forwards it over RxBus. Lookups such as
 * binding state and card data are delegated to the ExpressController and ExpressCardData
 * singletons.
 */
package com.vivo.assistant.express.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressInfo;
import com.vivo.assistant.express.bean.LogisticsDetail;
import com.vivo.assistant.express.bean.SceneInfoEntity;
import com.vivo.assistant.express.manager.ExpressVerifyManager;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.notification.ExpressNotificationManager;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import com.vivo.vipc.producer.api.ProducerManager;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import express.livedata.ExpressLiveDataProducer;

import express.db.ExpressBaseDao;

import scene.beans.ExpressBase;

import app.config2.SwitchConfig;

import app.express.card.ExpressPollAlarmManager;

import model2.BooleanFlag;

import app.express4.ExpressInfo2;

import app.express.ExpressUtils;

import app.express3.ExpressCardData;

import app.express3.ExpressCopilotHelper;

import express2.ExpressAuth;

import express2.ExpressPoll;

import refresh.ExpressCardRefresher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressService implements IExpressModuleService {
    private static final String PKG_NAME = "com.vivo.assistant.express";
    private static final String TAG = "ExpressService";
    //需要context来注册广播和获取各种系统服务
    private Context mContext;
    private LocalBroadcastReceiver mLocalBroadcast = null;
    private LocalBroadcastManager mLocalBroadcastManager;
    private SharedPreferences mSharedPreferences = null;
    private SharedPreferences.OnSharedPreferenceChangeListener mSPListener;
    /**
     * Set by startExpressService and cleared by stopExpressService, making repeated start or stop
     * calls return early; sendPushMsg also drops messages while it is false.
     */
    private AtomicBoolean mIsServiceStarted = new AtomicBoolean(false);
    private HandlerThread mExpressHandlerThread;
    private BroadcastReceiver mExpressBroadcast = null;
    private Handler mHandler;
    private IObriVikSwitchStatusChanged mObriVikSwitchStatusChangedListener;

    public ExpressService(Context context) {
        JoviLog.debug(TAG, "constructor " + context);
        //构造方法的时候需要将context赋值
        mContext = context.getApplicationContext();
        //通过封装获取系统资源
        if (mContext == null) {
            ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            if (sdkContext != null) {
                mContext = sdkContext.getAppContext();
            }
        }
        // Must run in the constructor because registerLocalBroadcast, called later by start,
        // depends on mLocalBroadcastManager set here.
        startBase();//构造方法中获取各种系统服务

    }

    private void cancelNotification(String mailNo) {
        ExpressBaseDao expressBaseDao = new ExpressBaseDao(mContext);
        // No stored record for the mail number means nothing is dismissed; otherwise the
        // notification is found by tag "EXPRESS" and the record's long id narrowed to int.
        ExpressBase expressBase = expressBaseDao.getByMailNo(mailNo);
        ExpressNotificationManager expressNotificationManager = new ExpressNotificationManager(
                mContext);
        if (expressBase != null) {
            JoviLog.debug(TAG, "cancelNotification : expressBase != null");
            expressNotificationManager.dismissNotification("EXPRESS", (int) expressBase.expressId);
        }
    }

    //初始化各种需要用到系统服务的对象
    private void init(Context context){
        // A fresh handler thread is requested on every start; because stop nulls mHandler, the
        // check below then builds a new Handler on that new looper.
        mExpressHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread
                ("com.vivo.assistant.buiness.express", "expressHandler");
        if (mHandler == null) {
            mHandler = new Handler(mExpressHandlerThread.getLooper());
        }

        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
        // SharedPreferences holds change listeners only weakly, so this field is what keeps the
        // listener alive while registered.
        mSPListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the "express_select" key is relayed; a missing value is posted as false.
                if (TextUtils.equals("express_select", key)) {
                    //开关变化时通过rxbus发出新的开关状态
                    RxBus.getInstance().post(new BooleanFlag(sharedPreferences.getBoolean(key, false)));
                }
            }
        };

        mSharedPreferences.registerOnSharedPreferenceChangeListener(mSPListener);

        // Restoring poll alarms and initialising express units runs on the handler thread, off the
        // caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ExpressPollAlarmManager.getInstance(mContext).restoreEntries();
                ExpressController.getInstance().initAllExpressUnits();
            }
        });
    }

    private SceneInfoEntity parsePushData(int type, String prompt) {
        JoviLog.debug(TAG, "receive push message: type=" + type + " message=" + prompt);
        // Only types 0, 1 and 2 are accepted; for example, type 3 yields null, which process
        // reports as "entity error".
        if (type != 0 && type != 1 && type != 2) {
            JoviLog.debug(TAG, "push error type return.");
            return null;
        }
        return new SceneInfoEntity(prompt);
    }
    /**
     * Decodes the entity's info string as a JSON array and uses only its first element; malformed
     * JSON, or a first element that is not an object (optJSONObject returns null, so toString
     * throws), falls into the outer catch.
     */
    private void process(SceneInfoEntity entity) {
        if (entity == null) {
            JoviLog.debug(TAG, "process entity is null, return! ");
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string
                    .notranslate_push_express_info_error), "client", "entity error");
            return;
        }

        String mInfo = entity.getmInfo();
        try {
            if (!TextUtils.isEmpty(mInfo)) {
                JSONArray jsonArray = new JSONArray(mInfo);
                if (jsonArray.length() > 0) {
                    try {
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        ExpressInfo expressInfo = GsonTool.fromJson(jsonObject.toString(), ExpressInfo.class);
                        if (expressInfo != null && expressInfo.getData() != null
                                && expressInfo.getData().getPkgStatusInfos() != null
                                && expressInfo.getData().getPkgStatusInfos().size() > 0) {
                            final LogisticsDetail logisticsDetail = expressInfo.getData().getPkgStatusInfos().get(0);
                            // Advances the controller's time only when this update continues from
                            // the time it already holds: with a stored 100, a detail with previous
                            // 100 and last 150 sets 150, while previous 90 leaves 100 untouched.
                            if (logisticsDetail.getPreviousUpdateTime() == ExpressController.getInstance().getLastUpdateTime()) {
                                ExpressController.getInstance().setLastUpdateTime(logisticsDetail.getLastUpdateTime());
                            }
                        }
                        JoviLog.debug(TAG, "process expressInfo ==>" + expressInfo);
                        // The event is posted whether or not the time check above passed.
                        ExpressUtils.postRxBusEvent(expressInfo);
                    } catch (ClassCastException e) {
                        JoviLog.getStackTraceString(e);
                        ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string
                                .notranslate_push_express_info_error), "client", "entity mInfo list parse error");
                    }
                } else {
                    ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string
                            .notranslate_push_express_info_error), "client", "entity mInfo list is empty");
                }
            } else {
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string
                        .notranslate_push_express_info_error), "client", "entity mInfo is empty");
            }
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string
                    .notranslate_push_express_info_error), "client", "process entity error");
        }
    }

    private void registerAllBroadcast() {
        registerLocalBroadcast();
        registerBroadcast();
    }

    private void registerBroadcast() {
        if (mExpressBroadcast == null) {
            mExpressBroadcast = new ExpressReceiver();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.express.delete");
        //auto auth
        filter.addAction("express_guide_auto_auth");

        // RECEIVER_EXPORTED is passed only where the platform defines it, Android 13 and above, so
        // broadcasts from other apps still reach the receiver there.
        if (ComponentUtils.isAboveAndroid13()) {
            // Registered on the registry's app context; unregisterAllBroadcast uses the same
            // context, which Android requires to remove it.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().
                    registerReceiver(mExpressBroadcast, filter,
                            Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().
                    registerReceiver(mExpressBroadcast, filter);
        }
    }

    private void registerLocalBroadcast() {
        mLocalBroadcast = new LocalBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.ACTON_UPDATE_MAIN_UI");
        filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        filter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        // These actions go through the in-process LocalBroadcastManager, so only senders inside
        // this app reach the receiver.
        mLocalBroadcastManager.registerReceiver(mLocalBroadcast, filter);
    }

    private void startBase() {
        //注册全局事件producer
        ProducerManager.getInstance(mContext).registerLiveDataProducer(new ExpressLiveDataProducer());
        //拿到一个全局的LocalBroadcastManager
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        //提前初始化controller
        ExpressController.getInstance();
    }

    private void unregisterAllBroadcast() {

        // Without the manager from startBase nothing is unregistered, including the global
        // receiver.
        if (mLocalBroadcastManager == null) {
            return;
        }
        if (mLocalBroadcast != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalBroadcast);
        }

        if (mExpressBroadcast != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver
                    (mExpressBroadcast);
        }
    }

    @Override
    public void dismissDialogForObriVik(boolean show) {
        ExpressVerifyManager.getInstance().dismissDialog(show);
    }

    @Override
    public int getBoundSize() {
        return ExpressController.getInstance().getBoundPhoneNum().size();
    }

    @Override
    public void handleExpressSwitchChange(boolean isChecked) {
        JoviLog.debug(TAG, "handleExpressSwitchChange ExpressConstant.EXPRESS_KEY = " + isChecked);
        // commit writes synchronously, so the preference is persisted before the module loader
        // below is told; the preference listener, if registered, also reposts the new value over
        // RxBus.
        SwitchConfig.enabled = isChecked;
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(
                "express_select", isChecked).commit();
        final IExpressContextInterface contextInterface = ContextInterfaceManager
                .getInstance().getContextInterface(IExpressContextInterface.class);
        if (contextInterface != null) {
            contextInterface.switchLoadExpressModule(mContext, isChecked);
        }
    }

    @Override
    public boolean hasBindPhoneForExpress() {
        // Answers from ExpressController, while isBindPhoneForExpress below answers from
        // ExpressCardData.
        return ExpressController.getInstance().hasBindPhone();
    }

    @Override
    public boolean isBindPhoneForExpress() {
        return ExpressCardData.getInstance().hasBoundPhone();
    }

    public boolean isServiceStarted() {
        return mIsServiceStarted.get();
    }

    @Override
    public void joviSuggestExpressNotification(String pickUpCode) {
        JoviLog.debug(TAG, "ExpressService joviSuggestExpressNotification");
        // Expects a JSON array of mail numbers, e.g. ["A1","B2"] cancels two notifications; an
        // unparsable string is logged and nothing is cancelled.
        if (TextUtils.isEmpty(pickUpCode)) {
            return;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(pickUpCode);
        } catch (JSONException e) {
            JoviLog.error(TAG, "ExpressService joviSuggestExpressNotification JSONArray e:" + e);
        }
        if (jsonArray != null) {
            JoviLog.debug(TAG, "joviSuggestExpressNotification: jsonArray.length() = " + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JoviLog.debug(TAG, "joviSuggestExpressNotification: i = " + i + " mailNo : " + jsonArray.get
                            (i).toString());
                    // Each element is converted with toString, so numeric entries also work as
                    // mail numbers; a bad element is logged and the loop continues.
                    cancelNotification(jsonArray.get(i).toString());
                } catch (JSONException e) {
                    JoviLog.error(TAG, "ExpressService  jsonArray.get(i).toString() e:" + e);
                }
            }
        }
    }

    @Override
    public void jumpToExpressActivity() {
        Intent intent = new Intent(mContext, ExpressActivity.class);
        // NEW_TASK is needed because mContext is an application context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void jumpToExpressAgreement(boolean from, String expressAgreement) {
        // Both parameters are ignored; the binding screen is always launched the same way.
        ExpressBindImplActivity.launch(mContext);
    }

    @Override
    public void jumpToExpressDetail(String jumpUrl, String expressTime, String time, String latestInfo,
                                    String mailNo, String orderId, String courierPhone) {
        if (mContext == null) {
            mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        // When isOnlyFengChao accepts latestInfo, ExpressActivity opens keyed by the mail number
        // (e.g. "EXPRESS_123"); otherwise a detail record is built and opened, and mailNo is
        // unused there.
        boolean isOnlyFengChao = ExpressCardInfo.isOnlyFengChao(latestInfo);
        if (isOnlyFengChao) {
            Intent intent = new Intent(mContext, ExpressActivity.class);
            intent.putExtra("ai_notification_key", "EXPRESS_" + mailNo);
            intent.putExtra("enter_from", jumpUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            final ExpressInfo2 expressInfo2 = new ExpressInfo2();
            expressInfo2.setExpressTime(expressTime);
            expressInfo2.setCardTitle("obriVik");
            // The time argument is stored as the package name, and orderId below becomes the
            // express number.
            expressInfo2.setPackageName(time);
            // With jumpUrl "hb" latestInfo is kept as given; any other value is rewritten by
            // ExpressCardInfo.getDataSource using time.
            if (TextUtils.equals(jumpUrl, "hb")) {
                expressInfo2.setLatestInfo(latestInfo);
            } else {
                expressInfo2.setLatestInfo(ExpressCardInfo.getDataSource(latestInfo, time));
            }
            expressInfo2.setJumpUrl(jumpUrl);
            expressInfo2.setExpressNo(orderId);
            expressInfo2.setCourierPhone(courierPhone);
            app.express4.ExpressUtils.clickToExpressDetail(mContext, expressInfo2);
        }
    }

    @Override
    public String packageName() {
        return PKG_NAME;
    }

    @Override
    public ExpressVipcInfo queryAllExpress() {
        final ArrayList<ExpressCardBean> expressCardBeans = ExpressCardData.getInstance().getCardList();
        // Null signals that there are no cards; otherwise every card is wrapped, with its count
        // passed alongside.
        if (expressCardBeans == null || expressCardBeans.size() <= 0) {
            return null;
        }
        return ExpressWapperManager.getInstance().buildVipcInfo(expressCardBeans, expressCardBeans.size());
    }

    public void registerObriVikSwitchChangedListener() {
        mObriVikSwitchStatusChangedListener = new IObriVikSwitchStatusChanged() {
            @Override
            public void onChanged(boolean open) {
                // Only closing the switch acts, by cancelling every super notification; opening it
                // does nothing here.
                if (!open) {
                    JoviLog.debug(TAG, "Switch is closed: " + open);
                    ExpressController.getInstance().cancelAllSuperNotification();
                }
            }
        };
        final IObriVikSwitchControl obriVikSwitchControl = SdkServiceRegistry.getService(IObriVikSwitchControl.class);
        // The listener is kept in a field so stopExpressService can unlisten the same instance.
        obriVikSwitchControl.ObrivikSwitchChangedListener("obrivik_express_notification",
                mObriVikSwitchStatusChangedListener);
    }

    @Override
    public void sendPushMsg(int type, String prompt) {
        if (!isServiceStarted()) {
            return;
        }
        process(parsePushData(type, prompt));
    }

    @Override
    public void showBoundGuidePopWindow(int fromType, Context context) {
        ExpressCardData.getInstance().startVerify(context, fromType, true);
    }

    @Override
    public void startExpressService(Context context, JoviConfig config) {
        JoviLog.debug(TAG, "startExpressService");
        if (mIsServiceStarted.get()) {
            return;
        }

        // The flag is set before any setup, so a second call during setup returns at once.
        mIsServiceStarted.set(true);
        // init must come first: it creates mHandler, which the post below uses; the context
        // argument is not used inside init, which works from mContext.
        init(context);
        registerAllBroadcast();
        ExpressPoll.getInstance(mContext).register();
        ExpressWapperManager.getInstance();
        registerObriVikSwitchChangedListener();
        // Same looper as init's posted runnable, so this runs after alarms are restored and
        // express units initialised.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ExpressController.getInstance().checkAndSyncSwitchStatus();
                ExpressCardData.getInstance().checkGuideCardShow();
            }
        });
    }

    @Override
    public boolean startModuleWork(Context context) {
        // Always false; this module does not use the module-work entry points.
        return false;
    }

    @Override
    public void stopExpressService(Context context, JoviConfig config) {
        JoviLog.debug(TAG, "stopExpressService");
        if (!mIsServiceStarted.get()) {
            return;
        }

        mIsServiceStarted.set(false);
        if (mHandler != null) {
            // Posted through its own handler on the same looper, so the removeCallbacksAndMessages
            // of mHandler below does not drop it.
            new Handler(mHandler.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ExpressController.getInstance().release();
                }
            });
        }

        // The express card is closed synchronously, while the controller release queued above runs
        // later on the handler thread.
        ExpressWapperManager.getInstance().closeExpressCard();

        unregisterAllBroadcast();
        ExpressPoll.getInstance(context).unregister();
        ExpressPollAlarmManager.clearInstance();
        if (mHandler != null) {
            // Clears pending work such as startup sync; mHandler is then nulled so a later start
            // builds a new one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mObriVikSwitchStatusChangedListener) {
            final IObriVikSwitchControl obriVikSwitchControl = SdkServiceRegistry.getService(IObriVikSwitchControl.class);
            obriVikSwitchControl.ObrivikSwitchChangedUnListen(mObriVikSwitchStatusChangedListener);
        }
        // Removes any RxBus subscriptions held under the controller instance; this does nothing if
        // it never registered.
        RxBus.getInstance().unregister(ExpressController.getInstance());

        // Unlike in start, the switch status sync runs here on the caller's thread, since mHandler
        // is already gone.
        ExpressController.getInstance().checkAndSyncSwitchStatus();

        ExpressCopilotHelper.getInstance(context).cancelAll();
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    //广播接收器，注册后监听对应广播
    public class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                JoviLog.debug(TAG, "LocalBroadcastReceiver intent is null");
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                JoviLog.debug(TAG, "LocalBroadcastReceiver action is null");
                return;
            } else {
                JoviLog.debug(TAG, "LocalBroadcastReceiver onReceive : " + action);
            }
            // All three actions recheck the guide card and refresh the cards the same way.
            switch (action) {
                case "com.vivo.assistant.ACTON_UPDATE_MAIN_UI":
                case "com.vivo.assistant.ACTION_ACCOUNT_LOGIN":
                case "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF":
                    ExpressCardData.getInstance().checkGuideCardShow();
                    ExpressCardRefresher.getInstance().refreshCards(context);
                    break;
                default:
                    break;
            }
        }
    }

    public class ExpressReceiver extends CatchBroadcastReceiver {
        @Override
        public void catchOnReceive(Context context, @NotNull Intent intent, @NotNull String action) {
            JoviLog.debug(TAG, "ExpressReceiver action:" + action);
            switch (action) {
                case "com.vivo.assistant.express.delete":
                    // Receivers run on the main thread, so the database check is moved to an IO
                    // task.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new
                            Runnable() {
                                @Override
                                public void run() {
                                    ExpressController.getInstance().checkIsNeedDel();
                                }
                            });
                    break;
                case "express_guide_auto_auth":
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            // Authorisation is started on an IO task for the same reason; 5 is
                            // passed through as given.
                            ExpressAuth.getInstance().startAuth(5);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

}
