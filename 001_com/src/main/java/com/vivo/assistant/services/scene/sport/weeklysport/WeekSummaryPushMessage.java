/*
 * Decides which weekly push to show. sendMessage checks a push time window and several enable
 * switches, then, on a background task, asks the server whether a week summary exists for the
 * trigger time's date; if it does, the week summary notification is posted, otherwise a rank list
 * push is sent. notifyWeekSummary builds a notification that opens SportWeekSummaryActivity, skips
 * posting when the date stored in default shared preferences already equals today's, stores
 * today's date, cancels the notification two hours later and updates the sport card tip.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.vivo.assistant.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.CollectionUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class WeekSummaryPushMessage extends PushMessage {
    /**
     * Vibration pattern for setVibrate, in milliseconds: the first value is the delay before
     * vibrating, then on and off durations alternate.
     */
    private static final long[] PATTERN = new long[]{0, 100, 200, 300};
    private static final String TAG = "WeekSummaryPushMessage";
    public static final String KEY_DATE_PUSH_WEEK_SUMMARY = "date_push_week_summary";
    private final int WEEK_SUMMARY_NOTIFY_ID = 1000;

    public WeekSummaryPushMessage(Context context) {
        super(context);
    }

    /**
     * triggerTime is in epoch milliseconds; it is formatted as yyyy-MM-dd in the default time zone
     * and sent as the date to check.
     */
    public void sendMessage(long triggerTime) {
        if (!isInPushWindow(triggerTime)) {
            CommonLogger.d(TAG, "not in push time");
        } else if (!AdHelper.isAdEnable(VivoAssistantApplication.sContext) || !SkinConfigFactory.getConfig(getContext()).isEnable() || !NotificationController.getInstance().isPushEnabled()) {
            CommonLogger.d(TAG, "notifyWeekSummary no sport select");
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(triggerTime);
            final String sundayDate = df.format(calendar.getTime());
            CommonLogger.d(TAG, "sundayDate: " + sundayDate);
            TaskScheduler.getInstance().schedule(new Runnable() {
                public void run() {
                    SimpleSportWeekSummaryResult result = new SimpleSportWeekSummaryResult(VivoAssistantApplication.getInstance());
                    AccountBean bean = VivoAccountManager.getInstance().getAccountBean();
                    String id = bean.getOpenId();
                    String token = bean.getVivotoken();
                    CommonLogger.d(WeekSummaryPushMessage.TAG, "accountBean: " + bean + " id: " + id + " token: " + (token != null ? "***" : null));
                    Boolean isSunday = result.getResult(new SimpleSportWeekSummaryRequest(VivoAssistantApplication.getInstance(), id, token, sundayDate));
                    // Both a null and a false answer lead to the rank list push below.
                    if (isSunday != null && isSunday.booleanValue()) {
                        WeekSummaryPushMessage.this.notifyWeekSummary();
                        IntentUtils.notifyDone();
                        // Returning here keeps the rank list push from also being sent.
                        return;
                    }
                    // Uses a new RankListPushMessage and the current time rather than triggerTime.
                    new RankListPushMessage(VivoAssistantApplication.getInstance()).sendMessage(System.currentTimeMillis());
                }
            }, 1);
        }
    }

    final void notifyWeekSummary() {
        // The skin config is checked again here, since this runs later, on the scheduled task.
        if (SkinConfigFactory.getConfig(getContext()).isEnable()) {
            CommonLogger.d(TAG, "notify WeekSummary");
            Intent intent = new Intent(getContext(), SportWeekSummaryActivity.class);
            intent.setAction("push_week_summary");
            // 67108864 is PendingIntent.FLAG_IMMUTABLE.
            PendingIntent pIntent = PendingIntent.getActivity(getContext(), 0, intent, 67108864);
            String title = getContext().getString(R.string.week_summary_reminder);
            String content = getContext().getString(R.string.week_summary_reminder_content);
            Notification.Builder builder = NotificationBuilderFactory.getInstance(getContext()).getBuilder();
            // The Notification built here is thrown away; the builder keeps its settings and is
            // built again further down after the icons, lights and priority are added.
            builder.setTicker(title).setContentTitle(title).setContentText(content).setContentIntent(pIntent).setVibrate(PATTERN).setAutoCancel(true).build();
            // On API 26 and above the channel id is set through reflection; if that fails, the
            // error is only logged and the notification is built without a channel.
            if (CollectionUtils.SDK_VERSION >= 26) {
                builder.setSmallIcon(R.drawable.ai_notify_small_icon_rom40);
                Bundle mBundle = new Bundle();
                mBundle.putInt("vivo.summaryIconRes", R.drawable.ai_notify_large_icon);
                builder.setExtras(mBundle);
                invokeSetChannelIdApi(builder, NotificationBuilderFactory.CHANNEL_ID);
            } else {
                builder.setSmallIcon(R.drawable.ai_default_notify_icon);
            }
            // -16711936 is opaque green (0xFF00FF00), blinking 300 ms on and 300 ms off.
            builder.setLights(-16711936, 300, 300);
            // 1 is Notification.PRIORITY_HIGH.
            builder.setPriority(1);
            Notification notification = builder.build();
            // Adds Notification.DEFAULT_SOUND (value 1) to the defaults.
            notification.defaults |= 1;
            // "notification" is Context.NOTIFICATION_SERVICE.
            final NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService("notification");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            String date = df.format(calendar.getTime());
            // Posts only if the stored push date differs from today's, so a second call on the
            // same day logs instead of posting again.
            if (!getWeekSummaryPushDate().trim().equals(date.trim())) {
                mNotificationManager.notify(1000, notification);
            } else {
                CommonLogger.d(TAG, "has notify");
            }
            // The date is saved even when posting was skipped, so the same day stays marked.
            saveWeekSummaryPushDate();
            // Dismiss the notification again after two hours
            new Timer().schedule(new TimerTask() {
                public void run() {
                    CommonLogger.i(WeekSummaryPushMessage.TAG, "dismiss week notification");
                    // This runs even when this call posted nothing, so it can also remove a
                    // notification with id 1000 posted earlier that day.
                    mNotificationManager.cancel(1000);
                }
            }, 7200000);
            SportSceneService sportService = SportSceneService.getInstance(getContext());
            if (sportService != null) {
                // The card tip reuses the notification title.
                sportService.updateCardTip(null, title);
            }
            return;
        }
        CommonLogger.d(TAG, "notify WeekSummary no sport select");
    }

    public void unregister() {
    }

    /**
     * Writes today's date under the key that getWeekSummaryPushDate reads; apply saves it
     * asynchronously.
     */
    private void saveWeekSummaryPushDate() {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext).edit();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        sp.putString("date_push_week_summary", df.format(calendar.getTime()));
        sp.apply();
    }

    private String getWeekSummaryPushDate() {
        return PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext).getString("date_push_week_summary", "");
    }

    private void invokeSetChannelIdApi(Notification.Builder builder, String channelId) {
        try {
            Method setChannelIdMethod = builder.getClass().getMethod("setChannelId", new Class[]{String.class});
            setChannelIdMethod.invoke(builder, new Object[]{channelId});
        } catch (Exception e) {
            // Any reflection failure, such as a missing method, ends here and does not stop the
            // notification from being posted.
            CommonLogger.e(TAG, "invokeSetChannelIdApi error", e);
        }
    }
}
