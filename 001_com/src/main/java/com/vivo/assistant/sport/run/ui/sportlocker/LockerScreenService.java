/*
 * Keeps a full-screen sport lock screen coming back while a sport session runs, and stops itself
 * once the session has ended. In onCreate it registers one system receiver for screen off and on,
 * boot and user-present, and one local receiver for "notify_user_present". When the screen turns
 * off or the device boots, it either stops itself (sport stopped) or starts SportLockerActivity.
 * When the user unlocks a secure keyguard, it broadcasts "notify_user_present" locally. That
 * broadcast reaches both its own UserPresentReceiver and the activity's receiver, which finishes
 * the activity.
 */
package com.vivo.assistant.sport.run.ui.sportlocker;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.sport.manager.SportManager;
import org.brivirel.card.sdk.utils.LogUtils;

public class LockerScreenService extends Service {

    public LockerScreenService() {

    }

    /**
     * Created once at construction so that onDestroy unregisters the same instances that onCreate
     * registered.
     */
    private BroadcastReceiver autoStartReceiver = new AutoStart();
    private BroadcastReceiver userPresentReceiver = new UserPresentReceiver();
    private SportManager sportManager;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the inner AutoStart receiver can send the local broadcast through the service
        // context rather than the context passed to onReceive.
        context = this;
        sportManager = SportManager.getInstance(this);
        //注册开机启动广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // 优先级要高
        intentFilter.setPriority(999);
        registerReceiver(autoStartReceiver, intentFilter);

        IntentFilter userFilter = new IntentFilter("notify_user_present");
        // Only broadcasts sent through LocalBroadcastManager inside this app reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(userPresentReceiver, userFilter);
    }


    @Override
    public int onStartCommand(Intent intent, final int flags, int startId) {
        LogUtils.info("LockerScreenService", "LockerScreenService onStartCommand");
        // START_STICKY asks the system to recreate the service after it kills it, so the lock
        // screen keeps returning during a session.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregistrations must match the registrations in onCreate, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(autoStartReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userPresentReceiver);
        LogUtils.info("LockerScreenService", "LockerScreenService onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    public class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("LockerScreenService", "onReceive :" + intent.getAction());
            String action = intent.getAction();
            if ("notify_user_present".equals(action)) {
                // The service stops only after the user unlocks and the session has already
                // stopped; while sport runs it stays alive.
                if (sportManager.isSportStopped()) {
                    LogUtils.info("LockerScreenService", "sport stop, exit locker screen.");
                    stopSelf();
                }
            }
        }
    }

    public class AutoStart extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("LockerScreenService", "onReceive :" + intent.getAction());
            String action = intent.getAction();

            // ACTION_SCREEN_ON matches neither branch, so it is only logged.
            if (action.equals(Intent.ACTION_SCREEN_OFF)
                    || action.equals(Intent.ACTION_BOOT_COMPLETED)) {

                if (sportManager.isSportStopped()) {
                    LogUtils.info("LockerScreenService", "sport stop, exit locker screen.");
                    stopSelf();
                    return;
                }
                // A missing setting reads as 0, so the activity is launched unless the secure
                // setting is exactly 1.
                int settingsValue = Settings.Secure.getInt(getApplicationContext().getContentResolver(),
                        "support_ongoing_notification_on_keyguard", 0);
                if (settingsValue != 1) {
                    LogUtils.info("LockerScreenService", "start locker screen activity");
                    startLockerActivity(context);
                }
            }

            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // Only a secure keyguard (PIN, pattern, password) triggers the local broadcast;
                // swipe-only unlocks send nothing.
                if (km.isKeyguardSecure()) {
                    LogUtils.info("LockerScreenService", "KeyguardSecure!");
                    Intent presentIntent = new Intent("notify_user_present");
                    LocalBroadcastManager.getInstance(LockerScreenService.this.context).sendBroadcast(presentIntent);
                }
            }
        }

        private void startLockerActivity(Context context) {
            Intent it = new Intent(context, SportLockerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when a non-activity context starts an activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

}
