/*
 * Persists one current string in the default SharedPreferences under a single key. Saving
 * overwrites it, removing blanks it, and isCurrent compares a given value with the stored one.
 */
package com.vivo.assistant.services.scene.cityrecommendation.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class CityCurrentSave extends AbsCurrentSaveObject<String> {

    public static final String KEY_CITY_SAVE = "citycurrentsave";
    public static final String TAG = "CityCurrentSave";

    public CityCurrentSave(Context context) {
        super(context);
    }

    @Override
    public void saveCurrent(String currentDate) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putString(KEY_CITY_SAVE, currentDate);
        // commit writes before returning, and its boolean result is ignored.
        editor.commit();
    }

    @Override
    public void removeCurrent() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // This stores the same value that the read in isCurrent falls back to, so a removed entry
        // and a never-saved one compare alike.
        editor.putString(KEY_CITY_SAVE, "");
        editor.commit();
    }

    @Override
    public boolean isCurrent(String s) {
        String data = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY_CITY_SAVE, "");
        // TextUtils.equals is null-safe, so a null argument returns false against any stored
        // string.
        if (TextUtils.equals(s, data)) {
            return true;
        }
        return false;
    }
}
