/*
 * Tracks parcels for the phone numbers bound on this device through one shared singleton. It binds
 * and unbinds numbers with the express server and polls the server for logistics changes, either
 * on a repeating alarm or right after a bind. It decrypts each page of results and posts every
 * package on RxBus. receivePushInfo takes those events back, and handlePushInfoImpl turns each one
 * into a RawData that creates or updates an ExpressUnit in mAllExpress, keyed by mail number. Much
 * of the work is posted to one handler thread, and the polling cursor, switch status and
 * super-notification map are kept in a key-value store so they survive restarts. The class also
 * runs expiry alarms for super notifications, the manual-sign flow and syncing of the pad-sync
 * switch to the server.
 */
package com.vivo.assistant.express.model;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.express.ExpressTripartiteUtils;

import com.google.gson.reflect.TypeToken;
import com.torviria.widget.dialog.e_2;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.BroadcastReceiverTask;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressCaptcha;
import com.vivo.assistant.express.bean.ExpressCaptchaData;
import com.vivo.assistant.express.bean.ExpressInfo;
import com.vivo.assistant.express.bean.ExpressMultipleBindData;
import com.vivo.assistant.express.bean.ExpressNetData;
import com.vivo.assistant.express.bean.ExpressSubscribe;
import com.vivo.assistant.express.bean.ExpressSuperNotification;
import com.vivo.assistant.express.bean.ExpressVersionUp;
import com.vivo.assistant.express.bean.LogisticsDetail;
import com.vivo.assistant.express.bean.SubPhoneData;
import com.vivo.assistant.express.bean.model.ExpressAutoBindInfo;
import com.vivo.assistant.express.bean.model.ExpressMultipleBindInfo;
import com.vivo.assistant.express.bean.model.ExpressVersionUpInfo;
import com.vivo.assistant.express.bean.netbean.BasicParamBean;
import com.vivo.assistant.express.bean.netbean.BindCheckNumRequestBody;
import com.vivo.assistant.express.bean.netbean.BindPhoneRequestBody;
import com.vivo.assistant.express.bean.netbean.ManualSignRequestParams;
import com.vivo.assistant.express.bean.netbean.ManualSignReturnData;
import com.vivo.assistant.express.bean.netbean.PollingRequestBody;
import com.vivo.assistant.express.bean.netbean.PollingReturnData;
import com.vivo.assistant.express.bean.netbean.SyncBindInfoReturnData;
import com.vivo.assistant.express.bean.netbean.TurnOffSyncRequestBody;
import com.vivo.assistant.express.bean.netbean.TurnOnSyncRequestBody;
import com.vivo.assistant.express.bean.netbean.UnSubRequestBody;
import com.vivo.assistant.express.bean.netbean.VerifyphonesubResquestBody;
import com.vivo.assistant.express.netapi.IExpressServiceApi;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.express.zxing.android.CaptureWithVTouchActivity;
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.networkmanager.model.DataWrapper;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.assistant.vbs.beans.scene.express.SiteInfo;
import com.vivo.assistant.vbs.beans.scene.express.StationInfo;
import com.vivo.assistant.vbs.beans.scene.express.StdStationInfo;

import app.sysprop.SystemPropertyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import app.log3.ActivityTransitions;
import app.log3.DateFormatUtils;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.SystemUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

import express.db.AlarmBeanDao;
import express.db.ExpressBaseDao;
import express.db.ExpressHistoryDao;
import express.db.ExpressRegisterDao;

import retrofit2.Call;

import scene.beans.ExpressBase;
import scene.beans.ExpressLocation;
import scene.beans.PhoneRegister;

import model2.BooleanFlag;
import model2.KeyValuePair2;
import model2.StringValue;

import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;
import app.express.card.DisappearTimeCalculator;
import app.express.card.ExpressPollAlarmManager;
import app.express3.ExpireTimeComparator;
import app.express3.ExpressCardData;
import app.express3.ExpressCopilotHelper;
import app.express3.ExpressUnit;
import app.startup.HttpUtils;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.calendar2.PrefsUtils;
import app.prefs.GenericPrefs;
import app.config2.SwitchConfig;
import app.util4.DeviceInfo2;
import app.order.OrderDataNotifier;
import account.AccountManager2;
import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.express.ExpressUtils;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import veldevia.MirafenUtils;

import dialog.AlertDialogBuilder;

/**
 * One instance exists per process, created by SingletonHolder the first time getInstance is
 * called. initAllExpressUnits must run after construction: it registers the receivers and RxBus
 * subscribers, assigns the alarm manager used for cancel alarms, and starts polling.
 */
public class ExpressController {
    /**
     * Broadcast action carried by the exact alarm that setCancelAlarm arms, and the only action
     * added to the filter CoreNtReceiver is registered with.
     */
    public static final String ACTION_EXPRESS_EXPIRED = "action_express_expired";
    /**
     * Code passed to buryPointData when the multi-bind call returns no body, or fails with an
     * exception that carries no code of its own.
     */
    private static final int BIND_PHONES_FAILED = 404;
    /**
     * Delay in milliseconds (three minutes) that setupPolling waits before it arms the repeating
     * poll alarm and registers mPollReceiver.
     */
    private static final int DELAY_TIME = 180000;
    /**
     * Default-preference key holding the "yyyy:MM:dd" day on which the daily counter for
     * switch-sync requests was last reset.
     */
    private static final String EXPRESS_REQUEST_LAST_TIMES = "express_request_last_times";
    private static final int FIRST_REFRESH_TIME = 5000;
    public static final String KEY_EXPRESS_EXPIRED_BUNDLE = "key_express_expired_bundle";
    public static final String KEY_EXPRESS_EXPIRED_ID = "key_express_expired_id";
    public static final String KEY_EXPRESS_GO_TO_VTOUCH = "key_express_go_to_vtouch";
    /**
     * Five is the bind limit that transferBindCheck applies when it decides how many transferred
     * numbers to keep.
     */
    private static final int MAX_BIND_NUM = 5;
    /**
     * Key under which mObriVikMap is stored as JSON in the "EXPRESS" store, read back in init and
     * rewritten after each change.
     */
    public static final String OBRIVIK_ID_ITEM_MAP = "obrivik_id_item_map";
    /**
     * Delay before autoBind runs tryVersionCheck. The static block sets it to a random value in
     * [0, 60000) ms, and autoBind replaces it with 10000 ms when express debug is on.
     */
    private static long AUTO_BIND_DELAY_TIME = 0;
    /**
     * Back-off delays for retrying failed multi-binds, indexed by retryTime. The first retry waits
     * 5 s and the fifth waits 10 min.
     */
    private static final long[] INTERVALS;
    /**
     * Base address for every Retrofit API created here. It is set only in the static block, from
     * system properties.
     */
    public static String EXPRESS_URL;
    private AlarmBeanDao mAlarmBeanDao;
    private AlarmManager mAlarmManager;
    private AlarmManager mAlarmMgr;
    private CopyOnWriteArrayList<String> mBindPhoneList;
    private Context mContext;
    private CoreNtReceiver mCoreNtReceiver;
    private ExpressBaseDao mExpressBaseDao;
    private Handler mExpressDataHandleHandler;
    private ExpressHistoryDao mExpressHistoryDao;
    private ExpressRegisterDao mExpressRegisterDao;
    private HandlerThread mHandlerThread;
    /**
     * Key-value store named "EXPRESS". It persists the polling cursor, the server switch status
     * and the super-notification map.
     */
    private KvStorageManager.KvStore mKVStorage;
    /**
     * Timestamp text of the most recent simulated sign record. mockSignDataPush writes it and
     * synchronizeSignDataToServer sends it, so both carry the same time.
     */
    private String mLastModifyTimeStr;
    /**
     * Server-side cursor sent with each poll. polling only moves it forward, setLastUpdateTime
     * sets it freely, and onPhoneBindSucceed resets it to 0 to fetch everything again.
     */
    private long mLastUpdateTime;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Super notifications shown now, keyed by express id. triggerCancelAlarm copies it into
     * mAlarmList to decide which expiry alarm to arm.
     */
    private ConcurrentHashMap<Long, ExpressSuperNotification> mObriVikMap;
    /**
     * Handler on the same thread as mExpressDataHandleHandler. It delays and merges the
     * unbound-by-server dialog through message what == 1.
     */
    private Handler mUnbindHandler;
    private final String TAG = "ExpressController";
    /**
     * Live parcel units keyed by mail number. Send-type parcels use the number plus "#1", so one
     * waybill can appear under two keys.
     */
    private ConcurrentHashMap<String, ExpressUnit> mAllExpress = new ConcurrentHashMap<>();
    private BasicParamBean mBasicParamBean = null;
    private long mAutoBindTime = 0;
    /**
     * Map from subscribe code to AES key, rebuilt by every getAllSubcodeStr call. polling uses it
     * to find the key for the encryptionSubCode a response names.
     */
    private Map<String, String> mSubCodeKeyMap = new HashMap();
    /**
     * Last switch state the server acknowledged: -1 before any sync, 1 after synchronizeBindInfo
     * succeeds, 0 after cancelBindInfo succeeds.
     */
    private AtomicInteger mServerSwitchStatus = new AtomicInteger();
    /**
     * Number of switch-sync attempts today. It is cleared when the date changes or when a sync
     * succeeds, and capped by mRetryTimes.
     */
    private AtomicInteger mRequestTimesRecord = new AtomicInteger();
    private int mRetryTimes = 3;
    /**
     * Snapshot of mObriVikMap entries sorted with ExpireTimeComparator. Only element 0 has a live
     * cancel alarm, and CoreNtReceiver removes that entry when the alarm fires.
     */
    private List<Map.Entry<Long, ExpressSuperNotification>> mAlarmList = new ArrayList();
    /**
     * Set once initAllExpressUnits has registered the receivers, so release unregisters them only
     * once.
     */
    private boolean mIsRegister = false;
    /**
     * Set by unbindPhoneByServer when a dialog message was still pending, so showDialog shows the
     * multi-number text. showDialog clears it.
     */
    private boolean isMutiUnbund = false;
    /**
     * Numbers whose multi-bind could not be tried for lack of network. The network callback drains
     * this list and binds them when a network becomes available.
     */
    private final ArrayList<String> mUnbindPhones = new ArrayList<>();
    /**
     * Index into INTERVALS for the next multi-bind retry. It returns to 0 after five scheduled
     * retries or when the network is down.
     */
    private int retryTime = 0;
    /**
     * Receives the "query_polling" local broadcast from the repeating alarm. It first checks the
     * pad switch sync, then asks for a throttled data refresh.
     */
    private BroadcastReceiver mPollReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            JoviLog.debug("ExpressController", "onReceive,action: " + intent.getAction());
            // The switch sync only posts work and returns at once. It does not block the refresh
            // below.
            ExpressController.this.checkAndSyncSwitchStatus();
            // updateExpressData enforces its own 30-minute throttle, so an alarm that fires early
            // does not cause an extra request.
            ExpressController.this.updateExpressData("on poll receiver");
        }
    };

    static {
        // Default server address, replaced below when a test or pre-online system property is set.
        EXPRESS_URL = "https://assistant-express.vivo.com.cn/";
        // Random delay up to one minute, so devices that start together do not all make the
        // version-upgrade call at the same moment.
        AUTO_BIND_DELAY_TIME = (long) (new Random().nextDouble() * 60000.0d);
        INTERVALS = new long[]{5000, 20000, 60000, 120000, 600000};
        // The test server takes precedence over pre-online, and production is used when neither
        // property is set.
        if (SystemPropertyUtils.isTestServerEnabled()) {
            EXPRESS_URL = "https://assistant-express-test.vivo.com.cn/";
        } else if (SystemPropertyUtils.isPreonlineServerEnabled()) {
            EXPRESS_URL = "https://assistant-express-pre.vivo.com.cn/";
        } else {
            EXPRESS_URL = "https://assistant-express.vivo.com.cn/";
        }
    }

    /**
     * Private so that only SingletonHolder can create the instance. The application context comes
     * from ExpressApplication.
     */
    private ExpressController() {
        init(ExpressApplication.getAppContext());
    }

    private void init(Context context) {
        this.mContext = context;
        // Falls back to the SDK's application context when ExpressApplication has none yet.
        // mContext can still be null if that service is missing too.
        if (context == null) {
            ISdkContext iSdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            if (iSdkContext != null) {
                this.mContext = iSdkContext.getAppContext();
            }
        }
        // Marks the status as unknown until the stored value is read further down.
        this.mServerSwitchStatus.set(-1);
        // Must run before the post at the end of init, because it creates the handler that post
        // uses.
        initDataHandleThread();
        ExpressStatus.init(this.mContext);
        this.mExpressBaseDao = new ExpressBaseDao(this.mContext);
        this.mExpressHistoryDao = new ExpressHistoryDao(this.mContext);
        this.mExpressRegisterDao = new ExpressRegisterDao(this.mContext);
        this.mAlarmBeanDao = new AlarmBeanDao(this.mContext);
        // Arms the daily repeating broadcast before anything else depends on the stored data.
        setExpressRecycleAlarm(this.mContext);
        this.mKVStorage = KvStorageManager.getStore("EXPRESS");
        // An empty or malformed stored string makes fromJsonType give null, which the next line
        // replaces with an empty map.
        ConcurrentHashMap<Long, ExpressSuperNotification> concurrentHashMap = (ConcurrentHashMap) GsonTool.fromJsonType(this.mKVStorage.getString(OBRIVIK_ID_ITEM_MAP, ""), new TypeToken<ConcurrentHashMap<Long, ExpressSuperNotification>>() {
        }.getType());
        this.mObriVikMap = concurrentHashMap == null ? new ConcurrentHashMap<>() : concurrentHashMap;
        this.mLastUpdateTime = this.mKVStorage.getLong("express_last_update_time", 0L);
        // -1 means the server was never synced. It matches neither 0 nor 1, so the first
        // checkAndSyncSwitchStatus with a bound phone sends a request.
        this.mServerSwitchStatus.set(this.mKVStorage.getInt("express_pad_server_switch_status", -1));
        // Keeps a list that already exists rather than replacing it.
        if (this.mBindPhoneList == null) {
            this.mBindPhoneList = new CopyOnWriteArrayList<>();
        }
        // Load the bound phone numbers from the database into the cache
        this.mExpressDataHandleHandler.post(new Runnable() {

            @Override
            public void run() {
                // Runs on the handler thread. Until this task finishes, hasBindPhone and
                // getBindSize can report no phones even when the database has some.
                for (PhoneRegister phoneRegister : ExpressController.this.mExpressRegisterDao.getAllRegisters()) {
                    ExpressController.this.addPhoneNumberToCache(phoneRegister.phoneNum);
                }
            }
        });
    }

    private void initDataHandleThread() {
        // Uses a shared business thread from the SDK registry, not a thread owned by this class.
        this.mHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.buiness.express", "expressHandler");
        if (this.mExpressDataHandleHandler == null) {
            HandlerThread handlerThread = this.mHandlerThread;
            // Handlers are created only when the thread is alive. Otherwise they stay null and
            // later posts through them would fail.
            if (handlerThread != null && handlerThread.isAlive()) {
                this.mExpressDataHandleHandler = new Handler(this.mHandlerThread.getLooper());
            }
        }
        if (this.mUnbindHandler == null) {
            HandlerThread handlerThread2 = this.mHandlerThread;
            if (handlerThread2 != null && handlerThread2.isAlive()) {
                // Serves only the delayed server-unbind dialog: unbindPhoneByServer sends what ==
                // 1 with the phone number as obj.
                this.mUnbindHandler = new Handler(this.mHandlerThread.getLooper()) {

                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == 1) {
                            ExpressController.this.onUnbindByServer((String) message.obj);
                        }
                    }
                };
            }
        }
    }

    /**
     * The contains check keeps the cache free of duplicates, so getBindSize counts distinct
     * numbers.
     */
    private void addPhoneNumberToCache(String str) {
        if (!this.mBindPhoneList.contains(str)) {
            this.mBindPhoneList.add(str);
        }
    }

    private void removePhoneNumberFromCache(String str) {
        this.mBindPhoneList.remove(str);
    }

    /**
     * Undoes what initAllExpressUnits registered: the core receiver, the local poll receiver and
     * any pending network callback. It does nothing when initAllExpressUnits has not run.
     */
    public void release() {
        if (this.mIsRegister) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(this.mCoreNtReceiver);
            LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.mPollReceiver);
            this.mIsRegister = false;
            unrigisterNetCallBack();
        }
    }

    /**
     * Reads the in-memory cache, not the database, so it relies on the load posted in init and on
     * the bind and unbind paths that keep the cache current.
     */
    public boolean hasBindPhone() {
        CopyOnWriteArrayList<String> copyOnWriteArrayList = this.mBindPhoneList;
        return copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0;
    }

    public boolean hasBindPhone(String str) {
        CopyOnWriteArrayList<String> copyOnWriteArrayList = this.mBindPhoneList;
        return copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0 && this.mBindPhoneList.contains(str);
    }

    /**
     * Returns 0 for a null or empty cache, otherwise the number of cached phones.
     */
    public int getBindSize() {
        CopyOnWriteArrayList<String> copyOnWriteArrayList = this.mBindPhoneList;
        if (copyOnWriteArrayList == null || copyOnWriteArrayList.size() <= 0) {
            return 0;
        }
        return this.mBindPhoneList.size();
    }

    /**
     * Reads the register table directly, so it can list numbers before the cache load in init has
     * finished.
     */
    public ArrayList<String> getBoundPhoneNum() {
        ArrayList<PhoneRegister> allRegisters = this.mExpressRegisterDao.getAllRegisters();
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<PhoneRegister> it = allRegisters.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().phoneNum);
        }
        return arrayList;
    }

    public boolean isTotalSwitchOpen() {
        return SwitchConfig.enabled;
    }

    /**
     * RxBus subscriber for the global switch. Only a non-null false flag acts, and it tells every
     * unit the switch has closed. Null or true changes nothing here.
     */
    @RxBus.Subscribe
    private void onTotalSwitchChange(BooleanFlag booleanFlag) {
        JoviLog.debug("ExpressController", "onTotalSwitchChange :" + (booleanFlag != null ? Boolean.valueOf(booleanFlag.flag) : null));
        if (booleanFlag != null && !booleanFlag.flag) {
            Iterator<Map.Entry<String, ExpressUnit>> it = this.mAllExpress.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().onSwitchClosed();
            }
        }
    }

    /**
     * Pad syncing counts as on only when pad data sync is enabled and the global express switch is
     * also on.
     */
    public boolean isLocalSwitchOn() {
        return PadSyncSettingManager.getInstance(this.mContext).isDataSyncOn() && SwitchConfig.enabled;
    }

    public static final ExpressController getInstance() {
        return SingletonHolder.getHolderInstance();
    }

    public ConcurrentHashMap<Long, ExpressSuperNotification> getObriVikMap() {
        return this.mObriVikMap;
    }

    /**
     * Runs at most until a success is recorded. Each cached number is rebound with subType 2 and
     * skipPoll true, so onPhoneBindSucceed schedules no immediate poll. Only the last number's
     * result decides: if it is 0 or 28 the preference stops future retries. With no cached numbers
     * i stays -1 and nothing is stored.
     */
    public void retryBind() {
        if (!((Boolean) PrefsUtils.getValue("express_retry_bind", Boolean.FALSE)).booleanValue()) {
            Iterator<String> it = this.mBindPhoneList.iterator();
            int i = -1;
            while (it.hasNext()) {
                i = bindPhoneByAccount(it.next(), 2, true);
            }
            JoviLog.debug("ExpressController", "retryBind-------result == " + i);
            if (TextUtils.equals(String.valueOf(i), "0") || TextUtils.equals(String.valueOf(i), "28")) {
                PrefsUtils.putValue("express_retry_bind", Boolean.TRUE);
            }
        }
    }

    /**
     * Startup sequence. It registers for RxBus events, registers the expiry receiver, rebuilds
     * units from the database, then starts polling, checks transferred numbers and schedules the
     * version check. setCancelAlarm uses mAlarmMgr, which is assigned here, so expiry alarms
     * depend on this having run.
     */
    public void initAllExpressUnits() {
        try {
            RxBus.getInstance().register(this);
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("ExpressController", "rxBusPost : ", th);
        }
        this.mAlarmMgr = (AlarmManager) this.mContext.getSystemService("alarm");
        this.mCoreNtReceiver = new CoreNtReceiver(this.mExpressDataHandleHandler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_express_expired");
        // Newer Android releases get the registerReceiver overload with a flags argument. Both
        // branches require senders to hold the SET_ALARM permission string.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.mCoreNtReceiver, intentFilter, "com.vivo.assistant.SET_ALARM", null, 4);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.mCoreNtReceiver, intentFilter, "com.vivo.assistant.SET_ALARM", null);
        }
        this.mIsRegister = true;
        // Loads cards, registers and histories in three queries. Each card then finds its history
        // and register through the maps, with no query per card.
        ArrayList<ExpressBase> allNotDeleted = this.mExpressBaseDao.getAllNotDeleted();
        HashMap<String, PhoneRegister> queryRegisters = this.mExpressRegisterDao.queryRegisters();
        HashMap<String, ArrayList<ExpressHistory>> queryHistoryByMailNos = this.mExpressHistoryDao.queryHistoryByMailNos(allNotDeleted);
        Iterator<ExpressBase> it = allNotDeleted.iterator();
        while (it.hasNext()) {
            ExpressBase next = it.next();
            ArrayList<ExpressHistory> arrayList = queryHistoryByMailNos.get(next.mailNo);
            ExpressUnit expressUnit = new ExpressUnit(this.mContext, this.mExpressDataHandleHandler);
            PhoneRegister phoneRegister = queryRegisters.get(next.subPhone);
            // A card with no stored history starts with an empty list, so initWithCard never
            // receives null.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            // Only cards whose initWithCard returns false are kept in mAllExpress.
            if (!expressUnit.initWithCard(next, phoneRegister, arrayList)) {
                this.mAllExpress.put(next.mailNo, expressUnit);
            }
        }
        // Polling starts only after the units are rebuilt, so the first results update existing
        // units instead of creating duplicates.
        setupPolling();
        transferBindCheck();
        autoBind();
    }

    /**
     * Returns true when there is nothing to send: the device lacks pad support, no phone is bound,
     * the server already matches, or today's limit is used up. It returns false after posting a
     * request. For example, a local switch that is on while the server status is -1 posts
     * synchronizeBindInfo.
     */
    public boolean checkAndSyncSwitchStatus() {
        if (!SystemUtil2.isMdcSupported() || !hasBindPhone()) {
            JoviLog.debug("ExpressController", "don't support pad");
            return true;
        }
        final boolean isLocalSwitchOn = isLocalSwitchOn();
        final int i = isLocalSwitchOn ? 1 : 0;
        if (i == this.mServerSwitchStatus.get()) {
            JoviLog.debug("ExpressController", "checkAndSyncSwitchStatus, status is same:" + isLocalSwitchOn);
            return true;
        }
        // Today's date in the same "yyyy:MM:dd" form as the stored value. The stored default
        // "0:0:0" is used when nothing was saved yet.
        String formatWithPatternSafe = DateFormatUtils.formatWithPatternSafe(System.currentTimeMillis(), "yyyy:MM:dd");
        if (CalendarUtil.isDateChanged(formatWithPatternSafe, (String) GenericPrefs.getDefaultPref(this.mContext, EXPRESS_REQUEST_LAST_TIMES, "0:0:0"))) {
            GenericPrefs.putDefaultPref(this.mContext, EXPRESS_REQUEST_LAST_TIMES, formatWithPatternSafe);
            this.mRequestTimesRecord.set(0);
        }
        // getAndIncrement admits counter values 0, 1 and 2, then refuses the fourth attempt of the
        // day because 3 >= mRetryTimes. A successful sync sets the counter back to 0.
        if (this.mRequestTimesRecord.getAndIncrement() >= this.mRetryTimes) {
            JoviLog.debug("ExpressController", "checkAndSyncSwitchStatus request 3 times");
            return true;
        }
        this.mExpressDataHandleHandler.post(new Runnable() {

            @Override
            public void run() {
                // i was captured before posting, so the request reflects the switch at check time
                // even if it changes before the task runs.
                if (i != 0) {
                    JoviLog.debug("ExpressController", "checkAndSyncSwitchStatus, not same, need open server");
                    ExpressController.this.synchronizeBindInfo();
                    return;
                }
                JoviLog.debug("ExpressController", "checkAndSyncSwitchStatus, not same, need close server");
                ExpressController.this.cancelBindInfo();
            }
        });
        return false;
    }

    /**
     * Waits three minutes after startup, then arms a repeating alarm whose first firing is spread
     * at random over one interval. With the 3-hour interval and a random factor of 0.25, the first
     * poll comes after 2,700,000 ms (45 minutes) and then every 10,800,000 ms. Debug mode shortens
     * the interval to one minute.
     */
    private void setupPolling() {
        this.mExpressDataHandleHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                long convert = TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS);
                if (SystemPropertyUtils.isExpressDebugEnabled()) {
                    convert = 60000;
                }
                long nextDouble = (long) (((double) convert) * new Random().nextDouble());
                ExpressPollAlarmManager.getInstance(ExpressController.this.mContext).addRepeatingAlarm("query_polling", nextDouble, convert);
                JoviLog.debug("ExpressController", "polling query had set,action: query_polling,random delay = " + nextDouble + " intervalMillis = " + convert);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("query_polling");
                // The receiver is registered through LocalBroadcastManager, so it hears only
                // broadcasts sent locally inside this process.
                LocalBroadcastManager.getInstance(ExpressController.this.mContext).registerReceiver(ExpressController.this.mPollReceiver, intentFilter);
            }
        }, (long) DELAY_TIME);
    }

    /**
     * Throttles refreshes to one per 30 minutes (one minute in debug) using the "last_update_time"
     * preference. For example, with a stored 10:00, a call at 10:20 is skipped and a call at 10:31
     * posts a poll. Nothing happens while the global switch is off.
     */
    public void updateExpressData(final String str) {
        if (!SwitchConfig.enabled) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long longValue = ((Long) PrefsUtils.getValue("last_update_time", 0L)).longValue();
        JoviLog.debug("ExpressController", "updateExpressData: nowTime " + currentTimeMillis + ", lastTime = " + longValue + ", " + (currentTimeMillis - longValue > TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)));
        // If the clock has gone back, the stored time is pulled down to now so later calls can
        // pass. This call still uses the old value, so its difference is negative and it does not
        // poll.
        if (currentTimeMillis < longValue) {
            PrefsUtils.putValue("last_update_time", Long.valueOf(currentTimeMillis));
        }
        long convert = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);
        if (SystemPropertyUtils.isExpressDebugEnabled()) {
            convert = 60000;
        }
        JoviLog.debug("ExpressController", "updateExpressData : intervalMillis = " + convert);
        if (currentTimeMillis - longValue > convert) {
            this.mExpressDataHandleHandler.post(new Runnable() {

                @Override
                public void run() {
                    ExpressController.this.handlePolling(false, str);
                    // handlePolling only posts another task, so this timestamp is written before
                    // the network request actually runs.
                    PrefsUtils.putValue("last_update_time", Long.valueOf(System.currentTimeMillis()));
                }
            });
        }
    }

    /**
     * The flag is passed on to polling, where true marks each received package with a fresh
     * auto-bind time.
     */
    public void handlePolling(final boolean z, String str) {
        JoviLog.debug("ExpressController", "handlePolling " + str);
        if (!isTotalSwitchOpen()) {
            JoviLog.debug("ExpressController", "express switch is not open");
        } else {
            this.mExpressDataHandleHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Must be computed on the handler thread just before polling, because it also
                    // rebuilds mSubCodeKeyMap, which polling reads to decrypt.
                    String allSubcodeStr = ExpressController.this.getAllSubcodeStr();
                    if (TextUtils.isEmpty(allSubcodeStr)) {
                        JoviLog.debug("ExpressController", "allSubCodeStr is empty");
                        return;
                    }
                    ExpressController.this.polling(allSubcodeStr, z, 0);
                }
            });
        }
    }

    /**
     * Joins every register's subscribe code with commas and drops the trailing comma. Two
     * registers "a" and "b" give "a,b", and no registers give "". It also rebuilds mSubCodeKeyMap,
     * so callers that poll must call it first.
     */
    public String getAllSubcodeStr() {
        ArrayList<PhoneRegister> allRegisters = this.mExpressRegisterDao.getAllRegisters();
        StringBuilder sb = new StringBuilder();
        this.mSubCodeKeyMap.clear();
        Iterator<PhoneRegister> it = allRegisters.iterator();
        while (it.hasNext()) {
            PhoneRegister next = it.next();
            sb.append(next.subscribe);
            sb.append(",");
            this.mSubCodeKeyMap.put(next.subscribe, next.subKey);
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Fetches one page of up to 20 records at the given offset and then calls itself for the next
     * page. The cursor and offset in the request decide what the server returns.
     */
    private void polling(String str, boolean z, int i) {
        JoviLog.debug("ExpressController", "polling allSubCodeStr " + str);
        PollingRequestBody pollingRequestBody = new PollingRequestBody();
        pollingRequestBody.setSubCode(str);
        pollingRequestBody.setType(0);
        pollingRequestBody.setLastUpdateTime(this.mLastUpdateTime);
        pollingRequestBody.setOffset(i);
        pollingRequestBody.setImei("");
        pollingRequestBody.setEmmcid(DeviceInfo2.getEmmcId());
        pollingRequestBody.setAppver(DeviceInfo2.appVersion);
        pollingRequestBody.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        Call<PollingReturnData> polling = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).polling(pollingRequestBody);
        try {
            PollingReturnData pollingReturnData = HttpUtils.executeCall(polling);
            if (pollingReturnData != null) {
                JoviLog.debug("ExpressController", "returnData retcode is " + pollingReturnData.getRetcode());
            }
            // A page counts only with retcode 0 and a data body. Anything else ends paging
            // quietly.
            if (pollingReturnData != null && pollingReturnData.getRetcode() == 0 && pollingReturnData.getData() != null) {
                JoviLog.debug("ExpressController", "polling success");
                long lastUpdateTime = pollingReturnData.getData().getLastUpdateTime();
                long j = this.mLastUpdateTime;
                // A response older than the local cursor is stale and dropped whole. A newer one
                // advances and persists the cursor, and an equal one leaves it unchanged.
                if (lastUpdateTime < j) {
                    JoviLog.debug("ExpressController", "polling：lastUpdateTime < mLastUpdateTime，return");
                    return;
                }
                if (lastUpdateTime > j) {
                    this.mLastUpdateTime = lastUpdateTime;
                    this.mKVStorage.putLong("express_last_update_time", lastUpdateTime);
                }
                String payload = pollingReturnData.getData().getPayload();
                if (payload != null) {
                    String encryptionSubCode = pollingReturnData.getData().getEncryptionSubCode();
                    // The response names which subscription encrypted the payload. Without a
                    // matching key from getAllSubcodeStr the payload is skipped, but paging still
                    // continues.
                    String str2 = this.mSubCodeKeyMap.get(encryptionSubCode);
                    if (str2 != null) {
                        // Decrypts with that subscription's key. The result must be a JSON array
                        // of package objects; a parse failure ends up in the catch below.
                        String decryptAes = ComponentUtils.decryptAes(str2, payload);
                        JoviLog.debug("ExpressController", "polling decryptStr:" + decryptAes);
                        JSONArray jSONArray = new JSONArray(decryptAes);
                        for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                            ExpressNetData expressNetData = GsonTool.fromJson(((JSONObject) jSONArray.get(i4)).toString(), ExpressNetData.class);
                            if (expressNetData != null) {
                                // Only polls started right after a bind pass true, which stamps
                                // mAutoBindTime once per decoded package.
                                if (z) {
                                    this.mAutoBindTime = System.currentTimeMillis();
                                }
                                // Packages whose middle field equals "11" are dropped unless the
                                // metadata flag enables that source.
                                if (!MirafenUtils.getMetaData(this.mContext, "mirafen.express.support.douyin.source") && TextUtils.equals(expressNetData.getMiddle(), "11")) {
                                    JoviLog.debug("ExpressController", "polling... mirafen is not support dy");
                                } else {
                                    ExpressInfo expressInfo = new ExpressInfo();
                                    expressInfo.setData(expressNetData);
                                    // Packages are not handled here. They go out as RxBus events,
                                    // and receivePushInfo handles them on the handler thread.
                                    ExpressUtils.postRxBusEvent(expressInfo);
                                }
                            }
                        }
                    }
                }
                if (pollingReturnData.getData().isHasNext()) {
                    // Offsets go 0, 20, ..., 180, so at most ten pages are read. Asking for offset
                    // 200 stops the loop instead.
                    int i7 = i + 20;
                    // Stop paging after 200 records and move the update cursor forward
                    if (i7 >= 200) {
                        // The cursor jumps to the current time, or one day past the old cursor if
                        // the clock is behind it. The next poll then skips the rest of the
                        // backlog.
                        long currentTimeMillis = System.currentTimeMillis();
                        long j2 = this.mLastUpdateTime;
                        if (currentTimeMillis > j2) {
                            this.mLastUpdateTime = currentTimeMillis;
                        } else {
                            this.mLastUpdateTime = j2 + 86400000;
                        }
                        this.mKVStorage.putLong("express_last_update_time", this.mLastUpdateTime);
                        JoviLog.debug("ExpressController", "polling exceed 200, return, mLastUpdateTime:" + this.mLastUpdateTime);
                        return;
                    }
                    polling(str, z, i7);
                }
            }
        } catch (Exception e) {
            // Network, decryption and JSON errors all end here. Nothing is retried until the next
            // alarm or trigger.
            JoviLog.error("ExpressController", "handlePolling error:" + e);
        }
    }

    /**
     * Returns a local result with retcode "-2" and makes no request when this number already has
     * both a subscribe code and a key. Otherwise it asks the server for a check code using the
     * ticket, and returns null when there is no response or an exception.
     */
    public ExpressSubscribe getVerificationCode(String str, String str2) {
        JoviLog.debug("ExpressController", "getVerificationCode from getCheckCode");
        PhoneRegister registerByNum = this.mExpressRegisterDao.getRegisterByNum(str);
        if (registerByNum != null && !TextUtils.isEmpty(registerByNum.subKey) && !TextUtils.isEmpty(registerByNum.subscribe)) {
            ExpressSubscribe expressSubscribe = new ExpressSubscribe();
            expressSubscribe.setRetcode(String.valueOf(-2));
            return expressSubscribe;
        }
        BindCheckNumRequestBody bindCheckNumRequestBody = new BindCheckNumRequestBody();
        bindCheckNumRequestBody.setSubPhone(str);
        bindCheckNumRequestBody.setTicket(str2);
        bindCheckNumRequestBody.setBasicParam(DeviceInfo2.getBasicParam());
        Call<ExpressSubscribe> bindCheckNum = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).getBindCheckNum(bindCheckNumRequestBody);
        ExpressSubscribe expressSubscribe2 = null;
        try {
            ExpressSubscribe expressSubscribe3 = HttpUtils.executeCall(bindCheckNum);
            if (expressSubscribe3 != null) {
                JoviLog.debug("ExpressController", "getBindCheckNum response code = " + expressSubscribe3.getRetcode() + " ;expressSubscribeList.get(0).getData() = " + expressSubscribe3.getData());
                expressSubscribe2 = expressSubscribe3;
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "getVerificationCode Exception = " + e);
        }
        return expressSubscribe2;
    }

    /**
     * Binds with a user-entered captcha. It returns the server retcode, or -1 when there is no
     * response or the call or parse throws. On "0" with data, onPhoneBindSucceed runs with
     * skipPoll false, so a full poll follows after 200 ms.
     */
    public int manuallyBindPhone(String str, String str2, String str3) {
        JoviLog.debug("ExpressController", "manuallyBindPhone enter into");
        VerifyphonesubResquestBody verifyphonesubResquestBody = new VerifyphonesubResquestBody();
        verifyphonesubResquestBody.setSubCode(str);
        verifyphonesubResquestBody.setSubPhone(str2);
        verifyphonesubResquestBody.setCaptcha(str3);
        verifyphonesubResquestBody.setOpenId(AccountManager2.getInstance().getOpenId());
        verifyphonesubResquestBody.setVivoToken(AccountManager2.getInstance().getToken(false));
        // Sends the codes this device already holds, built by getAllSubcodeStr, along with the
        // request.
        verifyphonesubResquestBody.setExistSubCode(getAllSubcodeStr());
        verifyphonesubResquestBody.setBasicParam(DeviceInfo2.getBasicParam());
        Call<ExpressCaptcha> bindPhone = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).bindPhone(verifyphonesubResquestBody);
        int i = -1;
        try {
            ExpressCaptcha expressCaptcha = HttpUtils.executeCall(bindPhone);
            if (expressCaptcha != null) {
                i = Integer.parseInt(expressCaptcha.getRetcode());
                JoviLog.debug("ExpressController", "manuallyBindPhone response code = " + i);
                if (TextUtils.equals(String.valueOf(i), "0")) {
                    ExpressCaptchaData data = expressCaptcha.getData();
                    JoviLog.debug("ExpressController", "manuallyBindPhone expressCaptchaData = " + data);
                    if (data != null) {
                        JoviLog.debug("ExpressController", "manuallyBindPhone expressCaptchaData.getSubCode() = " + data.getSubCode());
                        onPhoneBindSucceed(data.getSubCode(), str2, data.getSubKey(), false);
                        // The selector is set true only when success data arrived. Any non-zero
                        // retcode sets it false, and a missing response leaves it unchanged.
                        ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).setExpressSelectorvalue(true);
                    }
                } else {
                    ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).setExpressSelectorvalue(false);
                }
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "manuallyBindPhone Exception = " + e);
        }
        return i;
    }

    /**
     * Returns -3 without a request when the number is not registered locally, and -1 on no
     * response or exception. Retcodes "0" and "9" both count as unbound here: local data is
     * cleared and the number is appended to the comma-separated "express_unbind_by_user"
     * preference.
     */
    public int unbindPhone(String str, String str2) {
        JoviLog.debug("ExpressController", "unBindSetting unbindPhone");
        if (this.mExpressRegisterDao.getRegisterByNum(str2) == null) {
            return -3;
        }
        UnSubRequestBody unSubRequestBody = new UnSubRequestBody();
        unSubRequestBody.setSubPhone(str2);
        unSubRequestBody.setCreType("1");
        unSubRequestBody.setSubCode(str);
        unSubRequestBody.setBasicParam(DeviceInfo2.getBasicParam());
        Call<ExpressSubscribe> unbindPhone = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).unbindPhone(unSubRequestBody);
        int i = -1;
        try {
            ExpressSubscribe expressSubscribe = HttpUtils.executeCall(unbindPhone);
            JoviLog.debug("ExpressController", "unBindSetting request time = " + System.currentTimeMillis());
            if (expressSubscribe != null) {
                i = Integer.parseInt(expressSubscribe.getRetcode());
                JoviLog.debug("ExpressController", "unbindPhone response code = " + i);
                if (TextUtils.equals(String.valueOf(i), "0") || TextUtils.equals(String.valueOf(i), "9")) {
                    onPhoneUnbindSucceed(str2);
                    String str3 = (String) PrefsUtils.getValue("express_unbind_by_user", "");
                    // The substring check keeps the same number from being appended twice.
                    if (!str3.contains(str2)) {
                        PrefsUtils.putValue("express_unbind_by_user", str3 + "," + str2);
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "unBindSetting unbindPhone Exception = " + e);
        }
        return i;
    }

    private ExpressUnit getExpressUnitByMailNo(String str) {
        return this.mAllExpress.get(str);
    }

    /**
     * The event is validated and normalised first. The mail number then decides between creating a
     * unit and refreshing an existing one.
     */
    private void parseEvent(RawData rawData, boolean z) {
        if (checkHandleEvent(rawData)) {
            ExpressUnit expressUnitByMailNo = getExpressUnitByMailNo(rawData.expressBase.mailNo);
            if (expressUnitByMailNo == null) {
                onNewExpressArrived(rawData, z);
            } else {
                onExpressRefreshed(expressUnitByMailNo, rawData, z);
            }
        }
    }

    /**
     * Signed, rejected and returned parcels are final and ignore further updates, with the skip
     * reported. Otherwise the newest incoming record is compared with the newest stored one, and
     * equal status and time mean a repeat push that is dropped.
     */
    private void onExpressRefreshed(ExpressUnit expressUnit, RawData rawData, boolean z) {
        ExpressStatus status2 = expressUnit.getStatus();
        JoviLog.debug("ExpressController", "onExpressRefreshed lastStatus:" + status2 + " isManualSign = " + z);
        if (status2 == ExpressStatus.SIGN) {
            JoviLog.debug("ExpressController", " MailNo : " + expressUnit.getMailNo() + " has signed, do not need update!");
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "sign never change, no " + expressUnit.getMailNo());
        } else if (status2 == ExpressStatus.REJECT || status2 == ExpressStatus.RETURNED) {
            JoviLog.debug("ExpressController", " MailNo : " + expressUnit.getMailNo() + " has rejected, do not need update!");
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "reject or returned never change, no " + expressUnit.getMailNo());
        } else {
            // Duplicate detection needs records on both sides. A unit with no history always
            // merges.
            if (rawData.states.size() > 0 && expressUnit.getHistories().size() > 0) {
                ArrayList<ExpressHistory> arrayList = rawData.states;
                ExpressHistory expressHistory = arrayList.get(arrayList.size() - 1);
                ArrayList<ExpressHistory> histories = expressUnit.getHistories();
                ExpressHistory expressHistory2 = histories.get(histories.size() - 1);
                if (TextUtils.equals(expressHistory.status, expressHistory2.status) && TextUtils.equals(expressHistory.time, expressHistory2.time)) {
                    JoviLog.debug("ExpressController", " MailNo : " + expressUnit.getMailNo() + " already has received this record!");
                    ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "same change, no " + expressUnit.getMailNo());
                    return;
                }
                // The part before "#" is the waybill number, so send-type keys with "#1" report
                // under the same number.
                ExpressReport.reportCardStatusExposure(expressHistory.mailno.split("#")[0], ExpressDataReport.getStatusText(ExpressStatus.fromString(expressHistory.status)));
            }
            expressUnit.updateFrom(rawData.expressBase);
            // The base fields are updated before the records are merged, so the merge sees the new
            // card data.
            expressUnit.mergeRecords(rawData.states, false, z);
            ExpressDataReport.reportExpressEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_assistant_recv), ExpressDataReport.getStatusText(expressUnit.getStatus()), ExpressDataReport.getCpNameByCode(rawData.expressBase.dataSource), expressUnit.getMailNo(), rawData.expressBase.expType);
        }
    }

    /**
     * Rejects events with no records or with any status ExpressStatus cannot parse, reporting why.
     * It changes records in place as it goes, so records before an invalid one are already
     * transformed when it returns false.
     */
    private boolean checkHandleEvent(RawData rawData) {
        if (rawData.states.size() == 0) {
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "express states is empty");
            return false;
        }
        Iterator<ExpressHistory> it = rawData.states.iterator();
        while (it.hasNext()) {
            ExpressHistory next = it.next();
            JoviLog.debug("ExpressController", "status: " + next.status);
            if (ExpressStatus.fromString(next.status) == null) {
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "express states change error, status: " + next.status + " is not valid");
                return false;
            }
            next.transactSQLInjection();
        }
        rawData.expressBase.normalizeFields();
        rawData.bindRecord.normalizeFields();
        return true;
    }

    /**
     * Type 1 means the send-type card, whose key has "#1" appended. Only the first unit with an
     * exactly matching mail number is deleted.
     */
    public void onCardNotificationRemoved(String str, int i) {
        if (i == 1) {
            str = str + "#1";
        }
        JoviLog.debug("ExpressController", "onCardNotificationRemoved mailNo: " + str);
        Iterator<Map.Entry<String, ExpressUnit>> it = this.mAllExpress.entrySet().iterator();
        while (it.hasNext()) {
            ExpressUnit value = it.next().getValue();
            JoviLog.debug("ExpressController", "unit mailNo: " + value.getMailNo());
            if (TextUtils.equals(value.getMailNo(), str)) {
                value.onCardDeleted(true);
                return;
            }
        }
    }

    /**
     * Creates a unit only for parcels that should show. Send types the device does not support,
     * and parcels whose newest record is already signed, rejected or returned, are reported and
     * skipped.
     */
    private void onNewExpressArrived(RawData rawData, boolean z) {
        JoviLog.debug("ExpressController", "onNewExpressArrived");
        if (!ExpressTripartiteUtils.isExpressSendSupported(this.mContext, rawData.expressBase.expType)) {
            JoviLog.debug("ExpressController", "Express_Send do not show send card");
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "mirafen not support Express_Send");
            return;
        }
        ExpressUnit expressUnit = new ExpressUnit(this.mContext, this.mExpressDataHandleHandler);
        try {
            String str = "";
            // The exposure report uses an empty mail number unless the fresh unit already has a
            // card. A failure while reporting does not stop the parcel from being added.
            if (expressUnit.getCard() != null) {
                str = expressUnit.getMailNo().split("#")[0];
            }
            ExpressDataReport.reportExpressEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_assistant_recv), ExpressDataReport.getStatusText(expressUnit.getStatus()), ExpressDataReport.getCpNameByCode(rawData.expressBase.dataSource), str, rawData.expressBase.expType);
        } catch (Exception e) {
            JoviLog.error("ExpressController", "onNewExpressArrived report err : " + e.getMessage());
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "report express error");
        }
        ArrayList<ExpressHistory> arrayList = rawData.states;
        if (arrayList.size() > 0) {
            ExpressHistory expressHistory = arrayList.get(arrayList.size() - 1);
            ExpressStatus fromString = ExpressStatus.fromString(expressHistory.status);
            ExpressReport.reportCardStatusExposure(expressHistory.mailno.split("#")[0], ExpressReport.getExpressStatusName(fromString));
            // A parcel first seen in a final state gets no card and no entry in mAllExpress.
            if (ExpressStatus.SIGN == fromString || ExpressStatus.REJECT == fromString || ExpressStatus.RETURNED == fromString) {
                JoviLog.debug("ExpressController", "this status of new express do not need handle, mailNo:" + expressHistory.mailno + " status:" + fromString);
                return;
            }
        }
        expressUnit.bindCard(rawData.expressBase);
        expressUnit.refreshRecords(arrayList, z);
        ExpressReport.reportExposeDetail(expressUnit, rawData.expressBase);
        // Stored under the unit's own mail number after bindCard, so later pushes for that number
        // go to onExpressRefreshed.
        this.mAllExpress.put(expressUnit.getMailNo(), expressUnit);
        JoviLog.debug("ExpressController", "Express_Send mAllExpress size = " + this.mAllExpress.size());
    }

    /**
     * One-key bind for a number without a captcha. It returns the server retcode, or -1 when there
     * is no body or an exception. Success with data triggers onPhoneBindSucceed and a poll 200 ms
     * later.
     */
    public int bindPhone(String str) {
        BindPhoneRequestBody bindPhoneRequestBody = new BindPhoneRequestBody();
        bindPhoneRequestBody.setSubPhone(str);
        bindPhoneRequestBody.setOpenId(AccountManager2.getInstance().getOpenId());
        bindPhoneRequestBody.setVivoToken(AccountManager2.getInstance().getToken(false));
        bindPhoneRequestBody.setExistSubCode(getAllSubcodeStr());
        bindPhoneRequestBody.setBasicParam(DeviceInfo2.getBasicParam());
        Call<DataWrapper<ExpressCaptchaData>> bindByPhone = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).bindByPhone(bindPhoneRequestBody);
        try {
            DataWrapper dataWrapper = HttpUtils.executeCall(bindByPhone);
            if (dataWrapper != null) {
                int retcode = dataWrapper.getRetcode();
                JoviLog.debug("ExpressController", "oneKeyBindPhone response code = " + retcode);
                if (TextUtils.equals(String.valueOf(retcode), "0")) {
                    ExpressCaptchaData expressCaptchaData = (ExpressCaptchaData) dataWrapper.getData();
                    JoviLog.debug("ExpressController", "oneKeyBindPhone expressCaptchaData = " + expressCaptchaData);
                    if (expressCaptchaData != null) {
                        JoviLog.debug("ExpressController", "oneKeyBindPhone expressCaptchaData.getSubCode() = " + expressCaptchaData.getSubCode());
                        onPhoneBindSucceed(expressCaptchaData.getSubCode(), str, expressCaptchaData.getSubKey(), false);
                        JoviLog.debug("ExpressController", "oneKeyBindPhone ObriVikExpress onPhoneBindSucceed");
                        ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).setExpressSelectorvalue(true);
                    }
                } else {
                    ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).setExpressSelectorvalue(false);
                }
                return retcode;
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "oneKeyBindPhone Exception = " + e);
        }
        return -1;
    }

    /**
     * Binds through the account token with the given subscription type. It returns the parsed
     * retcode, or -1 when there is no response or an exception. skipPoll is passed to
     * onPhoneBindSucceed, where true skips the immediate full poll.
     */
    public int bindPhoneByAccount(String str, int i, boolean z) {
        JoviLog.debug("ExpressController", "bindPhoneByAccount : subType = " + i);
        String token = AccountManager2.getInstance().getToken(false);
        ExpressAutoBindInfo expressAutoBindInfo = new ExpressAutoBindInfo();
        expressAutoBindInfo.subPhone = str;
        expressAutoBindInfo.subType = i;
        expressAutoBindInfo.openId = AccountManager2.getInstance().getOpenId();
        expressAutoBindInfo.vivoToken = token;
        expressAutoBindInfo.existSubCode = getAllSubcodeStr();
        expressAutoBindInfo.basicParam = getBasicParamBean();
        Call<ExpressCaptcha> bindPhoneByAccount = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).bindPhoneByAccount(expressAutoBindInfo);
        int result = -1;
        try {
            ExpressCaptcha expressCaptcha = HttpUtils.executeCall(bindPhoneByAccount);
            if (expressCaptcha != null) {
                result = Integer.parseInt(expressCaptcha.getRetcode());
                JoviLog.debug("ExpressController", "bindPhoneByAccount response data = " + expressCaptcha.getData() + ", result:" + result);
                if (TextUtils.equals(String.valueOf(result), "0")) {
                    onPhoneBindSucceed(expressCaptcha.getData().getSubCode(), str, expressCaptcha.getData().getSubKey(), z);
                }
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "bindPhoneByAccount Exception = " + e);
        }
        return result;
    }

    /**
     * Binds several numbers in one request. Each number in the success map goes through
     * onPhoneBindSucceed. Failed numbers are retried with back-off while a network is present, or
     * queued until a network appears. Every path that ends the retry cycle unregisters the network
     * callback. The return value is the retcode, or -1.
     */
    public int bindMultiplePhoneByAccout(List<String> list, int i, final boolean z) {
        String str2;
        String[] strArr = list.toArray(new String[0]);
        JoviLog.debug("ExpressController", "phones size:" + strArr.length);
        ExpressMultipleBindInfo expressMultipleBindInfo = new ExpressMultipleBindInfo();
        expressMultipleBindInfo.setSubType(i);
        expressMultipleBindInfo.setBasicParam(getBasicParamBean());
        expressMultipleBindInfo.setSubPhone(strArr);
        expressMultipleBindInfo.setExistSubCode(getAllSubcodeStr());
        JoviLog.debug("ExpressController", "request params:" + GsonTool.toJson(expressMultipleBindInfo));
        Call<ExpressMultipleBindData> bindMultiplePhoneByAccout = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).bindMultiplePhoneByAccout(expressMultipleBindInfo);
        int retcode = -1;
        try {
            ExpressMultipleBindData expressMultipleBindData = HttpUtils.executeCall(bindMultiplePhoneByAccout);
            JoviLog.debug("ExpressController", "bindMultiplePhoneByAccout expressMultipleBindData: " + expressMultipleBindData);
            if (expressMultipleBindData != null) {
                retcode = expressMultipleBindData.getRetcode();
                JoviLog.debug("ExpressController", "bindMultiplePhoneByAccout result: " + retcode + ", message:" + expressMultipleBindData.getMessage());
                SubPhoneData data = expressMultipleBindData.getData();
                // Missing data or maps count as zero, so the burying-point event always gets
                // numbers.
                int size = (data == null || data.getSuccessSubPhone() == null) ? 0 : data.getSuccessSubPhone().size();
                int size2 = (data == null || data.getFailSubPhone() == null) ? 0 : data.getFailSubPhone().size();
                String message = expressMultipleBindData.getMessage();
                // The server message is preferred for the report, with a generic success or
                // failure text by retcode otherwise.
                if (!TextUtils.isEmpty(message)) {
                    str2 = message;
                } else if (retcode == 0) {
                    str2 = "express phones bind success";
                } else {
                    str2 = "express phones bind fail";
                }
                buryPointData(retcode, str2, size, size2);
                if (retcode == 0 && data != null) {
                    Optional.ofNullable(data.getSuccessSubPhone()).ifPresent(map -> map.forEach((BiConsumer<String, ExpressCaptchaData>) (phone, captchaData) -> {
                        JoviLog.debug("ExpressController", "bindMultiplePhoneByAccout key: " + phone + ", value: " + captchaData);
                        onPhoneBindSucceed(captchaData.getSubCode(), phone, captchaData.getSubKey(), z);
                    }));
                    if (data.getFailSubPhone() != null) {
                        if (data.getFailSubPhone().isEmpty()) {
                            // An empty failure map means everything bound, so a callback left
                            // waiting from an earlier offline attempt is removed.
                            unrigisterNetCallBack();
                        } else {
                            final ArrayList<String> arrayList = new ArrayList<>();
                            data.getFailSubPhone().forEach((BiConsumer<String, ExpressCaptchaData>) (phone, captchaData) -> arrayList.add(phone));
                            if (NetUtils.isNetworkAvailable(this.mContext)) {
                                // Five retries wait 5 s, 20 s, 60 s, 120 s and 600 s in turn. On
                                // the sixth failure retryTime goes back to 0 and the numbers are
                                // dropped.
                                int i2 = this.retryTime;
                                if (i2 < 5) {
                                    // Retry the failed phones that are still not bound, with a growing delay
                                    this.mExpressDataHandleHandler.postDelayed(() -> {
                                        // Numbers bound by another path during the wait are left
                                        // out, and no request is made when none remain.
                                        List<String> pending = arrayList.stream().filter(phone -> !this.mBindPhoneList.contains(phone)).collect(Collectors.toList());
                                        if (!pending.isEmpty()) {
                                            bindMultiplePhoneByAccout(pending, 0, false);
                                        }
                                    }, INTERVALS[i2]);
                                    this.retryTime++;
                                } else {
                                    this.retryTime = 0;
                                    unrigisterNetCallBack();
                                }
                            } else {
                                this.retryTime = 0;
                                // Offline failures skip the back-off. They wait in mUnbindPhones
                                // until onAvailable rebinds them, and the retry index starts over.
                                this.mUnbindPhones.addAll(arrayList);
                                registerNetCallBack();
                            }
                        }
                    } else {
                        JoviLog.debug("ExpressController", "bindMultiplePhoneByAccout failsubphone is null");
                        unrigisterNetCallBack();
                    }
                } else {
                    JoviLog.debug("ExpressController", "bindMultiplePhoneByAccout response error: " + retcode);
                    unrigisterNetCallBack();
                }
            } else {
                unrigisterNetCallBack();
                JoviLog.error("ExpressController", "bindMultiplePhoneByAccout response body is null");
                // With no response body, every requested number is reported as failed.
                buryPointData(BIND_PHONES_FAILED, "express phones bind fail", 0, list.size());
            }
        } catch (Exception e) {
            unrigisterNetCallBack();
            JoviLog.error("ExpressController", "bindMultiplePhoneByAccout error: " + e.getMessage());
            String str;
            if (TextUtils.isEmpty(e.getMessage())) {
                str = "express phones bind fail";
            } else {
                str = e.getMessage();
            }
            // Uses the network exception's own code when it has one, otherwise BIND_PHONES_FAILED.
            buryPointData(e instanceof NetworkCallFailedException ? ((NetworkCallFailedException) e).getCode() : BIND_PHONES_FAILED, str, 0, list.size());
        }
        return retcode;
    }

    /**
     * Registers at most one default-network callback at a time. Further calls while one exists
     * change nothing, and numbers queued in mUnbindPhones are picked up by the existing callback.
     */
    private void registerNetCallBack() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService("connectivity");
        if (connectivityManager != null && this.mNetworkCallback == null) {
            this.mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    JoviLog.debug("ExpressController", "onAvailable:" + ExpressController.this.mUnbindPhones.size());
                    if (!ExpressController.this.mUnbindPhones.isEmpty()) {
                        // Copies and clears the queue before binding, so numbers queued during the
                        // new request wait for the next availability event.
                        ArrayList arrayList = new ArrayList(ExpressController.this.mUnbindPhones);
                        ExpressController.this.mUnbindPhones.clear();
                        JoviLog.debug("ExpressController", "onAvailable:tempList size=" + arrayList.size());
                        ExpressController.this.bindMultiplePhoneByAccout(arrayList, 0, false);
                    }
                }
            };
            connectivityManager.registerDefaultNetworkCallback(this.mNetworkCallback);
        }
    }

    /**
     * Unregisters and clears the callback, so a later registerNetCallBack can register again.
     */
    private void unrigisterNetCallBack() {
        if (this.mNetworkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(this.mNetworkCallback);
            }
            this.mNetworkCallback = null;
        }
    }

    /**
     * Deletes the card with the argument false, where onCardNotificationRemoved passes true. A
     * null unit is ignored.
     */
    public void forceRemoveExpressCard(ExpressUnit expressUnit) {
        if (expressUnit != null) {
            expressUnit.onCardDeleted(false);
        }
    }

    /**
     * With excludeDeleted true, units already marked deleted are left out. With false, every unit
     * is returned. The result is a new list, so callers may change it.
     */
    public ArrayList<ExpressUnit> getAllExpressUnits(boolean z) {
        ArrayList<ExpressUnit> arrayList = new ArrayList<>();
        Iterator<Map.Entry<String, ExpressUnit>> it = this.mAllExpress.entrySet().iterator();
        while (it.hasNext()) {
            ExpressUnit value = it.next().getValue();
            if (!z || !value.isDeleted()) {
                JoviLog.debug("ExpressController", "delete: " + value.isDeleted());
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    /**
     * Same filtering as getAllExpressUnits, limited to units whose status is exactly the given
     * one.
     */
    public ArrayList<ExpressUnit> getExpressUnitByStatus(ExpressStatus expressStatus, boolean z) {
        ArrayList<ExpressUnit> arrayList = new ArrayList<>();
        Iterator<Map.Entry<String, ExpressUnit>> it = this.mAllExpress.entrySet().iterator();
        while (it.hasNext()) {
            ExpressUnit value = it.next().getValue();
            if (expressStatus == value.getStatus() && (!z || !value.isDeleted())) {
                arrayList.add(value);
            }
        }
        return arrayList;
    }

    /**
     * Counts database rows that are not deleted, which can differ from the size of mAllExpress.
     */
    public int getCountOfShowingExpress() {
        return this.mExpressBaseDao.getAllNotDeleted().size();
    }

    /**
     * Removes the entry whose key equals the given mail number. The iteration is safe because
     * mAllExpress is a ConcurrentHashMap.
     */
    public void onExpressUnitDeleted(String str) {
        Iterator<String> it = this.mAllExpress.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next.equals(str)) {
                it.remove();
                this.mAllExpress.remove(next);
            }
        }
    }

    /**
     * Uses the first logistics entry's status, normalised for display. A manually signed send-type
     * card (expType 1) shows the finished label instead of the signed text. An empty list gives
     * "".
     */
    public String getStatus(ExpressCardInfo expressCardInfo) {
        if (expressCardInfo.logisticsList.size() > 0) {
            ExpressStatus fromString = ExpressStatus.fromString(expressCardInfo.logisticsList.get(0).status);
            String expressStatus = ExpressCardData.normalizeStatus(fromString).toString();
            return (fromString != ExpressStatus.SIGN || expressCardInfo.expType != 1 || !expressCardInfo.isManualSign) ? expressStatus : this.mContext.getString(R.string.express_classification_finished);
        }
        return "";
    }

    /**
     * Appends " | " and the arrival time only for parcels still moving that have package data and
     * a non-empty arrival time. A delivering parcel with arrival time "18:00" gives its status
     * text followed by " | 18:00".
     */
    public String getStatusAndArriveTime(ExpressCardInfo expressCardInfo) {
        if (expressCardInfo.logisticsList.size() > 0) {
            ExpressStatus fromString = ExpressStatus.fromString(expressCardInfo.logisticsList.get(0).status);
            String expressStatus = ExpressCardData.normalizeStatus(fromString).toString();
            ExpressPackageDyn expressPackageDyn = expressCardInfo.expressPackageDyn;
            if (expressPackageDyn == null || fromString == ExpressStatus.AGENT_SIGN || fromString == ExpressStatus.SIGN || fromString == ExpressStatus.REJECT || fromString == ExpressStatus.RETURNED || TextUtils.isEmpty(expressPackageDyn.getArriveTime())) {
                return expressStatus;
            }
            return expressStatus + " | " + expressCardInfo.expressPackageDyn.getArriveTime();
        }
        return "";
    }

    /**
     * Returns the newest parsed time among units at the agent-sign or delivering status. It
     * returns 0 when units exist but none has those statuses, and the current time when there are
     * no units at all.
     */
    public long getLastTime() {
        long j = 0;
        for (Map.Entry<String, ExpressUnit> entry : this.mAllExpress.entrySet()) {
            ExpressUnit value = entry.getValue();
            if ((ExpressStatus.AGENT_SIGN == value.getStatus() || ExpressStatus.DELIVERING == value.getStatus()) && value.getLastParsedTime() > j) {
                j = value.getLastParsedTime();
            }
        }
        if (this.mAllExpress.size() == 0) {
            j = System.currentTimeMillis();
        }
        JoviLog.debug("ExpressController", "lastTime = " + j + " mAllExpress = " + this.mAllExpress);
        return j;
    }

    public long getLastUpdateTime() {
        return this.mLastUpdateTime;
    }

    /**
     * The bean is rebuilt on every call, so device fields such as the vaid are read fresh for each
     * request.
     */
    public BasicParamBean getBasicParamBean() {
        initBasicParamBean();
        return this.mBasicParamBean;
    }

    private void initBasicParamBean() {
        this.mBasicParamBean = new BasicParamBean();
        this.mBasicParamBean.setAndroidId(DeviceInfo2.getAndroidId());
        this.mBasicParamBean.setAppver(DeviceInfo2.appVersion);
        this.mBasicParamBean.setEmmcid(DeviceInfo2.getEmmcId());
        this.mBasicParamBean.setImei("");
        this.mBasicParamBean.setModel(DeviceInfo2.model);
        this.mBasicParamBean.setPd(DeviceInfo2.productId);
        this.mBasicParamBean.setSysver(DeviceInfo2.systemVersion);
        this.mBasicParamBean.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
    }

    /**
     * Picks how to open the scanner. The vision path is used when VTouch supports it and can
     * resolve the launcher intent, the base app path when only the base is installed, and nothing
     * opens otherwise.
     */
    public void goCaptureActivity(Context context, String str, String str2) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("scan_code");
        Intent buildVTouchLauncherIntent = ExpressTripartiteUtils.buildVTouchLauncherIntent("scenes", "out_screen", "scan_code", arrayList, null, "true", null, "false", true);
        if (ExpressTripartiteUtils.isVTouchVisionSupported(this.mContext) && ExpressTripartiteUtils.canResolveActivity(this.mContext, buildVTouchLauncherIntent)) {
            goCaptureWithVTouchActivity(context, str, str2, true);
        } else if (ExpressTripartiteUtils.isVTouchBaseInstalled(this.mContext)) {
            goCaptureWithVTouchActivity(context, str, str2, false);
        } else {
            JoviLog.debug("ExpressController", "phones don't support VTouch&VTouchBase ");
        }
    }

    /**
     * Starts the capture screen with the mail number, carrier code and a flag that tells it
     * whether to hand off to VTouch, then applies the shared open animation.
     */
    private void goCaptureWithVTouchActivity(Context context, String str, String str2, boolean z) {
        Intent intent = new Intent(context, CaptureWithVTouchActivity.class);
        intent.putExtra("mailno", str);
        intent.putExtra("cpCode", str2);
        intent.putExtra(KEY_EXPRESS_GO_TO_VTOUCH, z);
        intent.addFlags(268435456);
        context.startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Signs a parcel by hand. An empty mail number is ignored. With the dialog, confirming posts
     * mockSignDataPush, and the dialog needs card info for its text. Without the dialog the sign
     * is posted at once.
     */
    public void handleManualSign(final String str, boolean z, Context context, ExpressCardInfo expressCardInfo) {
        JoviLog.debug("ExpressController", "handleManualSign mailNo:" + str + " needShowDialog:" + z);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (z) {
            if (expressCardInfo == null) {
                JoviLog.error("ExpressController", "handleManualSign: cardInfo is null");
                return;
            }
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, -1);
            // expType 0 picks the "signed" title and message, and any other type picks the
            // "finished" wording. Both show the company followed by the waybill number without its
            // "#" suffix.
            alertDialogBuilder.setTitle(expressCardInfo.expType == 0 ? R.string.confirm_signed : R.string.express_confirm_finished);
            alertDialogBuilder.setMessage(expressCardInfo.expType == 0
                    ? this.mContext.getString(R.string.express_dialog_confirm_signed, expressCardInfo.company + ExpressUnit.getWaybillNo(expressCardInfo).split("#")[0])
                    : this.mContext.getString(R.string.express_dialog_confirm_finished, expressCardInfo.company + ExpressUnit.getWaybillNo(expressCardInfo).split("#")[0]));
            alertDialogBuilder.setPositiveButton(R.string.dialog_ok, new ManualSignClickListener(this, str, expressCardInfo));
            alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            Dialog dialog = alertDialogBuilder.create();
            // Touching outside dismisses the dialog without signing, the same as the cancel
            // button.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            this.mExpressDataHandleHandler.post(new Runnable() {

                @Override
                public void run() {
                    ExpressController.this.mockSignDataPush(str, 0);
                }
            });
        }
    }

    /**
     * Removes the notification "EXPRESS_<id>" from the control center and reports the deletion.
     * The map is rewritten to storage only when it held that id, so unknown ids cost no write.
     */
    public void cancelSuperNotification(long j) {
        JoviLog.debug("ExpressController", "cancelSuperNotification：" + j);
        SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "EXPRESS", new String[]{"EXPRESS_" + j});
        ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_super_notification_delete), "client", "exp_no=" + j);
        if (this.mObriVikMap.containsKey(Long.valueOf(j))) {
            this.mObriVikMap.remove(Long.valueOf(j));
            this.mKVStorage.putString(OBRIVIK_ID_ITEM_MAP, GsonTool.toJson(this.mObriVikMap));
        }
    }

    /**
     * Deletes and reports every shown notification, empties the map through its iterator, then
     * stores the empty map once.
     */
    public void cancelAllSuperNotification() {
        JoviLog.debug("ExpressController", "cancelAllSuperNotification");
        Iterator<Map.Entry<Long, ExpressSuperNotification>> it = this.mObriVikMap.entrySet().iterator();
        while (it.hasNext()) {
            Long key = it.next().getKey();
            SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "EXPRESS", new String[]{"EXPRESS_" + key});
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_express_super_notification_delete), "client", "exp_no=" + key);
            it.remove();
        }
        this.mKVStorage.putString(OBRIVIK_ID_ITEM_MAP, GsonTool.toJson(this.mObriVikMap));
    }

    /**
     * Sets and persists the polling cursor together, so the next start reads the same value.
     */
    public void setLastUpdateTime(long j) {
        this.mLastUpdateTime = j;
        this.mKVStorage.putLong("express_last_update_time", j);
    }

    /**
     * Handles expiry broadcasts through a BroadcastReceiverTask built with the data handler. An
     * intent without an action, or without the expiry bundle, is logged and ignored.
     */
    public class CoreNtReceiver extends BroadcastReceiverTask {
        public CoreNtReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveTask(Context context, Handler handler, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                JoviLog.debug("ExpressController", "ExpressCoreNtCancel onReceiveTask action = " + action);
                if (TextUtils.isEmpty(action)) {
                    JoviLog.debug("ExpressController", "ExpressCoreNtCancel onReceiveTask action is null, return");
                    return;
                }
                Bundle bundle = null;
                try {
                    // Reading the bundle can throw on a malformed extra. That is logged and
                    // handled as a missing bundle.
                    bundle = intent.getBundleExtra(ExpressController.KEY_EXPRESS_EXPIRED_BUNDLE);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("ExpressController", "CoreNtReceiver onReceiveTask e : ", e);
                }
                long j = 0;
                if (bundle == null) {
                    JoviLog.debug("ExpressController", "ExpressCoreNtCancel onReceiveTask bundle is null, return");
                    return;
                }
                try {
                    // A value of another type leaves the express id at 0.
                    j = ((Long) bundle.get(ExpressController.KEY_EXPRESS_EXPIRED_ID)).longValue();
                } catch (ClassCastException e2) {
                    JoviLog.errorWithThrowable("ExpressController", "CoreNtReceiver ClassCastException : ", e2);
                }
                JoviLog.debug("ExpressController", "ExpressCoreNtCancel onReceiveTask expressId = " + j);
                // The copilot action cancels the copilot notification and re-arms its alarm.
                // ACTION_EXPRESS_EXPIRED does the same for this class, but only while super
                // notifications are enabled.
                if (!action.equals("action_express_copilot_expired")) {
                    if (action.equals(ExpressController.ACTION_EXPRESS_EXPIRED) && ExpressUtils.isObriVikExpressNotificationOn()) {
                        ExpressController.this.cancelSuperNotification(j);
                        // Removes the entry whose alarm just fired, at the head of mAlarmList,
                        // then re-arms for the next one. This chains one exact alarm through the
                        // whole list.
                        if (ExpressController.this.removeAlarmMap(ExpressController.this.mAlarmList, ExpressController.this.mObriVikMap)) {
                            JoviLog.debug("ExpressController", "ExpressCoreNtCancel onReceiveTask removeAlarmMap and  triggerCancelAlarm again");
                            ExpressController.this.triggerCancelAlarm();
                        }
                    }
                } else {
                    ExpressCopilotHelper.getInstance(ExpressController.this.mContext).cancelCopilot(j);
                    if (ExpressController.this.removeAlarmMap(ExpressCopilotHelper.getInstance(ExpressController.this.mContext).getNotificationList(), ExpressCopilotHelper.getInstance(ExpressController.this.mContext).getNotificationMap())) {
                        JoviLog.debug("ExpressController", "copilot onReceiveTask removeAlarmMap and  triggerCancelAlarm again");
                        ExpressCopilotHelper.getInstance(ExpressController.this.mContext).triggerCancelAlarm();
                    }
                }
            }
        }
    }

    /**
     * Records the notification and persists the map before showing it, so a restart can still
     * cancel it. It then publishes it as "EXPRESS_<id>" with a talkback description and, when
     * scanning is supported, a scan button description, and re-arms the expiry alarm.
     */
    public void sendSuperNotification(long j, ExpressSuperNotification expressSuperNotification) {
        this.mObriVikMap.put(Long.valueOf(j), expressSuperNotification);
        this.mKVStorage.putString(OBRIVIK_ID_ITEM_MAP, GsonTool.toJson(this.mObriVikMap));
        JoviLog.debug("ExpressController", "sendSuperNotification expressId:" + j + "; notification:" + GsonTool.toJson(expressSuperNotification) + " mObriVikMap " + this.mObriVikMap);
        ObriVik obriVik = new ObriVik();
        obriVik.setId("EXPRESS_" + j);
        obriVik.setBusinessKey("EXPRESS");
        obriVik.setData(GsonTool.toJson(expressSuperNotification));
        ObriVikContentDescriptions obriVikContentDescriptions = new ObriVikContentDescriptions();
        obriVikContentDescriptions.overallDescription = this.mContext.getString(R.string.obrivik_express_talkback_description, ExpressStatus.fromString(expressSuperNotification.getStatus()).toString());
        if (expressSuperNotification.isSupportScan()) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add(this.mContext.getString(R.string.express_scan_code));
            obriVikContentDescriptions.buttonHoverDescription = arrayList;
        }
        ObriVikExtraData obriVikExtraData = new ObriVikExtraData();
        obriVikExtraData.setContentDescriptions(GsonTool.toJson(obriVikContentDescriptions));
        obriVik.setExtra(GsonTool.toJson(obriVikExtraData));
        JoviLog.debug("ExpressController", "FinalSuperNotification obrivik = " + GsonTool.toJson(obriVik));
        SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
        triggerCancelAlarm();
    }

    /**
     * Rebuilds mAlarmList from the map, sorts it with ExpireTimeComparator and arms one exact
     * alarm for the first entry. An empty map arms nothing. The id cast to int becomes the
     * PendingIntent request code.
     */
    private void triggerCancelAlarm() {
        this.mAlarmList.clear();
        this.mAlarmList.addAll(this.mObriVikMap.entrySet());
        JoviLog.debug("ExpressController", "ExpressCoreNtCancel triggerCancelAlarm size = " + this.mAlarmList.size());
        if (this.mAlarmList.size() > 1) {
            Collections.sort(this.mAlarmList, new ExpireTimeComparator());
        }
        if (this.mAlarmList.size() > 0) {
            Map.Entry<Long, ExpressSuperNotification> entry = this.mAlarmList.get(0);
            if (entry == null) {
                JoviLog.debug("ExpressController", "ExpressCoreNtCancel triggerCancelAlarm entry is null, return");
                return;
            }
            long longValue = entry.getKey().longValue();
            setCancelAlarm((int) longValue, entry.getValue().getExpireTime(), longValue);
        }
    }

    /**
     * Removes the list head's key from the map and returns true so the caller re-arms. It returns
     * false when the list is null or either collection is empty.
     */
    private boolean removeAlarmMap(List<Map.Entry<Long, ExpressSuperNotification>> list, ConcurrentHashMap<Long, ExpressSuperNotification> concurrentHashMap) {
        if (list == null) {
            return false;
        }
        if (list.size() <= 0 || concurrentHashMap.size() <= 0) {
            return false;
        }
        concurrentHashMap.remove(list.get(0).getKey());
        return true;
    }

    /**
     * Arms a daily repeating broadcast (86,400,000 ms) first firing 5 s from now, addressed to
     * this package. Any failure is logged and not rethrown.
     */
    private void setExpressRecycleAlarm(Context context) {
        try {
            if (this.mAlarmManager == null) {
                this.mAlarmManager = (AlarmManager) context.getSystemService("alarm");
            }
            Intent intent = new Intent("com.vivo.assistant.express.delete");
            intent.setPackage(context.getPackageName());
            this.mAlarmManager.setRepeating(1, System.currentTimeMillis() + 5000, 86400000, PendingIntent.getBroadcast(context, 0, intent, 352321536));
        } catch (Exception e) {
            JoviLog.error("ExpressController", "set alarm failed! err=" + e.getMessage());
        }
    }

    /**
     * Cancels any pending intent equal to this one before setting the exact alarm, so re-arming
     * for the same request code leaves a single alarm.
     */
    private void setCancelAlarm(int i, long j, long j2) {
        JoviLog.debug("ExpressController", "ExpressCoreNtCancel setCancelAlarm, requestCode = " + i + " expireTime = " + j + " expressId = " + j2);
        Bundle bundle = new Bundle();
        bundle.putLong("key_express_expired_id", j2);
        Intent intent = new Intent(ACTION_EXPRESS_EXPIRED);
        intent.putExtra(KEY_EXPRESS_EXPIRED_BUNDLE, bundle);
        intent.setPackage(this.mContext.getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(this.mContext, i, intent, 218103808);
        this.mAlarmMgr.cancel(broadcast);
        this.mAlarmMgr.setExact(0, j, broadcast);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first used, so getInstance
     * needs no lock.
     */
    public static class SingletonHolder {
        public static final ExpressController INSTANCE = new ExpressController();

        public static ExpressController getHolderInstance() {
            return INSTANCE;
        }
    }

    /**
     * Caps transferred numbers so bound plus transferred stays within five. With five or more
     * bound, every transferred number is deleted. Otherwise the first free-slot count are kept and
     * the rest deleted. For example, 3 bound and 4 transferred give 2 free slots and an overflow
     * of 2, so the first 2 are bound and the last 2 removed from the database.
     */
    public void transferBindCheck() {
        final ArrayList<String> transferPhones = this.mExpressRegisterDao.getTransferPhones();
        JoviLog.debug("ExpressController", "transferBindCheck, bindPhone size:" + this.mBindPhoneList.size() + ", tranferNums size:" + transferPhones.size());
        if (this.mBindPhoneList.size() >= 5) {
            Iterator<String> it = transferPhones.iterator();
            while (it.hasNext()) {
                this.mExpressRegisterDao.deleteByPhoneNum(it.next());
            }
            return;
        }
        final ArrayList<String> arrayList = new ArrayList<>(transferPhones);
        // Only as many transferred phones as free bind slots are kept, the rest are dropped
        int overflow = transferPhones.size() - (5 - this.mBindPhoneList.size());
        if (overflow > 0) {
            int size = transferPhones.size() - overflow;
            if (size >= 0) {
                List<String> subList = transferPhones.subList(size, transferPhones.size());
                // Iterates a copy of the sublist because the sublist is a view into
                // transferPhones.
                Iterator<String> it2 = new ArrayList<>(subList).iterator();
                while (it2.hasNext()) {
                    this.mExpressRegisterDao.deleteByPhoneNum(it2.next());
                }
                arrayList.clear();
                arrayList.addAll(transferPhones.subList(0, size));
            }
        }
        JoviLog.debug("ExpressController", "transferBindCheck, readyNums size:" + arrayList.size());
        if (!arrayList.isEmpty()) {
            // Binds now when connected. Otherwise it queues the numbers and registers the
            // callback, and onAvailable binds them later.
            if (NetUtils.isNetworkConnected(this.mContext)) {
                bindMultiplePhoneByAccout(arrayList, 0, false);
                return;
            }
            registerNetCallBack();
            JoviLog.debug("ExpressController", "network is not connected");
            this.mUnbindPhones.addAll(arrayList);
        }
    }

    /**
     * Schedules tryVersionCheck after the random startup delay, or after 10 s in debug.
     */
    private void autoBind() {
        if (SystemPropertyUtils.isExpressDebugEnabled()) {
            AUTO_BIND_DELAY_TIME = 10000;
        }
        this.mExpressDataHandleHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ExpressController.this.tryVersionCheck();
            }
        }, AUTO_BIND_DELAY_TIME);
    }

    /**
     * Deletes a parcel's base, history and alarm rows when its newest record is more than 30 days
     * old. The age is measured from the receive time, or from DisappearTimeCalculator's
     * last-modified time when the newer disappear rule is supported. Parcels with no history are
     * kept.
     */
    public void checkIsNeedDel() {
        for (ExpressBase expressBase : this.mExpressBaseDao.getAll()) {
            ExpressHistory latestHistory = this.mExpressHistoryDao.getLatestHistory(expressBase.mailNo);
            if (latestHistory != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long j = latestHistory.receivetime;
                if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(this.mContext)) {
                    currentTimeMillis = System.currentTimeMillis();
                    j = DisappearTimeCalculator.getInstance().getLastModifiedTime(latestHistory.time, latestHistory.receivetime);
                }
                if (currentTimeMillis - j > TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS)) {
                    JoviLog.debug("ExpressController", "checkIsNeedDel expressBase.mailno = " + expressBase.mailNo);
                    this.mExpressBaseDao.deleteByMailNo(expressBase.mailNo);
                    this.mExpressHistoryDao.deleteByMailNo(expressBase.mailNo);
                    this.mAlarmBeanDao.deleteByMailNo(expressBase.mailNo);
                }
            }
        }
    }

    public long getAutoBindTime() {
        return this.mAutoBindTime;
    }

    /**
     * Sends the upgrade notice for one number. It returns the server retcode, or -1 when there is
     * no response or an exception.
     */
    public int versionUpgradeByPhone(String str) {
        Call<ExpressVersionUp> versionUpgrade = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).versionUpgrade(getVersionUpgradeParam(str));
        int result = -1;
        try {
            ExpressVersionUp expressVersionUp = HttpUtils.executeCall(versionUpgrade);
            if (expressVersionUp != null) {
                result = expressVersionUp.getRetcode();
            }
        } catch (Exception e) {
            JoviLog.error("ExpressController", "versionUpgradeByPhone Exception = " + e);
        }
        return result;
    }

    /**
     * Sends the upgrade notices once per installed version, and only from version code 66800. For
     * example, a stored -1 and a current 67000 trigger versionUpgrade and store 67000. A version
     * below 66800 is not stored, so it is checked again on the next start.
     */
    private void tryVersionCheck() {
        int versionCode = ComponentUtils.getVersionCode(this.mContext, "com.vivo.assistant");
        int intValue = ((Integer) PrefsUtils.getValue("express_last_version", -1)).intValue();
        JoviLog.debug("ExpressController", "ExpressSend: tryVersionCheck versionCode = " + versionCode + " lastVersionCode = " + intValue);
        if (intValue != versionCode && versionCode >= 66800) {
            versionUpgrade();
            PrefsUtils.putValue("express_last_version", Integer.valueOf(versionCode));
        }
    }

    /**
     * Calls the server once for each registered number and logs each result. Failures are not
     * retried.
     */
    public void versionUpgrade() {
        ArrayList<PhoneRegister> allRegisters = this.mExpressRegisterDao.getAllRegisters();
        JoviLog.debug("ExpressController", "ExpressSend: allPhoneRegisters size = " + allRegisters.size());
        Iterator<PhoneRegister> it = allRegisters.iterator();
        while (it.hasNext()) {
            JoviLog.debug("ExpressController", "ExpressSend: versionUpgrade result ==" + versionUpgradeByPhone(it.next().phoneNum));
        }
    }

    /**
     * Builds the request with the number and a reduced device block; the IMEI is sent empty.
     */
    private ExpressVersionUpInfo getVersionUpgradeParam(String str) {
        ExpressVersionUpInfo expressVersionUpInfo = new ExpressVersionUpInfo();
        expressVersionUpInfo.setSubPhone(str);
        ExpressVersionUpInfo.BasicParamBean basicParamBean = new ExpressVersionUpInfo.BasicParamBean();
        basicParamBean.setAppver(DeviceInfo2.appVersion);
        basicParamBean.setImei("");
        basicParamBean.setEmmcid(DeviceInfo2.getEmmcId());
        basicParamBean.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        expressVersionUpInfo.setBasicParam(basicParamBean);
        return expressVersionUpInfo;
    }

    /**
     * Turns server-side sync on, sending every subscribe code joined by commas. Success needs
     * retcode 0 and switch state 1. It then records status 1, persists it and resets the daily
     * counter. Only NetworkCallFailedException is caught here.
     */
    private boolean synchronizeBindInfo() {
        JoviLog.debug("ExpressController", "synchronizeBindInfo");
        TurnOnSyncRequestBody turnOnSyncRequestBody = new TurnOnSyncRequestBody();
        turnOnSyncRequestBody.setOpenId(AccountManager2.getInstance().getOpenId());
        turnOnSyncRequestBody.setVivoToken(AccountManager2.getInstance().getVivoToken());
        turnOnSyncRequestBody.setType(0);
        ArrayList<PhoneRegister> allRegisters = this.mExpressRegisterDao.getAllRegisters();
        StringBuilder sb = new StringBuilder();
        Iterator<PhoneRegister> it = allRegisters.iterator();
        while (it.hasNext()) {
            sb.append(it.next().subscribe);
            sb.append(",");
        }
        turnOnSyncRequestBody.setSubCode(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
        turnOnSyncRequestBody.setImei("");
        turnOnSyncRequestBody.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        turnOnSyncRequestBody.setEmmcid(DeviceInfo2.getEmmcId());
        Call<SyncBindInfoReturnData> turnOnSync = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).turnOnSync(turnOnSyncRequestBody);
        try {
            SyncBindInfoReturnData syncBindInfoReturnData = HttpUtils.executeCall(turnOnSync);
            if (syncBindInfoReturnData == null || syncBindInfoReturnData.getRetcode() != 0 || syncBindInfoReturnData.getData() == null || syncBindInfoReturnData.getData().getSwitchState() != 1) {
                return false;
            }
            JoviLog.debug("ExpressController", "synchronizeBindInfoToServer success");
            this.mServerSwitchStatus.set(1);
            this.mKVStorage.putInt("express_pad_server_switch_status", this.mServerSwitchStatus.get());
            this.mRequestTimesRecord.set(0);
            return true;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("ExpressController", "synchronizeBindInfoToServer:" + e);
            return false;
        }
    }

    /**
     * Turns server-side sync off and sends no subscribe codes. The response passes the same check
     * on retcode and switch state, after which status 0 is stored and the daily counter is reset.
     * Every exception is caught.
     */
    private boolean cancelBindInfo() {
        JoviLog.debug("ExpressController", "cancelBindInfo");
        TurnOffSyncRequestBody turnOffSyncRequestBody = new TurnOffSyncRequestBody();
        turnOffSyncRequestBody.setOpenId(AccountManager2.getInstance().getOpenId());
        turnOffSyncRequestBody.setVivoToken(AccountManager2.getInstance().getVivoToken());
        turnOffSyncRequestBody.setType(0);
        turnOffSyncRequestBody.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        turnOffSyncRequestBody.setImei("");
        turnOffSyncRequestBody.setEmmcid(DeviceInfo2.getEmmcId());
        Call<SyncBindInfoReturnData> turnOffSync = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).turnOffSync(turnOffSyncRequestBody);
        try {
            SyncBindInfoReturnData syncBindInfoReturnData = HttpUtils.executeCall(turnOffSync);
            if (syncBindInfoReturnData == null || syncBindInfoReturnData.getRetcode() != 0 || syncBindInfoReturnData.getData() == null || syncBindInfoReturnData.getData().getSwitchState() != 1) {
                return false;
            }
            JoviLog.debug("ExpressController", "cancelBindInfo success");
            this.mServerSwitchStatus.set(0);
            this.mKVStorage.putInt("express_pad_server_switch_status", this.mServerSwitchStatus.get());
            this.mRequestTimesRecord.set(0);
            return true;
        } catch (Exception e) {
            JoviLog.error("ExpressController", "cancelBindInfo:" + e);
            return false;
        }
    }

    /**
     * Carries one parsed push from handlePushInfoImpl to parseEvent. states is sorted oldest
     * first, and currentState is its last element when there is one.
     */
    public static class RawData {
        public ExpressLocation bindRecord;
        public ExpressBase expressBase;
        public ExpressHistory currentState;
        public ArrayList<ExpressHistory> states;

        @Override
        public String toString() {
            return "*****************************************************************\nExpressRawData{expressBase=" + this.expressBase + ", currentState=" + this.currentState + ", states=" + this.states + "}\n-----------------------------------------------------------------";
        }
    }

    /**
     * Reports a multi-bind outcome as one event with the code, message and success and failure
     * counts.
     */
    private void buryPointData(int i, String str, int i2, int i3) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", String.valueOf(i));
        hashMap.put("message", str);
        hashMap.put("success_bindsiz", String.valueOf(i2));
        hashMap.put("fail_bindsize", String.valueOf(i3));
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("053|10089", hashMap);
    }

    /**
     * RxBus subscriber fed by polling and by pushes. Type 2 is an unbind notice. For other types
     * the newest package status decides: 1 sends the parcel through the send path with a "#1" key,
     * 0 sends it through normal handling, and any other value is dropped. Missing data or status
     * lists are reported.
     */
    @RxBus.Subscribe
    private void receivePushInfo(final ExpressInfo expressInfo) {
        JoviLog.debug("ExpressController", "receivePushInfo");
        this.mExpressDataHandleHandler.post(new Runnable() {

            @Override
            public void run() {
                if (expressInfo.getType().intValue() == 2) {
                    ExpressController.this.handlePushInfoImpl(expressInfo, false);
                } else {
                    if (expressInfo.getData() != null && expressInfo.getData().getPkgStatusInfos() != null) {
                        int size = expressInfo.getData().getPkgStatusInfos().size();
                        String mailNo = expressInfo.getData().getMailNo();
                        if (size > 0) {
                            int status = expressInfo.getData().getPkgStatusInfos().get(size - 1).getStatus();
                            JoviLog.debug("ExpressController", "Express_Send status = " + status);
                            if (status == 1) {
                                ExpressController.this.mockSendData(expressInfo, mailNo);
                            } else if (status == 0) {
                                ExpressController.this.handlePushInfoImpl(expressInfo, false);
                            }
                        }
                    }
                    if (expressInfo.getData() == null) {
                        ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "push info data is null");
                    } else if (expressInfo.getData().getPkgStatusInfos() == null) {
                        ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "push pkg status infos is null");
                    }
                }
            }
        });
    }

    /**
     * Dialog button handler that posts the manual sign to the data thread with expType 0, so the
     * "#1" card is also signed and the server is told.
     */
    public static class ManualSignClickListener implements DialogInterface.OnClickListener {
        private final ExpressController controller;
        private final String mailNo;
        private final ExpressCardInfo cardInfo;

        public ManualSignClickListener(ExpressController expressController, String str, ExpressCardInfo expressCardInfo) {
            this.controller = expressController;
            this.mailNo = str;
            this.cardInfo = expressCardInfo;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            this.controller.mExpressDataHandleHandler.post(new Runnable() {

                @Override
                public void run() {
                    ManualSignClickListener.this.controller.mockSignDataPush(ManualSignClickListener.this.mailNo, 0);
                }
            });
        }
    }

    /**
     * Rewrites the mail number to its part before "#" plus "#1", so "123" and "123#1" both become
     * "123#1". The send-type copy of a waybill then has its own unit.
     */
    private void mockSendData(ExpressInfo expressInfo, String str) {
        JoviLog.debug("ExpressController", "Express_Send mockSendData");
        expressInfo.getData().setMailNo(str.split("#")[0] + "#1");
        handlePushInfoImpl(expressInfo, false);
    }

    /** Handler of the controller's data thread, for the manual-sign dialog. */
    static Handler getDataHandleHandler(ExpressController controller) {
        // Exposes the private handler to code in this package without making the field visible.
        return controller.mExpressDataHandleHandler;
    }

    /**
     * Runs the sign directly on the caller's thread; posting to the data thread is left to the
     * caller.
     */
    static void runMockSignDataPush(ExpressController controller, String mailNo, int expType) {
        controller.mockSignDataPush(mailNo, expType);
    }

    /**
     * Builds a synthetic signed push from the unit's stored data and handles it with the manual
     * flag. Returns early when no unit has that mail number. With expType 0 it also signs the "#1"
     * copy and reports the sign to the server, retrying once after 300,000 ms (five minutes)
     * before giving up with an error report.
     */
    private void mockSignDataPush(final String str, int i) {
        JoviLog.debug("ExpressController", "mockSignDataPush mailNo:" + str);
        final ExpressUnit expressUnit = getExpressUnitByMailNo(str);
        if (expressUnit == null) {
            JoviLog.debug("ExpressController", "mockSignDataPush expressUnit == null");
            return;
        }
        ExpressInfo expressInfo = new ExpressInfo();
        expressInfo.setType(1);
        ExpressNetData expressNetData = new ExpressNetData();
        expressNetData.setMailNo(str);
        expressNetData.setCpCode(expressUnit.getExpressBase().cpCode);
        expressNetData.setMiddle(expressUnit.getExpressBase().dataSource);
        expressNetData.setSubPhone(expressUnit.getExpressBase().subPhone);
        ArrayList<LogisticsDetail> arrayList = new ArrayList<>();
        LogisticsDetail logisticsDetail = new LogisticsDetail();
        long currentTimeMillis = System.currentTimeMillis();
        long lastParsedTime = expressUnit.getLastParsedTime();
        // The simulated sign record must be newer than the last known record
        long signTime = currentTimeMillis < lastParsedTime ? 10000L + lastParsedTime : currentTimeMillis;
        // The simulated time moves to 10 s after the last parsed record when the clock is behind
        // it. Otherwise the duplicate check in onExpressRefreshed could treat the record as stale.
        // The text is stored for the server sync.
        this.mLastModifyTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Long.valueOf(signTime));
        logisticsDetail.setLogisticsGmtModified(this.mLastModifyTimeStr);
        ExpressStatus expressStatus = ExpressStatus.SIGN;
        logisticsDetail.setLogisticsStatus(expressStatus.getRawString());
        logisticsDetail.setLogisticsStatusDesc(expressStatus.toString());
        logisticsDetail.setPackageDyn(expressUnit.getPackageDyn());
        // Copies the last record's description and city, so the signed entry keeps showing where
        // the parcel last was.
        if (expressUnit.getHistories() != null) {
            int size = expressUnit.getHistories().size();
            if (size > 0) {
                ArrayList<ExpressHistory> histories = expressUnit.getHistories();
                String desc = histories.get(size - 1).desc;
                String city = expressUnit.getHistories().get(size - 1).city;
                logisticsDetail.setLastLogisticDetail(desc);
                logisticsDetail.setCity(city);
            }
        }
        arrayList.add(logisticsDetail);
        expressNetData.setPkgStatusInfos(arrayList);
        expressInfo.setData(expressNetData);
        handlePushInfoImpl(expressInfo, true);
        if (i == 0) {
            // The same ExpressInfo is reused after the first call has been handled. Only its mail
            // number changes, giving the "#1" key.
            expressInfo.getData().setMailNo(str + "#1");
            handlePushInfoImpl(expressInfo, true);
            if (!synchronizeSignDataToServer(str, expressUnit)) {
                JoviLog.debug("ExpressController", "synchronizeSignDataToServer fail first time, mailNo:" + str);
                this.mExpressDataHandleHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!ExpressController.this.synchronizeSignDataToServer(str, expressUnit)) {
                            JoviLog.debug("ExpressController", "synchronizeSignDataToServer fail second time, mailNo:" + str);
                            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.notranslate_manual_sign_sync_exception), "client", "exp_no=" + str);
                        }
                    }
                }, 300000L);
            }
        }
    }

    /**
     * Tells the server a parcel was signed by hand, sending mLastModifyTimeStr as the modified
     * time. Success needs retcode 0 and a true data flag. Any other response, or a network
     * failure, returns false.
     */
    private boolean synchronizeSignDataToServer(String str, ExpressUnit expressUnit) {
        JoviLog.debug("ExpressController", "synchronizeSignDataToServer mailNo:" + str);
        ManualSignRequestParams manualSignRequestParams = new ManualSignRequestParams();
        manualSignRequestParams.setSubPhone(expressUnit.getExpressBase().subPhone);
        manualSignRequestParams.setCpCode(expressUnit.getExpressBase().cpCode);
        manualSignRequestParams.setMailNo(str);
        manualSignRequestParams.setLogisticsGmtModified(this.mLastModifyTimeStr);
        Call<ManualSignReturnData> signfor = HttpUtils.createApi(IExpressServiceApi.class, EXPRESS_URL).signfor(manualSignRequestParams);
        try {
            ManualSignReturnData manualSignReturnData = HttpUtils.executeCall(signfor);
            if (manualSignReturnData != null) {
                JoviLog.debug("ExpressController", "synchronizeSignDataToServer retcode = " + manualSignReturnData.getRetcode());
            }
            if (manualSignReturnData != null && manualSignReturnData.getRetcode() == 0 && manualSignReturnData.getData()) {
                JoviLog.debug("ExpressController", "synchronizeSignDataToServer success, mailNo:" + str);
                return true;
            }
        } catch (NetworkCallFailedException e) {
            JoviLog.error("ExpressController", "synchronizeSignDataToServer:" + e);
        }
        return false;
    }

    /**
     * Turns one ExpressInfo into a RawData and hands it to parseEvent. Types 0 and 1 are package
     * data, type 2 unbinds the number in getTel, and other types are only logged. Package data
     * must pass, in this order: data present, details present, number subscribed, mail number not
     * deleted, and the source allowed.
     */
    private void handlePushInfoImpl(ExpressInfo expressInfo, boolean z) {
        ExpressPackageDyn expressPackageDyn;
        int i;
        int intValue = expressInfo.getType().intValue();
        if (intValue == 0 || intValue == 1) {
            JoviLog.debug("ExpressController", "received push info,type is express package info, isManualSign = " + z);
            ExpressNetData data = expressInfo.getData();
            if (data == null) {
                JoviLog.debug("ExpressController", "Express_Send netData is null");
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "netData is null");
                return;
            }
            ArrayList<LogisticsDetail> pkgStatusInfos = data.getPkgStatusInfos();
            if (pkgStatusInfos == null) {
                JoviLog.debug("ExpressController", "Express_Send details is null");
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "details is null");
                return;
            }
            String subPhone = data.getSubPhone();
            String mailNo = data.getMailNo();
            String cpCode = data.getCpCode();
            if (!isSubscribed(subPhone, mailNo, cpCode)) {
                JoviLog.debug("ExpressController", "Express_Send phone is not subscribed");
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "mailNo not subscribed，phone：" + subPhone + " mailNo：" + mailNo);
                return;
            }
            if (isMailNoDelete(mailNo, cpCode)) {
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "mailNo：" + mailNo + " deleted");
                return;
            }
            if (!MirafenUtils.getMetaData(this.mContext, "mirafen.express.support.douyin.source") && TextUtils.equals(data.getMiddle(), "11")) {
                JoviLog.debug("ExpressController", "Express_Send mirafen is not support");
                ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "hioboard not support douyin");
                return;
            }
            RawData rawData = new RawData();
            String str = "";
            rawData.bindRecord = new ExpressLocation("", "", "");
            // The package data and status come from the last detail in server order, before the
            // records are sorted.
            if (data.getPkgStatusInfos().size() > 0) {
                expressPackageDyn = data.getPkgStatusInfos().get(data.getPkgStatusInfos().size() - 1).getPackageDyn();
            } else {
                expressPackageDyn = null;
            }
            if (data.getPkgStatusInfos().size() > 0) {
                i = data.getPkgStatusInfos().get(data.getPkgStatusInfos().size() - 1).getStatus();
            } else {
                // -1 marks a parcel with no details. It is passed into ExpressBase as the status.
                i = -1;
            }
            JoviLog.debug("ExpressController", "handlePushInfoImpl dyn = " + expressPackageDyn);
            if (expressPackageDyn != null) {
                try {
                    StationInfo parsedStationInfo = expressPackageDyn.getParsedStationInfo();
                    SiteInfo parsedSiteInfo = expressPackageDyn.getParsedSiteInfo();
                    StdStationInfo stdStationInfo = new StdStationInfo();
                    JoviLog.debug("ExpressController", "handlePushInfoImpl stationInfo = " + parsedStationInfo + ", siteInfo = " + parsedSiteInfo);
                    // Station info is preferred over site info, and both are copied into one
                    // StdStationInfo shape. Site info has no district, so that field stays unset
                    // on the site path.
                    if (parsedStationInfo != null) {
                        stdStationInfo.setStationId(parsedStationInfo.getStationId());
                        stdStationInfo.setStationBrandCode(parsedStationInfo.getStationBrandCode());
                        stdStationInfo.setName(parsedStationInfo.getName());
                        stdStationInfo.setPhone(parsedStationInfo.getPhone());
                        stdStationInfo.setAddress(parsedStationInfo.getAddress());
                        stdStationInfo.setCoordinateSystem(parsedStationInfo.getCoordinateSystem());
                        stdStationInfo.setLatitude(parsedStationInfo.getLatitude());
                        stdStationInfo.setLongitude(parsedStationInfo.getLongitude());
                        stdStationInfo.setSupportScanPickup(parsedStationInfo.getSupportScanPickup());
                        stdStationInfo.setCity(parsedStationInfo.getCity());
                        stdStationInfo.setProvince(parsedStationInfo.getProvince());
                        stdStationInfo.setDistrict(parsedStationInfo.getDistrict());
                        expressPackageDyn.setStdStationInfo(stdStationInfo);
                    } else if (parsedSiteInfo != null) {
                        stdStationInfo.setStationId(parsedSiteInfo.getSiteId());
                        stdStationInfo.setStationBrandCode(parsedSiteInfo.getSiteBrandCode());
                        stdStationInfo.setName(parsedSiteInfo.getName());
                        stdStationInfo.setPhone(parsedSiteInfo.getPhone());
                        stdStationInfo.setAddress(parsedSiteInfo.getAddress());
                        stdStationInfo.setCoordinateSystem(parsedSiteInfo.getCoordinateSystem());
                        stdStationInfo.setLatitude(parsedSiteInfo.getLatitude());
                        stdStationInfo.setLongitude(parsedSiteInfo.getLongitude());
                        stdStationInfo.setSupportScanPickup(parsedSiteInfo.getSupportScanPickup());
                        stdStationInfo.setCity(parsedSiteInfo.getCity());
                        stdStationInfo.setProvince(parsedSiteInfo.getProvince());
                        expressPackageDyn.setStdStationInfo(stdStationInfo);
                    }
                    JoviLog.debug("ExpressController", "handlePushInfoImpl stdStationInfo = " + stdStationInfo);
                    // On a serialisation failure the JSON stays "", but the package data still
                    // counts for the has-item flag below.
                    str = GsonTool.toJson(expressPackageDyn);
                } catch (Exception unused) {
                    JoviLog.error("ExpressController", "GsonTool to json exception " + expressPackageDyn);
                    ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "dynJson parse error");
                }
            }
            JoviLog.debug("ExpressController", "handlePushInfoImpl dynJson = " + str);
            // hasItem is true only when package data exists and its flag is exactly the string
            // "true".
            rawData.expressBase = new ExpressBase(subPhone, mailNo, "", "", 1, cpCode, -1, -1, -1, "", "", data.getMiddle(), expressPackageDyn != null && "true".equals(expressPackageDyn.getHasItem()), str, i, data.getRealWaybillCode());
            rawData.states = new ArrayList<>();
            // Record times are parsed as "yyyy-MM-dd HH:mm:ss", the same pattern mockSignDataPush
            // writes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Iterator<LogisticsDetail> it = pkgStatusInfos.iterator();
            while (it.hasNext()) {
                LogisticsDetail next = it.next();
                ExpressHistory expressHistory = new ExpressHistory(data.getMailNo(), next.getLogisticsStatus(), next.getLastLogisticDetail(), next.getLogisticsGmtModified(), next.getCity(), next.getStatus(), z, data.getRealWaybillCode());
                String logisticsGmtModified = next.getLogisticsGmtModified();
                try {
                    // Records older than 30 days are skipped
                    if (System.currentTimeMillis() - simpleDateFormat.parse(logisticsGmtModified).getTime() > TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS)) {
                        continue;
                    }
                } catch (ParseException e) {
                    JoviLog.getStackTraceString(e);
                    ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_push_express_info_error), "client", "detail parse error");
                }
                rawData.states.add(expressHistory);
            }
            // Sorted by ExpressHistory's natural order. The last element then becomes currentState
            // and is the record that onExpressRefreshed compares.
            Collections.sort(rawData.states);
            if (rawData.states.size() > 0) {
                ArrayList<ExpressHistory> arrayList = rawData.states;
                rawData.currentState = arrayList.get(arrayList.size() - 1);
            }
            parseEvent(rawData, z);
            JoviLog.debug("ExpressController", "mailNo: " + data.getMailNo() + " rawData = " + rawData);
        } else if (intValue != 2) {
            JoviLog.debug("ExpressController", "handlePushInfoImpl,the type of ExpressInfo can not handle");
        } else {
            JoviLog.debug("ExpressController", "received push info,type is express unbind info");
            unbindPhoneByServer(expressInfo.getTel());
        }
    }

    /**
     * Express debug accepts every push. Otherwise only the phone number is checked, against the
     * local register table.
     */
    private boolean isSubscribed(String str, String str2, String str3) {
        if (SystemPropertyUtils.isExpressDebugEnabled()) {
            return true;
        }
        return this.mExpressRegisterDao.getRegisterByNum(str) != null;
    }

    /**
     * A mail number with no stored record counts as not deleted.
     */
    private boolean isMailNoDelete(String str, String str2) {
        ExpressBase byMailNoAndCpCode = this.mExpressBaseDao.getByMailNoAndCpCode(str, str2);
        if (byMailNoAndCpCode != null) {
            return byMailNoAndCpCode.deleted;
        }
        return false;
    }

    /**
     * Shows the unbound notice with the given window type. After a merged unbind it shows the
     * multi-number text and clears the flag. Otherwise it masks the middle of an 11-digit number,
     * so "12345678901" becomes "123****8901". The dialog is shown only when it has a window.
     */
    private void showDialog(int i, String str) {
        e_2 dialogBuilder = new e_2(this.mContext, -1);
        dialogBuilder.L(R.string.express_phone_unbind);
        String format;
        if (this.isMutiUnbund) {
            this.isMutiUnbund = false;
            format = this.mContext.getString(R.string.express_unbund_muti_success_message);
        } else {
            // Mask the middle digits of the phone number
            Object[] objArr = {String.format("%s****%s", str.substring(0, 3), str.substring(7, 11))};
            format = String.format(this.mContext.getString(R.string.express_unbound_succeed_message), objArr);
        }
        dialogBuilder.x(format);
        dialogBuilder.s(false);
        dialogBuilder.H(R.string.express_i_known, null);
        com.torviria.widget.dialog.d_2 create = dialogBuilder.c();
        Window window = create.getWindow();
        if (window != null) {
            window.setType(i);
            create.show();
        }
    }

    /**
     * Chooses a different window type depending on whether an activity is currently in front.
     */
    private void onUnbindByServer(String str) {
        JoviLog.debug("ExpressController", "onUnbindByServer");
        if (ActivityTransitions.getCurrentActivity() == null) {
            JoviLog.debug("ExpressController", "currentActivity is null");
            showDialog(2003, str);
            return;
        }
        showDialog(2038, str);
    }

    /**
     * Acts only for locally registered numbers. The local data is cleared at once, while the
     * dialog is held for 3 s. A second unbind within that time replaces the pending message and
     * sets the multi flag. For example, numbers A at 0 s and B at 1 s give one combined dialog at
     * 4 s.
     */
    private void unbindPhoneByServer(String str) {
        JoviLog.debug("ExpressController", "unbindPhoneByServer");
        if (this.mExpressRegisterDao.getRegisterByNum(str) != null) {
            onPhoneUnbindSucceed(str);
            Handler handler = this.mUnbindHandler;
            if (handler != null) {
                this.isMutiUnbund = handler.hasMessages(1);
                this.mUnbindHandler.removeMessages(1);
                Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.obj = str;
                this.mUnbindHandler.sendMessageDelayed(obtain, 3000);
                return;
            }
            // Without the unbind handler the dialog is shown at once, with no merging.
            onUnbindByServer(str);
        }
    }

    /**
     * Clears the units of the given number, deletes its register, announces the unbind on RxBus
     * and removes it from the cache. When no number is left, it reports bind status 0, cancels the
     * main card and rechecks the guide card.
     */
    private void onPhoneUnbindSucceed(String str) {
        JoviLog.debug("ExpressController", "onPhoneUnbindSucceed");
        Iterator<Map.Entry<String, ExpressUnit>> it = this.mAllExpress.entrySet().iterator();
        while (it.hasNext()) {
            ExpressUnit value = it.next().getValue();
            if (value.getMobile().equals(str)) {
                value.clearAll();
            }
        }
        this.mExpressRegisterDao.deleteByPhoneNum(str);
        ExpressUtils.postRxBusEvent(new StringValue(str));
        removePhoneNumberFromCache(str);
        if (!getInstance().hasBindPhone()) {
            expressBindChange(false, "Express");
            ExpressWapperManager.getInstance().cancelCard("EXPRESS_MAIN", 1, false);
            ExpressCardData.getInstance().checkGuideCardShow();
        }
    }

    /**
     * Synchronized so binds finishing on different threads do not interleave their register
     * writes. It updates or inserts the register with the new code and key, announces the bind,
     * caches the number and reports bind status 1. The very first bound number sets
     * "key_express_st".
     */
    private synchronized void onPhoneBindSucceed(String str, String str2, String str3, boolean z) {
        JoviLog.debug("ExpressController", "onPhoneBindSucceed bindNum " + str);
        PhoneRegister registerByNum = this.mExpressRegisterDao.getRegisterByNum(str2);
        if (registerByNum != null) {
            registerByNum.subKey = str3;
            registerByNum.subscribe = str;
            this.mExpressRegisterDao.updateRegister(registerByNum);
            JoviLog.debug("ExpressController", "The phone has already been registered,update subcode and subkey " + registerByNum);
        } else {
            PhoneRegister phoneRegister = new PhoneRegister(str2, str, str3, DateFormatUtils.formatNow());
            this.mExpressRegisterDao.saveRegister(phoneRegister);
            JoviLog.debug("ExpressController", "The phone has never been registered,insert subcode and subkey " + phoneRegister);
        }
        ExpressUtils.postRxBusEvent(new KeyValuePair2(str, str2));
        addPhoneNumberToCache(str2);
        expressBindChange(true, "Express");
        if (getBindSize() == 1) {
            PrefsUtils.putValue("key_express_st", Boolean.TRUE);
        }
        if (!z) {
            // Unless skipPoll is set, a full poll is scheduled 200 ms later. The delay lets the
            // register write finish before getAllSubcodeStr reads the codes.
            this.mExpressDataHandleHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!ExpressController.this.isTotalSwitchOpen()) {
                        JoviLog.debug("ExpressController", "express switch is not open");
                        return;
                    }
                    String allSubcodeStr = ExpressController.this.getAllSubcodeStr();
                    if (TextUtils.isEmpty(allSubcodeStr)) {
                        JoviLog.debug("ExpressController", "allSubCodeStr is empty");
                        return;
                    }
                    // Resetting the cursor to 0 asks the server for every package of every
                    // subscription, not just changes, and the true flag stamps the auto-bind time.
                    ExpressController.this.mLastUpdateTime = 0;
                    ExpressController.this.mKVStorage.putLong("express_last_update_time", ExpressController.this.mLastUpdateTime);
                    JoviLog.debug("ExpressController", "begin polling allSubCodeStr " + allSubcodeStr);
                    ExpressController.this.polling(allSubcodeStr, true, 0);
                }
            }, 200);
        }
    }

    /**
     * Notifies order listeners with a query string such as "?business=Express&status=1"; an unbind
     * sends status 0.
     */
    private void expressBindChange(boolean z, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("?business=");
        sb.append(str);
        sb.append("&status=");
        sb.append(z ? 1 : 0);
        OrderDataNotifier.notifyBindStatus(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), sb.toString());
    }
}
