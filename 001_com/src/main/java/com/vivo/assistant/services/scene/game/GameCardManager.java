/*
 * Maintains one "GAME" scene card that lists the games the user follows, each paired with a video
 * list that is fetched for that game. A background HandlerThread serves three messages. The first
 * is a full rebuild that fetches the supported-game list, picks the followed ids and sends the
 * card. The second refreshes the video list of the page currently shown. The third turns counted
 * foreground-app uids into a persisted count of game opens. Activity resume and pause, a process
 * observer registered through reflection and a display listener feed these messages, while
 * SharedPreferences hold the followed and unfollowed id lists, the open counter and one-time
 * flags. When an entry point finds the scene, the "game_select" preference or the hybrid platform
 * off, it removes the card and tears the worker down, and later calls recreate it.
 */
package com.vivo.assistant.services.scene.game;

import android.app.IProcessObserver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationRemovedListener2;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.controller.notification.model.GameCardInfo;
import com.vivo.assistant.db.store.GameDataStore;
import com.vivo.assistant.services.DisplayStatusListener;
import com.vivo.assistant.services.SceneServiceManager;
import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.services.scene.game.providers.GameSupportListNetRequest;
import com.vivo.assistant.services.scene.game.providers.SupportGameListInfo;
import com.vivo.assistant.services.scene.game.providers.SupportGameListResult;
import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;
import com.vivo.assistant.services.scene.game.videos.GameVideoListRequest;
import com.vivo.assistant.services.scene.game.videos.GameVideoListResult;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.priberix.GameHbInfo;
import com.vivo.assistant.ui.hiboardcard.builder.GameHbInfoBuilder;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Built only through getInstance. The constructor reads preferences, may start the worker thread,
 * and registers both the process observer and the display listener, so those registrations happen
 * once per instance.
 */
public class GameCardManager {
    /**
     * Passed as arg1 of MSG_UPDATE_DATA. When no followed ids are stored, TYPE_SWITCH follows
     * every installed listed game directly, while TYPE_NORMAL goes through the checks in
     * attentionGame.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SWITCH = 2;
    public static final String SP_NAME = "game_info";
    /**
     * Name of the last listed game whose name appeared in a foreground app's label; createHbInfo
     * prefers that game's videos.
     */
    public static final String KEY_CURRENT_OPEN_GAME = "key_current_open_game";
    /**
     * Set to true when the server list comes back with retcode "30"; while it is true,
     * initGameInfo stops before building any card.
     */
    private static final String KEY_OBTAINED = "is_obtained";
    /**
     * One-time flag: once it is set, reportCardCreate never reports again.
     */
    public static final String KEY_CARD_CREATE = "card_create";

    /**
     * Minutes since the epoch of the last counted game open, or 0 when none is recorded; compared
     * against THIRTY_DAYS.
     */
    private static final String KEY_GAME_OPEN_TIME = "game_open_time";
    /**
     * Running count of game opens. At 2 or more, isOpenGameTwice returns true and updateOpenApp
     * stops changing the count and the time.
     */
    private static final String KEY_GAME_OPEN_NUM = "game_open_number";

    private static final String TAG = "GameCardManager";

    /**
     * Comma-separated followed game flags with a trailing comma, e.g. "3,5,". An empty value makes
     * the constructor, updateGameData and onActivityResume remove the card instead of setting it
     * up.
     */
    public static final String KEY_ATTENTION = "game_add_flag";
    /**
     * Comma-separated flags the user unfollowed; attentionInstallGame never adds these back to the
     * followed list.
     */
    private static final String KEY_NO_ATTENTION = "game_del_flag";
    /**
     * Card id paired with the "GAME" tag in every addCard and removeCard call.
     */
    private static final int GANME_CARD_ID = 1;

    // 24H*30
    private static final long THIRTY_DAYS = 60 * 24 * 30;

    /**
     * 3 × 60 × 1000 = 180,000 ms: the minimum gap between video refreshes on resume, and the delay
     * of the repeating MSG_UPDATE_CURRENT.
     */
    private final long GAME_UPDATE_TIME = 3 * 60 * 1000;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms: the minimum gap between full list rebuilds started from
     * onActivityResume.
     */
    private final long GAME_REQUEST_SERVER = 60 * 60 * 1000;

    Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Default preferences that hold the "game_select" switch. The removed-card listener writes
     * false there, which makes isOpenOrSupportGame fail until the switch is set again.
     */
    SharedPreferences mFunEnablePreferences;

    /**
     * Time of the last video refresh scheduled from onActivityResume; starts at 0.
     */
    private long mUpdateTime;
    /**
     * Time of the last full rebuild started from onActivityResume. Because it starts at 0, the
     * first resume always rebuilds.
     */
    private long mGetGamesTime;
    /**
     * Index of the game page shown on the card, set from outside. initGameInfo and
     * updateCurrentTab reset it to 0 once it passes the end of the list.
     */
    private int mCurrentPageIndex;
    /**
     * Latest server list, kept so updateOpenApp can match app labels against game names without
     * making a new request.
     */
    private SupportGameListInfo mGameListInfo;

    /**
     * True between onActivityResume and onActivityPause. While it is false, MSG_UPDATE_CURRENT is
     * dropped and not re-armed.
     */
    boolean mNeedUpdate;

    /**
     * Null whenever the worker is torn down; code that uses it either re-checks for null or
     * recreates it through initHandler.
     */
    Handler mHandler;
    private HandlerThread mHandlerThread;
    private static GameCardManager mInstance;
    /**
     * The live card. It is created on the first sendNotification and set back to null by its
     * removal listener; initGameInfo refills its GameCardInfo in place.
     */
    NotificationCard mAiNotification;

    /**
     * Message codes for a full rebuild, a refresh of the current page's videos, and processing of
     * counted app opens.
     */
    private final int MSG_UPDATE_DATA = 1;
    private final int MSG_UPDATE_CURRENT = 2;
    private final int MSG_UPDATE_APP_MAP = 3;

    /**
     * Cache from uid to app label, so updateOpenApp queries the package manager once per uid.
     */
    private HashMap<Integer, String> mOpenAppNameMap;
    /**
     * Uids to skip: an empty label, a package whose flags equal FLAG_SYSTEM, or a label containing
     * no listed game name.
     */
    HashMap<Integer, Integer> mIgnoreAppNameMap;
    /**
     * Per-uid count of foreground transitions since the last updateOpenApp pass, which clears it.
     */
    HashMap<Integer, Integer> mOpenAppNumMap;

    /**
     * Replaced on every foreground event. The count update is posted to the worker, so it runs on
     * the same thread as updateOpenApp.
     */
    Runnable mGameRecordRunnable;

    /**
     * Registered through reflection in moniterAppProcess; only onForegroundActivitiesChanged does
     * any work.
     */
    private IProcessObserver mProcessObserver;

    private GameCardManager() {
        mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        mFunEnablePreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mOpenAppNumMap = new HashMap();
        mOpenAppNameMap = new HashMap();
        mIgnoreAppNameMap = new HashMap();
        // The worker thread starts only when the feature passes every gate and at least one
        // followed id is stored; otherwise any card already shown is removed.
        if(isOpenOrSupportGame()){
            String attentionGames = getData(KEY_ATTENTION, "");
            if(!TextUtils.isEmpty(attentionGames)){
                initHandler();
            }else{
                cancleGameCard();
            }
        }else{
            cancleGameCard();
        }
        mProcessObserver = new android.app.IProcessObserver.Stub() {
            public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
                mGameRecordRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Only transitions into the foreground are counted, and uids already ruled
                        // out are not counted again. Two foreground events for one uid before a
                        // pass leave its count at 2.
                        if(foregroundActivities && !mIgnoreAppNameMap.containsKey(uid)){
                            if(mOpenAppNumMap.containsKey(uid)){
                                int num = mOpenAppNumMap.get(uid);
                                mOpenAppNumMap.put(uid,num + 1);
                            }else{
                                mOpenAppNumMap.put(uid,1);
                            }

                            CommonLogger.d(TAG, "uid= " + uid);
                        }
                    }
                };
                // With no worker, the event is dropped and never counted.
                if (mHandler != null) {
                    mHandler.post(mGameRecordRunnable);
                }
            }

            public void onProcessStateChanged(int uid, int pid, int processState) {
            }

            public void onProcessDied(int pid, int uid) throws RemoteException {
            }

            public void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {
            }

            public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
            }
        };
        // The observer is registered right away, so events can arrive before the worker exists;
        // the null check above drops those.
        moniterAppProcess();
        SceneServiceManager.getInstance().addDisplayStatusListener(new DisplayStatusListener() {
            @Override
            public void onDisplayStatusChanged(boolean on) {
                CommonLogger.d(TAG, "onDisplayStatusChanged:" + on);
                // Only screen-on events schedule the pass. An MSG_UPDATE_APP_MAP that is already
                // pending is left as it is, so repeated screen-ons do not push it back.
                if (on && mHandler != null) {
                    if (mHandler.hasMessages(MSG_UPDATE_APP_MAP)) {
                        CommonLogger.d(TAG, "has task ,so return");
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    //当前的毫秒时间
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    //调到明天
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 1);

                    int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Between 01:00 and 05:59 the pass runs at once; at other hours it is queued 5
                    // × 60 × 1000 = 300,000 ms later.
                    if (currentHour >= 1 && currentHour <= 5) {//1点到5点认为是夜间
                        mHandler.sendEmptyMessage(MSG_UPDATE_APP_MAP);
                    } else {
                        mHandler.removeMessages(MSG_UPDATE_APP_MAP);
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_APP_MAP, 5 * 60 * 1000);
                    }
                }
            }
        });

    }

    /**
     * Creates a fresh thread and handler. Callers check for null first, so an existing worker is
     * not replaced.
     */
    private void initHandler(){
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_DATA:
                        try {
                            // arg1 carries TYPE_NORMAL or TYPE_SWITCH. Any throwable is logged, so
                            // the worker keeps running after a failed rebuild.
                            int type = msg.arg1;
                            initGameInfo(type);
                        } catch (Throwable t) {
                            CommonLogger.d(TAG, "initGameInfo, t = ", t);
                        }
                        break;
                    case MSG_UPDATE_CURRENT:
                        // A refresh that fires after onActivityPause is dropped, which also ends
                        // the 3-minute chain that sendNotification re-arms.
                        if (!mNeedUpdate) {
                            return;
                        }
                        try {
                            updateCurrentTab();
                        } catch (Throwable t) {
                            CommonLogger.d(TAG, "updateCurrentTab, t = ", t);
                        }
                        break;
                    case MSG_UPDATE_APP_MAP:
                        // The screen may have gone off during the delay; in that case the counts
                        // stay in the map for the next pass.
                        if(SceneServiceManager.getInstance().isDisplayOn()){
                            updateOpenApp();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Turns the counted uids into the persisted game-open count. Each uid takes its label from the
     * cache or from getAppName. The first listed game whose name is contained in that label
     * records the open, and a label that matches no game puts the uid in the ignore map. The count
     * map is cleared at the end of the pass, so each foreground event is processed once.
     */
    final void updateOpenApp(){
        Iterator<Integer> nameIterator = mOpenAppNumMap.keySet().iterator();
        nameLoop:
        while (nameIterator.hasNext()){
            Integer pid = nameIterator.next();
            String appName = "";
            if(mOpenAppNameMap.containsKey(pid)){
                appName = mOpenAppNameMap.get(pid);
            }else{
                appName = getAppName(pid);
            }
            if(TextUtils.isEmpty(appName)){
                mIgnoreAppNameMap.put(pid,pid);
                // An empty label marks this uid as ignored and the pass moves on to the next uid.
                continue;
            }
            mOpenAppNameMap.put(pid,appName);
            int openNumValue = mOpenAppNumMap.get(pid);
            // When no list is kept yet, a request is made here on the worker thread. If it still
            // yields null, the uid is neither counted nor ignored in this pass.
            if (mGameListInfo == null) {
                // 兜底
                mGameListInfo = new SupportGameListResult(mContext).getResult(new GameSupportListNetRequest(mContext));
            }
            if (mGameListInfo != null && !TextUtils.isEmpty(appName) && mGameListInfo.getData() != null) {
                List<GameListItemInfo> gameListItemInfos = mGameListInfo.getData();
                for (int a = 0; a < gameListItemInfos.size(); a++) {
                    if (gameListItemInfos.get(a) == null || TextUtils.isEmpty(gameListItemInfos.get(a).getName()))
                        continue;
                    // Matching is by substring: a label "Foo Game HD" matches the listed name "Foo
                    // Game".
                    if (appName.contains(gameListItemInfos.get(a).getName())) {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The current-game name is written on every match, even after the count
                        // has reached 2.
                        editor.putString(KEY_CURRENT_OPEN_GAME, gameListItemInfos.get(a).getName());
                        int currentNum = sharedPreferences.getInt(KEY_GAME_OPEN_NUM, 0);
                        long lastOpenTime = sharedPreferences.getLong(KEY_GAME_OPEN_TIME, 0);
                        long currenTime = System.currentTimeMillis();
                        // Counting stops at 2, and times are kept in minutes. With lastOpenTime
                        // 1,000,000 and now 1,043,200, the gap equals THIRTY_DAYS (43,200), so the
                        // count and time return to 0 and this open is not counted. Otherwise the
                        // time is updated and openNumValue is added, so a count of 1 plus 2 new
                        // opens gives 3.
                        if(currentNum<2) {
                            long currentMin = currenTime / 1000 / 60;// 转化为分钟
                            if ((currentMin - lastOpenTime) >= THIRTY_DAYS && (lastOpenTime != 0)) {
                                CommonLogger.d(TAG, "clear open data");
                                editor.putLong(KEY_GAME_OPEN_TIME, 0);
                                editor.putInt(KEY_GAME_OPEN_NUM, 0);
                            } else {
                                editor.putLong(KEY_GAME_OPEN_TIME, (currenTime) / 1000 / 60);// 转化为分钟
                                editor.putInt(KEY_GAME_OPEN_NUM, currentNum+openNumValue);
                                CommonLogger.d(TAG, "open add ="+(currentNum+openNumValue));

                            }
                        }
                        editor.apply();
                        // On a match the pass moves on to the next uid. mOpenAppNumMap is
                        // cleared once the loop finishes.
                        continue nameLoop;
                    }
                }
                //没在列表里面
                CommonLogger.d(TAG,"ignore uid = "+pid);
                // Reached only when the list was available and no name matched the label.
                mIgnoreAppNameMap.put(pid,pid);
            }
        }
        mOpenAppNumMap.clear();
    }

    /**
     * Reads the counter kept by updateOpenApp; a value of 2 or more gives true.
     */
    private boolean isOpenGameTwice(){
        boolean isOpenGameTwice=false;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int currentNum = sharedPreferences.getInt(KEY_GAME_OPEN_NUM, 0);
        if(currentNum>=2){
            isOpenGameTwice=true;
        }
        return isOpenGameTwice;
    }

    /**
     * The value passed as pid comes from the uid keys of mOpenAppNumMap and is given to
     * getPackagesForUid. Each package sharing it is visited in turn. A package whose flags equal
     * FLAG_SYSTEM adds the key to the ignore map and is skipped. Every other package overwrites
     * appName with its label, so the last labelled package wins. A null label returns whatever was
     * found so far, and an exception leaves the last label, or "".
     */
    private String getAppName(int pid){
        String processName = "";
        String appName = "";
        try{
            String[] pkgNames = mContext.getPackageManager().getPackagesForUid(pid);
            if (pkgNames == null) {
                return "";
            }
            for (int i = 0; i < pkgNames.length; i++) {
                processName = pkgNames[i];
                PackageInfo info = null;
                info = mContext.getPackageManager().getPackageInfo(processName, 0);
                if (info == null || TextUtils.isEmpty(info.packageName) || info.applicationInfo == null) {
                    continue;
                }
                if (info.applicationInfo.flags == ApplicationInfo.FLAG_SYSTEM) {
                    mIgnoreAppNameMap.put(pid,pid);
                    continue;
                } else {
                    try{
                        CharSequence charSequence = mContext.getPackageManager().getText(info.packageName, info.applicationInfo.labelRes, info.applicationInfo);
                        if (charSequence == null) {
                            return appName;
                        }
                        appName = charSequence.toString();
                    }catch (Exception e){
                        CommonLogger.e(TAG,"getAppName, e = ",e);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        CommonLogger.d(TAG, "appName= " + appName+"");
        return appName;
    }

    /**
     * Registers mProcessObserver through reflection on ActivityManagerNative.getDefault(). Any
     * failure, such as a missing class or method, is printed, and the observer stays unregistered
     * with no retry.
     */
    public void moniterAppProcess() {

        try {
            Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
            Method getDefault = activityManagerNativeClass.getMethod("getDefault");
            Object am = getDefault.invoke((Object[]) null, (Object[]) null);
            if (am != null) {
                am.getClass().getMethod("registerProcessObserver", IProcessObserver.class).invoke(am, mProcessObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single instance, checking twice with the class lock held.
     */
    public static GameCardManager getInstance() {
        if (mInstance == null) {
            synchronized (GameCardManager.class) {
                if (mInstance == null) {
                    mInstance = new GameCardManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lets callers check for an instance without triggering the constructor's registrations.
     */
    public static boolean hasInstance() {
        return mInstance != null;
    }

    /**
     * Queues a full rebuild on the worker with the given type. Removing any pending
     * MSG_UPDATE_DATA first means only the latest request runs. With the feature off or no
     * followed ids, the card is removed and the worker stopped instead.
     */
    public void updateGameData(int type) {
        if(isOpenOrSupportGame()){
            String attentionGames = getData(KEY_ATTENTION, "");
            if(!TextUtils.isEmpty(attentionGames)){
                // An earlier check may have torn the worker down, so it is rebuilt before use.
                if (mHandlerThread == null || mHandler == null) {
                    initHandler();
                }
                CommonLogger.i(TAG, " updateGameData:type=" + type);
                Message msg = mHandler.obtainMessage(MSG_UPDATE_DATA);
                msg.arg1 = type;
                mHandler.removeMessages(MSG_UPDATE_DATA);
                mHandler.sendMessageDelayed(msg,0);
            }else{
                cancleGameCard();
                if (mHandlerThread != null || mHandler != null) {
                    dealHandler();
                }
            }
        }else{
            cancleGameCard();
            if (mHandlerThread != null || mHandler != null) {
                dealHandler();
            }
        }

    }

    /**
     * Chooses between a full rebuild and a lighter refresh. Example: with mGetGamesTime 50 minutes
     * ago and mUpdateTime 4 minutes ago, the hourly gap is not reached but 3 minutes are, so only
     * MSG_UPDATE_CURRENT is queued 800 ms later. mNeedUpdate is set first so that the queued
     * refresh is not dropped.
     */
    public void onActivityResume() {
        if(isOpenOrSupportGame()){
            String attentionGames = getData(KEY_ATTENTION, "");
            if(!TextUtils.isEmpty(attentionGames)){
                if (mHandlerThread == null || mHandler == null) {
                    initHandler();
                }
                mNeedUpdate = true;
                // Math.abs also treats a clock moved backwards as a large gap, so such a change
                // triggers the refresh instead of blocking it.
                if (Math.abs(System.currentTimeMillis() - mGetGamesTime) >= GAME_REQUEST_SERVER) {
                    mGetGamesTime = System.currentTimeMillis();
                    updateGameData(1);
                } else if (Math.abs(System.currentTimeMillis() - mUpdateTime) >= GAME_UPDATE_TIME) {
                    mUpdateTime = System.currentTimeMillis();
                    mHandler.removeMessages(MSG_UPDATE_CURRENT);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CURRENT, 800);
                }
            }else{
                cancleGameCard();
                if (mHandlerThread != null || mHandler != null) {
                    dealHandler();
                }
            }
        }else{
            cancleGameCard();
            if (mHandlerThread != null || mHandler != null) {
                dealHandler();
            }
        }
    }

    /**
     * Stops the refresh chain. A full rebuild that is already queued still runs.
     */
    public void onActivityPause() {
        mNeedUpdate = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_CURRENT);
        }
    }

    /**
     * Runs on the worker. It fetches the supported list, stores it and picks the followed ids. For
     * each id it adds the matching item and a freshly requested video list at the same index, so
     * gameItems and gameVideos stay aligned even when a video list is null.
     */
    final void initGameInfo(int type) {
        CommonLogger.d(TAG, "initGameInfo, type = " + type);
        if(!isOpenOrSupportGame()){
            cancleGameCard();
            if (mHandlerThread != null || mHandler != null) {
                dealHandler();
            }
            return;
        }
        // Guards direct calls; when reached through the handler, the worker already exists.
        if (mHandlerThread == null || mHandler == null) {
            initHandler();
        }
        SupportGameListResult listResult = new SupportGameListResult(mContext);
        SupportGameListInfo gameListInfo = listResult.getResult(new GameSupportListNetRequest(mContext));
        List<GameListItemInfo> itemList = null;
        if (gameListInfo != null) {
            mGameListInfo = gameListInfo;
            // Retcode "30" sets the obtained mark, removes the card and skips the rest; any other
            // reply clears that mark.
            String attentionRetCode = "30";  // 屏蔽入口
            if (attentionRetCode.equals(gameListInfo.getRetcode())) {
                CommonLogger.d(TAG, "game obtained");
                saveData(KEY_OBTAINED, true);
                SceneCardController.getInstance().removeCard("GAME", GANME_CARD_ID);
                return;
            }
            saveData(KEY_OBTAINED, false);
            // Only a non-empty list replaces the stored copy, so a failed fetch falls back to the
            // last good list below.
            if (!CollectionUtils.isEmpty(gameListInfo.getData())) {
                itemList = gameListInfo.getData();
                GameDataStore.getInstance(mContext).saveSupportGameList(gameListInfo);
            }
        } else {
            CommonLogger.d(TAG, "initGameInfo gameListInfo null");
        }

        // After a null fetch, the obtained mark left by an earlier run still applies.
        if (isObtained()) {
            CommonLogger.d(TAG, "game local data obtained");
            return;
        }

        if (CollectionUtils.isEmpty(itemList)) {
            itemList = GameDataStore.getInstance(mContext).loadSupportGameList();
        }
        if (CollectionUtils.isEmpty(itemList)) {
            CommonLogger.d(TAG, "initGameInfo game List null");
            SceneCardController.getInstance().removeCard("GAME", GANME_CARD_ID);
            return;
        }
        String attentionIds = "";
        // With no followed ids yet, TYPE_SWITCH follows installed games at once and any other type
        // goes through attentionGame, which may follow nothing. With followed ids already stored,
        // newly installed listed games are added to them.
        if (TextUtils.isEmpty(getData(KEY_ATTENTION, ""))) {// user not interact 程序检测后默认勾选状态
            if(type == TYPE_SWITCH){
                CommonLogger.d(TAG, "no attention, switch reopen then attention installed game");
                attentionIds = attentionInstallGame(itemList);
            }else{
                attentionIds = attentionGame(itemList);
            }
        } else {// user interact 程序检测已安装的APP并勾选
            attentionIds = attentionInstallGame(itemList);
        }
        if (TextUtils.isEmpty(attentionIds)) {
            CommonLogger.d(TAG, "initGameInfo game not attention");
            // 未安装任何上榜游戏
            SceneCardController.getInstance().removeCard("GAME", GANME_CARD_ID);
            return;
        }

        GameCardInfo cardInfo = null;
        // Reusing the live card's info means its lists are cleared and refilled on the object the
        // card already holds.
        if (mAiNotification != null) {
            // 更新
            cardInfo = (GameCardInfo) mAiNotification.getCardInfo();
        } else {
            // 第一次创建
            cardInfo = new GameCardInfo();
        }
        if (cardInfo.gameItems == null) {
            cardInfo.gameItems = new ArrayList<GameListItemInfo>();
        }
        cardInfo.gameItems.clear();
        if (cardInfo.gameVideos == null) {
            cardInfo.gameVideos = new ArrayList<GameVideoListInfo>();
        }
        cardInfo.gameVideos.clear();
        CommonLogger.d(TAG, "initGameInfo mGameVideoList begin = " + cardInfo.gameVideos.size());
        // String.split drops trailing empty strings, so "3,5," gives ["3","5"]. Ids with no
        // matching item are skipped.
        String[] attIds = attentionIds.split(",");
        for (String id : attIds) {
            CommonLogger.d(TAG, "initGameInfo, id = " + id);
            GameListItemInfo itemInfo = getGameItem(itemList, id);
            if (itemInfo != null) {
                cardInfo.gameItems.add(itemInfo);
                // One video request per followed game, made on the worker before the card is sent.
                GameVideoListInfo gameVideoListInfo = getGameVideoListInfo(itemInfo);
                cardInfo.gameVideos.add(gameVideoListInfo);
                if (gameVideoListInfo == null) {
                    CommonLogger.d(TAG, "initGameInfo gameVideoListInfo null, itemInfo = " + itemInfo.getName() + ":" + itemInfo.getFlags());
                }
            } else {
                CommonLogger.d(TAG, "initGameInfo itemInfo null, id = " + id);
            }
        }
        CommonLogger.d(TAG, "initGameInfo mGameVideoList end = " + cardInfo.gameVideos.size());
        // Clamps the index after the list shrank; for example, index 2 with two games becomes 0.
        if (mCurrentPageIndex >= cardInfo.gameItems.size()) {
            mCurrentPageIndex = 0;
        }
        sendNotification(cardInfo);
    }

    /**
     * Ids are compared with each item's flags, not its id. The first match wins, and an empty list
     * yields null.
     */
    private GameListItemInfo getGameItem(List<GameListItemInfo> itemList, String id) {
        if (CollectionUtils.isEmpty(itemList)) {
            return null;
        }
        for (GameListItemInfo item : itemList) {
            if (id.equals(String.valueOf(item.getFlags()))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Requests the video list for one game by its flags and id; a null result is passed on to the
     * caller.
     */
    private GameVideoListInfo getGameVideoListInfo(GameListItemInfo itemInfo) {
        GameVideoListResult listResult = new GameVideoListResult(mContext);
        GameVideoListInfo gameListInfo = listResult.getResult(new GameVideoListRequest(mContext,
                itemInfo.getFlags(), itemInfo.getId()));
        return gameListInfo;
    }

    /**
     * Builds the summary info around the game named in KEY_CURRENT_OPEN_GAME, using the video list
     * at the same index. If no item matches, it falls back to the first game's videos; with no
     * videos at all, the builder is given a null name and null data. An empty gameItems gives
     * null.
     */
    private GameHbInfo createHbInfo(GameCardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        String emptyTip = mContext.getString(R.string.no_game_video);
        String more = mContext.getString(R.string.game_match);
        String moreVideo = mContext.getString(R.string.game_more_video);
        String currentGame = mSharedPreferences.getString(KEY_CURRENT_OPEN_GAME,"");
        String title = mContext.getString(R.string.live_match_broadcast);
        String subTitle = mContext.getString(R.string.live_broadcast);
        GameHbInfo hbInfo = null;
        List<GameListItemInfo> gameItems = cardInfo.gameItems;
        if (!CollectionUtils.isEmpty(gameItems)) {
            if(!TextUtils.isEmpty(currentGame)){
                for (int i = 0; i < gameItems.size(); i++) {
                    GameListItemInfo itemInfo = gameItems.get(i);
                    if(itemInfo!=null&& TextUtils.equals(itemInfo.getName(),currentGame)){
                        if (!CollectionUtils.isEmpty(cardInfo.gameVideos)) {
                            // Index i is valid here because initGameInfo adds one video entry,
                            // possibly null, for each item.
                            GameVideoListInfo gameVideoListInfo = cardInfo.gameVideos.get(i);
                            hbInfo = new GameHbInfoBuilder(currentGame, emptyTip,
                                    more, moreVideo, title, subTitle).build(gameVideoListInfo);
                        }
                        break;
                    }
                }
            }
            if(hbInfo==null){
                if (!CollectionUtils.isEmpty(cardInfo.gameVideos)) {
                    GameVideoListInfo gameVideoListInfo = cardInfo.gameVideos.get(0);
                    hbInfo = new GameHbInfoBuilder(gameItems.get(0).getName(), emptyTip,
                            more, moreVideo, title, subTitle).build(gameVideoListInfo);
                }else{
                    hbInfo = new GameHbInfoBuilder(null, emptyTip,
                            more, moreVideo, title, subTitle).build(null);
                }
            }

        }
        return hbInfo;
    }

    /**
     * Creates the card once, updates it on later calls, and hands it to the controller each time.
     * The creation time is stored under "GAME_1", so a recreated card keeps its first time. While
     * the activity is resumed, each send re-arms MSG_UPDATE_CURRENT for 180,000 ms, which forms a
     * 3-minute loop with updateCurrentTab.
     */
    private void sendNotification(GameCardInfo cardInfo) {
        CommonLogger.d(TAG, "sendNotification");
        if (mAiNotification == null) {
            CommonLogger.d(TAG, "mAiNotification == null");
            long cardTime = CardTimeStore.getInstance(mContext).get("GAME_1");
            // Zero or a negative value means no stored time, so the current time is used and saved
            // below.
            if (cardTime <= 0) {
                cardTime = System.currentTimeMillis();
            }
            mAiNotification = new NotificationCardBuilder().setId("GAME")
                    .setPriority(5)
                    .setIcon(R.drawable.ic_game)
                    .setType(mContext.getString(R.string.game_title))
                    .setCardInfo(cardInfo).setCardTag("game_sqr")
                    .setHbInfo(createHbInfo(cardInfo))
                    .setTime(cardTime)
                    .setRemovedListener(new NotificationRemovedListener2() {

                        @Override
                        public void onNotificationRemoved(NotificationCard ai) {
                            // Removal forgets the stored time and turns "game_select" off, so
                            // every later gate check removes the card until the switch is set
                            // again.
                            CommonLogger.d(TAG, "setManualRemoveListener");
                            mAiNotification = null;
                            CardTimeStore.getInstance(mContext).remove("GAME_1");
                            SharedPreferences.Editor editor = mFunEnablePreferences.edit();
                            editor.putBoolean("game_select", false);
                            editor.apply();
                        }
                    }).build();
            CardTimeStore.getInstance(mContext).add("GAME_1",
                    cardTime);
        } else {
            mAiNotification.setCardInfo(cardInfo);
            mAiNotification.setHbInfo(createHbInfo(cardInfo));
        }
        // Called for both new and updated cards, so the controller always receives the latest
        // info.
        SceneCardController.getInstance().addCard(GANME_CARD_ID, mAiNotification);
        if (mNeedUpdate && mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_CURRENT);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_CURRENT, GAME_UPDATE_TIME);
        }
        reportCardCreate(cardInfo);
    }

    /**
     * Only String and Boolean values are written; any other type, including null, ends in an apply
     * that changes nothing.
     */
    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        }
        editor.apply();
    }

    public String getData(String key, String defaultStr) {
        return mSharedPreferences.getString(key, defaultStr);
    }

    public void removeData(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public boolean isObtained() {
        return mSharedPreferences.getBoolean(KEY_OBTAINED, false);
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * The value is not checked here; readers clamp it against the list sizes.
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        mCurrentPageIndex = currentPageIndex;
    }

    /**
     * Reads the live card's info, so a card must exist. Returns null when the index is past the
     * video list or the entry itself is null.
     */
    private GameVideoListInfo getCurrentVideoInfo() {
        GameCardInfo cardInfo = (GameCardInfo) mAiNotification.getCardInfo();
        if (cardInfo != null && !CollectionUtils.isEmpty(cardInfo.gameVideos)
                && mCurrentPageIndex < cardInfo.gameVideos.size()) {
            return cardInfo.gameVideos.get(mCurrentPageIndex);
        }
        return null;
    }

    /**
     * Re-requests the video list for the shown page and replaces only that entry, which keeps the
     * lists aligned. If the request fails, the old entry stays and nothing is sent, so the
     * 3-minute chain stops until the next resume or rebuild.
     */
    final void updateCurrentTab() {

        if (mAiNotification == null) {
            CommonLogger.d(TAG, "updateCurrentTab：mAiNotification=null");
            return;
        }
        GameCardInfo gameCardInfo = (GameCardInfo) mAiNotification.getCardInfo();
        if (gameCardInfo == null) {
            CommonLogger.d(TAG, "updateCurrentTab：gameCardInfo=null");
            return;
        }
        List<GameListItemInfo> gameInfoList = gameCardInfo.gameItems;
        List<GameVideoListInfo> gameVideoList = gameCardInfo.gameVideos;

        if (CollectionUtils.isEmpty(gameInfoList) || CollectionUtils.isEmpty(gameVideoList)) {
            CommonLogger.d(TAG, "updateCurrentTab：gameInfoList=null");
            return;
        }
        // The index is reset when it is past either list.
        if (mCurrentPageIndex >= gameInfoList.size()
                || mCurrentPageIndex >= gameVideoList.size()) {
            CommonLogger.d(TAG, "updateCurrentTab：mCurrentPageIndex >>");
            mCurrentPageIndex = 0;
        }
        GameListItemInfo gameListItemInfo = gameInfoList.get(mCurrentPageIndex);
        if (gameListItemInfo == null) {
            CommonLogger.d(TAG, "updateCurrentTab：gameListItemInfo=null");
            return;
        }
        CommonLogger.d(TAG, "updateCurrentTab, gameListItemInfo = " + gameListItemInfo.getName());
        GameVideoListInfo videoListInfo = getGameVideoListInfo(gameListItemInfo);
        if (videoListInfo != null) {
            gameVideoList.set(mCurrentPageIndex, videoListInfo);
            sendNotification(gameCardInfo);
        } else {
            CommonLogger.d(TAG, "updateCurrentTab gameVideoListInfo null");
        }

    }

    /**
     * Prefers the quick-app form when the hybrid platform is installed and a quick link exists.
     * Otherwise it opens the web link, first in one fixed browser package and, if that start
     * throws, in any app that handles VIEW. The click is reported only on the web path, in
     * finally, so it is reported even when both starts fail. With both links empty nothing opens
     * and nothing is reported.
     */
    public static void handleJumpLinks(Context context, String quickJumpLinks, String jumpLinks,
                                       String packageName , boolean isUserClick, String strategyId, String salversId) {
        if (packageName == null || context == null) {
            CommonLogger.d(TAG, "handleJumpLinks:jumpLinks or packageName == null");
            return;
        }
        CommonLogger.d(TAG, "handleJumpLinks, cPkgName = " + packageName
                + ", quickLink = " + quickJumpLinks + ", h5Link = " + jumpLinks);

        if(HybridPlatformUtils.isHybridPlatformInstalled(context)&& !TextUtils.isEmpty(quickJumpLinks)){
            // 从快应用链接中取出包名
            String gamePackage = "";
            String[] flags = quickJumpLinks.split("/");
            for(String s : flags){
                if(s.contains("com.")){
                    gamePackage = s;
                }
            }
            CommonLogger.d(TAG,"packageName = "+gamePackage);
            HybridPlatformUtils.openQuickApp(context, "GAME", "game_sqr", gamePackage,quickJumpLinks, strategyId, isUserClick , salversId);
        }else if(!TextUtils.isEmpty(jumpLinks)){
            try {
                Uri uri = Uri.parse(jumpLinks);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.vivo.browser");
                context.startActivity(intent);
            } catch (Exception e) {
                CommonLogger.d(TAG,"handleJumpLinks e = ",e);
                try {
                    Uri uri = Uri.parse(jumpLinks);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }finally {
                StatisticsUtils.reportJumpClick("GAME", "game_sqr", strategyId, null,
                        "2#" + jumpLinks, isUserClick);
            }
        }
    }

    /**
     * Takes the package from the current page's video info and marks the open as not
     * user-initiated. Without that info or package, nothing happens.
     */
    public void handleJumpLinks(Context context, String quickJumpLinks, String jumpLinks, String strategyId, String salversId) {
        GameVideoListInfo videoInfo = getCurrentVideoInfo();
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getCpPkgName())) {
            CommonLogger.d(TAG, "handleJumpLinks:jumpLinks or gameVideoListInfo == null");
            return;
        }
        handleJumpLinks(context, quickJumpLinks, jumpLinks, videoInfo.getCpPkgName(), false, strategyId, salversId);
    }

    /**
     * 安装的符合并且未关注的游戏都自动关注
     */
    private String attentionInstallGame(List<GameListItemInfo> itemList) {
        // Adds to the followed list every installed listed game whose flag is neither followed nor
        // unfollowed, saves the list and returns it in full. Example: stored "3,", unfollowed
        // "5,", and installed games flagged 3, 5 and 8 give "3,8,". An empty item list or package
        // list returns "" without saving.
        if (CollectionUtils.isEmpty(itemList)) {
            return "";
        }
        String attentionIds = getData(KEY_ATTENTION, "");
        String[] attentionList = null;

        if (!TextUtils.isEmpty(attentionIds)) {
            attentionList = attentionIds.split(",");
        }
        List<String> attentionArray = null;

        if (attentionList != null && attentionList.length > 0) {
            attentionArray = new ArrayList<String>(Arrays.asList(attentionList));
        } else {
            attentionArray = new ArrayList<String>();
        }
        String noAttentionIds = getData(KEY_NO_ATTENTION, "");
        String[] noAttentionList = null;

        if (!TextUtils.isEmpty(noAttentionIds)) {
            noAttentionList = noAttentionIds.split(",");
        }

        List<String> noAttentionArray = null;
        if (noAttentionList != null && noAttentionList.length > 0) {
            noAttentionArray = new ArrayList<String>(Arrays.asList(noAttentionList));
        } else {
            noAttentionArray = new ArrayList<String>();
        }

        CommonLogger.d(TAG, "attentionInstallGame start = " + attentionIds
                + ", noAttention = " + noAttentionIds);
        // Starting from the stored string keeps the earlier ids; each new id is appended with a
        // trailing comma.
        StringBuilder attentionSb = new StringBuilder(attentionIds);
        StringBuilder appNameSb = new StringBuilder();
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (CollectionUtils.isEmpty(packageInfoList)) {
            return "";
        }
        for (GameListItemInfo item : itemList) {
            if (isAppInstalled(item, packageInfoList)) {
                CommonLogger.d(TAG,"install name = " + item.getName());
                String id = item.getFlags();
                if (!noAttentionArray.contains(id) && !attentionArray.contains(id)) {
                    // 安装的并且用户未取消、未关注的进行默认关注
                    attentionSb.append(id);
                    attentionSb.append(",");
                    appNameSb.append(item.getName());
                    appNameSb.append("#");
                }
            }
        }
        String intallGame = attentionSb.toString();
        CommonLogger.d(TAG, "attentionInstallGame end = " + attentionSb);
        // Saved and reported even when nothing was added, in which case the reported names are
        // empty.
        saveData(KEY_ATTENTION, attentionSb.toString());
        GameReportHelper.reportAutoAttention(appNameSb.toString());
        attentionArray.clear();
        noAttentionArray.clear();
        packageInfoList.clear();
        return intallGame;
    }

    /*
     * TYPE_NORMAL的时候
     * 1、开过两次游戏直接采取检测机制，有结果则直接返回
     * 2、否则：
     *      2-A：有企鹅游戏，安装的游戏直接上榜
     *      2-B：没有企鹅游戏，直接不上榜单
     */
    private String attentionGame(List<GameListItemInfo> itemList) {
        // After two or more counted opens, installed games are followed first. If that is not the
        // case, or it found nothing, the installed games are followed only when a package from
        // getPenguinPkgList is installed; otherwise "" is returned.
        String intallGame = "";
        boolean open = isOpenGameTwice();
        CommonLogger.d(TAG,"attentionGame, open = "+open);
        if(open){
            intallGame = attentionInstallGame(itemList);
            CommonLogger.d(TAG,"attentionGame open, intallGame = "+intallGame);
            if(!TextUtils.isEmpty(intallGame)){
                return intallGame;
            }
        }
        List<String> penguinList = getPenguinPkgList();
        if(!CollectionUtils.isEmpty(penguinList)){
            boolean isPenguinInstalled = false;
            for(String pkg: penguinList){
                isPenguinInstalled = PackageUtils.isPackageInstalled(pkg);
                if(isPenguinInstalled){
                    CommonLogger.d(TAG,"penguin Installed, pgk = "+pkg);
                    break;
                }
            }
            penguinList.clear();
            if(isPenguinInstalled){
                return attentionInstallGame(itemList);
            }
            return "";
        }
        return intallGame;
    }

    /**
     * Returns a new one-element list on each call; the caller clears it after use.
     */
    private List<String> getPenguinPkgList(){
        List<String> list = new ArrayList<String>();
        String penguinPkg1 = "com.tencent.qgame";
        list.add(penguinPkg1);
        return list;
    }

    /**
     * 保存用户取消上榜的游戏
     */
    public void saveNoAttentionGame(String id) {
        // Appends the flag with a trailing comma unless it is already listed: "" with 7 gives
        // "7,", and "7," with 9 gives "7,9,". The followed list is not changed here.
        String noAttentionIds = getData(KEY_NO_ATTENTION, "");

        CommonLogger.d(TAG, "saveNoAttentionGame start = " + noAttentionIds + ", flag = " + id);
        if (TextUtils.isEmpty(noAttentionIds)) {
            noAttentionIds = id + ",";
        } else if (!Arrays.asList(noAttentionIds.split(",")).contains(id)) {
            noAttentionIds += (id + ",");
        }
        CommonLogger.d(TAG, "saveNoAttentionGame end = " + noAttentionIds);
        saveData(KEY_NO_ATTENTION, noAttentionIds);
    }

    /**
     * A game counts as installed when any non-system package's label contains the game's name, or
     * when any package in its comma-separated package names is installed. Any exception, such as a
     * failing label load, reports not installed.
     */
    private boolean isAppInstalled(GameListItemInfo item, List<PackageInfo> packageInfoList) {
        if (item == null) {
            return false;
        }
        String appName = item.getName();
        if (TextUtils.isEmpty(appName)) {
            return false;
        }
        try {
            PackageManager packageManager = mContext.getPackageManager();
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo info = packageInfoList.get(i);
                if (info == null || info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                CharSequence charSequence = info.applicationInfo.loadLabel(packageManager);
                String name = charSequence.toString();
                // 应用名包含游戏名即视为已安装
                if (!TextUtils.isEmpty(name) && name.contains(appName)) {
                    CommonLogger.d(TAG, "isAppInstalled, appName = " + appName + ", name = " + name);
                    return true;
                }
            }
            String packageName = item.getPkgName();
            if (!TextUtils.isEmpty(packageName)) {
                List<String> pkgList = new ArrayList<String>();
                String[] pkgNames = packageName.split(",");
                if (pkgNames != null && pkgNames.length > 0) {
                    for (int i = 0; i < pkgNames.length; i++) {
                        pkgList.add(pkgNames[i]);
                    }
                    if (!CollectionUtils.isEmpty(pkgList)) {
                        for (String pkg : pkgList) {
                            boolean isInstall = PackageUtils.isPackageInstalled(pkg);
                            if (isInstall) {
                                CommonLogger.d(TAG, "isAppInstalled, appName = " + appName + ", packageName = " + pkg);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Reports the card's game names joined by "#" with no trailing separator, e.g. "A#B". The
     * KEY_CARD_CREATE flag saved afterwards blocks every later report.
     */
    private void reportCardCreate(GameCardInfo cardInfo) {
        if (cardInfo == null) {
            return;
        }
        List<GameListItemInfo> gameItems = cardInfo.gameItems;
        if (CollectionUtils.isEmpty(gameItems)) {
            return;
        }
        boolean result = mSharedPreferences.getBoolean(KEY_CARD_CREATE, false);
        if (result) {
            return;
        }
        StringBuilder appNameSb = new StringBuilder();
        for (int i = 0;i<gameItems.size();i++) {
            GameListItemInfo item = gameItems.get(i);
            if(i == gameItems.size()-1){
                appNameSb.append(item.getName());
            }else{
                appNameSb.append(item.getName());
                appNameSb.append("#");
            }

        }

        GameReportHelper.dataReportGameCard(appNameSb.toString());
        saveData(KEY_CARD_CREATE, true);
    }

    /**
     * Quits the worker looper and drops pending messages, then nulls both fields so callers
     * recreate the worker through initHandler. A message already running finishes on the old
     * thread.
     */
    private void dealHandler() {
        try {
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread.getLooper().quit();
                mHandlerThread = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the card from the controller but keeps mAiNotification, so the next send updates and
     * re-adds the same card object.
     */
    private void cancleGameCard(){
        SceneCardController.getInstance().removeCard("GAME", GANME_CARD_ID);
    }

    /**
     * Checks three gates in order: the scene is enabled, the "game_select" preference is on (true
     * by default), and the hybrid platform is installed. Failing any one of them means the feature
     * is off.
     */
    private boolean isOpenOrSupportGame(){
        if(!AdHelper.isSceneEnabled(mContext)){
            return false;
        }
        if(!mFunEnablePreferences.getBoolean("game_select",true)){
            CommonLogger.d(TAG, "initGameInfo game not select");
            return false;
        }
        if(!HybridPlatformUtils.isHybridPlatformInstalled(mContext)){
            CommonLogger.d(TAG, "initGameInfo quick app not support");
            return false;
        }
        return true;
    }
}
