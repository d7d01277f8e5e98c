/*
 * Sport scene settings whose on/off switch lives in Settings.Secure under "sport_scene_enable",
 * where 1 means on and a missing value counts as on. isEnable also needs the user guide agreed and
 * the status bar AI card on, and it rereads the secure setting on every call. The card checks
 * reuse isEnable, and the tile check always answers false. setEnable writes the setting only when
 * it changes and registers or unregisters SportSceneService to match.
 */
package com.vivo.assistant.services.scene.sport.config;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;

import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import config.PreferenceSetting;

import app.log3.JoviLog;

public class SportConfiger extends PreferenceSetting implements ISportConfig {

    public static final String TAG = "SportConfiger";
    public static final int SPORT_DISABLE = 0;
    public static final int SPORT_ENABLE = 1;
    public static final String SPORT_SCENE_ENABLE = "sport_scene_enable";
    /**
     * Last value read from the secure setting; every read overwrites it, so it serves only as a
     * cache.
     */
    private int isSportEnable = 1;
    public SportConfiger(@NonNull Context context) {
        super(context);
        isSportEnable = Settings.Secure.getInt(getContext().getContentResolver(), SPORT_SCENE_ENABLE, SPORT_ENABLE);
    }

    @Override
    public String getKey() {
        return "sport_select";
    }

    @Override
    public boolean getDefault() {
        JoviLog.debug(TAG, "getDefault:" + true);
        return true;
    }

    @Override
    public boolean isEnable() {
        if(!UiAuthUtils.isGuideAgreed(getContext())) {
            JoviLog.warn(TAG, "isEnable1 false");
            return false;
        }
        if(!StatusBarAICardManager.getInstance().isEnabled()){
            JoviLog.warn(TAG, "isEnable2 false");
            return false;
        }
        // Read again here so that a change made elsewhere is seen.
        isSportEnable = Settings.Secure.getInt(getContext().getContentResolver(), SPORT_SCENE_ENABLE, SPORT_ENABLE);
        if(isSportEnable != SPORT_ENABLE){
            JoviLog.warn(TAG, "isEnable sport false");
            return false;
        }
        JoviLog.debug(TAG, "isEnable3: true:" + isSportEnable);
        return true;
    }


    @Override
    public void setEnable(boolean enable) {
        // Any stored value other than 1 counts as off. Enabling with 0 stored writes 1 and
        // registers the service, disabling with 1 stored writes 0 and unregisters it, and matching
        // states change nothing.
        isSportEnable = Settings.Secure.getInt(getContext().getContentResolver(), SPORT_SCENE_ENABLE, SPORT_ENABLE);
        if (enable && isSportEnable != SPORT_ENABLE) {
            Settings.Secure.putInt(getContext().getContentResolver(), SPORT_SCENE_ENABLE, SPORT_ENABLE);
            SportSceneService.getInstance(getContext()).register();
            JoviLog.debug(TAG, "setEnable r:" + isSportEnable);
        } else if(!enable && isSportEnable == SPORT_ENABLE){
            Settings.Secure.putInt(getContext().getContentResolver(), SPORT_SCENE_ENABLE, SPORT_DISABLE);
            SportSceneService.getInstance(getContext()).unregister();
            JoviLog.debug(TAG, "setEnable unr:" + isSportEnable);
        }else{
            JoviLog.debug(TAG, "setEnable nothing:" + enable + isSportEnable);
        }
    }


    @Override
    public boolean isCardEnable() {
        return isEnable();
    }

    @Override
    public void setCardEnable(boolean b) {

    }

    @Override
    public boolean isCardShow() {
        return isEnable();
    }

    @Override
    public boolean isTileEnable() {
        return false;
    }

    @Override
    public void setTileEnable(boolean b) {

    }
}
