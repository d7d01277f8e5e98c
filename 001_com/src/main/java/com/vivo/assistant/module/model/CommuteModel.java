/*
 * Declares the commute card model with fixed answers for BaseModel's getters. Its scene service is
 * the CommuteSceneService singleton, which ignores the context and handler passed in.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.remind.CommuteSceneService;

public class CommuteModel extends BaseModel {
    /**
     * The card key and select key must stay equal to the getter results, since ModuleController
     * matches on those.
     */
    public static final String CARD_KEY = "COMMUTE_WORK";
    public static final String FUNCTION_SELECT_KEY = "auto_select";
    public static final int SCENE_SERVICE_TYPE = 19;

    public SceneService createSceneService(Context context, Handler handler) {
        return CommuteSceneService.getInstance();
    }

    public int getSceneServiceType() {
        return 19;
    }

    public String getCardKey() {
        return "COMMUTE_WORK";
    }

    public boolean getEnable() {
        return true;
    }

    public boolean getPreInstalled() {
        return true;
    }

    public String getPermission() {
        // One location permission marked mustDepend but not permissionControl, so
        // checkPermissionControlFunction returns false for "location_select" on this model.
        return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    public boolean getSupplementalAgreement() {
        return false;
    }

    public String getSupportCountry() {
        // "*" passes the country check for any device country.
        return "*";
    }

    public boolean getDependExternalStatus() {
        // Constant true, so validity rests on enable, version and error state alone.
        return true;
    }

    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    public int getWeight() {
        return 7;
    }

    public String getPackageName() {
        return null;
    }

    public String getClassName() {
        return "com.vivo.assistant.services.scene.remind.CommuteSceneService";
    }
}
