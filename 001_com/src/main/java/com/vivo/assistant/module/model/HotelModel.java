/*
 * Gives constant settings for the "HOTEL" card, but reads its external-status flag from
 * HotelSceneService at each call and lists no permissions.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;

public class HotelModel extends BaseModel {
    public static final String CARD_KEY = "HOTEL";
    public static final String FUNCTION_SELECT_KEY = "hotel_select";
    /**
     * Type 11, returned unchanged by getSceneServiceType.
     */
    public static final int SCENE_SERVICE_TYPE = 11;

    @Override
    public boolean getDependExternalStatus() {
        return HotelSceneService.getDependExternalStatus();
    }

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getSupportCountry() {
        return "IN";
    }

    @Override
    public boolean getSupplementalAgreement() {
        return false;
    }

    @Override
    public boolean getEnable() {
        return true;
    }

    @Override
    public boolean getPreInstalled() {
        return true;
    }

    @Override
    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    @Override
    public String getPermission() {
        // An empty JSON array with no permission entries, the same value MatchModel returns.
        return "[]";
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // HotelSceneService.getInstance takes only the context; the handler is not passed on.
        return HotelSceneService.getInstance(context);
    }

    @Override
    public String getClassName() {
        // Names HotelSceneService, the class whose getInstance createSceneService calls; a rename
        // of that class has to be applied here too.
        return "com.vivo.assistant.services.scene.hotel.HotelSceneService";
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public int getSceneServiceType() {
        return SCENE_SERVICE_TYPE;
    }

    @Override
    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    @Override
    public int getWeight() {
        return 6;
    }
}
