package com.vivo.assistant.base;

import android.content.Context;

import androidx.annotation.NonNull;

import config.PreferenceSetting;

/**
 * Switch of the skin check scene, kept in the default preferences under "skin_check_select";
 * on until the user turns it off.
 */
public class SkinCheckConfig extends PreferenceSetting implements IConfig {
    public static final String KEY = "skin_check_select";

    public SkinCheckConfig(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public boolean getDefault() {
        return true;
    }

    @Override
    public boolean isEnable() {
        return getSharedPreferences().getBoolean(KEY, getDefault());
    }

    @Override
    public void setEnable(boolean enable) {
        getSharedPreferences().edit().putBoolean(KEY, enable).apply();
    }
}
