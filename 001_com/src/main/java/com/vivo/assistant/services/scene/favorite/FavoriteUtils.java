/*
 * Process-wide singleton that tracks whether the favorite app is installed and declares support
 * for this assistant, and caches that app's display title. It also offers static helpers that read
 * the system collect switch and remove the collect card. The availability flag is computed at
 * construction and refreshed only by favoriteAppAvailable. The title is loaded lazily on the first
 * getFavoriteTitle or by an explicit loadFavoriteTitle.
 */
package com.vivo.assistant.services.scene.favorite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCardManager;

import app.log3.JoviLog;

public class FavoriteUtils {
    private final static String TAG = "FavoriteUtils";
    public final static String FAVORITE_PKG_NAME = "com.vivo.favorite";

    private static volatile FavoriteUtils sInstance;
    private final Context mContext;
    /**
     * Volatile, like the title, so a value stored by a refresh on one thread is seen by readers on
     * other threads without locking.
     */
    private volatile boolean mAvailable;
    private volatile String mFavoriteTitle;

    private FavoriteUtils(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to
        // the caller's activity or service.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAvailable = isFavoriteAvailable(mContext);
    }

    public static FavoriteUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FavoriteUtils.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; later calls return the same
                    // instance whatever context they pass.
                    sInstance = new FavoriteUtils(context);
                }
            }
        }
        return sInstance;
    }

    /** Availability as last checked (at creation or by favoriteAppAvailable). */
    public boolean isFavoriteAvailable() {
        return mAvailable;
    }

    /** Checks the favorite app again and keeps the result. */
    public boolean favoriteAppAvailable() {
        mAvailable = isFavoriteAvailable(mContext);
        return mAvailable;
    }

    /** Reads the favorite app's name, the card's title; the app's own title when it is absent. */
    public void loadFavoriteTitle() {
        String title = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is absent. It is
            // caught, the title stays null and the fallback below applies.
            title = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(FAVORITE_PKG_NAME, 0)));
        } catch (Exception e) {
            JoviLog.error(TAG, " loadFavoriteTitle error: " + e);
        }
        mFavoriteTitle = TextUtils.isEmpty(title) ? mContext.getString(R.string.collect_title) : title;
    }

    public String getFavoriteTitle() {
        // loadFavoriteTitle always stores a non-null value, so one load is enough and later calls
        // return the cached title without asking the package manager.
        if (mFavoriteTitle == null) {
            loadFavoriteTitle();
        }
        return mFavoriteTitle;
    }

    /** The system favorite switch: 1 on, -1 off; off while never set. */
    public static int getCollectSwitchStatus(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), FavoriteSceneService.KEY_COLLECT_SWITCH,
                    FavoriteSceneService.COLLECT_SWITCH_OFF);
        } catch (Exception e) {
            JoviLog.error(TAG, " getCollectSwitchStatus error: " + e);
            // A read failure counts as the switch being off, the same as an unset value.
            return FavoriteSceneService.COLLECT_SWITCH_OFF;
        }
    }

    /** Without the favorite app the collect card has nothing to show: it is taken down on the handler's thread. */
    public static void closeFavorite(Context context, Handler handler) {
        Runnable removeCard = new Runnable() {
            @Override
            public void run() {
                NotificationCardManager.getInstance().removeCard("COLLECT", FavoriteSceneService.COLLECT_CARD_ID);
            }
        };
        // When a handler is given, the removal is posted to its thread; with a null handler the
        // card is removed synchronously on the caller's thread.
        if (handler != null) {
            handler.post(removeCard);
        } else {
            removeCard.run();
        }
    }

    public static boolean isFavoriteAvailable(Context context) {
        boolean isSupport = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    FAVORITE_PKG_NAME, PackageManager.GET_META_DATA);
            // Returns true only when the package exists and its manifest meta-data holds
            // "support.VivoAssistant" set to true. A missing package, no meta-data or a missing
            // key all give false.
            if (appInfo != null && appInfo.metaData != null) {
                isSupport = appInfo.metaData.getBoolean("support.VivoAssistant", false);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, " isFavoriteAvailable  error: " + e);
        }
        return isSupport;
    }
}
