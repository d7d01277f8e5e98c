/*
 * Keeps the assistant's cards flowing to the MiraFen board in the com.vivo.mirafen package.
 * onCreate starts a HandlerThread running MiraFenHandler, binds to the board's data service, reads
 * the board's meta-data and wraps the handler in the Messenger returned from onBind. The board
 * sends messages 2 to 6 on that Messenger, and the handler answers through sendCardInfo to the
 * board's reply Messenger. While the board is shown, postTaskIfNeed re-posts mCheckTask every 30 s
 * when the last cards held a sport or race card. enterAI opens the assistant's main page and holds
 * sending back until message 20 or the board's return.
 */
package com.vivo.assistant.ui.mirafen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.DisplayStatusListener;
import com.vivo.assistant.services.scene.race.RaceCardManager;

/**
 * Service that binds to the MiraFen data service and sends it the assistant card data
 */
public class MiraFenDataService extends Service implements DisplayStatusListener, MiraFenRefreshCallback {
    /**
     * Static, so isRunning answers without an instance: true from onCreate until onDestroy.
     */
    private static boolean running = false;
	private Messenger mMessenger;
    boolean mRebindPending;
    /**
     * The reply Messenger from the last message 2 that carried one; every card send goes to it and
     * is skipped while it is null.
     */
    Messenger mClientMessenger;
    /**
     * Indicates whether the service is currently bound to the MiraFen data service
     */
    boolean mBound;
    /**
     * Last card info fetched by sendCardInfo; hasSportCard and hasRaceCard read it and give false
     * before the first send.
     */
    private  PribeRixInfo mCardInfo = null;
    Handler mHandler;  //内部消息处理的handler
    private HandlerThread mHandlerThread; //内部消息处理的handlerthread
    private boolean mRegistered;
    /**
     * True between a resume or visible message and the next pause or invisible one; postTaskIfNeed
     * schedules mCheckTask only while it is set.
     */
    boolean mTaskEnabled = false;
    /**
     * Set by enterAI; while true, sendCardInfo sends nothing and defers to message 20.
     */
    boolean mEnteredAi = false;
    boolean mSupportClassLoader = false;
    /**
     * Static and reset in onDestroy; a failed send starts a rebind only while it is below 3.
     */
    static int mCount = 0;
    /**
     * -1 makes the first updateRaceCard call pass its five-minute check.
     */
    private long mLastRaceUpdateTime = -1;
    private static final String MIRAFEN_ENTER_AI = "com.vivo.assistant.action.MIRAFEN_ENTER_AI";
    private static final String ENTER_MAIN_PAGE = "com.vivo.assistant.action.ENTER_MAIN_PAGE";
    private static final String MIRAFEN_STATE_ACTION = "com.vivo.assistant.MIRAFEN_STATE";
    private static final int REFRESH_INTERVAL = 30000;
    Runnable mCheckTask = new CheckTask(this);

    //连接到hiboard服务
    private ServiceConnection mMiraFenConnection = new MiraFenConnection(this);

    //接收到进入智慧屏广播的时候，智慧屏执行过来进入全民的流程
    private BroadcastReceiver mBroadcastReceiver = new MiraFenReceiver(this);

    public static boolean isRunning() {
        return running;
    }

    /**
     * Called through MiraFenManager, where onCreate registers this service; it rebinds if the
     * connection is down and queues message 10 so the send runs on the handler thread.
     */
    @Override
    public void refreshMiraFen(String from) {
        CommonLogger.i("AIMiraFenService", "onRefreshMiraFen  mBound = " + mBound);
        // When MiraFen declares class loader support, refresh requests are ignored: no bind and no
        // refresh message.
        if(mSupportClassLoader){
            CommonLogger.d("AIMiraFenService", "mSupClassLoader support, so return");
            return;
        }
        if(!mBound) {
            bindService();
        }
        if(mHandler != null) {
            mHandler.sendEmptyMessage(10);
        }
    }

    /**
     * Used before answering message 2. Only when the manager reports support, it asks
     * RaceCardManager for match data at most every five minutes, broadcasts a main UI update that
     * also schedules a resend in 3 s, and clears the manager's update flag.
     */
    final void updateCardData() {
        if (MiraFenManager.getInstance().isSupported()) {
            updateRaceCard();
            sendUpdateMainUi();
            MiraFenManager.getInstance().clearUpdateFlag();

        }
    }

    /**
     * Same steps as updateCardData, but the cards go to the board even when the manager reports no
     * support.
     */
    private void refreshAndSend() {
        if (MiraFenManager.getInstance().isSupported()) {
            updateRaceCard();
            sendUpdateMainUi();
            MiraFenManager.getInstance().clearUpdateFlag();

        }
        sendCardInfo(mClientMessenger);
    }

    /**
     * Runs when the board comes back; without the board's send-state meta-data nothing is sent or
     * scheduled here.
     */
    final void checkAndRefresh() {
        if(isSendStateSupported()) {
            refreshAndSend();
            postTaskIfNeed();
        }
    }

    private void postTaskIfNeed() {
        // The delay stays -1, so nothing is posted, unless the last cards held a sport or race
        // card; removing first keeps at most one check pending.
        int delay = -1;
        if(hasRaceCard() || hasSportCard()) {
            CommonLogger.d("AIMiraFenService", "race or sport is existed");
            delay = REFRESH_INTERVAL;
        }
        if(delay > 0 && mTaskEnabled) {
            mHandler.removeCallbacks(mCheckTask);
            mHandler.postDelayed(mCheckTask, delay);
        }
    }

    final void sendStateBroadcast(int tag) {
        // Local broadcast, so only receivers in this process see it; MiraFenHandler passes the
        // state message number, 3 to 6, as the tag.
        Intent intent = new Intent(MIRAFEN_STATE_ACTION);
        intent.putExtra("mirafen_event_tag", tag);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonLogger.i("AIMiraFenService", "onCreate");
        running = true;
		//初始化处理消息的handler和handlerthread
        initHandlerThread();
        //绑定到hiboard提供的数据服务
        bindService();
        updateMiraFenAppInfo();
        // The Messenger can only wrap mHandler after initHandlerThread has created it; messages
        // from clients bound through onBind are then handled on that thread.
        mMessenger = new Messenger(mHandler);//用于接收hiboard传过来的表示状态的消息
        // mRegistered stops a second registration; one receiver gets both filters, and
        // PACKAGE_REPLACED needs the package data scheme because its data is a package: URI.
        if(!mRegistered) {
            mRegistered = true;
            IntentFilter mFilter = new IntentFilter(MIRAFEN_ENTER_AI);
            mFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            registerReceiver(mBroadcastReceiver, mFilter);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            filter.addDataScheme("package");
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            registerReceiver(mBroadcastReceiver, filter);
        }
        // Registered last, so refresh requests arrive only after the handler exists and the class
        // loader flag has been read.
        MiraFenManager.getInstance().addRefreshCallback(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        CommonLogger.i("AIMiraFenService", "onBind");
        // All clients share the one Messenger, so every incoming message ends in MiraFenHandler on
        // the handler thread.
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonLogger.i("AIMiraFenService", "onDestroy");
        running = false;
        MiraFenManager.getInstance().removeRefreshCallback(this);
        // Stopping the handler first drops queued messages and any pending mCheckTask before the
        // connection and receiver go away.
        stopHandlerThread();
        if (mBound) {
            unbindService(mMiraFenConnection);
            mBound = false;
        }

        if(mRegistered) {
            unregisterReceiver(mBroadcastReceiver);
            mRegistered = false;
        }
        mCount = 0;
    }

    /**
     * 用于处理内部消息的handler以及handlerthread
     */
    private void initHandlerThread() {

        mHandlerThread = new HandlerThread("AIMiraFenService");
        mHandlerThread.start();
        mHandler = new MiraFenHandler(this, mHandlerThread.getLooper());
    }
    /**
     * 停止handler线程
     */
    private void stopHandlerThread() {
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    private void bindService() {
        CommonLogger.i("AIMiraFenService", "bindService");
        Intent intent = new Intent();
        // An explicit package and action address the board's service; BIND_AUTO_CREATE starts it
        // if it is not running.
        intent.setPackage("com.vivo.mirafen");
        intent.setAction("com.vivo.mirafen.model.MiraFenDataService");
        bindService(intent, mMiraFenConnection, BIND_AUTO_CREATE);
    }

    /**
     * 发送消息到智慧屏
     */
    final void sendCardInfo(Messenger m) {
        if(m == null) {
            CommonLogger.e("AIMiraFenService", "Messenger is null!");
            return;
        }
        // After enterAI, pending 2 and 10 messages are dropped and message 20 follows 600 ms
        // later; it clears mEnteredAi and calls this method again, so the burst collapses into one
        // send.
        if(mEnteredAi) {
            mHandler.removeMessages(2);
            mHandler.removeMessages(10);
            mHandler.sendEmptyMessageDelayed(20, 600);
            return;
        }
        // Message 4 carries the card state in arg1 and the assistant view as a parcelable in the
        // bundle.
        Message msg = Message.obtain();
        msg.what = 4;
        mCardInfo = MiraFenManager.getInstance().getCardInfo(mHandler);
        msg.arg1 = mCardInfo.state;
        Bundle bundle = new Bundle();
        bundle.putParcelable("assistant_view", mCardInfo.assistantView);
        // Sport and race flags go in the bundle only when MiraFen lacks send-state support.
        // Otherwise this service polls them itself through postTaskIfNeed.
        if(!isSendStateSupported()) {
            if(mCardInfo.hasSport) {
                bundle.putBoolean("assistant_has_sport", true);
                CommonLogger.d("AIMiraFenService", "assistant has sport card");
            }

            if(mCardInfo.hasRace) {
                bundle.putBoolean("assistant_has_race", true);
                CommonLogger.d("AIMiraFenService", "assistant has race card");
            }
        }
        msg.setData(bundle);
        try {
            m.send(msg);
            CommonLogger.d("AIMiraFenService", "send message success, arg1: "+msg.arg1);
        } catch (Throwable e) {
            CommonLogger.e("AIMiraFenService", "send message fail: " + e.getMessage());
            e.printStackTrace();
            //尝试再重新绑定几次服务
            if(mCount < 3) {
                mBound = false;
                mRebindPending = true;
                bindService();
            }
        }
    }

    private boolean hasSportCard() {
        if(mCardInfo != null) {
             return mCardInfo.hasSport;
        }
        return false;
    }

    private boolean hasRaceCard() {
        if(mCardInfo != null) {
            return mCardInfo.hasRace;
        }
        return false;
    }

    private void sendUpdateMainUi() {
        //延迟3s刷新一次
        Intent intent = new Intent("com.vivo.assistant.ACTON_UPDATE_MAIN_UI");
        intent.putExtra("from_mirafen", true);
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The delayed message 10 resends the cards 3 s after the main UI has been told to update.
        mHandler.sendEmptyMessageDelayed(10, 3000);
    }

    /**
     *收到hiboard传过来的点击事件，则进入AI全民首页
     */
    final void enterAI(String typeKey, String key) {
        CommonLogger.i("AIMiraFenService", "enterAI  typeKey: " + typeKey + ", key: " + key);
        Intent intent = new Intent();
        intent.setAction(ENTER_MAIN_PAGE);
        if (Build.VERSION.SDK_INT >= 27) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
        // Notification keys are passed only for a non-empty type other than SPORT; mEnteredAi is
        // set before the start so the next card send is deferred.
        if(!TextUtils.isEmpty(typeKey) && !typeKey.equals("SPORT")) {
           intent.putExtra("ai_notification_type_key", typeKey);
           intent.putExtra("ai_notification_key", key);
        }
        intent.setPackage("com.vivo.assistant");
        mEnteredAi = true;
        VivoAssistantApplication.getInstance().getApplicationContext().startActivity(intent);
    }

    private void updateRaceCard() {
        // 3600000/12 is 300000 ms, five minutes; Math.abs lets a clock set backwards also trigger
        // an update.
        if(Math.abs(System.currentTimeMillis() - mLastRaceUpdateTime) > 3600000/12) {
            mLastRaceUpdateTime = System.currentTimeMillis();
            CommonLogger.d("AIMiraFenService", "update race card info!");
            RaceCardManager.getInstance().updateMatchData();
        }
    }

    /**
     * Returns false when MiraFen is not installed, has no meta-data, or lacks the key.
     */
    final boolean isSendStateSupported() {
        try{
            // Read from PackageManager on each call, so a reinstalled board is seen at once; a
            // missing key reads as false.
            ApplicationInfo info = getPackageManager().getApplicationInfo("com.vivo.mirafen", PackageManager.GET_META_DATA);
            if(info.metaData != null && info.metaData.getBoolean("vivo.mirafen.support.send.state")) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CommonLogger.e("AIMiraFenService", "Mirafen not support!", e);
            return false;
        }
    }

    final void updateMiraFenAppInfo() {
        try {
            // The board's version name and code are stored in the manager; the class loader flag
            // comes from meta-data and is false without it. Any exception, such as a missing
            // package, is only logged and leaves the flag unchanged.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.vivo.mirafen", PackageManager.GET_META_DATA);
            ApplicationInfo info = packageInfo.applicationInfo;
            MiraFenManager.getInstance().setAppVersionName(packageInfo.versionName);
            MiraFenManager.getInstance().setAppVersionCode(packageInfo.versionCode);
            if (info != null && info.metaData != null) {
                boolean supCl = info.metaData.getBoolean("vivo.mirafen.support.classloader", false);
                mSupportClassLoader = supCl;
            } else {
                mSupportClassLoader = false;
            }
            CommonLogger.d("AIMiraFenService", "MiraFenAppVer: "+MiraFenManager.getInstance().getAppVersion()+", "+"mSupClassLoader: "+mSupportClassLoader);
        } catch (Exception ex) {
            CommonLogger.e("AIMiraFenService", " updateMiraFenAppInfo "+ex);
        }
    }

    @Override
    public void onDisplayStatusChanged(boolean screenOff) {
        // Screen off is handled like a board pause: polling stops and the state broadcast goes
        // out.
        if (screenOff && mHandler != null) {
            CommonLogger.d("AIMiraFenService", "Display.STATE_OFF send moveOutMirafen");
            mHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Handles, on the data service's thread, what the mirafen board sends over the service's
     * Messenger and the service's own messages: 2 the board asks for the cards (its replyTo, when
     * set, becomes the messenger the cards go to), 3 to 6 the board's state (resumed, paused, slid
     * into view, slid out of view; the service posts 4 itself when the screen goes off), 10 send the
     * current cards, 20 the assistant's page has been opened from the board and sending goes on.
     */
    static class MiraFenHandler extends Handler {
        static final int MSG_GET_DATA = 2;
        static final int MSG_STATE_RESUME = 3;
        static final int MSG_STATE_PAUSE = 4;
        static final int MSG_STATE_VISIBLE = 5;
        static final int MSG_STATE_INVISIBLE = 6;
        static final int MSG_SEND_CARDS = 10;
        static final int MSG_AI_ENTERED = 20;
        private final MiraFenDataService service;

        MiraFenHandler(MiraFenDataService service, Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            CommonLogger.d("AIMiraFenService", "handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_GET_DATA:
                    // Kept across messages, so later 10 and 20 sends reach the same client when a
                    // message 2 comes without replyTo.
                    if (msg.replyTo != null) {
                        service.mClientMessenger = msg.replyTo;
                    }
                    service.updateCardData();
                    service.sendCardInfo(service.mClientMessenger);
                    break;
                case MSG_STATE_RESUME:
                case MSG_STATE_VISIBLE:
                    // Back on the board: cards are sent again and sport and race are polled.
                    service.mEnteredAi = false;
                    service.mTaskEnabled = true;
                    service.sendStateBroadcast(msg.what);
                    service.checkAndRefresh();
                    break;
                case MSG_STATE_PAUSE:
                case MSG_STATE_INVISIBLE:
                    service.mTaskEnabled = false;
                    // Drops a pending mCheckTask so no poll runs while the board is hidden.
                    removeCallbacks(service.mCheckTask);
                    service.sendStateBroadcast(msg.what);
                    break;
                case MSG_SEND_CARDS:
                    service.sendCardInfo(service.mClientMessenger);
                    break;
                case MSG_AI_ENTERED:
                    // Clears the hold set by enterAI before sending, so this send is not deferred
                    // again.
                    service.mEnteredAi = false;
                    service.sendCardInfo(service.mClientMessenger);
                    break;
                default:
                    CommonLogger.d("AIMiraFenService", "unknown board message " + msg.what);
                    break;
            }
        }
    }
}
