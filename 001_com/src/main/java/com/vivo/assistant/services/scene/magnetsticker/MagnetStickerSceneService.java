/*
 * Tracks which sticker type ids this device supports and which ones the user saved, and builds one
 * sticker notification card from the saved ones. Most work runs on a private HandlerThread.
 * Package changes, init requests and data updates arrive there as messages. Most are sent 800 ms
 * late after any pending message of the same kind is removed, so a burst of requests becomes one
 * run. Saved choices are kept as a comma-separated id string in the "magnets_ticker" preferences.
 * getRegisteredStickers splits that string, getMagnetStickerCardInfo turns the ids into sticker
 * objects and beans through MagnetFactory, and handleUpdateMessage or initCardInfo hands the card
 * to SceneCardController. Stickers report changes back through onStickerInfoUpdate, and clicks
 * come in on the main thread through RxBus.
 */
package com.vivo.assistant.services.scene.magnetsticker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sina.weibo.sdk.utils.LogUtil;
import com.vivo.VivoAssistantApplication;
import app.util3.Logger;
import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.model.StickerCardInfo;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.model.magnetsticker.AgendaStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.ui.priberix.MagnetStickerHbInfo;
import com.vivo.assistant.ui.magnetsticker.OnStickerInfoUpdateListener;
import com.vivo.assistant.util.PackageUtil;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.PackageBroadcastListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton: it is built once through getInstance and registers itself with RxBus and
 * the package receiver, so it lives for the rest of the process.
 */
public class MagnetStickerSceneService extends SceneService implements OnStickerInfoUpdateListener {
    public static final String PARAM_DOT_IF_SHOW = "param_dot_if_show";
    public static final String PARAM_SHOW_BUBBLE_GUIDE = "param_show_bubble_guide";
    private static final String HYBRID_PACKAGENAME = "com.vivo.hybrid";
    private static final String SECURE_PACKAGENAME = "com.iqoo.secure";
    public static final String GLOBAL_SEARCH_PACKAGENAME = "com.vivo.globalsearch";
    /**
     * Hybrid platform version at or above which ids 1 and 2 are offered; registerAllStickers
     * compares against the same value written as a literal.
     */
    private static final int MIN_HYBRID_VERSION = 10310182;
    private static final int MIN_GLOBAL_SEARCH_VERSION = 41000;
    /**
     * Notification id used both to add the card and to remove it when no stickers are left.
     */
    private static final int MAGNET_STICKER_NOTIFY_ID = 49;
    public static final String PARM_IS_FIRST = "is_first";
    public static final String PARM_QUICK_APP_REPORT_STAGE = "quick_app_report_stage";   // stage of quick app version reporting
    public static final String DUMMY_CARD_LOADED = "DUMMY_CARD_LOADED";
    public static final String PARM_SAVED_STICKERS = "saved_stickers";
    public static final String PARM_UNCHOSEN_STICKERS = "unchosen_stickers";
    public static final String ENTRY_SETTING_PAGE = "ENTRY_SETTING_PAGE";
    public static final String MOVE_IN_HB = "MOVE_IN_HB";
    public static final String INIT_AINOTIFICATION = "init_ainotification";
    public static final String FIRST_TIME_SHOW_ANIM = "first_time_show_anim";
    public static final String MAGNET_STICKERS_VISIBILITY = "magnet_stickers_visibility";
    public static final String MAGNETS_TICKER_SP_FILE_NAME = "magnets_ticker";
    /**
     * Holds the size of allStickers when it was last counted, so initDotVersion can tell when new
     * sticker types appeared.
     */
    private static final String PARAM_DOT_LAST_SHOW_NUMBER = "param_dot_last_show_number";
    private static final int DOT_CURRENT_VERSION = 2;
    /**
     * These two values are passed as-is to every sticker's process method; each sticker decides
     * how to treat 1 versus 2.
     */
    public static int PROCESS_INTENT_UPDATE_INFO_WITH_DELAY = 1;
    public static int PROCESS_INTENT_UPDATE_INFO_WITHOUT_DELAY = 2;
    private static final String TAG = "MagnetStickerSceneService";
    private static MagnetStickerSceneService mInstance;
    public static final int DELAY_TIME = 800;
    /**
     * The constructor sets these to 0 through 4, and handleMessage switches on the same values
     * written as literals, so renumbering one means changing its case too.
     */
    private final int MESSAGE_PACKAGE_CHANGED;
    private final int MESSAGE_INIT_AINOTIFICATION;
    private final int MESSAGE_UPDATE_AINOTIFICATION_DATA;
    private final int MESSAGE_UPDATE_AINOTIFICATION;
    private final int MESSAGE_INIT_DUMMY;
    Context mContext;
    private Set<MagnetSticker> allMagnetStickers;
    /**
     * Sticker type ids this device supports; registerAllStickers fills it, and only id 7 is ever
     * removed again.
     */
    private HashSet<Integer> allStickers;
    /**
     * Beans of the saved stickers, in the order they were saved; both the card and the update
     * messages use this list.
     */
    private ArrayList<MagnetStickerBean> registeredMagnetStickerBeans;
    /**
     * Beans of supported stickers the user has not saved; rebuilt by getInitDummyCardInfoMessage.
     */
    private ArrayList<MagnetStickerBean> dummyMagnetStickerBeans;
    /**
     * Created on the first card build and then reused; later updates change its card info instead
     * of building a new card.
     */
    private NotificationCard mAiNotification;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private SharedPreferences mSharedPref;
    private String currentStickersName;

    private MagnetStickerSceneService(Context context) {
        MESSAGE_PACKAGE_CHANGED = 0;
        MESSAGE_INIT_AINOTIFICATION = 1;
        MESSAGE_UPDATE_AINOTIFICATION_DATA = 2;
        MESSAGE_UPDATE_AINOTIFICATION = 3;
        MESSAGE_INIT_DUMMY = 4;
        // Changed on the handler thread while clicks iterate it on the main thread.
        allMagnetStickers = Collections.newSetFromMap(new ConcurrentHashMap<MagnetSticker, Boolean>());
        allStickers = new HashSet<>();
        registeredMagnetStickerBeans = new ArrayList<>();
        dummyMagnetStickerBeans = new ArrayList<>();
        currentStickersName = "";
        Logger.d(TAG, "MagnetStickerSceneService constructor");
        mContext = context;
        // The thread must be started before getLooper is called, or the Handler below would have
        // no looper to attach to.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        // Every message below runs on the worker thread, one at a time in queue order.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Package change: re-check supported ids, re-sync the registered list against
                    // them, then schedule a card refresh from a snapshot of that list.
                    case 0:
                        Logger.d(TAG, "MESSAGE_PACKAGE_CHANGED");
                        registerAllStickers();
                        getMagnetStickerCardInfo();
                        resetAllCardInfo();
                        break;
                    case 1:
                        Logger.d(TAG, "MESSAGE_INIT_AINOTIFICATION");
                        initAINotification();
                        break;
                    case 2:
                        Logger.d(TAG, "MESSAGE_UPDATE_AINOTIFICATION_DATA");
                        try {
                            // Only list payloads are acted on; any other object in obj is silently
                            // ignored.
                            if (msg.obj != null && msg.obj instanceof ArrayList) {
                                handleUpdateMessage((ArrayList<MagnetStickerBean>) msg.obj);
                                Logger.d(TAG, "MESSAGE_UPDATE_AINOTIFICATION_DATA: DONE");
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        Logger.d(TAG, "MESSAGE_UPDATE_AINOTIFICATION");
                        // mAiNotification is set here, because only handleUpdateMessage sends this
                        // message, after it has created or updated the card.
                        SceneCardController.getInstance().addCard(MAGNET_STICKER_NOTIFY_ID, mAiNotification);
                        com.vivo.assistant.ui.mirafen.PribeRixManager.getInstance().showCard(mAiNotification.getKey());
                        break;
                    case 4:
                        getInitDummyCardInfoMessage();
                        break;
                    default:
                        break;
                }
            }
        };
        // mSharedPref must be set before initDotVersion, which reads it directly;
        // registerAllStickers runs first so the dot count sees the final set of ids.
        mSharedPref = VivoAssistantApplication.sContext.getSharedPreferences(MAGNETS_TICKER_SP_FILE_NAME, Context.MODE_PRIVATE);
        registerPackageChangedReceived();
        RxBus.getInstance().register(this);
        registerAllStickers();
        initDotVersion();
    }

    /**
     * Compares the stored count with the current number of supported ids. For example, a first run
     * with 6 ids stores 6 and turns the dot flag on. A later run with 7 ids stores 7 and turns the
     * flag off. An equal or smaller count writes nothing.
     */
    private void initDotVersion() {
        if (allStickers == null) {
            return;
        }
        int version = mSharedPref.getInt(PARAM_DOT_LAST_SHOW_NUMBER, 0);
        if (version == 0) {
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putInt(PARAM_DOT_LAST_SHOW_NUMBER, allStickers.size()).putBoolean(PARAM_DOT_IF_SHOW, true).apply();
        } else if (version < allStickers.size()) {
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putInt(PARAM_DOT_LAST_SHOW_NUMBER, allStickers.size()).putBoolean(PARAM_DOT_IF_SHOW, false).apply();
        }
    }

    /**
     * Double-checked creation: only the first caller's context is kept, and later contexts are
     * ignored.
     */
    public static MagnetStickerSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MagnetStickerSceneService.class) {
                if (mInstance == null) {
                    mInstance = new MagnetStickerSceneService(context);
                }
            }
        }

        return mInstance;
    }

    public static boolean hasInstance() {
        return mInstance != null;
    }

    /**
     * Static, reading the preferences directly, so it works before the service exists. While
     * "is_first" is still true it treats "5,4," as the saved list. Matching is exact on the
     * string: with "7,6," saved, type 6 gives true and type 3 gives false.
     */
    public static boolean checkIfStickerOn(int stickerType) {
        SharedPreferences sharedPreferences = VivoAssistantApplication.sContext.getSharedPreferences(MAGNETS_TICKER_SP_FILE_NAME, Context.MODE_PRIVATE);
        String savedStickers = sharedPreferences.getString(PARM_SAVED_STICKERS, "");
        if (sharedPreferences.getBoolean("is_first", true)) {
            savedStickers = "5,4,";
        }
        Logger.d(TAG, "checkIfStickerOn: " + savedStickers);
        if (!TextUtils.isEmpty(savedStickers)) {
            String[] registeredMagnetStickersArray = savedStickers.split(",");
            String stickerRegister = String.valueOf(stickerType);

            for (String sticker : registeredMagnetStickersArray) {
                if (sticker.equals(stickerRegister)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null if getInstance has not been called yet.
     */
    public static MagnetStickerSceneService getInstanceWithoutInit() {
        return mInstance;
    }

    /**
     * Iterates a clone so the registered list can be swapped or edited on the worker thread during
     * the loop. Two beans named A and B give "A#B#", then the trailing '#' is cut to "A#B". An
     * empty list gives "".
     */
    public String getCurrentStickersName() {
        StringBuilder stringBuilder = new StringBuilder();

        ArrayList<MagnetStickerBean> clone = (ArrayList<MagnetStickerBean>) registeredMagnetStickerBeans.clone();
        for (MagnetStickerBean m : clone) {
            stringBuilder.append(MagnetFactory.getMagnetSticker(m.getStickerType().intValue(), mContext, this).getStickerName()).append("#");
        }
        currentStickersName = stringBuilder.toString();
        if (currentStickersName.endsWith("#")) {
            currentStickersName = currentStickersName.substring(0, currentStickersName.length() - 1);
        }
        return currentStickersName;
    }

    public void setCurrentStickersName(String currentStickersName) {
        this.currentStickersName = currentStickersName;
    }

    /**
     * The message is sent with no delay. When called from the ENTRY_SETTING_PAGE runnable, it is
     * already on the worker thread but still queues a new message.
     */
    final void initDummyCardInfo() {
        Logger.d(TAG, "initDummyCardInfo");
        mHandler.sendEmptyMessage(MESSAGE_INIT_DUMMY);
        Logger.d(TAG, "initDummyCardInfo--end");
    }

    /**
     * Builds the list of supported but unsaved stickers. For example, with allStickers {3,4,5,6}
     * and registered types {5,6}, sticker objects are made for 3 and 4. Ids whose bean is null are
     * skipped. The objects kept are added to allMagnetStickers so they also receive intents and
     * clicks.
     */
    private void getInitDummyCardInfoMessage() {
        Logger.d(TAG, "getInitDummyCardInfoMessage");
        dummyMagnetStickerBeans.clear();
        ArrayList<MagnetSticker> initializedClasses = new ArrayList<>();
        HashSet<Integer> saveInts = new HashSet<>();
        for (MagnetStickerBean mb : registeredMagnetStickerBeans) {
            saveInts.add(mb.getStickerType());
        }
        for (int i : allStickers) {
            if (!saveInts.contains(i)) {
                initializedClasses.add(MagnetFactory.getMagnetSticker(i, mContext, this));
            }
        }
        for (MagnetSticker ms : initializedClasses) {
            MagnetStickerBean magnetStickerBean = ms.getBean();
            if (magnetStickerBean != null) {
                allMagnetStickers.add(ms);
                if (!dummyMagnetStickerBeans.contains(magnetStickerBean)) {
                    dummyMagnetStickerBeans.add(magnetStickerBean);
                }
            }
        }
        Logger.d(TAG, "initDummyCardInfo--end");
        // Type 0 with DUMMY_CARD_LOADED tells RxBus listeners that the dummy list is ready to be
        // read.
        RxBus.getInstance().post(new MagnetStickerClickLoader(0, DUMMY_CARD_LOADED));
    }

    private void registerPackageChangedReceived() {
        // Only PACKAGE_ADDED and PACKAGE_REPLACED are handled, so removal actions trigger nothing.
        // The hybrid package must be installed and new enough, global search needs only the
        // version check, and the secure package needs no check.
        PackageUtil.registerPackageReceiver(TAG, new PackageBroadcastListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String packageName) {
                if (action == null) {
                    return;
                } else if (action.equals("android.intent.action.PACKAGE_ADDED") || action.equals("android.intent.action.PACKAGE_REPLACED")) {
                    if (HYBRID_PACKAGENAME.equals(packageName)) {
                        boolean isHybridPlatformInstalled = HybridPlatformUtils.isHybridPlatformInstalled(mContext);
                        int version = PackageUtil.getVersion(HYBRID_PACKAGENAME);

                        if (isHybridPlatformInstalled && version >= MIN_HYBRID_VERSION) {
                            Logger.d(TAG, "registerPackageChangedReceived--HYBRID_PACKAGENAME");
                            sendPackageUpdateMessage();
                        }
                    } else if (GLOBAL_SEARCH_PACKAGENAME.equals(packageName)) {
                        int version = PackageUtil.getVersion(GLOBAL_SEARCH_PACKAGENAME);
                        if (version >= MIN_GLOBAL_SEARCH_VERSION) {
                            Logger.d(TAG, "registerPackageChangedReceived--GLOBAL_SEARCH_PACKAGENAME");
                            sendPackageUpdateMessage();
                        }
                    } else if (SECURE_PACKAGENAME.equals(packageName)) {
                        Logger.d(TAG, "registerPackageChangedReceived--SECURE_PACKAGENAME");
                        sendPackageUpdateMessage();
                    }
                }
            }
        });
    }

    /**
     * The message is obtained before removeMessages runs; a freshly obtained message is not yet
     * queued, so it survives the removal. Several broadcasts within 800 ms therefore lead to one
     * refresh.
     */
    final void sendPackageUpdateMessage() {
        Message message = mHandler.obtainMessage(MESSAGE_PACKAGE_CHANGED);
        mHandler.removeMessages(MESSAGE_PACKAGE_CHANGED);
        mHandler.sendMessageDelayed(message, 800);
    }

    /**
     * The report stage is 0 when nothing has been reported, 1 after reporting "unsupported", and 2
     * after reporting a supported version. A device that moves from unsupported to supported
     * therefore reports once more.
     */
    private void registerAllStickers() {

        boolean isHybridNeedUpdate = false;
        int reportStage = getmSharedPref().getInt(PARM_QUICK_APP_REPORT_STAGE, 0);
        boolean isHybridPlatformInstalled = HybridPlatformUtils.isHybridPlatformInstalled(mContext);
        int hybridVersion = PackageUtil.getVersion(HYBRID_PACKAGENAME);
        Logger.d(TAG, "engineVersion: " + String.valueOf(hybridVersion));
        if (isHybridPlatformInstalled && hybridVersion >= 10310182) {
            allStickers.add(1);
            allStickers.add(2);
            isHybridNeedUpdate = true;
            if (reportStage < 2) {
                reportQuickAppVersion(String.valueOf(hybridVersion));
                // commit writes synchronously, so the stage is stored before the saved-sticker
                // rewrite below.
                getmSharedPref().edit().putInt(PARM_QUICK_APP_REPORT_STAGE, 2).commit();
                try {
                    AgendaStickerBean agendaStickerBean = (AgendaStickerBean) MagnetFactory.getMagnetSticker(3, mContext, this).getBean();
                    SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                    boolean isOn = false;
                    if (defaultSharedPref != null) {
                        isOn = defaultSharedPref.getBoolean("agenda_select", true);
                    }
                    // On that first supported pass, if the agenda preference is on (default true)
                    // and the agenda bean has at least 3 items, each saved id 2 becomes 3. For
                    // example, "5,2," becomes "5,3,". A non-numeric entry or a failed cast throws,
                    // is caught and logged, and leaves the saved string as it was.
                    if (isOn && agendaStickerBean.mAgendaCount >= 3) {
                        String[] registeredStickers = getRegisteredStickers();
                        for (int i = 0; i < registeredStickers.length; i++) {
                            if (Integer.valueOf(registeredStickers[i]).intValue() == 2) {
                                registeredStickers[i] = String.valueOf(3);
                            }
                        }

                        StringBuilder ss = new StringBuilder();
                        for (String rs : registeredStickers) {
                            ss.append(rs).append(",");
                        }
                        mSharedPref.edit().putString(PARM_SAVED_STICKERS, ss.toString()).commit();
                    }
                } catch (Exception e2) {
                    LogUtil.e(TAG, e2.getMessage());
                }
            }
        } else {
            Logger.e(TAG, "This phone do not support quick app");
            if (reportStage == 0) {
                reportQuickAppVersion(hybridVersion == 0 ? "无" : String.valueOf(hybridVersion));
                getmSharedPref().edit().putInt(PARM_QUICK_APP_REPORT_STAGE, 1).apply();
            }
        }

        // Ids 3, 4 and 5 are always supported; 6 depends on the global search version, and 7 on
        // FeatureSupport.
        allStickers.add(3);
        allStickers.add(4);
        allStickers.add(5);
        if (PackageUtil.getVersion(GLOBAL_SEARCH_PACKAGENAME) >= MIN_GLOBAL_SEARCH_VERSION) {
            allStickers.add(6);
        } else {
            isHybridNeedUpdate = false;
        }

        if (com.feature.support.util.FeatureSupport.isSupported(mContext)) {
            allStickers.add(7);
        } else {
            allStickers.remove(7);
        }
        Logger.d(TAG, "registerAllStickers: Size is " + allStickers.size());
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up in the next card
     * update.
     */
    public ArrayList<MagnetStickerBean> getRegisteredMagnetStickerBeans() {
        return registeredMagnetStickerBeans;
    }

    /**
     * Stores a shallow copy, so later changes to the caller's list do not reach the service; the
     * beans themselves are shared.
     */
    public void setRegisteredMagnetStickerBeans(ArrayList<MagnetStickerBean> registeredMagnetStickerBeans) {
        this.registeredMagnetStickerBeans = (ArrayList<MagnetStickerBean>) registeredMagnetStickerBeans.clone();
    }

    public ArrayList<MagnetStickerBean> getDummyMagnetStickerBeans() {
        return dummyMagnetStickerBeans;
    }

    public void setDummyMagnetStickerBeans(ArrayList<MagnetStickerBean> dummyMagnetStickerBeans) {
        this.dummyMagnetStickerBeans = (ArrayList<MagnetStickerBean>) dummyMagnetStickerBeans.clone();
    }

    /**
     * Always returns false. Intents go to handleIntent, and known String actions are handled
     * below; null and other types are ignored.
     */
    @Override
    public boolean process(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof Intent) {
            handleIntent((Intent) obj);
            return false;
        } else if (!(obj instanceof String)) {
            return false;
        } else {
            String action = (String) obj;
            Logger.d(TAG, "process action: " + action);
            if (action.equals(INIT_AINOTIFICATION)) {
                handleInitAINotification();
            } else if (action.equals(ENTRY_SETTING_PAGE)) {
                // Posted to the worker thread so the dummy list is rebuilt there and not on the
                // caller's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "Thread is: " + Thread.currentThread().getName());
                        initDummyCardInfo();
                    }
                });
            } else  if (action.equals(MOVE_IN_HB)) {
                // Each sticker first receives the no-delay update request and then the action
                // string itself.
                onStickersHandleUpdateIntent(PROCESS_INTENT_UPDATE_INFO_WITHOUT_DELAY);
                onStickersHandleUpdateIntent(MOVE_IN_HB);
            } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                onStickersHandleUpdateIntent(PROCESS_INTENT_UPDATE_INFO_WITHOUT_DELAY);
            }
            return false;
        }
    }

    @Override
    public boolean process(Object obj, int flag) {
        return false;
    }

    @Override
    public void dispatchToScene(int scene, String content) {
    }

    @Override
    public void onTrimMemory(int i) {
    }

    /**
     * Date change asks stickers to update with delay and forwards the intent. Connectivity change
     * re-inits the card and asks for an immediate update. The main-UI action does both and
     * forwards the intent. The agenda actions only forward the intent, and other actions are
     * ignored.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Logger.d(TAG, "process action: " + action);
        if (action != null) {
            if (action.equals("android.intent.action.DATE_CHANGED")) {
                onStickersHandleUpdateIntent(PROCESS_INTENT_UPDATE_INFO_WITH_DELAY);
                onStickersHandleUpdateIntent(intent);
                return;
            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                handleInitAINotification();
                onStickersHandleUpdateIntent(PROCESS_INTENT_UPDATE_INFO_WITHOUT_DELAY);
                return;
            } else if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
                handleInitAINotification();
                onStickersHandleUpdateIntent(PROCESS_INTENT_UPDATE_INFO_WITHOUT_DELAY);
                onStickersHandleUpdateIntent(intent);
                return;
            } else if (action.equals("com.vivo.assistant.agenda.read") || action.equals("com.vivo.update.agenda")) {
                onStickersHandleUpdateIntent(intent);
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void register() {
    }

    /**
     * Coalesces init requests: only the last one within 800 ms runs.
     */
    private void handleInitAINotification() {
        Message message = mHandler.obtainMessage(MESSAGE_INIT_AINOTIFICATION);
        mHandler.removeMessages(MESSAGE_INIT_AINOTIFICATION);
        mHandler.sendMessageDelayed(message, 800);
    }

    @Override
    public void unregister() {
    }


    /**
     * Does work only while no sticker objects exist yet. Once getMagnetStickerCardInfo has put one
     * in allMagnetStickers, later calls return at once. On the very first run it writes the
     * default saved list and turns on the bubble guide before building the card.
     */
    private synchronized void initAINotification() {
        Logger.d(TAG, "initAINotification");
        if (allMagnetStickers.size() == 0) {
            if (getmSharedPref().getBoolean("is_first", true)) {
                initFirstEntryInfo();
                getmSharedPref().edit().putBoolean("is_first", false).putBoolean(PARAM_SHOW_BUBBLE_GUIDE, true).apply();
            }
            initCardInfo();
        }

    }

    /**
     * Picks two default ids. The first slot is 7 if FeatureSupport allows it, otherwise 5. The
     * second slot is 6 if global search is new enough, else 1 if the hybrid platform qualifies,
     * else 4. For example, no feature, no search and a good hybrid platform give "5,1,". The
     * trailing comma is dropped again by split.
     */
    private void initFirstEntryInfo() {
        Logger.d(TAG, "initFirstEntryInfo");
        StringBuilder builder = new StringBuilder();
        boolean isHyBuildingInstalled_ = HybridPlatformUtils.isHybridPlatformInstalled(mContext);
        int hybridVersion = PackageUtil.getVersion(HYBRID_PACKAGENAME);
        int globleSearchVersion = PackageUtil.getVersion(GLOBAL_SEARCH_PACKAGENAME);
        if (com.feature.support.util.FeatureSupport.isSupported(mContext)) {
            builder.append(7);
        } else {
            builder.append(5);
        }
        builder.append(",");
        if (globleSearchVersion >= MIN_GLOBAL_SEARCH_VERSION) {
            builder.append(6);
        } else if (isHyBuildingInstalled_ && hybridVersion >= MIN_HYBRID_VERSION) {
            builder.append(1);
        } else {
            builder.append(4);
        }
        builder.append(",");
        mSharedPref.edit().putString(PARM_SAVED_STICKERS, builder.toString()).apply();
    }

    @Override
    public void onStickerInfoUpdate(int type, MagnetStickerBean magnetStickerBean) {
        Logger.d(TAG, "onStickerInfoUpdate: " + type);
        updateCardInfo(type, magnetStickerBean);
    }

    private void onStickersHandleUpdateIntent(Object intent) {
        // Each sticker receives the same object, an Integer request, a String action or an Intent,
        // and reads it in its own way.
        synchronized (allMagnetStickers) {
            Iterator it = allMagnetStickers.iterator();
            while (it.hasNext()) {
                ((MagnetSticker) it.next()).process(intent);
            }
        }
    }

    /**
     * Replaces the bean of that type in place and then schedules a refresh that carries the live
     * list, while resetAllCardInfo sends a snapshot instead.
     */
    private void updateCardInfo(int type, MagnetStickerBean magnetStickerBean) {
        ArrayList<MagnetStickerBean> needUpdateArrayList = getRegisteredMagnetStickerBeans();
        registeredMagnetStickerBeans = updateArrayListByType(needUpdateArrayList, type, magnetStickerBean);
        updateCardInfo(registeredMagnetStickerBeans);
    }

    public void resetAllCardInfo() {
        updateCardInfo((ArrayList<MagnetStickerBean>) registeredMagnetStickerBeans.clone());
    }

    /**
     * Only the last list sent within 800 ms reaches the worker thread, because each call removes
     * the pending message.
     */
    private synchronized void updateCardInfo(ArrayList<MagnetStickerBean> needUpdateArrayList) {
        Logger.d(TAG, "updateCardInfo");
        Message message = mHandler.obtainMessage(MESSAGE_UPDATE_AINOTIFICATION_DATA, needUpdateArrayList);
        mHandler.removeMessages(MESSAGE_UPDATE_AINOTIFICATION_DATA);
        mHandler.sendMessageDelayed(message, 800);

    }

    /**
     * An empty list removes the card but keeps mAiNotification, so a later non-empty update reuses
     * it. The first build takes its data from getMagnetStickerCardInfo and not from msg. After
     * that, msg replaces the stickers, and showing waits another 800 ms, at least 1600 ms after
     * updateCardInfo.
     */
    private void handleUpdateMessage(ArrayList<MagnetStickerBean> msg) {
        if (msg.size() == 0) {
            SceneCardController.getInstance().removeNotification("TYPE_KEY_MAGNET_STICKER", MAGNET_STICKER_NOTIFY_ID);
            return;
        }

        StickerCardInfo cardInfo;
        if (mAiNotification == null) {
            cardInfo = getMagnetStickerCardInfo();
            MagnetStickerHbInfo mainHbInfo = new MagnetStickerHbInfo(cardInfo.getStickers());
            mAiNotification = new NotificationCardBuilder().setKey("TYPE_KEY_MAGNET_STICKER").setType("磁贴").setCardInfo(cardInfo).setHbInfo(mainHbInfo).setSource("magnet").build();
        } else {
            cardInfo = (StickerCardInfo) mAiNotification.getCardInfo();
            cardInfo.setStickers(msg);
            MagnetStickerHbInfo info = new MagnetStickerHbInfo(msg);
            mAiNotification.setCardInfo(cardInfo);
            mAiNotification.setHbInfo(info);
        }
        if (cardInfo.getStickers() != null) {
            Logger.d(TAG, "updateCardInfo: " + cardInfo.getStickers().size());
        }
        Message message = mHandler.obtainMessage(MESSAGE_UPDATE_AINOTIFICATION);
        mHandler.removeMessages(MESSAGE_UPDATE_AINOTIFICATION);
        mHandler.sendMessageDelayed(message, 800);
    }

    /**
     * Runs on the worker thread through initAINotification. When no saved sticker yields a bean it
     * returns without a card and leaves mAiNotification unchanged.
     */
    @WorkerThread
    private void initCardInfo() {
        Logger.d(TAG, "initCardInfo");
        StickerCardInfo cardInfo = getMagnetStickerCardInfo();
        ArrayList<MagnetStickerBean> arrayList = cardInfo.getStickers();
        if (arrayList.size() == 0) {
            return;
        }
        MagnetStickerHbInfo mainHbInfo = new MagnetStickerHbInfo(arrayList);
        mAiNotification = new NotificationCardBuilder().setKey("TYPE_KEY_MAGNET_STICKER").setType("磁贴").setHbInfo(mainHbInfo).setCardInfo(cardInfo).setSource("magnet").build();
        Logger.d(TAG, "initCardInfo: " + cardInfo.getStickers().size());
        SceneCardController.getInstance().addCard(MAGNET_STICKER_NOTIFY_ID, mAiNotification);
        com.vivo.assistant.ui.mirafen.PribeRixManager.getInstance().showCard(mAiNotification.getKey());
    }

    /**
     * Replaces the first bean whose type matches and returns the same list object. If the type is
     * not registered, the dummy list is searched instead. There the edit is made on a clone and
     * then swapped in, so readers holding the old list are not changed mid-iteration. If the type
     * is in neither list, nothing changes.
     */
    private ArrayList<MagnetStickerBean> updateArrayListByType(ArrayList<MagnetStickerBean> needUpdateArrayList, int type, MagnetStickerBean magnetStickerBean) {
        ListIterator<MagnetStickerBean> iterator = needUpdateArrayList.listIterator();
        while (iterator.hasNext()) {
            MagnetStickerBean stickerBean = iterator.next();
            if (stickerBean != null && stickerBean.getStickerType() == type) {
                iterator.set(magnetStickerBean);
                return needUpdateArrayList;
            }
        }
        if (dummyMagnetStickerBeans.size() != 0) {
            ArrayList<MagnetStickerBean> clone = (ArrayList<MagnetStickerBean>) dummyMagnetStickerBeans.clone();
            ListIterator<MagnetStickerBean> iterator1 = clone.listIterator();
            while (iterator1.hasNext()) {
                MagnetStickerBean stickerBean = iterator1.next();
                if (stickerBean != null && stickerBean.getStickerType() == type) {
                    iterator1.set(magnetStickerBean);
                    dummyMagnetStickerBeans = clone;
                    RxBus.getInstance().post(new MagnetStickerClickLoader(0, DUMMY_CARD_LOADED));
                    return needUpdateArrayList;
                }
            }
        }

        return needUpdateArrayList;
    }

    /**
     * Walks the saved ids in order. A supported id adds its sticker object and its bean, and the
     * bean is skipped if the list already contains it. An unsupported id removes both. For
     * example, with "7,6," saved and FeatureSupport off, 7 is dropped and 6 is kept. A non-numeric
     * id throws and is logged, and the loop goes on with the next id.
     */
    private StickerCardInfo getMagnetStickerCardInfo() {
        Logger.d(TAG, "getMagnetStickerCardInfo");
        MagnetSticker ms;
        MagnetStickerBean stickerBean;
        String[] registeredMagnetStickersArray = getRegisteredStickers();
        for (String s : registeredMagnetStickersArray) {
            try {
                ms = MagnetFactory.getMagnetSticker(Integer.valueOf(s), mContext, this);
                stickerBean = ms.getBean();
                if (!allStickers.contains(Integer.valueOf(s))) {
                    allMagnetStickers.remove(ms);
                    if (stickerBean != null && registeredMagnetStickerBeans.contains(stickerBean)) {
                        registeredMagnetStickerBeans.remove(stickerBean);
                    }
                } else {
                    allMagnetStickers.add(ms);
                    if (stickerBean != null && !registeredMagnetStickerBeans.contains(stickerBean)) {
                        registeredMagnetStickerBeans.add(stickerBean);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "initAllMagnetStickers :", e);
            }

        }
        // The card wraps the live registered list, so later in-place edits to that list show up in
        // this card info.
        StickerCardInfo cardInfo = new StickerCardInfo(registeredMagnetStickerBeans);

        return cardInfo;
    }

    /**
     * apply writes in the background, so a read just afterwards in this process already sees the
     * value.
     */
    private void writeSP(String key, String value) {
        if (mSharedPref != null) {
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Gives "" both for a missing key and when no preferences are loaded, so callers only need an
     * emptiness check.
     */
    private String readSP(String key) {
        if (mSharedPref != null) {
            return mSharedPref.getString(key, "");
        }
        return "";
    }

    /**
     * split drops trailing empty strings, so "5,4," gives ["5","4"]; an empty or missing value
     * gives an empty array.
     */
    private String[] getRegisteredStickers() {
        String savedStickers = readSP(PARM_SAVED_STICKERS);
        Logger.d(TAG, "getRegisteredStickers: " + savedStickers);
        if (!TextUtils.isEmpty(savedStickers)) {
            return savedStickers.split(",");
        } else {
            Logger.e(TAG, "getRegisteredStickers data is null or empty");
            return new String[]{};
        }
    }

    /**
     * RxBus delivers this on the main thread. Every sticker object in the set whose type matches
     * the loader's type gets the click.
     */
    @RxBus.Subscribe(
            scheduler = RxBus.RunningThreadType.mainThread
    )
    private void onClickReceived(MagnetStickerClickLoader loader) {
        Logger.d(TAG, "onClickReceived type id is : "+loader.getStickerType() + ". Flag is :"+loader.getText());
        if (allMagnetStickers == null) {
            return;
        }
        for (MagnetSticker ms : allMagnetStickers) {
            if (loader.getStickerType() == ms.getStickerType()) {
                ms.handleClick(loader);
            }
        }
    }


    /**
     * Lazily reloads the preferences if the field is null, so callers outside the constructor
     * always get a usable instance.
     */
    public SharedPreferences getmSharedPref() {
        if (mSharedPref == null) {
            mSharedPref = VivoAssistantApplication.sContext.getSharedPreferences(MAGNETS_TICKER_SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPref;
    }

    /**
     * Sends one statistics event with the version under "qa_ver" and the current time in
     * milliseconds.
     */
    private void reportQuickAppVersion(String version) {
        Map<String, String> params = new HashMap<>();
        params.put("qa_ver", version);
        StatisticsUtils.reportEvent("00152|053", String.valueOf(System.currentTimeMillis()), null, params);
    }

}
