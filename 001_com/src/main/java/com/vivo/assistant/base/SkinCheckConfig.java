package com.vivo.assistant.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.services.scene.skin.ISkinCheckConfig;

import config.PreferenceSetting;

/**
 * Switch of the skin check scene, kept in the default preferences under "skin_check_select";
 * on until the user turns it off.
 */
public class SkinCheckConfig extends PreferenceSetting implements ISkinCheckConfig {
    public static final String KEY = "skin_check_select";
    private static final String KEY_CARD_SUPPORT = "skin_check_card_support";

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

    /** Unsupported until the skin scene finds the skin app able to detect. */
    @Override
    public boolean isCardSupported() {
        return getSharedPreferences().getBoolean(KEY_CARD_SUPPORT, false);
    }

    @Override
    public void setCardSupport(boolean support) {
        getSharedPreferences().edit().putBoolean(KEY_CARD_SUPPORT, support).apply();
    }
}
