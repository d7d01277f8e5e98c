/*
 * Builds Android notifications from a NotificationInfo held in a public field, then posts them.
 * showNotification stores that info, registers a notification channel, builds the Notification and
 * ORs in extra flags. It then either posts the notification through the NotificationManager or
 * hands it to a Service as its foreground notification. The channel step and the build step choose
 * between the same two fixed channel ids by the same rule, so the notification is posted to the
 * channel just registered. createNotificationChannel, createNotification and getNotification all
 * read whatever info was stored last, so calling them directly needs notificationInfo set first.
 * Helpers for PendingIntents, actions and cancelling share the lazily fetched manager.
 */
package app.notification5;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;

import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * 通知管理类
 */
public class NotificationUtils extends ContextWrapper {

    private static final String TAG = "JoviMainNotification-NotificationUtils";

    // 通知管理类
    public NotificationManager notificationManager;
    // 定义通知信息类
    public NotificationInfo notificationInfo;

    /**
     * Wraps the given context, so getSystemService and the PendingIntent factories below run
     * against it through this ContextWrapper.
     */
    public NotificationUtils(Context base) {
        super(base);
        JoviLog.debug(TAG, "NotificationUtils");
    }

    public NotificationManager getNotificationManager() {
        JoviLog.debug(TAG, "getManager");
        // Looks the service up on first use and caches it in the public field; a manager assigned
        // to that field from outside is used as is.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context
              .NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 需要8.0 api
     */
    public void createNotificationChannel() {
        // Registers one channel derived from notificationInfo and does nothing when no info is
        // stored. The id is one of two fixed strings; on Android, registering an existing id again
        // keeps its importance and mainly refreshes the name and description.
        JoviLog.debug(TAG, "createNotificationChannel");
        // Read once so the bubble setting below can be gated on the running platform level.
        int appApi = Build.VERSION.SDK_INT;
        if (notificationInfo == null) {
            JoviLog.debug(TAG, "createNotificationChannel:mNotificationInfo == null");
            return;
        }
        int importance = notificationInfo.mImportance;
        JoviLog.debug(TAG, "createNotificationChannel:importance=" + importance);

        // Channel choice, traced. With the flag on at 23:30, the result is LOW whatever the
        // importance. With the flag on at 12:00 and IMPORTANCE_HIGH, the result is HIGH.
        // IMPORTANCE_DEFAULT at any hour gives LOW. Every branch assigns channel, so it is
        // non-null below.
        NotificationChannel channel = null;
        // 免打扰模式，取值为[true,false]
        if (notificationInfo.mDoNotDisturbFlag && NotificationTimeUtils.isDoNotDisturbTime()) {
            JoviLog.debug(TAG, "createNotificationChannel:mDoNotDisturbFlag:mChannelLow");
            // Uses the same id, label and importance as the final branch, so quiet hours and
            // ordinary low importance share one channel.
            channel =
              new NotificationChannel("com.vivo.assistant.LOW", ResourceUtils.getString(R.string.notranslate_donotdisturb_nt),
                NotificationManager.IMPORTANCE_LOW);
        } else if (importance == NotificationManager.IMPORTANCE_HIGH) {
            JoviLog.debug(TAG, "createNotificationChannel:importance=IMPORTANCE_HIGH");
            // The high channel is the only one labelled with the normal string; both low paths use
            // the do-not-disturb label.
            channel =
              new NotificationChannel("com.vivo.assistant.HIGH", ResourceUtils.getString(R.string.notranslate_normal_nt),
                NotificationManager.IMPORTANCE_HIGH);
        } else {
            JoviLog.debug(TAG, "createNotificationChannel:importance=IMPORTANCE_LOW");
            channel =
              new NotificationChannel("com.vivo.assistant.LOW", ResourceUtils.getString(R.string.notranslate_donotdisturb_nt),
                NotificationManager.IMPORTANCE_LOW);
        }
        // 设置锁屏上展示的通知内容
        int mLockscreenVisibility = notificationInfo.mLockscreenVisibility;
        // -1 means leave the platform's default lock-screen visibility in place.
        if (mLockscreenVisibility != -1) {
            channel.setLockscreenVisibility(mLockscreenVisibility);
        }
        boolean mBypassDnd = notificationInfo.mBypassDnd;
        // This boolean and the similar ones below are only ever switched on; false leaves the
        // channel default rather than writing false.
        if (mBypassDnd) {
            channel.setBypassDnd(mBypassDnd);
        }
        boolean mShowBadge = notificationInfo.mShowBadge;
        if (mShowBadge) {
            channel.setShowBadge(mShowBadge);
        }
        // setAllowBubbles exists only from Android 10 (Q), so on older devices mAllowBubbles has
        // no effect.
        if (appApi >= Build.VERSION_CODES.Q) {
            boolean canBubble = notificationInfo.mAllowBubbles;
            if (canBubble) {
                channel.setAllowBubbles(canBubble);
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so either one skips the description or
        // group.
        if (!TextUtils.isEmpty(notificationInfo.mChannelDescription)) {
            channel.setDescription(notificationInfo.mChannelDescription);
        }
        if (!TextUtils.isEmpty(notificationInfo.mChannelGroup)) {
            channel.setGroup(notificationInfo.mChannelGroup);
        }
        boolean mEnableLights = notificationInfo.mEnableLights;
        if (mEnableLights) {
            channel.enableLights(mEnableLights);
        }
        int mLightColor = notificationInfo.mLightColor;
        // 0 means no light colour was chosen.
        if (mLightColor != 0) {
            channel.setLightColor(mLightColor);
        }
        boolean mEnableVibration = notificationInfo.mEnableVibration;
        if (mEnableVibration) {
            channel.enableVibration(mEnableVibration);
        }
        long[] mVibrationPattern = notificationInfo.mVibrationPattern;
        // A null or zero-length pattern is skipped.
        if (mVibrationPattern != null && mVibrationPattern.length > 0) {
            channel.setVibrationPattern(mVibrationPattern);
        }
        Uri mChannelSoundUri = notificationInfo.mChannelSoundUri;
        // A sound is applied only when both the URI and its AudioAttributes are present; a URI
        // without attributes is dropped.
        if (mChannelSoundUri != null) {
            AudioAttributes mChannelSoundAudioAttributes = notificationInfo.mChannelSoundAudioAttributes;
            if (mChannelSoundAudioAttributes != null) {
                channel.setSound(mChannelSoundUri, mChannelSoundAudioAttributes);
            }
        }
        getNotificationManager().createNotificationChannel(channel);
    }

    public PendingIntent getPendingIntent(int pendingType, int requestCode, Intent intent,
                                          int flag) {
        // Same as getPendingIntentWithOptions with no options Bundle.
        return getPendingIntentWithOptions(pendingType, requestCode, intent, flag, null);
    }

    // pendingType: 0 为 Activity，1 为 Service，2 为广播，其他返回 null
    public PendingIntent getPendingIntentWithOptions(int pendingType, int requestCode, Intent intent,
                                                     int flag, @Nullable Bundle options) {
        JoviLog.debug(TAG, "getPendingIntent");
        PendingIntent mPendingIntent = null;
        // Only the activity case forwards options; types 1 and 2 drop them. Any other type, for
        // example 3, returns null, so callers must handle a null PendingIntent.
        switch (pendingType) {
            case 0:
                mPendingIntent =
                  PendingIntent.getActivity(this, requestCode, intent, flag, options);
                break;
            case 1:
                mPendingIntent = PendingIntent.getService(this, requestCode, intent, flag);
                break;
            case 2:
                mPendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, flag);
                break;
            default:
                break;
        }
        return mPendingIntent;
    }

    public Notification.Action getNotificationAction(int actionIcon, CharSequence actionTitle,
                                                     PendingIntent actionIntent) {
        JoviLog.debug(TAG, "getNotificationAction");
        // actionIcon is a drawable resource id passed straight to the Action constructor.
        Notification.Action action =
          new Notification.Action(actionIcon, actionTitle, actionIntent);
        return action;
    }

    /**
     * 创建完整功能的通知对象
     */
    public final Notification createNotification() {
        JoviLog.debug(TAG, "createNotificationByNotificationBuilder");
        // A fresh builder each call, so nothing carries over between notifications.
        Notification.Builder builder = getNotificationBuilder();

        if (notificationInfo == null) {
            // With no info the notification is built empty, with no channel id, text or small
            // icon.
            return builder.build();
        }
        // 免打扰模式，取值为[true,false]
        if (notificationInfo.mDoNotDisturbFlag && NotificationTimeUtils.isDoNotDisturbTime()) {
            JoviLog.debug(TAG, "createByNotificationBuilder：mDoNotDisturbFlag:CHANNEL_ID_LOW");
            // Mirrors the channel rule in createNotificationChannel. The quiet-hour check runs
            // again here, so the two steps agree unless the hour crosses 23:00 or 07:00 between
            // them.
            builder.setChannelId("com.vivo.assistant.LOW");
        } else {
            if (notificationInfo.mImportance == NotificationManager.IMPORTANCE_HIGH) {
                JoviLog.debug(TAG, "createByNotificationBuilder：O:CHANNEL_ID_HIGH");
                builder.setChannelId("com.vivo.assistant.HIGH");
            } else {
                JoviLog.debug(TAG, "createByNotificationBuilder：O:CHANNEL_ID_LOW");
                builder.setChannelId("com.vivo.assistant.LOW");
            }
        }
        // Text fields that are null or "" are left unset rather than cleared.
        if (!TextUtils.isEmpty(notificationInfo.mContentText)) {
            builder.setContentText(notificationInfo.mContentText);
        }
        if (!TextUtils.isEmpty(notificationInfo.mContentTitle)) {
            builder.setContentTitle(notificationInfo.mContentTitle);
        }
        if (!TextUtils.isEmpty(notificationInfo.mContentInfo)) {
            builder.setContentInfo(notificationInfo.mContentInfo);
        }
        if (!TextUtils.isEmpty(notificationInfo.mSubText)) {
            builder.setSubText(notificationInfo.mSubText);
        }
        if (notificationInfo.mLargeIcon != null) {
            builder.setLargeIcon(notificationInfo.mLargeIcon);
        }
        // 0 means no small icon. The platform rejects posting a notification without one, and
        // postToManager would catch and log that error.
        if (notificationInfo.mSmallIcon != 0) {
            builder.setSmallIcon(notificationInfo.mSmallIcon);
        }
        JoviLog.debug(TAG, "createNotificationBuilder:" + "setTicker=" + notificationInfo.mTicker + ",mAutoCancel=" + notificationInfo.mAutoCancel);
        if (!TextUtils.isEmpty(notificationInfo.mTicker)) {
            builder.setTicker(notificationInfo.mTicker);
        }
        if (!TextUtils.isEmpty(notificationInfo.mCategory)) {
            builder.setCategory(notificationInfo.mCategory);
        }
        // Written unconditionally, unlike the other booleans, so false is applied explicitly.
        builder.setAutoCancel(notificationInfo.mAutoCancel);
        boolean mGroupSummary = notificationInfo.mGroupSummary;
        if (mGroupSummary) {
            builder.setGroupSummary(mGroupSummary);
        }
        if (!TextUtils.isEmpty(notificationInfo.mGroup)) {
            builder.setGroup(notificationInfo.mGroup);
        }
        if (notificationInfo.mCustomContentView != null) {
            builder.setCustomContentView(notificationInfo.mCustomContentView);
        }
        if (notificationInfo.mCustomBigContentView != null) {
            builder.setCustomBigContentView(notificationInfo.mCustomBigContentView);
        }
        // setContent writes the same content view as setCustomContentView, so when both are given,
        // mContent, applied later, replaces mCustomContentView.
        if (notificationInfo.mContent != null) {
            builder.setContent(notificationInfo.mContent);
        }
        if (notificationInfo.mAddAction != null) {
            // At most two actions are added, in the order mAddAction then mAddAction2.
            builder.addAction(notificationInfo.mAddAction);
        }
        if (notificationInfo.mAddAction2 != null) {
            builder.addAction(notificationInfo.mAddAction2);
        }
        if (notificationInfo.mExtras != null) {
            builder.setExtras(notificationInfo.mExtras);
        }
        if (notificationInfo.mAddExtras != null) {
            // setExtras replaces the builder's extras first, then addExtras merges on top, so on a
            // key clash the value from mAddExtras wins.
            builder.addExtras(notificationInfo.mAddExtras);
        }
        if (notificationInfo.mContentIntent != null) {
            builder.setContentIntent(notificationInfo.mContentIntent);
        }
        if (notificationInfo.mDeleteIntent != null) {
            builder.setDeleteIntent(notificationInfo.mDeleteIntent);
        }
        boolean mShowWhen = notificationInfo.mShowWhen;
        if (mShowWhen) {
            builder.setShowWhen(mShowWhen);
        }
        long mWhen = notificationInfo.mWhen;
        // 0 keeps the builder's own default timestamp.
        if (mWhen != 0) {
            builder.setWhen(mWhen);
        }
        int mNumber = notificationInfo.mNumber;
        if (mNumber != 0) {
            builder.setNumber(mNumber);
        }
        boolean mOngoing = notificationInfo.mOngoing;
        if (mOngoing) {
            builder.setOngoing(mOngoing);
        }
        long mTimeoutAfter = notificationInfo.mTimeoutAfter;
        // Only positive timeouts apply; 0 or negative means the notification never times out.
        if (mTimeoutAfter > 0) {
            builder.setTimeoutAfter(mTimeoutAfter);
        }
        if (notificationInfo.mCustomHeadsUpContentView != null) {
            builder.setCustomHeadsUpContentView(notificationInfo.mCustomHeadsUpContentView);
        }
        int[] mLights = notificationInfo.mLights;
        // Needs at least three entries: colour, on-milliseconds and off-milliseconds. For example,
        // {colour, 500, 1000} blinks 500 ms on and 1000 ms off. Arrays of length 0 to 2 are
        // skipped, and entries past index 2 are ignored.
        if (mLights != null && mLights.length > 2) {
            builder.setLights(mLights[0], mLights[1], mLights[2]);
        }
        JoviLog.debug(TAG, "createNotificationBuilder:setDefaults=" + notificationInfo.mDefaults);
        // Always applied; 0 requests no default sound, vibration or lights.
        builder.setDefaults(notificationInfo.mDefaults);
        Uri mSound = notificationInfo.mSound;
        if (mSound != null) {
            builder.setSound(mSound);
        } else {
            // With no URI the sound is explicitly cleared rather than left at the builder's state.
            builder.setSound(null);
        }
        long[] mVibrate = notificationInfo.mVibrate;
        if (mVibrate != null && mVibrate.length > 0) {
            builder.setVibrate(mVibrate);
        }
        // 显示长文本
        if (notificationInfo.bigContent != null) {
            // mStyle is set afterwards, so when both are present, mStyle replaces the big-text
            // style.
            builder.setStyle(new Notification.BigTextStyle().bigText(notificationInfo.bigContent));
        }
        if (notificationInfo.mStyle != null) {
            builder.setStyle(notificationInfo.mStyle);
        }

        return builder.build();
    }

    /**
     * 系统宿主通知对象
     */
    public Notification.Builder getNotificationBuilder() {
        JoviLog.debug(TAG, "getNotificationBuilder");
        // Created without a channel id; createNotification sets the id afterwards.
        Notification.Builder builder = new Notification.Builder(this);
        return builder;
    }

    public Notification getNotification() {
        JoviLog.debug(TAG, "getNotification");
        Notification notification = createNotification();
        // Each entry is ORed into the built flags. For example, {FLAG_ONGOING_EVENT (2),
        // FLAG_NO_CLEAR (32)} adds 34 to whatever flags build() produced.
        if (notificationInfo!=null){
            int[] mFlags = notificationInfo.mFlags;
            if (mFlags != null && mFlags.length > 0) {
                for (int i = 0; i < mFlags.length; i++) {
                    notification.flags |= mFlags[i];
                }
            }
        }
        return notification;
    }

    public void sendNotification(NotificationInfo notificationInfo) {
        // A null service routes the notification to the manager instead of a foreground service.
        showNotification(notificationInfo, null);
    }

    public void showNotification(NotificationInfo notificationInfo, Service service) {
        JoviLog.debug(TAG, "sendNotification：");
        // Stored before the null check, so a null argument also clears the field. The channel must
        // be registered before the notification is built.
        this.notificationInfo = notificationInfo;
        if (notificationInfo == null) {
            JoviLog.debug(TAG, "sendNotification：mNotificationInfo == null");
            return;
        }
        createNotificationChannel();
        Notification notification = getNotification();
        if (notification == null) {
            JoviLog.debug(TAG, "sendNotification：notification == null");
            return;
        }
        JoviLog.debug(TAG, "sendNotification：" + "mBusinessType=" + notificationInfo.mBusinessType + "," + "mNotificationId=" + notificationInfo.mNotificationId);
        if (service == null) {
            JoviLog.debug(TAG, "sendNotification：service == null");
            // The tag is mBusinessType and the id is mNotificationId; cancelNotification needs the
            // same pair to remove the notification.
            postToManager(notificationInfo.mBusinessType, notificationInfo.mNotificationId, notification);
        } else {
            JoviLog.debug(TAG, "sendNotification：service is not null");
            // The foreground path uses only the id, without the business tag.
            startForegroundNotification(notificationInfo.mNotificationId, notification, service);
        }
    }

    public void startForegroundNotification(int id, Notification notification, Service service) {
        JoviLog.debug(TAG, "sendNotification：id=" + id);
        if (service == null) {
            JoviLog.debug(TAG, "sendNotification：service == null");
            return;
        }
        // The service must still be running for startForeground to attach this notification.
        service.startForeground(id, notification);
    }

    public void stopForegroundNotification(Service service, boolean removeNotification) {
        JoviLog.debug(TAG, "stopForegroundNotification():" + "removeNotification="
          + removeNotification);
        if (service == null) {
            JoviLog.debug(TAG, "stopForegroundNotification：service == null");
            return;
        }
        // With removeNotification true, the foreground notification is also removed; with false it
        // stays after the service leaves the foreground.
        service.stopForeground(removeNotification);
    }

    public void postToManager(String tag, int id, Notification notification) {
        JoviLog.debug(TAG, "sendNotification：id=" + id + ",tag=" + tag);
        try {
            // Any Throwable from posting is logged and swallowed, so callers never see a failed
            // post.
            getNotificationManager().notify(tag, id, notification);
        } catch (Throwable e) {
            JoviLog.error(TAG, e.getMessage(), e);
        }

    }

    public void cancelNotification(String tag, int id) {
        JoviLog.debug(TAG, "cancelNotification：id=" + id + ",tag=" + tag);
        // Removes only a notification posted with this exact tag and id; a null tag matches
        // untagged posts.
        getNotificationManager().cancel(tag, id);
    }

    public void clearNotifications() {
        JoviLog.debug(TAG, "clearNotification:");
        // Removes every notification this app has posted, including ones from other callers of the
        // same manager.
        getNotificationManager().cancelAll();
    }

}
