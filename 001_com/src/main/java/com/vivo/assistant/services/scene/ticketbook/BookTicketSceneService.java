/*
 * Runs the ticket-booking helper scene as a lazily created singleton that keeps a token,
 * booking-window durations, a hotline and an app download URL. It fetches these on a throttled
 * background FetchTask and receives order tasks from push messages, a three-hour alarm and network
 * polls. Tasks flow from JSON through transformTaskBean and sendTaskNoti into OrderTaskDao.
 * prepareTaskCardData then splits them into active and history lists, and generateTaskCard builds
 * or refreshes one scene card. Cached values sit in static fields backed by the book_ticket
 * SharedPreferences file, and memory is read before disk. Button and dock clicks go to
 * BookTicketPresenter, whose button state picks between launching the app, a quick app or an
 * install flow.
 */
package com.vivo.assistant.services.scene.ticketbook;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.common.time.StartupTracker;
import com.vivo.common.time.TimeChangeListener;
import app.util4.DeviceInfo2;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.controller.BookTicket.BookTicketListener;
import com.vivo.assistant.controller.BookTicket.BookTicketPresenter;
import com.vivo.assistant.controller.BookTicket.TicketDataSource;
import com.vivo.assistant.controller.BookTicket.TicketLaunchProvider;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.sticker.MagnetStickerThreeType;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.controller.notification.model.TaskCardModel;
import com.vivo.assistant.controller.notification.model.TaskClickListener;
import com.vivo.assistant.controller.notification.model.TaskItemModel;
import com.vivo.assistant.db.dao.OrderTaskDao;
import com.vivo.assistant.model.ButtonCarrier;
import com.vivo.assistant.model.PostCarrier;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.ticketbook.bean.TaskBean;
import com.vivo.assistant.services.scene.ticketbook.bean.TaskData;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.AllTicketActivity;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.BookTicketHbInfo;
import com.vivo.assistant.util.AlertDialogClickListener;
import com.vivo.assistant.util.AlertDialogUtils;
import com.vivo.assistant.util.AppSettings;
import app.transit.AppUtils;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.SleepEventListener;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.installer.PackageInstallManager;
import com.vivo.operationmodule.framework.base.util.OperationChecker;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the ConfigFetchListener that FetchTask reports completion to, and as the
 * BookTicketListener the presenter calls back for launches, download progress and card refreshes.
 */
public class BookTicketSceneService extends SceneService implements ConfigFetchListener, BookTicketListener {
    public static final int BOOK_TICKET_CARD_ID = 1;
    private static final String BOOK_TICKET_CARD_KEY = "TICKET_BOOK_1";
    public static final String BOOK_TICKET_CARD_STAGE = "BOOK_TICKET_CARD_STAGE";
    public static final String BOOK_TICKET_FIRST_TIME_FETCH_CONFIG_COMPLETE = "BOOK_TICKET_FIRST_TIME_FETCH_CONFIG_COMPLETE";
    public static final String BOOK_TICKET_IS_FIRST_INSTALLED = "BOOK_TICKET_IS_FIRST_INSTALLED";
    public static final String BOOK_TICKET_IS_WELCOME_NOTIFICATION_SEND = "BOOK_TICKET_IS_WELCOME_NOTIFICATION_SEND";
    public static final String BOOK_TICKET_RECEIVED_PACKAGE_AMOUNT = "BOOK_TICKET_RECEIVED_PACKAGE_AMOUNT";
    public static final String BOOK_TICKET_SP_FILE_NAME = "book_ticket";
    private static final String FLAG_FUNCTION_ENABLED = "1";
    private static final String HOT_LINE = "95117";
    public static final int INSTALLED_AMOUNT = 88;
    private static final int MAX_MIRAFEN_TASKS_SHOW_COUNT = 2;
    private static final int MAX_MAIN_TASKS_SHOW_COUNT = 3;
    /**
     * Upper bound on token/config syncs counted across restarts inside one twelve-hour window;
     * FetchTask compares the persisted counter against it.
     */
    private static final int MAX_TOKEN_SYNC_COUNT = 3;
    public static final long MINIMUM_VERSION_QUAD = 177L;
    /**
     * Default ticket-buying window in days, used when neither memory nor preferences hold a server
     * value.
     */
    private static final String ONE_MONTH = "29";
    public static final String PACKAGE_NAME_QUNAR = "com.Qunar";
    private static final String PARM_APK_DOWNLOAD_URL = "apk";
    public static final String PARM_BOOK_TICKET = "book_ticket";
    public static final String PARM_BUY_DURATION = "buy_duration";
    public static final String PARM_HOT_LINE = "hot_line";
    private static final String PARM_LAST_SYNC_TIME = "last_sync_time";
    private static final String PARM_RST_CODE = "retcode";
    private static final String PARM_RST_DATA = "data";
    public static final String PARM_SCHEDULE_DURATION = "sec_duration";
    public static final String PARM_SPEED_COUNT = "speedUpPkgCount";
    private static final String PARM_TOKEN = "token";
    private static final String PARM_TOKEN_SYNC_COUNT = "token_sync_count";
    public static final String QUICK_APP_NAME_QUNAR = "com.qunar.quick";
    private static final String QUNAR_APP_DP_PREFIX = "qunaraphone://railway/main?innerCat=vivo19_0_0_0_0_0_0_0_0_0&ad_channel=vivojovihcp&ad_type=04&ad_other=&token_from_joviscence=";
    private static final int REQUEST_CODE_READ_ORDER_TASK = 100;
    private static final String TAG = "BookTicketSceneService";
    /**
     * Interval between the periodic order-task reads scheduled by setAlarmToReadTask.
     */
    private static final long THREE_HOURS = 10800000L;
    /**
     * Minimum spacing between unthrottled network syncs; also doubled to form one day in
     * getWebTimePlusDuration.
     */
    private static final long TWELVE_HOURS = 43200000L;
    /**
     * Default reservation window in days, the fallback for the schedule duration.
     */
    private static final String TWO_MONTH = "59";
    public static final int UPDATE_AND_NORMAl_AMOUNT = 10;
    Context mContext;
    /**
     * The book_ticket preference file holds the token, last sync time, sync counter, config
     * durations, hotline, download URL, card stage and the first-fetch flag.
     */
    SharedPreferences mSharedPref;
    /**
     * The default preference file holds the user-facing switches written here: bookticket_select
     * and book_ticket.
     */
    SharedPreferences mDefaultSharedPref;
    private static BookTicketSceneService mInstance;
    /**
     * In-memory copy of the download URL; an empty value makes getApkDownloadUrl fall back to
     * preferences.
     */
    private static volatile String mApkDownloadUrl = "";
    /**
     * Tasks still pending after prepareTaskCardData filters out departed or stale failed ones;
     * replaced on every rebuild.
     */
    private List<OrderTaskInfo> mValidTaskInfos = new ArrayList<>();
    /**
     * Tasks moved out of the active list because the train has departed or a failure or
     * cancellation is older than six hours.
     */
    private List<OrderTaskInfo> mHistoryTaskInfos = new ArrayList<>();
    /**
     * The newest active tasks, at most three, that the card currently lists; updateTaskCard
     * rebuilds the card from this list.
     */
    private List<OrderTaskInfo> mShowedTaskInfos = new ArrayList<>();
    /**
     * Server-supplied durations and hotline are static and volatile, so the worker that writes
     * them and the threads that build the card see the latest value.
     */
    private static volatile String mBuyDuration;
    private static volatile String mScheduleDuration;
    private static volatile String mToken;
    private static volatile String mHotLine;
    private static volatile int mPkgCount;
    /**
     * Offset added to System.currentTimeMillis to approximate server time; it stays zero until the
     * time listener sets it.
     */
    private static long mTimeOffSet;
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last refresh triggered by moveIn, used to
     * throttle those refreshes.
     */
    private long mLastRefreshTime = 0L;
    /**
     * Syncs started by this process; once it is above zero, FetchTask treats the count as
     * exceeded.
     */
    private int mRefreshCount = 0;
    /**
     * Mirror of the persisted token_sync_count value, which survives restarts and is reset to zero
     * when a sync falls outside the twelve-hour window.
     */
    private int mRebootRefreshCount = 0;
    private AlarmManager mAlarmManager;
    /**
     * Kept so the previous order-task alarm can be cancelled before a new one is scheduled.
     */
    private PendingIntent mPendingIntent;
    private PendingIntent mWelcomeIntent;
    /**
     * Set by sendTaskNoti when a new task arrives or a notified status changes; generateTaskCard
     * then moves the card's trigger time to now and clears the flag.
     */
    private boolean mNeedUpdateTriggerTime = false;
    /**
     * True right after the feature switch is turned on, so the next card is built without a
     * notification; generateTaskCard resets it.
     */
    private boolean mIsSwitchTurnOn = false;
    BookTicketPresenter mBookTicketHolderPresenter;
    /**
     * Runs on a private HandlerThread, so the delayed card and dock updates posted here stay off
     * the main thread.
     */
    private Handler mHandler;
    /**
     * Posted by handleAppChangedTaskDelay; one shared instance lets removeCallbacks cancel a
     * pending run before a new one is queued.
     */
    private Runnable mHandleUpdateCardTask = new Runnable() {
        @Override
        public void run() {
            BookTicketSceneService.this.updateDockerText();
        }
    };
    /**
     * Handles taps on the card's dock buttons; column 27 is the buy or install action and column
     * 28 opens the full task list, matching the ActionTags built in generateTaskCard.
     */
    private DockClickListener mDockActionListener = new DockClickListener() {
        @Override
        public void onDockClicked(Context context, NotificationCard notification, int i, String str, int i2, String str2) {
            boolean isFromHb = true;
            CommonLogger.d("BookTicketSceneService", "columnIndex: " + i + " actionName: " + str);
            // A source type of 1 marks the tap as coming from the Hb surface, and every other
            // value counts as not from it.
            if (i2 != 1) {
                isFromHb = false;
            }
            switch (i) {
                case 27:
                    // Button states 1 and 2 open the app or quick app directly; any other state
                    // falls through to the lock check and then the install flow.
                    int currentTicketBtnState = BookTicketPresenter.getTicketButtonState();
                    if (currentTicketBtnState == 2 || currentTicketBtnState == 1) {
                        BookTicketSceneService.this.jumpToBuyTicket(new TicketDataSource(i2, "TICKET_BOOK", "ticket_helper"), new ButtonCarrier("抢票/预约"));
                        return;
                    }
                    // While MirafenHelper reports locked, the tap is only recorded in statistics
                    // and no action follows.
                    if (MirafenHelper.getInstance().isLocked()) {
                        StatisticsUtils.reportButtonClick("TICKET_BOOK", "ticket_helper", "抢票/预约", null, null);
                        return;
                    } else {
                        // Passing true for isFromSpecialBtn skips the install confirmation dialog
                        // in onInstallButtonClick.
                        BookTicketSceneService.this.onInstallButtonClick(new TicketDataSource(i2, "TICKET_BOOK", "ticket_helper"), str, true);
                        return;
                    }
                case 28:
                    BookTicketSceneService.this.jumpToAllTicketActivity(isFromHb);
                    return;
                default:
                    CommonLogger.e("BookTicketSceneService", "Wrong ColumnIndex");
                    return;
            }
        }
    };
    /**
     * Recomputes the server-time offset whenever the system clock changes, so getCurrentWebtime
     * and task expiry checks follow the new clock.
     */
    TimeChangeListener mTimeListener = new TimeChangeListener() {
        @Override
        public void onTimeChange() {
            // The offset is refreshed only while DeviceInfo2 reports the time as not synced;
            // otherwise the previous offset stays in place.
            if (!DeviceInfo2.isTimeSynced()) {
                BookTicketSceneService.mTimeOffSet = StartupTracker.getTimeOffset();
            }
            CommonLogger.d("BookTicketSceneService", "onTimeChange,timeOffset= " + BookTicketSceneService.mTimeOffSet);
        }
    };
    /**
     * The card currently shown, or null before the first build and after the user removes it by
     * hand; the progress and install callbacks return early while it is null.
     */
    NotificationCard mAINotification;

    /**
     * Performs all setup once, in the order below: preferences, presenter, event bus, a background
     * thread, the time listener, a task reload, a full sync, the read alarm and a package
     * listener.
     */
    private BookTicketSceneService(Context context, Handler handler) {
        CommonLogger.d("BookTicketSceneService", "BookTicketSceneService");
        this.mContext = context;
        mSharedPref = VivoAssistantApplication.sContext.getSharedPreferences(BOOK_TICKET_SP_FILE_NAME, 0);
        mDefaultSharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // For the blocked IMEI values the helper switch is forced off at startup; process and
        // sendTaskNoti also check the IMEI.
        if (isIllegalImei()) {
            mDefaultSharedPref.edit().putBoolean("bookticket_select", false).commit();
        }
        mBookTicketHolderPresenter = new BookTicketPresenter(this, mContext);
        // Seeds the presenter with whatever download URL is already cached; onComplete replaces it
        // after a sync.
        mBookTicketHolderPresenter.setDownloadUrl(getApkDownloadUrl());
        RxBus.getInstance().register(this);
        PackageInstallManager.getInstance().init(mContext);
        // mHandler gets its own looper thread, which the 800 ms and 8 s delayed card updates run
        // on.
        HandlerThread handlerThread = new HandlerThread("BookTicketSceneService");
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper());
        StartupTracker.registerTimeListener(this.mTimeListener);
        CommonLogger.d("BookTicketSceneService", "FunctionSelectUtils.mBookTicketSelect:" + AppSettings.mBookTicketSelect);
        // Rebuilds the card from stored tasks only when a token exists, the switch is on and the
        // stage shows that a task card was shown before; a fresh install waits for onComplete
        // instead.
        if (!TextUtils.isEmpty(getToken()) && AppSettings.mBookTicketSelect && mSharedPref.getInt(BOOK_TICKET_CARD_STAGE, 0) == 1) {
            TaskScheduler.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ArrayList<OrderTaskInfo> list = OrderTaskDao.getInstance(mContext).getAllOrderTasks();
                    prepareTaskCardData(list);
                }
            }, 1);
        }
        // Starts a throttled full sync of token, config and, if needed, the download URL as soon
        // as the service is created.
        FetchTask fetchTask = new FetchTask(this, 2, true);
        TaskScheduler.getInstance().execute(fetchTask, 1);
        // Schedules the first periodic read; each time the alarm fires, handleIntent schedules the
        // next one.
        setAlarmToReadTask(THREE_HOURS);
        registerPackageChangedReceived();
    }

    /**
     * Creates the singleton on first use with double-checked locking; the context passed on that
     * first call is the one kept.
     */
    public static BookTicketSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (BookTicketSceneService.class) {
                if (mInstance == null) {
                    mInstance = new BookTicketSceneService(context, null);
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs one network sync of a given type: TASK_FETCHING_TOKEN, TASK_FETCHING_CONFIG or
     * TASK_FETCHING_ALL. It is throttled by a persisted timestamp and counter and reports back
     * through onComplete only when a token is available afterwards.
     */
    public class FetchTask implements Runnable {
        private ConfigFetchListener mListener;
        private int mType;
        private boolean mNeedTimeCheck;
        /**
         * Read lazily from preferences because each FetchTask is a new instance and starts at
         * zero.
         */
        private long mLastReflashTime;
        public static final int TASK_FETCHING_TOKEN = 0;
        public static final int TASK_FETCHING_CONFIG = 1;
        public static final int TASK_FETCHING_ALL = 2;

        public FetchTask(ConfigFetchListener configFetchListener, int i, boolean z) {
            mListener = configFetchListener;
            mType = i;
            mNeedTimeCheck = z;
        }

        /**
         * Returns true when the last recorded sync is less than twelve hours old; otherwise it
         * stamps now as the new sync time and returns false. For example, a sync five hours ago
         * counts as too fast, while one thirteen hours ago gets the timestamp updated.
         */
        private boolean isRequestFast() {
            try {
                // A value of zero, which is also what resetSyncTime stores, makes the method
                // reread preferences; an unparsable stored value leaves the time at zero and
                // disables throttling.
                if (mLastReflashTime <= 0) {
                    String tokenSync = readSP(BookTicketSceneService.PARM_LAST_SYNC_TIME);
                    if (!TextUtils.isEmpty(tokenSync)) {
                        mLastReflashTime = Long.parseLong(tokenSync);
                    }
                }
            } catch (Exception e) {
                mLastReflashTime = 0;
            }
            CommonLogger.d("BookTicketSceneService", "FetchTask mLastReflashTime=" + mLastReflashTime);
            long nowTime = System.currentTimeMillis();
            // The nowTime > mLastReflashTime check means a stored time in the future, such as
            // after the clock was set back, never throttles, and the time is overwritten with now.
            if (nowTime > mLastReflashTime && nowTime - mLastReflashTime < TWELVE_HOURS) {
                CommonLogger.w("BookTicketSceneService", "FetchTask flash too fast! return");
                return true;
            }
            mLastReflashTime = nowTime;
            writeSP(BookTicketSceneService.PARM_LAST_SYNC_TIME, mLastReflashTime + "");
            return false;
        }

        /**
         * Returns true when this process already ran a sync or the persisted counter has reached
         * MAX_TOKEN_SYNC_COUNT; otherwise it counts this attempt in memory and in preferences. For
         * example, a stored count of 2 becomes 3 and passes, and the next run in a new process
         * sees 3 and is refused.
         */
        private boolean isRequestCountExceed() {
            try {
                // only one request per process lifetime
                if (mRefreshCount > 0) {
                    CommonLogger.d("BookTicketSceneService", "FetchTask count exceed, mRefreshCount=" + mRefreshCount);
                    return true;
                }
                // An unparsable stored counter lands in the catch, which zeroes both counters, so
                // the request is allowed.
                String tokenSyncCountSP = readSP(BookTicketSceneService.PARM_TOKEN_SYNC_COUNT);
                if (!TextUtils.isEmpty(tokenSyncCountSP)) {
                    mRebootRefreshCount = Integer.parseInt(tokenSyncCountSP);
                }
            } catch (Exception e) {
                mRefreshCount = 0;
                mRebootRefreshCount = 0;
            }
            CommonLogger.d("BookTicketSceneService", "FetchTask mRebootRefreshCount=" + mRebootRefreshCount);
            if (mRebootRefreshCount >= MAX_TOKEN_SYNC_COUNT) {
                CommonLogger.w("BookTicketSceneService", "FetchTask reboot count exceed, mRebootRefreshCount=" + mRebootRefreshCount);
                return true;
            }
            // The counter is incremented before any network call, so failed requests also use up
            // an attempt.
            mRefreshCount++;
            mRebootRefreshCount++;
            writeSP(BookTicketSceneService.PARM_TOKEN_SYNC_COUNT, mRebootRefreshCount + "");
            return false;
        }

        /**
         * Gives up when offline. Otherwise it evaluates both throttles; the outer counter is reset
         * when the time window has expired, and the sync is skipped only when the time check is
         * requested, the request is too fast and the count is exceeded.
         */
        @Override
        public void run() {
            boolean isConnectted = NetworkUtil.isConnected();
            CommonLogger.d("BookTicketSceneService", "FetchTask fetching type:" + mType + " mNeedTimeCheck=" + mNeedTimeCheck + " isConnectted=" + isConnectted);
            if (!isConnectted) {
                return;
            }
            boolean isReqFast = isRequestFast();
            // Outside the twelve-hour window the persisted counter restarts at zero before
            // isRequestCountExceed reads it, so each new window allows fresh attempts.
            if (!isReqFast) {
                writeSP(BookTicketSceneService.PARM_TOKEN_SYNC_COUNT, "0");
            }
            // This is called even when its result does not matter, so every run that gets this far
            // raises the counters.
            boolean isTokenReqExceedCount = isRequestCountExceed();
            // With mNeedTimeCheck false the sync always proceeds; with it true, a request inside
            // the window still proceeds until the count limit is reached.
            if (mNeedTimeCheck && isReqFast && isTokenReqExceedCount) {
                CommonLogger.d("BookTicketSceneService", "FetchTask isRequestFast and isRequestCountExceed, return");
                return;
            }
            switch (mType) {
                case TASK_FETCHING_TOKEN:
                    requestTokenAndSave();
                    break;
                case TASK_FETCHING_CONFIG:
                    requestConfigAndSave();
                    break;
                case TASK_FETCHING_ALL:
                    requestTokenAndSave();
                    requestConfigAndSave();
                    // The download URL is fetched only when the installed app is missing or older
                    // than MINIMUM_VERSION_QUAD, because an up-to-date install does not need it.
                    if (!AppUtils.isAppVersionAtLeast(BookTicketSceneService.PACKAGE_NAME_QUNAR, BookTicketSceneService.MINIMUM_VERSION_QUAD)) {
                        requestDownloadUrlAndSave(BookTicketSceneService.PACKAGE_NAME_QUNAR);
                        break;
                    }
                    break;
            }
            // onComplete fires only once a token exists in memory or preferences, whether this run
            // fetched it or an earlier one did.
            if (!TextUtils.isEmpty(getToken())) {
                mListener.onComplete(mType);
            }
        }
    }

    /**
     * Accepts either a broadcast Intent or a SceneInfoEntity push and dispatches it, and returns
     * false in every case; the IMEI check, the scene-enabled check and the null check each stop
     * processing first.
     */
    @Override
    public boolean process(Object o) {
        if (isIllegalImei()) {
            return false;
        } else if (!AdHelper.isSceneEnabled(mContext)) {
            return false;
        } else if (o == null) {
            return false;
        } else {
            if (o instanceof Intent) {
                handleIntent(o);
            } else if (o instanceof SceneInfoEntity) {
                handlePushMsg(o);
            }
            return false;
        }
    }

    /**
     * Expects the push text to be a JSON array whose first element holds a data object shaped like
     * TaskBean. Any parse or cast error is caught and logged, so malformed pushes are dropped.
     */
    private void handlePushMsg(Object o) {
        try {
            String pushMsg = ((SceneInfoEntity) o).getPushMsg();
            CommonLogger.d("BookTicketSceneService", "PushMsg:" + pushMsg);
            if (!TextUtils.isEmpty(pushMsg)) {
                JSONArray extraPushInfo = new JSONArray(pushMsg);
                if (extraPushInfo != null && extraPushInfo.length() > 0) {
                    JSONObject jsonObject = (JSONObject) extraPushInfo.get(0);
                    if (jsonObject != null) {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData != null) {
                            TaskBean taskBean = JsonUtils.fromJson(jsonData.toString(), TaskBean.class);
                            if (taskBean != null) {
                                OrderTaskInfo orderTaskInfo = transformTaskBean(taskBean);
                                // Saves the task before comparing, so the card rebuild on the next
                                // line already reads the new state from OrderTaskDao.
                                sendTaskNoti(orderTaskInfo, true);
                                prepareTaskCardData(OrderTaskDao.getInstance(mContext).getAllOrderTasks());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.w("BookTicketSceneService", "process exception =" + e);
        }
    }

    /**
     * Compares an incoming task with the stored copy of the same order, optionally saves it, posts
     * a status notification and reports a statistics event when the status changed and the train
     * has not left yet, and marks the card for a trigger-time update.
     */
    private void sendTaskNoti(OrderTaskInfo orderTaskInfo, boolean needSaveData) {
        if (isIllegalImei() || !AppSettings.mBookTicketSelect) {
            return;
        }
        String orderId = orderTaskInfo.getOrderId();
        int newState = orderTaskInfo.getOrderStatus();
        // The stored copy is read before any save, so history holds the previous state; reading it
        // after the save would make every status look unchanged.
        OrderTaskInfo history = OrderTaskDao.getInstance(mContext).getOrderTask(orderId);
        if (needSaveData) {
            if (history == null) {
                OrderTaskDao.getInstance(mContext).insertOrderTask(orderTaskInfo);
            } else {
                OrderTaskDao.getInstance(mContext).updateOrderTask(orderTaskInfo);
            }
        }
        // A task enters this block only when it is new or its status differs, and its start time
        // is in the future; an unparsable start time gives -1 and never passes.
        if ((history == null || history.getOrderStatus() != newState) && convertStartTimeStrToMillis(orderTaskInfo.getStartTime()) > getCurrentWebtime()) {
            // Status 3 gives the success notification, 1 or 4 the failure one, and 11 the
            // cancellation one, but only for orders seen before; other statuses skip the
            // notification but still reach the statistics report below.
            if (newState == 3) {
                sendNotification(mContext.getString(R.string.ticket_book_noti_title_buy_success, getTrainNoAndSeatType(orderTaskInfo), "" + orderTaskInfo.getTicketNumber()), mContext.getString(R.string.ticket_book_noti_check_info), "tkh_succ");
            } else if (newState == 1 || newState == 4) {
                sendNotification(mContext.getString(R.string.ticket_book_noti_title_buy_fail, getTrainCity(orderTaskInfo)), mContext.getString(R.string.ticket_book_noti_other_train), "tkh_fail");
            } else if (newState == 11 && history != null) {
                sendNotification(mContext.getString(R.string.ticket_book_noti_order_cancel, getTrainCity(orderTaskInfo)), mContext.getString(R.string.ticket_book_noti_check_detail), "tkh_cancel");
            }
            // The event records the order id, the mapped status name, the number of trains taken
            // from the trip-number extension, and whether the order came from this assistant or a
            // third party.
            Map<String, String> singlePramMap = new HashMap();
            singlePramMap.put("id", orderTaskInfo.getOrderId());
            singlePramMap.put("status", getReportStatus(orderTaskInfo.getOrderStatus()));
            singlePramMap.put("no", getTrainNoCount(orderTaskInfo) + "");
            singlePramMap.put("order_ty", orderTaskInfo.getIsJovi() == 1 ? "jovi" : "third_p");
            StatisticsUtils.reportEvent(new SingleEvent("00132|053", System.currentTimeMillis() + "", null, singlePramMap));
        }
        // A brand-new order always bumps the card's trigger time; a known order bumps it only for
        // a status change to 1, 3, 4 or 11 with a future start time.
        if (history == null || (history.getOrderStatus() != newState && convertStartTimeStrToMillis(orderTaskInfo.getStartTime()) > getCurrentWebtime() && (newState == 3 || newState == 1 || newState == 4 || newState == 11))) {
            this.mNeedUpdateTriggerTime = true;
        }
    }

    /**
     * Dispatches by action: token request, connectivity change, periodic read alarm, date change
     * and time set; unknown actions and a null action are ignored.
     */
    private void handleIntent(Object o) {
        Intent intent = (Intent) o;
        String action = intent.getAction();
        CommonLogger.d("BookTicketSceneService", "process action: " + action);
        if (action != null) {
            if (action.equals("joviscence.intent.action.GET_TOKEN_FROM_JOVI_SCENCE")) {
                CommonLogger.d("BookTicketSceneService", "ACTION_GET_TOKEN_FROM_JOVI_SCENCE");
                // Only a token request that names a target package gets an answer; requests
                // without a package are ignored.
                if (intent.getPackage() != null) {
                    CommonLogger.d("BookTicketSceneService", intent.getPackage());
                    sendTokenBroadcast();
                    return;
                }
                return;
            }
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                CommonLogger.d("BookTicketSceneService", "NETWORK_STATE_CHANGED_ACTION");
                mBookTicketHolderPresenter.onNetworkChanged(intent);
                fetchALLData();
            } else if (action.equals("com.vivo.read.order.task")) {
                CommonLogger.d("BookTicketSceneService", "READ_ORDER_TASK");
                // Re-arms the alarm before doing any work, so the three-hour cycle continues even
                // if the refresh fails or is skipped.
                setAlarmToReadTask(THREE_HOURS);
                // The network refresh runs only while there are active tasks; with none, the alarm
                // just keeps itself scheduled.
                if (!mValidTaskInfos.isEmpty()) {
                    flushTaskData();
                }
            } else if (action.equals("android.intent.action.DATE_CHANGED")) {
                onDateChange();
            } else if (action.equals("android.intent.action.TIME_SET")) {
                updateDockerText();
            }
        }
    }

    /**
     * Pulls tasks from the server and rebuilds the card; it does nothing when offline or when the
     * server result is empty or invalid, leaving the current card in place.
     */
    public void flushTaskData() {
        if (!ConnectionChecker.isNetworkAvailable(mContext)) {
            return;
        }
        ArrayList<OrderTaskInfo> list = getTaskDataByNet();
        // getTaskDataByNet returns null on failure and an empty list on success with no tasks;
        // only the null case keeps the old card.
        if (list == null) {
            return;
        }
        prepareTaskCardData(list);
    }

    /**
     * Queues a full sync with time checking on, so connectivity changes obey the same throttling
     * as startup.
     */
    private void fetchALLData() {
        FetchTask fetchTask = new FetchTask(this, 2, true);
        TaskScheduler.getInstance().execute(fetchTask, 1);
    }

    @Override
    public void register() {
    }

    /**
     * Stops clock-change tracking; the alarm, the package listener and the bus registration set up
     * in the constructor are left as they are.
     */
    @Override
    public void unregister() {
        CommonLogger.d("BookTicketSceneService", "unregister");
        if (this.mTimeListener != null) {
            StartupTracker.unregisterTimeListener(this.mTimeListener);
        }
    }

    /**
     * Fetches the config and stores buy_duration, sec_duration and hot_line. An empty body or a
     * non-zero retcode clears the sync time so the next FetchTask is not throttled, while a
     * missing data object or an exception is only logged.
     */
    private synchronized void requestConfigAndSave() {
        try {
            String configResultStr = NetRequestHelper.getInstance(mContext, 12).requestConfig();
            if (!TextUtils.isEmpty(configResultStr)) {
                JSONObject rootObj = new JSONObject(configResultStr);
                int codeValue = rootObj.getInt("retcode");
                if (codeValue != 0) {
                    CommonLogger.w("BookTicketSceneService", "requestConfigAndSave retcode=" + codeValue);
                    resetSyncTime();
                } else {
                    JSONObject dataObj = rootObj.optJSONObject("data");
                    if (dataObj == null) {
                        CommonLogger.w("BookTicketSceneService", "requestConfigAndSave dataObj=" + dataObj);
                    } else {
                        String buyDurStr = dataObj.optString("buy_duration");
                        String schduDurStr = dataObj.optString("sec_duration");
                        String hotlineStr = dataObj.optString("hot_line");
                        CommonLogger.d("BookTicketSceneService", "requestConfigAndSave buyDuration=" + buyDurStr + " sceDuration=" + schduDurStr + " hotLine=" + hotlineStr);
                        writeConfigSP(buyDurStr, schduDurStr, hotlineStr);
                    }
                }
            } else {
                CommonLogger.w("BookTicketSceneService", "configResultStr is empty!");
                resetSyncTime();
            }
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "requestConfigAndSave exception:" + e);
        }
    }

    /**
     * Requests a token only when none is cached in memory or preferences, so once a token is
     * stored this method makes no further network call. Failures clear the sync time so a retry is
     * not blocked for twelve hours.
     */
    private synchronized void requestTokenAndSave() {
        CommonLogger.d("BookTicketSceneService", "requestTokenAndSave");
        try {
            // The preference check covers a new process in which the static mToken is still empty.
            if (!TextUtils.isEmpty(mToken) || !TextUtils.isEmpty(readSP(PARM_TOKEN))) {
                CommonLogger.d("BookTicketSceneService", "requestTokenAndSave and token has init.");
                return;
            }
            String tokenResultStr = NetRequestHelper.getInstance(mContext, 12).requestToken();
            CommonLogger.verbose("BookTicketSceneService", "tokenResultStr isEmpty=" + TextUtils.isEmpty(tokenResultStr));
            if (!TextUtils.isEmpty(tokenResultStr)) {
                JSONObject jsonObject = new JSONObject(tokenResultStr);
                int codeValue = jsonObject.getInt("retcode");
                if (codeValue == 0) {
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    if (dataJson == null) {
                        CommonLogger.w("BookTicketSceneService", "requestTokenAndSave dataObj=" + dataJson);
                        return;
                    }
                    String tokenStr = dataJson.optString("token");
                    if (!TextUtils.isEmpty(tokenStr)) {
                        mToken = tokenStr;
                        writeSP(PARM_TOKEN, tokenStr);
                        return;
                    }
                    CommonLogger.w("BookTicketSceneService", "tokenStr is empty!");
                    return;
                }
                CommonLogger.w("BookTicketSceneService", "requestTokenAndSave retcode=" + codeValue);
                // A non-zero retcode, an empty body and exceptions all clear the sync time; a
                // missing data object or an empty token string returns without clearing it.
                resetSyncTime();
            } else {
                CommonLogger.w("BookTicketSceneService", "tokenResultStr is empty!");
                resetSyncTime();
            }
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "requestTokenAndSave exception:" + e);
            resetSyncTime();
        }
    }

    /**
     * Fetches the install URL for a package and caches it in memory and preferences. Failures are
     * only logged and do not reset the sync time, unlike the token and config requests.
     */
    private synchronized void requestDownloadUrlAndSave(String packageName) {
        try {
            String apkDownloadUrlStr = NetRequestHelper.getInstance(mContext, 12).requestDownloadUrl(packageName);
            if (!TextUtils.isEmpty(apkDownloadUrlStr)) {
                JSONObject jsonObject = new JSONObject(apkDownloadUrlStr);
                int codeValue = jsonObject.getInt("retcode");
                if (codeValue != 0) {
                    CommonLogger.w("BookTicketSceneService", "requestDownloadUrlAndSave retcode=" + codeValue);
                    return;
                }
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson == null) {
                    CommonLogger.w("BookTicketSceneService", "requestDownloadUrlAndSave dataObj=" + dataJson);
                    return;
                }
                String downloadUrl = dataJson.optString("apk");
                if (!TextUtils.isEmpty(downloadUrl)) {
                    mApkDownloadUrl = downloadUrl;
                    writeSP(PARM_APK_DOWNLOAD_URL, downloadUrl);
                } else {
                    CommonLogger.w("BookTicketSceneService", "apkDownloadUrlStr is empty!");
                }
            } else {
                CommonLogger.w("BookTicketSceneService", "apkDownloadUrlStr is empty!");
            }
        } catch (Exception e) {
            CommonLogger.d("BookTicketSceneService", "requestDownloadUrlAndSave exception" + e);
        }
    }

    /**
     * Each argument is written only when non-empty, so a partial server response keeps the earlier
     * stored values for the missing fields, and all changes go out in one apply.
     */
    private synchronized void writeConfigSP(String tempBuyDur, String tempSchduDur, String tempHotline) {
        if (mSharedPref != null) {
            SharedPreferences.Editor editor = mSharedPref.edit();
            if (!TextUtils.isEmpty(tempBuyDur)) {
                mBuyDuration = tempBuyDur;
                editor.putString(PARM_BUY_DURATION, mBuyDuration);
            }
            if (!TextUtils.isEmpty(tempSchduDur)) {
                mScheduleDuration = tempSchduDur;
                editor.putString(PARM_SCHEDULE_DURATION, mScheduleDuration);
            }
            if (!TextUtils.isEmpty(tempHotline)) {
                mHotLine = tempHotline;
                editor.putString("hot_line", mHotLine);
            }
            editor.apply();
        }
    }

    private void writeSP(String key, String value) {
        if (mSharedPref != null) {
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns an empty string both for a missing key and when no preference file is available;
     * callers treat empty as not set.
     */
    private String readSP(String key) {
        if (mSharedPref != null) {
            return mSharedPref.getString(key, "");
        }
        return "";
    }

    @Override
    public void onTrimMemory(int i) {
    }

    /**
     * Writing "0" makes the next FetchTask read a last sync time of zero, and isRequestFast then
     * reports not fast.
     */
    private synchronized void resetSyncTime() {
        CommonLogger.d("BookTicketSceneService", "invoking resetSyncTime");
        writeSP(PARM_LAST_SYNC_TIME, "0");
    }

    /**
     * Checks memory first and then preferences; the value read from preferences is not copied back
     * into mToken.
     */
    private String getToken() {
        String token = mToken;
        if (TextUtils.isEmpty(token)) {
            token = readSP(PARM_TOKEN);
        }
        CommonLogger.d("BookTicketSceneService", "token isEmpty=" + TextUtils.isEmpty(token));
        return token;
    }

    /**
     * Unlike getToken, this copies the preference value back into the static cache, even when that
     * value is empty.
     */
    public String getApkDownloadUrl() {
        String downloadUrl = mApkDownloadUrl;
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = readSP(PARM_APK_DOWNLOAD_URL);
            mApkDownloadUrl = downloadUrl;
        }
        CommonLogger.d("BookTicketSceneService", "ApkDownloadUrl=" + downloadUrl);
        return downloadUrl;
    }

    /**
     * Resolves the buy window in days from memory, then preferences, then ONE_MONTH, and formats
     * the date that many days after server time. For example, "29" gives the date 29 days from
     * now.
     */
    private String getConfigBuyDate() {
        String buyDuration = mBuyDuration;
        if (TextUtils.isEmpty(buyDuration)) {
            buyDuration = readSP(PARM_BUY_DURATION);
        }
        if (TextUtils.isEmpty(buyDuration)) {
            buyDuration = ONE_MONTH;
        }
        String result = CollectionUtils.formatDate(getWebTimePlusDuration(buyDuration), mContext.getString(R.string.date_format));
        CommonLogger.d("BookTicketSceneService", "buyDuration=" + buyDuration + " date=" + result);
        return result;
    }

    /**
     * Same resolution as getConfigBuyDate for the reservation window, with TWO_MONTH (59 days) as
     * the last fallback.
     */
    private String getConfigScheduleDate() {
        String scheduleDuration = mScheduleDuration;
        if (TextUtils.isEmpty(scheduleDuration)) {
            scheduleDuration = readSP(PARM_SCHEDULE_DURATION);
        }
        if (TextUtils.isEmpty(scheduleDuration)) {
            scheduleDuration = TWO_MONTH;
        }
        String result = CollectionUtils.formatDate(getWebTimePlusDuration(scheduleDuration), mContext.getString(R.string.date_format));
        CommonLogger.d("BookTicketSceneService", "scheduleDuration=" + scheduleDuration + " date=" + result);
        return result;
    }

    /**
     * Adds the given number of days to server time, with one day taken as twice TWELVE_HOURS. An
     * empty value, the literal "null" or a non-numeric value leaves the result at the current
     * server time.
     */
    private long getWebTimePlusDuration(String duration) {
        long plusMillis = System.currentTimeMillis() + mTimeOffSet;
        try {
            if (!TextUtils.isEmpty(duration) && !"null".equalsIgnoreCase(duration)) {
                // duration is given in days
                int plusTime = Integer.parseInt(duration);
                plusMillis = plusMillis + (plusTime * 2 * TWELVE_HOURS);
            }
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "getWebTimePlusDuration exception=" + e);
        }
        return plusMillis;
    }

    /**
     * Falls back to the built-in HOT_LINE when neither memory nor preferences hold a hotline.
     */
    private String getHotLine() {
        String hotline = mHotLine;
        if (TextUtils.isEmpty(hotline)) {
            hotline = readSP("hot_line");
            mHotLine = hotline;
        }
        if (TextUtils.isEmpty(hotline)) {
            return HOT_LINE;
        }
        return hotline;
    }

    @Override
    public void dispatchToScene(int i, String str) {
    }

    /**
     * Forwards the tickets string from a successful response as a broadcast, restricted to this
     * app's package and the OtherSceneInfo permission; an empty tickets string sends nothing.
     */
    @Deprecated
    public void parserTicketData(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int codeValue = jsonObject.getInt("retcode");
                if (codeValue == 0) {
                    if (jsonObject.optJSONObject("data") != null) {
                        String extraJsonStr = jsonObject.optJSONObject("data").optString("tickets");
                        CommonLogger.d("BookTicketSceneService", "ticketsStr=" + extraJsonStr);
                        if (!TextUtils.isEmpty(extraJsonStr)) {
                            Intent intent = new Intent("com.vivo.assistant.OTHER_SCENE_INFO");
                            intent.setPackage(mContext.getPackageName());
                            intent.putExtra("scenceInfo", extraJsonStr);
                            intent.putExtra("sceneInfoType", "1");
                            intent.putExtra("scene_with_net_check", false);
                            CommonLogger.d("BookTicketSceneService", "sending info:" + extraJsonStr);
                            mContext.sendBroadcast(intent, "com.vivo.assistant.OtherSceneInfo_permission");
                        }
                    } else {
                        CommonLogger.d("BookTicketSceneService", "parserTicketData data is empty!");
                    }
                } else {
                    CommonLogger.d("BookTicketSceneService", "parserTicketData retcode=" + codeValue);
                }
            }
        } catch (Exception e) {
            CommonLogger.d("BookTicketSceneService", "parserTicketData " + e);
        }
    }

    /**
     * Only a full sync (type 2) refreshes the presenter's download URL. The first full sync after
     * install also builds the task card eight seconds later on mHandler, then clears the
     * first-time flag.
     */
    @Override
    public void onComplete(int type) {
        CommonLogger.d("BookTicketSceneService", "onComplete receive type:" + type);
        if (type == 2) {
            mApkDownloadUrl = getApkDownloadUrl();
            mBookTicketHolderPresenter.setDownloadUrl(mApkDownloadUrl);
            // The flag defaults to true, so a missing key counts as the first time.
            if (mSharedPref.getBoolean(BOOK_TICKET_FIRST_TIME_FETCH_CONFIG_COMPLETE, true)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareGenerateTaskCardFirstTime();
                        updateDockerText();
                        // The flag is cleared only after the card work has run, so if the process
                        // ends during the delay the first-time build is repeated on the next
                        // completed sync.
                        mSharedPref.edit().putBoolean(BOOK_TICKET_FIRST_TIME_FETCH_CONFIG_COMPLETE, false).apply();
                    }
                }, 8000);
            }
        }
    }

    private void generateGuideCard() {
        mBookTicketHolderPresenter.updateDockerText();
    }

    /**
     * Listens for add, remove and replace events of the package in PACKAGE_NAME_QUNAR and
     * refreshes the dock text through the debounced handler; events for other packages and events
     * without a package name are ignored.
     */
    public void registerPackageChangedReceived() {
        PackageUtils.registerPackageListener("BookTicket", new SleepEventListener() {
            @Override
            public void onPackageBroadcastReceived(String str, String packageName) {
                if (str != null) {
                    if (str.equals("android.intent.action.PACKAGE_ADDED")
                            || str.equals("android.intent.action.PACKAGE_REMOVED")
                            || str.equals("android.intent.action.PACKAGE_REPLACED")) {
                        if (packageName == null) {
                            return;
                        }
                        if (packageName.equals("com.Qunar")) {
                            CommonLogger.i("BookTicketSceneService", packageName + "---->success");
                            handleAppChangedTaskDelay();
                        }
                    }
                }
            }
        });
    }

    /**
     * The card stage stored in preferences selects the path; stages 0 and 1 both ask the presenter
     * to update the dock text, and any other stored value does nothing.
     */
    final void updateDockerText() {
        CommonLogger.d("BookTicketSceneService", "updateDockerText");
        switch (mSharedPref.getInt(BOOK_TICKET_CARD_STAGE, 0)) {
            case 0:
                CommonLogger.i("BookTicketSceneService", "STAGE_NEVER_USED");
                mBookTicketHolderPresenter.updateDockerText();
                return;
            case 1:
                CommonLogger.i("BookTicketSceneService", "STAGE_WITH_TASK");
                mBookTicketHolderPresenter.updateDockerText();
                return;
            default:
                return;
        }
    }

    /**
     * Turns off the book_ticket key in the default preferences with a synchronous commit.
     */
    private void disableFunction() {
        if (mDefaultSharedPref != null) {
            CommonLogger.w("BookTicketSceneService", "[Warning] Function disabled!");
            mDefaultSharedPref.edit().putBoolean("book_ticket", false).commit();
        }
    }

    /**
     * Answers a token request by broadcasting the cached token to the package in
     * PACKAGE_NAME_QUNAR; with no token, nothing is sent.
     */
    private void sendTokenBroadcast() {
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent("joviscence.intent.action.SET_TOKEN_FROM_JOVI_SCENCE");
            intent.putExtra("token_from_joviscence", token);
            intent.setPackage("com.Qunar");
            CommonLogger.d("BookTicketSceneService", "sendTokenBroadcast");
            VivoAssistantApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * Server-time estimate shared with the presenter; the offset is zero until the time listener
     * sets it.
     */
    @Override
    public long getCurrentWebtime() {
        return System.currentTimeMillis() + mTimeOffSet;
    }

    /**
     * Builds the booking-window text from the buy and reservation dates, both based on server
     * time.
     */
    public String getDateString() {
        String buyDate = getConfigBuyDate();
        String scheduleDate = getConfigScheduleDate();
        return mContext.getString(R.string.ticket_booking_date, buyDate, scheduleDate);
    }

    public String getHotLineString() {
        return getHotLine();
    }

    /**
     * Launches the ticket app or its quick-app page with the URL-encoded token. When the button
     * state is 3 (not installed) and the user has not confirmed, it starts the install request
     * instead.
     */
    @Override
    public void openQunar(final TicketDataSource ticketDataSource, boolean authConfirmed) {
        try {
            final String encodedToken = URLEncoder.encode(getToken(), "UTF-8");
            int btnState = BookTicketPresenter.getTicketButtonState();
            // authConfirmed lets a caller that already showed the confirmation go straight on to
            // launch.
            if (btnState == 3 && !authConfirmed) {
                mBookTicketHolderPresenter.requestInstall(ticketDataSource, false);
                return;
            }
            mBookTicketHolderPresenter.launchQunar(btnState, new TicketLaunchProvider() {
                @Override
                public String getUriForIntent() {
                    return "qunaraphone://railway/main?innerCat=vivo19_0_0_0_0_0_0_0_0_0&ad_channel=vivojovihcp&ad_type=04&ad_other=&token_from_joviscence=" + encodedToken;
                }

                @Override
                public HashMap<String, String> getUriForQuickApp() {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hybridPkgname", QUICK_APP_NAME_QUNAR);
                    map.put("hybridPath", "/pages/train/index?bd_origin=hc-onl-ots-jovikyy&access_scene=vivo&userid=" + encodedToken);
                    return map;
                }

                public boolean isFromHb() {
                    // Source type 2 counts as not from MiraFen, here and in the other providers.
                    return ticketDataSource.getSourceType() != 2;
                }
            });
            // Queues a debounced dock refresh and also updates the dock text at once, so the card
            // reflects the launch without waiting for the delayed update.
            handleAppChangedTaskDelay();
            mBookTicketHolderPresenter.updateDockerText();
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "toURLDecoded error", e);
        }
    }

    /**
     * Turns off the helper switch in the default preferences; the card itself is not cancelled
     * here.
     */
    public void removeCard() {
        mDefaultSharedPref.edit().putBoolean("bookticket_select", false).apply();
    }

    /**
     * Calls the URL request synchronously on the caller's thread when nothing is cached, then
     * reads the cache again, which can still be empty if the request failed.
     */
    @Override
    public String getDownloadUrl() {
        if (TextUtils.isEmpty(getApkDownloadUrl())) {
            requestDownloadUrlAndSave(PACKAGE_NAME_QUNAR);
        }
        return getApkDownloadUrl();
    }

    /**
     * The presenter calls this to redraw the card from the last shown tasks; taskType does not
     * affect the result.
     */
    @Override
    public synchronized void updateTaskCard(int taskType) {
        generateTaskCard(mShowedTaskInfos);
    }

    /**
     * Builds the card model from the shown tasks and either updates the existing card or creates a
     * new one. When the list is empty, nothing is built and the card stage is not changed.
     */
    private void generateTaskCard(List<OrderTaskInfo> showTaskList) {
        TaskCardModel model = new TaskCardModel();
        ArrayList<ActionTag> actionTags = new ArrayList<>();
        // The first dock button reads as install when the button state is 3 and as buy/reserve
        // otherwise; it uses column 27, which the dock listener handles.
        actionTags.add(new ActionTag(mContext.getResources().getString(BookTicketPresenter.getTicketButtonState() == 3 ? R.string.ticket_booking_install_without_gift : R.string.ticket_booking_order_bt), 27));
        // The all-tasks button is added whenever any active or history task exists, even if none
        // are shown.
        if (!showTaskList.isEmpty() || !mHistoryTaskInfos.isEmpty()) {
            actionTags.add(new ActionTag(mContext.getResources().getString(R.string.all_task), 28));
        }
        // Having tasks to show sets the card stage to 1, which the constructor and switchChange
        // later check to reload tasks from storage.
        if (!showTaskList.isEmpty()) {
            mSharedPref.edit().putInt(BOOK_TICKET_CARD_STAGE, 1).apply();
            model.taskClickListener = new TaskClickListener() {
                @Override
                public void onClick(OrderTaskInfo activeTask) {
                    jumpToOrderDetails(activeTask, new TicketDataSource(2, "TICKET_BOOK", "ticket_helper"), false);
                }
            };
            for (OrderTaskInfo taskInfo : showTaskList) {
                String trainCity = taskInfo.getDepartStation() + " - " + taskInfo.getDestStation();
                String trainNo = getTrainNo(mContext, taskInfo);
                int status = taskInfo.getOrderStatus();
                model.list.add(new TaskItemModel(trainCity, trainNo, status, taskInfo));
            }
            model.dataSource = mContext.getString(R.string.ticket_booking_data_source);
            model.hotLine = mContext.getString(R.string.ticket_booking_hotline) + " " + getHotLine();
            String buyDate = getConfigBuyDate();
            String scheduleDate = getConfigScheduleDate();
            model.bookingDate = mContext.getString(R.string.ticket_booking_date, buyDate, scheduleDate);
            // A card no longer held by SceneCardController counts as removed and is rebuilt;
            // otherwise the existing card object gets the new content in place.
            boolean isCardRemoved = SceneCardController.getInstance().getNotification("TICKET_BOOK", 1) == null;
            BookTicketHbInfo hbInfo = generateTaskHbInfo(model);
            if (!isCardRemoved) {
                mAINotification.setCardContent(model);
                mAINotification.setHbCardInfo(hbInfo);
            } else {
                // The first trigger time is stored under BOOK_TICKET_CARD_KEY so rebuilt cards
                // keep their original position; the removed listener below deletes it.
                long triggerTime = CardTimeStore.getInstance(mContext).get(BOOK_TICKET_CARD_KEY);
                if (triggerTime <= 0) {
                    triggerTime = System.currentTimeMillis();
                    CardTimeStore.getInstance(mContext).add(BOOK_TICKET_CARD_KEY, triggerTime);
                }
                mAINotification = new NotificationCardBuilder().setSceneType("TICKET_BOOK")
                        .setPriority(3)
                        .setCardCode("ticket_helper")
                        .setTriggerTime(triggerTime)
                        .setIcon(R.drawable.ic_book_ticket)
                        .setType(mContext.getString(R.string.ticket_booking_helper_title))
                        .setCardContent(model)
                        .setDockActions(actionTags, mDockActionListener)
                        .setNeedNotify(!this.mIsSwitchTurnOn)
                        .setOnRemovedListener(new NotificationRemovedListener() {
                            @Override
                            public void onNotificationRemoved(NotificationCard notification) {
                                CardTimeStore.getInstance(mContext).remove(BOOK_TICKET_CARD_KEY);
                            }

                            @Override
                            public void onExpandedChanged(boolean z) {
                            }
                        })
                        .setOnManualRemoveListener(new NotificationRemovedListener2() {
                            @Override
                            public void onNotificationRemoved(NotificationCard notification) {
                                CommonLogger.d("BookTicketSceneService", "card manualRemove");
                                // A manual removal turns the helper switch off and drops the card
                                // reference, so progress updates stop until a new card is built.
                                mDefaultSharedPref.edit().putBoolean("bookticket_select", false).commit();
                                mAINotification = null;
                            }
                        })
                        .setHbCardInfo(hbInfo)
                        .build();
                Map<String, String> singlePramMap = new HashMap<>();
                singlePramMap.put("has_pkg", BookTicketPresenter.getTicketButtonState() == 1 ? "1" : "0");
                singlePramMap.put("sc_layer", StatisticsUtils.getCardPosition("TICKET_BOOK") + "/" + StatisticsUtils.getCardCount("TICKET_BOOK"));
                singlePramMap.put("cp", "去哪儿");
                StatisticsUtils.reportCardEvent(new SingleEvent("00131|053", System.currentTimeMillis() + "", null, singlePramMap));
            }
            // A notified status change or a new task moves the card's trigger time to now; the
            // flag is cleared so later rebuilds keep the time.
            if (this.mNeedUpdateTriggerTime) {
                mAINotification.setTriggerTime(System.currentTimeMillis());
                this.mNeedUpdateTriggerTime = false;
            }
            CommonLogger.d("BookTicketSceneService", "显示到智能卡片页");
            SceneCardController.getInstance().notifyCard(1, mAINotification);
            // Reset after the card is shown, so only the first card after the switch is turned on
            // skips the notification.
            this.mIsSwitchTurnOn = false;
            return;
        }
    }

    /**
     * Sends a plain title-and-text notification under the TICKET_BOOK scene with card id 1; the
     * tag tells the success, failure and cancel cases apart.
     */
    private void sendNotification(String title, String text, String tag) {
        NotificationHelper.sendNotification("TICKET_BOOK", 1, NotificationBuilder.createContent(mContext, title, text), tag, "ticket_helper");
    }

    /**
     * Receives bus events on the main thread: an install refreshes the dock after a delay, a
     * download cancel stops the presenter's download, and a failure key shows a toast; other keys
     * are ignored.
     */
    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    private void onQunarAppInstalled(PostCarrier postCarrier) {
        String operation = postCarrier.getKey();
        if (operation.equals("QUNAR_APP_INSTALLED")) {
            handleAppChangedTaskDelay();
        } else if (operation.equals("DOWNLOAD_CANCEL_CLICK")) {
            mBookTicketHolderPresenter.cancelDownload();
        } else if (operation.equals("MAKE_FAILED_TOAST")) {
            Toast.makeText(mContext, R.string.ticket_booking_toast_failed, 0).show();
        }
    }

    /**
     * Turning the switch on reloads stored tasks when a task card existed before and re-registers
     * the time listener. Turning it off cancels the card and any download and stops time tracking.
     */
    public void switchChange(boolean enable) {
        if (enable) {
            this.mIsSwitchTurnOn = true;
            if (mSharedPref.getInt(BOOK_TICKET_CARD_STAGE, 0) == 1) {
                TaskScheduler.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<OrderTaskInfo> list = OrderTaskDao.getInstance(mContext).getAllOrderTasks();
                        prepareTaskCardData(list);
                    }
                }, 1);
            }
            // Unregistering before registering prevents the same listener from being added twice
            // when the switch is toggled repeatedly.
            StartupTracker.unregisterTimeListener(this.mTimeListener);
            StartupTracker.registerTimeListener(this.mTimeListener);
            return;
        }
        SceneCardController.getInstance().cancelNotification("TICKET_BOOK", 1);
        mBookTicketHolderPresenter.cancelDownload();
        StartupTracker.unregisterTimeListener(this.mTimeListener);
    }

    /**
     * Writes the download percentage into the current card and pushes it again; it does nothing
     * when no card exists or the card holds other content.
     */
    @Override
    public void notifyDownloadProgress(int percentage) {
        if (mAINotification == null) {
            return;
        }
        if (!(mAINotification.getCardContent() instanceof TaskCardModel)) {
            return;
        }
        TaskCardModel dock = (TaskCardModel) mAINotification.getCardContent();
        dock.downloadProgress = percentage;
        CommonLogger.d("BookTicketSceneService", "updateDownloadPercentage");
        mAINotification.setCardContent(dock);
        SceneCardController.getInstance().notifyCard(1, mAINotification);
    }

    /**
     * Shows the installing state: progress at 100, a state text and no button, on both the card
     * model and its Hb info, then refreshes both the card and the MiraFenManager cards.
     */
    @Override
    public void notifyInstalling() {
        String installStateStr = mContext.getString(R.string.ticket_booking_installing);
        if (mAINotification == null) {
            return;
        }
        if (!(mAINotification.getCardContent() instanceof TaskCardModel)) {
            return;
        }
        TaskCardModel dock = (TaskCardModel) mAINotification.getCardContent();
        dock.downloadProgress = 100;
        dock.stateText = installStateStr;
        dock.buttonText = "";
        BaseHbCardInfo cardData = mAINotification.getHbCardInfo();
        // If the Hb info is not a BookTicketHbInfo the method returns before notifyCard, so the
        // changes to the card model are not pushed.
        if (!(cardData instanceof BookTicketHbInfo)) {
            return;
        }
        BookTicketHbInfo hbInfo = (BookTicketHbInfo) cardData;
        hbInfo.setDownloadStage(installStateStr);
        hbInfo.btn1 = "";
        mAINotification.setCardContent(dock);
        mAINotification.setHbCardInfo(hbInfo);
        CommonLogger.d("BookTicketSceneService", "updateDownloadPercentage");
        SceneCardController.getInstance().notifyCard(1, mAINotification);
        MiraFenManager.getInstance().refreshCards();
    }

    /**
     * Builds the task line shown on the card: the formatted depart date, any extra dates, the trip
     * number and extras, then the seat type and extras, all joined by spaces. For example, a
     * trip-number extension "X2,X3" appends " X2 X3".
     */
    public static String getTrainNo(Context context, OrderTaskInfo orderTaskInfo) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(transformDateStr(context, orderTaskInfo.getDepartDate()));
        String tripDate = orderTaskInfo.getDepartDateExt();
        if (!TextUtils.isEmpty(tripDate)) {
            // A value without a comma is one extra entry; a comma-separated value is split and
            // each part appended. The same rule applies to trip numbers and seat types.
            if (!tripDate.contains(",")) {
                buffer.append(" ").append(transformDateStr(context, tripDate));
            } else {
                String[] tripDateArray = tripDate.split(",");
                for (String str : tripDateArray) {
                    buffer.append(" ").append(transformDateStr(context, str));
                }
            }
        }
        String trainNo = orderTaskInfo.getTripNo();
        buffer.append(" ").append(trainNo);
        String trainNoExt = orderTaskInfo.getTripNoExt();
        if (!TextUtils.isEmpty(trainNoExt)) {
            if (!trainNoExt.contains(",")) {
                buffer.append(" ").append(trainNoExt);
            } else {
                String[] trainNoExtArray = trainNoExt.split(",");
                for (String str2 : trainNoExtArray) {
                    buffer.append(" ").append(str2);
                }
            }
        }
        String seatType = orderTaskInfo.getSeatType();
        buffer.append(" ").append(seatType);
        String seatTypeExt = orderTaskInfo.getSeatTypeExt();
        if (!TextUtils.isEmpty(seatTypeExt)) {
            if (!seatTypeExt.contains(",")) {
                buffer.append(" ").append(seatTypeExt);
            } else {
                String[] seatTypeExtArray = seatTypeExt.split(",");
                for (String str3 : seatTypeExtArray) {
                    buffer.append(" ").append(str3);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Parses a date in either the yyyy年MM月dd日 form or the yyyy-MM-dd form, depending on whether 年
     * is present, and formats it with the app's date_format resource. A parse failure returns an
     * empty string.
     */
    private static String transformDateStr(Context context, String tripDate) {
        DateFormat tempDateFormat;
        if (tripDate.contains("年")) {
            tempDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        } else {
            tempDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        String date = "";
        DateFormat df = new SimpleDateFormat(context.getString(R.string.date_format));
        try {
            date = df.format(tempDateFormat.parse(tripDate));
        } catch (ParseException e) {
            CommonLogger.d("BookTicketSceneService", "transformDateStr error:", e);
        }
        return date;
    }

    /**
     * Schedules the order-task read broadcast duration milliseconds from now as an exact alarm,
     * replacing any earlier one. Errors from the alarm service are caught and logged, and no alarm
     * is set.
     */
    private void setAlarmToReadTask(long duration) {
        CommonLogger.d("BookTicketSceneService", "setAlarmToGetTask");
        long time = System.currentTimeMillis() + duration;
        CommonLogger.d("BookTicketSceneService", "alarmTime: " + time + " alarmTimeStr: " + MagnetStickerThreeType.formatTime(time));
        try {
            if (mAlarmManager == null) {
                mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            }
            if (mAlarmManager != null) {
                // Cancelling the saved intent, together with FLAG_CANCEL_CURRENT on the same
                // request code, leaves at most one read alarm pending.
                if (mPendingIntent != null) {
                    mAlarmManager.cancel(mPendingIntent);
                }
                Intent intent = new Intent("com.vivo.read.order.task");
                // The broadcast action matches the com.vivo.read.order.task branch in
                // handleIntent, which re-arms the alarm.
                mPendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_READ_ORDER_TASK, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                if (mPendingIntent != null) {
                    mAlarmManager.setExact(1, time, mPendingIntent);
                }
            }
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "setAlarmToGetTask error:", e);
        }
    }

    /**
     * Handles the buy/reserve button. A locked state goes to the presenter's lock handling, state
     * 3 to the install flow and state 4 to the downloading flow; any other state launches the app
     * or quick app with the encoded token.
     */
    public void jumpToBuyTicket(final TicketDataSource ticketDataSource, final ButtonCarrier buttonCarrier) {
        CommonLogger.d("BookTicketSceneService", "jumpToBuyTicket");
        if (MirafenHelper.getInstance().isLocked()) {
            mBookTicketHolderPresenter.handleLockedClick(buttonCarrier, ticketDataSource, "", true);
            return;
        }
        try {
            int btnState = BookTicketPresenter.getTicketButtonState();
            if (btnState == 3) {
                mBookTicketHolderPresenter.handleNotInstalled(ticketDataSource, buttonCarrier, true);
                return;
            }
            if (btnState == 4) {
                mBookTicketHolderPresenter.handleDownloading(ticketDataSource, buttonCarrier);
                return;
            }
            final String encodedToken = URLEncoder.encode(getToken(), "UTF-8");
            mBookTicketHolderPresenter.launchQunar(btnState, new TicketLaunchProvider() {
                @Override
                public String getUriForIntent() {
                    // The click is reported from inside the provider callback, so if the presenter
                    // asks for the intent URI the report names the app as target, and if it asks
                    // for the quick-app map it names the quick app.
                    StatisticsUtils.reportButtonClickFrom(ticketDataSource.getCardType(), ticketDataSource.getCardCode(), buttonCarrier.getBtnName(), null, "1#com.Qunar", ticketDataSource.getSourceType() != 2);
                    return "qunaraphone://railway/main?innerCat=vivo19_0_0_0_0_0_0_0_0_0&ad_channel=vivojovihcp&ad_type=04&ad_other=&token_from_joviscence=" + encodedToken;
                }

                @Override
                public HashMap<String, String> getUriForQuickApp() {
                    StatisticsUtils.reportButtonClickFrom(ticketDataSource.getCardType(), ticketDataSource.getCardCode(), buttonCarrier.getBtnName(), null, "3#com.qunar.quick", ticketDataSource.getSourceType() != 2);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hybridPkgname", QUICK_APP_NAME_QUNAR);
                    map.put("hybridPath", "/pages/train/index?bd_origin=hc-onl-ots-jovikyy&access_scene=vivo&userid=" + encodedToken);
                    return map;
                }

                public boolean isFromHb() {
                    return ticketDataSource.getSourceType() != 2;
                }
            });
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "error", e);
        }
    }

    /**
     * Opens the detail page of one order in the app or quick app, or starts the install flow when
     * the app is missing; a null task only logs an error.
     */
    public void jumpToOrderDetails(final OrderTaskInfo taskInfo, final TicketDataSource ticketDataSource, boolean isBuyState) {
        CommonLogger.d("BookTicketSceneService", "jumpToOrderDetails");
        if (taskInfo == null) {
            CommonLogger.e("BookTicketSceneService", "jumpToOrderDetails OrderTaskInfo is null!");
            return;
        }
        try {
            int btnState = BookTicketPresenter.getTicketButtonState();
            // When isBuyState is false the click is reported with the target that matches button
            // state 2 (quick app) or 1 (app).
            if (!isBuyState) {
                if (btnState == 2) {
                    StatisticsUtils.reportButtonClickFrom("TICKET_BOOK", "ticket_helper", "车次", null, "3#com.qunar.quick", ticketDataSource.getSourceType() != 2);
                } else if (btnState == 1) {
                    StatisticsUtils.reportButtonClickFrom("TICKET_BOOK", "ticket_helper", "车次", null, "1#com.Qunar", ticketDataSource.getSourceType() != 2);
                }
            }
            // State 3 means no app is available, so the click is reported as a dialog and the
            // install flow starts instead of a launch.
            if (btnState == 3) {
                StatisticsUtils.reportButtonClickFrom("TICKET_BOOK", "ticket_helper", "车次", null, "弹窗", ticketDataSource.getSourceType() != 2);
                onInstallButtonClick(ticketDataSource, mContext.getString(R.string.ticket_booking_install_without_gift), false);
                return;
            }
            String uri = "";
            // A server-supplied detail link wins; otherwise a deep link is built from the
            // URL-encoded order id and contact phone.
            if (!TextUtils.isEmpty(taskInfo.getDetailLink())) {
                uri = taskInfo.getDetailLink();
            } else {
                uri = "qunaraphone://railway/orderDetail?orderNo=" + URLEncoder.encode(taskInfo.getOrderId(), "UTF-8") + "&contactPhone=" + URLEncoder.encode(taskInfo.getContactPhone(), "UTF-8");
            }
            String link = "";
            // Likewise, the quick-app link from the server is preferred over one built from the
            // order id and phone, and HybridPlatformUtils turns the link into the presenter's map.
            if (!TextUtils.isEmpty(taskInfo.getQuickAppLink())) {
                link = taskInfo.getQuickAppLink();
            } else {
                link = "hap://app/com.qunar.quick/pages/train/orderDetail?orderNo=" + URLEncoder.encode(taskInfo.getOrderId(), "UTF-8") + "&phone=" + URLEncoder.encode(taskInfo.getContactPhone(), "UTF-8");
            }
            final String finalQuickAppLink = link;
            CommonLogger.d("BookTicketSceneService", "Link: " + finalQuickAppLink);
            final String finalUriStr = uri;
            mBookTicketHolderPresenter.launchQunar(btnState, new TicketLaunchProvider() {
                @Override
                public String getUriForIntent() {
                    return finalUriStr;
                }

                @Override
                public HashMap<String, String> getUriForQuickApp() {
                    return HybridPlatformUtils.parseQuickAppUrl(finalQuickAppLink);
                }

                public boolean isFromHb() {
                    return ticketDataSource.getSourceType() != 2;
                }
            });
        } catch (Exception e) {
            CommonLogger.e("BookTicketSceneService", "error", e);
        }
    }

    /**
     * A date change only refreshes the dock text; the booking-window dates are recomputed the next
     * time the card is built.
     */
    private void onDateChange() {
        mBookTicketHolderPresenter.updateDockerText();
    }

    /**
     * Accepts the 年-style or dash-style date-time format and returns -1 when parsing fails.
     * Callers treat -1 as never in the future, which keeps such tasks out of notifications and
     * drops them from both task lists.
     */
    private long convertStartTimeStrToMillis(String startTime) {
        DateFormat sdf;
        if (startTime.contains("年")) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        long millis = -1;
        try {
            millis = sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            CommonLogger.d("BookTicketSceneService", "convertTimeStrToMills error:", e);
        }
        return millis;
    }

    /**
     * Parses only the dash format; a failure returns -1, which makes the task look older than any
     * time limit in prepareTaskCardData.
     */
    private long convertUpdateTimeStrToMillis(String startTime) {
        long millis = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millis = sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            CommonLogger.d("BookTicketSceneService", "convertUpdateTimeStrToMillis error:", e);
        }
        return millis;
    }

    /**
     * Sorts the given list in place and returns a new list with its first three entries
     * (MAX_MAIN_TASKS_SHOW_COUNT), or fewer when the list is shorter. Because the caller passes
     * the active list, that list also ends up sorted.
     */
    private List<OrderTaskInfo> getLatestShowedTasks(List<OrderTaskInfo> activeTasks) {
        Collections.sort(activeTasks, new taskUpdateTimeComparator());
        List<OrderTaskInfo> showTasks = new ArrayList<>();
        int i = 0;
        while (i < activeTasks.size() && i < 3) {
            showTasks.add(activeTasks.get(i));
            i++;
        }
        return showTasks;
    }

    private class taskUpdateTimeComparator implements Comparator<OrderTaskInfo> {
        private taskUpdateTimeComparator() {
        }

        @Override
        public int compare(OrderTaskInfo obj1, OrderTaskInfo obj2) {
            // obj2's time is passed before obj1's, which reverses the order compareTime gives for
            // its natural argument order.
            return StartupTracker.compareTime("yyyy-MM-dd HH:mm:ss", obj2.getUpdateTime(), obj1.getUpdateTime());
        }
    }

    /**
     * Returns the live list itself; prepareTaskCardData replaces it on each rebuild.
     */
    public synchronized List<OrderTaskInfo> getValidTaskInfos() {
        return mValidTaskInfos;
    }

    /**
     * Sorts the shared history list in place before returning it, so callers get the same object
     * the service keeps.
     */
    public synchronized List<OrderTaskInfo> getHistoryTaskInfos() {
        Collections.sort(mHistoryTaskInfos, new taskUpdateTimeComparator());
        return mHistoryTaskInfos;
    }

    private String getTrainCity(OrderTaskInfo orderTaskInfo) {
        return orderTaskInfo.getDepartStation() + "-" + orderTaskInfo.getDestStation();
    }

    /**
     * Joins trip number and seat type with no separator, as used in the success notification
     * title.
     */
    public static String getTrainNoAndSeatType(OrderTaskInfo orderTaskInfo) {
        return orderTaskInfo.getTripNo() + orderTaskInfo.getSeatType();
    }

    /**
     * Builds the compact Hb card info from the card model. With tasks it lists up to two items and
     * shows the active-task count with all-tasks and buy/install buttons; without tasks it shows a
     * no-task text and buttons that depend on the model state.
     */
    public BookTicketHbInfo generateTaskHbInfo(TaskCardModel model) {
        BookTicketHbInfo info = new BookTicketHbInfo(1);
        info.dateString = model.bookingDate;
        // History tasks count here too, so an all-tasks button still appears when every task has
        // moved to history.
        boolean hasTasks = !mValidTaskInfos.isEmpty() || !mHistoryTaskInfos.isEmpty();
        if (!CollectionUtils.isEmpty(model.list)) {
            CommonLogger.d("BookTicketSceneService", "generate HbInfo with Task");
            // The limit 2 equals MAX_MIRAFEN_TASKS_SHOW_COUNT.
            for (int i = 0; i < model.list.size() && i < 2; i++) {
                info.taskList.add(model.list.get(i).toHbTaskItem());
            }
            info.smallTitleRight = mContext.getString(R.string.ticket_book_task_num, String.valueOf(getValidTaskInfos().size()));
            info.btn2 = mContext.getString(BookTicketPresenter.getTicketButtonState() == 3 ? R.string.ticket_booking_install_without_gift : R.string.ticket_booking_order_bt);
            info.btn1 = mContext.getString(R.string.all_task);
        } else {
            CommonLogger.d("BookTicketSceneService", "generate HbInfo without Task");
            info.noTaskString = mContext.getString(R.string.ticket_book_no_task);
            info.smallTitleRight = mContext.getString(R.string.jovi_ticket_help_you_get_ahead);
            // When the model hides the task buttons, its button text and state text are carried
            // over, as set during download or install.
            if (!model.showTaskButtons) {
                info.btn1 = model.buttonText;
                info.bigTitleRight = model.stateText;
            } else if (hasTasks) {
                info.btn1 = mContext.getString(R.string.all_task);
                info.btn2 = mContext.getString(R.string.ticket_booking_order_bt);
            } else {
                info.btn1 = mContext.getString(R.string.ticket_booking_order_bt);
            }
        }
        return info;
    }

    /**
     * Opens the full task list as a new activity from the application context, passing whether the
     * tap came from the Hb surface.
     */
    public void jumpToAllTicketActivity(boolean isFromMirafen) {
        StatisticsUtils.reportButtonClickFrom("TICKET_BOOK", "ticket_helper", "全部任务", null, null, isFromMirafen);
        Intent intent = new Intent(VivoAssistantApplication.getInstance(), AllTicketActivity.class);
        intent.putExtra("fromMirafen", isFromMirafen);
        intent.addFlags(268435456);
        VivoAssistantApplication.getInstance().startActivity(intent);
    }

    /**
     * Acts only when the card stage is 1; the entry source "hb_lk" gives source type 1 and any
     * other value gives 3, and both then skip the confirmation dialog.
     */
    public void onButtonOneClick(String btnName) {
        if (mSharedPref.getInt(BOOK_TICKET_CARD_STAGE, 0) == 1) {
            int cardCode = MirafenHelper.getInstance().getEntrySource().equals("hb_lk") ? 1 : 3;
            TicketDataSource ticketDataSource = new TicketDataSource(cardCode, "TICKET_BOOK", "ticket_helper");
            onInstallButtonClick(ticketDataSource, btnName, true);
        }
    }

    /**
     * Maps the pressed button's text to an install stage and hands it to the presenter. When
     * offline it only shows a failure toast. A plain install tap from the list asks for
     * confirmation in a dialog first.
     */
    public void onInstallButtonClick(final TicketDataSource ticketDataSource, final String btnName, boolean isFromSpecialBtn) {
        if (!ConnectionChecker.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.ticket_booking_toast_failed, 0).show();
            return;
        }
        int btnState = 0;
        // Stage values by button text: install without gift → 0, buy/reserve → 3, pause → 4,
        // continue → 5. Text that matches none of them also gives 0.
        if (btnName.equals(mContext.getString(R.string.ticket_booking_install_without_gift))) {
            btnState = 0;
        } else if (btnName.equals(mContext.getString(R.string.ticket_booking_order_bt))) {
            btnState = 3;
        } else if (btnName.equals(mContext.getString(R.string.sport_pasuse))) {
            btnState = 4;
        } else if (btnName.equals(mContext.getString(R.string.ticket_booking_continue))) {
            btnState = 5;
        }
        final int finalStage = btnState;
        // Stage 0 from a normal button is the only case that shows the dialog; special buttons and
        // the later stages go to the presenter at once.
        if (isFromSpecialBtn || finalStage != 0) {
            this.mBookTicketHolderPresenter.handleInstallStage(finalStage, ticketDataSource, btnName);
        } else {
            final String source = StatisticsUtils.getSourceName(ticketDataSource.getSourceType());
            AlertDialogUtils.showDialog(mContext, false, new AlertDialogUtils.DialogInfo("", mContext.getString(R.string.ticket_wifi_install), R.string.ticket_booking_install, R.string.ticket_booking_not_install, new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    mBookTicketHolderPresenter.handleInstallStage(finalStage, ticketDataSource, btnName);
                    AlertDialogUtils.reportDialogClick("ticket_helper", "列表安装去哪儿", source, "安装");
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    AlertDialogUtils.reportDialogClick("ticket_helper", "列表安装去哪儿", source, "暂不安装");
                }
            }), "ticket_helper");
            AlertDialogUtils.reportDialogShow("ticket_helper", "列表安装去哪儿", source);
        }
    }

    /**
     * Maps order status codes to the names used in statistics: 0, 12 and 13 become g_ing, and
     * unknown codes become an empty string.
     */
    private String getReportStatus(int taskStatus) {
        String reportStatus = "";
        switch (taskStatus) {
            case 1:
                return "g_fail";
            case 2:
                return "g_succ";
            case 3:
                return "succ";
            case 4:
                return "fail";
            case 10:
                return "sub";
            case 11:
                return "a_cancel";
            case 0:
            case 12:
            case 13:
                return "g_ing";
            default:
                return reportStatus;
        }
    }

    /**
     * Counts trains as one plus the number of entries in the trip-number extension: empty gives 1,
     * "X2" gives 2, and "X2,X3" gives 3.
     */
    private int getTrainNoCount(OrderTaskInfo orderTaskInfo) {
        String trainNoExt = orderTaskInfo.getTripNoExt();
        if (TextUtils.isEmpty(trainNoExt)) {
            return 1;
        }
        if (!trainNoExt.contains(",")) {
            return 2;
        }
        String[] arr = trainNoExt.split(",");
        return arr.length + 1;
    }

    /**
     * Refreshes tasks from the network when the switch is on, at most once every three minutes.
     * elapsedRealtime is used so changes to the wall clock do not affect the throttle; for
     * example, calls 2 and 4 minutes after a refresh skip and refresh respectively.
     */
    public void moveIn() {
        if (AppSettings.mBookTicketSelect) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - this.mLastRefreshTime > 60000 * 3) {
                flushTaskData();
                this.mLastRefreshTime = currentTime;
            }
        }
    }

    /**
     * Static form of getCurrentWebtime for callers without the instance; it reads the same shared
     * offset.
     */
    public static long getCurrentNetTime() {
        return System.currentTimeMillis() + mTimeOffSet;
    }

    /**
     * Returns true only when the device IMEI equals one of the two fixed values listed here.
     */
    public static boolean isIllegalImei() {
        String imei = OperationChecker.getImei();
        if (!"865407010000009".equals(imei) && !"123456789012345".equals(imei)) {
            return false;
        }
        CommonLogger.d("BookTicketSceneService", "Illegal imei");
        return true;
    }

    @Override
    public boolean process(Object o, int i) {
        return false;
    }

    public BookTicketPresenter getBookTicketHolderPresenter() {
        return mBookTicketHolderPresenter;
    }

    /**
     * Debounces dock updates: each call cancels a pending run and schedules a new one 800 ms
     * later, so a burst of package events triggers one update.
     */
    final void handleAppChangedTaskDelay() {
        mHandler.removeCallbacks(mHandleUpdateCardTask);
        mHandler.postDelayed(mHandleUpdateCardTask, 800);
    }

    public void cancelDownload() {
        mBookTicketHolderPresenter.cancelDownload();
    }

    /**
     * Uses stored tasks when there are any, and otherwise asks the server; a failed server call
     * still builds from an empty list, which produces no card.
     */
    final void prepareGenerateTaskCardFirstTime() {
        CommonLogger.d("BookTicketSceneService", "prepareGenerateTaskCardFirstTime");
        ArrayList<OrderTaskInfo> activeTasks = OrderTaskDao.getInstance(this.mContext).getAllOrderTasks();
        if (activeTasks.isEmpty()) {
            activeTasks = getTaskDataByNet();
            if (activeTasks == null) {
                activeTasks = new ArrayList();
            }
        }
        prepareTaskCardData(activeTasks);
    }

    /**
     * Downloads all tasks, converts each one, sends its notification against the stored state
     * without saving, then saves the whole batch. It returns null for an empty body, invalid JSON,
     * a non-zero retcode or missing task data.
     */
    private ArrayList<OrderTaskInfo> getTaskDataByNet() {
        CommonLogger.d("BookTicketSceneService", "getTaskDataByNet");
        ArrayList<OrderTaskInfo> showOrderTasks = new ArrayList<>();
        String taskResultStr = NetRequestHelper.getInstance(this.mContext, 12).requestTasks();
        if (TextUtils.isEmpty(taskResultStr)) {
            CommonLogger.d("BookTicketSceneService", "json empty, json:" + taskResultStr);
            return null;
        }
        TaskData taskData;
        try {
            taskData = new Gson().fromJson(taskResultStr, TaskData.class);
        } catch (JsonSyntaxException e) {
            CommonLogger.d("BookTicketSceneService", "JsonSyntaxException error:", e);
            return null;
        }
        // Any missing level of the response counts as no data, so the caller keeps its current
        // card.
        if (taskData == null || taskData.retcode != 0 || taskData.data == null || taskData.data.tasks == null) {
            CommonLogger.d("BookTicketSceneService", "empty task data");
            return null;
        }
        for (TaskBean taskBean : taskData.data.tasks) {
            CommonLogger.verbose("BookTicketSceneService", "tasks:" + taskBean.toString());
            OrderTaskInfo taskInfo = transformTaskBean(taskBean);
            // Notifications are checked before saveAllOrderTaskInfo on purpose; saving first would
            // make every stored status equal the new one.
            sendTaskNoti(taskInfo, false);
            showOrderTasks.add(taskInfo);
        }
        // An empty task list is returned without saving, so stored tasks are left as they are when
        // the server reports none.
        if (!showOrderTasks.isEmpty()) {
            CommonLogger.d("BookTicketSceneService", "saveAllOrderTaskInfo before, taskInfos size:" + showOrderTasks.size());
            OrderTaskDao.getInstance(this.mContext).saveAllOrderTaskInfo(showOrderTasks);
            CommonLogger.d("BookTicketSceneService", "saveAllOrderTaskInfo after");
        }
        return showOrderTasks;
    }

    /**
     * Copies every TaskBean field the card and notifications use into a new OrderTaskInfo,
     * including the train start time, the update time and the detail and quick-app links.
     */
    private OrderTaskInfo transformTaskBean(TaskBean taskBean) {
        OrderTaskInfo orderTaskInfo = new OrderTaskInfo();
        orderTaskInfo.setImei(taskBean.imei);
        orderTaskInfo.setOrderId(taskBean.orderId);
        orderTaskInfo.setOrderStatus(taskBean.orderStatusCode);
        orderTaskInfo.setOrderStatusDesc(taskBean.orderStatusDesc);
        orderTaskInfo.setTripNo(taskBean.trainNum);
        orderTaskInfo.setTripNoExt(taskBean.trainNumExt);
        orderTaskInfo.setSeatType(taskBean.seatType);
        orderTaskInfo.setSeatTypeExt(taskBean.seatTypeExt);
        orderTaskInfo.setDepartStation(taskBean.departStation);
        orderTaskInfo.setDestStation(taskBean.destStation);
        orderTaskInfo.setDepartDate(taskBean.departDate);
        orderTaskInfo.setDepartDateExt(taskBean.departDateExt);
        orderTaskInfo.setStartTime(taskBean.trainStartTime);
        orderTaskInfo.setDepartDateExt(taskBean.departDateExt);
        orderTaskInfo.setTicketNumber(taskBean.ticketNum);
        orderTaskInfo.setIsJovi(taskBean.isJovi);
        orderTaskInfo.setUpdateTime(taskBean.updatedTs);
        orderTaskInfo.setContactPhone(taskBean.contactPhone);
        orderTaskInfo.setRescheduleGrab(taskBean.rescheduleGrab);
        orderTaskInfo.setSaleTime(taskBean.startSaleTime);
        orderTaskInfo.setHelpPkgCount(taskBean.currentHelpPackageCount);
        orderTaskInfo.setDetailLink(taskBean.detailLink);
        orderTaskInfo.setQuickAppLink(taskBean.fastLink);
        return orderTaskInfo;
    }

    /**
     * Splits the given tasks into history and active lists, keeps the active ones as
     * mValidTaskInfos, selects the newest three for display and rebuilds the card. The passed list
     * is changed in place, because removed entries are taken out through its iterator.
     */
    final synchronized void prepareTaskCardData(List<OrderTaskInfo> activeTasks) {
        CommonLogger.d("BookTicketSceneService", "prepareTaskCardData");
        // History is rebuilt from scratch each time, so a task that is no longer passed in also
        // disappears from history.
        this.mHistoryTaskInfos = new ArrayList();
        Iterator<OrderTaskInfo> iterator = activeTasks.iterator();
        while (iterator.hasNext()) {
            OrderTaskInfo orderTaskInfo = iterator.next();
            long startTimeMillis = convertStartTimeStrToMillis(orderTaskInfo.getStartTime());
            long updateTimeMillis = convertUpdateTimeStrToMillis(orderTaskInfo.getUpdateTime());
            int status = orderTaskInfo.getOrderStatus();
            // departed trains and failed or cancelled orders older than six hours move to history
            if (startTimeMillis < getCurrentWebtime() || ((status == 11 || status == 4 || status == 1) && getCurrentWebtime() - updateTimeMillis > 21600000)) {
                // Only tasks with a parsed start time enter history; one whose start time failed
                // to parse gives -1, counts as departed and is dropped from both lists.
                if (startTimeMillis > 0) {
                    mHistoryTaskInfos.add(orderTaskInfo);
                }
                iterator.remove();
            }
        }
        // The filtered list becomes the active list; getLatestShowedTasks then sorts it in place.
        this.mValidTaskInfos = activeTasks;
        // The shown subset is kept so updateTaskCard can redraw the same tasks later without
        // reloading them.
        this.mShowedTaskInfos = getLatestShowedTasks(activeTasks);
        generateTaskCard(this.mShowedTaskInfos);
    }
}
