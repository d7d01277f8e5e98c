/*
 * Runs one shared tips service that puts tip cards on screen and takes them down on a schedule.
 * Both the constructor and register() call init(). It first reads stored sport tips from
 * preferences, then either parses local online-tips JSON in the background or registers
 * AlarmReceiver and arms a repeating four-hour update alarm. On an update broadcast with network,
 * the service asks a config center for new data and hands the result to updateOnlineData, which
 * parses it, creates tips and removes withdrawn ones with their alarms. Each tip id gets its own
 * "create_tips_<id>" and "dismiss_tips_<id>" alarms, which AlarmReceiver turns into shown or
 * deleted tips. Most steps share mOnlineTipsMap and the "next_alarm_time" preference.
 */
package com.vivo.assistant.services.scene.tips;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.sticker.MagnetStickerThreeType;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.net.push.TipsInfo;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.operation.config.OperationConfigManager;
import com.vivo.assistant.services.operation.config.festival.bean.FestivalConfigBean;
import com.vivo.assistant.services.operation.helper.OperationModuleHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineDataManager;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentMessageManager;
import com.vivo.assistant.services.scene.tips.network.OnlineBizMap;
import com.vivo.assistant.services.scene.tips.network.OnlineRequestInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.ui.TipsCard;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsUtils;
import com.vivo.assistant.services.scene.tips.util.TipsCreateFactoryUtil;
import com.vivo.assistant.services.scene.tips.util.TipsSceneVersionUtil;
import com.vivo.assistant.services.scene.tips.versioninfo.CardsVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.OperationVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.TipsVersionInfo;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.operationmodule.business.OperationBusiness;
import com.vivo.operationmodule.business.config.control.configcenter.callback.ConfigRequestCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class TipsSceneService extends SceneService {
    private static final String TAG = "TipsSceneService";
    /**
     * Lazily created by getInstance() under a class lock; all callers share one instance.
     */
    private static TipsSceneService mInstance;
    Context mContext;
    /**
     * Online tips keyed by tip id; the alarm receiver, the priority pickers and the version query
     * for server updates all read it, and other classes reach it through the getter.
     */
    ConcurrentHashMap<Integer, OnlineTipsInfo> mOnlineTipsMap = new ConcurrentHashMap();
    private AlarmManager mAlarmManager;
    /**
     * Extra broadcast actions that initReceiver adds to its filter; additions take effect only at
     * the next initReceiver call.
     */
    private ArrayList<String> mActionList = new ArrayList();
    private Handler mHandler;
    /**
     * False only after initUpdateJsonAlarm finds no stored alarm time; updateServerJson sets it
     * back to true as soon as an update is requested.
     */
    private boolean mIsJsonUpdated = true;
    private AlarmReceiver mReceiver;
    /**
     * Last sport tip parsed from preferences; the sport and sport-up parsers both overwrite it.
     */
    private TipsInfo mTipsInfo;
    /**
     * Created once by initUpdateJsonAlarm and reused afterwards, so cancel() and setRepeating
     * always act on the same alarm.
     */
    private PendingIntent mUpdatePending;

    private TipsSceneService() {
        CommonLogger.d(TAG, "TipsSceneService constructor");
        this.mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        // Handler messages are handled on the main looper, whatever thread sends them.
        this.mHandler = new MainHandler(VivoAssistantApplication.getInstance().getMainLooper());
        this.mReceiver = new AlarmReceiver();
        // "alarm" is the Context.ALARM_SERVICE name.
        this.mAlarmManager = (AlarmManager) this.mContext.getSystemService("alarm");
        // init() runs here and again on each register(), so the steps it calls must tolerate
        // repeats; initReceiver unregisters before registering for this reason.
        init();
    }

    public static TipsSceneService getInstance() {
        if (mInstance == null) {
            synchronized (TipsSceneService.class) {
                if (mInstance == null) {
                    mInstance = new TipsSceneService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only Intents are handled, and the result is false for every input.
     */
    public boolean process(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Intent) {
            handleIntent((Intent) object);
        }
        return false;
    }

    public Handler getmHandler() {
        return this.mHandler;
    }

    public ConcurrentHashMap<Integer, OnlineTipsInfo> getmOnlineTipsMap() {
        return this.mOnlineTipsMap;
    }

    public ArrayList<String> getmActionList() {
        return this.mActionList;
    }

    public boolean isJsonUpdated() {
        return this.mIsJsonUpdated;
    }

    public void setmTipsInfo(TipsInfo mTipsInfo) {
        this.mTipsInfo = mTipsInfo;
    }

    public TipsInfo getmTipsInfo() {
        return this.mTipsInfo;
    }

    /**
     * Dispatches system broadcasts: connectivity changes may re-arm the update alarm, and package
     * install, replace or remove events recheck tips linked to that package.
     */
    private void handleIntent(Intent intent) {
        boolean z = true;
        String action = intent.getAction();
        CommonLogger.d(TAG, "process action: " + action);
        if (action != null) {
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                long bsc = PreferenceHelper.getInstance().getLong("next_alarm_time", 0);
                String str = TAG;
                StringBuilder append = new StringBuilder().append("System.currentTimeMillis() - time = ");
                // "next_alarm_time" is moved forward only when an update runs with network. If it
                // is more than four hours in the past, e.g. stored 10:00 and now 14:30 (4.5 h), an
                // update was missed, so the alarm is armed again.
                if (System.currentTimeMillis() - bsc <= 14400000) {
                    z = false;
                }
                CommonLogger.i(str, append.append(z).toString());
                if (System.currentTimeMillis() - bsc > 14400000) {
                    initUpdateJsonAlarm();
                }
            } else if (action.equals("android.intent.action.PACKAGE_ADDED") || action.equals("android.intent.action.PACKAGE_REPLACED")) {
                createTipsForPkgName(getPackageNameFromIntent(intent), false);
            } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                createTipsForPkgName(getPackageNameFromIntent(intent), true);
            }
        }
    }

    /**
     * A package broadcast carries "package:<name>" as its data, and the scheme-specific part is
     * the bare package name; no data gives null, which createTipsForPkgName ignores.
     */
    private String getPackageNameFromIntent(Intent intent) {
        if (intent.getData() == null) {
            return null;
        }
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * Returns false for every input and ignores both arguments.
     */
    public boolean process(Object object, int i) {
        return false;
    }

    public void register() {
        CommonLogger.i(TAG, "register()");
        init();
    }

    public void unregister() {
        CommonLogger.i(TAG, "unregister()");
        unInit();
    }

    public void onTrimMemory(int i) {
    }

    public void dispatchToScene(int i, String str) {
    }

    /**
     * Passes false, so parseLocalSportJson only checks the skin switch and shows no card.
     */
    private void initTipsCard() {
        parseLocalSportJson(false);
    }

    public void initSportUpTipsCard() {
        parseLocalSportUpJson(false);
    }

    /**
     * When local parsing is needed, tips are built from the local JSON on a background task;
     * otherwise the receiver and update alarm are set up and the stored sport-up tip is shown.
     */
    private void initOnlineTips() {
        CommonLogger.i(TAG, "init()");
        if (OnlineTipsParse.getInstance().isNeedLocalParse()) {
            parseLocalSpJson();
        } else {
            initUpdateAlarm();
            initSportUpTipsCard();
        }
    }

    private void parseLocalSpJson() {
        // Parsing runs off the calling thread; the sport-up card is created only after local tips
        // are built, so it can see whether a tip is already showing.
        TaskScheduler.getInstance().runTask(new Runnable() {
            public void run() {
                OnlineTipsParse.getInstance().parseBusCardLocalJson();
                TipsCreateFactoryUtil.initCreateOnlineTips();
                TipsSceneService.this.initSportUpTipsCard();
            }
        }, 1);
    }

    /**
     * The receiver is registered before the alarm is armed so that the first update broadcast is
     * not missed.
     */
    private void initUpdateAlarm() {
        initReceiver();
        initUpdateJsonAlarm();
    }

    /**
     * Only a true argument reads the "key_sport" preference; false returns after the skin check
     * without doing anything.
     */
    public void parseLocalSportJson(boolean z) {
        String str;
        if (!SkinConfigFactory.getInstance(this.mContext).isEnable()) {
            CommonLogger.i(TAG, "sport is close... ");
            return;
        }
        if (z) {
            String bsb = PreferenceHelper.getInstance().getString("key_sport", null);
            CommonLogger.i(TAG, "parseLocalJson content " + bsb);
            if (!TextUtils.isEmpty(bsb)) {
                try {
                    // If fromJson throws, the assignment never happens and mTipsInfo keeps its
                    // previous value.
                    this.mTipsInfo = (TipsInfo) new Gson().fromJson(bsb, TipsInfo.class);
                    String str2 = TAG;
                    StringBuilder append = new StringBuilder().append("mTipsInfo != null ");
                    if (this.mTipsInfo != null) {
                        str = "true";
                    } else {
                        str = "false";
                    }
                    CommonLogger.i(str2, append.append(str).toString());
                    // An expired tip is skipped. A live one is shown as card type 0 with only a
                    // dismiss alarm at its end time, since a create time of 0 schedules nothing to
                    // create.
                    if (this.mTipsInfo != null && this.mTipsInfo.getEndTime() > System.currentTimeMillis()) {
                        new TipsCard().createTipsCard(this.mContext, 0, this.mTipsInfo, false);
                        initReceiver();
                        initCardAlarm(0, 0, this.mTipsInfo.getEndTime());
                    }
                } catch (JsonSyntaxException e) {
                    CommonLogger.i(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as parseLocalSportJson but for "key_sport_up" and card type 1. A true argument
     * bypasses the skin switch, and the method does nothing while any tip notification is showing.
     */
    public void parseLocalSportUpJson(boolean z) {
        String str;
        if (!SkinConfigFactory.getInstance(this.mContext).isEnable() && !z) {
            CommonLogger.i(TAG, "sport is close... ");
            return;
        }
        NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
        if (currentShowTips != null) {
            CommonLogger.i(TAG, "has notification,so return, id = " + currentShowTips.getId());
        } else {
            String bsb = PreferenceHelper.getInstance().getString("key_sport_up", null);
            CommonLogger.d(TAG, "parseLocalJson content " + bsb);
            if (!TextUtils.isEmpty(bsb)) {
                try {
                    this.mTipsInfo = (TipsInfo) new Gson().fromJson(bsb, TipsInfo.class);
                    String str2 = TAG;
                    StringBuilder append = new StringBuilder().append("mTipsInfo != null ");
                    if (this.mTipsInfo != null) {
                        str = "true";
                    } else {
                        str = "false";
                    }
                    CommonLogger.d(str2, append.append(str).toString());
                    if (this.mTipsInfo != null && this.mTipsInfo.getEndTime() > System.currentTimeMillis()) {
                        new TipsCard().createTipsCard(this.mContext, 1, this.mTipsInfo, false);
                        initReceiver();
                        initCardAlarm(1, 0, this.mTipsInfo.getEndTime());
                    }
                } catch (JsonSyntaxException e) {
                    CommonLogger.d(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the type-0 sport card from the scene cards and refreshes the manager that reflects
     * it.
     */
    public void cancelSportTips() {
        SceneCardController.getInstance().removeCard("TIPS", 0);
        MiraFenManager.getInstance().refresh();
    }

    /**
     * Schedules exact wall-clock wake-up alarms (type 0 is RTC_WAKEUP) for tip id i. Creation
     * happens at time j, skipped when j is 0, and dismissal at time j2. Each lookup uses
     * FLAG_NO_CREATE (536870912) so an old alarm is cancelled without making a new PendingIntent.
     * The new one uses FLAG_UPDATE_CURRENT (268435456). Request code 0 is shared, so the action
     * string alone keeps the alarms of different ids apart.
     */
    public void initCardAlarm(int i, long j, long j2) {
        if (j != 0) {
            Intent intent = new Intent("create_tips_" + i);
            intent.setPackage(this.mContext.getPackageName());
            PendingIntent broadcast = PendingIntent.getBroadcast(this.mContext, 0, intent, 536870912);
            if (broadcast != null) {
                this.mAlarmManager.cancel(broadcast);
            }
            this.mAlarmManager.setExact(0, j, PendingIntent.getBroadcast(this.mContext, 0, intent, 268435456));
        }
        Intent intent = new Intent("dismiss_tips_" + i);
        intent.setPackage(this.mContext.getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(this.mContext, 0, intent, 536870912);
        if (broadcast != null) {
            this.mAlarmManager.cancel(broadcast);
        }
        this.mAlarmManager.setExact(0, j2, PendingIntent.getBroadcast(this.mContext, 0, intent, 268435456));
    }

    /**
     * With no stored time, a first trigger up to four hours ahead is chosen and saved. A stored
     * time already in the past makes AlarmManager fire the repeating alarm at once.
     */
    public void initUpdateJsonAlarm() {
        long bsc = PreferenceHelper.getInstance().getLong("next_alarm_time", 0);
        if (bsc == 0) {
            this.mIsJsonUpdated = false;
            bsc = updateAlarmTime(true);
        }
        // Reusing one PendingIntent and cancelling it before re-arming keeps at most one repeating
        // update alarm.
        if (this.mUpdatePending == null) {
            Intent intent = new Intent("com.vivo.assistant.update.file");
            intent.setPackage(this.mContext.getPackageName());
            this.mUpdatePending = PendingIntent.getBroadcast(this.mContext, 0, intent, 268435456);
        } else {
            this.mAlarmManager.cancel(this.mUpdatePending);
        }
        CommonLogger.d(TAG, "initUpdateJsonAlarm time = " + bsc);
        // Repeats every four hours from the chosen start, on the wall clock, waking the device.
        this.mAlarmManager.setRepeating(0, bsc, 14400000, this.mUpdatePending);
    }

    // First run: random time within the next 4 hours; otherwise 4 hours plus up to 30 minutes of jitter.
    private long updateAlarmTime(boolean z) {
        long currentTimeMillis;
        if (z) {
            // Example: nextDouble() of 0.5 gives now plus 7,200,000 ms, two hours ahead.
            currentTimeMillis = System.currentTimeMillis() + ((long) (new Random().nextDouble() * 1.44E7d));
        } else {
            // Example: nextDouble() of 0.5 gives now + 14,400,000 + 900,000 ms, i.e. 4 h 15 min
            // ahead.
            currentTimeMillis = (System.currentTimeMillis() + 14400000) + ((long) (new Random().nextDouble() * 1800000.0d));
        }
        // Saved so that handleIntent and initUpdateJsonAlarm can tell when the next update is due.
        PreferenceHelper.getInstance().putLong("next_alarm_time", currentTimeMillis);
        CommonLogger.d(TAG, "updateAlarmTime alarmTime = " + currentTimeMillis + ", " + MagnetStickerThreeType.formatTime(currentTimeMillis));
        return currentTimeMillis;
    }

    /**
     * Synchronized and unregister-first, so repeated calls from init, register and the sport
     * parsers never leave the receiver registered twice. unregisterReceiver throws when the
     * receiver is not registered, and that is swallowed.
     */
    public synchronized void initReceiver() {
        if (this.mReceiver != null) {
            try {
                this.mContext.unregisterReceiver(this.mReceiver);
            } catch (Exception e) {
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only dismiss actions for ids 0, 1 and 4 are fixed here; any create or other actions must
        // come through mActionList.
        intentFilter.addAction("com.vivo.assistant.update.file");
        intentFilter.addAction("dismiss_tips_0");
        intentFilter.addAction("dismiss_tips_1");
        intentFilter.addAction("dismiss_tips_4");
        Iterator it = this.mActionList.iterator();
        while (it.hasNext()) {
            intentFilter.addAction((String) it.next());
        }
        // From API 33 on, the receiver is registered as not exported, so it takes broadcasts only
        // from this app; the alarms set the package on their intents for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.mContext.registerReceiver(this.mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.mContext.registerReceiver(this.mReceiver, intentFilter);
        }
    }

    public void updateServerJson() {
        // Set before the background task runs, so isJsonUpdated() reads true even while the
        // request is still pending.
        this.mIsJsonUpdated = true;
        TaskScheduler.getInstance().runTask(new Runnable() {
            public void run() {
                // The request lists the versions of tips, cards and operation backgrounds held on
                // the device.
                ArrayList<TipsVersionInfo> localOnlineTips = TipsSceneVersionUtil.getLocalOnlineTips(TipsSceneService.this.mOnlineTipsMap);
                ArrayList<CardsVersionInfo> localOnlineCards = TipsSceneVersionUtil.getLocalOnlineCards();
                ArrayList<OperationVersionInfo> localOperationVersionInfos = TipsSceneVersionUtil.getLocalOperationVersionInfos();
                OnlineBizMap onlineBizMap = new OnlineBizMap();
                onlineBizMap.setTips(localOnlineTips);
                onlineBizMap.setCards(localOnlineCards);
                onlineBizMap.setBackground(localOperationVersionInfos);
                OnlineRequestInfo onlineRequestInfo = new OnlineRequestInfo(TipsSceneService.this.mContext, onlineBizMap);
                StringBuilder stringBuilder = new StringBuilder();
                String jsonValue;
                try {
                    jsonValue = new Gson().toJson(onlineRequestInfo);
                } catch (Exception e) {
                    // If serialization fails, the task ends here and none of the operation
                    // managers or the config request run.
                    return;
                }
                CommonLogger.v(TipsSceneService.TAG, "jsonValue = " + jsonValue);
                if (!TextUtils.isEmpty(jsonValue)) {
                    stringBuilder.append(jsonValue);
                }
                // The operation module's config, scene and operation managers are initialized,
                // loaded and updated in that order before the config center is queried.
                OperationBusiness.getConfigManager().init();
                OperationBusiness.getSceneManager().load();
                OperationBusiness.getOperationManager().update();
                OperationBusiness.getConfigCenter().request(new ConfigRequestCallback() {
                    // In test mode the server result is replaced with the content of a local file;
                    // an empty result is not applied.
                    public void onSuccess(int i, String str) {
                        String str2 = str;
                        if (CollectionUtils.TEST_MODE) {
                            str2 = getTestResult();
                        }
                        if (!TextUtils.isEmpty(str2)) {
                            updateOnlineData(str2);
                        }
                        CommonLogger.d(TipsSceneService.TAG, "result = " + str2);
                    }

                    // A failure changes nothing; the repeating alarm makes the next attempt four
                    // hours later.
                    public void onFailed(int i, String str) {
                    }
                });
            }
        }, 1);
    }

    // Reads test data from "onlinecard.txt" on external storage.
    final String getTestResult() {
        String str;
        if (Environment.getExternalStorageState().equals("mounted")) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "onlinecard.txt"));
                // The buffer is sized by available(), and a single read fills it; the bytes are
                // decoded with the platform default charset.
                byte[] bArr = new byte[fileInputStream.available()];
                if (fileInputStream.read(bArr) > 0) {
                    str = new String(bArr);
                } else {
                    str = "";
                }
            } catch (Exception e) {
                CommonLogger.d(TAG, "read error:", e);
                str = "";
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e2) {
                        CommonLogger.d(TAG, "close error:", e2);
                    }
                }
            }
        } else {
            CommonLogger.d(TAG, "no MEDIA_MOUNTED");
            str = "";
        }
        CommonLogger.d(TAG, "getTestResult result = " + str);
        return str;
    }

    /**
     * Applies the given server-format string on a background task, as a server response would be;
     * an empty string is ignored.
     */
    public void pushOnlineTest(final String str) {
        TaskScheduler.getInstance().runTask(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(str)) {
                    updateOnlineData(str);
                }
            }
        }, 1);
    }

    final void updateOnlineData(String str) {
        int i = 0;
        // Nothing happens unless parsing succeeds. After success, tips are created first and ids
        // on the delete list are then removed.
        if (OnlineTipsParse.getInstance().parseServerJson(str, this.mContext)) {
            TipsCreateFactoryUtil.initCreateOnlineTips();
            ArrayList needDeleteList = OnlineTipsParse.getInstance().getNeedDeleteList();
            if (needDeleteList.size() > 0) {
                CommonLogger.d(TAG, "getNeedDeleteList list.size() = " + needDeleteList.size());
                while (i < needDeleteList.size()) {
                    try {
                        // Each listed id loses its tip and both of its alarms. A failure on one id
                        // is swallowed so the rest of the list is still processed.
                        TipsCreateFactoryUtil.deleteTipsId(((Integer) needDeleteList.get(i)).intValue(), true, false);
                        cancelDeleteTipsAlarm(((Integer) needDeleteList.get(i)).intValue());
                    } catch (Exception e) {
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Nothing is scheduled once the end time has passed. A tip that has not started gets a create
     * alarm at its start plus a random delay of up to getRandomTime() ms; a negative value means
     * exactly at the start. Example: a 12:00 start, randomTime 600,000 and nextDouble() 0.3 give a
     * create alarm at 12:03. A tip already running gets create time 0, so only its dismiss alarm
     * at the end time is set.
     */
    public void parseTipsAlarmTime(OnlineTipsInfo onlineTipsInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = onlineTipsInfo.getEndTime();
        if (currentTimeMillis < endTime) {
            long randomTime;
            long startTime = onlineTipsInfo.getStartTime();
            int tipsId = onlineTipsInfo.getTipsId();
            if (currentTimeMillis < startTime) {
                randomTime = onlineTipsInfo.getRandomTime();
                if (randomTime >= 0) {
                    startTime += (long) (((double) randomTime) * new Random().nextDouble());
                    randomTime = startTime;
                } else {
                    randomTime = startTime;
                }
            } else {
                randomTime = 0;
            }
            initCardAlarm(tipsId, randomTime, endTime);
        }
    }

    /**
     * Sport tips are handled before online tips.
     */
    private void init() {
        initTipsCard();
        initOnlineTips();
    }

    /**
     * Only the receiver and the update alarm are released; per-tip create and dismiss alarms stay
     * scheduled. mUpdatePending is kept, so a later initUpdateJsonAlarm cancels and reuses it.
     */
    private void unInit() {
        if (this.mReceiver != null) {
            try {
                this.mContext.unregisterReceiver(this.mReceiver);
            } catch (Exception e) {
            }
        }
        if (this.mUpdatePending != null) {
            try {
                this.mAlarmManager.cancel(this.mUpdatePending);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * FLAG_NO_CREATE returns null when no matching alarm exists, so only alarms that exist are
     * cancelled and no PendingIntent is created.
     */
    private void cancelDeleteTipsAlarm(int i) {
        Intent intent = new Intent("create_tips_" + i);
        intent.setPackage(this.mContext.getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(this.mContext, 0, intent, 536870912);
        if (broadcast != null) {
            this.mAlarmManager.cancel(broadcast);
        }
        intent = new Intent("dismiss_tips_" + i);
        intent.setPackage(this.mContext.getPackageName());
        broadcast = PendingIntent.getBroadcast(this.mContext, 0, intent, 536870912);
        if (broadcast != null) {
            this.mAlarmManager.cancel(broadcast);
        }
    }

    /**
     * Picks the one active tip with the highest priority that may be shown. It must lie strictly
     * between start and end and have a priority above 0, since the bar starts at 0 and the test is
     * strict. Example: showable active tips with priorities 3 and 5 give the 5. On equal
     * priorities the first one met wins, and ConcurrentHashMap iteration order is unspecified.
     */
    public void createTipsForPriority() {
        int i = 0;
        long currentTimeMillis = System.currentTimeMillis();
        int size = this.mOnlineTipsMap.size();
        CommonLogger.d(TAG, "createTipsForPriority size = " + size);
        OnlineTipsInfo onlineTipsInfo = null;
        if (size > 0) {
            for (Map.Entry<Integer, OnlineTipsInfo> value : this.mOnlineTipsMap.entrySet()) {
                OnlineTipsInfo onlineTipsInfo3 = value.getValue();
                if (onlineTipsInfo3.getStartTime() < currentTimeMillis && currentTimeMillis < onlineTipsInfo3.getEndTime() && onlineTipsInfo3.getPriority() > i) {
                    if (OnlineTipsUtils.isShowOnlineTips(onlineTipsInfo3, this.mContext)) {
                        i = onlineTipsInfo3.getPriority();
                        onlineTipsInfo = onlineTipsInfo3;
                    }
                }
            }
        }
        if (onlineTipsInfo != null) {
            TipsCreateFactoryUtil.createOnlineTips(onlineTipsInfo);
        }
    }

    /**
     * Rechecks the tip whose content or button link targets the given package. Removal deletes the
     * tip only when isNeedDelete allows it. Install or replace shows it if it may be shown and has
     * a priority above 0, and deletes it otherwise.
     */
    private void createTipsForPkgName(String str, boolean z) {
        if (!TextUtils.isEmpty(str)) {
            long currentTimeMillis = System.currentTimeMillis();
            int size = this.mOnlineTipsMap.size();
            CommonLogger.d(TAG, "createTipsForPkgName size = " + size + ", packageName = " + str + ", isDelete " + z);
            OnlineTipsInfo onlineTipsInfo = null;
            if (size > 0) {
                // Only the first tip linked to the package is handled.
                for (Map.Entry<Integer, OnlineTipsInfo> value : this.mOnlineTipsMap.entrySet()) {
                    OnlineTipsInfo onlineTipsInfo2 = value.getValue();
                    if ((onlineTipsInfo2.getContentLink() != null && TextUtils.equals(str, onlineTipsInfo2.getContentLink().getPackageName())) || (onlineTipsInfo2.getButtonLink() != null && TextUtils.equals(str, onlineTipsInfo2.getButtonLink().getPackageName()))) {
                        // A matching tip outside its active window still ends the search, and
                        // nothing is done for it.
                        if (onlineTipsInfo2.getStartTime() < currentTimeMillis && currentTimeMillis < onlineTipsInfo2.getEndTime()) {
                            if (z) {
                                if (OnlineTipsUtils.isNeedDelete(onlineTipsInfo2, this.mContext, str)) {
                                    TipsCreateFactoryUtil.deleteTipsId(onlineTipsInfo2.getTipsId(), false, false);
                                }
                            } else if (!OnlineTipsUtils.isShowOnlineTips(onlineTipsInfo2, this.mContext) || onlineTipsInfo2.getPriority() <= 0) {
                                TipsCreateFactoryUtil.deleteTipsId(onlineTipsInfo2.getTipsId(), false, false);
                            } else {
                                onlineTipsInfo = onlineTipsInfo2;
                            }
                        }
                        break;
                    }
                }
            }
            if (onlineTipsInfo != null) {
                TipsCreateFactoryUtil.createOnlineTips(onlineTipsInfo);
            }
        }
    }

    /**
     * Returns null for an id not in the map.
     */
    public OnlineTipsInfo getOnlineTipsInfoById(int i) {
        try {
            return (OnlineTipsInfo) this.mOnlineTipsMap.get(Integer.valueOf(i));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes the type-i tip card and its notification, then drops any handler messages whose code
     * equals i.
     */
    private void cancelTipsCard(int i) {
        SceneCardController.getInstance().removeCard("TIPS", i);
        NotificationHelper.cancel("TIPS", i);
        if (this.mHandler.hasMessages(i)) {
            this.mHandler.removeMessages(i);
        }
    }

    /**
     * If the current festival config's module is not handled, operation tips are tried instead.
     * Otherwise an offline-entertainment tip is updated, but only when the device is not
     * restricted, its notification is on, no sport tip exists, hybrid is supported and no such tip
     * is already present.
     */
    private void checkUpgradeTipsShow() {
        String moduleId = OperationConfigManager.getInstance(this.mContext).getCurrentConfig().getModuleId();
        if (!OperationModuleHelper.isModuleHandled(this.mContext, moduleId)) {
            checkUpgradeOpsTipsShow();
        } else if (!AssistantUtils.isRestrictedMode(this.mContext) && OfflineEntertainmentMessageManager.getInstance(this.mContext).isShowNotification() && !OnlineTipsUtils.isHasSportTips() && OfflineDataManager.getInstance().isHybridSupport() && !OfflineEntertainmentMessageManager.getInstance(this.mContext).isOfflineEntertainmentTips()) {
            OfflineEntertainmentMessageManager.getInstance(this.mContext).updateTips();
        }
    }

    private void checkUpgradeOpsTipsShow() {
        FestivalConfigBean currentConfig = OperationConfigManager.getInstance(this.mContext).getCurrentConfig();
        // Cached operation tips are created only when the config is valid and its module is
        // available.
        if (currentConfig.isValid()) {
            String moduleId = currentConfig.getModuleId();
            if (OperationModuleHelper.isModuleAvailable(this.mContext, moduleId)) {
                TipsCreateFactoryUtil.createCacheOperationTips(this.mContext, currentConfig.getTipsContent());
            }
        }
    }

    /**
     * Handles the update broadcast and the per-tip create and dismiss alarms; the tip id is taken
     * from the action string's suffix.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        private AlarmReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                CommonLogger.d(TipsSceneService.TAG, "AlarmReceiver onReceive = " + intent.getAction());
                if ("com.vivo.assistant.update.file".equals(action)) {
                    // Without network nothing runs and the stored alarm time stays in the past, so
                    // a later connectivity change re-arms the update.
                    if (NetworkUtil.isNetConnected()) {
                        CommonLogger.e(TipsSceneService.TAG, "NetworkUtils.isNetConnected()...");
                        // The next due time is moved forward before the request is made, which is
                        // what handleIntent's four-hour check compares against.
                        TipsSceneService.this.updateAlarmTime(false);
                        TipsSceneService.this.updateServerJson();
                    }
                } else if (action.startsWith("create_tips_")) {
                    try {
                        // replaceAll reads its first argument as a regex, and this prefix has no
                        // special characters, so "create_tips_12" yields 12. A non-numeric suffix
                        // throws and is logged below.
                        int parseInt = Integer.parseInt(action.replaceAll("create_tips_", ""));
                        OnlineTipsInfo onlineTipsInfo = (OnlineTipsInfo) TipsSceneService.this.mOnlineTipsMap.get(Integer.valueOf(parseInt));
                        if (OnlineTipsUtils.isShowOnlineTips(onlineTipsInfo, TipsSceneService.this.mContext)) {
                            NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
                            // A tip that is already showing and is known in the map is replaced
                            // only by one of strictly higher priority. An unknown or absent
                            // current tip never blocks the new one.
                            if (currentShowTips != null) {
                                OnlineTipsInfo onlineTipsInfo2 = (OnlineTipsInfo) TipsSceneService.this.mOnlineTipsMap.get(Integer.valueOf(currentShowTips.getId()));
                                if (onlineTipsInfo2 != null) {
                                    if (onlineTipsInfo.getPriority() > onlineTipsInfo2.getPriority()) {
                                        TipsCreateFactoryUtil.createOnlineTips(onlineTipsInfo);
                                    }
                                } else {
                                    TipsCreateFactoryUtil.createOnlineTips(onlineTipsInfo);
                                }
                            } else {
                                TipsCreateFactoryUtil.createOnlineTips(onlineTipsInfo);
                            }
                        }
                    } catch (Exception e) {
                        CommonLogger.e(TipsSceneService.TAG, e.getLocalizedMessage());
                    }
                } else if (action.startsWith("dismiss_tips_")) {
                    try {
                        // Deletes the tip for the suffix id with the same flags used when the
                        // server withdraws a tip.
                        TipsCreateFactoryUtil.deleteTipsId(Integer.parseInt(action.replaceAll("dismiss_tips_", "")), true, false);
                    } catch (Exception e2) {
                        CommonLogger.e(TipsSceneService.TAG, e2.getLocalizedMessage());
                    }
                }
            }
        }
    }

    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        /**
         * Code 1 cancels the tip notification whose id is in arg1, code 2 rechecks which tip
         * should show, and other codes are ignored.
         */
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    NotificationHelper.cancel("TIPS", message.arg1);
                    break;
                case 2:
                    TipsCreateFactoryUtil.checkHasTipsShow(true);
                    break;
                default:
                    break;
            }
        }
    }
}
