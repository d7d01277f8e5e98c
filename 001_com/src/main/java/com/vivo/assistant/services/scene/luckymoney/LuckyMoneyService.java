/*
 * Watches posted notifications from one chat package for red-envelope messages and alerts the user
 * on its own handler thread. The notification listener filters by package, by a keyword in the
 * text, by a message-type extra read from the content intent, and by a signing hash from
 * ComponentUtils.getAppSignHash, then passes the notification to MainHandler. The handler counts
 * the event, parses group and contact names, and merges the chat into a list of ItemDisplay
 * entries. Unless game, split-screen, do-not-disturb or car mode is on, it plays a ring and shows
 * a lock-screen notification or a floating window. A process observer and a keyguard receiver
 * withdraw the alert once that app is in front under the same uid, and onStart must run before any
 * notification arrives because the preferences and content resolver are set there.
 */
package com.vivo.assistant.services.scene.luckymoney;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.observer.ProcessChangeRegister;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.services.scene.SceneService;

import app.service2.SdkServiceRegistry;

import app.notify.NotificationReport;
import app.notify.NotificationTracker;

import app.calendar2.ComponentUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calnevex.ContextRegistrar;
import calnevex.NotificationListenerProxy;
import calnevex.UserHandleProxy;
import calnevex.WindowManagerGlobalProxy;

import app.log3.JoviLog;

import app.notification5.NotificationUtils;

import app.resource.ResourceUtils;

import app.sysprop.SystemPropertyUtils;

import zenleria.FfpmReporter;

public class LuckyMoneyService extends SceneService {
    /**
     * Extra key under which the callback broadcast carries the chat's own content PendingIntent,
     * put by initData and read by NotificationReceiver.
     */
    private static final String ACTIVITY_PENDING_INTENT_LUCKY_MONYEY = "open";
    /**
     * Action of the callback broadcast; initData restricts it to this app's package and
     * NotificationReceiver is registered for it.
     */
    private static final String CLICK_LUCKY_MONEY_TO_OPEN = "click_lucky_money_to_open";
    private static final int MSG_BASE = 0;
    private static final int MSG_NOTIFICATION_STATE_CHANGED = 1;
    private static final int MSG_WINDOW_CONTENT_CHANGED = 2;
    private static final int REQUEST_CODE = 111;
    private static final String TAG = "LuckyMoneyService";
    /**
     * Preference key of the running total that saveTotelLuckyCount raises by one for each accepted
     * event.
     */
    public static final String TOTEL_LUCKY_COUNT = "totel_lucky_count";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LuckyMoneyService mInstance;
    /**
     * Accepted signing hashes; the listener drops a matching notification unless the installed
     * app's hash is in this list.
     */
    public static ArrayList<String> sha1WhiteList = new ArrayList();
    /**
     * floatImage, floatView and floatWindowManager are created lazily by initFloatWindowIfNeeded
     * and set back to null in onDestroy, so the next event rebuilds them.
     */
    private FloatImageView floatImage;
    private View floatView;
    private ConfigurationChangedListener floatWindowManager;
    /**
     * Filled by parseChatNames; an empty mChatGroupName marks a one-to-one chat, and both names
     * are compared when merging items and formatting the notification body.
     */
    private String mChatContactName;
    private String mChatGroupName;
    /**
     * Last foreground uid reported by the process observer, except uid 10000 which is not stored.
     */
    private int mCurrentAppUid;
    /**
     * Set as a side effect of getChatPlatform and copied into each ItemDisplay so
     * removeDoubleAppItems can tell the entries apart.
     */
    private boolean mDoubleAppValue;
    private Intent mIntent;
    private String mIntentUri;
    /**
     * Null until the first event; holds one entry per chat, with the most recently merged or added
     * chat at the end.
     */
    private ArrayList<ItemDisplay> mItemDisplayList;
    private Context mContext;
    private Notification mNotification;
    private PendingIntent mPendingIntent;
    /**
     * Broadcast PendingIntent used as the lock-screen notification's tap action; it wraps
     * mPendingIntent instead of exposing it directly.
     */
    private PendingIntent mPendingIntentCallBack;
    private String mPlatformName;
    private ContentResolver mResolver;
    /**
     * Wall-clock time of the latest event, set in initData before addItemDisplay reads it.
     */
    private Long mTime;
    private String mUserHandleId;
    /**
     * Creator uid of the notification's content PendingIntent; the process observer and keyguard
     * receiver compare foreground uids against it before withdrawing an alert.
     */
    private int mUserId;
    private NotificationReceiver notificationReceiver;
    /**
     * Read once in onStart and subtracted from mTime when an item's time is stored.
     */
    private long timeOffset;
    public final String KEY_WECHAT_LUCKY_MONEY = "MainUI_User_Last_Msg_Type";
    /**
     * Value the message-type extra must equal for isTrueLuckyMoneyListener to accept a
     * notification.
     */
    public final int MSG_TYPE_WECHAT_LUCKY_MONEY = 436207665;
    /**
     * Set in onStart; every preference read in this class goes through it, so those reads fail
     * until onStart has run.
     */
    private SharedPreferences mSharedPreferences;
    private HandlerThread mThread;
    private final NotificationListenerService mNotificationListener;
    private int mainAppUid;
    private int doubleAppUid;
    /**
     * True while the floating window is shown; cleared wherever a dismissal is made or posted so
     * the window is not dismissed twice.
     */
    private boolean showSuspension;
    private boolean mKeyguardShow;
    /**
     * Updated as a side effect of both isAppInForeground overloads and reset to 99999 after an
     * alert is withdrawn or the window is shown with the app in front.
     */
    private int mCurrentForegroundUid;
    private final BroadcastReceiver mPackageBroadcastReceiver;
    private final BroadcastReceiver mPackageChangedReceiverMain;
    private final BroadcastReceiver mPackageChangedReceiverForDoubleApp;
    private ProcessChangeRegister.ProcessChangeInterface mProcessObserver;
    /**
     * Handler on the business thread; all event processing and window dismissals run one at a time
     * on its looper.
     */
    private Handler mHandler;

    /**
     * Handles three message codes on the handler thread created in the constructor: 1 for a new
     * accepted notification, 597 for an immediate dismissal and 629 for a dismissal that waits
     * until the window allows it.
     */
    public final class MainHandler extends Handler {

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The outer catch keeps a failure in any one message from escaping to the looper and
            // stopping the thread.
            try {
                switch (msg.what) {
                    case 1:
                        // Only the first InfoTranser is used; sendNotificationChange always wraps
                        // a single entry.
                        ArrayList<InfoTranser> infoTransers = (ArrayList) msg.obj;
                        if (infoTransers != null && infoTransers.size() > 0) {
                            Notification notification = ((InfoTranser) infoTransers.get(0)).getNotification();
                            JoviLog.info(LuckyMoneyService.TAG, "MSG_NOTIFICATION_STATE_CHANGED_eventString=" + ((InfoTranser) infoTransers.get(0)).getEvnetDescription());
                            try {
                                JoviLog.info(LuckyMoneyService.TAG, "is in isLuckyMoneyEvent");
                                // The order matters: the count is saved first, then initData fills
                                // the names, uid and intents that the receiver registration, the
                                // ring check and both alert paths read.
                                LuckyMoneyService.this.saveTotelLuckyCount();
                                JoviLog.info(LuckyMoneyService.TAG, "is in saveTotelLuckyCount");
                                LuckyMoneyService.this.initData(notification);
                                // The package-removal receiver is registered for the user derived
                                // from mUserId; the double-app variant removes only double-app
                                // entries while the main one clears the whole list.
                                if (LuckyMoneyService.this.isDoubleApp(LuckyMoneyService.this.mUserId)) {
                                    LuckyMoneyService.this.registerBroadcastAppDouble();
                                } else {
                                    LuckyMoneyService.this.registerBroadcastAppMain();
                                }
                                JoviLog.info(LuckyMoneyService.TAG, "is in initData");
                                JoviLog.info(LuckyMoneyService.TAG, "is in displayCard");
                                // If any of these modes is on, no ring or alert is shown, but the
                                // event has still been counted and merged into the item list
                                // above.
                                if (!LuckyMoneyService.this.checkGameMode() && !LuckyMoneyService.this.isSplitMode() && !LuckyMoneyService.this.checkDisturbEnable() && !LuckyMoneyService.this.getCarModeState()) {
                                    JoviLog.info(LuckyMoneyService.TAG, "checkNotificationEnable() && !checkGameMode");
                                    // The ring flag comes from a preference that defaults to true.
                                    LuckyMoneySceneService.getInstance(LuckyMoneyService.this.mContext).playNotificationRing(LuckyMoneyService.this.checkRingStyle());
                                    LuckyMoneyService.this.disposeLuckyMoneyEvent();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                JoviLog.error(LuckyMoneyService.TAG, "MainHandler:" + e.toString());
                                // Failures in processing an event are reported through
                                // FfpmReporter with fixed codes and the event is dropped.
                                FfpmReporter.reportFfpm("10004_15", 2, 0, "10004_15_1");
                                return;
                            }
                        }
                        return;
                    // Posted by the process observer and by onDestroy; dismisses without checking
                    // canDismiss.
                    case 597:
                        LuckyMoneyService.this.floatWindowManager.dismiss();
                        LuckyMoneyService.this.showSuspension = false;
                        break;
                    case 629:
                        // If the window cannot be dismissed yet, the same message is posted again
                        // after 1000 ms and this repeats until canDismiss is true; the observer is
                        // unregistered on each pass.
                        if (LuckyMoneyService.this.floatWindowManager.canDismiss()) {
                            LuckyMoneyService.this.floatWindowManager.dismiss();
                            LuckyMoneyService.this.showSuspension = false;
                        } else if (LuckyMoneyService.this.mHandler != null) {
                            LuckyMoneyService.this.mHandler.sendEmptyMessageDelayed(629, 1000);
                        }
                        LuckyMoneyService.this.unRegisterAppObserver();
                        break;
                    default:
                        return;
                }
            } catch (Exception e2) {
                JoviLog.error(LuckyMoneyService.TAG, "Handle message error -> " + e2);
            }
        }
    }

    /**
     * Receives the callback broadcast fired when the user taps the lock-screen notification.
     */
    public final class NotificationReceiver extends BroadcastReceiver {
        private NotificationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (LuckyMoneyService.CLICK_LUCKY_MONEY_TO_OPEN.equals(intent.getAction())) {
                    JoviLog.verbose(LuckyMoneyService.TAG, "CLICK LUCKY MONEY");
                    // The extra is the original content intent stored by initData, so send()
                    // starts the same target the chat app's own notification would have started.
                    PendingIntent activityPendingIntent = (PendingIntent) intent.getParcelableExtra(LuckyMoneyService.ACTIVITY_PENDING_INTENT_LUCKY_MONYEY);
                    if (activityPendingIntent != null) {
                        activityPendingIntent.send();
                        NotificationReport.reportRpaNotificationExposure("rp_get_lck", "0", "scene");
                        // Once the chat is opened the foreground observer is no longer needed;
                        // without the extra nothing is sent and the observer stays registered.
                        LuckyMoneyService.this.unRegisterAppObserver();
                    }
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(LuckyMoneyService.TAG, "[NotificationReceiver] e : ", e);
            }
        }
    }

    /**
     * One row per chat; luckyMoneyCount starts at 1 and grows each time initItemDisplayList merges
     * another event from the same chat.
     */
    public static final class ItemDisplay implements Comparable<ItemDisplay> {
        public String chatContactName;
        public String chatGroupName;
        public boolean doubleAppValue;
        public Intent intent;
        public String intentUri;
        public int luckyMoneyCount;
        public PendingIntent pendingIntent;
        public String platformName;
        public Long time;
        public String userHandleId;

        public String getplatformName() {
            return this.platformName;
        }

        public Long getTime() {
            return this.time;
        }

        public String getChatGroupName() {
            return this.chatGroupName;
        }

        public String getUserHandleId() {
            return this.userHandleId;
        }

        public PendingIntent getPendingIntent() {
            return this.pendingIntent;
        }

        public String getChatContactName() {
            return this.chatContactName;
        }

        public boolean getDoubleAppValue() {
            return this.doubleAppValue;
        }

        public Intent getIntent() {
            return this.intent;
        }

        public String getIntentUri() {
            return this.intentUri;
        }

        public int getLuckyMoneyCount() {
            return this.luckyMoneyCount;
        }

        public void setplatformName(String name) {
            this.platformName = name;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setChatGroupName(String name) {
            this.chatGroupName = name;
        }

        public void setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
        }

        public void setDoubleAppValue(boolean isDoubleAppValue) {
            this.doubleAppValue = isDoubleAppValue;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        public void setUserHandleId(String userHandleId) {
            this.userHandleId = userHandleId;
        }

        public void setIntentUri(String intentUri) {
            this.intentUri = intentUri;
        }

        public void setLuckyMoneyCount(int luckyMoneyCount) {
            this.luckyMoneyCount = luckyMoneyCount;
        }

        public void setChatContactName(String name) {
            this.chatContactName = name;
        }

        /**
         * Orders by time, oldest first; time must be non-null, which addItemDisplay guarantees by
         * always setting it.
         */
        @Override
        public int compareTo(@NonNull ItemDisplay itemDisplay) {
            return this.time.compareTo(itemDisplay.time);
        }
    }

    /**
     * Carrier passed as msg.obj from the listener to MainHandler; the listener always sets an
     * empty description.
     */
    public static final class InfoTranser {
        public String evnetDescription;
        public Notification notification;

        public void setEvnetDescription(String evnetDescription) {
            this.evnetDescription = evnetDescription;
        }

        public String getEvnetDescription() {
            return this.evnetDescription;
        }

        public void setNotification(Notification notification) {
            this.notification = notification;
        }

        public Notification getNotification() {
            return this.notification;
        }
    }

    /**
     * The context argument is not used; the constructor takes the application context from
     * VivoAssistantApplication, so the first caller's context does not matter.
     */
    public static LuckyMoneyService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LuckyMoneyService.class) {
                if (mInstance == null) {
                    mInstance = new LuckyMoneyService(context);
                }
            }
        }
        return mInstance;
    }

    static {
        // A single hash, compared verbatim with the result of ComponentUtils.getAppSignHash in the
        // listener.
        sha1WhiteList.add("0fe4ff85c215918396dadc7cd8ce6963339af33d37751a56e54c7206b63a3c7c");
    }

    /**
     * Builds every callback first, then the context and the handler thread, so mHandler exists
     * before onStart and before the listener can post to it.
     */
    private LuckyMoneyService(Context context) {
        this.mSharedPreferences = null;
        this.mThread = null;
        this.mNotificationListener = new NotificationListenerService() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
                // A null notification is logged and ignored.
                if (sbn == null) {
                    JoviLog.info(LuckyMoneyService.TAG, "NotificationListenerService sbn is null");
                    return;
                }
                JoviLog.info(LuckyMoneyService.TAG, "NotificationListenerService.onNotificationPosted: key= " + sbn.getKey() + ", overrideGroupKey= " + sbn.getOverrideGroupKey() + ", tag= " + sbn.getTag() + ", pkgName= " + sbn.getPackageName());
                try {
                    Bundle data = sbn.getNotification().extras;
                    String pkgName = sbn.getPackageName();
                    // mNotification is overwritten for each posted notification from any package,
                    // before any filtering.
                    LuckyMoneyService.this.mNotification = sbn.getNotification();
                    String content = data.getString("android.text");
                    if (content != null && content.contains(ResourceUtils.getString(R.string.lucky_money_key_word))) {
                        JoviLog.info(LuckyMoneyService.TAG, "onNotificationPosted_inflag_weixinlucky");
                    }
                    // The cheap checks run first: the package name, then non-null text containing
                    // the keyword resource; reflection and the signature lookup only run when both
                    // pass.
                    if ("com.tencent.mm".equals(pkgName) && content != null && content.contains(ResourceUtils.getString(R.string.lucky_money_key_word))) {
                        // Rejects notifications whose text contains the keyword but whose content
                        // intent does not carry the expected message type.
                        if (LuckyMoneyService.this.isTrueLuckyMoneyListener(LuckyMoneyService.this.mNotification)) {
                            String appSignHash = ComponentUtils.getAppSignHash(LuckyMoneyService.this.mContext, "com.tencent.mm");
                            JoviLog.debug(LuckyMoneyService.TAG, "appSignHash:" + appSignHash);
                            // An installed app with the same package name but a different signing
                            // hash is rejected here.
                            if (!LuckyMoneyService.sha1WhiteList.contains(appSignHash)) {
                                JoviLog.warn(LuckyMoneyService.TAG, "the app isn't weichat");
                                return;
                            }
                            JoviLog.info(LuckyMoneyService.TAG, "onNotificationPosted_inflag");
                            ArrayList<InfoTranser> mNotificationInfoList = new ArrayList();
                            InfoTranser infoTranser = new InfoTranser();
                            infoTranser.setNotification(LuckyMoneyService.this.mNotification);
                            infoTranser.setEvnetDescription("");
                            mNotificationInfoList.add(infoTranser);
                            // The "envelope_select" preference, default true, switches the whole
                            // feature; when it is false nothing is queued.
                            if (LuckyMoneyService.this.checkLuckyMain()) {
                                JoviLog.info(LuckyMoneyService.TAG, "onNotificationPosted_inflag_checkLuckyMain");
                                // Hands the event to the handler thread, so parsing, preference
                                // writes and window work run on that looper rather than in the
                                // listener callback.
                                LuckyMoneyService.this.sendNotificationChange(mNotificationInfoList);
                            }
                        }
                    }
                } catch (Exception e) {
                    JoviLog.error(LuckyMoneyService.TAG, "onNotificationPosted : " + e);
                }
            }

            // Removals are not tracked; alerts are withdrawn only through the foreground observer,
            // the keyguard receiver or the click receiver.
            @Override
            public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
            }

            @Override
            public void onListenerConnected() {
                JoviLog.info(LuckyMoneyService.TAG, "NotificationListenerService.onListenerConnected");
            }
        };
        this.mCurrentAppUid = 0;
        // 99999 is the reset value for these uid fields and also getUid's result when the package
        // is not installed.
        this.mainAppUid = 99999;
        this.doubleAppUid = 99999;
        this.showSuspension = false;
        this.mKeyguardShow = false;
        this.mCurrentForegroundUid = 99999;
        this.mPackageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                JoviLog.info(LuckyMoneyService.TAG, "mPackageBroadcastReceiver_action=" + arg1.getAction());
                String action = arg1.getAction();
                // On this keyguard broadcast the "showing" extra gives the lock state, which is
                // kept in mKeyguardShow for logging.
                if (action.equals("com.vivo.action.KEYGUARD_STATE_CHANGED")) {
                    Bundle bundly = arg1.getExtras();
                    LuckyMoneyService.this.mKeyguardShow = bundly.getBoolean("showing");
                    JoviLog.info(LuckyMoneyService.TAG, "mPackageBroadcastReceiver_mKeyguardShow=" + LuckyMoneyService.this.mKeyguardShow);
                    // isAppInForeground runs before the uid comparison because it refreshes
                    // mCurrentForegroundUid; so the notification is cancelled only when the screen
                    // is unlocked, the chat app is on top and its installed uid equals mUserId.
                    if (!LuckyMoneyService.this.mKeyguardShow && LuckyMoneyService.this.isAppInForeground(LuckyMoneyService.this.mContext) && LuckyMoneyService.this.mCurrentForegroundUid == LuckyMoneyService.this.mUserId) {
                        JoviLog.info(LuckyMoneyService.TAG, "mProcessObserver_ACTION_KEYGUARD_STATE_CHANGED_LUCKYMONEY");
                        LuckyMoneyService.this.cancelLuckyMoneyNotification();
                        LuckyMoneyService.this.mCurrentForegroundUid = 99999;
                    }
                }
            }
        };
        this.mItemDisplayList = null;
        this.mPackageChangedReceiverMain = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only removal is acted on even though additions are also registered; removing the
                // main package clears every entry, double-app ones included.
                if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    JoviLog.info(LuckyMoneyService.TAG, "mPackageChangedReceiverMain_remove");
                    LuckyMoneyService.this.clearItemDisplays();
                }
            }
        };
        this.mPackageChangedReceiverForDoubleApp = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Removal of the double-app package drops only entries flagged as double-app and
                // keeps the main app's chats.
                if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    JoviLog.info(LuckyMoneyService.TAG, "mPackageChangedReceiverForDoubleApp_remove");
                    LuckyMoneyService.this.removeDoubleAppItems();
                }
            }
        };
        this.mProcessObserver = new ProcessChangeRegister.ProcessChangeInterface() {
            @Override
            public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String packageName) {
                JoviLog.debug(LuckyMoneyService.TAG, "onForegroundActivityChanged_PID = " + pid + " ,uid = " + uid + " ,foregroundActivities = " + foregroundActivities);
                if (uid != 10000) {
                    LuckyMoneyService.this.mCurrentAppUid = uid;
                }
                JoviLog.info(LuckyMoneyService.TAG, "mProcessObserver_doubleAppUid=" + LuckyMoneyService.this.doubleAppUid + ", mProcessObserver_mainAppUid=" + LuckyMoneyService.this.mainAppUid);
                // The package comes from the callback rather than a fresh query; requiring uid ==
                // mUserId keeps one instance of the app from withdrawing an alert raised for the
                // other.
                if (LuckyMoneyService.this.isAppInForeground(LuckyMoneyService.this.mContext, packageName) && uid == LuckyMoneyService.this.mUserId) {
                    JoviLog.info(LuckyMoneyService.TAG, "mProcessObserver_isAppInForeground");
                    LuckyMoneyService.this.cancelLuckyMoneyNotification();
                    // The dismissal is posted so the window is touched only on the handler thread.
                    if (LuckyMoneyService.this.floatWindowManager != null && LuckyMoneyService.this.showSuspension) {
                        JoviLog.info(LuckyMoneyService.TAG, "mProcessObserver_uid_floatWindowManager");
                        if (LuckyMoneyService.this.mHandler != null) {
                            LuckyMoneyService.this.mHandler.sendEmptyMessage(597);
                        }
                        LuckyMoneyService.this.showSuspension = false;
                    }
                    LuckyMoneyService.this.mCurrentForegroundUid = 99999;
                    // The observer unregisters itself once the alert is handled;
                    // disposeLuckyMoneyEvent registers it again for the next alert.
                    LuckyMoneyService.this.unRegisterAppObserver();
                }
            }

            @Override
            public void onProcessDied(int pid, int uid, String packageName, String processName) {
            }
        };
        this.mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        // Named business thread from the SDK registry; its looper drives MainHandler.
        this.mThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.lucky.money", "luckymoneyHandler");
        this.mHandler = new MainHandler(this.mThread.getLooper());
    }

    /**
     * Snapshots the current event fields into a new entry with a count of 1. Example: mTime
     * 1,000,000 and timeOffset 2,000 store time 998,000.
     */
    private void addItemDisplay(ArrayList<ItemDisplay> itemDisplayList) {
        ItemDisplay itemDisplay = new ItemDisplay();
        itemDisplay.setplatformName(this.mPlatformName);
        JoviLog.info(TAG, "addItemDisplay_mPlatformName=" + this.mPlatformName);
        itemDisplay.setTime(Long.valueOf(this.mTime.longValue() - this.timeOffset));
        itemDisplay.setChatGroupName(this.mChatGroupName);
        itemDisplay.setChatContactName(this.mChatContactName);
        itemDisplay.setUserHandleId(this.mUserHandleId);
        itemDisplay.setIntentUri(this.mIntentUri);
        itemDisplay.setLuckyMoneyCount(1);
        itemDisplay.setPendingIntent(this.mPendingIntent);
        itemDisplay.setIntent(this.mIntent);
        itemDisplay.setDoubleAppValue(this.mDoubleAppValue);
        itemDisplayList.add(itemDisplay);
    }

    /**
     * Cancels the notification posted under tag "LUCKY_MONEY" and id 8888; nothing happens if none
     * is showing.
     */
    private void cancelLuckyMoneyNotification() {
        new NotificationUtils(this.mContext).cancelNotification("LUCKY_MONEY", 8888);
    }

    /**
     * Any non-zero zen_mode counts as do-not-disturb; a read failure yields false, so the alert
     * still goes ahead.
     */
    private boolean checkDisturbEnable() {
        boolean value = false;
        JoviLog.verbose(TAG, "checkDisturbEnable");
        try {
            int getZenSet = Settings.Global.getInt(this.mContext.getContentResolver(), "zen_mode", 0);
            if (getZenSet != 0) {
                value = true;
            }
            JoviLog.info(TAG, "checkDisturbEnable=" + value);
        } catch (Exception e) {
            JoviLog.error(TAG, "checkDisturbEnable:" + e.toString());
        }
        return value;
    }

    /**
     * Game mode is on only when the setting reads exactly 1; the read uses mResolver, which
     * onStart sets.
     */
    private boolean checkGameMode() {
        boolean value = false;
        JoviLog.verbose(TAG, "checkGameMode");
        try {
            if (Settings.System.getInt(this.mResolver, "is_game_mode", 0) == 1) {
                value = true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "checkGameMode : " + JoviLog.getStackTraceString(e));
        }
        JoviLog.info(TAG, "checkGameMode=" + value);
        return value;
    }

    /**
     * Defaults to true when the preference was never written.
     */
    private boolean checkRingStyle() {
        boolean ring = this.mSharedPreferences.getBoolean("envelope_ring_default_open", true);
        JoviLog.info(TAG, "checkRingStyle=" + ring);
        return ring;
    }

    /**
     * The window duration argument depends on whether the chat app is in front: 5000 when it is,
     * 15000 otherwise.
     */
    private void displaySuspendLuckyMoney() {
        initFloatWindowIfNeeded();
        if (isAppInForeground(this.mContext)) {
            this.floatWindowManager.updateFloatView(this.floatView, this.mPendingIntent, 5000);
            // isAppInForeground stored the foreground uid as a side effect; it is reset here so
            // the keyguard receiver's comparison starts again from 99999.
            this.mCurrentForegroundUid = 99999;
        } else {
            this.floatWindowManager.updateFloatView(this.floatView, this.mPendingIntent, 15000);
        }
        this.showSuspension = true;
        LuckyMoneyDataReportUtil.reportLuckyMoneyStay();
    }

    /**
     * The observer is registered before either branch, so opening the chat app afterwards
     * withdraws whichever alert was shown. A locked screen gets a notification; an unlocked one
     * gets the floating window and a scene report.
     */
    private void disposeLuckyMoneyEvent() {
        boolean showingLocked = ((KeyguardManager) this.mContext.getSystemService("keyguard")).inKeyguardRestrictedInputMode();
        JoviLog.info(TAG, "disposeLuckyMoneyEvent_showingLocked=" + showingLocked);
        JoviLog.info(TAG, "disposeLuckyMoneyEvent_mKeyguardShow=" + this.mKeyguardShow);
        registerAppObserver();
        if (showingLocked) {
            sendLuckyMoneyNotification("rp_get_lck", "rpa");
        } else {
            displaySuspendLuckyMoney();
            NotificationTracker.reportSceneNotification("rp_get_unlck", "rpa", "LUCKY_MONEY", -1);
        }
    }

    /**
     * Returns the double-app label when the uid's decimal form contains "999", for example 12999,
     * and also when the check throws; otherwise it returns the plain label. Sets mDoubleAppValue
     * to match.
     */
    private String getChatPlatform() {
        String doubleAppPlatform = this.mContext.getString(R.string.double_app_weichat);
        String platform = this.mContext.getString(R.string.weichat);
        try {
            JoviLog.info(TAG, "getChatPlatform_mUserId=" + String.valueOf(this.mUserId));
            if (!Pattern.compile("999").matcher(String.valueOf(this.mUserId)).find()) {
                this.mDoubleAppValue = false;
                return platform;
            }
        } catch (Exception e) {
            JoviLog.info(TAG, "getChatPlatformerror" + JoviLog.getStackTraceString(e));
        }
        this.mDoubleAppValue = true;
        return doubleAppPlatform;
    }

    /**
     * On failure it returns the same value getWindowManagerDockedInvalid gives, so isSplitMode
     * then reports false.
     */
    private int getDockSide() {
        try {
            return WindowManagerGlobalProxy.getWindowManagerProxy().getDockedStackSide();
        } catch (Exception e) {
            JoviLog.warn(TAG, "Failed to get dock side: " + e);
            return getWindowManagerDockedInvalid();
        }
    }

    /**
     * The pattern comes from a resource and its group 2 is compared with the title. Example: title
     * "Team" with group 2 "Bob" gives group "Team" and contact "Bob"; title "Bob" with group 2
     * "Bob" gives a one-to-one chat with Bob. No match gives a one-to-one chat named by the title.
     */
    private void parseChatNames(String titleString, String contentView) {
        Matcher matcher = Pattern.compile(ResourceUtils.getString(R.string.lucky_money_title)).matcher(contentView);
        if (matcher.find()) {
            if (titleString.equals(matcher.group(2))) {
                this.mChatGroupName = "";
                this.mChatContactName = titleString;
                return;
            }
            this.mChatGroupName = titleString;
            this.mChatContactName = matcher.group(2);
            return;
        }
        this.mChatGroupName = "";
        this.mChatContactName = titleString;
    }

    /**
     * Looks up the installed app's uid for this user; returns 99999 when the package is missing.
     */
    private int getUid() {
        ApplicationInfo appinfo = null;
        try {
            appinfo = this.mContext.getPackageManager().getApplicationInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (appinfo != null) {
            JoviLog.info(TAG, "getUid_wechatInfo_uid=" + appinfo.uid);
            return appinfo.uid;
        }
        return 99999;
    }

    /**
     * Reads the DOCKED_INVALID field by reflection; returns -1 when it cannot be read.
     */
    private int getWindowManagerDockedInvalid() {
        try {
            return WindowManager.class.getField("DOCKED_INVALID").getInt(null);
        } catch (Exception e) {
            JoviLog.error(TAG, "getWindowManagerDockedInvalid:" + e.toString());
            return -1;
        }
    }

    /**
     * Fills every per-event field that the later steps read; the other fields are derived from the
     * content PendingIntent taken here.
     */
    private void initData(Notification notification) {
        this.mPendingIntent = notification.contentIntent;
        Bundle data = notification.extras;
        String titleString = data.getString("android.title");
        String contentString = data.getString("android.text");
        JoviLog.info(TAG, "initData_title=" + titleString);
        JoviLog.info(TAG, "initData_Content=" + contentString);
        parseChatNames(titleString, contentString);
        try {
            // getIntent is reached by reflection; if it throws, mIntent, mIntentUri and mUserId
            // keep the previous event's values because mUserId is assigned after the invoke.
            Method get = this.mPendingIntent.getClass().getMethod("getIntent", new Class[0]);
            this.mIntent = (Intent) get.invoke(this.mPendingIntent, new Object[0]);
            this.mUserId = this.mPendingIntent.getCreatorUid();
            this.mIntent.getExtras();
            this.mIntentUri = this.mIntent.toURI();
            JoviLog.debug(TAG, "mIntentUri" + this.mIntentUri.toString());
        } catch (Exception e) {
            JoviLog.info(TAG, "initDataerror" + JoviLog.getStackTraceString(e));
        }
        Intent intent_click = new Intent();
        intent_click.setAction(CLICK_LUCKY_MONEY_TO_OPEN);
        intent_click.setPackage(this.mContext.getPackageName());
        intent_click.putExtra(ACTIVITY_PENDING_INTENT_LUCKY_MONYEY, this.mPendingIntent);
        // With the fixed request code 111 and FLAG_UPDATE_CURRENT, every event reuses the same
        // broadcast PendingIntent and replaces its extra, so an older notification's tap opens the
        // latest chat.
        this.mPendingIntentCallBack = PendingIntent.getBroadcast(this.mContext, 111, intent_click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.mTime = Long.valueOf(System.currentTimeMillis());
        // Must run after mUserId is set, since the platform label and mDoubleAppValue come from
        // that uid.
        this.mPlatformName = getChatPlatform();
        JoviLog.info(TAG, "initData_mPlatformName=" + this.mPlatformName);
        this.mUserHandleId = String.valueOf(this.mUserId);
        // Merging must come after the names, platform and mDoubleAppValue are set, because the
        // merge compares and copies them.
        initItemDisplayList();
        // mainAppUid first gets the installed uid and is then replaced by mUserId when the event
        // is not from the double app; doubleAppUid changes only for double-app events. Both values
        // are only logged in this class.
        this.mainAppUid = getUid();
        if (isDoubleApp(this.mUserId)) {
            this.doubleAppUid = this.mUserId;
        } else {
            this.mainAppUid = this.mUserId;
        }
    }

    /**
     * Creates the window manager and the view once and reuses them; the manager receives mHandler.
     */
    private void initFloatWindowIfNeeded() {
        if (this.floatWindowManager == null) {
            this.floatWindowManager = new FloatWindowManager(this.mContext, this.mHandler);
        }
        if (this.floatView == null) {
            this.floatView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_suspension_window, null);
            this.floatImage = (FloatImageView) this.floatView.findViewById(R.id.root_parent);
            // The image view forwards configuration changes to the window manager.
            this.floatImage.setConfigurationChangedListener(this.floatWindowManager);
            this.floatView.setContentDescription(this.mContext.getString(R.string.float_lucky_envelope_alert));
        }
    }

    /**
     * Looks for an entry with the same platform and either the same non-empty group or, when both
     * groups are empty, the same contact. A match gets its count raised, its intents refreshed and
     * is moved to the end; otherwise the list is sorted by time and a new entry is appended.
     * Example: an entry for contact "Bob" with count 1 becomes count 2 when Bob sends again.
     */
    private void initItemDisplayList() {
        int i = 0;
        try {
            int i2;
            ItemDisplay itemPlayData;
            if (this.mItemDisplayList != null) {
                while (i < this.mItemDisplayList.size()) {
                    itemPlayData = (ItemDisplay) this.mItemDisplayList.get(i);
                    JoviLog.info(TAG, "itemPlayData.getplatformName()=" + itemPlayData.getplatformName());
                    JoviLog.info(TAG, "itemPlayData.getChatContactName()=" + itemPlayData.getChatContactName());
                    JoviLog.info(TAG, "itemPlayData.mPlatformName()=" + this.mPlatformName);
                    JoviLog.info(TAG, "itemPlayData.mChatGroupName()=" + this.mChatGroupName);
                    JoviLog.info(TAG, "itemPlayData.mChatContactName()=" + this.mChatContactName);
                    JoviLog.info(TAG, "itemPlayData.mDoubleAppValue()=" + this.mDoubleAppValue);
                    if (itemPlayData.getplatformName().equals(this.mPlatformName)
                            && ((itemPlayData.getChatGroupName().equals(this.mChatGroupName) && !this.mChatGroupName.equals(""))
                            || (itemPlayData.getChatGroupName().equals("") && this.mChatGroupName.equals("") && itemPlayData.getChatContactName().equals(this.mChatContactName)))) {
                        itemPlayData.setLuckyMoneyCount(itemPlayData.getLuckyMoneyCount() + 1);
                        itemPlayData.setPendingIntent(this.mPendingIntent);
                        itemPlayData.setIntent(this.mIntent);
                        itemPlayData.setDoubleAppValue(this.mDoubleAppValue);
                        this.mItemDisplayList.remove(i);
                        this.mItemDisplayList.add(itemPlayData);
                        return;
                    }
                    i++;
                }
                Collections.sort(this.mItemDisplayList);
                addItemDisplay(this.mItemDisplayList);
                return;
            }
            // On the first event a new list gets the single entry; sorting the empty list does
            // nothing and the loop below only logs.
            this.mItemDisplayList = new ArrayList();
            Collections.sort(this.mItemDisplayList);
            addItemDisplay(this.mItemDisplayList);
            while (true) {
                i2 = i;
                if (i2 < this.mItemDisplayList.size()) {
                    itemPlayData = (ItemDisplay) this.mItemDisplayList.get(i2);
                    JoviLog.info(TAG, "ItemDisplay_itemPlayData_platform=" + itemPlayData.getplatformName());
                    JoviLog.info(TAG, "ItemDisplay_itemPlayData_mDoubleAppValue=" + itemPlayData.getDoubleAppValue());
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            JoviLog.info(TAG, "initItemDisplayListerror");
        }
    }

    /**
     * Asks for the top activity's package and answers true when it contains the target package
     * name; a failed uid lookup is logged but the answer stays true. The top-activity query uses
     * mContext, while context is used only for the package manager.
     */
    private boolean isAppInForeground(Context context) {
        String runningPackage = null;
        try {
            runningPackage = ProcessChangeRegister.getTopActivityPackage(this.mContext);
        } catch (Exception e) {
            JoviLog.error(TAG, "runningPackage err: " + e);
        }
        JoviLog.debug(TAG, "runningPackage : " + runningPackage);
        if (TextUtils.isEmpty(runningPackage) || !runningPackage.contains("com.tencent.mm")) {
            return false;
        }
        ApplicationInfo detail;
        try {
            detail = context.getPackageManager().getApplicationInfo("com.tencent.mm", 1);
            this.mCurrentForegroundUid = detail.uid;
            JoviLog.debug(TAG, "mCurrentForegroundUid update:" + detail.uid);
        } catch (PackageManager.NameNotFoundException e2) {
            JoviLog.error(TAG, "isAppInForeground: NameNotFoundException");
        }
        return true;
    }

    /**
     * Same rule as the other overload, but the package comes from the caller instead of a
     * top-activity query.
     */
    private boolean isAppInForeground(Context context, String packageName) {
        JoviLog.debug(TAG, "isAppInForeground runningPackage = " + packageName);
        if (TextUtils.isEmpty(packageName) || !packageName.contains("com.tencent.mm")) {
            return false;
        }
        ApplicationInfo detail;
        try {
            detail = context.getPackageManager().getApplicationInfo("com.tencent.mm", 1);
            this.mCurrentForegroundUid = detail.uid;
            JoviLog.debug(TAG, "mCurrentForegroundUid update:" + detail.uid);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "isAppInForeground: NameNotFoundException");
        }
        return true;
    }

    // A cloned (double) app runs under a uid containing "999"
    private boolean isDoubleApp(int mUserId) {
        try {
            JoviLog.info(TAG, "isDoubleApp_mUserId=" + mUserId);
            if (Pattern.compile("999").matcher(String.valueOf(mUserId)).find()) {
                return true;
            }
        } catch (Exception e) {
            JoviLog.info(TAG, "isDoubleApperror" + JoviLog.getStackTraceString(e));
        }
        return false;
    }

    /**
     * From SDK level 30 the proxy reports split screen directly; before that, any dock side other
     * than the invalid value means split screen.
     */
    private boolean isSplitMode() {
        if (Build.VERSION.SDK_INT >= 30) {
            return WindowManagerGlobalProxy.getWindowManagerProxy().isSplitScreenActivated();
        }
        int mode = getDockSide();
        JoviLog.info(TAG, "isSplitMode()=" + (mode != getWindowManagerDockedInvalid()));
        return mode != getWindowManagerDockedInvalid();
    }

    /**
     * Reads an int extra from the content intent obtained by reflection; any failure, a null
     * intent or a missing extra leaves msgType at 0, which is rejected.
     */
    private boolean isTrueLuckyMoneyListener(Notification notification) {
        int msgType = 0;
        PendingIntent pendingIntent = notification.contentIntent;
        try {
            JoviLog.info(TAG, "isTrueLuckyMoneyListener_pendingIntent=" + pendingIntent.toString());
            Method get = pendingIntent.getClass().getMethod("getIntent", new Class[0]);
            Intent intent = (Intent) get.invoke(pendingIntent, new Object[0]);
            if (intent != null) {
                JoviLog.info(TAG, "isTrueLuckyMoneyListener_intent=" + intent.toString());
                JoviLog.info(TAG, "isTrueLuckyMoneyListener_action=" + intent.getAction());
                msgType = intent.getExtras().getInt(KEY_WECHAT_LUCKY_MONEY);
            }
            JoviLog.info(TAG, "isTrueLuckyMoneyListener=" + msgType);
        } catch (Exception e) {
            JoviLog.error(TAG, "isTrueLuckyMoneyListener:" + e.toString());
        }
        JoviLog.info(TAG, "is in isTrueLuckyMoneyListener");
        if (msgType == MSG_TYPE_WECHAT_LUCKY_MONEY) {
            JoviLog.info(TAG, "isTrueLuckyMoneyListener_valur=true");
            return true;
        }
        return false;
    }

    /**
     * Failures are only logged; an alert then stays up until one of the other withdrawal paths
     * runs.
     */
    private void registerAppObserver() {
        try {
            ProcessChangeRegister.getInstance(this.mContext).registerProcessChange(this.mProcessObserver);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerAppObserver:" + e.toString());
        }
    }

    /**
     * The keyguard receiver is delivered on mHandler's thread, while the click receiver uses the
     * default thread; when ComponentUtils.isAboveAndroid13 is true the flag value 4 is passed as
     * well. Both use the SDK app context, the same one unregisterAllBroadcast uses.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter_KeyGuard = new IntentFilter();
        intentFilter_KeyGuard.addAction("com.vivo.action.KEYGUARD_STATE_CHANGED");
        try {
            if (ComponentUtils.isAboveAndroid13()) {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().registerReceiver(this.mPackageBroadcastReceiver, intentFilter_KeyGuard, null, this.mHandler, 4);
            } else {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().registerReceiver(this.mPackageBroadcastReceiver, intentFilter_KeyGuard, null, this.mHandler);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "registerBroadcast mPackageBroadcastReceiver E");
        }
        this.notificationReceiver = new NotificationReceiver();
        try {
            if (ComponentUtils.isAboveAndroid13()) {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().registerReceiver(this.notificationReceiver, new IntentFilter(CLICK_LUCKY_MONEY_TO_OPEN), 4);
            } else {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().registerReceiver(this.notificationReceiver, new IntentFilter(CLICK_LUCKY_MONEY_TO_OPEN));
            }
        } catch (Exception e2) {
            JoviLog.error(TAG, "registerBroadcast notificationReceiver E");
        }
    }

    /**
     * Registers for package added and removed with the "package" scheme, for the user derived from
     * mUserId; it runs again on every accepted double-app event.
     */
    private void registerBroadcastAppDouble() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentfilter.addDataScheme("package");
        JoviLog.info(TAG, "registerBroadcastAppDouble_mUserId=" + this.mUserId);
        JoviLog.info(TAG, "registerBroadcastAppDouble_uid=" + UserHandleProxy.getUserId(this.mUserId));
        new ContextRegistrar(this.mContext).registerReceiver(this.mPackageChangedReceiverForDoubleApp, UserHandleProxy.createUserHandle(UserHandleProxy.getUserId(this.mUserId)), intentfilter, null, null);
    }

    /**
     * Same registration as the double-app variant, but with the receiver that clears the whole
     * list.
     */
    private void registerBroadcastAppMain() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentfilter.addDataScheme("package");
        JoviLog.info(TAG, "registerBroadcastAppMain_mUserId" + this.mUserId);
        JoviLog.info(TAG, "registerBroadcastAppMain_uid" + UserHandleProxy.getUserId(this.mUserId));
        new ContextRegistrar(this.mContext).registerReceiver(this.mPackageChangedReceiverMain, UserHandleProxy.createUserHandle(UserHandleProxy.getUserId(this.mUserId)), intentfilter, null, null);
    }

    /**
     * Registers the anonymous listener for all users, under this class's component name.
     */
    private void registerNotificationListener() {
        try {
            new NotificationListenerProxy(this.mNotificationListener).registerSystemService(this.mContext, new ComponentName(this.mContext.getPackageName(), getClass().getCanonicalName()), UserHandleProxy.userAll);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TAG, "Unable to register notification listener", e);
        }
    }

    /**
     * Read, increment and commit; commit writes synchronously, and only the handler thread calls
     * this, so two increments from this class never interleave.
     */
    private void saveTotelLuckyCount() {
        int currentTotelLuckyCount = this.mSharedPreferences.getInt(TOTEL_LUCKY_COUNT, 0);
        SharedPreferences.Editor mEditor = this.mSharedPreferences.edit();
        mEditor.putInt(TOTEL_LUCKY_COUNT, currentTotelLuckyCount + 1);
        mEditor.commit();
    }

    /**
     * Picks the body format from the names. Example: empty group with contact "Bob" uses rp_a with
     * the platform and "Bob"; a group "Team" and contact "Bob" use rpp_a with all three.
     */
    private void sendLuckyMoneyNotification(String eventId, String eventParams) {
        String title = this.mContext.getString(R.string.receive_lucky_money);
        String body = "";
        if (this.mChatGroupName.equals("")) {
            body = this.mContext.getString(R.string.lucky_money_rp_a, new Object[]{this.mPlatformName, this.mChatContactName});
        } else if (this.mChatContactName.equals("")) {
            body = this.mContext.getString(R.string.lucky_money_rp_a, new Object[]{this.mPlatformName, this.mChatGroupName});
        } else {
            body = this.mContext.getString(R.string.lucky_money_rpp_a, new Object[]{this.mPlatformName, this.mChatGroupName, this.mChatContactName});
        }
        JoviLog.info(TAG, "sendLuckyMoneyNotification_title=" + title);
        JoviLog.info(TAG, "sendLuckyMoneyNotification_content=" + body);
        NotificationHelper.showLuckyNotify(this.mContext, "LUCKY_MONEY", 1, 2, title, body, this.mPendingIntentCallBack, true, eventId, eventParams);
    }

    /**
     * The only route into handler case 1.
     */
    private void sendNotificationChange(ArrayList<InfoTranser> mNotificationInfoList) {
        Message msg = this.mHandler.obtainMessage();
        msg.what = 1;
        msg.obj = mNotificationInfoList;
        this.mHandler.sendMessage(msg);
    }

    /**
     * The observer is assigned in the constructor, so the guard only matters if that field is
     * cleared.
     */
    private void unRegisterAppObserver() {
        if (this.mProcessObserver == null) {
            JoviLog.info(TAG, "unregisterProcessObserver");
            return;
        }
        try {
            ProcessChangeRegister.getInstance(this.mContext).unregisterProcessChange(this.mProcessObserver);
        } catch (Exception e) {
            JoviLog.error(TAG, "unRegisterAppObserver:" + e.toString());
        }
    }

    private void unRegisterNotificationListener() {
        try {
            new NotificationListenerProxy(this.mNotificationListener).unregisterSystemService();
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable(TAG, "unRegisterNotificationListener to register notification listener", e);
        }
    }

    /**
     * notificationReceiver is null until registerBroadcast runs; unregistering a receiver that was
     * never registered throws, which the catch absorbs.
     */
    private void unregisterAllBroadcast() {
        try {
            if (!(this.mContext == null || this.mPackageBroadcastReceiver == null)) {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().unregisterReceiver(this.mPackageBroadcastReceiver);
            }
            if (!(this.mContext == null || this.notificationReceiver == null)) {
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().unregisterReceiver(this.notificationReceiver);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "unregisterAllBroadcast E");
        }
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException while the list is
     * walked.
     */
    private void removeDoubleAppItems() {
        if (this.mItemDisplayList != null) {
            Iterator<ItemDisplay> i = this.mItemDisplayList.iterator();
            while (i.hasNext()) {
                if (i.next().getDoubleAppValue()) {
                    i.remove();
                }
            }
        }
    }

    private void clearItemDisplays() {
        if (this.mItemDisplayList != null) {
            this.mItemDisplayList.clear();
        }
    }

    @Override
    public void dispatchToScene(int scene, String value) {
        JoviLog.info(TAG, "dispatchToScene");
    }

    /**
     * Both process overloads do nothing and return false; events reach this class through the
     * notification listener and the broadcast receivers instead.
     */
    @Override
    public boolean process(Object object) {
        return false;
    }

    @Override
    public boolean process(Object object, int context) {
        return false;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    /**
     * Sets the resolver and preferences first, rebuilds the handler only if it is null, then
     * registers the observer, reads the time offset and registers the receivers; the listener
     * comes last so the first notification finds everything set.
     */
    public void onStart() {
        JoviLog.info(TAG, "LuckyMoneyService_info=");
        this.mResolver = this.mContext.getContentResolver();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        if (this.mHandler == null) {
            JoviLog.error(TAG, "onStart(): mHandler == null");
            this.mThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.lucky.money", "luckymoneyHandler");
            this.mHandler = new MainHandler(this.mThread.getLooper());
        }
        registerAppObserver();
        this.timeOffset = TimeManager.getStandardTimeOffset();
        JoviLog.info(TAG, "reboot_registerBroadcast");
        registerBroadcast();
        registerNotificationListener();
    }

    @Override
    public void onTrimMemory(int order) {
    }

    /**
     * Posts a dismissal only when the window is shown, then pauses 500 ms so the handler thread
     * can run it before floatWindowManager is set to null below. The listener, receivers and
     * observer are then released.
     */
    public void onDestroy() {
        JoviLog.info(TAG, "onUnbind_showSuspension=" + this.showSuspension);
        if (!(this.mHandler == null || this.floatWindowManager == null || !this.showSuspension)) {
            JoviLog.info(TAG, "onUnbind_showSuspension2=" + this.showSuspension);
            this.mHandler.sendEmptyMessage(597);
            this.showSuspension = false;
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            JoviLog.error(TAG, "onDestroy one : " + JoviLog.getStackTraceString(e));
        }
        JoviLog.info(TAG, "onDestroy_sleep=");
        try {
            unRegisterNotificationListener();
            unregisterAllBroadcast();
            this.floatWindowManager = null;
            this.floatView = null;
            this.floatImage = null;
            unRegisterAppObserver();
        } catch (Exception e2) {
            JoviLog.error(TAG, "onDestroy two : " + JoviLog.getStackTraceString(e2));
        }
    }

    /**
     * Feature switch read from preferences, default true.
     */
    public boolean checkLuckyMain() {
        return this.mSharedPreferences.getBoolean("envelope_select", true);
    }

    /**
     * Car mode counts only when the car-mode support system property reads "1" and
     * drive_mode_enabled is 1; any read failure gives false.
     */
    public boolean getCarModeState() {
        int i_carmode = 0;
        JoviLog.verbose(TAG, "getCarModeState");
        try {
            if ("1".equals(SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.carmode.support", "0"))) {
                JoviLog.info(TAG, "getCarModeState_value=" + Settings.System.getInt(this.mContext.getContentResolver(), "drive_mode_enabled", 0));
                if (1 == Settings.System.getInt(this.mContext.getContentResolver(), "drive_mode_enabled", 0)) {
                    i_carmode = 1;
                }
                if (i_carmode != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getCarModeState:" + e.toString());
        }
        return false;
    }
}
