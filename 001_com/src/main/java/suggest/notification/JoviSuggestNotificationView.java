/*
 * Builds and posts lock-screen suggestion notifications for two content types, 5 and 6.
 * sendNotification takes the content's suggestion bean, fills three RemoteViews sets and broadcast
 * PendingIntents, and builds a NotificationInfo with createDorneNorNotification or
 * createNotification. It then posts that as a BaseNotificationBean through
 * SuggestNotificationManager; missing content instead reports msgState 2 to the module behind the
 * type. getInstance lazily creates one instance on the application context, which listens for
 * display changes and can repost a saved keyguard notification when the current type is 150. The
 * views, notifications, supportOngoingValue and the extras Bundle are instance state overwritten
 * by each call.
 */
package suggest.notification;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.ScreenManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.ILockScreenNotification;
import com.vivo.assistant.controller.notification.LockScreenContentInfo;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.datachannel.notification.BaseNotificationBean;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.smartnotification.data.bean.SuggestionNotificationBean;

import app.channel.VivoChannelUtils;
import app.dornenor.DorneNorSuggestion;
import app.log3.JoviLog;
import app.notification4.SuggestNotificationManager;
import app.resource.ResourceUtils;
import express.module.ExpressModule;

public class JoviSuggestNotificationView extends ContextWrapper implements ILockScreenNotification,
        ScreenManager.DisplayStatusListener {
    /**
     * Secure setting read on each build; a value of 1 adds the custom key below as true to the
     * notification extras.
     */
    public static String supportOngoingKeyguardKey = "support_ongoing_notification_on_keyguard";
    public static String customOngoingKeyguardKey = "custom_ongoing_notification_on_keyguard";
    public Context appContext;
    /**
     * One Bundle shared by every createNotification call, so keys put by an earlier call remain in
     * later notifications.
     */
    public Bundle extras;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile JoviSuggestNotificationView instance = null;
    /**
     * Replaced by each sendNotification that passes the content checks; the instance keeps only
     * the latest set.
     */
    public RemoteViews mainViews;
    public RemoteViews subViews;
    public RemoteViews keyguardViews;
    /**
     * Written only by the keyguard branch of sendNotification and read by onDisplayStatusChanged,
     * which skips the repost while it is null.
     */
    public NotificationInfo keyguardNotification;
    public NotificationInfo notification;
    /**
     * Last value read from the supportOngoingKeyguardKey setting, 0 when the setting is unset.
     */
    public int supportOngoingValue;

    /**
     * Registers with ScreenManager as part of construction, so every instance built, not only the
     * singleton, receives display changes.
     */
    public JoviSuggestNotificationView(Context context) {
        super(context);
        appContext = context;
        extras = new Bundle();
        ScreenManager.getInstance().addDisplayStatusListener(this);
    }

    /**
     * The unlocked null check avoids taking the lock once built, and the second check inside the
     * lock stops two threads from both creating an instance.
     */
    public static JoviSuggestNotificationView getInstance() {
        if (instance == null) {
            synchronized (JoviSuggestNotificationView.class) {
                if (instance == null) {
                    instance = new JoviSuggestNotificationView(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds a simple notification from the bean's big title and message. Synchronized on this
     * instance, as is createNotification, so the two do not interleave their writes to
     * supportOngoingValue. A positive rightIcon is decoded into the large icon, while 0 or less
     * leaves it unset, and the extras flags are added only when mExtras is non-null.
     */
    public final synchronized NotificationInfo createDorneNorNotification(Context context, SuggestionNotificationBean suggestionNotificationBean,
                                                                           PendingIntent contentIntent, PendingIntent deleteIntent, int rightIcon) {
        NotificationInfo created = NotificationHelper.NotificationBuilderHelper.buildSimpleNotification("CHARGE_PAL_CARD",
                suggestionNotificationBean.getTitleBigView(), suggestionNotificationBean.getMessageBigView());
        created.mContentIntent = contentIntent;
        created.mDeleteIntent = deleteIntent;
        created.mGroup = "jovi_suggestion_notification";
        if (rightIcon > 0) {
            Bitmap mLargeIcon = BitmapFactory.decodeResource(context.getResources(), rightIcon);
            created.mLargeIcon = mLargeIcon;
        }
        if (created.mExtras != null) {
            created.mExtras.putBoolean("custom_always_expand", true);
            created.mExtras.putInt("notification_priority_key", 100);
            // Read every time, so a changed setting applies to the next notification built.
            supportOngoingValue = Settings.Secure.getInt(context
                    .getContentResolver(), supportOngoingKeyguardKey, 0);
            if (supportOngoingValue == 1) {
                created.mExtras.putBoolean(customOngoingKeyguardKey, true);
            }
        }
        created.mPriority = 1;
        created.mDefaults = -1;
        return created;
    }

    /**
     * Builds one NotificationInfo from the given views and intents; keyguard false gives the HIGH
     * channel with importance 4, true the LOW channel with importance 2.
     */
    public synchronized NotificationInfo createNotification(Context context, RemoteViews mainView,
                                                            RemoteViews subView, RemoteViews keyguardView,
                                                            PendingIntent intent, PendingIntent deleteIntent,
                                                            boolean keyguard) {
        NotificationInfo.Builder builder = new NotificationInfo.Builder();
        this.extras.putBoolean("custom_always_expand", true);
        supportOngoingValue = Settings.Secure.getInt(context
                .getContentResolver(), supportOngoingKeyguardKey, 0);
        // Once put here, customOngoingKeyguardKey stays true in the shared extras even if the
        // setting later reads 0.
        if (supportOngoingValue == 1) {
            this.extras.putBoolean(customOngoingKeyguardKey, true);
            JoviLog.debug("JoviSuggestNotificationView", "supportOnGoing +"
                    + Integer.toString(supportOngoingValue));
        }
        this.extras.putInt("notification_priority_key", 100);
        int android_summary_icon = 0;
        // The summary icon depends on the channel utility's sdkVersion field, not Build.VERSION;
        // 36 or above picks the long variant.
        if (VivoChannelUtils.sdkVersion >= 36) {
            android_summary_icon = R.drawable.common_notification_summary_long;
        } else {
            android_summary_icon = R.drawable.common_notification_summary;
        }
        this.extras.putInt("vivo.summaryIconRes", android_summary_icon);
        try {
            // Posted as the group summary of jovi_suggestion_notification, neither ongoing nor
            // auto-cancelled.
            builder.setCustomBigContentView(mainView).setCustomContentView(subView).setContentIntent(intent).setDeleteIntent(deleteIntent).setExtras(this.extras).setSmallIcon(R.drawable.jovi_ic_notification_icon_ai).setGroupSummary(true).setGroup("jovi_suggestion_notification").setOngoing(false).setAutoCancel(false);
            if (!keyguard) {
                builder.setChannelId("com.vivo.assistant.HIGH").setImportance(4);
            } else {
                builder.setChannelId("com.vivo.assistant.LOW").setImportance(2);
            }
            // The heads-up view is set only when a keyguard view is passed: API 28 and later reuse
            // mainView, and older releases use keyguardView.
            if (keyguardView != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    builder.setCustomHeadsUpContentView(mainView);
                } else {
                    builder.setCustomHeadsUpContentView(keyguardView);
                }
                builder.setOngoing(false);
            }
        } catch (Exception e) {
            // A failure while filling the builder is only logged; build() still runs with whatever
            // was set before the throw.
            JoviLog.errorWithThrowable("JoviSuggestNotificationView", "e = ", e);
        }
        JoviLog.debug("JoviSuggestNotificationView", "notification createNotification 26");
        return builder.build();
    }

    @Override
    public void updateNotificationDetails(@NonNull LockScreenContentInfo contentInfo) {
    }

    @Override
    public void cancelNotification() {
    }

    /**
     * True only for content types 5 and 6, the two types sendNotification knows how to fill.
     */
    public final boolean isSuggestionType(int type) {
        if (type == 5 || type == 6) {
            return true;
        }
        return false;
    }

    /**
     * Acts only when on is false and the status-bar AI card setting is enabled. If the manager's
     * current type is 150, which sendNotification gives to type-5 content, it marks the current
     * bean to show again on the keyguard, swaps in keyguardNotification and reposts it. Other
     * types, a null keyguardNotification or no current bean do nothing.
     */
    @Override
    public void onDisplayStatusChanged(boolean on) {
        JoviLog.debug("JoviSuggestNotificationView", "isOff=" + on);
        if (on) {
            return;
        }
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            JoviLog.debug("JoviSuggestNotificationView", "ai scene is close");
            return;
        }
        int currentTypeValue = SuggestNotificationManager.getInstance().getCurrentTypeValue();
        JoviLog.debug("JoviSuggestNotificationView", "currentNotificationType: " + currentTypeValue);
        if (currentTypeValue == 150) {
            if (this.keyguardNotification == null) {
                return;
            }
            BaseNotificationBean currentNotification = SuggestNotificationManager.getInstance().getCurrentNotification();
            if (currentNotification != null) {
                currentNotification.setRepeatShowOnKeyguard(true);
                currentNotification.setNotification(keyguardNotification);
                SuggestNotificationManager.getInstance().postNotification(currentNotification);
            }
        }
    }

    /**
     * Type 5 reads its bean with priority 4 and reports to DorneNorSuggestion, and type 6 with
     * priority 14 and reports to ExpressModule. Any other type leaves every field null and returns
     * at the content check without feedback. On success it fills the views, builds the intents and
     * notification, and posts a bean tagged by type.
     */
    @Override
    public void sendNotification(@NonNull Context context, @NonNull LockScreenContentInfo contentInfo) {
        JoviLog.debug("JoviSuggestNotificationView", "sendNotification");
        BaseNotificationBean notificationBean = new BaseNotificationBean();
        String mainBigTitle = null;
        String mainBigMess = null;
        String subSmallMess = null;
        String subClickIntentName = null;
        String subDeletedIntentName = null;
        int priority = 0;
        int pictureId = 0;
        int contentItemType = contentInfo.getType();
        if (contentItemType != 5) {
            if (contentItemType == 6) {
                // For express content, a null bean reports msgState 2 to ExpressModule and nothing
                // is posted.
                SuggestionNotificationBean expressNotification = contentInfo.getSuggestionBean();
                if (expressNotification == null) {
                    JoviLog.debug("JoviSuggestNotificationView", "expressNotificationBean null");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("msgState", (Integer) 2);
                    ExpressModule.getInstance().sendPassiveFeedbackState(contentValues);
                    return;
                }
                mainBigTitle = expressNotification.getTitleBigView();
                mainBigMess = expressNotification.getMessageBigView();
                subSmallMess = expressNotification.getTitleSmallView();
                pictureId = expressNotification.getImageView();
                subClickIntentName = "jovi_suggestion_notification_express_clicked";
                subDeletedIntentName = "jovi_suggestion_notification_express_closed";
                priority = 14;
            }
        } else {
            SuggestionNotificationBean dorneNorNotificationBean = contentInfo.getSuggestionBean();
            // A missing bean reports msgState 2 back to DorneNorSuggestion and posts nothing.
            if (dorneNorNotificationBean == null) {
                JoviLog.debug("JoviSuggestNotificationView", "dorneNorNotificationBean null");
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("msgState", (Integer) 2);
                DorneNorSuggestion.getInstance().sendStateFeedback(contentValues2);
                return;
            }
            mainBigTitle = dorneNorNotificationBean.getTitleBigView();
            mainBigMess = dorneNorNotificationBean.getMessageBigView();
            subSmallMess = dorneNorNotificationBean.getTitleSmallView();
            pictureId = dorneNorNotificationBean.getImageView();
            // These action names become the click broadcast and, below API 31, the close-button
            // broadcast.
            subClickIntentName = "jovi_suggestion_notification_charge_pal_clicked";
            subDeletedIntentName = "jovi_suggestion_notification_charge_pal_closed";
            priority = 4;
        }
        // All six values must be present and the picture id non-zero; a single gap abandons the
        // post.
        if (TextUtils.isEmpty(mainBigTitle) || TextUtils.isEmpty(mainBigMess)
                || TextUtils.isEmpty(subSmallMess) || pictureId == 0
                || TextUtils.isEmpty(subClickIntentName) || TextUtils.isEmpty(subDeletedIntentName)) {
            ContentValues contentValues3 = new ContentValues();
            // Feedback goes to the module that owns the type; any type other than 5 or 6 returns
            // silently.
            switch (contentInfo.getType()) {
                case 5:
                    JoviLog.debug("JoviSuggestNotificationView", "JOVI_CHARGE_PAL res null");
                    contentValues3.put("msgState", (Integer) 2);
                    DorneNorSuggestion.getInstance().sendStateFeedback(contentValues3);
                    return;
                case 6:
                    JoviLog.debug("JoviSuggestNotificationView", "JOVI_EXPRESS res null");
                    contentValues3.put("msgState", (Integer) 2);
                    ExpressModule.getInstance().sendPassiveFeedbackState(contentValues3);
                    return;
                default:
                    return;
            }
        } else {
            // API 31 and later use other layouts for all three views; the view ids set below must
            // exist in both layout sets.
            if (Build.VERSION.SDK_INT >= 31) {
                this.mainViews = new RemoteViews(getPackageName(), 2130903278);
                this.subViews = new RemoteViews(getPackageName(), 2130903282);
                this.keyguardViews = new RemoteViews(getPackageName(), 2130903280);
            } else {
                this.mainViews = new RemoteViews(getPackageName(), 2130903277);
                this.subViews = new RemoteViews(getPackageName(), 2130903281);
                this.keyguardViews = new RemoteViews(getPackageName(), 2130903279);
            }
            this.mainViews.setTextViewText(2131690601, mainBigTitle);
            this.mainViews.setTextViewText(2131690602, mainBigMess);
            this.mainViews.setImageViewResource(2131690501, pictureId);
            this.subViews.setTextViewText(2131690605, subSmallMess);
            this.keyguardViews.setTextViewText(2131690607, mainBigTitle);
            this.keyguardViews.setTextViewText(2131690600, mainBigMess);
            this.keyguardViews.setImageViewResource(2131690502, pictureId);
            // Below API 29 the texts get an explicit colour resource; newer releases keep the
            // layouts' own colours.
            if (Build.VERSION.SDK_INT < 29) {
                this.mainViews.setTextColor(2131690606, getColor(2131492925));
                this.mainViews.setTextColor(2131690601, getColor(2131492925));
                this.mainViews.setTextColor(2131690602, getColor(2131492925));
                this.mainViews.setTextColor(2131691486, getColor(2131492925));
                this.subViews.setTextColor(2131690605, getColor(2131492925));
            }
            Intent subClickIntent = new Intent(subClickIntentName);
            subClickIntent.setPackage(this.appContext.getPackageName());
            subClickIntent.putExtra("enter_from", ResourceUtils.getString(2131234150));
            // Every broadcast uses request code 0; the click, delete and close intents stay
            // distinct through their different actions, so none replaces another.
            PendingIntent pendingClickIntent = PendingIntent.getBroadcast(context, 0, subClickIntent, 218103808);
            // Deletion broadcasts the same action for both types; the per-type closed action is
            // used only by the close button below.
            Intent subDeletedIntent = new Intent("action_suggest_notification_delete");
            subDeletedIntent.setPackage(this.appContext.getPackageName());
            PendingIntent pendingDeletedIntent = PendingIntent.getBroadcast(this.appContext, 0, subDeletedIntent, 218103808);
            // Below API 31, a close button in the main and small views sends the per-type closed
            // broadcast; newer layouts get no such handler.
            if (Build.VERSION.SDK_INT < 31) {
                Intent subCloseIntent = new Intent(subDeletedIntentName);
                subCloseIntent.setPackage(context.getPackageName());
                subCloseIntent.putExtra("enter_from", ResourceUtils.getString(2131234150));
                PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(context, 0, subCloseIntent, 218103808);
                this.mainViews.setOnClickPendingIntent(2131691501, pendingCloseIntent);
                this.subViews.setOnClickPendingIntent(2131691501, pendingCloseIntent);
            }
            // Only suggestion types keep the keyguard view
            this.keyguardViews = isSuggestionType(contentInfo.getType()) ? this.keyguardViews : null;
            // Types 5 and 6 use createDorneNorNotification, which takes the bean's title, message
            // and icon. The bean is non-null, as checked above. Type 5 passes 0, so it gets no
            // large icon.
            if (contentInfo.getType() == 5) {
                this.notification = createDorneNorNotification(context, contentInfo.getSuggestionBean(), pendingClickIntent, pendingDeletedIntent, 0);
            } else if (contentInfo.getType() == 6) {
                this.notification = createDorneNorNotification(context, contentInfo.getSuggestionBean(), pendingClickIntent, pendingDeletedIntent, contentInfo.getSuggestionBean().getImageView());
            } else {
                this.notification = createNotification(context, this.mainViews, this.subViews, this.keyguardViews, pendingClickIntent, pendingDeletedIntent, false);
                this.keyguardNotification = createNotification(context, this.mainViews, this.subViews, this.keyguardViews, pendingClickIntent, pendingDeletedIntent, true);
            }
            notificationBean.setNotification(this.notification);
            // Type 5 becomes SUGGEST_CHARGE_PAL with 150, the value onDisplayStatusChanged watches
            // for, and type 6 becomes SUGGEST_EXPRESS with 160.
            switch (contentInfo.getType()) {
                case 5:
                    notificationBean.setTag("SUGGEST_CHARGE_PAL");
                    notificationBean.setType(150);
                    break;
                case 6:
                    notificationBean.setTag("SUGGEST_EXPRESS");
                    notificationBean.setType(160);
                    break;
            }
            notificationBean.setPriority(priority);
            // Posted first without keyguard repeat; onDisplayStatusChanged turns the flag on when
            // it reposts.
            notificationBean.setRepeatShowOnKeyguard(false);
            SuggestNotificationManager.getInstance().postNotification(notificationBean);
            return;
        }
    }
}
