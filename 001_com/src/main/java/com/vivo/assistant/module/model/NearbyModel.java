/*
 * Describes the "NEARBY" card, which returns false from both getEnable and getPreInstalled, with a
 * location permission and NearBySceneService as its scene service.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.nearby.NearBySceneService;

public class NearbyModel extends BaseModel {
    public static final String CARD_KEY = "NEARBY";
    public static final String FUNCTION_SELECT_KEY = "nearby_select";
    public static final int SCENE_SERVICE_TYPE = 14;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // Requires location_select with mustDepend and permissionControl true and minHiboard 0.
        return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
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
        // The only model in these files that returns false here.
        return false;
    }

    @Override
    public boolean getPreInstalled() {
        return false;
    }

    @Override
    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // NearBySceneService.getInstance takes no arguments, so both the context and the handler
        // are dropped.
        return NearBySceneService.getInstance();
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.nearby.NearBySceneService";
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
    public boolean getDependExternalStatus() {
        return true;
    }

    @Override
    public int getWeight() {
        // Weight 7, the highest in these files, shared with ScheduleModel.
        return 7;
    }
}
