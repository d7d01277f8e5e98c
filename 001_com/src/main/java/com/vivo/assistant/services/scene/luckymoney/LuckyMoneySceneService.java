/*
 * Singleton scene service for the lucky-money feature. Most SceneService callbacks do nothing.
 * process() restarts LuckyMoneyService when the envelope_select preference is on, and
 * process(data, type) schedules a local broadcast. Work is posted to a MainHandler on a background
 * HandlerThread that is created on first use. The broadcast carrying the type goes out 2 seconds
 * later, while a ring request is handled without delay on that thread.
 */
package com.vivo.assistant.services.scene.luckymoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.services.scene.SceneService;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

public class LuckyMoneySceneService extends SceneService {

    public static final String KEY_FIRST_SHOW = "lucky_first_show";
    public static final String KEY_DELETE_BY_USER = "delete_by_user";
    private static final String TAG = "LuckyMoneySceneService";
    public final static String UI_UPDATE_LUCKYMONEY_TYPE = "lucky_money_type";
    public final static int UI_MAIN_UPDATE_LUCKYMONEY = 1;
    public final static int UI_NONE_UPDATE_LUCKYMONEY = 0;
    private static final int MSG_BASE = 0;
    private static final int MSG_INTENT_DELAY = MSG_BASE + 1;
    private static final int MSG_PLAY_RING = MSG_BASE + 2;
    /**
     * Delay in milliseconds between process(data, type) and the UI broadcast.
     */
    private static final int INTENT_DELAY_TIME = 2000;

    public final static String LUCKY_MONEY_HANDLER_THREAD_NAME = "luckymoneyHandler";
    public static final String LUCKY_MONEY_PACKAGE_NAME = "com.vivo.assistant.lucky.money";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LuckyMoneySceneService mInstance;
    private Context mContext;
    private SharedPreferences mSharedPreferences = null;
    private HandlerThread mThread;
    private Handler mHandlerTag;

    /**
     * The passed context is not stored. The application context is used instead, so the singleton
     * holds no activity.
     */
    private LuckyMoneySceneService(Context context) {
        mContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public void register() {
        JoviLog.debug(TAG, "register()");
    }

    @Override
    public void unregister() {
        JoviLog.debug(TAG, "unregister()");
    }

    /**
     * These interface callbacks do nothing, and process returns false.
     */
    @Override
    public boolean process(Object context) {
        return false;
    }

    @Override
    public void dispatchToScene(int op, String data) {
        JoviLog.info(TAG, "dispatchToScene");
    }

    /**
     * Calls onDestroy before onStart, so an existing LuckyMoneyService is torn down and started
     * again. It always returns false.
     */
    public boolean process() {
        JoviLog.debug(TAG, "lunckyMoneyService is running");
        if (checkLuckyMain()) {
            LuckyMoneyService luckyMoneyService = LuckyMoneyService.getInstance(mContext);
            luckyMoneyService.onDestroy();
            luckyMoneyService.onStart();
        }
        return false;
    }

    @Override
    public boolean process(Object data, int type) {
        sendNotificationChange(type);
        return false;
    }

    /**
     * Defaults to true, so a missing key counts as enabled.
     */
    private boolean checkLuckyMain() {
        return mSharedPreferences.getBoolean("envelope_select", true);
    }


    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * The first call asks the IHandlerThread service for the named business thread and binds a
     * MainHandler to its looper. Later calls reuse both.
     */
    private Handler getHandlerIfNeed() {
        if (mHandlerTag == null) {
            mThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(LUCKY_MONEY_PACKAGE_NAME, LUCKY_MONEY_HANDLER_THREAD_NAME);
            mHandlerTag = new MainHandler(mThread.getLooper());
        }
        return mHandlerTag;
    }

    public static LuckyMoneySceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LuckyMoneySceneService.class) {
                if (mInstance == null) {
                    mInstance = new LuckyMoneySceneService(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * handleMessage runs on the background thread. The outer catch logs any exception, so one
     * failing message does not escape into the looper.
     */
    public final class MainHandler extends Handler {

        public MainHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    //发广播通知UI更新:
                    case MSG_INTENT_DELAY:
                        Intent intent = new Intent();
                        // arg1 carries the type that was passed to process(data, type).
                        intent.putExtra(UI_UPDATE_LUCKYMONEY_TYPE, msg.arg1);
                        intent.setAction("com.vivo.assistant.remind.luckmoney");
                        LocalBroadcastManager.getInstance(mContext)
                                .sendBroadcast(intent);
                        JoviLog.info(TAG,"handleMessage_MSG_INTENT_DELAY");
                        break;
                    case MSG_PLAY_RING:
                        boolean isVoice = false;
                        // Only arg1 equal to 1 plays. The 0 left by playNotificationRing(false)
                        // does not.
                        if (msg.arg1 == 1) {
                            isVoice = true;
                        }
                        try {
                            playRing(isVoice);
                        } catch (Exception e) {
                            JoviLog.error(TAG, e.getMessage());
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "Handle message error -> " + e);
            }
        }
    }

    /**
     * Loads the raw ringing resource through an android.resource URI with notification usage. When
     * isVoice is false, nothing is played.
     */
    private void playRing(boolean isVoice) {
        Uri notification = Uri.parse("android.resource://" + mContext.getPackageName()
                + "/" + R.raw.lucky_schedule_notification_ringing);

        Ringtone r = RingtoneManager.getRingtone(mContext, notification);
        r.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        if (r.isPlaying()) {
            r.stop();
        }
        if (isVoice) {
            r.play();
        }
    }

    /**
     * Each call queues its own delayed message with no deduplication, so two calls within 2000 ms
     * produce two broadcasts.
     */
    private void sendNotificationChange(int type) {
        Message msg = getHandlerIfNeed().obtainMessage();
        msg.what = MSG_INTENT_DELAY;
        msg.arg1 = type;
        getHandlerIfNeed().sendMessageDelayed(msg, INTENT_DELAY_TIME);
    }

    /**
     * A new message has arg1 0, so false needs no assignment. The message is sent without delay.
     */
    public void playNotificationRing(boolean isVoice) {
        Message msg = getHandlerIfNeed().obtainMessage();
        msg.what = MSG_PLAY_RING;
        if (isVoice)
            msg.arg1 = 1;
        getHandlerIfNeed().sendMessage(msg);
    }
}
