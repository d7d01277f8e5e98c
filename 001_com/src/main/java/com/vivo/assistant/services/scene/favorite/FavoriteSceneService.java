/*
 * Builds a "COLLECT" notification card from the two newest non-deleted favorites in a content
 * provider and keeps it refreshed. Package intents reach process, which either loads data at once
 * or, for the favorite package, schedules a debounced update message on mMainHandler. That
 * main-thread handler registers or unregisters the data observer and posts loading runnables to a
 * worker handler it creates lazily. Data-observer changes come back through loadFavoriteData to
 * the same handler, while the "collect_select" preference gates every load and is cleared when the
 * user removes the card. register sets up the switch observer first, then requests data-observer
 * registration.
 */
package com.vivo.assistant.services.scene.favorite;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.lbs.LbsItem;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.CollectCardInfo;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.ui.priberix.CollectHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class FavoriteSceneService extends SceneService {
    public static final String FAVORITE_ITEM_URI = "favorite://vivo.favorite.com/favorites/";
    /**
     * Card id passed to both postCard and removeCard, so the posted card is replaced or removed as
     * one slot.
     */
    public static final int COLLECT_CARD_ID = 1;
    public static final int COLLECT_SWITCH_OFF = -1;
    /**
     * Compared with getCollectSwitchStatus to decide whether "collect_select" must be switched
     * back on.
     */
    public static final int COLLECT_SWITCH_ON = 1;
    public static final String FAVORITE_MORE_URI = "favorite://vivo.favorite.com/favorites";
    public static final String FAVORITE_PKG_NAME = "com.vivo.favorite";
    public static final String KEY_COLLECT_SWITCH = "favorite_switch";
    /**
     * Message codes for mMainHandler; process also reuses them to pick a branch without sending
     * them.
     */
    private static final int COLLECT_DATAOBSERVER_REGISTER = 0;
    private static final int COLLECT_DATAOBSERVER_UNREGISTER = 1;
    private static final int COLLECT_FAVORITE_PACKAGE_UPDATE = 2;
    private static final int COLLECT_FAVORITE_DATA_LOAD = 3;
    private static final String TAG = "FavoriteSceneService";
    private static final String FAVORITE_DATABASE_URI = "content://vivo.favorite.data/favorite";
    private static final String FAVORITE_LABEL_URI = "content://vivo.favorite.data/label";
    /**
     * Bounds both the SQL limit appended to the sort order and the read loop in getFavoriteData.
     */
    private static final int MAX_ITEM_COUNTS = 2;
    private static final int MINUTE = 60000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FavoriteSceneService mInstance;
    /**
     * Read and written only inside mMainHandler, so these main-thread messages see it in order and
     * the observer is not registered twice.
     */
    private boolean isRegister = false;
    private Context mContext;
    private ContentResolver mResolver;
    private SharedPreferences mAppSharedPreferences = null;
    private ContentObserver mCollectDataObserver;
    private ContentObserver mCollectSwitchObserver;
    private Handler mHandler;
    private FavoriteUtils mFavoriteUtils;
    /**
     * Created on demand by checkHandler and set to null on unregister, so a later message builds a
     * fresh one.
     */
    private Handler mWorkHandler = null;
    /**
     * Both are set only after a card is posted successfully: the elapsed-realtime clock and the
     * ids joined with "#".
     */
    private long mLastUpdateMiraFenTime;
    private String mLastIdStrForReport = "";
    /**
     * Runs on the worker thread; it sets the system switch to 1 and then calls loadDataRunn.run()
     * directly, so the load happens on the same thread right away instead of being queued.
     */
    private Runnable parseData = new Runnable() {
        public void run() {
            if (mFavoriteUtils.isFavoriteAvailable()
                && mAppSharedPreferences != null
                && mAppSharedPreferences.getBoolean("collect_select", true)) {
                setCollectSwitchStatus(1);
                loadDataRunn.run();
            }
        }
    };
    private Runnable loadDataRunn = new Runnable() {
        public void run() {
            getFavoriteData();
        }
    };

    /**
     * All changes to observer registration and the worker handler happen on the main looper here,
     * which orders register and unregister requests one after another.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            LogUtils.i(TAG, "[handleMessage] msg.what " + msg.what + " isRegister " + isRegister);
            switch (msg.what) {
                case COLLECT_DATAOBSERVER_REGISTER:
                    try {
                        if (!isRegister) {
                            if (mCollectDataObserver == null)
                                mCollectDataObserver = new CollectDataObserver(mHandler);
                            mResolver.registerContentObserver(
                                Uri.parse(FAVORITE_DATABASE_URI), false, mCollectDataObserver);
                            isRegister = true;
                        }
                        // Removing before posting collapses repeated register messages into a
                        // single pending parseData.
                        checkHandler();
                        mWorkHandler.removeCallbacks(parseData);
                        mWorkHandler.post(parseData);
                    } catch (Exception e) {
                        LogUtils.i(TAG, "COLLECT_DATAOBSERVER_REGISTER" + e.getMessage());
                    }
                    break;
                case COLLECT_DATAOBSERVER_UNREGISTER:
                    try {
                        if (isRegister) {
                            if (mCollectDataObserver != null) {
                                mResolver.unregisterContentObserver(mCollectDataObserver);
                            }
                            isRegister = false;
                        }
                        // Pending worker runnables are dropped and the reference cleared before
                        // the thread is released, so nothing stays queued on a looper that is
                        // going away.
                        if (mWorkHandler != null && mWorkHandler.getLooper() != null) {
                            mWorkHandler.removeCallbacksAndMessages(null);
                            mWorkHandler = null;
                        }
                        HandlerThreadFactory.releaseHandlerThread(TAG);
                    } catch (Exception e) {
                        LogUtils.i(TAG, "COLLECT_DATAOBSERVER_REGISTER" + e.getMessage());
                    }
                    break;
                case COLLECT_FAVORITE_PACKAGE_UPDATE:
                    boolean prevEnable = mFavoriteUtils.isFavoriteAvailable();
                    boolean nowEnable = mFavoriteUtils.favoriteAppAvailable();
                    mFavoriteUtils.loadFavoriteTitle();
                    LogUtils.i(TAG, "collect favorite package update"
                        + " preEnable=" + prevEnable + " nowEnable=" + nowEnable);
                    // Only a change acts: unavailable to available registers the observer, and
                    // available to unavailable unregisters and removes the card. Equal values do
                    // nothing.
                    if (!prevEnable || !nowEnable) {
                        if (!prevEnable && nowEnable) {
                            dataObserverRegister();
                        } else if (prevEnable && !nowEnable) {
                            unregister();
                            NotificationCardManager.getInstance().removeCard(
                                "COLLECT", COLLECT_CARD_ID);
                        }
                    }
                    break;
                case COLLECT_FAVORITE_DATA_LOAD:
                    try {
                        // Same collapse as for registration: only one loadDataRunn stays queued
                        // however many change notifications arrive.
                        checkHandler();
                        mWorkHandler.removeCallbacks(loadDataRunn);
                        mWorkHandler.post(loadDataRunn);
                    } catch (Exception e) {
                        LogUtils.i(TAG, "COLLECT_FAVORITE_DATA_LOAD" + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }

        // The looper comes from a thread that HandlerThreadFactory keys by TAG, the same key
        // released on unregister.
        private void checkHandler() {
            if (mWorkHandler == null) {
                mWorkHandler = new Handler(HandlerThreadFactory.getHandlerThread(TAG).getLooper());
            }
        }
    };
    private NotificationCard.DockActionListener mDockActionListener = new NotificationCard.DockActionListener() {
        @Override
        public void onDockClicked(Context context, NotificationCard card, int clickedIndex, String actionName) {
            LogUtils.i(TAG, "columnIndex: " + clickedIndex + " actionName: " + actionName);
            // Index 9 matches the id of the single dock item added in getFavoriteData, so only
            // that "more" action opens the favorites list.
            if (9 == clickedIndex) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(FAVORITE_MORE_URI));
                    intent.putExtra("source", "m_p");
                    intent.addFlags(0x10008000);
                    // Limiting the intent to the favorite package keeps the VIEW URI from
                    // resolving to any other app.
                    intent.setPackage(FAVORITE_PKG_NAME);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.i(TAG, "onDockClicked error:", e);
                }
            }
        }
    };

    /**
     * Private so that instances come only from getInstance; it caches the resolver, the default
     * preferences and the FavoriteUtils singleton.
     */
    private FavoriteSceneService(Context context, Handler handler) {
        LogUtils.i(TAG, "FavoriteSceneService");
        mContext = context;
        mHandler = handler;
        this.mResolver = context.getContentResolver();
        mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        mFavoriteUtils = FavoriteUtils.getInstance(this.mContext);
    }

    /**
     * The context and handler from the first call are kept, and arguments from later calls are
     * ignored.
     */
    public static SceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (FavoriteSceneService.class) {
                if (mInstance == null) {
                    mInstance = new FavoriteSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Static so callers can check availability without building the service; it uses the
     * application context.
     */
    public static boolean getDependExternalStatus() {
        boolean available = FavoriteUtils.getInstance(VivoAssistantApplication.getInstance()).isFavoriteAvailable();
        return available;
    }

    /**
     * Turns the intent action into a code and then acts on it. DATA_CLEARED loads data
     * synchronously on the caller's thread. ADDED, REMOVED and REPLACED extract the package name
     * and go through updateFavoritePackage. Every path returns false.
     */
    public boolean process(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((obj instanceof Intent)) {
            Intent intent = (Intent)obj;
            String action = intent.getAction();
            LogUtils.i(TAG, "process action: " + action);
            if (action != null) {
                // -1 stays for unmatched actions and falls to the default branch, which does
                // nothing.
                int what = -1;
                switch (action) {
                    case Intent.ACTION_PACKAGE_DATA_CLEARED:
                        what = COLLECT_DATAOBSERVER_REGISTER;
                        break;
                    case Intent.ACTION_PACKAGE_ADDED:
                        what = COLLECT_DATAOBSERVER_UNREGISTER;
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        what = COLLECT_FAVORITE_PACKAGE_UPDATE;
                        break;
                    case Intent.ACTION_PACKAGE_REPLACED:
                        what = COLLECT_FAVORITE_DATA_LOAD;
                        break;
                    default:
                        break;
                }
                switch (what) {
                    case COLLECT_DATAOBSERVER_REGISTER:
                        getFavoriteData();
                        break;
                    case COLLECT_DATAOBSERVER_UNREGISTER:
                    case COLLECT_FAVORITE_PACKAGE_UPDATE:
                    case COLLECT_FAVORITE_DATA_LOAD:
                        String packName = ActivityUtils.getPackageNameFromIntent(intent);
                        if (TextUtils.isEmpty(packName)) {
                            LogUtils.i(TAG, "[setPackState] getPackName fail");
                            return false;
                        }
                        updateFavoritePackage(packName);
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Ignores every package except the favorite app. Removing and then re-sending with a 500 ms
     * delay debounces, so a REMOVED followed by ADDED within 500 ms yields one update that sees
     * the final state.
     */
    public void updateFavoritePackage(String packName) {
        if (!TextUtils.equals(packName, FAVORITE_PKG_NAME)) {
            return;
        }
        mMainHandler.removeMessages(COLLECT_FAVORITE_PACKAGE_UPDATE);
        mMainHandler.sendEmptyMessageDelayed(COLLECT_FAVORITE_PACKAGE_UPDATE, 500);
    }

    /**
     * Goes through the main handler so the worker handler is created and used only from the main
     * thread.
     */
    public void loadFavoriteData() {
        mMainHandler.removeMessages(COLLECT_FAVORITE_DATA_LOAD);
        mMainHandler.sendEmptyMessage(COLLECT_FAVORITE_DATA_LOAD);
    }

    /**
     * Synchronized because it can run both on the worker thread and directly from process. It
     * returns early when the preference is off or the app is unavailable, without touching the
     * card.
     */
    private synchronized void getFavoriteData() {
        LogUtils.i(TAG, "getFavoriteData");
        if (mAppSharedPreferences == null
                || !mAppSharedPreferences.getBoolean("collect_select", true)) {
            LogUtils.i(TAG, "collect is closed");
            return;
        }
        if (!mFavoriteUtils.isFavoriteAvailable()) {
            LogUtils.i(TAG, "collect is not available");
            return;
        }
        Cursor cursorData = null;
        Cursor cursorLabel = null;
        StringBuilder idStr = new StringBuilder();
        try {
            // The limit is appended to the sort clause, so with MAX_ITEM_COUNTS 2 the provider is
            // asked for "create_time_des desc limit 2", the two newest rows whose deleted value is
            // "0".
            cursorData = mResolver.query(Uri.parse(FAVORITE_DATABASE_URI),
                new String[]{"_id", "title",
                    "label", "package_label",
                    "create_time_des", "image_uri"},
                "deleted=?",
                new String[]{"0"},
                "create_time_des desc limit " + MAX_ITEM_COUNTS);
            final CollectHbInfo hbInfo = new CollectHbInfo();
            final CollectCardInfo cardInfo = new CollectCardInfo();
            // label name -> position in the label table, used to order an item's labels
            final Map<String, Integer> labels = new HashMap<>();
            if (cursorData != null) {
                // The labels are queried only when the data cursor exists. Each label maps to its
                // row position, which gives the sort order for an item's labels.
                cursorLabel = mResolver.query(Uri.parse(FAVORITE_LABEL_URI), new String[]{"label"}, null, null, null);
                if (cursorLabel != null) {
                    int i = 0;
                    while (cursorLabel.moveToNext()) {
                        labels.put(cursorLabel.getString(0), i++);
                    }
                }
                int count = 0;
                // The loop bound repeats the SQL limit, so at most two items are read even if the
                // provider ignores the limit.
                while (count < MAX_ITEM_COUNTS && cursorData.moveToNext()) {
                    final CollectCardInfo.CollectBean collectBean = new CollectCardInfo.CollectBean();
                    int indexId = cursorData.getColumnIndex("_id");
                    int indexContent = cursorData.getColumnIndex("title");
                    int indexSource = cursorData.getColumnIndex("package_label");
                    int indexTime = cursorData.getColumnIndex("create_time_des");
                    int indexPicUrl = cursorData.getColumnIndex("image_uri");
                    int indexTag = cursorData.getColumnIndex("label");
                    // getColumnIndex returns -1 for a missing column; in that case the bean field
                    // keeps its default.
                    if (indexId > -1) {
                        collectBean.id = cursorData.getLong(indexId);
                    }
                    if (indexContent > -1) {
                        collectBean.content = cursorData.getString(indexContent);
                    }
                    if (indexSource > -1) {
                        collectBean.source = cursorData.getString(indexSource);
                    }
                    if (indexTime > -1) {
                        collectBean.time = cursorData.getLong(indexTime);
                    }
                    if (indexPicUrl > -1) {
                        collectBean.picUrl = cursorData.getString(indexPicUrl);
                    }
                    // Example: labels table [a, b] and a value "b:a" sorts to [a, b], becomes
                    // "a/b/", and has its last slash cut to give "a/b". A single label or a null
                    // value splits to length 1, so the tag stays "".
                    String tag = "";
                    if (indexTag > -1) {
                        String tagStr = cursorData.getString(indexTag);
                        tagStr = tagStr == null ? "" : tagStr;
                        String[] tagArr = tagStr.split(":");
                        // only an item with several labels gets a tag, joined with "/"
                        if (tagArr.length > 1) {
                            Arrays.sort(tagArr, new Comparator<String>() {
                                @Override
                                public int compare(String s1, String s2) {
                                    Integer indexS1 = labels.get(s1);
                                    Integer indexS2 = labels.get(s2);
                                    // Labels missing from the label table compare as equal to
                                    // anything, so the ordering is defined only among known
                                    // labels.
                                    if (indexS1 != null && indexS2 != null) {
                                        return indexS1.compareTo(indexS2);
                                    }
                                    return 0;
                                }
                            });
                            StringBuilder sb = new StringBuilder();
                            for (String label : tagArr) {
                                sb.append(label);
                                sb.append("/");
                            }
                            tagStr = sb.toString();
                            tag = tagStr.substring(0, tagStr.length() - 1);
                        }
                        collectBean.tag = tag;
                    }
                    cardInfo.list.add(collectBean);
                    // Each item is copied into the second model as well, adding a formatted time
                    // and a resolved local picture path.
                    final CollectHbInfo.CollectBean itemBean = new CollectHbInfo.CollectBean();
                    itemBean.id = collectBean.id;
                    itemBean.content = collectBean.content;
                    itemBean.source = collectBean.source;
                    itemBean.timeLong = collectBean.time;
                    itemBean.timeDesc = ActivityUtils.formatTime(mContext, collectBean.time);
                    itemBean.picUrl = getRealPathFromURI(collectBean.picUrl);
                    itemBean.tag = collectBean.tag;
                    hbInfo.itemList.add(itemBean);
                    // The newest item, the first row of the descending sort, supplies the small
                    // title on the right.
                    if (count == 0) {
                        hbInfo.smallTitleRight = collectBean.content;
                    }
                    // For example, ids 12 and 34 produce "12#34#", which is kept in
                    // mLastIdStrForReport.
                    idStr.append(collectBean.id);
                    idStr.append("#");
                    LogUtils.i(TAG, "mId:" + collectBean.id + ", mContent:" + collectBean.content
                        + ", mSource:" + collectBean.source + ", mTime:" + collectBean.time + ", mTag:"
                        + collectBean.tag + ", mPicUrl:" + collectBean.picUrl + "," + itemBean.picUrl);
                    count++;
                }
            } else {
                LogUtils.i(TAG, "cursorData is null");
            }
            long setTime = 0;
            String content = "";
            // With no items the card shows the "no collect" text in place of the title and hides
            // the bottom button. Time 0 and empty content are posted.
            if (cardInfo.list.size() == 0) {
                hbInfo.noCollectText = mContext.getString(R.string.no_collect);
                hbInfo.smallTitleRight = hbInfo.noCollectText;
                hbInfo.bottomBtn1 = "";
            } else {
                // Card time and content come from the newest item.
                setTime = cardInfo.list.get(0).time;
                content = cardInfo.list.get(0).content;
                hbInfo.bottomBtn1 = mContext.getResources().getString(R.string.all);
            }
            ArrayList<LbsItem> lbsItemlist = new ArrayList<>();
            // Its id 9 is the clickedIndex the dock listener checks for.
            lbsItemlist.add(new LbsItem(mContext.getResources().getString(R.string.collect_more), 9));
            NotificationCard card = new NotificationCard.NotificationCardBuilder().setType("COLLECT").setTime(setTime)
                    .setIcon(R.drawable.collect_title_icon).setTitle(FavoriteUtils.getInstance(mContext).getFavoriteTitle())
                    .setCardInfo(cardInfo).setDockActions(lbsItemlist, mDockActionListener).setContent(content)
                    .setRemovedListener(new NotificationCard.RemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard notificationCard) {
                            LogUtils.i(TAG, "collect card removed");
                            // commit writes at once, so later getFavoriteData and parseData calls
                            // stop until register or the switch observer sets the preference true
                            // again.
                            mAppSharedPreferences.edit().putBoolean("collect_select", false).commit();
                        }
                    }).setHbInfo(hbInfo).build();
            LogUtils.i(TAG, "显示到智能卡片页");
            NotificationCardManager.getInstance().postCard(COLLECT_CARD_ID, card);
            mLastUpdateMiraFenTime = SystemClock.elapsedRealtime();
            mLastIdStrForReport = idStr.toString();
        } catch (Exception e) {
            LogUtils.i(TAG, "getFavoriteData error:", e);
        } finally {
            if (null != cursorData) {
                cursorData.close();
            }
            if (null != cursorLabel) {
                cursorLabel.close();
            }
        }
    }

    /**
     * Empty input gives null, and strings starting with "http" are returned unchanged. Any other
     * string is parsed as a URI and queried: with no cursor its path component is used, otherwise
     * the DATA column of the first row. Failures such as an empty cursor are logged and return
     * null.
     */
    private String getRealPathFromURI(String contentUri) {
        if (TextUtils.isEmpty(contentUri)) {
            return null;
        }
        String result = null;
        if (contentUri.startsWith("http") || contentUri.startsWith("https")) {
            return contentUri;
        } else {
            Cursor cursor = null;
            try {
                Uri pathUri = Uri.parse(contentUri);
                cursor = mResolver.query(pathUri, null, null, null, null);
                if (cursor == null) {
                    result = pathUri.getPath();
                } else {
                    cursor.moveToFirst();
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                return result;
            } catch (Exception e) {
                LogUtils.e(TAG, "getRealPathFromURI happen error:" + e.getMessage());
                return result;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public void registerService(int serviceId) {
    }

    public void unregisterService(int serviceId) {
    }

    public void registerAllService() {
    }

    /**
     * Clearing every pending main-thread message before sending UNREGISTER makes sure no earlier
     * register or load runs after it.
     */
    public void unregister()  {
        LogUtils.i(TAG, "[unregister] start");
        try {
            if (mCollectSwitchObserver != null)
                mResolver.unregisterContentObserver(mCollectSwitchObserver);
        } catch (Exception e) {
            LogUtils.d(TAG, "unregister error", e);
        }
        // The data observer itself is unregistered later, inside the UNREGISTER message on the
        // main thread.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.sendEmptyMessage(COLLECT_DATAOBSERVER_UNREGISTER);
    }

    private int getCollectSwitchStatus() {
        return FavoriteUtils.getCollectSwitchStatus(mContext);
    }

    /**
     * Synchronized with getFavoriteData's lock on this instance. It sets the observer flag before
     * writing the switch value that the observer will be notified about.
     */
    public synchronized void setCollectSwitchStatus(int enable) {
        if (mCollectSwitchObserver != null) {
            ((CollectSwitchStatusObserver)mCollectSwitchObserver).setFromJoviCollect(false);
        }
        ActivityUtils.putSwitchValue(KEY_COLLECT_SWITCH, enable);
    }

    /**
     * Refreshes availability and the title, then prepares the switch observer. If the system
     * switch is ON while the preference is off, it turns the preference back on with apply. It
     * then observes the switch URI and requests data-observer registration.
     */
    public void register() {
        mFavoriteUtils.favoriteAppAvailable();
        mFavoriteUtils.loadFavoriteTitle();
        if (mCollectDataObserver == null) {
            mCollectSwitchObserver = new CollectSwitchStatusObserver(mHandler);
        }
        ((CollectSwitchStatusObserver)mCollectSwitchObserver).setFromJoviCollect(false);
        if (getCollectSwitchStatus() == COLLECT_SWITCH_ON &&
            mAppSharedPreferences != null &&
            !mAppSharedPreferences.getBoolean("collect_select", true)) {
            LogUtils.w(TAG, "register need to open the collect");
            mAppSharedPreferences.edit().putBoolean("collect_select", true).apply();
        }
        try {
            Uri uri = ActivityUtils.getSwitchUri(KEY_COLLECT_SWITCH, null);
            if (uri != null) {
                mResolver.registerContentObserver(uri, false, mCollectSwitchObserver);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "register error", e);
        }
        this.dataObserverRegister();
    }

    public void onTrimMemory(int level) {

    }

    /**
     * When the app is unavailable it calls closeFavorite and returns. Otherwise it drops pending
     * register and unregister messages before sending a new register, so the latest request wins.
     */
    private synchronized void dataObserverRegister() {
        if (!mFavoriteUtils.isFavoriteAvailable()) {
            LogUtils.i(TAG, "[dataObserverRegister] favorite not available");
            FavoriteUtils.closeFavorite(mContext, mHandler);
            return;
        }
        LogUtils.i(TAG, "[dataObserverRegister] start");
        mMainHandler.removeMessages(COLLECT_DATAOBSERVER_REGISTER);
        mMainHandler.removeMessages(COLLECT_DATAOBSERVER_UNREGISTER);
        mMainHandler.sendEmptyMessage(COLLECT_DATAOBSERVER_REGISTER);
    }

    public void dispatchToScene(int eventType, String packageName) {
    }

    public boolean process(Object o, int what) {
        return false;
    }

    public void unregisterAllService() {
    }

    /**
     * Watches the system switch value. When it is ON while "collect_select" is off, onChange turns
     * the preference back on. Either way the flag returns to true, and the flag is otherwise only
     * logged.
     */
    private class CollectSwitchStatusObserver extends ContentObserver {
        private boolean isFromJoviCollect = true;

        private CollectSwitchStatusObserver(Handler handler) {
            super(handler);
        }

        public void setFromJoviCollect(boolean joviCollect) {
            isFromJoviCollect = joviCollect;
        }

        public void onChange(boolean selfChange) {
            LogUtils.i(TAG, "CollectSwitchStatusObserver onChange isFromJoviCollect " + isFromJoviCollect);
            if (COLLECT_SWITCH_ON == getCollectSwitchStatus()
                    && mAppSharedPreferences != null
                    && !mAppSharedPreferences.getBoolean("collect_select", true)) {
                LogUtils.w(TAG, "need to open the collect");
                mAppSharedPreferences.edit().putBoolean("collect_select", true).apply();
                if (!isFromJoviCollect) {
                    isFromJoviCollect = true;
                }
            } else if (!isFromJoviCollect) {
                isFromJoviCollect = true;
            }
        }
    }

    /**
     * Built with mHandler, so onChange runs on that handler's thread. Each change only queues a
     * collapsed reload through loadFavoriteData.
     */
    private class CollectDataObserver extends ContentObserver {
        private CollectDataObserver(Handler handler) {
            super(handler);
        }

        public void onChange(boolean selfChange) {
            LogUtils.i(TAG, "CollectDataObserver onChange");
            loadFavoriteData();
        }
    }
}
