/*
 * Returns fixed settings for the "E_BUSINESS" card and obtains its scene service from
 * EBusinessSceneService, with the same permission, country, version and weight values as
 * FlightModel and TrainModel.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.ebusiness.EBusinessSceneService;

public class EBusinessModel extends BaseModel {
    public static final String CARD_KEY = "E_BUSINESS";
    public static final String FUNCTION_SELECT_KEY = "e_business_select";
    /**
     * Type 10; every model in these files returns a different type number.
     */
    public static final int SCENE_SERVICE_TYPE = 10;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // Requires sms_select with mustDepend and permissionControl true, minHiboard 0 and
        // closePrompt false.
        return "[{\"permissionKey\":\"sms_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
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
    public SceneService createSceneService(Context context, Handler handler) {
        // Both arguments are forwarded, and no object is created here.
        return EBusinessSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        // Names the class EBusinessSceneService used above, written in full with its package.
        return "com.vivo.assistant.services.scene.ebusiness.EBusinessSceneService";
    }

    @Override
    public String getPackageName() {
        // Returns null, as do all models here except SportModel and WhitenoiseModel, which give a
        // package name.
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
        return 6;
    }
}
