package com.vivo.assistant.services.scene.offlineentertainment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsUtils;
import com.vivo.assistant.services.scene.tips.util.TipsCreateFactoryUtil;

/**
 * The messages of offline entertainment: the status-bar notice that a card of games and books is
 * there for the trip, and the tip that invites the user to turn the scene on (kept until the
 * user allows it from the guide page).
 */
public class OfflineEntertainmentMessageManager {
    private static final String TAG = "OfflineEntertainmentMessageManager";
    private static final String NOTIFICATION_TAG = "OFFLINE_ENTERTAINMENT";
    private static final int NOTIFICATION_ID = 10001;
    /** The scene's switch, shown on its settings page; off until the user allows it. */
    private static final String KEY_SWITCH = "offline_entertainment_select";
    private static final String KEY_SHOWED_CARD_NOTIFICATION = "offline_entertainment_showed_card_notification";

    private static volatile OfflineEntertainmentMessageManager sInstance;
    private final Context mContext;

    public OfflineEntertainmentMessageManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static OfflineEntertainmentMessageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OfflineEntertainmentMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new OfflineEntertainmentMessageManager(context);
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /** Whether the notice was posted for the card now showing. */
    public boolean isShowedCardNotification() {
        return getPrefs().getBoolean(KEY_SHOWED_CARD_NOTIFICATION, false);
    }

    public void setShowedCardNotification(boolean showed) {
        getPrefs().edit().putBoolean(KEY_SHOWED_CARD_NOTIFICATION, showed).apply();
    }

    /** Posts the status-bar notice of the card; it opens the app. */
    public void notifyOfflineEntertainmentCardNotification() {
        LogUtil.d(TAG, "notifyOfflineEntertainmentCardNotification");
        NotificationHelper.sendNotification(NOTIFICATION_TAG, NOTIFICATION_ID,
                NotificationBuilder.build(mContext, mContext.getString(R.string.offline_entertainment),
                        mContext.getString(R.string.offline_entertainment_notification_massage)));
    }

    public void cancelOfflineEntertainmentCardNotification() {
        NotificationHelper.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
    }

    /** The user allowed the scene from its guide page: its switch goes on. */
    public void permitsAllow() {
        LogUtil.d(TAG, "permitsAllow");
        getPrefs().edit().putBoolean(KEY_SWITCH, true).apply();
    }

    /** The invitation tip is wanted while the scene is not allowed yet. */
    public boolean isShowNotification() {
        return !getPrefs().getBoolean(KEY_SWITCH, false);
    }

    /** Whether the invitation tip is on the card list now. */
    public boolean isOfflineEntertainmentTips() {
        return OnlineTipsUtils.isHasOfflineEntertainmentTips();
    }

    /** Shows (or renews) the invitation tip. */
    public void updateTips() {
        TipsCreateFactoryUtil.createOfflineEntertainmentTips(mContext.getString(R.string.offline_entertainment_content));
    }
}
