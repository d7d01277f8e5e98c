/*
 * Saves the supported-game list as JSON text in a private preferences file and reads it back as
 * game items. One lazily built instance holds the preferences. Saving replaces the whole stored
 * text. Loading returns an empty list when the text is absent, cannot be parsed or has no data.
 */
package com.vivo.assistant.db.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.services.scene.game.providers.SupportGameListInfo;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of supported games from the last successful request, so the game card can be
 * built when a later request brings nothing.
 */
public class GameDataStore {
    private static final String TAG = "GameDataStore";
    private static final String PREFS_NAME = "game_data_store";
    private static final String KEY_SUPPORT_GAME_LIST = "support_game_list";

    /**
     * Volatile so the double-checked creation below hands other threads a fully built instance.
     */
    private static volatile GameDataStore sInstance;
    private final SharedPreferences mPrefs;

    private GameDataStore(Context context) {
        // The application context keeps the long-lived singleton from holding a caller's activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GameDataStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GameDataStore.class) {
                if (sInstance == null) {
                    sInstance = new GameDataStore(context);
                }
            }
        }
        return sInstance;
    }

    public void saveSupportGameList(SupportGameListInfo listInfo) {
        // A null list leaves the last saved list in place.
        if (listInfo == null) {
            return;
        }
        // apply writes to disk in the background, but a load right after already sees the new
        // text.
        mPrefs.edit().putString(KEY_SUPPORT_GAME_LIST, JsonUtils.toJson(listInfo)).apply();
    }

    /** The saved games; empty when nothing was saved or the saved text cannot be read. */
    public List<GameListItemInfo> loadSupportGameList() {
        String json = mPrefs.getString(KEY_SUPPORT_GAME_LIST, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            SupportGameListInfo listInfo = JsonUtils.fromJson(json, SupportGameListInfo.class);
            if (listInfo != null && listInfo.getData() != null) {
                return listInfo.getData();
            }
        } catch (Exception e) {
            // A parse failure is only logged, so callers get the same empty list as when nothing
            // was saved.
            CommonLogger.e(TAG, "loadSupportGameList error " + e.getMessage());
        }
        return new ArrayList<>();
    }
}
