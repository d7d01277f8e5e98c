package com.vivo.assistant.controller.notification.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Remembers, per card key, the time a card was shown or last updated, across restarts; a card
 * posted again after a restart keeps its original time. A key with no time gives 0.
 */
public class CardTimeStore {
    private static final String PREFS_NAME = "card_time_store";
    private static volatile CardTimeStore sInstance;

    private final SharedPreferences mPreferences;

    private CardTimeStore(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CardTimeStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CardTimeStore.class) {
                if (sInstance == null) {
                    sInstance = new CardTimeStore(context);
                }
            }
        }
        return sInstance;
    }

    public void add(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPreferences.edit().putLong(key, time).apply();
    }

    public long get(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        return mPreferences.getLong(key, 0L);
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mPreferences.edit().remove(key).apply();
    }
}
