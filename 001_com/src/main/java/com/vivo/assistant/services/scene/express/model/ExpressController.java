/*
 * Tracks parcels in memory, keyed by mail number, and keeps that cache, the parcel database tables
 * and the server subscriptions in step. The constructor's init starts a single handler thread,
 * opens the DAOs, schedules a daily cleanup timer and registers an SMS broadcast receiver.
 * initAllExpressUnits then builds an ExpressUnit per stored row, starts three-hourly polling and
 * subscribes this object on RxBus. Polling, phone binding and mail-number binding all produce
 * ExpressInfo objects with isForExpress set; receivePushInfo moves these onto the handler thread,
 * where handlePushInfoImpl validates them and either creates or refreshes a unit. Bound phone
 * numbers are mirrored in a list guarded by mSyncObject, so hasBindPhone does not touch the
 * database.
 */
package com.vivo.assistant.services.scene.express.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.utils.CommonUtils;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.db.dao.AlarmBeanDao;
import com.vivo.assistant.db.dao.ExpressBaseDao;
import com.vivo.assistant.db.dao.ExpressCabinetDao;
import com.vivo.assistant.db.dao.ExpressHistoryDao;
import com.vivo.assistant.db.dao.ExpressRegisterDao;
import com.vivo.assistant.db.dao.MailNoRegisterDao;
import com.vivo.assistant.services.scene.express.ExpressCaptcha;
import com.vivo.assistant.services.scene.express.ExpressInfo;
import com.vivo.assistant.services.scene.express.ExpressNetData;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.services.scene.express.ExpressQuery;
import com.vivo.assistant.services.scene.express.ExpressSubscribe;
import com.vivo.assistant.services.scene.express.ExpressTraceDetailDO;
import com.vivo.assistant.services.scene.express.ImaginaryAlarmManager;
import com.vivo.assistant.express.bean.LogisticsDetail;
import com.vivo.assistant.services.scene.express.NetModelPresenter;
import com.vivo.assistant.services.scene.express.SharedPreferencesHelper;
import com.vivo.assistant.services.scene.express.UIPresenter;
import com.vivo.assistant.services.scene.express.bean.db.Cabinet;
import com.vivo.assistant.services.scene.express.bean.db.ExpressBase;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;
import com.vivo.assistant.services.scene.express.bean.db.MailNoRegister;
import com.vivo.assistant.services.scene.express.bean.db.PhoneRegister;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.express.rx.event.NotificationSwitch;
import com.vivo.assistant.services.scene.express.rx.event.PhoneBindEvent;
import com.vivo.assistant.services.scene.express.rx.event.TotalSwitch;
import com.vivo.assistant.services.scene.express.rx.event.UnboundPhoneEvent;
import com.vivo.assistant.ui.ExpressSearch;
import com.vivo.assistant.ui.priberix.SingleExpressHbInfo;
import com.vivo.assistant.util.AppSettings;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressController {
    /**
     * Wait in ms (180000 = 3 minutes) before setupPolling installs the repeating polling alarm.
     */
    private static final int DELAY_TIME = 180000;
    private static final int FIRST_REFRESH_TIME = 5000;//程序启动时首次检测数据的时间
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an int, so the product does not
     * overflow.
     */
    private static final int REFRESH_DELAY_TIME = 24 * 60 * 60 * 1000;//再次检测数据的固定间隔
    private final String TAG = "ExpressController";
    Context mContext;
    private ExpressCabinetDao mExpressCabinetDao;
    private ExpressBaseDao mExpressBaseDao;
    private ExpressHistoryDao mExpressHistoryDao;
    private ExpressRegisterDao mExpressRegisterDao;
    private MailNoRegisterDao mMailNoRegisterDao;
    private Handler mExpressDataHandleHandler;
    private HandlerThread mhandlerThread;
    private AlarmBeanDao mAlarmBeanDao;
    private UIPresenter mUIPresenter;
    private NetModelPresenter mNetModelPresenter;

    /**
     * Cap on stored mail-number subscriptions. bindMailNumber returns resultCode -4 without any
     * network call once the DAO count reaches 50.
     */
    private static final int MAX_MAILNO_REGISTER = 50;
    /**
     * Per bound phone, only the first 30 parcels returned by queryByPhone get their latest
     * timestamp sent in a poll request; the rest are left out of params.
     */
    private static final int MAX_MAILNO = 30;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private LocalBroadcastReceiver mLocalBroadcastRecevier;
    /**
     * When true, the polling start window shrinks from hours to seconds, and checkHandleEvent
     * accepts every event without status validation or SQL-injection processing.
     */
    boolean isDebug = false;

    /**
     * Cache of bound phone numbers, read and written only under mSyncObject. It is filled from the
     * register table in initAllExpressUnits and updated by the bind and unbind success paths.
     */
    private ArrayList<String> mBindPhoneList;

    /**
     * The map and lock are created before init, because init registers a receiver that reads
     * mAllExpress as soon as a broadcast arrives.
     */
    private ExpressController() {
        mAllExpress = new ConcurrentHashMap<>();
        mSyncObject = new Object();

        init(VivoAssistantApplication.getInstance().getApplicationContext());
    }


    /**
     * Holder idiom: the JVM creates INSTANCE once, lazily, when getInstance first touches this
     * class, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final ExpressController INSTANCE = new ExpressController();
    }

    public static final ExpressController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds cached units keyed by mail number only, so two companies using the same number share
     * one entry. A concurrent map is used because the handler thread, broadcast callbacks and
     * public callers all read it.
     */
    private ConcurrentHashMap<String, ExpressUnit> mAllExpress;

    /**
     * All database and network work posted to mExpressDataHandleHandler runs one task at a time on
     * this thread, in posting order, so push handling and polling never overlap.
     */
    private void initDataHandleThread() {
        mhandlerThread = new HandlerThread("express_scene_service");
        mhandlerThread.start();
        mExpressDataHandleHandler = new Handler(mhandlerThread.getLooper());
    }

    /**
     * The handler thread is started first because ExpressUnit instances and polling post to it.
     * The SMS receiver is registered last and does nothing until mAllExpress holds at least one
     * unit.
     */
    public void init(Context context) {
        mContext = context;
        initDataHandleThread();
        ExpressUnit.ExpressStatus.init(mContext);
        mExpressBaseDao = new ExpressBaseDao(mContext);
        mExpressCabinetDao = new ExpressCabinetDao(mContext);
        mExpressHistoryDao = new ExpressHistoryDao(mContext);
        mExpressRegisterDao = new ExpressRegisterDao(mContext);
        mMailNoRegisterDao = new MailNoRegisterDao(mContext);
        mAlarmBeanDao = new AlarmBeanDao(mContext);

        mUIPresenter = UIPresenter.getInstance(mContext);
        mNetModelPresenter = NetModelPresenter.getInstance(mContext);

        mBindPhoneList = new ArrayList<>();

        initTimerTask();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.SMS_INSIDE_DESPATCH");
        mLocalBroadcastRecevier = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalBroadcastRecevier, intentFilter);
    }

    /**
     * 在初始化时, 从数据库读取数据构造快递单元过程中不能对数据库进行操作, 所以先在必须的时间点进行初始化
     * <pre>
     *     这里有rx bus 的解析在 receivePushInfo 里面
     *     因为之前没初始化数据, 所以之前解析出的内容无法操作数据库会丢弃
     *     所以解析rx bus 过程一定要放在初始化数据之后
     * </pre>
     */
    public void initAllExpressUnits() {
        // Four bulk queries load base rows, cabinets by id, phone registers by number and
        // histories grouped by mail number, so the loop below only does map lookups.
        ArrayList<ExpressBase> allExpress = mExpressBaseDao.queryAll();
        HashMap<Long, Cabinet> cabinetMap = mExpressCabinetDao.queryAllMap();
        HashMap<String, PhoneRegister> phoneRegisterHashMap = mExpressRegisterDao.queryPhoneMap();

        HashMap<String, ArrayList<ExpressHistory>> expressHistoryMap = mExpressHistoryDao.queryHistoryMap(allExpress);

        for (ExpressBase eb : allExpress) {
            ArrayList<ExpressHistory> history = expressHistoryMap.get(eb.mailno);
            // Each unit gets the shared data handler, so its own deferred work lands on the same
            // serial thread as the controller.
            ExpressUnit unit = new ExpressUnit(mContext, mExpressDataHandleHandler);
            Cabinet cabinet = cabinetMap.get(eb.cabinetid);
            PhoneRegister phoneRegister = phoneRegisterHashMap.get(eb.subphone);

            // A parcel without stored history is given an empty list, so initFromDb is never
            // passed null.
            if (history == null) {
                history = new ArrayList<>();
            }

            // A unit is cached only when initFromDb returns false; a true return leaves that row
            // out of mAllExpress.
            if (!unit.initFromDb(eb, cabinet, phoneRegister, history)) {
                mAllExpress.put(eb.mailno, unit);
            }
        }

        //缓存已绑定手机号码
        ArrayList<PhoneRegister> allPhones = mExpressRegisterDao.queryAll();
        // Fills the phone cache from every register row; addPhoneNumberToCache skips numbers
        // already present.
        for (PhoneRegister item : allPhones) {
            addPhoneNumberToCache(item.phonenum);
        }


        // Polling and RxBus subscription start only after the map is filled, so the first events
        // they deliver find the stored units.
        setupPolling();
        try {
            RxBus.getInstance().register(this);
        } catch (Throwable e) {
            CommonLogger.e("rxBusPost", "rxBusPost : ", e);
        }

    }

    /**
     * 轮询
     */
    private static final String QUERY_ACTION = "query_polling";

    /**
     * After 3 minutes on the data thread, sets a repeating alarm every 3 hours whose first delay
     * is a random fraction of 3 hours. For example, nextDouble 0.5 gives 10,800,000 × 0.5 =
     * 5,400,000 ms (1.5 h); in debug it gives 3000 × 0.5 = 1500 ms. Each QUERY_ACTION broadcast
     * reaches the anonymous receiver, which calls updateExpressData, and that method applies its
     * own 30-minute throttle.
     */
    private void setupPolling() {
        mExpressDataHandleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long delay = (long) (TimeUnit.MILLISECONDS.convert(3, isDebug ? TimeUnit.SECONDS : TimeUnit.HOURS)
                        * new Random().nextDouble());
                ImaginaryAlarmManager.getInstance(mContext).setRepeatAlarm(
                        QUERY_ACTION,
                        delay,
                        TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS));
                CommonLogger.i(TAG, "polling query had set,action: " + QUERY_ACTION + ",random delay: " + delay);
                IntentFilter filter = new IntentFilter();
                filter.addAction(QUERY_ACTION);
                LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        updateExpressData();
                    }
                }, filter);

            }
        }, DELAY_TIME);
    }

    /**
     * Returns true when there is nothing to do (total switch off, or no phone and no mail-number
     * registration) or when at least one result succeeded. updateExpressData stores
     * last_update_time only on true, so a round in which every query fails is retried on the next
     * alarm instead of being throttled.
     */
    final boolean handlePolling() {
        boolean success = false;
        if (!isTotalSwitchOpen()) {
            return true;
        }

        ArrayList<PhoneRegister> allPhones = mExpressRegisterDao.queryAll();
        ArrayList<MailNoRegister> allMailNos = mMailNoRegisterDao.queryAll();

        // All histories are loaded once and shared by the phone loop and the mail-number loop.
        HashMap<String, ArrayList<ExpressHistory>> allHistory = mExpressHistoryDao.queryHistoryMap(mExpressBaseDao.queryAll());
        if (allPhones.size() == 0 && allMailNos.size() == 0) {
            return true;
        }

        // One pollQuery per bound phone, with type "1". params maps "mailno@cpcode" to the
        // formatted time of that parcel's last history entry; for example, mailno "A1" with cpcode
        // "X" gives the key "A1@X". Parcels with no history are left out.
        for (PhoneRegister item : allPhones) {
            String sub = item.subscrible;
            HashMap<String, String> params = new HashMap<>();

            ArrayList<ExpressBase> expressList = mExpressBaseDao.queryByPhone(item.phonenum);
            int size = expressList.size();
            // Clamps the loop bound to MAX_MAILNO; with 45 parcels only indices 0 to 29 are sent.
            if (expressList.size() > MAX_MAILNO) {
                size = MAX_MAILNO;
            }
            for (int i = 0; i < size; i++) {
                ExpressBase expressBase = expressList.get(i);
                ArrayList<ExpressHistory> history = allHistory.get(expressBase.mailno);
                if (history == null || history.size() <= 0) {
                    continue;
                }

                // Takes the last element of the list as queryHistoryMap returned it as the most
                // recent record.
                int lastIndex = history.size() - 1;
                ExpressHistory lastExpressData = history.get(lastIndex);

                String lastTime = CommonUtils.formatTime(lastExpressData.time);
                params.put(expressBase.mailno + "@" + expressBase.cpcode, lastTime);
                CommonLogger.i(TAG, "polling query had set,action: " + expressBase.mailno + ",time: " + lastTime);
            }

            // The subscription code and subKey come from the register row, and the server answers
            // with a list of per-parcel results.
            ArrayList<ExpressInfo> result = mNetModelPresenter.pollQuery(sub, "1", item.subKey, params);
            if (result == null || result.size() <= 0) {
                continue;
            }

            for (ExpressInfo info : result) {
                if (info == null) {
                    continue;
                }

                // Successful results are flagged isForExpress and handed to CommonUtils.postEvent.
                // That flag is what receivePushInfo checks before processing.
                if (info.isPollingSuccess()) {
                    info.setForExpress(true);
                    CommonUtils.postEvent(info);
                    success = true;
                } else if (info.isPollingFailPhone()) {
                    CommonLogger.e(TAG, "handlePolling isPollingFailPhone.");
                    onPhoneUnbindSucceed(item.phonenum);
                }
            }
        }

        //物流单号轮询
        for (MailNoRegister item : allMailNos) {
            // One query per subscribed mail number, with type "2". params stays empty when the
            // parcel has no history, and the query is still sent.
            String sub = item.subscrible;
            HashMap<String, String> params = new HashMap<>();

            ArrayList<ExpressHistory> history = allHistory.get(item.mailno);
            if (history != null && history.size() > 0) {
                int lastIndex = history.size() - 1;
                ExpressHistory lastExpressData = history.get(lastIndex);

                String lastTime = CommonUtils.formatTime(lastExpressData.time);
                params.put(item.mailno + "@" + item.cpcode, lastTime);
                CommonLogger.i(TAG, "polling query had set,action: " + item.mailno + ",time: " + lastTime);
            }

            ArrayList<ExpressInfo> result = mNetModelPresenter.pollQuery(sub, "2", item.subKey, params);
            if (result == null || result.size() <= 0) {
                continue;
            }
            for (ExpressInfo info : result) {
                if (info == null) {
                    continue;
                }

                if (info.isPollingSuccess()) {
                    info.setForExpress(true);
                    CommonUtils.postEvent(info);
                    success = true;
                } else if (info.isPollingFail()) {
                    CommonLogger.e(TAG, "handlePolling isPollingFail.");
                    forceRemoveExpressCard(mAllExpress.get(item.mailno));
                }
            }
        }
        return success;
    }


    public void updateExpressData() {
        // 距上次更新超过30分钟时才发送请求
        long nowTime = System.currentTimeMillis();
        // A request is made only if more than 30 minutes (1,800,000 ms) have passed since
        // last_update_time. For example, with the last update at 10:00, a call at 10:20 gives
        // 1,200,000 ms and is skipped, while a call at 10:31 is posted.
        long lastTime = (long) SharedPreferencesHelper.get("last_update_time", (long) 0);
        CommonLogger.i(TAG, "updateExpressData: nowTime " + nowTime
                + ", lastTime = " + lastTime
                + ", " + (nowTime - lastTime > TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)));
        // If the clock went backwards so that now is before the stored time, the stored time is
        // reset to now. This call is still skipped because the difference is negative, but later
        // calls measure from the reset value rather than from a future timestamp that would block
        // updates until the clock caught up.
        if (nowTime < lastTime) {
            SharedPreferencesHelper.put("last_update_time", nowTime);
        }
        if (nowTime - lastTime > TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)) {
            mExpressDataHandleHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The timestamp is written after polling finishes, using the completion time,
                    // and only when handlePolling returned true.
                    if (handlePolling()) {
                        //记录上次更新物流信息的时间
                        SharedPreferencesHelper.put("last_update_time", System.currentTimeMillis());
                    }
                }
            });
        }
    }


    /**
     * 物流单号搜索刷新数据
     */
    private void handleExpressQueryData(String mailNo, String cpCode, ExpressQuery queryData) {
        // Turns a search result into a type-1 ExpressInfo and posts it, so a newly bound mail
        // number gets its trace through the same push path as server updates. A null queryData
        // falls back to ExpressSearch.latestResult. Nothing is posted when there is no data or the
        // trace is empty.
        ExpressInfo info = new ExpressInfo();
        if(queryData == null && ExpressSearch.latestResult != null){
            queryData = ExpressSearch.latestResult.queryData;
        }
        if (queryData == null || queryData.getData() == null) {
            return;
        }
        ArrayList<ExpressTraceDetailDO> fullTraceDetail = queryData.getData().getFullTraceDetail();
        ArrayList<LogisticsDetail> mLogisticsDetails = new ArrayList<>();
        ExpressNetData mExpressNetData = new ExpressNetData();
        mExpressNetData.setSubPhone("");
        mExpressNetData.setMailNo(mailNo);
        mExpressNetData.setCpCode(cpCode);
        // An empty trace means no ExpressInfo is posted, so no unit is created for this number.
        if (fullTraceDetail.size() > 0) {
            for (int i = 0; i < fullTraceDetail.size(); i++) {
                ExpressTraceDetailDO mExpressTraceDetailDO = fullTraceDetail.get(i);
                LogisticsDetail mLogisticsDetail = new LogisticsDetail();
                mLogisticsDetail.setCity(TextUtils.isEmpty(mExpressTraceDetailDO.getCity()) ? "" : mExpressTraceDetailDO.getCity());
                mLogisticsDetail.setLastLogisticDetail(TextUtils.isEmpty(mExpressTraceDetailDO.getDesc()) ? "" : mExpressTraceDetailDO.getDesc());
                // Only the newest entry keeps a real status: its action, or the overall
                // logisticsStatus when the action is empty. This gives checkHandleEvent, which
                // rejects unknown status strings, a recognized status for every earlier entry.
                if (i == fullTraceDetail.size() - 1) {
                    mLogisticsDetail.setLogisticsStatus(TextUtils.isEmpty(mExpressTraceDetailDO.getAction())
                            ? queryData.getData().getLogisticsStatus() : mExpressTraceDetailDO.getAction());
                } else {
                    // 不是最新一条数据时,用货运中默认替代
                    mLogisticsDetail.setLogisticsStatus(ExpressUnit.ExpressStatus.EXPRESS_DELIVERY
                            .getRawString());
                }
                mLogisticsDetail.setLogisticsGmtModified(TextUtils.isEmpty(mExpressTraceDetailDO.getTime()) ? "" : mExpressTraceDetailDO.getTime());
                // Every entry carries the package dynamic data, but handlePushInfoImpl reads it
                // only from the last entry.
                mLogisticsDetail.setPackageDyn(queryData.getData().getPackageDyn());

                mLogisticsDetails.add(mLogisticsDetail);
            }
            mExpressNetData.setPkgStatusInfos(mLogisticsDetails);
            info.setData(mExpressNetData);
            info.setRetCode(queryData.getRetcode());
            // The server retcode is copied so isSucceed reflects the search outcome. Type 1 sends
            // the info into the package branch of handlePushInfoImpl.
            info.setType(1);
            if (info != null && info.isSucceed()) {
                info.setForExpress(true);
                CommonLogger.i(TAG,"info = "+info);
                CommonUtils.postEvent(info);
            }
        }
    }

    /**
     * Looks up by mail number alone; the company code is not part of the key.
     */
    private ExpressUnit getExpressUnitByMailNo(String mailNo) {
        return mAllExpress.get(mailNo);
    }

    /**
     * Compares each unit's current status by identity. ignoreDeleted skips units flagged deleted.
     * Result order follows map iteration, which is not sorted.
     */
    public ArrayList<ExpressUnit> getExpressUnitByStatus(ExpressUnit.ExpressStatus status, boolean ignoreDeleted) {
        ArrayList<ExpressUnit> retVal = new ArrayList<>();
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            if (status == unit.getCurrentStatus()) {
                if (ignoreDeleted && unit.isDeleted()) {
                    continue;
                }
                retVal.add(unit);
            }
        }
        return retVal;
    }

    /**
     * Returns every cached unit, skipping deleted ones when ignoreDeleted is true; the order is
     * the map's iteration order.
     */
    public ArrayList<ExpressUnit> getAllExpressUnits(boolean ignoreDeleted) {
        ArrayList<ExpressUnit> retVal = new ArrayList<>();
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            if (ignoreDeleted && unit.isDeleted()) {
                continue;
            }
            CommonLogger.i(TAG, "delete: " + unit.isDeleted());
            retVal.add(unit);
        }
        return retVal;
    }

    /**
     * Reads the register table on every call, unlike hasBindPhone, which uses the in-memory cache.
     */
    public ArrayList<String> getBoundPhoneNum() {
        ArrayList<PhoneRegister> phones = mExpressRegisterDao.queryAll();
        ArrayList<String> strings = new ArrayList<>();
        for (PhoneRegister item : phones) {
            strings.add(item.phonenum);
        }
        return strings;
    }


    public boolean isBoundByAnyPhoneNum() {
        ArrayList<PhoneRegister> phones = mExpressRegisterDao.queryAll();
        return phones.size() > 0 ? true : false;
    }

    /**
     * A phone that already has a register row returns resultCode -2 without a network call.
     * Otherwise the server is asked for a check number and its response is wrapped.
     */
    public NetResult getBindCheckNum(String phoneNum, String cp) {
        CommonLogger.i(TAG, "bind: " + phoneNum);
        PhoneRegister register = mExpressRegisterDao.queryByPhone(phoneNum);
        if (register != null) {
            CommonLogger.e(TAG, "the phoneNum(" + phoneNum + ") is already register!");
            NetResult r = new NetResult();
            r.phoneNum = phoneNum;
            r.resultCode = -2;
            return r;
        }
        ExpressSubscribe subscribe = mNetModelPresenter.getBindCheckNum(phoneNum, cp);
        return new NetResult(subscribe);
    }

    /**
     * On server success, stores the register row with the returned subKey, posts PhoneBindEvent
     * and caches the number. A NetResult is built from the response even when it is null or
     * failed.
     */
    public NetResult bindPhone(String subCode, String phoneNum, String checkNum) {
        ExpressCaptcha subscribe = mNetModelPresenter.bindPhone(subCode, phoneNum, checkNum);
        if (subscribe != null && subscribe.isSucceed()) {
            onPhoneBindSucceed(subCode, phoneNum, subscribe.getData().getSubKey());
        }
        return new NetResult(subscribe);
    }



    /**
     * Variant that takes the subscription code from the server response, so it also requires
     * non-null data before storing anything.
     */
    public NetResult bindPhone(String phoneNum) {
        ExpressCaptcha subscribe = mNetModelPresenter.bindPhone(phoneNum);
        if (subscribe != null && subscribe.isSucceed() && subscribe.getData() != null) {
            onPhoneBindSucceed(subscribe.getData().getSubCode(), phoneNum, subscribe.getData().getSubKey());
        }
        return new NetResult(subscribe);
    }
    /**
     * Inserts the register row, posts PhoneBindEvent, then updates the cache; the event is posted
     * before the number appears in hasBindPhone.
     */
    private void onPhoneBindSucceed(String subCode, String phonenum, String subKey) {
        CommonLogger.i(TAG, "onBind: " + phonenum);
        mExpressRegisterDao.insert(new PhoneRegister(phonenum, subCode, subKey, CollectionUtils.getDate()));
        CommonUtils.postEvent(new PhoneBindEvent(subCode, phonenum));

        addPhoneNumberToCache(phonenum);
    }


    /**
     * Checks the cap, drops any existing subscription for the same number and company (server
     * unsubscribe plus forced unit unbind), then subscribes with "mailno@cp". Local storage runs
     * when the server accepts or when the caller supplied queryData. In the second case, with a
     * failed or empty response, subCode and subKey are stored as null.
     */
    public NetResult bindMailNumber(String mailno, String cp, ExpressQuery queryData) {
        if(mMailNoRegisterDao.count() >= MAX_MAILNO_REGISTER){
            NetResult r = new NetResult();
            r.resultCode = -4;
            return r;
        }

        //获取该物流单号的信息，若订阅过，则去订阅并删除缓存信息
        MailNoRegister register = mMailNoRegisterDao.queryByMailNo(mailno, cp);
        if(register != null){
            // 先取消订阅
            unbindMailNumber(register.subscrible, register.mailno, register.cpcode);

            // The unit is looked up by mail number only, so a cached unit of another company with
            // the same number is also force-unbound.
            ExpressUnit express = mAllExpress.get(register.mailno);
            if(express != null){
                express.unbindMailNumberForce();
            }
        }

        //单号订阅接口码 参数为物流单号@物流公司编码
        ExpressSubscribe subscribe = mNetModelPresenter.bindMailNumber(mailno+"@"+cp);

        NetResult result = new NetResult(subscribe);
        // A search result alone is enough to store the number locally, even if the subscription
        // request failed.
        if(result.isSuccess() || queryData != null) {
            boolean hasData = subscribe != null && subscribe.getData() != null;
            String subCode = hasData ? subscribe.getData().getSubCode() : null;
            String subKey = hasData ? subscribe.getData().getSubKey() : null;
            onMailNumberBindSucceed(mailno, cp, subCode, subKey, queryData);
        }
        return result;
    }

    /**
     * If a base row for this number and company exists and a unit is cached, the unit's stored
     * data is cleared first. Then the register row is inserted and the query data is replayed,
     * which rebuilds the parcel through the push path.
     */
    private void onMailNumberBindSucceed(String mailno, String cp, String subscribe, String subKey, ExpressQuery queryData) {
        ExpressBase base = mExpressBaseDao.queryByMailNoAndCp(mailno, cp);
        //订阅成功后，先清除数据库中原数据后，再插入新数据
        if(base != null){
            ExpressUnit expressUnit = getExpressUnitByMailNo(mailno);
            if(expressUnit != null){
                expressUnit.cleanDbImpl();
            }
        }
        mMailNoRegisterDao.insert(new MailNoRegister(mailno, cp, subscribe, subKey));

        //订阅成功后，处理物流单号快递数据
        handleExpressQueryData(mailno, cp, queryData);
    }

    /**
     * A phone without a register row returns resultCode -3 without a network call. A success or a
     * retcode of "9" both lead to local unbinding; any other response leaves local state
     * untouched.
     */
    public NetResult unbindPhone(String subCode, String phoneNum) {
        CommonLogger.i(TAG, "unbind: " + phoneNum);
        PhoneRegister register = mExpressRegisterDao.queryByPhone(phoneNum);
        if (register == null) {
            CommonLogger.e(TAG, "the phoneNum(" + phoneNum + ") is not registered!");
            NetResult r = new NetResult();
            r.phoneNum = phoneNum;
            r.resultCode = -3;
            return r;
        }

        ExpressSubscribe subscribe = mNetModelPresenter.unbindPhone(subCode, phoneNum);
        if (subscribe != null && (subscribe.isSucceed() || "9".equals(subscribe.getRetcode()))) {
            onPhoneUnbindSucceed(phoneNum);
        }
        return new NetResult(subscribe);
    }

    /**
     * Every cached unit of this phone gets onUnbind; then the register row is deleted,
     * UnboundPhoneEvent is posted and the number leaves the cache. Both user and server unbinds go
     * through here.
     */
    private void onPhoneUnbindSucceed(String phoneNum) {
        CommonLogger.i(TAG, "onUnbind: " + phoneNum);
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            if (unit.getPhoneNum().equals(phoneNum)) {
                unit.onUnbind();
            }
        }
        mExpressRegisterDao.deleteByPhone(phoneNum);
        CommonUtils.postEvent(new UnboundPhoneEvent(phoneNum));

        removePhoneNumberFromCache(phoneNum);
    }

    /**
     * Acts only when a register row still exists, so a repeated server unbind for an already
     * removed phone changes nothing. The UI is notified before local cleanup.
     */
    private void unbindPhoneByServer(String phoneNum) {
        CommonLogger.i(TAG, "unbindPhoneByServer: " + phoneNum);
        PhoneRegister register = mExpressRegisterDao.queryByPhone(phoneNum);
        if (register != null) {
            mUIPresenter.onUnbindByServer(phoneNum);
            onPhoneUnbindSucceed(phoneNum);
        }
    }

    /**
     * 物流单号取消订阅
     */
    public NetResult unbindMailNumber(String subscribe, String mailNo, String cp) {
        // Server-side unsubscription only; the result is wrapped whether or not it succeeded.
        ExpressSubscribe result = mNetModelPresenter.unbindMailNumber(subscribe, mailNo, cp);
        NetResult r = new NetResult(result);
        if(r.isSuccess()){
            onMailNumberUnbindSucceed(mailNo, cp);
        }
        return r;
    }

    private void onMailNumberUnbindSucceed(String mailNo, String cp) {

    }

    /**
     * 物流单号搜索
     */
    public NetResult queryMailNo(String number) {
        // Search only: queries the server and wraps the result without changing local state.
        ExpressQuery queryResult = mNetModelPresenter.queryMailNo(number);
        return new NetResult(queryResult);
    }


    /**
     * True only when a register row exists and the base row is not flagged deleted. A missing base
     * row counts as not deleted.
     */
    public boolean isMailNumberSubscribe(String mailno, String cp) {
        MailNoRegister register = mMailNoRegisterDao.queryByMailNo(mailno, cp);
        if(register == null || isMailNoDelete(mailno, cp)) return false;
        return true;
    }

    /**
     * Only the first unit whose notification id matches is told; the loop stops there.
     */
    public void onCardNotificationRemoved(int notificationId) {
        CommonLogger.i(TAG, "onCardNotificationRemoved id: " + notificationId);
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            if (unit.getNotificationID() == notificationId) {
                unit.onCardNotificationDelete();
                return;
            }
        }
    }

    /**
     * A push counts as ours if either its phone is registered or its mail number and company are
     * registered. Anything else is dropped in handlePushInfoImpl.
     */
    private boolean isSubscribed(String subPhone, String subMailNo, String subCp) {
        return mExpressRegisterDao.queryByPhone(subPhone) != null
                || mMailNoRegisterDao.queryByMailNo(subMailNo, subCp) != null;
    }

    /**
     * A missing base row returns false, so a parcel never stored is not treated as deleted.
     */
    private boolean isMailNoDelete(String mailNo, String cpCode) {
        ExpressBase expressBase = mExpressBaseDao.queryByMailNoAndCp(mailNo, cpCode);
        return expressBase != null ? expressBase.isdeleted : false;
    }


    @RxBus.Subscribe
    private void receivePushInfo(final ExpressInfo info) {
        CommonLogger.i(TAG, "receivePushInfo");
        mExpressDataHandleHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info.isForExpress()) {
                    handlePushInfoImpl(info);
                }
            }
        });
    }

    /**
     * When the scene type is 9 and no phone is bound, only the bind dialog is requested and the
     * package data is not processed. Otherwise type 0 or 1 goes through subscription and deletion
     * checks into parseEvent, type 2 triggers a server unbind for info.getTel(), and other types
     * are only logged.
     */
    final void handlePushInfoImpl(ExpressInfo info) {
        ArrayList<PhoneRegister> allPhones = mExpressRegisterDao.queryAll();
        if (info.getmSceneType() == 9 && allPhones.size() == 0) {
            CommonLogger.i(TAG, "received push info,type is express msm");
            mUIPresenter.showBindDialogIfFirstTime(true);//仅仅告诉弹出绑定框
        } else {
            switch (info.getType()) {
                case 0:
                case 1:{
                    CommonLogger.i(TAG, "received push info,type is express package info");
                    ExpressNetData pkgInfo = info.getData();
                    if (pkgInfo == null) {
                        return;
                    }
                    ArrayList<LogisticsDetail> rawStates = pkgInfo.getPkgStatusInfos();
                    if (rawStates == null) {
                        return;
                    }

                    if (!isSubscribed(pkgInfo.getSubPhone(), pkgInfo.getMailNo(), pkgInfo.getCpCode())) {
                        CommonLogger.e(TAG, "phone num: " + pkgInfo.getSubPhone()
                                + ",mailNo: " + pkgInfo.getMailNo()
                                + ",cpCode: " + pkgInfo.getCpCode() + " is not our subscribe");
                        return;
                    }
                    if(isMailNoDelete(pkgInfo.getMailNo(), pkgInfo.getCpCode())){
                        CommonLogger.e(TAG, "phone num: " + pkgInfo.getSubPhone()
                                + ",mailNo: " + pkgInfo.getMailNo()
                                + ",cpCode: " + pkgInfo.getCpCode() + " is delete!");
                        return;
                    }

                    // The cabinet is always empty, and the base row uses fixed placeholders for
                    // the fields the push does not carry. hasItem is true only when the last
                    // entry's packageDyn reports the string "true"; serialization failures fall
                    // back to an empty dyn string.
                    ExpressRawData mresult = new ExpressRawData();
                    mresult.cabinet = new Cabinet("", "", "");

                    ExpressPackageDyn packageDyn = null;
                    if (pkgInfo.getPkgStatusInfos().size() > 0) {
                        packageDyn = pkgInfo.getPkgStatusInfos().get(pkgInfo.getPkgStatusInfos().size() - 1).getPackageDyn();
                    }

                    String strDyn = "";
                    if (packageDyn != null) {
                        try {
                            strDyn = JsonUtils.toJson(packageDyn);
                        } catch (Exception e) {
                            CommonLogger.e(TAG, "GsonTool to json exception " + packageDyn);
                            strDyn = "";
                        }
                    }
                    mresult.expressBase = new ExpressBase(
                            pkgInfo.getSubPhone(),
                            pkgInfo.getMailNo(),
                            "",
                            "",
                            1,
                            pkgInfo.getCpCode(),
                            -1,
                            -1,
                            -1,
                            "",
                            "",
                            pkgInfo.getMiddle(),
                            packageDyn != null ? "true".equals(packageDyn.getHasItem()) : false,
                            strDyn);
                    // Records are sorted by ExpressHistory's natural ordering, so currentState is
                    // the last record after sorting.
                    mresult.states = new ArrayList<>();
                    for (LogisticsDetail item : rawStates) {
                        ExpressHistory history = new ExpressHistory(pkgInfo.getMailNo(), item.getLogisticsStatus(),
                                item.getLastLogisticDetail(), item.getLogisticsGmtModified(), item.getCity());
                        mresult.states.add(history);
                    }
                    Collections.sort(mresult.states);
                    if (mresult.states.size() > 0) {
                        mresult.currentState = mresult.states.get(mresult.states.size() - 1);
                    }
                    parseEvent(mresult);
                    CommonLogger.i(TAG, "mailNo: " + pkgInfo.getMailNo());
                    CommonLogger.i(TAG, "  " + mresult);
                    break;
                }
                case 2: {
                    CommonLogger.i(TAG, "received push info,type is express unbind info");
                    unbindPhoneByServer(info.getTel());
                    break;
                }
                default:
                    CommonLogger.e(TAG, "handlePushInfoImpl,the type of ExpressInfo can not handle");
                    break;
            }
        }
    }

    /**
     * Events passing validation create a unit when the mail number is not cached, and refresh the
     * cached unit otherwise.
     */
    private void parseEvent(ExpressRawData event) {
        if (checkHandleEvent(event)) {
            ExpressUnit unit = getExpressUnitByMailNo(event.expressBase.mailno);
            if (unit == null) {
                onNewExpressArrived(event);
            } else {
                onExpressRefreshed(unit, event);
            }
        }
    }

    /**
     * An event is rejected if it has no records or any record's status is unknown to
     * ExpressStatus. Accepted events have transactSQLInjection applied in place to every record,
     * the base row and the cabinet before they reach a unit.
     */
    private boolean checkHandleEvent(ExpressRawData event) {
        if (isDebug) {
            return true;
        }
        if (event.states.size() == 0) {
            return false;
        }
        // 状态无法识别时不处理, 否则对各记录做SQL注入处理
        for (ExpressHistory item : event.states) {
            CommonLogger.i(TAG, "status: " + item.status);
            if (ExpressUnit.ExpressStatus.fromString(item.status) == null) {
                return false;
            }
            item.transactSQLInjection();
        }
        event.expressBase.transactSQLInjection();
        event.cabinet.transactSQLInjection();
        return true;
    }

    /**
     * The unit is initialized, given its records and reported to statistics before it is put in
     * the map under its own mail number.
     */
    private void onNewExpressArrived(ExpressRawData event) {
        CommonLogger.i(TAG, "onNewExpressArrived");
        ExpressUnit unit = new ExpressUnit(mContext, mExpressDataHandleHandler);
        unit.firstCreateInit(event.expressBase, event.cabinet);

        unit.refreshNewRecord(event.states);
        reportCreateExpress(unit,event.expressBase);

        mAllExpress.put(unit.getExpressMailNo(), unit);
    }

    /**
     * Replaces the base row and cabinet, then hands the new records to the unit, which decides how
     * they merge with its stored ones.
     */
    private void onExpressRefreshed(ExpressUnit unit, ExpressRawData event) {
        CommonLogger.i(TAG, "onExpressRefreshed");
        unit.updateExpressBase(event.expressBase);
        unit.setCabinet(event.cabinet);
        unit.refreshRecord(event.states);
    }

    public int getCountOfShowingExpress() {
        // Counts rows returned by queryAll, not units in mAllExpress, so the two figures can
        // differ.
        return mExpressBaseDao.queryAll().size();
    }

    /**
     * For each stored parcel, sorts its history and counts it when the newest status is
     * AGENT_SIGN. Parcels without history are never counted.
     */
    public int getAgentSignCount() {
        ArrayList<ExpressBase> expressBases = mExpressBaseDao.queryAll();
        int count = 0;
        if (expressBases.size() > 0) {
            HashMap<String, ArrayList<ExpressHistory>> expressHistoryMap = mExpressHistoryDao.queryHistoryMap(mExpressBaseDao.queryAll());
            for (ExpressBase dataItem : expressBases) {
                ArrayList<ExpressHistory> history = expressHistoryMap.get(dataItem.mailno);
                if (history != null && history.size() > 0) {
                    Collections.sort(history);
                    if (ExpressUnit.ExpressStatus.fromString(history.get(history.size() - 1).status) == ExpressUnit.ExpressStatus.AGENT_SIGN) {
                        count++;
                    }
                }
            }

        }
        CommonLogger.i(TAG, "count = " + count);
        return count;
    }

    public long getLastTime() {
        // Returns the newest getLastTime among AGENT_SIGN or DELIVERING units. It is 0 when the
        // map has units but none match, and the current time when the map is empty.
        long retVal = 0;
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            if (ExpressUnit.ExpressStatus.AGENT_SIGN == unit.getCurrentStatus() || ExpressUnit.ExpressStatus.DELIVERING == unit.getCurrentStatus()) {
                if (unit.getLastTime() > retVal) {
                    retVal = unit.getLastTime();
                }
            }
        }

        if (mAllExpress.size() == 0) {
            retVal = System.currentTimeMillis();
        }
        CommonLogger.i(TAG, "lastTime = " + retVal + " mAllExpress = " + mAllExpress);
        return retVal;
    }

    public void onExpressUnitDeleted(String mailNo) {
        // Removes the entry keyed by this mail number; other keys are left alone.
        Iterator<String> unitIte = mAllExpress.keySet().iterator();
        while (unitIte.hasNext()) {
            String key = unitIte.next();
            if (key.equals(mailNo)) {
                unitIte.remove();
                mAllExpress.remove(key);
            }
        }
    }

    public boolean isTotalSwitchOpen() {
        // Reads a static field on AppSettings; nothing here writes it.
        return AppSettings.totalSwitch;
    }

    public boolean isNotificationSwitchOpen() {
        // Stored preference, with true as the default when it was never written.
        return (Boolean) SharedPreferencesHelper.get("main_switch", true);
    }

    //处理总开关发布关闭通知栏快递卡片
    @RxBus.Subscribe
    private void onTotalSwitchChange(final TotalSwitch totalSwitch) {
        // Every cached unit's notification is forcibly removed on any TotalSwitch event, whatever
        // value it carries.
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            unit.onForcedDeleteNotification();
        }

    }

    //处理通知栏管理开关发布关闭通知栏快递卡片
    private void onNotificationSwitchChange(final NotificationSwitch notificationSwitch) {
        // Same forced removal for every cached unit, triggered by a notification-switch change.
        for (Map.Entry<String, ExpressUnit> item : mAllExpress.entrySet()) {
            ExpressUnit unit = item.getValue();
            unit.onForcedDeleteNotification();
        }
    }

    public void forceRemoveExpressCard(ExpressUnit unit) {
        // A null unit is ignored, which lets callers pass a map lookup straight in.
        if (unit != null) {
            unit.onCardNotificationDelete();
        }
    }


    /**
     * The Timer runs on its own thread, first 5 s after init and then every 24 h. Its cleanup
     * therefore runs alongside the data handler thread, not inside its queue.
     */
    private void initTimerTask() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                checkIsNeedDel();
            }
        };
        mTimer.schedule(mTimerTask, FIRST_REFRESH_TIME, REFRESH_DELAY_TIME);
    }

    /**
     * 检查当前快递是否需要删除
     */
    final void checkIsNeedDel() {

        //先删除各数据库表中记录
        ArrayList<ExpressBase> allExpress = mExpressBaseDao.queryAllForCheck();
        // Deletes the base, history, register and alarm rows of any parcel whose latest record
        // receivetime is more than 30 days (2,592,000,000 ms) old. mAllExpress is not touched.
        // Parcels with no history are kept.
        for (ExpressBase expressBase : allExpress) {
            ExpressHistory lastRecord = mExpressHistoryDao.queryLatest(expressBase.mailno);
            if (lastRecord == null) {
                continue;
            }

            //最后一条快递记录时间大于30天的删除记录
            if (System.currentTimeMillis() - lastRecord.receivetime > TimeUnit.MILLISECONDS.convert(30, TimeUnit.DAYS)) {
                CommonLogger.i(TAG, "checkIsNeedDel expressBase.mailno = " + expressBase.mailno);
                mExpressBaseDao.deleteByMailNo(expressBase.mailno);
                mExpressHistoryDao.deleteByMailNo(expressBase.mailno);
                mMailNoRegisterDao.deleteByMailNo(expressBase.mailno);
                mAlarmBeanDao.deleteByMailNo(expressBase.mailno);

                //每删除一条后短暂延时
                try {
                    // A 200 ms pause follows each deletion, so ten expired parcels keep the timer
                    // thread busy for about 2 s.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        //删除sharedPreferences中的记录
        try {
            // Values in file_mailno are expected as "time:rest". Entries with exactly two parts
            // whose first part is older than 7 days (604,800,000 ms, within int range) are
            // removed. A value whose first part is not a number throws, and the outer catch then
            // ends the scan for all remaining entries.
            SharedPreferences sp = mContext.getSharedPreferences("file_mailno", Context.MODE_PRIVATE);
            Map<String, String> map = (Map<String, String>) sp.getAll();
            if (map != null && map.size() > 0) {
                SharedPreferences.Editor editor = sp.edit();
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for(Map.Entry<String, String> entry : entries) {
                    String insertTime = entry.getValue();
                    if(!TextUtils.isEmpty(insertTime)) {
                        String[] split = insertTime.split(":");
                        if (split != null && split.length == 2) {

                            long time = Long.parseLong(split[0]);
                            //一个星期之前的记录直接删除
                            if (System.currentTimeMillis() - time > 7 * 24 * 60 * 60 * 1000) {
                                CommonLogger.i(TAG, "remove sharedPreferences key " + entry.getKey());
                                editor.remove(entry.getKey());
                                editor.apply();
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            CommonLogger.i(TAG,"remove mailno exception...");
        }
    }

    private void reportCreateExpress(ExpressUnit unit,ExpressBase base) {
        // Builds exp_inf as "exp_n#<company>,exp_d_f#<label>,exp_no#<mailno>". The cp and label
        // values come from three fixed pairs, chosen by dataSource 210 or 211 first, then by the
        // cpcode check, else the default pair.
        StringBuilder inf=new StringBuilder();

        inf.append("exp_n#").append(unit.getExpressCompany(unit.getExpressCompany(base.cpcode))).append(",")
            .append("exp_d_f#");

        Map<String, String> params = new HashMap<>();
        String cp;
        String state;
        if("210".equals(base.dataSource) || "211".equals(base.dataSource)){
            cp="丰巢";
            state="丰巢";
        }else if("VIVO_JD".equals(base.cpcode)){
            cp="京东快递";
            state="京东物流";
        }else{
            cp="菜鸟裹裹";
            state="菜鸟裹裹";
        }
        inf.append(state).append(",")
            .append("exp_no#").append(base.mailno);
        params.put("exp_inf",inf.toString());
        params.put("cp",cp);
        params.put("sc_layer","scene_service/exp");
        StatisticsUtils.reportEvent(new SingleEvent("00012|053",""+System.currentTimeMillis(),null,params));

    }
    /**
     * Reacts to the in-app SMS broadcast only when the total switch is on and at least one parcel
     * is cached, then reads the "body" extra.
     */
    class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonLogger.d(TAG, "onReceive: mAllExpress.size() = " + mAllExpress.size());
            if (intent != null) {
                if (isTotalSwitchOpen() && mAllExpress.size() > 0) {
                    String body = intent.getStringExtra("body");
                    readSms(body);
                }
            }
        }
    }

    /**
     * Lock used only around mBindPhoneList.
     */
    private final Object mSyncObject;
    /**
     * Extracts a tracking number following 单号, which must exactly match a cached unit key. If a
     * pickup code following 取件码 is also found, removes that number's entry from file_mailno,
     * stores the code on the unit and schedules a card-list refresh.
     */
    private void readSms(String smsBody) {
        String number = getDigitalAndLetter("单号", smsBody);
        if (!TextUtils.isEmpty(number)) {
            ExpressUnit unit = mAllExpress.get(number);
            if (unit != null) {
                String code = getCode("取件码", smsBody);

                if (!TextUtils.isEmpty(code)) {
                    Context context = mContext;
                    SharedPreferences sp = context.getSharedPreferences("file_mailno", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.remove(number);
                    edit.apply();

                    unit.saveFetchCode(code);
                    updateMainCard();
                }
            }
        }
    }

    /**
     * First tries the text between 『 and 』, accepted only if it is 6 to 9 ASCII letters or digits;
     * for example, "取件码『A1B2C3』" gives "A1B2C3". Otherwise splits on the full-width comma, and in
     * each segment where the keyword appears after the first character takes the first run of 5 to
     * 10 word characters. For example, "您的取件码12345678" gives "12345678". When several segments
     * match, the last one wins.
     */
    private String getCode(String s, String smsBody) {
        String value = "";
        int indexOfStart = smsBody.indexOf("『");
        int indexOfEnd = smsBody.indexOf("』");
        if (indexOfStart > -1 && indexOfEnd > indexOfStart) {
            value = smsBody.substring(indexOfStart + 1, indexOfEnd);
            if (!TextUtils.isEmpty(value) && (value.length() > 5 && value.length() < 10)) {
                Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
                Matcher isNum = pattern.matcher(value);
                if (isNum.matches()) {
                    CommonLogger.e(TAG, "indexof code = " + value);
                    return value;
                }
            }
        }
        String[] split = smsBody.split("，");
        for (String str : split) {
            if (str.indexOf(s) > 0) {
                Pattern p = Pattern.compile("\\w{5,10}");
                Matcher m = p.matcher(str);
                if (m.find()) {
                    value = m.group();
                }
            }
        }
        CommonLogger.i(TAG, "code = " + value);
        return value;
    }

    /**
     * Splits on the full-width comma. In segments where the keyword appears after the first
     * character, collects runs of uppercase ASCII letters and digits; lowercase is ignored. A run
     * longer than 5 ends that segment's scan, and a shorter run is dropped when another character
     * follows. For example, "3号柜单号AB123456" drops "3" at 号 and returns "AB123456".
     */
    private String getDigitalAndLetter(String s, String smsBody) {
        String[] split = smsBody.split("，");
        StringBuilder sb = new StringBuilder();
        for (String str : split) {
            if (str.indexOf(s) > 0) {
                char[] allChar = str.toCharArray();
                boolean isAppend = false;
                for (int i = 0; i < allChar.length; i++) {
                    if ((allChar[i] >= 'A' && allChar[i] <= 'Z') || (allChar[i] >= '0' && allChar[i] <= '9')) {
                        sb.append(allChar[i]);
                        isAppend = true;
                    } else {
                        if (isAppend) {
                            if(sb.length() > 5){
                                break;
                            } else {
                                sb.setLength(0);
                            }
                        }
                    }
                }
            }
        }
        CommonLogger.i(TAG, "getDigitalAndLetter = " + sb);
        return sb.toString();
    }

    /**
     * The refresh broadcast is sent 1.5 s later from the data thread, after the fetch code has
     * been saved.
     */
    private void updateMainCard() {
        //延时下发刷新广播
        mExpressDataHandleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.vivo.assistant.FORCE_UPDATE_CARD_LIST");
                LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
            }
        }, 1500);

    }

    /**
     * Acts only for a cached unit with a non-zero notification id: sets the card's codeState to 2,
     * updates the card, then has the unit re-send its notification 10 s later on the data thread.
     */
    public void updateExpressCard(final String mailNo) {
        final ExpressUnit unit = mAllExpress.get(mailNo);
        int notificationID = 0;
        if(unit != null){
            notificationID = unit.getNotificationID();
        }

        if (notificationID != 0) {

            NotificationCard card = SceneCardController.getInstance().findCard("EXPRESS", notificationID);
            if (card != null) {
                SingleExpressHbInfo info = (SingleExpressHbInfo) card.getData();
                info.codeState = 2;
            }
            SceneCardController.getInstance().updateCard(notificationID, card);

            mExpressDataHandleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unit.sendCardNotification();
                }
            }, 10000);
        }
    }

    /**
     * Answers from the in-memory cache, so it reflects binds and unbinds made through this
     * controller since initAllExpressUnits.
     */
    public boolean hasBindPhone(){
        //已绑定手机号码列表为空时返回false
        synchronized (mSyncObject){
            if(mBindPhoneList == null || mBindPhoneList.size() <= 0) return false;
        }
        return true;
    }

    /**
     * True only when the cached list contains exactly this number string.
     */
    public boolean hasBindPhone(String phoneNum){
        synchronized (mSyncObject){
            if(mBindPhoneList == null || mBindPhoneList.size() <= 0 || !mBindPhoneList.contains(phoneNum)) return false;
        }
        return true;
    }

    /**
     * Skips numbers already present, so the list never holds duplicates even when startup loading
     * and a bind both add one.
     */
    private void addPhoneNumberToCache(String phoneNum){
        synchronized (mSyncObject){
            if(!mBindPhoneList.contains(phoneNum)){
                mBindPhoneList.add(phoneNum);
            }
        }
    }

    /**
     * Removes one occurrence, which is enough because the add step prevents duplicates.
     */
    private void removePhoneNumberFromCache(String phoneNum){
        synchronized (mSyncObject){
            mBindPhoneList.remove(phoneNum);
        }
    }

    /**
     * Holds one validated push, built in handlePushInfoImpl, before parseEvent turns it into a new
     * or refreshed unit. toString frames the debug dump for logging.
     */
    class ExpressRawData {
        ExpressBase expressBase;
        Cabinet cabinet;
        ArrayList<ExpressHistory> states;
        ExpressHistory currentState;


        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("*****************************************************************\n");
            sb.append(CollectionUtils.toDebugString(this)).append("\n");
            sb.append("-----------------------------------------------------------------");

            return sb.toString();
        }
    }
}
