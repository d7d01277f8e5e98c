/*
 * Front end through which a host app drives the card engine. Static state holds the host id and
 * version, the context, the loaded CardService and one background HandlerThread. The lifecycle and
 * install calls only enqueue messages, and the thread runs them in queue order. init must succeed
 * first: it records host data and queues the check that sets StatusControl.isSupportCard. The
 * CardService is loaded lazily on resume or install, binding is tracked in cardState, and after
 * destroy the thread quits once its queue is empty.
 */
package org.brivirel.card.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardListener;
import org.brivirel.card.api.CardService;
import org.brivirel.card.api.EngineStatusListener;
import org.brivirel.card.api.InstallListener;
import org.brivirel.card.api.KeyguardListener;
import org.brivirel.card.api.VirtualCardListener;
import org.brivirel.card.api.debug.CardDebugHost;
import org.brivirel.card.sdk.utils.CardConfig;
import org.brivirel.card.sdk.utils.CardServiceLoader;
import org.brivirel.card.sdk.utils.CardUtils;
import org.brivirel.card.sdk.utils.LogUtils;

/**
 * SDK 的客户端类，客户端通过此类与 SDK 进行交互，以达到提供 Card 服务的目的。
 *
 */
public class CardClient {
    private static final String TAG = "CardClient";
    private static final String KEY_PKG = "pkg";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_URI = "uri";

    /**
     * Used in the task thread's name and passed on to the CardService and StatusControl.
     */
    private static String hostAppId = null;
    /**
     * Stays -1 until init receives a non-null context.
     */
    private static int hostVersion = -1;
    private static boolean enabledFlag = false;
    private static volatile CardClient instance;
    private static Context appContext;
    private static CardService cardService;
    private static CardTaskThread taskThread;
    /**
     * Fallback card parameter for createCard when its srcJson argument is null or empty.
     */
    private static String theme;
    /**
     * Set to SUCCESS only by init with a non-null context and never reset here; every queued task
     * checks it through isInitialized.
     */
    private static volatile CardStatus initState = CardStatus.NONE;
    /**
     * NONE means a resume is still needed, SUCCESS means the service is loaded and bound, and FAIL
     * means loading or binding failed; only pause, destroy or an unsupported resume set it back to
     * NONE.
     */
    private static volatile CardStatus cardState = CardStatus.NONE;
    /**
     * Guards init and every replacement of taskThread, so two callers cannot each create a thread
     * and split the queue.
     */
    private static final Object lock = new Object();

    /**
     * Starts at 1 and each createCard takes the next value; the id only appears in logs.
     */
    private static AtomicInteger requestCounter = new AtomicInteger(1);

    /**
     * SDK 初始化方法
     *
     * @param context    传入 Application Context。
     * @param appid      宿主应用的应用身份 ID。
     * @param versionNum 宿主应用的内部版本号。
     */
    public static void init(Context context, String appid, int versionNum) {
        synchronized (lock) {
            // A second call after success only logs; a null context leaves initState unchanged, so
            // init can be retried.
            if (initState != CardStatus.SUCCESS) {
                LogUtils.i(TAG, "hybrid card sdk version is: 2.1.1");
                LogUtils.i(TAG, "init context:" + context);
                if (context != null) {
                    appContext = context;
                    hostAppId = appid;
                    hostVersion = versionNum;
                    // Keeps the running thread; one that has quit after destroy is replaced by a
                    // fresh thread.
                    if (taskThread == null || !taskThread.isAlive()) {
                        taskThread = new CardTaskThread();
                    }
                    // Queued before anything a later call can enqueue on this thread, so the
                    // support flag is computed before any create or resume message runs.
                    taskThread.enqueueSetCloudControl();
                    initState = CardStatus.SUCCESS;
                } else {
                    LogUtils.i(TAG, "Parameter context is null");
                }
            } else {
                LogUtils.i(TAG, "Initialized !");
            }
        }
    }

    /**
     * 获得此类的唯一实例
     *
     * @return CardClient 此类的唯一实例
     */
    public static CardClient getInstance() {
        // Double-checked creation; instance is volatile, so a thread skipping the lock still sees
        // a fully built object.
        if (instance != null) {
            LogUtils.d(TAG, "CardClient instance already exists");
        } else {
            synchronized (CardClient.class) {
                if (instance != null) {
                    LogUtils.d(TAG, "CardClient instance has been created by another thread");
                } else {
                    instance = new CardClient();
                }
            }
        }
        return instance;
    }

    private CardClient() {

    }

    /**
     * 客户端启动卡片的方法
     */
    public void resume() {
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when resume, recreate it");
                taskThread = new CardTaskThread();
            }
            taskThread.enqueueResume();
        }
    }

    /**
     * 客户端创建卡片的方法
     *
     * @param srcType      第一个卡片参数
     * @param cardMetaData 第二个卡片参数
     * @param srcJson      卡片参数，为空时使用 {@link #setTheme(String)} 设置的值
     * @param listener     卡片回调接口实现对象
     */
    public void createCard(String srcType, String cardMetaData, String srcJson, CardListener listener) {
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when createCard, recreate it");
                taskThread = new CardTaskThread();
            }
            // getAndIncrement hands each request a distinct id even without the lock, e.g. 1, 2, 3
            // for three calls.
            int currentRequestId = requestCounter.getAndIncrement();
            // The theme is read now, at enqueue time, so a later setTheme does not change a
            // request already queued.
            taskThread.enqueueCreateCard(new CardRequest(currentRequestId, srcType, cardMetaData,
                    (srcJson == null || "".equals(srcJson)) ? theme : srcJson, listener));
        }
    }

    /**
     * 客户端注销销毁卡片的方法。
     */
    public void destroy() {
        // Cards are destroyed on the caller's thread, right away, before the engine teardown
        // message is queued.
        removeAllCards();
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when destroy, recreate it");
                taskThread = new CardTaskThread();
            }
            taskThread.enqueueDestroy();
        }
    }

    /**
     * 移除所有的卡片
     */
    public static void removeAllCards() {
        // Destroys under the CardManager class lock; clear runs after the lock is released.
        synchronized (CardManager.class) {
            for (Card card : CardManager.getAllCards()) {
                card.destroy();
            }
        }
        CardManager.clear();
    }

    /**
     * 客户端暂停卡片的方法。
     */
    public void pause() {
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when pause, recreate it");
                taskThread = new CardTaskThread();
            }
            taskThread.enqueuePause();
        }
    }

    /**
     * 客户端设置卡片主题
     *
     * @param srcJson theme 字段的值
     */
    public void setTheme(String srcJson) {
        theme = srcJson;
    }

    /**
     * 快应用卡片安装接口
     *
     * @param pkg         是本次安装的卡片包名，必填。
     * @param uri         指定快应用安装包文件
     * @param versionCode 快应用的版本号
     * @param listener    是调用方监听安装的回调。
     */
    public void install(String pkg, String uri, int versionCode,
                        InstallListener listener) {
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.i(TAG, "Thread does not exist or has died when install, recreate it");
                taskThread = new CardTaskThread();
            }
            // Arguments travel in the message Bundle and the listener in obj; enqueueInstall fills
            // in the message code.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PKG, pkg);
            bundle.putString(KEY_URI, uri);
            bundle.putInt(KEY_VERSION_CODE, versionCode);
            msg.setData(bundle);
            msg.obj = listener;
            taskThread.enqueueInstall(msg);
        }
    }

    public boolean isSupportCard() {
        return StatusControl.isSupportCard;
    }

    /**
     * 设置宿主的引擎状态监听器，用于监听SDK支持状态的变化，请参考 {@link EngineStatusListener}
     *
     * @param listener 引擎状态监听器
     */
    public void setEngineStatusListener(EngineStatusListener listener) {
        StatusControl.setEngineStatusListener(listener);
    }


    private KeyguardListener keyguardListener;

    /**
     * 设置宿主的锁屏监听能力
     *
     * @param listener 锁屏监听
     */
    public void setKeyguardListener(KeyguardListener listener){
        // Stored so a service loaded later still receives it through ensureCardService; if a
        // service is already loaded it gets it now.
        keyguardListener = listener;
        transferKeyguardListener(cardService);
    }

    /**
     * 通知锁屏结果
     *
     * @param isKeyguard 锁屏结果
     */
    public void notifyKeyguardResult(int isKeyguard){
        LogUtils.w(TAG,"notifyKeyguardResult :"+isKeyguard);
        // Copies the static field once so the null check and the call use the same reference even
        // if destroy clears it on the task thread.
        CardService service = cardService;
        if (service == null) {
            LogUtils.w(TAG, "CardService is null when notifyKeyguardResult");
            return;
        }
        service.notifyKeyguardResult(isKeyguard);
    }

    private void transferKeyguardListener(CardService cardService) {
        LogUtils.w(TAG, "transferKeyguardListener  service:"+cardService+" mKeyguardListener:"+keyguardListener);
        if (cardService != null) {
            cardService.setKeyguardListener(keyguardListener);
        }
    }


    private static boolean isInitialized() {
        if (initState == CardStatus.SUCCESS) {
            return true;
        }
        LogUtils.e(TAG, "Initialization failed");
        return false;
    }

    /**
     * Called from doResume on the task thread; a null context does nothing and leaves cardState as
     * it was.
     */
    private void initClient(Context context) {
        if (context != null) {
            synchronized (CardClient.class) {
                if (cardState != CardStatus.SUCCESS) {
                    LogUtils.d(TAG, "Init client");
                    Context appContext = context.getApplicationContext();
                    if (appContext != null) {
                        if (ensureCardService(appContext)) {
                            LogUtils.d(TAG, "InitInternal success!");
                        } else {
                            LogUtils.e(TAG, "InitInternal failed! cardService loaded is null");
                        }
                    } else {
                        // The only path that marks failure without trying to load the service.
                        cardState = CardStatus.FAIL;
                        LogUtils.e(TAG, "InitInternal failed! context's applicationContext is null");
                    }
                } else {
                    LogUtils.w(TAG, "client has init");
                }
            }
        }
    }

    /**
     * Loads the service once and caches it; host id and version are set before init so the service
     * has them while initializing. On null it returns false and sets FAIL; the field stays null,
     * so the next call tries to load again.
     */
    private static boolean ensureCardService(Context context) {
        if (cardService == null) {
            cardService = CardServiceLoader.load(context);
            if (cardService != null) {
                cardService.setHostAppId(hostAppId);
                cardService.setHostVersion(hostVersion);
                cardService.init(context, CardConfig.getPlatform());
            }
            // Runs even when loading returned null; transferKeyguardListener then does nothing.
            CardClient.getInstance().transferKeyguardListener(cardService);
        }
        if (cardService != null) {
            return true;
        } else {
            cardState = CardStatus.FAIL;
            return false;
        }
    }

    /**
     * 设置卡片调试接口
     *
     * @param cardDebugHost 卡片调试Host
     */
    public void setCardDebugHost(CardDebugHost cardDebugHost) {
        // Must come before the debug service starts, because SdkCardDebugService reads the host
        // only in its onCreate.
        SdkCardDebugService.setDebugHost(cardDebugHost);
    }


    /**
     * pkg and path carry createCard's srcType and cardMetaData; cardParam carries srcJson or the
     * theme fallback.
     */
    private class CardRequest {
        int requestId;
        String pkg;
        String path;
        String cardParam;
        CardListener listener;

        public CardRequest(int id, String pkg, String path, String cardParam,
                           CardListener listener) {
            this.requestId = id;
            this.pkg = pkg;
            this.path = path;
            this.cardParam = cardParam;
            this.listener = listener;
        }
    }

    private static class CardTaskThread extends HandlerThread {
        private TaskHandler handler;

        public CardTaskThread() {
            super("CardSdkTaskThread-" + hostAppId);
            // The thread is started before getLooper, since HandlerThread.getLooper waits for a
            // running thread's looper.
            start();
            handler = new TaskHandler(getLooper());
        }

        /**
         * Reuses the caller's message so its Bundle and listener reach the handler unchanged.
         */
        public void enqueueInstall(Message msg) {
            msg.what = TaskHandler.MSG_INSTALL;
            handler.sendMessage(msg);
        }

        public void enqueueSetCloudControl() {
            Message.obtain(handler, TaskHandler.MSG_SET_CLOUD_CONTROL).sendToTarget();
        }

        public void enqueueCreateCard(CardRequest request) {
            Message.obtain(handler, TaskHandler.MSG_CREATE_CARD, request).sendToTarget();
        }

        public void enqueueResume() {
            Message.obtain(handler, TaskHandler.MSG_RESUME).sendToTarget();
        }

        public void enqueuePause() {
            Message.obtain(handler, TaskHandler.MSG_PAUSE).sendToTarget();
        }

        public void enqueueDestroy() {
            Message.obtain(handler, TaskHandler.MSG_DESTROY).sendToTarget();
        }

        class TaskHandler extends Handler {
            private static final int MSG_NOOP = 0;
            private static final int MSG_CREATE_CARD = 1;
            private static final int MSG_RESUME = 2;
            private static final int MSG_PAUSE = 3;
            private static final int MSG_DESTROY = 4;
            private static final int MSG_INSTALL = 5;
            private static final int MSG_SET_CLOUD_CONTROL = 6;

            public TaskHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                // Runs on the task thread, one message at a time, so the do methods below never
                // overlap each other.
                switch (msg.what) {
                    case MSG_NOOP: {
                        // do nothing
                        break;
                    }
                    case MSG_CREATE_CARD: {
                        doCreateCard((CardRequest) msg.obj);
                        break;
                    }
                    case MSG_RESUME: {
                        doResume();
                        break;
                    }
                    case MSG_PAUSE: {
                        doPause();
                        break;
                    }
                    case MSG_DESTROY: {
                        doDestroy();
                        break;
                    }
                    case MSG_INSTALL: {
                        Bundle data = msg.getData();
                        InstallListener listener =
                                (InstallListener) msg.obj;
                        doInstall(data, listener);
                        break;
                    }
                    case MSG_SET_CLOUD_CONTROL: {
                        doSetCloudControl();
                        break;
                    }
                    default: {
                        LogUtils.w(TAG, "Undefined message");
                    }
                }
            }
        }

        /**
         * Reports 3 when init is missing or an earlier resume failed, reports 0 when the engine is
         * unsupported, and otherwise creates the card. With cardState NONE it resumes and requeues
         * the same request at the back, so on its next pass cardState is normally SUCCESS or FAIL.
         * Messages already queued in between, such as a pause, run first.
         */
        private void doCreateCard(CardRequest request) {
            LogUtils.d(TAG, "doCreateCard  :" + StatusControl.isSupportCard);
            if (isInitialized()) {
                LogUtils.d(TAG, "Check init succeeded when createCard");
                if (StatusControl.isSupportCard) {
                    if (cardState != CardStatus.NONE) {
                        if (cardState != CardStatus.SUCCESS) {
                            LogUtils.e(TAG, "Check resume failed when createCard");
                            request.listener.onFailed(3);
                            return;
                        } else {
                            LogUtils.d(TAG, "Try to create No." + request.requestId + " card");
                            // The adapter records the created card in CardManager before the
                            // host's listener hears of it.
                            cardService.createCard(request.pkg, request.path, request.cardParam,
                                    new CardListenerAdapter(request.listener));
                        }
                    } else {
                        doResume();
                        enqueueCreateCard(request);
                    }
                } else {
                    LogUtils.e(TAG, "Card not supported");
                    request.listener.onFailed(0);
                }
            } else {
                LogUtils.e(TAG, "Check init failed when createCard");
                request.listener.onFailed(3);
            }
        }

        private void doResume() {
            LogUtils.d(TAG, "doResume  :" + StatusControl.isSupportCard);
            // The receiver is registered on each successful check; registerStatusChangeReceiver
            // itself ignores repeats.
            if (isInitialized() && StatusControl.isSupportCard) {
                StatusControl.registerStatusChangeReceiver();
                // A FAIL state matches neither branch and stays, so only a pause or destroy
                // resetting it to NONE allows another attempt.
                if (cardState == CardStatus.NONE) {
                    try {
                        CardClient.getInstance().initClient(appContext);
                        if (cardService == null) {
                            cardState = CardStatus.FAIL;
                            LogUtils.e(TAG, "CardService is null when resume");
                        } else {
                            cardService.bindService();
                            cardState = CardStatus.SUCCESS;
                        }
                    } catch (Exception e) {
                        cardState = CardStatus.FAIL;
                        LogUtils.e(TAG, "An exception occurred while" +
                                " executing resume!" + e);
                    }
                } else if (cardState == CardStatus.SUCCESS) {
                    LogUtils.i(TAG, "Resume has been successfully executed");
                }
            } else {
                // Resetting to NONE means a later create or resume tries again once support is
                // restored.
                cardState = CardStatus.NONE;
                LogUtils.e(TAG, "Check init failed or not support card.");
            }
        }

        private void doPause() {
            LogUtils.d(TAG, "doPause  :" + cardService);
            if (cardService == null) {
                LogUtils.w(TAG, "CardService is null when pause");
            } else {
                cardService.unbindService();
            }
            // Reset even when there was no service, so the next create or resume binds again.
            cardState = CardStatus.NONE;
        }

        private void doDestroy() {
            LogUtils.d(TAG, "doDestroy  :" + cardService);
            if (cardService == null) {
                LogUtils.w(TAG, "Service is empty!");
            } else {
                cardService.destroy();
                // Clearing the field makes the next resume or install load a fresh service.
                cardService = null;
            }
            CardUtils.clearClassLoader();
            CardServiceLoader.clearsService();
            cardState = CardStatus.NONE;
            // The empty check and quit happen under the same lock that public methods hold while
            // enqueuing. So nothing can be added between the check and quit. If work is queued,
            // the thread stays and runs it; otherwise callers later find no thread and create one.
            synchronized (lock) {
                if (!hasPendingWork()) {
                    if (taskThread == this) {
                        taskThread = null;
                    }
                    quit();
                }
            }
        }

        private boolean hasPendingWork() {
            // Message codes run contiguously from 0 to 6, so this loop covers every code the
            // handler defines.
            for (int what = TaskHandler.MSG_NOOP; what <= TaskHandler.MSG_SET_CLOUD_CONTROL; what++) {
                if (handler.hasMessages(what)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Each failure path reports 997 with the package name, or an empty string when the bundle
         * is missing; on success the result comes from CardService.install.
         */
        private void doInstall(Bundle bundle, InstallListener listener) {
            if (bundle != null) {
                String pkg = bundle.getString(KEY_PKG);
                String uri = bundle.getString(KEY_URI);
                int versionCode = bundle.getInt(KEY_VERSION_CODE);
                if (isInitialized()) {
                    if (StatusControl.isSupportCard) {
                        LogUtils.i(TAG, "install for host request ! pkg = " + pkg + " uri = " + uri);
                        // TextUtils.isEmpty treats null and empty strings alike.
                        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(uri)) {
                            LogUtils.e(TAG, "install failed ! param pkg and fileUri must not be null.");
                            listener.onInstallResult(pkg, 997);
                            return;
                        } else {
                            // Loads the service without binding or changing cardState, so install
                            // works without a prior resume.
                            if (!ensureCardService(appContext)) {
                                LogUtils.w(TAG, "Service is empty!");
                                listener.onInstallResult(pkg, 997);
                                return;
                            } else {
                                cardService.install(pkg, versionCode, uri, listener);
                            }
                        }
                    } else {
                        LogUtils.i(TAG, "Card not supported");
                        listener.onInstallResult(pkg, 997);
                    }
                } else {
                    LogUtils.i(TAG, "Check init failed when doInstall");
                    listener.onInstallResult(pkg, 997);
                }
            } else {
                LogUtils.i(TAG, "install failed ! bundle is empty");
                listener.onInstallResult("", 997);
            }
        }

        /**
         * Computes engine support on the task thread, then registers the receiver that reacts to
         * later enable, disable and engine update broadcasts.
         */
        private void doSetCloudControl() {
            StatusControl.setCloudControlFlag(hostAppId, hostVersion,
                    appContext);
            StatusControl.registerStatusChangeReceiver();
        }
    }

    private enum CardStatus {
        NONE, PROCESSING, DONE, FAIL, SUCCESS
    }

    /**
     * onCreated adds the card to CardManager before telling the host, so removeAllCards can
     * destroy it later; the other callbacks pass straight through.
     */
    static class CardListenerAdapter implements VirtualCardListener {
        CardListener listener;

        public CardListenerAdapter(CardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCreated(Card card) {
            CardManager.addCard(card);
            listener.onCreated(card);
        }

        @Override
        public boolean onUpdate() {
            return listener.onUpdate();
        }

        @Override
        public void onFailed(int errorCode) {
            listener.onFailed(errorCode);
        }

        @Override
        public void onReloadStart() {
            listener.onReloadStart();
        }

        @Override
        public void onReloadEnd() {
            listener.onReloadEnd();
        }

    }
}
