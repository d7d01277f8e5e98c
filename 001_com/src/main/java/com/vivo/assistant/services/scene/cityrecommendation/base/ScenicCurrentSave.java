/*
 * Keeps one integer in the app's default SharedPreferences under a single key, so callers can save
 * a current scenic value, reset it to 0 and check whether a value matches the stored one. Writes
 * use commit, so they finish before the call returns.
 */
package com.vivo.assistant.services.scene.cityrecommendation.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ScenicCurrentSave extends AbsCurrentSaveObject<Integer> {
    public static final String KEY_SCENIC_SAVE = "ScenicCurrentSave";
    public static final String TAG = "ScenicCurrentSave";

    public ScenicCurrentSave(Context context) {
        super(context);
    }

    @Override
    public void saveCurrent(Integer currentValue) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt(KEY_SCENIC_SAVE, currentValue.intValue());
        editor.commit();
    }

    @Override
    public void removeCurrent() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt(KEY_SCENIC_SAVE, 0);
        editor.commit();
    }

    @Override
    public boolean isCurrent(Integer currentValue) {
        // An unset key reads as 0, so before any save or after removeCurrent, isCurrent(0) returns
        // true.
        return currentValue.intValue() == PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(KEY_SCENIC_SAVE, 0);
    }
}
