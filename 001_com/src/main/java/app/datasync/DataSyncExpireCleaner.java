/*
 * Runs a daily purge of expired data-sync cache entries through a broadcast loop.
 * registerExpireReceiver registers ExpireReceiver for the clean action, and scheduleExpireAlarm
 * arms a repeating alarm whose PendingIntent broadcasts that same action to this package. When the
 * broadcast arrives, the receiver calls DataCache.cleanExpiredData. A context-registered receiver
 * only hears broadcasts while it is registered, so registration has to happen in the running
 * process for the alarm to have any effect. The receiver and the AlarmManager are both created
 * lazily and cached in the instance fields.
 */
package app.datasync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.assistant.datasync.cache.DataCache;

import app.log.Logger;

public class DataSyncExpireCleaner {

    /**
     * Created on the first registerExpireReceiver call and reused afterwards, so later calls
     * register the same receiver object.
     */
    public ExpireReceiver expireReceiver;
    /**
     * Fetched from the system service on the first scheduleExpireAlarm call and kept for later
     * calls.
     */
    public AlarmManager alarmManager;

    /**
     * Static nested class, so it carries no reference to an outer cleaner instance.
     */
    public static class ExpireReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            Logger.d("DatasyncDbCleaner", "onReceive : " + action);

            if (action == null) {
                return;
            }

            // The match is exact and case-sensitive; any other action is logged above and then
            // ignored.
            if (action.equals("com.vivo.assistant.datasync.expire.clean")) {
                // 清除过期数据
                DataCache.getInstance().cleanExpiredData();
            }
        }
    }

    public void registerExpireReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        if (expireReceiver == null) {
            expireReceiver = new ExpireReceiver();
        }
        intentFilter.addAction("com.vivo.assistant.datasync.expire.clean");
        // SDK 34 and up requires an export flag when registering for non-system broadcasts.
        // NOT_EXPORTED limits delivery to this app's own broadcasts, which is what the alarm
        // sends.
        if (Build.VERSION.SDK_INT > 33) {
            context.registerReceiver(expireReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(expireReceiver, intentFilter);
        }
    }

    /**
     * The first firing comes 3,600,000 ms after the call, then every INTERVAL_DAY (86,400,000 ms).
     * Since API 19 repeating alarms are inexact, so the system may shift the actual delivery
     * times.
     */
    public void scheduleExpireAlarm(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        // 1. 创建Intent，目标是你的广播接收器 (ExpireReceiver)
        Intent intent = new Intent("com.vivo.assistant.datasync.expire.clean");
        intent.setPackage(context.getPackageName()); // 显式指定包名

        // 2. 创建 PendingIntent (要触发的动作)
        PendingIntent pendingIntent;
        // Both branches use request code 0 and the same intent, so each call replaces the previous
        // PendingIntent through FLAG_CANCEL_CURRENT. Only the extra flag differs on SDK 34 and up.
        if (Build.VERSION.SDK_INT >= 34) {
            pendingIntent = PendingIntent.getBroadcast(context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // 3. 计算首次触发时间（1小时后）
        long firstTriggerTime = System.currentTimeMillis() + 60 * 60 * 1000L;

        // 4. 取消旧的闹钟（确保不会有重复的）
        alarmManager.cancel(pendingIntent);

        // 5. 设置重复闹钟
        alarmManager.setRepeating(
                AlarmManager.RTC, // 使用系统实时时钟，设备休眠时不会唤醒设备
                firstTriggerTime,
                AlarmManager.INTERVAL_DAY, // 每24小时重复一次
                pendingIntent
        );
    }
}
