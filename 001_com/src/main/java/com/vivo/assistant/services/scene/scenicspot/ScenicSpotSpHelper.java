/*
 * Reads and writes the current and the user-removed scenic spot ids as ints in the default shared
 * preferences. A missing value reads as 0, and saves use commit, so each value is written before
 * the call returns.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.content.Context;
import android.preference.PreferenceManager;

public class ScenicSpotSpHelper {

    public static final String SCENIC_ID = "scenic_id";
    public static final String REMOVE_SCENIC_ID = "remove_scenic_id";

    public static int getCurrentScenicId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SCENIC_ID, 0);
    }

    public static int getRemoveScenicId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(REMOVE_SCENIC_ID, 0);
    }

    public static void saveScenicId(Context context, int scenicId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SCENIC_ID, scenicId).commit();
    }

    public static void saveScenicRemove(Context context, int scenicId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(REMOVE_SCENIC_ID, scenicId).commit();
    }
}
