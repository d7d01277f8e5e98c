/*
 * Tracks whether a sleep promotion campaign is still running and persists the answer in the
 * "sleep_promotion" SharedPreferences. syncPushActivityEndTime stores the end time, marks the
 * campaign active and schedules a daily repeating alarm whose broadcast returns to this receiver.
 * Each alarm posts networkRunnable, which fetches a time from a web server's Date header, falling
 * back to device time. If that time is past the end time, the campaign is ended; otherwise the
 * backend is asked whether the campaign is active and the reply is recorded. isInPushActivity
 * combines the stored values, syncPushEnd and destroy reset them and cancel the alarm, and the
 * constructor restores the alarm and an immediate check when the stored state says the campaign is
 * running.
 */
package com.vivo.assistant.services.scene.sleep.promotion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.util.CipherUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PromotionRequestHelper extends BroadcastReceiver {
    private static PromotionRequestHelper sInstance;
    private OkHttpClient mOkHttpClient;
    private static final String TAG = "PromotionRequestHelper";
    private static final String WEB_URL = "http://www.ntsc.ac.cn";
    private static final String BASE_PATH = "http://10.101.34.150:8080/";
    private static final String IS_ACTIVITY_PATH = "sleep/plan/isActivity";
    private static final int TIME_OUT = 5000;
    public static final String PROMOTION_NETWORKTIME_UPDATE_ACTION = "com.action.sleep.promotion.networktime.update";

    private static final String SP_SLEEP_PROMOTION="sleep_promotion";
    private static final String NETWORK_TIME="network_time";
    private static final String PUSH_END_TIME="push_end_time";
    /**
     * IS_PUSH_END is read with a default of true, so when nothing is stored, isInPushActivity
     * returns false.
     */
    private static final String IS_PUSH_END="is_push_end";
    private static final String IN_ACTIVITY="in_activity";

    SharedPreferences mSharedPreferences;

    SharedPreferences.Editor mEditor;

    private Random mRandom;

    AlarmManager mAlarmManager;

    /**
     * A single PendingIntent with request code 0. Every setRepeating call uses it, so a new
     * schedule replaces the earlier alarm, and cancel removes it.
     */
    PendingIntent mUpdateNetworkTimeTask;

    /**
     * queryNetworkTime runs synchronously first, so the comparison below reads the freshly stored
     * time. Example: end time 1000 and fetched time 1001 ends the campaign; fetched time 1000 is
     * still in range, so the backend is queried.
     */
    private Runnable networkRunnable = new Runnable() {
        @Override
        public void run() {
            CommonLogger.i(TAG,"start queryNetworkTime.");
            queryNetworkTime();
            long networkTime = mSharedPreferences.getLong(NETWORK_TIME, 0l);
            long pushEndTime = mSharedPreferences.getLong(PUSH_END_TIME, 0l);
            if (networkTime > pushEndTime) {
                if (mUpdateNetworkTimeTask != null) {
                    mAlarmManager.cancel(mUpdateNetworkTimeTask);
                }
                // The reset values match syncPushEnd, so isInPushActivity returns false from now
                // on.
                mEditor.putBoolean(IN_ACTIVITY, false).commit();
                mEditor.putLong(NETWORK_TIME, 0l).commit();
                mEditor.putLong(PUSH_END_TIME, 0l).commit();
                mEditor.putBoolean(IS_PUSH_END,true).commit();
                return;
            }

            // The callback runs asynchronously on the HTTP client's thread, after this runnable
            // has already returned.
            requestIsActivity(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    CommonLogger.i(TAG,"requestIsActivity onFailure.");
                    // A network failure counts as still active, so a transient error does not end
                    // the campaign.
                    mEditor.putBoolean(IN_ACTIVITY, true).commit();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        CommonLogger.i(TAG,"requestIsActivity response not successful.");
                        mEditor.putBoolean(IN_ACTIVITY, true).commit();
                    } else {
                        // A response body can be read only once, so the string is kept for both
                        // logging and parsing.
                        String respBody = response.body().string();
                        CommonLogger.i(TAG,"requestIsActivity onResponse.respBody=" + respBody);
                        PromotionActivityResp promotionActivityResp = JsonUtils.fromJson(respBody, PromotionActivityResp.class);
                        // An unparseable or empty reply is treated as inactive.
                        if (promotionActivityResp == null) {
                            CommonLogger.i(TAG,"requestIsActivity response successful and data is empty.");
                            mEditor.putBoolean(IN_ACTIVITY, false).commit();
                        } else {
                            if (promotionActivityResp.isData()) {
                                CommonLogger.i(TAG,"requestIsActivity response successful and data is true.");
                                mEditor.putBoolean(IN_ACTIVITY, true).commit();
                            } else {
                                CommonLogger.i(TAG,"requestIsActivity response successful and data is false.");
                                mEditor.putBoolean(IN_ACTIVITY, false).commit();
                            }
                        }
                    }
                }
            });
        }
     };

    /**
     * The constructor runs inside getInstance. The editor and AlarmManager must exist before
     * isInPushActivity and the scheduling below use them.
     */
    private PromotionRequestHelper() {
        mOkHttpClient = NetClientManager.getInstance().getOkHttpClient();
        mSharedPreferences = VivoAssistantApplication.getInstance().getSharedPreferences(SP_SLEEP_PROMOTION,Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mRandom = new Random();
        mAlarmManager = (AlarmManager) VivoAssistantApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(PROMOTION_NETWORKTIME_UPDATE_ACTION);
        mUpdateNetworkTimeTask = PendingIntent.getBroadcast(VivoAssistantApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PROMOTION_NETWORKTIME_UPDATE_ACTION);
        VivoAssistantApplication.getInstance().registerReceiver(this,intentFilter, Context.RECEIVER_NOT_EXPORTED);

        if (isInPushActivity()) {
            CommonLogger.i(TAG,"init. in push activity before restart app.");
            // An immediate check is posted, and the repeating alarm starts one day (86,400,000 ms)
            // later, so the two do not run together.
            TaskScheduler.getInstance().post(networkRunnable, 1);
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 24 * 60 * 60 * 1000,  24 * 60 * 60 * 1000, mUpdateNetworkTimeTask);
        } else {
            CommonLogger.i(TAG,"init. not in push activity before restart app.");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonLogger.i(TAG,"onReceive intent=" + intent);
        if (intent != null) {
            if (PROMOTION_NETWORKTIME_UPDATE_ACTION.equals(intent.getAction())) {
                CommonLogger.i(TAG,"onReceive intent.getAction=" + PROMOTION_NETWORKTIME_UPDATE_ACTION);
                TaskScheduler.getInstance().post(networkRunnable, 1);
            } else {
                CommonLogger.i(TAG,"onReceive intent.getAction=" + intent.getAction());
            }
        }
    }

    /**
     * Returns a uniform delay in [0, 1,800,000) ms, up to 30 minutes, which offsets the first
     * alarm set by syncPushActivityEndTime.
     */
    private long generateRandomDelayTime() {
        int randomDelayTime = mRandom.nextInt(1000 * 60 * 30);
        CommonLogger.i(TAG,"generateRandomDelayTime randomDelayTime=" + randomDelayTime);
        return randomDelayTime;
    }

    public static PromotionRequestHelper getInstance() {
        if (sInstance == null) {
            synchronized (PromotionRequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new PromotionRequestHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Performs the same reset as syncPushEnd, then also unregisters the receiver and clears the
     * singleton. An IllegalArgumentException from unregistering is caught and logged rather than
     * thrown.
     */
    public void destroy() {
        CommonLogger.i(TAG,"destroy.");
        if (mUpdateNetworkTimeTask != null) {
            mAlarmManager.cancel(mUpdateNetworkTimeTask);
        }
        mEditor.putBoolean(IS_PUSH_END, true).commit();
        mEditor.putBoolean(IN_ACTIVITY, false).commit();
        mEditor.putLong(NETWORK_TIME, 0l).commit();
        mEditor.putLong(PUSH_END_TIME, 0l).commit();
        try {
            VivoAssistantApplication.getInstance().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            if (e.getMessage() != null && e.getMessage().contains("Receiver not registered")) {
                CommonLogger.e(TAG,"destroy Receiver not registered.");
            } else {
                CommonLogger.e(TAG,"destroy IllegalArgumentException:" + e);
            }
        }
        if (sInstance != null) {
            sInstance = null;
        }
    }

    final void requestIsActivity(Callback callback) {
        // The device identifier is encrypted with CipherUtils mode 3 and sent as the stj query
        // parameter. The callback receives the result through OkHttp's asynchronous enqueue.
        final String id = VivoAssistantApplication.getImei(VivoAssistantApplication.sContext);
        final String encryptstj = CipherUtils.encrypt(VivoAssistantApplication.sContext, id, 3);
        CommonLogger.i(TAG,"requestIsActivity encryptstj=" + encryptstj);
        Request request = new Request.Builder().url(BASE_PATH+IS_ACTIVITY_PATH+"?stj="+encryptstj).addHeader("Connection","close").build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Returns true only when IS_PUSH_END is false, the stored network time is at or before the end
     * time, and IN_ACTIVITY is true. Example: false, 500, 1000 and true gives true; changing any
     * one condition gives false. Right after syncPushActivityEndTime, NETWORK_TIME is 0, which is
     * at most any non-negative end time, so the result is true.
     */
    public boolean isInPushActivity() {
        CommonLogger.i(TAG,"isInPushActivity start!!");
        boolean isPushEnd = mSharedPreferences.getBoolean(IS_PUSH_END, true);
        CommonLogger.i(TAG,"isInPushActivity isPushEnd=" + isPushEnd);
        if (isPushEnd) {
            return false;
        }
        long networkTime = mSharedPreferences.getLong(NETWORK_TIME, 0l);
        long pushEndTime = mSharedPreferences.getLong(PUSH_END_TIME, 0l);
        boolean isInActivity = mSharedPreferences.getBoolean(IN_ACTIVITY, false);
        CommonLogger.i(TAG,"isInPushActivity networkTime=" + networkTime + ", pushEndTime=" + pushEndTime + ", isInActivity=" + isInActivity);
        if (networkTime <= pushEndTime) {
            if (isInActivity) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Always commits a value: the server's Date header in epoch milliseconds, or the device clock
     * if any exception occurs.
     */
    final void queryNetworkTime() {
        CommonLogger.i(TAG,"queryNetworkTime");
        long networkTime = 0l;
        try {
            URL
                    url=new URL(WEB_URL);
            URLConnection uc=url.openConnection();//生成连接对象
            uc.setReadTimeout(TIME_OUT);
            uc.setConnectTimeout(TIME_OUT);
            uc.connect(); //发出连接
            // URLConnection.getDate returns 0 when the header is absent. A stored 0 passes the
            // end-time comparison, so the backend is still queried.
            networkTime = uc.getDate(); //取得网站日期时间（时间戳）
            CommonLogger.i(TAG,"queryNetworkTime networkTime=" + networkTime + ", systemTime=" + new Date().getTime());
        } catch(Exception e){
            CommonLogger.e(TAG,"queryNetworkTime Exception:" + e);
            networkTime = new Date().getTime();
            CommonLogger.e(TAG,"queryNetworkTime networkTime=" + networkTime + ", systemTime=" + new Date().getTime());
        }
        mEditor.putLong(NETWORK_TIME, networkTime).commit();
    }

    /**
     * timestamp is compared with epoch-millisecond network times, so it must be in the same unit.
     * The end flag is cleared and the campaign marked active before the alarm is scheduled.
     * Calling this again replaces the alarm, because the same PendingIntent is used.
     */
    public void syncPushActivityEndTime(long timestamp) {
        CommonLogger.i(TAG,"syncPushActivityEndTime endTime=" + timestamp);
        mEditor.putLong(PUSH_END_TIME, timestamp).commit();
        mEditor.putBoolean(IS_PUSH_END, false).commit();
        mEditor.putBoolean(IN_ACTIVITY, true).commit();
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + generateRandomDelayTime(),  24 * 60 * 60 * 1000, mUpdateNetworkTimeTask);
    }

    /**
     * Unlike destroy, this keeps the receiver registered and keeps the singleton.
     */
    public void syncPushEnd() {
        CommonLogger.i(TAG,"syncPushEnd");
        mEditor.putBoolean(IS_PUSH_END, true).commit();
        if (mUpdateNetworkTimeTask != null) {
            mAlarmManager.cancel(mUpdateNetworkTimeTask);
        }
        mEditor.putBoolean(IN_ACTIVITY, false).commit();
        mEditor.putLong(NETWORK_TIME, 0l).commit();
        mEditor.putLong(PUSH_END_TIME, 0l).commit();
    }
}
