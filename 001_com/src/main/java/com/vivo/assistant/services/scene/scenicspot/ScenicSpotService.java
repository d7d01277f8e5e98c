/*
 * Detects when a reported location falls inside a scenic spot and manages the matching card and
 * notification. Location intents arrive through doSingleTask, which queues them onto one
 * background HandlerThread. process then resolves the position to spot info through the location
 * helper and the provider manager, and skips spots the user removed. It builds or refreshes the
 * card, then uses a history table and the hour of day to decide whether to post a notification.
 * When the notification is deferred, a delayed message on the same handler restarts location
 * tracking, and every removal path cancels that message. The enable flag read from preferences
 * gates both startup loading and processing.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;

import com.baidu.map.mecp.scenery.SceneryApi;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.SceneryCardModel;
import com.vivo.assistant.db.ScenicHistoryTable;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.cityrecommendation.base.ScenicCurrentSave;
import com.vivo.assistant.services.scene.scenicspot.cardControl.CreateScenicSpotCard;
import com.vivo.assistant.services.scene.scenicspot.location.LocationPosition;
import com.vivo.assistant.services.scene.scenicspot.location.ScenicSpotLocation;
import com.vivo.assistant.services.scene.scenicspot.record.SceneryCurrentSave;
import com.vivo.assistant.services.scene.scenicspot.record.SceneryRemoveSave;
import com.vivo.assistant.services.scene.scenicspot.serviceprovider.SceneryProviderManager;
import com.vivo.assistant.ui.WorkActivity;
import com.vivo.assistant.services.scene.scenicspot.cardControl.RemoveCardListener;
import com.vivo.assistant.util.CollectionUtils;

import java.util.Calendar;
import java.util.HashMap;

public class ScenicSpotService extends SceneService {
    private static final String TAG = "ScenicSpotService-Scenery";
    public static final String SCENIC_ID = "scenic_id";
    public static final String REMOVE_SCENIC_ID = "remove_scenic_id";
    public static final String LOCATION_LONG = "location_long";
    public static final String LOCATION_LAT = "location_lat";
    public static final String SCENIC_CARD_REMOVE = "scenic_card_remove";
    public static final int SCENIC_CARD_ID = 100;
    /**
     * Ninety seconds, the delay before a deferred location restart; process passes the same value
     * as a literal.
     */
    private static final int MIN_DELAY_SEND_NOTIFICATION = 90000;
    /**
     * What-code of the deferred restart message. It has the same value 100 as SCENIC_CARD_ID, and
     * the removeMessages calls use the literal 100.
     */
    private static final int MSG_SEND_NOTICATION = 100;
    public static final int INVAIL_SCENIC_ID = 0;
    public static final double DEFAULT_VALUE = 0.0;
    /**
     * Process-wide singleton, set once by whichever getInstance overload runs first.
     */
    private static ScenicSpotService mInstance;
    private Context mContext;
    private SceneryProviderManager mSceneryProviderManager;
    private ScenicSpotLocation mScenicSpotLocation;
    /**
     * Bound to mHandlerThread, it runs the process calls posted by doSingleTask and the delayed
     * restart message one after another, never at the same time.
     */
    private Handler mSingleHandler;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private ScenicCurrentSave mScenicCurrentSave = null;
    // history entries older than five days are purged
    private static long LIMIT_TIME = 432000000L;
    private SceneryCurrentSave mSceneryCurrentSave;
    private SceneryRemoveSave mSceneryRemoveSave;
    /**
     * Mirrors the "tourist_select" preference, which defaults to true; process checks it first,
     * and setmIsEnable changes it.
     */
    private boolean mIsEnable;

    private ScenicSpotService(Context context, Handler handler) {
        CommonLogger.d(TAG, "ScenicSpotService");
        this.mContext = context;
        this.mHandler = handler;
        this.mHandlerThread = new HandlerThread(TAG);
        this.mHandlerThread.start();
        // Handles only MSG_SEND_NOTICATION, restarting location tracking with the argument true on
        // this background thread.
        this.mSingleHandler = new Handler(this.mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ScenicSpotService.MSG_SEND_NOTICATION:
                        WorkActivity.startScenicLocation(true);
                        break;
                }
            }
        };
        this.mScenicCurrentSave = new ScenicCurrentSave(this.mContext);
        SceneryApi.getInstance().init(context);
        this.mSceneryProviderManager = new SceneryProviderManager(context);
        this.mScenicSpotLocation = new ScenicSpotLocation(context);
        this.mSceneryCurrentSave = new SceneryCurrentSave(this.mContext);
        this.mSceneryRemoveSave = new SceneryRemoveSave(this.mContext);
        // The load callback feeds its intent back through doSingleTask, so restoring the initial
        // card follows the same queued path as live location updates.
        InitNocationCardTask initNocationCardTask = new InitNocationCardTask(context, new InitNocationCardTask.LocationDataImpl() {
            @Override
            public void loadSuccess(Intent intent) {
                CommonLogger.d(ScenicSpotService.TAG, "initNocationCardTask loadSuccess");
                ScenicSpotService.this.doSingleTask(intent);
            }
        });
        this.mIsEnable = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("tourist_select", true);
        // When the feature is disabled at construction, nothing is loaded; setmIsEnable(true)
        // starts the same task later.
        if (this.mIsEnable) {
            TaskScheduler.getInstance().execute(initNocationCardTask, 1);
        }
    }

    /**
     * Queues process(intent) on the private handler thread and returns at once; the intent is
     * dropped if the thread or handler is missing.
     */
    public void doSingleTask(final Intent intent) {
        if (!(this.mHandlerThread == null || this.mSingleHandler == null)) {
            this.mSingleHandler.post(new Runnable() {
                @Override
                public void run() {
                    ScenicSpotService.this.process(intent);
                }
            });
        }
    }

    /**
     * Double-checked lazy creation: context and handler are used only by the call that creates the
     * instance, and later arguments are ignored.
     */
    public static ScenicSpotService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (ScenicSpotService.class) {
                if (mInstance == null) {
                    mInstance = new ScenicSpotService(context, handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Same as the two-argument form, but an instance created here has a null mHandler.
     */
    public static ScenicSpotService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ScenicSpotService.class) {
                if (mInstance == null) {
                    mInstance = new ScenicSpotService(context, null);
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores id, name and the current time in the history table, so needShowNotication suppresses
     * later notifications for the same spot; failures are only logged.
     */
    public void insertHistoryInDb(Context context, ScenicSpotFlags flags) {
        CommonLogger.d(TAG, "insertHistoryInDb=" + flags.toString());
        try {
            ContentValues values = new ContentValues();
            values.put("scenic_id", Integer.valueOf(flags.id));
            values.put("scenic_name", flags.name);
            values.put("enter_time", Long.valueOf(System.currentTimeMillis()));
            context.getContentResolver().insert(ScenicHistoryTable.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when no history row matches the spot and the local hour is between 6 and
     * 22 inclusive, e.g. 22:59 gives true and 23:00 gives false. Rows match by id or by name, or
     * by name alone when flags.type is 2. Any exception yields false.
     */
    private boolean needShowNotication(Context context, ScenicSpotFlags flags) {
        boolean z = false;
        // Rows older than LIMIT_TIME are purged before the query, so a spot can be notified again
        // once its last entry ages out; the delete is skipped only if the clock reads less than
        // LIMIT_TIME after the epoch.
        long limitTime = System.currentTimeMillis() - LIMIT_TIME;
        Cursor cursor = null;
        try {
            if (limitTime > 0) {
                context.getContentResolver().delete(ScenicHistoryTable.CONTENT_URI, "enter_time < " + limitTime, null);
            }
            // With the name wrapped in % wildcards, any stored name that contains flags.name as a
            // substring counts as a match.
            String namePattern = "%" + flags.name + "%";
            String whereClause = "scenic_id = " + flags.id + " OR scenic_name like ?";
            if (flags.type == 2) {
                whereClause = "scenic_name like ?";
            }
            cursor = context.getContentResolver().query(ScenicHistoryTable.CONTENT_URI, null, whereClause, new String[]{namePattern}, null);
            if (cursor == null || cursor.getCount() == 0) {
                Calendar mCalendar = Calendar.getInstance();
                boolean isInSendNoticationTime =mCalendar.get(Calendar.HOUR_OF_DAY) >= 6 && mCalendar.get(Calendar.HOUR_OF_DAY) < 23;
                if (isInSendNoticationTime) {
                    z = true;
                } else {
                    CommonLogger.d(TAG, "not in send notication time");
                }
            } else {
                CommonLogger.d(TAG, "has in same scenic spot before");
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including the early return and exceptions.
            CollectionUtils.close(cursor);
        }
        return false;
    }

    /**
     * Posts under tag TOURIST and id 100, the same pair the card controller and the cancel calls
     * use. The spot name is the title and is also inserted into the welcome text.
     */
    private void showScenicSpotNotication(Context context, String text) {
        CommonLogger.d(TAG, "showScenicSpotNotication=");
        String channelId = "scenic_serv";
        NotificationHelper.showNotification("TOURIST", 100,
                NotificationBuilder.createBuilder(context, text, context.getString(R.string.scenic_spot_welcome_tips, new Object[]{text}), false, true, true),
                channelId, channelId);
    }

    /**
     * Cancels the notification and any pending deferred restart, but leaves the card in place.
     */
    private void removeScenicSpotNotication() {
        CommonLogger.d(TAG, "removeScenicSpotNotication=");
        NotificationHelper.cancel("TOURIST", 100);
        if (this.mSingleHandler != null) {
            this.mSingleHandler.removeMessages(100);
        }
    }

    /**
     * Cancels the notification, removes the TOURIST/100 card, clears the saved current spot and
     * drops any pending restart message.
     */
    public void rmNotificationCard(Context context) {
        CommonLogger.d(TAG, "rmFilmNotification");
        NotificationHelper.cancel("TOURIST",100);
        SceneCardController.getInstance().removeCard("TOURIST", 100);
        this.mScenicCurrentSave.removeCurrent();
        if (this.mSingleHandler != null) {
            this.mSingleHandler.removeMessages(100);
        }
    }

    /**
     * Teardown used by every negative branch of process and by the removal listener. Both calls
     * cancel the notification and the pending message; the second also removes the card and the
     * current record.
     */
    final void removeCard() {
        CommonLogger.d(TAG, "removeCard");
        removeScenicSpotNotication();
        rmNotificationCard(this.mContext);
    }

    @Override
    public void register() {
    }

    @Override
    public boolean process(Object object) {
        CommonLogger.d(TAG, "process");
        if (!this.mIsEnable) {
            CommonLogger.d(TAG, "process disable");
            return false;
        } else if (object == null || !(object instanceof Intent)) {
            return false;
        } else {
            ScenicSpotInfo scenicSpotInfo;
            Intent intent = (Intent) object;
            // The boolean extra "name" decides whether a notification may be posted now (true) or
            // must be deferred (false).
            boolean needShowNotify = intent.getBooleanExtra("name", false);
            if (TextUtils.equals(intent.getAction(), "com.vivo.assistant.scenic.location")) {
                double location_long = intent.getDoubleExtra(LOCATION_LONG, DEFAULT_VALUE);
                double location_lat = intent.getDoubleExtra(LOCATION_LAT, DEFAULT_VALUE);
                // Defaults to true and is forced to false below when the spot equals the saved
                // current one.
                boolean needUpdate = intent.getBooleanExtra("new_card", true);
                HashMap<Integer, LocationPosition> locationPositionHashMap = this.mScenicSpotLocation.getLocation(location_lat, location_long);
                CommonLogger.d(TAG, "needShowNotify location =" + needShowNotify);
                // The entry under key 0 decides whether a card is wanted, and if not the card is
                // torn down. The listener lets the location helper trigger the same teardown
                // later.
                if (!this.mScenicSpotLocation.isNeedBulideCard(
                        locationPositionHashMap.get(Integer.valueOf(0)), new RemoveCardListener() {
                            @Override
                            public void onRemove() {
                                ScenicSpotService.this.removeCard();
                            }
                        })) {
                    CommonLogger.d(TAG, "isNeedBulideCard location false");
                    removeCard();
                    return false;
                }
                scenicSpotInfo = null;
                int id = this.mScenicSpotLocation.getId();
                CommonLogger.d(TAG, "scenicId = " + id);
                // The spot is looked up with the entry under key 3 when present, otherwise with
                // key 2; a null result tears down the card.
                if (locationPositionHashMap.containsKey(Integer.valueOf(3))) {
                    CommonLogger.d(TAG, "LocationPosition.COORDINATE_CENTER_BD");
                    scenicSpotInfo = this.mSceneryProviderManager.getScenicSpotInfo(id, locationPositionHashMap.get(Integer.valueOf(3)));
                } else {
                    CommonLogger.d(TAG, "LocationPosition.COORDINATE_BD");
                    scenicSpotInfo = this.mSceneryProviderManager.getScenicSpotInfo(id, locationPositionHashMap.get(Integer.valueOf(2)));
                }
                if (scenicSpotInfo == null) {
                    CommonLogger.d(TAG, "scenicSpotInfo == null");
                    removeCard();
                    return false;
                } else if (this.mSceneryRemoveSave.isCurrent(scenicSpotInfo.getScenicSpotFlags())) {
                    CommonLogger.d(TAG, "this card has remove by user do not show");
                    removeCard();
                    return false;
                } else {
                    if (this.mSceneryCurrentSave.isCurrent(scenicSpotInfo.getScenicSpotFlags())) {
                        needUpdate = false;
                    }
                    boolean needCreateCard = new CreateScenicSpotCard(this.mContext, scenicSpotInfo).createCard(needUpdate, needShowNotify);
                    // A created card is reported when it is new or when no first report has been
                    // saved yet. Saving the first-report mark afterwards means the unconditional
                    // report happens only once.
                    boolean isFirstReport = ScenicSpotDataReport.isScenicSpotFirstReport(this.mContext);
                    if (needCreateCard) {
                        if (needUpdate || isFirstReport) {
                            ScenicSpotDataReport.DataReportScenicSpotCard(scenicSpotInfo.getName(), location_lat, location_long, "\u4e09\u6bdb\u6e38+\u767e\u5ea6\u5730\u56fe");
                            if (isFirstReport) {
                                ScenicSpotDataReport.saveScenicSpotFirstReport(this.mContext);
                            }
                        }
                        // Once a card exists, any earlier notification and pending restart are
                        // cleared before the notification decision below.
                        removeScenicSpotNotication();
                    }
                    // A notification needs a created card and a true needShowNotication. With
                    // needShowNotify it posts now and records history; otherwise it schedules
                    // MSG_SEND_NOTICATION after 90 s, which calls
                    // WorkActivity.startScenicLocation(true) on the handler thread.
                    if (needCreateCard && needShowNotication(this.mContext, scenicSpotInfo.getScenicSpotFlags())) {
                        if (needShowNotify) {
                            showScenicSpotNotication(this.mContext, scenicSpotInfo.getName());
                            insertHistoryInDb(this.mContext, scenicSpotInfo.getScenicSpotFlags());
                            if (this.mSingleHandler != null) {
                                this.mSingleHandler.removeMessages(100);
                            }
                        } else {
                            Message msg = this.mSingleHandler.obtainMessage();
                            msg.what = 100;
                            this.mSingleHandler.sendMessageDelayed(msg, 90000);
                        }
                    }
                    return false;
                }
            }
            return false;
        }
    }

    @Override
    public boolean process(Object object, int type) {
        return false;
    }

    @Override
    public void unregister() {
    }

    @Override
    public void dispatchToScene(int what, String params) {
    }

    /**
     * Opens uri in a browsable VIEW activity. If a specific browser package is installed, the
     * intent is pinned to it; otherwise the system resolves it. A missing package is only logged,
     * and the method returns false if startActivity throws.
     */
    public static boolean startH5(Context c, Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addFlags(268435456);
        intent.setData(uri);
        PackageInfo packageInfo = null;
        try {
            packageInfo = c.getPackageManager().getPackageInfo("com.vivo.browser", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            intent.setPackage("com.vivo.browser");
        }
        try {
            c.startActivity(intent);
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * Both branches clear the saved current spot. Enabling reloads the initial card through the
     * init task and restarts location with false. Disabling tears down the card and forgets the
     * user-removed spot, so that spot can show again after re-enabling.
     */
    public void setmIsEnable(boolean mIsEnable) {
        this.mIsEnable = mIsEnable;
        this.mScenicCurrentSave.removeCurrent();
        if (this.mIsEnable) {
            InitNocationCardTask initNocationCardTask = new InitNocationCardTask(this.mContext, new InitNocationCardTask.LocationDataImpl() {
                @Override
                public void loadSuccess(Intent intent) {
                    CommonLogger.d(ScenicSpotService.TAG, "initNocationCardTask loadSuccess");
                    ScenicSpotService.this.doSingleTask(intent);
                }
            });
            TaskScheduler.getInstance().execute(initNocationCardTask, 1);
            WorkActivity.startScenicLocation(false);
            return;
        }
        removeCard();
        this.mSceneryRemoveSave.removeCurrent();
    }

    /**
     * Saves the flags of the card now shown under TOURIST/100 into mSceneryCurrentSave, so process
     * later passes needUpdate false for that spot; does nothing without a card or model.
     */
    public void saveCurrentSenic() {
        NotificationCard card = SceneCardController.getInstance().getCard("TOURIST", 100);
        if (card != null) {
            SceneryCardModel sceneryCardModel = (SceneryCardModel) card.getModel();
            if (sceneryCardModel != null) {
                this.mSceneryCurrentSave.saveCurrent(sceneryCardModel.scenicSpotFlags);
            }
        }
    }

    /**
     * Only for the single package name compared below: it schedules a location restart with false
     * on TaskScheduler. Empty or other names are ignored.
     */
    public void updateBaiduPackageInfo(String packageName) {
        CommonLogger.d(TAG, "updateBaiduPackageInfo,packageName=" + packageName);
        if (!TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, "com.baidu.BaiduMap")) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    WorkActivity.startScenicLocation(false);
                }
            };
            TaskScheduler.getInstance().execute(task, 2);
        }
    }
}
