/*
 * Holds the settings for one notification (identity, look, sound, click handling and channel) in
 * public fields, and can be written to and rebuilt from a Parcel. Callers fill it either directly
 * or through the nested Builder, which wraps a single instance made by the no-arg constructor with
 * its defaults. writeToParcel and the Parcel constructor share one binary layout: they write and
 * read the same fields in the same order. A field added, removed or moved in one must change the
 * same way in the other, or each later field is read from the wrong bytes. Fields outside that
 * layout, such as title, text, ticker and style, exist only in the local object.
 */
package com.vivo.assistant.datachannel.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.notification5.NotificationStrings;

public class NotificationInfo implements Parcelable {

    /**
     * Not written to the parcel and not set by the Builder; code that needs it assigns the field
     * directly.
     */
    public String bigContent;

    //功能相关
    public int mNotificationId;  //通知id
    public String mBusinessType; //业务类型
    public int mSceneType;       //通知场景
    public String mNotificationType;//通知类型
    public int mStatusType;       //通知状态

    //样式相关
    public int mSmallIcon;             //通知图标
    public Bitmap mLargeIcon;          //largeIcon
    /**
     * Has no Builder setter; in the parcel it sits between the custom big view and the collapsed
     * custom view.
     */
    public RemoteViews mContent;
    public CharSequence mContentInfo;  //contentInfo
    public CharSequence mTicker;
    public int mNumber;                //通知数量
    public boolean mShowWhen;          //是否显示通知时间
    public RemoteViews mCustomContentView; //自定义视图 折叠
    public RemoteViews mCustomBigContentView;// 自定义视图 展开
    public RemoteViews mCustomHeadsUpContentView; //自定义视图 悬浮
    /**
     * Title, text, subtext, sort key, content info and ticker are not part of the parcel layout,
     * so a copy rebuilt from a parcel has them null.
     */
    public CharSequence mContentTitle;  //标题
    public CharSequence mContentText;   //内容
    public CharSequence mSubText;       //subText
    public CharSequence mSortKey;       //sortKey

    //声音震动相关
    public int mDefaults = NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND;//提示音和震动模式
    /**
     * The per-notification sound; the channel keeps its own sound in mChannelSoundUri, and both
     * are written to the parcel.
     */
    public Uri mSound;//通知声音
    /**
     * Written with writeIntArray and read back with createIntArray, so a null array stays null
     * after a round trip.
     */
    public int[] mLights;//LED循环周期
    /**
     * Same as the lights array: a null pattern is written and read back as null.
     */
    public long[] mVibrate;//震动

    //点击事件相关
    public PendingIntent mContentIntent; //通知点击意图
    public PendingIntent mDeleteIntent; //通知删除意图，移除通知时调用
    public boolean mAutoCancel = true;  //点击后通知是否自动清除
    /**
     * The two compat actions are not written to the parcel; only the platform Notification.Action
     * fields below survive a round trip.
     */
    public NotificationCompat.Action mAddCompatAction;//添加 Action
    public NotificationCompat.Action mAddCompatAction2;//添加 Action
    /**
     * Only this first platform action has a Builder setter; mAddAction2 must be assigned directly,
     * and both are parceled.
     */
    public Notification.Action mAddAction;//添加 Action
    public Notification.Action mAddAction2;//添加 Action

    //其他细节
    public Bundle mAddExtras;//额外数据
    /**
     * No setter; carried as an int array right after the two bundles.
     */
    public int[] mFlags;//标记
    /**
     * Set through setExtras and written ahead of mAddExtras, which has no setter; the read order
     * must match.
     */
    public Bundle mExtras;
    /**
     * Not part of the parcel layout, so a copy rebuilt from a parcel has no style.
     */
    public Notification.Style mStyle;//样式
    public CharSequence mSettingsText;//设置界面文字
    /**
     * Both constructors start this at a fixed channel id and mChannelName at a shared label; the
     * Parcel constructor then replaces both with the values it reads.
     */
    public String mChannelId;
    public String mChannelName;
    /**
     * Set true by both constructors and neither written nor read, so a rebuilt copy holds true
     * whatever the sender held.
     */
    public boolean mDoNotDisturbFlag = true;

    //notification(基础信息)
    public long mWhen;//发送时间
    /**
     * Carried in the parcel as a long right after mWhen.
     */
    public long mTimeoutAfter; //设置自动删除时间
    public String mShortcutId; //ShortcutId
    public String mCategory;//Category
    public boolean mOngoing;//是否正在运行
    public boolean mGroupSummary;//是否为组摘要
    public String mGroup;//分组

    //Importance
    public int mImportance;
    //优先级
    public int mPriority = Notification.PRIORITY_DEFAULT;

    //渠道
    public String mChannelDescription;
    /**
     * The channel fields from here down have no Builder setter; they are assigned directly, and
     * all of them are written to the parcel after mImportance and the channel id and name.
     */
    public String mChannelGroup;
    public boolean mBypassDnd;
    public boolean mEnableLights;
    public int mLockscreenVisibility;
    public int mLightColor;
    public boolean mEnableVibration;
    public long[] mVibrationPattern;
    public boolean mAllowBubbles;
    public boolean mShowBadge;
    /**
     * These two are the last entries of the parcel layout; a field appended to writeToParcel must
     * also be read after them in the Parcel constructor.
     */
    public Uri mChannelSoundUri;
    public AudioAttributes mChannelSoundAudioAttributes;

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel writes them. The
     * defaults assigned first are overwritten by the reads below for priority, auto-cancel,
     * importance, channel id and name. Only mDoNotDisturbFlag keeps its default, and mDefaults
     * takes the read value instead of its initializer.
     */
    public NotificationInfo(Parcel parcel) {
        this.mPriority = 1;
        this.mAutoCancel = true;
        this.mImportance = 4;
        this.mChannelId = "com.vivo.assistant.HIGH";
        this.mChannelName = NotificationStrings.normalLabel;
        this.mDoNotDisturbFlag = true;

        mNotificationId = parcel.readInt();
        mBusinessType = parcel.readString();
        mSceneType = parcel.readInt();
        mNotificationType = parcel.readString();
        mStatusType = parcel.readInt();
        mSmallIcon = parcel.readInt();
        mDefaults = parcel.readInt();
        mPriority = parcel.readInt();
        mNumber = parcel.readInt();
        // readParcelable returns null where null was written, so an absent icon, sound, intent,
        // view or action stays null.
        mLargeIcon = parcel.readParcelable(Bitmap.class.getClassLoader());
        mWhen = parcel.readLong();
        mTimeoutAfter = parcel.readLong();
        mShortcutId = parcel.readString();
        mCategory = parcel.readString();
        // Booleans travel as one byte; any non-zero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        mAutoCancel = parcel.readByte() != 0;
        mOngoing = parcel.readByte() != 0;
        // createLongArray returns null when a null array was written, so mVibrate may be null
        // after reading.
        mVibrate = parcel.createLongArray();
        mLights = parcel.createIntArray();
        mSound = parcel.readParcelable(Uri.class.getClassLoader());
        mContentIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        mDeleteIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        mGroup = parcel.readString();
        mGroupSummary = parcel.readByte() != 0;
        mShowWhen = parcel.readByte() != 0;
        // The custom big view is read before mContent and the collapsed view, following the write
        // order rather than the order the fields are declared.
        mCustomBigContentView = (RemoteViews) parcel.readParcelable(RemoteViews.class.getClassLoader());
        mContent = (RemoteViews) parcel.readParcelable(RemoteViews.class.getClassLoader());
        mCustomContentView = (RemoteViews) parcel.readParcelable(RemoteViews.class.getClassLoader());
        mCustomHeadsUpContentView = (RemoteViews) parcel.readParcelable(RemoteViews.class.getClassLoader());
        mAddAction = (Notification.Action) parcel.readParcelable(Notification.Action.class.getClassLoader());
        mAddAction2 = (Notification.Action) parcel.readParcelable(Notification.Action.class.getClassLoader());
        // Both bundles are read in the order they are written, extras first.
        mExtras = parcel.readBundle();
        mAddExtras = parcel.readBundle();
        mFlags = parcel.createIntArray();
        // The channel settings start here; the importance read here replaces the constructor's
        // default of 4.
        mImportance = parcel.readInt();
        mChannelId = parcel.readString();
        mChannelName = parcel.readString();
        mChannelDescription = parcel.readString();
        mChannelGroup = parcel.readString();
        mEnableLights = parcel.readByte() != 0;
        mLockscreenVisibility = parcel.readInt();
        mLightColor = parcel.readInt();
        mEnableVibration = parcel.readByte() != 0;
        mBypassDnd = parcel.readByte() != 0;
        mVibrationPattern = parcel.createLongArray();
        mAllowBubbles = parcel.readByte() != 0;
        mShowBadge = parcel.readByte() != 0;
        mChannelSoundUri = parcel.readParcelable(Uri.class.getClassLoader());
        mChannelSoundAudioAttributes = parcel.readParcelable(AudioAttributes.class.getClassLoader());
    }

    /**
     * Starts with priority 1, auto-cancel on, importance 4, the fixed channel id, the shared label
     * as channel name and the do-not-disturb flag true. mDefaults keeps its vibrate-plus-sound
     * initializer, while mPriority's initializer is replaced by 1.
     */
    public NotificationInfo() {
        this.mPriority = 1;
        this.mAutoCancel = true;
        this.mImportance = 4;
        this.mChannelId = "com.vivo.assistant.HIGH";
        this.mChannelName = NotificationStrings.normalLabel;
        this.mDoNotDisturbFlag = true;
    }

    /**
     * Fluent setters that write into one NotificationInfo, created when the Builder is
     * constructed. build hands back that same instance without copying, so setter calls made after
     * build still change the returned object, and two build calls return the same object. For
     * example, new Builder().setNotificationId(7).setChannelId("x").build() yields id 7 and
     * channel "x", plus the defaults priority 1 and importance 4.
     */
    public static class Builder {
        /**
         * Public, so callers may also reach the instance directly before calling build.
         */
        public NotificationInfo notification;

        public NotificationInfo build() {
            return notification;
        }


        public Builder() {
            notification = new NotificationInfo();
        }

        //功能相关
        @NonNull
        public Builder setNotificationId(int notificationId) {
            notification.mNotificationId = notificationId;
            // Returns the builder itself, as each setter here does, so calls can be chained.
            return Builder.this;
        }

        @NonNull
        public Builder setBusinessType(String businessType) {
            notification.mBusinessType = businessType;
            return Builder.this;
        }

        @NonNull
        public Builder setSceneType(int sceneType) {
            notification.mSceneType = sceneType;
            return Builder.this;
        }

        @NonNull
        public Builder setStyle(Notification.Style style) {
            notification.mStyle = style;
            return Builder.this;
        }


        @NonNull
        public Builder setSmallIcon(@DrawableRes int icon) {
            notification.mSmallIcon = icon;
            return Builder.this;
        }

        @NonNull
        public Builder setContentTitle(CharSequence contentTitle) {
            notification.mContentTitle = contentTitle;
            return Builder.this;
        }


        @NonNull
        public Builder setContentText(CharSequence text) {
            notification.mContentText = text;
            return Builder.this;
        }


        /**
         * Stores the ticker, which is not written to the parcel.
         */
        @NonNull
        public Builder setTicker(CharSequence contentText) {
            notification.mTicker = contentText;
            return Builder.this;
        }

        @NonNull
        public Builder setContentIntent(PendingIntent contentIntent) {
            notification.mContentIntent = contentIntent;
            return Builder.this;
        }

        @NonNull
        public Builder setDeleteIntent(PendingIntent intent) {
            notification.mDeleteIntent = intent;
            return Builder.this;
        }

        @NonNull
        public Builder setShowWhen(boolean show) {
            notification.mShowWhen = show;
            return Builder.this;
        }


        @NonNull
        public Builder setOngoing(boolean ongoing) {
            notification.mOngoing = ongoing;
            return Builder.this;
        }


        @NonNull
        public Builder setGroup(String group) {
            notification.mGroup = group;
            return Builder.this;
        }

        @NonNull
        public Builder setGroupSummary(boolean isGroupSummary) {
            notification.mGroupSummary = isGroupSummary;
            return Builder.this;
        }

        @NonNull
        public Builder setAutoCancel(boolean autoCancel) {
            notification.mAutoCancel = autoCancel;
            return Builder.this;
        }

        @NonNull
        public Builder setExtras(Bundle extras) {
            notification.mExtras = extras;
            return Builder.this;
        }


        @NonNull
        public Builder setCustomBigContentView(RemoteViews contentView) {
            notification.mCustomBigContentView = contentView;
            return Builder.this;
        }


        @NonNull
        public Builder setCustomContentView(RemoteViews contentView) {
            notification.mCustomContentView = contentView;
            return Builder.this;
        }

        @NonNull
        public Builder setCustomHeadsUpContentView(RemoteViews contentView) {
            notification.mCustomHeadsUpContentView = contentView;
            return Builder.this;
        }

        public Builder setSound(Uri sound) {
            notification.mSound = sound;
            return Builder.this;
        }


        /**
         * Replaces the vibrate-plus-sound initializer outright rather than adding bits, so pass
         * the full combined mask wanted.
         */
        public Builder setDefaults(int defaults) {
            notification.mDefaults = defaults;
            return Builder.this;
        }

        @NonNull
        public Builder setWhen(long when) {
            notification.mWhen = when;
            return Builder.this;
        }

        public Builder setVibrate(long[] pattern) {
            notification.mVibrate = pattern;
            return Builder.this;
        }


        public Builder setLights(int[] lights) {
            notification.mLights = lights;
            return Builder.this;
        }

        public Builder setAddAction(Notification.Action action) {
            notification.mAddAction = action;
            return Builder.this;
        }

        /**
         * Overrides the constructor default of 1; the value is written to the parcel right after
         * mDefaults.
         */
        public Builder setPriority(int pri) {
            notification.mPriority = pri;
            return Builder.this;
        }

        @NonNull
        public Builder setChannelId(String channelId) {
            notification.mChannelId = channelId;
            return Builder.this;
        }

        @NonNull
        public Builder setChannelName(String channelName) {
            notification.mChannelName = channelName;
            return Builder.this;
        }


        /**
         * Overrides the constructor default of 4.
         */
        public Builder setImportance(int importance) {
            notification.mImportance = importance;
            return Builder.this;
        }
    }

    /**
     * Returns 0, so no special content such as a file descriptor is declared for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. Booleans become one
     * byte of 1 or 0, and arrays and parcelables are written so that null survives. flags is
     * passed on to each nested parcelable. A true mOngoing, for instance, becomes byte 1 and reads
     * back as true.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mNotificationId);
        parcel.writeString(this.mBusinessType);
        parcel.writeInt(this.mSceneType);
        parcel.writeString(this.mNotificationType);
        parcel.writeInt(this.mStatusType);
        parcel.writeInt(this.mSmallIcon);
        parcel.writeInt(this.mDefaults);
        parcel.writeInt(this.mPriority);
        parcel.writeInt(this.mNumber);
        parcel.writeParcelable(this.mLargeIcon, flags);
        parcel.writeLong(this.mWhen);
        parcel.writeLong(this.mTimeoutAfter);
        parcel.writeString(this.mShortcutId);
        parcel.writeString(this.mCategory);
        parcel.writeByte((byte) (this.mAutoCancel ? 1 : 0));
        parcel.writeByte((byte) (this.mOngoing ? 1 : 0));
        parcel.writeLongArray(this.mVibrate);
        parcel.writeIntArray(this.mLights);
        parcel.writeParcelable(this.mSound, flags);
        parcel.writeParcelable(this.mContentIntent, flags);
        parcel.writeParcelable(this.mDeleteIntent, flags);
        parcel.writeString(this.mGroup);
        parcel.writeByte((byte) (this.mGroupSummary ? 1 : 0));
        parcel.writeByte((byte) (this.mShowWhen ? 1 : 0));
        parcel.writeParcelable(this.mCustomBigContentView, flags);
        parcel.writeParcelable(this.mContent, flags);
        parcel.writeParcelable(this.mCustomContentView, flags);
        parcel.writeParcelable(this.mCustomHeadsUpContentView, flags);
        parcel.writeParcelable(this.mAddAction, flags);
        parcel.writeParcelable(this.mAddAction2, flags);
        // The order here must match the reads: mExtras first, then mAddExtras.
        parcel.writeBundle(this.mExtras);
        parcel.writeBundle(this.mAddExtras);
        parcel.writeIntArray(this.mFlags);
        parcel.writeInt(this.mImportance);
        parcel.writeString(this.mChannelId);
        parcel.writeString(this.mChannelName);
        parcel.writeString(this.mChannelDescription);
        parcel.writeString(this.mChannelGroup);
        parcel.writeByte((byte) (this.mEnableLights ? 1 : 0));
        parcel.writeInt(this.mLockscreenVisibility);
        parcel.writeInt(this.mLightColor);
        parcel.writeByte((byte) (this.mEnableVibration ? 1 : 0));
        parcel.writeByte((byte) (this.mBypassDnd ? 1 : 0));
        parcel.writeLongArray(this.mVibrationPattern);
        parcel.writeByte((byte) (this.mAllowBubbles ? 1 : 0));
        parcel.writeByte((byte) (this.mShowBadge ? 1 : 0));
        parcel.writeParcelable(this.mChannelSoundUri, flags);
        parcel.writeParcelable(this.mChannelSoundAudioAttributes, flags);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<NotificationInfo> CREATOR = new Parcelable.Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel parcel) {
            return new NotificationInfo(parcel);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };
}
