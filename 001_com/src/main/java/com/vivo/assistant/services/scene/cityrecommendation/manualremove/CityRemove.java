/*
 * Remembers one city name in the app's default shared preferences under REMOVE_CITY_NAME and
 * answers whether a given name matches it. Saving overwrites the single stored value, clearing
 * writes an empty string, and hasRemoved treats an empty stored value as nothing remembered.
 */
package com.vivo.assistant.services.scene.cityrecommendation.manualremove;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import log.AppLog;

public class CityRemove implements IManualRemove<String> {
    public static final String REMOVE_CITY_NAME = "remove_city_name";
    private static final String TAG = "CityRemove";
    private Context mContext;

    public CityRemove(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean hasRemoved(String str) {
        String string = PreferenceManager.getDefaultSharedPreferences(this.mContext).getString(REMOVE_CITY_NAME, "");
        // An empty stored value means nothing is remembered, so after clearing, any argument, even
        // an empty one, gives false.
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        if (TextUtils.equals(string, str)) {
            return true;
        }
        return false;
    }

    @Override
    public void saveRemoveObject(String str) {
        if (str == null) {
            // A null argument is stored as an empty string, which has the same effect as
            // clearRemoveObject.
            str = "";
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.mContext).edit();
        edit.putString(REMOVE_CITY_NAME, str);
        edit.commit();
    }

    @Override
    public void clearRemoveObject() {
        AppLog.debug(TAG, "clearRemoveObject");
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.mContext).edit();
        edit.putString(REMOVE_CITY_NAME, "");
        edit.commit();
    }
}
