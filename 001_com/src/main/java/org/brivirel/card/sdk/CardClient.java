/*
 * Keeps one process-wide card client whose state is nearly all static and shared by every caller.
 * init stores the context, host id and version, starts a background HandlerThread and queues
 * cloud-control setup as its first job. The public methods resume, pause, createCard, install and
 * destroy take lock, replace the thread if it is missing or dead, and post a message. TaskHandler
 * then runs the matching do* step on that thread, in post order. Those steps load, bind, unbind or
 * destroy the shared cardService and move cardState between NONE, SUCCESS and FAIL. Cards created
 * through CardListenerAdapter are recorded in CardManager so removeAllCards can destroy them.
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
 * Only one instance is ever handed out, but the keyguard listener is its only per-instance state;
 * everything else lives in static fields.
 */
public class CardClient {
    private static final String TAG = "CardClient";
    private static final String KEY_PKG = "pkg";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_URI = "uri";
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed object.
     */
    private static volatile CardClient instance;
    /**
     * Saved by init and read on the task thread by doResume, doInstall and doSetCloudControl.
     */
    private static Context context;
    private static String hostAppId = null;
    private static int hostVersion = -1;
    private static boolean enabledFlag = false;
    /**
     * Moves from NONE to SUCCESS only in init. It is volatile because isInitialized reads it on
     * the task thread.
     */
    private static volatile CardStatus initState = CardStatus.NONE;
    /**
     * Loaded lazily by ensureCardService and set back to null by doDestroy. After a pause it stays
     * loaded, so the next resume rebinds the same object without reloading.
     */
    private static CardService cardService;
    /**
     * Changes only on the task thread. A FAIL stays until a pause or destroy resets it to NONE,
     * because doResume binds only from NONE.
     */
    private static volatile CardStatus cardState = CardStatus.NONE;
    /**
     * Replaced under lock whenever it is null or has died; doDestroy sets it to null when it quits
     * the looper.
     */
    private static CardTaskThread taskThread;
    /**
     * doDestroy checks for pending messages and quits while holding this lock. Because of that, no
     * public method can post to a thread between that check and its quit.
     */
    private static final Object lock = new Object();
    /**
     * Used by createCard only when the caller passes an empty cardParam. Setting it has no effect
     * on requests already queued.
     */
    private static String theme;
    private KeyguardListener keyguardListener;
    /**
     * Starts at 1, so the first createCard gets id 1, the next id 2, and so on. The id is used
     * only in the task thread's log line.
     */
    private static AtomicInteger requestCounter = new AtomicInteger(1);

    /**
     * Does nothing once a call has succeeded. A null context returns before anything is stored and
     * leaves initState at NONE, so a later call can still complete.
     */
    public static void init(Context context, String appId, int versionCode) {
        synchronized (lock) {
            if (initState == CardStatus.SUCCESS) {
                LogUtils.i(TAG, "Initialized !");
                return;
            }
            LogUtils.i(TAG, "hybrid card sdk version is: 2.1.1");
            LogUtils.i(TAG, "init context:" + context);
            if (context == null) {
                LogUtils.i(TAG, "Parameter context is null");
                return;
            }

            // Qualified because the parameter shadows the static field of the same name.
            CardClient.context = context;
            hostAppId = appId;
            hostVersion = versionCode;
            if (taskThread == null || !taskThread.isAlive()) {
                taskThread = new CardTaskThread();
            }

            // Posted before initState becomes SUCCESS. doSetCloudControl does not read initState,
            // so this order is harmless.
            taskThread.enqueueSetCloudControl();
            initState = CardStatus.SUCCESS;
        }
    }

    /**
     * Uses double-checked locking on the CardClient.class monitor, which is a different monitor
     * from lock.
     */
    public static CardClient getInstance() {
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
     * Only queues the work. The service is loaded and bound later by doResume on the task thread.
     */
    public void resume() {
        synchronized (lock) {

            // Each public method repeats this check under lock so a message is never posted to a
            // thread that has already quit.
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when resume, recreate it");
                taskThread = new CardTaskThread();
            }

            taskThread.enqueueResume();
        }

    }

    /**
     * cardId travels as CardRequest.pkg and becomes the first argument to cardService.createCard.
     * Results arrive only through the listener.
     */
    public void createCard(String cardId, String pagePath, String cardParam, CardListener listener) {
        synchronized (lock) {

            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when createCard, recreate it");
                taskThread = new CardTaskThread();
            }

            int requestId = 0;
            requestId = requestCounter.getAndIncrement();
            // An empty cardParam, null or "", is replaced by theme, which is still null if
            // setTheme was never called.
            if (TextUtils.isEmpty(cardParam)) {
                cardParam = theme;
            }
            taskThread.enqueueCreateCard(
                    new CardRequest(requestId, cardId, pagePath, cardParam, listener));
        }
    }

    /**
     * Cards are destroyed at once on the caller's thread. Only the service teardown waits for its
     * turn on the task thread.
     */
    public void destroy() {
        removeAllCards();
        synchronized (lock) {

            // A dead thread is replaced here only so the destroy message can run. doDestroy then
            // quits the new thread if nothing else is queued behind it.
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.w(TAG, "Thread does not exist or has died when destroy, recreate it");
                taskThread = new CardTaskThread();
            }

            taskThread.enqueueDestroy();
        }
    }

    /**
     * Destroys each card while holding the CardManager.class monitor, then calls
     * CardManager.clear() after releasing it.
     */
    public static void removeAllCards() {
        synchronized (CardManager.class) {
            for (Card card : CardManager.getAllCards()) {
                card.destroy();
            }
        }

        CardManager.clear();
    }

    /**
     * After doPause runs, cardState is NONE, so the next createCard queues a resume again before
     * creating.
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
     * Writes the static field without lock and does not post anything to the task thread.
     */
    public void setTheme(String theme) {
        CardClient.theme = theme;
    }

    /**
     * The arguments are packed into a Bundle and the listener travels in Message.obj. doInstall
     * reads them back using the same three keys.
     */
    public void install(String packageName, String filePath, int versionCode,
                        InstallListener listener) {
        synchronized (lock) {
            if (taskThread == null || !taskThread.isAlive()) {
                LogUtils.i(TAG, "Thread does not exist or has died when install, recreate it");
                taskThread = new CardTaskThread();
            }

            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PKG, packageName);
            bundle.putString(KEY_URI, filePath);
            bundle.putInt(KEY_VERSION_CODE, versionCode);

            message.setData(bundle);
            message.obj = listener;

            taskThread.enqueueInstall(message);
        }
    }


    /**
     * Reads the current StatusControl flag, the same one that gates createCard, resume and install
     * on the task thread.
     */
    public boolean isSupportCard() {
        return StatusControl.isSupportCard;
    }

    public void setEngineStatusListener(EngineStatusListener listener) {
        StatusControl.setEngineStatusListener(listener);
    }

    /**
     * If the service is not loaded yet, ensureCardService passes this listener along once the
     * service loads.
     */
    public void setKeyguardListener(KeyguardListener listener) {
        keyguardListener = listener;
        transferKeyguardListener(cardService);
    }

    public void notifyKeyguardResult(int result) {
        LogUtils.w(TAG, "notifyKeyguardResult :" + result);
        // Copied to a local so a concurrent doDestroy setting the field to null cannot happen
        // between the null check and the call.
        CardService service = cardService;
        if (service == null) {
            LogUtils.w(TAG, "CardService is null when notifyKeyguardResult");
            return;
        }
        service.notifyKeyguardResult(result);
    }

    /**
     * Passes the listener even when it is null; a null service makes this a no-op.
     */
    private void transferKeyguardListener(CardService service) {
        LogUtils.w(TAG, "transferKeyguardListener  service:" + service
                + " mKeyguardListener:" + keyguardListener);
        if (service != null) {
            service.setKeyguardListener(keyguardListener);
        }
    }

    /**
     * Returns true only after init has run with a non-null context.
     */
    private static boolean isInitialized() {
        if (initState == CardStatus.SUCCESS) {
            return true;
        }

        LogUtils.e(TAG, "Initialization failed");
        return false;
    }

    /**
     * Loads the service only while the field is null, so a failed load is tried again on the next
     * call. Host id and version are set before init is called on the service.
     */
    private static boolean ensureCardService(Context context) {
        if (cardService == null) {
            cardService = CardServiceLoader.load(context);
            if (null != cardService) {
                cardService.setHostAppId(hostAppId);
                cardService.setHostVersion(hostVersion);
                cardService.init(context, CardConfig.getPlatform());
            }
            // Runs even when loading returned null; transferKeyguardListener ignores a null
            // service.
            CardClient.getInstance().transferKeyguardListener(cardService);
        }

        if (cardService == null) {
            // A failure here also blocks createCard, including when it came from install:
            // createCard reports 3 until a pause or destroy resets the state.
            cardState = CardStatus.FAIL;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Its only caller, doResume, calls it only while cardState is NONE. The service is loaded with
     * the application context, not the context passed in.
     */
    private void initClient(Context context) {
        if (context == null) {
            return;
        }

        synchronized (CardClient.class) {

            if (cardState != CardStatus.SUCCESS) {
                LogUtils.d(TAG, "Init client");
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {

                    if (ensureCardService(applicationContext)) {
                        LogUtils.d(TAG, "InitInternal success!");
                    } else {
                        LogUtils.e(TAG, "InitInternal failed! cardService loaded is null");
                    }
                } else {
                    cardState = CardStatus.FAIL;
                    LogUtils.e(TAG, "InitInternal failed! context's applicationContext is null");
                }
            } else {
                LogUtils.w(TAG, "client has init");
            }
        }
    }

    public void setCardDebugHost(CardDebugHost host) {
        SdkCardDebugService.setDebugHost(host);
    }

    /**
     * Carries one createCard call through the queue, including the re-posting that doCreateCard
     * does before a resume.
     */
    private class CardRequest {
        int requestId;
        String pkg;
        String path;
        String cardParam;
        CardListener listener;

        public CardRequest(int requestId, String pkg, String path, String cardParam,
                           CardListener listener) {
            this.requestId = requestId;
            this.pkg = pkg;
            this.path = path;
            this.cardParam = cardParam;
            this.listener = listener;
        }
    }

    /**
     * The constructor starts the thread, and getLooper waits until the looper exists, so the
     * handler can take messages as soon as the constructor returns. If the thread is built before
     * init, its name ends in "null".
     */
    private static class CardTaskThread extends HandlerThread {
        private TaskHandler handler;

        public CardTaskThread() {
            super("CardSdkTaskThread-" + hostAppId);
            start();
            handler = new TaskHandler(getLooper());
        }

        /**
         * Reuses the caller's Message and only sets its what code.
         */
        public void enqueueInstall(Message message) {
            message.what = TaskHandler.MSG_INSTALL;
            handler.sendMessage(message);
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

        /**
         * Checks run in this order: init (fails with code 3), card support (code 0), and cardState
         * (NONE re-queues, FAIL gives code 3). Only SUCCESS reaches cardService.
         */
        private void doCreateCard(final CardRequest request) {
            LogUtils.d(TAG, "doCreateCard  :" + StatusControl.isSupportCard);
            if (!isInitialized()) {
                LogUtils.e(TAG, "Check init failed when createCard");
                request.listener.onFailed(3);
                return;
            } else {
                LogUtils.d(TAG, "Check init succeeded when createCard");
            }

            if (!StatusControl.isSupportCard) {
                LogUtils.e(TAG, "Card not supported");

                request.listener.onFailed(0);
                return;
            }

            // Not resumed yet: resume first, then retry the creation
            if (cardState == CardStatus.NONE) {
                // Any messages already queued still run before this resume and the re-posted
                // request.
                enqueueResume();
                enqueueCreateCard(request);
                return;
            }

            // With FAIL, the request fails with the init error code.
            if (cardState != CardStatus.SUCCESS) {
                LogUtils.e(TAG, "Check resume failed when createCard");
                request.listener.onFailed(3);
                return;
            }

            LogUtils.d(TAG, "Try to create No." + request.requestId + " card");
            // cardState is SUCCESS only after a non-null service was bound. doDestroy clears the
            // service and resets the state in the same handler step, so cardService is non-null
            // here.
            cardService.createCard(request.pkg, request.path, request.cardParam,
                    new CardListenerAdapter(request.listener));
        }

        private void doResume() {
            LogUtils.d(TAG, "doResume  :" + StatusControl.isSupportCard);
            // This also drops a SUCCESS state back to NONE without unbinding, so a later
            // createCard will queue another resume.
            if (!isInitialized() || !StatusControl.isSupportCard) {
                cardState = CardStatus.NONE;
                LogUtils.e(TAG, "Check init failed or not support card.");
                return;
            }

            StatusControl.registerStatusChangeReceiver();

            // Only NONE leads to binding. A FAIL or SUCCESS state leaves everything as it is.
            if (cardState == CardStatus.NONE) {
                try {
                    getInstance().initClient(context);

                    if (cardService == null) {
                        cardState = CardStatus.FAIL;
                        LogUtils.e(TAG, "CardService is null when resume");
                    } else {
                        // If bindService throws, the catch below records FAIL.
                        cardService.bindService();

                        cardState = CardStatus.SUCCESS;
                    }
                } catch (Exception e) {
                    cardState = CardStatus.FAIL;
                    LogUtils.e(TAG, "An exception occurred while executing resume!" + e);
                }
            } else {
                if (cardState == CardStatus.SUCCESS) {
                    LogUtils.i(TAG, "Resume has been successfully executed");
                }
            }
        }

        /**
         * Resets the state even when no service was loaded. The loaded service is kept for the
         * next resume.
         */
        private void doPause() {
            LogUtils.d(TAG, "doPause  :" + cardService);
            if (cardService == null) {
                LogUtils.w(TAG, "CardService is null when pause");
            } else {
                cardService.unbindService();
            }

            cardState = CardStatus.NONE;
        }

        /**
         * Setting cardService to null here means the next resume or install loads the service
         * again through CardServiceLoader.
         */
        private void doDestroy() {
            LogUtils.d(TAG, "doDestroy  :" + cardService);

            if (cardService == null) {
                LogUtils.w(TAG, "Service is empty!");
            } else {
                cardService.destroy();
                cardService = null;
            }

            CardUtils.clearClassLoader();
            CardServiceLoader.clearsService();

            cardState = CardStatus.NONE;
            // Ends this looper once no work is queued behind the destroy, and clears the field so
            // public methods create a new thread on their next call.
            synchronized (lock) {
                if (!hasPendingWork()) {
                    // The field may already point to a newer thread, so it is cleared only if it
                    // still refers to this one.
                    if (taskThread == this) {
                        taskThread = null;
                    }
                    quit();
                }
            }
        }

        /**
         * Scans every what code from MSG_NOOP through MSG_SET_CLOUD_CONTROL. A new code numbered
         * above 6 would not be seen unless this loop bound is raised too.
         */
        private boolean hasPendingWork() {
            for (int what = TaskHandler.MSG_NOOP; what <= TaskHandler.MSG_SET_CLOUD_CONTROL; what++) {
                if (handler.hasMessages(what)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Every early exit reports 997. The package name goes with it, or "" when there is no
         * bundle.
         */
        private void doInstall(Bundle bundle, InstallListener listener) {
            if (bundle == null) {
                LogUtils.i(TAG, "install failed ! bundle is empty");
                listener.onInstallResult("", 997);
                return;
            }
            String packageName = bundle.getString(KEY_PKG);
            String filePath = bundle.getString(KEY_URI);
            // Returns 0 if the key is missing.
            int versionCode = bundle.getInt(KEY_VERSION_CODE);


            if (!isInitialized()) {
                LogUtils.i(TAG, "Check init failed when doInstall");
                listener.onInstallResult(packageName, 997);
                return;
            }
            if (!StatusControl.isSupportCard) {
                LogUtils.i(TAG, "Card not supported");

                listener.onInstallResult(packageName, 997);
                return;
            }
            LogUtils.i(TAG, "install for host request ! pkg = " + packageName + " uri = " + filePath);
            // These checks come after the init and support checks, so an empty package is reported
            // as given.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(filePath)) {
                LogUtils.e(TAG, "install failed ! param pkg and fileUri must not be null.");
                listener.onInstallResult(packageName, 997);
                return;
            }

            // Loads the service if needed without going through resume. On failure the listener
            // gets 997, as for the other pre-check failures.
            if (!ensureCardService(context)) {
                LogUtils.w(TAG, "Service is empty!");
                listener.onInstallResult(packageName, 997);
                return;
            }
            cardService.install(packageName, versionCode, filePath, listener);
        }

        /**
         * Runs as the first job posted by init; the status receiver is registered here and again
         * on each doResume.
         */
        private void doSetCloudControl() {
            StatusControl.setCloudControlFlag(hostAppId, hostVersion, context);

            StatusControl.registerStatusChangeReceiver();
        }

        /**
         * Runs on the task thread's looper, so the do* steps never overlap with each other.
         * hasPendingWork expects the what codes to stay contiguous from 0 to 6.
         */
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
                switch (msg.what) {
                    case MSG_NOOP:
                        break;

                    case MSG_CREATE_CARD:
                        doCreateCard((CardRequest) msg.obj);
                        break;

                    case MSG_RESUME:
                        doResume();
                        break;

                    case MSG_PAUSE:
                        doPause();
                        break;

                    case MSG_DESTROY:
                        doDestroy();
                        break;

                    case MSG_INSTALL:
                        doInstall(msg.getData(), (InstallListener) msg.obj);
                        break;

                    case MSG_SET_CLOUD_CONTROL:
                        doSetCloudControl();
                        break;

                    // An unknown what code is logged and dropped.
                    default:
                        LogUtils.w(TAG, "Undefined message");
                        break;
                }
            }
        }
    }

    /**
     * Records a card in CardManager before the host sees it, so removeAllCards can destroy it. The
     * other callbacks are passed on unchanged.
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
        public void onFailed(int code) {
            listener.onFailed(code);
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

    /**
     * initState only ever holds NONE or SUCCESS. In this class, cardState only ever holds NONE,
     * SUCCESS or FAIL.
     */
    private enum CardStatus {
        NONE,
        PROCESSING,
        DONE,
        FAIL,
        SUCCESS
    }
}
