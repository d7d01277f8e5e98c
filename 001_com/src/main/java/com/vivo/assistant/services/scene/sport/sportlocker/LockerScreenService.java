/*
 * Keeps running while a sport session is active and reacts to system broadcasts. On screen-off or
 * boot it stops itself if the session has stopped; otherwise it opens SportLockerActivity over the
 * keyguard, unless the secure setting for ongoing notifications on the keyguard is 1. On unlock
 * with a secure keyguard it sends a local broadcast that the activity listens for in order to
 * close itself. Two more receivers are registered in onCreate and released in onDestroy: one
 * speaks low-battery warnings by text-to-speech, the other toggles pause and resume from a
 * notification action and reports each click.
 */
package com.vivo.assistant.services.scene.sport.sportlocker;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.provider.Settings;
import android.support.compat.R;
import android.support.v4.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.voice.TTSManager;

public class LockerScreenService extends Service {
    private static final String TAG = "LockerScreenService";
    private BroadcastReceiver mReceiver = new AutoStart();
    private NotificationReceiver notificationReceiver;
    /**
     * Static, so shared by every instance of the service. These flags record that the 20% and 10%
     * warnings were already spoken, so each warning is spoken once per drop below its threshold.
     */
    private static boolean isBatteryLow = false;
    private static boolean isBatteryLower = false;
    /**
     * Last battery fraction seen. A value of 0 is treated as "no reading yet", so the next
     * broadcast only seeds it and speaks nothing.
     */
    private static float oldBatteryPercent = 0.0f;

    /**
     * Secure settings key read on screen-off or boot. A value of 1 suppresses the locker activity;
     * an absent key reads as the default 0, and the locker opens.
     */
    private static final String SUPPORT_ONGOING_NOTI_ON_KEYGUARD = "support_ongoing_notification_on_keyguard";
    /**
     * Local-broadcast action sent on unlock with a secure keyguard. SportLockerActivity registers
     * for it while resumed and finishes when it arrives.
     */
    public static final String NOTIFY_USER_PRESENT = "notify_user_present";
    /**
     * Action handled by NotificationReceiver, which flips the session between paused and running.
     */
    private static final String RUN_NOTIFICATION_PAUSE = "running.notification.pause";

    private PowerStatusReceiver powerReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resets the static flags so warnings spoken under an earlier instance of the service
        // don't suppress new ones.
        isBatteryLow = false;
        isBatteryLower = false;
        oldBatteryPercent = 0.0f;
        // Battery and notification receivers start with the service itself, independent of any
        // start command.
        initRegisterReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonLogger.d(TAG, "LockerScreenService onStartCommand");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // A high priority places this receiver early among the ordered-broadcast receivers for
        // these actions.
        filter.setPriority(999);
        registerReceiver(mReceiver, filter);
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    public class AutoStart extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonLogger.d(TAG, "onReceive :" + intent.getAction());
            String action = intent.getAction();
            // Boot and screen-off both check the session first. A stopped session ends the
            // service, so the locker is not shown once the run is over.
            if (action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                if (SportRecordManager.getInstance().isSportStop()) {
                    CommonLogger.d(TAG, "sport stop, exit locker screen.");
                    stopSelf();
                    return;
                }
                int enable = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                        SUPPORT_ONGOING_NOTI_ON_KEYGUARD, 0);
                // When the setting is 1 the keyguard handles the ongoing notification itself, so
                // the full-screen locker is skipped.
                if (enable != 1) {
                    CommonLogger.d(TAG, "start locker screen activity");
                    startLockScreen(context);
                }
            }
            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                boolean ifsecure = mKeyguardManager.isKeyguardSecure();
                // Only a secure keyguard triggers the relay. The local broadcast reaches
                // SportLockerActivity's UserPresentReceiver, which closes the locker.
                if (ifsecure) {
                    CommonLogger.d(TAG, "KeyguardSecure!");
                    Intent mIntent = new Intent(NOTIFY_USER_PRESENT);
                    LocalBroadcastManager.getInstance(VivoAssistantApplication.sContext).sendBroadcast(mIntent);
                }
            }
        }

        private void startLockScreen(Context ctxt) {
            Intent mIntent = new Intent(ctxt, SportLockerActivity.class);
            // NEW_TASK is needed because the activity is started from the receiver's context, not
            // from an activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctxt.startActivity(mIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the screen receiver from onStartCommand, then the battery and notification
        // receivers from onCreate.
        unregisterReceiver(mReceiver);
        unRegisterReceiver();
        CommonLogger.d(TAG, "LockerScreenService onDestroy()");
    }

    private void initRegisterReceiver() {
        powerReceiver = new PowerStatusReceiver();
        registerReceiver(powerReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        notificationReceiver = new NotificationReceiver();
        registerReceiver(notificationReceiver, new IntentFilter(RUN_NOTIFICATION_PAUSE));
    }

    private void unRegisterReceiver() {
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
        }
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
    }

    private final class PowerStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Battery warnings are only given while a session is not stopped.
            if (!SportRecordManager.getInstance().isSportStop() && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Fraction of full charge: a level of 18 with a scale of 100 gives 0.18. A missing
                // level reads as 0 and yields 0.
                float percent = (float) intent.getIntExtra(
                        BatteryManager.EXTRA_LEVEL, 0) / (float) intent.getIntExtra(
                        BatteryManager.EXTRA_SCALE, 100);
                // The first reading, or any earlier reading of exactly 0, becomes the baseline, so
                // the drop test below sees no drop.
                if (oldBatteryPercent == 0.0F) {
                    oldBatteryPercent = percent;
                }
                // A warning needs an actual drop since the last broadcast, so an unchanged or
                // rising level never speaks. Example: 0.21 then 0.20 speaks the 20% warning.
                // Later, 0.11 then 0.10 fails this branch because isBatteryLow is already set, and
                // the 10% warning speaks instead.
                if (percent < oldBatteryPercent && percent <= 0.2 && !isBatteryLow) {
                    isBatteryLow = true;
                    TTSManager.getInstance().startSpeak(getResources().getString(R.string.voice_sport_low_power));
                } else if (percent < oldBatteryPercent && percent <= 0.1 && !isBatteryLower) {
                    isBatteryLower = true;
                    TTSManager.getInstance().startSpeak(getResources().getString(R.string.voice_sport_lowest_power));
                } else if ((percent > 0.2 && isBatteryLow)) {
                    isBatteryLow = false;
                } else if (percent > 0.1 && isBatteryLower) {
                    isBatteryLower = false;
                }
                // The baseline always moves to the current reading, so the next drop test compares
                // consecutive broadcasts.
                oldBatteryPercent = percent;
            }
        }
    }

    private final class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RUN_NOTIFICATION_PAUSE.equals(intent.getAction())) {
                CommonLogger.v(TAG, "NotificationReceiver");
                AccountBean mBean = VivoAccountManager.getInstance().getAccountBean();
                String openId = "";
                // Without an account bean, clicks are reported with an empty open id.
                if (null == mBean) {
                    openId = "";
                } else {
                    openId = mBean.getOpenId();
                }

                KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                // Tells a lock-screen click apart from a notification-shade click; this selects
                // the report label.
                boolean inKeyguard = mKeyguardManager.inKeyguardRestrictedInputMode();
                // Works as a toggle: a paused session is resumed, and any other state is paused.
                if (SportRecordManager.getInstance().isSportPause()) {
                    SportRecordManager.getInstance().resumeSport(getApplicationContext());
                    CommonLogger.v(TAG, "NotificationReceiver+isPause" + SportRecordManager.getInstance().isSportPause());
                    // Sport type 0 selects the running labels; any other value selects the cycling
                    // labels.
                    if (SportRecordManager.getInstance().getSportStype() == 0) {
                        if (!inKeyguard) {
                            SportDataReportUtil.reportButtonClick("通知中心-跑步", "继续运动", openId);
                        } else {
                            SportDataReportUtil.reportButtonClick("锁屏界面-跑步", "继续运动", openId);
                        }
                    } else {
                        if (!inKeyguard) {
                            SportDataReportUtil.reportButtonClick("通知中心-骑行", "继续运动", openId);
                        } else {
                            SportDataReportUtil.reportButtonClick("锁屏界面-骑行", "继续运动", openId);
                        }
                    }
                } else {
                    // Same reporting pattern as the resume branch, but with the pause label.
                    SportRecordManager.getInstance().pauseSport(getApplicationContext());
                    CommonLogger.v(TAG, "NotificationReceiver+isPause" + SportRecordManager.getInstance().isSportPause());
                    if (SportRecordManager.getInstance().getSportStype() == 0) {
                        if (!inKeyguard) {
                            SportDataReportUtil.reportButtonClick("通知中心-跑步", "暂停", openId);
                        } else {
                            SportDataReportUtil.reportButtonClick("锁屏界面-跑步", "暂停", openId);
                        }
                    } else {
                        if (!inKeyguard) {
                            SportDataReportUtil.reportButtonClick("通知中心-骑行", "暂停", openId);
                        } else {
                            SportDataReportUtil.reportButtonClick("锁屏界面-骑行", "暂停", openId);
                        }
                    }
                }
            }
        }
    }
}
