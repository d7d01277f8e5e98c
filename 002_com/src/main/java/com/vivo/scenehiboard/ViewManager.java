/*
 * Hosts a card view whose code and resources come from a separately installed card APK, and
 * connects that view to a data service in the assistant package. getView runs a one-time init that
 * reads versions, loads the APK's resources, starts a background TaskHandler thread and registers
 * a broadcast receiver. It then inflates the layout and queues a data request. Host lifecycle
 * callbacks (moving in or out, visibility, scrolling, privacy, keyguard) become numbered messages
 * on TaskHandler. TaskHandler keeps mStatus and mCardStatus, forwards requests to the bound
 * service through Messenger objects and posts UI refreshes to the main thread via CardListManager.
 * Button taps go through mBtnCallBack; when entered with flag 2 and the keyguard is locked, a tap
 * waits for a PrivacyStateManager dismiss result before it is forwarded.
 */
package com.vivo.scenehiboard;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.ICardViewBuilder;
import com.vivo.scenehiboard.views.SceneViewHolder;
import com.vivo.scenehiboard.views.scene.HybridViewHolder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Observable;

import org.brivirel.card.api.EngineStatusListener;
import org.brivirel.card.api.KeyguardListener;
import org.brivirel.card.sdk.CardClient;
import org.brivirel.card.sdk.utils.CardUtils;

public class ViewManager {
    /**
     * Second place searched for the card APK, after the mirafen package's data directory; its data
     * directory is used with the same SUB_DEX_PATH.
     */
    private static final String LAUNCHER_PKG_NAME = "com.evmerel.launcher2";//launcher包名

    private static final String TAG = "ViewManager";

    /**
     * Sent by sendChanngeBroadCast when the assistant's declared card APK version differs from
     * CARD_APK_VERSION; the declared version travels under KEY_VIEW_MANAGER_VERSION.
     */
    private final static String VIEW_MANAGER_CHANNGE_ACTION = "com.vivo.assistant.viewmanager.channge.action";//通知切换dex版本的广播
    private final static String KEY_VIEW_MANAGER_VERSION = "key.view.manager.version";//版本标识
    /**
     * Settings.Global key read by isAssistantCrashing; the value TYPE_CRASHING blocks both binding
     * and update requests, and an unset key counts as TYPE_NORMAL.
     */
    private final static String ASSISTANT_CRASHING = "assistant.crashing";//助手进程崩溃标识

    /**
     * Action of the service bound in bindService, with the intent limited to the assistant
     * package.
     */
    private static final String SCENE_ACTION_NAME = "com.vivo.assistant.action.SceneHBoardService";//bindService action

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CRASHING = 1;

    /**
     * Result codes delivered by PrivacyStateManager after a dismiss request; the observer in
     * mBtnCallBack switches on them.
     */
    private static final int DISMISS_SUCCESS = 0x01;
    private static final int DISMISS_ERROR = 0x02;
    private static final int DISMISS_CANCEL = 0x03;

    /**
     * Version the assistant package currently declares in its metadata, rewritten by
     * checkCardApkVersion and empty when it cannot be read. It starts equal to CARD_APK_VERSION,
     * so the version checks in onMovingInMiraFen are skipped until init has read the real value.
     */
    private String CURRENT_CARD_APK_VERSION = "5.1.2.9";

    /**
     * mStatus is 1 after entering mirafen and 0 after leaving. mCardStatus is 2 while the card is
     * visible and 3 when it is not.
     */
    private int mStatus = 0;
    /**
     * Starts at 2, so the card counts as visible until the first move-out or invisible event.
     */
    private int mCardStatus = 2;

    /**
     * Set only after resources have loaded; it keeps the setup block in init from running twice.
     */
    private boolean mInitFinish = false;

    /**
     * Time of the last visible report, set on the main thread when the delayed report runs; case 4
     * of TaskHandler uses it to space reports.
     */
    private long mLastReportTime = 0;

    private Context mContext;
    /**
     * Main-thread handler: TaskHandler posts every list refresh here, and onDismissResult uses it
     * as well.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Resources built from the card APK; the layout is inflated from them and CardListManager
     * receives them.
     */
    private Resources mRes;

    /**
     * Inflated once by getContentView and then reused; onDestroy only empties it.
     */
    private LinearLayout mContentView = null;
    /**
     * Created lazily by TaskHandler case 1 or 9, so it exists only after the content view does.
     */
    private CardListManager mListManager = null;

    /**
     * Version this code expects: it is part of SUB_DEX_PATH and goes out as card_apk_ver with the
     * service messages built in the two sendMsg2Scene overloads that take what and arg1.
     */
    private static final String CARD_APK_VERSION = "5.1.2.9";
    /**
     * Relative path that getLoadedApkResAndInitHybridCardSdk appends to a package's data
     * directory.
     */
    private static final String SUB_DEX_PATH =
            "/app_dex/com.vivo.assistant/" + CARD_APK_VERSION + "/SceneMiraFen.apk";

    //mirafen
    private KeyguardManager mKeyguardManager;
    private static final String MIRAFEN_PKG_NAME = "com.vivo.mirafen";
    /**
     * Mirafen versions below this never initialise the hybrid card SDK (see initHybridCardSdk).
     */
    public static final int MIRAFEN_VERSIONCODE_WITH_NEW_CLASSLOADER = 21200;
    /**
     * Mirafen versions at or above this report a white background in mirafenBackGroundIsWhite.
     */
    private static final int MIRAFEN_VERSIONCODE_WITH_WHITE_BACKGROUND = 30000;
    private static final String HYBRID_CARD_APPID = "0003";
    /**
     * Static, set by initHybridCardSdk; case 3 of TaskHandler and the dismiss observer read it to
     * decide whether to talk to CardClient.
     */
    public static boolean mIsHybridCardSupported = false;
    /**
     * Together with mFlag and mData, this holds the tap that is waiting for a dismiss result; the
     * observer reads all three when the result arrives.
     */
    private HbCardDetail mCardDetail;
    private int mFlag;
    private Bundle mData;
    /**
     * Built once on the first deferred tap and reused for every later one; onDestroy nulls it.
     */
    private RequestDismissResultObserver mRequestDismissResultObserver;

    //异步task，子线程
    private HandlerThread mHandlerThread;
    /**
     * Handler on mHandlerThread; sendTaskHandlerMsg drops messages while it is null, which is
     * before init and after onDestroy.
     */
    private Handler mTaskHandler;
    /**
     * Wraps mTaskHandler and goes out as replyTo on service messages, so replies are handled on
     * the task thread.
     */
    private Messenger mLocMessenger;

    /**
     * Messenger for the service binder, set in onServiceConnected and cleared on a disconnect
     * whose versions still match.
     */
    private Messenger mSerMessenger;
    /**
     * True only between onServiceConnected and onServiceDisconnected or onDestroy; while false,
     * each send starts a bind instead of sending.
     */
    private boolean mBound;
    /**
     * Touched only on the task thread; true from onScrollStart until onScrollStop, and while it is
     * true, refreshes are deferred.
     */
    private boolean isScrolling = false;

    /**
     * Holds deferred task codes; as a set, any number of refreshes deferred during one scroll
     * collapse into one entry, and case 7 checks only whether it is non-empty.
     */
    private LinkedHashSet<String> mCacheTaskMessageList = new LinkedHashSet<>();

    /**
     * This is static and stays -1 until init runs or when the mirafen package is not installed.
     */
    private static int sMirafenVersionCode = -1;

    /**
     * Holds the latest enterFlags; it is only written and logged.
     */
    private int mLastEnterFlag = -1;
    private ImageView mMoreImageView = null;
    /**
     * Set by the hybrid SDK's keyguard listener and consumed by the next dismiss result, which
     * passes that result on to CardClient.
     */
    private boolean mIsHybridCardRequestAuthenticationScreen = false;

    /**
     * Does no setup; everything depends on a later getView call reaching init with a non-null
     * context.
     */
    public ViewManager() {
        LogUtils.d(TAG, "ViewManager construct");
        mListManager = null;
    }

    /**
     * The mirafen version code must be read before resources are loaded, because initHybridCardSdk
     * compares it with the threshold. If resources fail to load, mInitFinish stays false and the
     * next getView retries the whole sequence.
     */
    private void init(Context context) {
        LogUtils.d(TAG, "ViewManager init, mInitFinish="+mInitFinish);
        mContext = context;
        if (mContext == null) {
            LogUtils.e(TAG, "init mContext==null");
            return;
        }
        // mContext is replaced on every call above, but the block below runs only until one pass
        // gets past the resource load.
        if (!mInitFinish) {
            // Only refreshes CURRENT_CARD_APK_VERSION here; a mismatch does not stop init.
            checkCardApkVersion();
            sMirafenVersionCode = getAppVersionCode(MIRAFEN_PKG_NAME);
            mRes = getLoadedApkResAndInitHybridCardSdk();
            if (mRes == null) {
                LogUtils.e(TAG, "init mRes is null");
                return;
            }
            // The task thread must exist before the receiver is registered, because the receiver
            // queues messages on it and sendTaskHandlerMsg drops them when it is null.
            initMessenger();
            registerReceiver();
            Utils.getScreenProperty(context);
        }
        mInitFinish = true;
    }

    /**
     * Returns -1 when there is no package manager or the package is not installed; otherwise the
     * package's int versionCode.
     */
    private int getAppVersionCode(String pkgName) {
        PackageManager pm = mContext.getPackageManager(); // prior initialized
        if (pm == null) {
            return -1;
        }
        int versionCode = -1;
        try{
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
            LogUtils.d(TAG, "pkgName:" + pkgName + ", versionCode:" + versionCode);
        }catch(PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getAppVersionCode,error:" + pkgName, e);
            return versionCode;
        }
        return versionCode;
    }

    /**
     * True for version codes of 30000 and above, and for -1 (not installed, or init not yet run);
     * for example 21200 gives false and 30000 gives true.
     */
    public static boolean mirafenBackGroundIsWhite() {
        return (sMirafenVersionCode >= MIRAFEN_VERSIONCODE_WITH_WHITE_BACKGROUND ||
                sMirafenVersionCode == -1);
    }

    /**
     * Stays -1 until init reads it, and also when the mirafen package is missing.
     */
    public static int getMirafenVersion() {
        return sMirafenVersionCode;
    }

    /**
     * Wraps the host context so that views are inflated with this class's class loader; returns
     * null when init could not load resources.
     */
    public View getView(Context context) {
        printContext(context);
        Context sceneContext = new SceneMiraFenContext(context);
        LogUtils.i(TAG, "getView");
        return getContentView(sceneContext);
    }

    /**
     * The view reaches CardListManager through task message 9, which needs the content view; true
     * is returned whether or not the message could be queued.
     */
    public boolean initTitleView(ImageView moreView) {
        LogUtils.i(TAG, "initTitleView moreView");
        mMoreImageView = moreView;
        sendTaskHandlerEmptyMsg(9);
        return true;
    }


    /**
     * LayoutInflater creates view classes through the context's class loader, so this override
     * lets custom views in the card layout resolve from the card code's loader rather than the
     * host's.
     */
    private class SceneMiraFenContext extends ContextWrapper {

        public SceneMiraFenContext(Context base) {
            super(base);
        }

        @Override
        public ClassLoader getClassLoader() {
            return ViewManager.this.getClass().getClassLoader();
        }
    }

    /**
     * Logging only; nothing is printed for a null context.
     */
    private static void printContext(Context context) {
        if (context != null) {
            LogUtils.d(TAG, "Context==" + context.getClass().getSimpleName());
            LogUtils.d(TAG, "PackageName==" + context.getPackageName());
            LogUtils.d(TAG, "ClassLoader==" + context.getClassLoader().toString());
            LogUtils.d(TAG, "CurrentClassLoader==" + ViewManager.class.getClassLoader().toString());
        }
    }

    /**
     * The version check runs only once CURRENT_CARD_APK_VERSION differs from CARD_APK_VERSION; the
     * broadcast goes out only if a fresh read still mismatches. The update request then uses arg1
     * 1, which makes case 2 set mStatus to 1.
     */
    public void onMovingInMiraFen() {
        LogUtils.i(TAG, "onMovingInMiraFen hascode：" + hashCode());
        if (!CARD_APK_VERSION.equals(CURRENT_CARD_APK_VERSION)) {//防止串件
            if (!checkCardApkVersion()) {
                sendChanngeBroadCast();//发送broadcast通知load新的dex包
            }
        }
        sendUpdateRequestMsg(1);
    }

    /**
     * Message 3 resets both statuses on the task thread and tells the service the user has left.
     */
    public void onMovingOutMiraFen() {
        LogUtils.i(TAG, "onMovingOutMiraFen hascode：" + hashCode());
        sendTaskHandlerEmptyMsg(3);
    }

    public void onCardVisible() {
        LogUtils.i(TAG, "onCardVisible hascode：" + hashCode());
        sendTaskHandlerEmptyMsg(4);
    }

    public void onCardInVisible() {
        LogUtils.i(TAG, "onCardInVisible hascode：" + hashCode());
        sendTaskHandlerEmptyMsg(5);
    }

    /**
     * Scroll start and stop share message 7 and differ only in arg1 (1 = start, 0 = stop).
     */
    public void onScrollStart() {
        LogUtils.i(TAG, "onScrollStart hascode：" + hashCode());
        Message msg = Message.obtain();
        msg.what = 7;
        msg.arg1 = 1;
        sendTaskHandlerMsg(msg);
    }

    public void onScrollStop() {
        LogUtils.i(TAG, "onScrollStop hascode：" + hashCode());
        Message msg = Message.obtain();
        msg.what = 7;
        msg.arg1 = 0;
        sendTaskHandlerMsg(msg);
    }

    /**
     * Tears down the binding, task thread, receiver, observer registration and views through
     * onDestroy.
     */
    public void onCardUpdate() {
        LogUtils.i(TAG, "onCardUpdate hascode：" + hashCode());
        onDestroy();
    }

    public void onPrivacyChange(boolean privacyFlag) {
        LogUtils.d(TAG, "onPrivacyChange privacyFlag " + privacyFlag);

        // The stored state is compared before it is overwritten below. For example, stored on and
        // new false queues refresh 6; stored off and new true queues nothing, and only the new
        // flag is stored.
        if(PrivacyStateManager.getInstance().isPrivacySwitchOn() != privacyFlag) {
            LogUtils.d(TAG, "privacy change");
            if (!privacyFlag) {//只有当privacySwitchOld是on，且变成off时才需要更新
                sendTaskHandlerEmptyMsg(6);
            }
        }

        PrivacyStateManager.getInstance().setPrivacyFlag(privacyFlag);

    }

    /**
     * 进入hiboard，enterFlags为进入来源
     */
    public void onMovingInMiraFen(int enterFlags, Object requestDismissApi, Object requestDismissListener) {
        LogUtils.i(TAG,  "onMovingInMiraFen: " + hashCode());
        LogUtils.d(TAG, "onMovingInMiraFen enterFlags " + enterFlags + " requestDismissApi: " + requestDismissApi
                + " requestDismissListener: " + requestDismissListener);

        LogUtils.d(TAG, "onMovingInMiraFen mLastEnterFlag " + mLastEnterFlag);

        // The enter source and the two opaque dismiss objects are stored before the update
        // request; mBtnCallBack later reads the enter flag, and registerAndRequest relies on this
        // stored state.
        PrivacyStateManager.getInstance().setEnterFlags(enterFlags);
        PrivacyStateManager.getInstance().setIsCardVisibile(true);
        PrivacyStateManager.getInstance().setRequestDismissApi(requestDismissApi);
        PrivacyStateManager.getInstance().setRequestDismissListener(requestDismissListener);

        mLastEnterFlag = enterFlags;

        // Same version check as the overload without arguments; it runs only after an earlier read
        // has found a different version.
        if (!CARD_APK_VERSION.equals(CURRENT_CARD_APK_VERSION)) {//防止串件
            if (!checkCardApkVersion()) {
                sendChanngeBroadCast();//发送broadcast通知load新的dex包
            }

        }
        sendUpdateRequestMsg(1);
    }

    public void onMovingOutMiraFen(int enterFlags) {
        LogUtils.d(TAG,  "onMovingOutMiraFen enterFlags " + enterFlags);
        // Queued before the visibility flag is cleared; message 3 itself runs later on the task
        // thread.
        sendTaskHandlerEmptyMsg(3);
        PrivacyStateManager.getInstance().setIsCardVisibile(false);
    }

    /**
     * The result is always applied on the main thread, whatever thread the host calls from.
     */
    public void onDismissResult(final int result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PrivacyStateManager.getInstance().setDismissResult(result);
            }
        });
    }

    //获取当前锁屏状态
    public void onKeyguardLocked(boolean keyguradLocked) {
        LogUtils.d(TAG, "onKeyguardLocked: " + keyguradLocked);
        // A keyguard change marks the entry source as changed and queues refresh 6 on the task
        // thread.
        PrivacyStateManager.getInstance().setKeyguradLocked(keyguradLocked);
        PrivacyStateManager.getInstance().setIsEnterSrcChanged(true);
        sendTaskHandlerEmptyMsg(6);
    }

    /**
     * Releases, in order, the service binding, the task thread, the receiver, the privacy
     * observer, the views and the cached objects. A single try covers every step, so the first
     * exception skips all later steps and is only logged.
     */
    private void onDestroy() {
        try {
            if (mBound) {
                mContext.unbindService(mConn);
                mBound = false;
            }
            AssistantResources.clearView();
            quitHandler();
            unregisterReceiver();
            PrivacyStateManager.getInstance().unregisterObserver();
            if (mContentView != null) {
                mContentView.removeAllViews();
            }
            ICardViewBuilder.onDestroyTitle();
            if (null != mListManager) {
                mListManager = null;
            }
            if (mCardDetail != null) {
                mCardDetail = null;
            }
            if (mKeyguardManager != null) {
                mKeyguardManager = null;
            }
            if (mRequestDismissResultObserver != null) {
                mRequestDismissResultObserver = null;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onDestroy msg error:", e);
        }
    }

    /**
     * Each call starts a new thread and replaces both mTaskHandler and mLocMessenger;
     * sendMsg2Scene(Message) calls it again when the handler has been cleared.
     */
    private void initMessenger() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mTaskHandler = new TaskHandler(mHandlerThread.getLooper());
        mLocMessenger = new Messenger(mTaskHandler);
    }

    /**
     * Pending messages are removed before the looper quits; clearing the field makes
     * sendTaskHandlerMsg drop anything sent afterwards.
     */
    private void quitHandler() {
        if (mTaskHandler != null) {
            mTaskHandler.removeCallbacksAndMessages(null);
            mTaskHandler = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    /**
     * When not bound, this only starts binding and the message is not sent; onServiceConnected
     * later queues a new update request instead. The caller's bundle is copied after card_apk_ver,
     * so a card_apk_ver key in it takes precedence.
     */
    private void sendMsg2Scene(int what, int arg1,Bundle bundle) {
        LogUtils.d("UpdateByKey", "sendMsg2Scene what=" + what + ", arg1=" + arg1 + ", mBound=" + bundle);
        if (!mBound) {
            bindService();
            return;
        }

        if (mSerMessenger == null) {
            LogUtils.w(TAG, "mSerMessenger == null");
            return;
        }

        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        Bundle data = new Bundle();
        data.putString("card_apk_ver", CARD_APK_VERSION);
        data.putAll(bundle);
        msg.setData(data);
        msg.replyTo = mLocMessenger;
        try {
            mSerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "sendMsg2Scene error: ", e);
        }
    }

    /**
     * Same flow as the bundle overload, but the only extra is card_apk_ver.
     */
    private void sendMsg2Scene(int what, int arg1) {
        LogUtils.d(TAG, "sendMsg2Scene what=" + what + ", arg1=" + arg1 + ", mBound=" + mBound);
        if (!mBound) {
            bindService();
            return;
        }

        if (mSerMessenger == null) {
            LogUtils.w(TAG, "mSerMessenger == null");
            return;
        }

        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        Bundle bundle = new Bundle();
        bundle.putString("card_apk_ver", CARD_APK_VERSION);
        msg.setData(bundle);
        msg.replyTo = mLocMessenger;
        try {
            mSerMessenger.send(msg);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "sendMsg2Scene error: ", e);
        }
    }

    /**
     * Sends the caller's message unchanged except for replyTo, so no card_apk_ver is added. If the
     * task thread was quit, it is restarted first so that replyTo points at a running thread.
     */
    private void sendMsg2Scene(Message message) {
        LogUtils.d(TAG, "sendMsg2Scene message what=" + message.what + ", mBound=" + mBound);
        if (!mBound) {
            bindService();
            return;
        }

        if (mSerMessenger == null) {
            LogUtils.w(TAG, "mSerMessenger == null");
            return;
        }

        if (mTaskHandler == null) {
            LogUtils.d(TAG, "taskhander == null");
            initMessenger();
        }

        try {
            message.replyTo = mLocMessenger;
            mSerMessenger.send(message);
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMsg2Scene error: ", e);
        }
    }

    /**
     * Calls init on every call; the update request is queued even when the view already exists, so
     * each getView also asks the service for fresh data.
     */
    private View getContentView(Context context) {
        init(context);
        LogUtils.d(TAG, "getView version=" + CARD_APK_VERSION);
        if (mContext == null || mRes == null) {
            LogUtils.e(TAG, "mContext=" + mContext + ", mRes=" + mRes);
            return null;
        }
        sendUpdateRequestMsg(0);
        if (null == mContentView) {
            // The layout is parsed from mRes, the card APK's resources, and inflated with the
            // wrapping context.
            XmlResourceParser parser = mRes.getLayout(R.layout.card_layout);
            mContentView = (LinearLayout) LayoutInflater.from(context).inflate(parser, null);
        }
        LogUtils.d(TAG, "getContentView view=" + mContentView);
        return mContentView;
    }

    /**
     * Runs on mHandlerThread, so mStatus, mCardStatus, isScrolling and the deferred set change
     * only there; list refreshes are posted to mHandler for the main thread.
     */
    private class TaskHandler extends Handler {
        TaskHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // updateData returning false forces a refresh. A refresh also happens whenever
                // mirafen is entered (mStatus 1) and the card is visible (mCardStatus 2).
                case 1: {
                    // Data that arrives before the view exists is discarded; it is not kept for
                    // later.
                    if (null == mContentView) {
                        LogUtils.e(TAG, "handleMessage MSG_FROM_SCENE_GET_DATA updateContentView view is NULL");
                        return;
                    }
                    if (null == mListManager) {
                        mListManager = new CardListManager(
                                mContext, mRes, mContentView, mBtnCallBack);
                    }
                    boolean mForceUpdate = !mListManager.updateData(msg.getData());
                    LogUtils.d(TAG, "handleMessage MSG_FROM_SCENE_GET_DATA forceUpdate:"
                            + mForceUpdate + ",status:" + mStatus + ",cardStatus:" + mCardStatus);
                    if (mForceUpdate || (mStatus == 1
                            && mCardStatus == 2)) {
                        sendTaskHandlerEmptyMsg(6);
                    }
                    break;
                }
                // arg1 1 marks entry into mirafen. mStatus is reset only by a move-out.
                // "force_refresh_hb" rebuilds the views before the request is forwarded to the
                // service with the same arg1 and data.
                case 2: {
                    LogUtils.d(TAG, "handleMessage MSG_FROM_SCENE_UPDATE_REQUEST");
                    if (msg.arg1 == 1) {
                        mStatus = 1;
                    }
                    String str = msg.getData().getString("key");
                    LogUtils.d(TAG, "key = "+ str);
                    if (("force_refresh_hb").equals(str)) {
                        if (mListManager != null) {
                            mListManager.setForeRemakeView();
                            mHandler.post(mListManager.getNotifyDataSetChangedRunnable());
                        }
                    }
                    // If this send only starts binding, the request is lost here;
                    // onServiceConnected then queues a fresh one whose arg1 comes from the mStatus
                    // set above.
                    sendMsg2Scene(1, msg.arg1,msg.getData());
                    break;
                }
                case 3: {
                    LogUtils.d(TAG, "handleMessage MSG_MOVE_OUT_MIRAFEN");
                    // Leaving makes both statuses inactive, so case 1 refreshes only when
                    // updateData returns false.
                    mStatus = 0;
                    mCardStatus = 3;
                    sendMsg2Scene(3, 0);
                    // If SceneViewHolder.sHasHybridCard is set, this move-out only clears it and
                    // keeps the client; otherwise, with hybrid support, the client is destroyed
                    // and HybridViewHolder is told to create it again.
                    if (SceneViewHolder.sHasHybridCard) {
                        SceneViewHolder.sHasHybridCard = false;
                    } else if (mIsHybridCardSupported) {
                        LogUtils.d(TAG,   "release Hybridcard");
                        HybridViewHolder.setCreateState(true);
                        CardClient.getInstance().destroy();
                    }
                    break;
                }

                case 4: {

                    LogUtils.d(TAG, "handleMessage MSG_MOVE_CARD_VISIBLE");
                    mCardStatus = 2;
                    // Visible cards refresh at once; the visible report is delayed and spaced out.
                    sendTaskHandlerEmptyMsg(6);

                    // 距上次上报超过5秒时，延迟3秒上报卡片可见
                    if(Math.abs(System.currentTimeMillis() - mLastReportTime) > 5000) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mListManager != null) {
                                    mListManager.reportCardVisible(true);
                                    mLastReportTime = System.currentTimeMillis();
                                }
                            }
                        }, 3000);
                    }
                    break;
                }
                case 5: {
                    LogUtils.d(TAG, "handleMessage MSG_MOVE_CARD_INVISIBLE");
                    // Invisible reports go out at once, with no spacing, but only once a list
                    // manager exists.
                    mCardStatus = 3;
                    if (mListManager != null) {
                        mListManager.reportCardVisible(false);
                    }
                    break;
                }
                case 6:
                    LogUtils.d(TAG, "handleMessage MSG_UPDATE_UI:" + isScrolling);
                    // During a scroll the refresh is recorded as "6" instead of posted; case 7
                    // replays it once.
                    if (isScrolling) {
                        mCacheTaskMessageList.add(String.valueOf(6));
                        return;
                    }
                    if (mListManager != null) {
                        LogUtils.d(TAG, "mListManager != null");
                        mHandler.post(mListManager.getNotifyDataSetChangedRunnable());
                    }
                    break;

                case 7:
                    // Any arg1 other than 1 or 0 changes nothing. On stop, one refresh is posted
                    // if anything was deferred, and the set is cleared even when no list manager
                    // exists.
                    if (msg.arg1 == 1) {
                        isScrolling = true;
                    } else if (msg.arg1 == 0) {
                        isScrolling = false;
                        if (mCacheTaskMessageList.size() > 0) {
                            if (mListManager != null) {
                                LogUtils.d(TAG, "mListManager != null");
                                mHandler.post(mListManager.getNotifyDataSetChangedRunnable());
                            }
                            mCacheTaskMessageList.clear();
                        }
                    }
                    break;
                case 9:
                    LogUtils.d(TAG,"handleMessage MSG_UPDATE_TITLE_VIEW ");
                    // Needs the content view, like case 1; the list manager may be created here,
                    // so the title view can be attached before any data arrives.
                    if (null == mContentView) {
                        return;
                    }
                    if (null == mListManager) {
                        mListManager = new CardListManager(
                                mContext, mRes, mContentView, mBtnCallBack);
                    }
                    if (null != mMoreImageView) {
                        mListManager.setMoreImageView(mMoreImageView);
                    }
                    break;
            }
        }
    }

    /**
     * Messages are dropped before init and after onDestroy, because the task handler is null then.
     */
    private void sendTaskHandlerMsg(Message msg) {
        if (mTaskHandler == null) {
            LogUtils.d(TAG, "taskhander == null");
            return;
        }
        mTaskHandler.sendMessage(msg);
    }

    private void sendTaskHandlerEmptyMsg(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        sendTaskHandlerMsg(msg);
    }

    /**
     * type goes to the service as arg1: 1 for entering mirafen, 0 for a plain refresh. While the
     * crash flag is set, the view is emptied instead and nothing is requested.
     */
    private void sendUpdateRequestMsg(int type) {
        if (isAssistantCrashing()) {
            if (mContentView != null) {
                mContentView.removeAllViews();
            }
        } else {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = type;
            sendTaskHandlerMsg(msg);
        }
    }

    /**
     * Resources come from the first source that works: in debug builds, this package's own assets
     * (returning early, so the hybrid card SDK is never initialised and mIsHybridCardSupported
     * stays false); otherwise the card APK under the mirafen data directory, then the same path
     * under the launcher data directory. A failed createPackageContext leaves the previous context
     * in place, so the SDK may be initialised with the mirafen context even after the launcher
     * attempt.
     */
    private Resources getLoadedApkResAndInitHybridCardSdk() {
        Resources res = null;
        Context context = null;
        // In debug builds, resources are built from this package's own assets with the host's
        // display metrics and configuration.
        if(DebugHookKit.isIsDebug()){
            try {
                context = mContext.createPackageContext("com.vivo.scenehiboard", Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);

            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(TAG, "error: " + e);
            }

            if(context != null){
                Resources superRes = mContext.getResources();
                return new Resources(context.getAssets(), superRes.getDisplayMetrics(), superRes.getConfiguration());
            }
        }

        try {
            context = mContext.createPackageContext(MIRAFEN_PKG_NAME, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "error: " + e);
        }
        if (context != null) {
            // For example, a mirafen data directory D gives D plus SUB_DEX_PATH, with the version
            // folder taken from CARD_APK_VERSION.
            res = getLoadedApkRes(context.getDataDir().getAbsolutePath() + SUB_DEX_PATH);
        }
        // A null here means the mirafen context could not be created, or the APK file there was
        // missing or failed to load.
        if (res == null) {
            try {
                context = mContext.createPackageContext(LAUNCHER_PKG_NAME, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(TAG, "error: "+e);
            }
            if (context != null) {
                res = getLoadedApkRes(context.getDataDir().getAbsolutePath() + SUB_DEX_PATH);
            }
            LogUtils.d(TAG, "LAUNCHER_PKG_NAME context:"+context);
            initHybridCardSdk(context);
        } else {
            LogUtils.d(TAG,"MIRAFEN_PKG_NAME context:"+context);
            initHybridCardSdk(context);
        }
        return res;
    }

    /**
     * Carries the assistant's declared version, or an empty string when there is none, to whatever
     * receives VIEW_MANAGER_CHANNGE_ACTION.
     */
    private void sendChanngeBroadCast() {
        LogUtils.e(TAG, "viewmanager.channge:version" + CURRENT_CARD_APK_VERSION);
        try {
            Intent intent = new Intent(VIEW_MANAGER_CHANNGE_ACTION);
            intent.putExtra(KEY_VIEW_MANAGER_VERSION,
                    TextUtils.isEmpty(CURRENT_CARD_APK_VERSION) ? "" : CURRENT_CARD_APK_VERSION);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "sendChanngeBroadCast error: " + e);
            e.printStackTrace();
        }
    }

    private boolean checkCardApkVersion() {
        CURRENT_CARD_APK_VERSION = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo("com.vivo.assistant", PackageManager.GET_META_DATA);
            if (null != appInfo.metaData) {
                CURRENT_CARD_APK_VERSION = appInfo.metaData.getString("cardApkVersionName");
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "failed to get assistant application info");
        }
        LogUtils.i(TAG, "checkVersion" + CARD_APK_VERSION + "===" + CURRENT_CARD_APK_VERSION);
        if (!TextUtils.isEmpty(CURRENT_CARD_APK_VERSION)) {
            return CURRENT_CARD_APK_VERSION.equals(CARD_APK_VERSION);
        }
        return false;
    }

    /**
     * Creates an AssetManager by reflection and adds the APK path through its hidden addAssetPath
     * method, then combines it with the host's display metrics and configuration. A missing file
     * or any exception returns null.
     */
    private Resources getLoadedApkRes(String loadApkPath) {
        try {

            File file = new File(loadApkPath);
            if (!file.exists()) {
                LogUtils.e(TAG, "loadApk not exist, path: " + loadApkPath);
                return null;
            } else {
                LogUtils.e(TAG, "loadApk exist, path: " + loadApkPath);
            }
            AssetManager mProviderAsset = AssetManager.class.newInstance();
            Method mProviderAddAssetPathMethod = mProviderAsset.getClass().getMethod(
                    "addAssetPath", String.class);
            mProviderAddAssetPathMethod.invoke(mProviderAsset, loadApkPath);

            Resources superRes = mContext.getResources();
            return new Resources(mProviderAsset, superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
        } catch (Exception e) {
            LogUtils.e(TAG, "fetch resource fail" + e);
            return null;
        }
    }

    /**
     * Skipped while the crash flag is set. Because mBound becomes true only in onServiceConnected,
     * each send made before the connection arrives calls bindService again.
     */
    private void bindService() {
        LogUtils.i(TAG, "bindService");
        if (isAssistantCrashing()) {
            LogUtils.i(TAG, "bindService false");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setPackage("com.vivo.assistant");
            intent.setAction(SCENE_ACTION_NAME);
            mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
            LogUtils.i(TAG, "bindService true");
        } catch (Exception e) {
            LogUtils.e(TAG, "bindService error");
        }
    }

    /**
     * Read fresh from Settings.Global on each call, so a change takes effect at the next bind or
     * update request.
     */
    private boolean isAssistantCrashing() {
        return Settings.Global.getInt(mContext.getContentResolver(), ASSISTANT_CRASHING, TYPE_NORMAL) == TYPE_CRASHING;
    }

    /**
     * On connect, one update request is queued; its arg1 repeats mStatus, so a bind that starts
     * during an entry still reports the entry.
     */
    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected" + CURRENT_CARD_APK_VERSION + "==" + mStatus);
            mBound = true;
            mSerMessenger = new Messenger(service);
            if (mStatus == 1) {
                sendUpdateRequestMsg(1);//服务建立就请求一次数据
            } else {
                sendUpdateRequestMsg(0);
            }
        }

        // If the assistant's declared version no longer matches, everything is torn down.
        // Otherwise, after 4 s an update request is queued; with mBound false, that send starts a
        // new bind.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected" + CURRENT_CARD_APK_VERSION);
            mBound = false;
            if (!checkCardApkVersion()) {
                onDestroy();
            } else {
                mSerMessenger = null;
                if (mTaskHandler != null) {
                    mTaskHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendUpdateRequestMsg(0);
                        }
                    }, 4000);
                }
            }
        }
    };
    /**
     * A BIND_SCENE_MIRAFEN broadcast triggers an update request, which rebinds when not bound.
     */
    private void registerReceiver() {
        // Broadcasts with this action reach mReceiver, whose update request rebinds when needed.
        IntentFilter intentFilter = new IntentFilter("com.vivo.assistant.BIND_SCENE_MIRAFEN");
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Called only from onDestroy.
     */
    private void unregisterReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "onReceive");
            sendUpdateRequestMsg(0);
        }
    };

    /**
     * Taps take one of two paths. With enter flag 2, a flag other than 10000 and a locked
     * keyguard, the tap is saved and a dismiss is requested through PrivacyStateManager; it is
     * forwarded only when the result arrives. Any other tap is forwarded at once as message 2,
     * with card_detail, flag and data.
     */
    private BtnClickCallback mBtnCallBack = new BtnClickCallback() {
        @Override
        public void onClick(HbCardDetail cardDetail, int flag, Bundle data) {
            LogUtils.d(TAG, "onBtnClick typeKey=" + cardDetail.typeKey + ", key=" + cardDetail.key + ", id=" + cardDetail.id
                    + ", cardCode=" + cardDetail.cardCode + ", flag=" + flag);
            // Fetched lazily on the first tap; onDestroy clears it.
            if (null == mKeyguardManager) {
                mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            }
            boolean isKeyguardLocked = mKeyguardManager.isKeyguardLocked();
            LogUtils.d(TAG, "isKeyguardLocked: " + isKeyguardLocked);

            if (PrivacyStateManager.getInstance().getEnterFlags() == 2 && flag != 10000 && isKeyguardLocked) {
                mCardDetail = cardDetail;
                mFlag = flag;
                if (data == null) {
                    mData = new Bundle();
                } else {
                    mData = data;
                }
                mData.putInt("key_mirafen_type", PrivacyStateManager.getInstance().getEnterFlags());

                if (null == mRequestDismissResultObserver) {
                    mRequestDismissResultObserver = new RequestDismissResultObserver() {
                        @Override
                        public void update(Observable o, Object arg) {
                            // Reads the saved tap fields when the result arrives, so a newer
                            // deferred tap made before then replaces the one that is forwarded.
                            int requestDismissResult = ((PrivacyStateManager.RequestDismissResultObservable)o).getRequestDismissResult();
                            LogUtils.d(TAG, "requestDismissResult: " + requestDismissResult);

                            Intent moveToLauncherTopIntent = new Intent();
                            moveToLauncherTopIntent.setAction("action_move_to_launcher_mirafen");

                            // Built for every result, but only the cancel and success branches use
                            // them.
                            final Message msg = Message.obtain();
                            final Bundle bundle = new Bundle();

                            // The privacy state is taken when the result arrives, not when the tap
                            // happened.
                            mData.putBoolean("key_privacy_switch_on", PrivacyStateManager.getInstance().isPrivacySwitchOn());//隐私开关状态

                            // The hybrid SDK gets the result only if its keyguard listener asked
                            // since the last result; the flag is then reset.
                            if ((mIsHybridCardSupported) && mIsHybridCardRequestAuthenticationScreen) {
                                LogUtils.d(TAG, "Hybrid notifyKeyguardResult:"+requestDismissResult);
                                CardClient.getInstance().notifyKeyguardResult(requestDismissResult);
                                mIsHybridCardRequestAuthenticationScreen = false;
                            }

                            // Cancel forwards the tap marked with key_cancel_lokcer. Error only
                            // returns to the launcher mirafen. Success refreshes, forwards the
                            // tap, returns to the launcher, then refreshes again.
                            switch (requestDismissResult) {

                                case DISMISS_CANCEL:
                                    LogUtils.d(TAG, "onDismissCancelled: ");

                                    msg.what = 2;
                                    bundle.putSerializable("card_detail", mCardDetail);
                                    mData.putBoolean("key_cancel_lokcer", true);//是否取消认证
                                    bundle.putInt("flag", mFlag);
                                    bundle.putBundle("data", mData);
                                    msg.setData(bundle);

                                    sendMsg2Scene(msg);//锁屏界面回退，触发认证失败回退实现

                                    break;
                                case DISMISS_ERROR:
                                    LogUtils.d(TAG, "onDismissError: ");

                                    if(mContext != null){
                                        mContext.sendBroadcast(moveToLauncherTopIntent);
                                    }

                                    break;
                                case DISMISS_SUCCESS:
                                    // On success, the data is requested once before the tap is
                                    // forwarded and once after, with the move-to-launcher
                                    // broadcast in between.
                                    PrivacyStateManager.getInstance().setIsEnterSrcChanged(true);

                                    //触发数据刷新
                                    sendUpdateRequestMsg(0);

                                    LogUtils.d(TAG, "onDismissSucceeded onBtnClick typeKey=" + mCardDetail.typeKey + ", key=" + mCardDetail.key + ", id=" + mCardDetail.id
                                            + ", cardCode=" + mCardDetail.cardCode + ", flag=" + mFlag);

                                    msg.what = 2;
                                    bundle.putSerializable("card_detail", mCardDetail);
                                    bundle.putInt("flag", mFlag);
                                    bundle.putBundle("data", mData);
                                    msg.setData(bundle);

                                    sendMsg2Scene(msg);

                                    if (mContext != null) {
                                        mContext.sendBroadcast(moveToLauncherTopIntent);
                                    }
                                    //认证成功后再刷新一次数据
                                    sendUpdateRequestMsg(0);

                                    break;
                            }
                        }
                    };
                }
                // Registration and the dismiss request happen again for each deferred tap, always
                // with the same observer.
                PrivacyStateManager.getInstance().registerAndRequest(mRequestDismissResultObserver);

            } else {
                LogUtils.d(TAG, "normal request onBtnClick typeKey=" + cardDetail.typeKey + ", key=" + cardDetail.key + ", id=" + cardDetail.id
                        + ", cardCode=" + cardDetail.cardCode + ", flag=" + flag);
                // With enter flag 2, the mirafen type and privacy state are written into the
                // caller's own bundle, or into a new one when it is null. Otherwise the data is
                // passed on as given, possibly null.
                Message msg = Message.obtain();
                // If the service is not bound, sendMsg2Scene only starts binding and this tap is
                // not delivered.
                msg.what = 2;
                Bundle bundle = new Bundle();

                if (PrivacyStateManager.getInstance().getEnterFlags() == 2) {
                    if (data == null) {
                        Bundle bundleData = new Bundle();
                        bundleData.putInt("key_mirafen_type", PrivacyStateManager.getInstance().getEnterFlags());
                        bundleData.putBoolean("key_privacy_switch_on", PrivacyStateManager.getInstance().isPrivacySwitchOn());
                        bundle.putBundle("data", bundleData);
                    } else {
                        data.putInt("key_mirafen_type", PrivacyStateManager.getInstance().getEnterFlags());
                        data.putBoolean("key_privacy_switch_on", PrivacyStateManager.getInstance().isPrivacySwitchOn());//隐私开关状态
                        bundle.putBundle("data", data);
                    }
                } else {
                    LogUtils.d(TAG, "normal data: " + data);
                    bundle.putBundle("data", data);
                }
                // putSerializable requires HbCardDetail to be Serializable; the service receives a
                // serialized copy.
                bundle.putSerializable("card_detail", cardDetail);
                bundle.putInt("flag", flag);
                msg.setData(bundle);

                sendMsg2Scene(msg);

            }
        }
    };

    /**
     * The hybrid card SDK is used only when the mirafen version code is at least 21200 (so -1
     * disables it) and the engine is available for the app id and the assistant's version code.
     * The flag is static, so the last init decides for all instances.
     */
    private void initHybridCardSdk(Context context) {
        LogUtils.d(TAG, "initHybridCardSdk");

        // The assistant's version code, or -1 when it is not installed, is passed to both the
        // engine check and CardClient.init.
        int cardVersionCode = getAppVersionCode("com.vivo.assistant");
        // For example, mirafen version 21199 gives false without calling the engine check, while
        // 21200 lets CardUtils.isEngineAvailable decide.
        mIsHybridCardSupported = sMirafenVersionCode >= MIRAFEN_VERSIONCODE_WITH_NEW_CLASSLOADER
                ? CardUtils.isEngineAvailable(HYBRID_CARD_APPID, cardVersionCode, context) : false;
        if (mIsHybridCardSupported) {
            CardClient.init(context, HYBRID_CARD_APPID, cardVersionCode);
            // The engine status listener only logs; the keyguard listener below is the only one
            // that changes state.
            CardClient.getInstance().setEngineStatusListener(new EngineStatusListener() {
                @Override
                public void onSdkDisabled() {
                    LogUtils.i(TAG, "onSdkDisabled");
                }

                @Override
                public void onSdkEnabled() {
                    LogUtils.i(TAG, "onSdkEnabled");
                }

                @Override
                public void onEngineUpdated() {
                    LogUtils.i(TAG, "onEngineUpdated");
                }
            });
            CardClient.getInstance().setKeyguardListener(new KeyguardListener() {

                @Override
                public void requestAuthenticationScreen() {
                    LogUtils.d(TAG, "requestAuthenticationScreen");
                    // The next dismiss result read in mBtnCallBack's observer passes this
                    // request's outcome on to CardClient.
                    mIsHybridCardRequestAuthenticationScreen = true;
                }
            });
        } else {
            LogUtils.d(TAG, "mIsHybridCardSupported false");
        }
    }

}
