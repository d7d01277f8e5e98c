/*
 * Supplies fixed configuration for the white-noise scene: switch key whitenoise_select, scene
 * service type 20, weight 5 and the wildcard country "*". It names its own package and answers
 * false for the supplemental agreement. It asks for a higher MiraFen version than the other scene
 * models. It declares one weak permission, and createSceneService returns the
 * WhitenoiseSceneService instance for the given context.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.whitenoise.WhitenoiseSceneService;

public class WhitenoiseModel extends BaseModel {
    /**
     * The card key is EMOTIONAL_WELLBEING, not a form of the model's name, so anything that looks
     * models up by card key must use this value.
     */
    public static final String CARD_KEY = "EMOTIONAL_WELLBEING";
    //白噪音总开关
    public static final String FUNCTION_SELECT_KEY = "whitenoise_select";
    //白噪音智能服务
    public static final int SCENE_SERVICE_TYPE = 20;


    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.whitenoise.WhitenoiseSceneService";
    }

    @Override
    public int getSceneServiceType() {
        return SCENE_SERVICE_TYPE;
    }

    @Override
    public boolean getPreInstalled() {
        return true;
    }

    /**
     * Returns a package name, like SportModel, where TrainModel and WeatherModel return null.
     */
    @Override
    public String getPackageName() {
        return "com.vivo.assistant.whitenoise";
    }

    @Override
    public boolean getEnable() {
        return true;
    }

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    @Override
    public int getWeight() {
        return 5;
    }

    @Override
    public boolean getDependExternalStatus() {
        return true;
    }

    @Override
    public boolean getSupplementalAgreement() {
        return false;
    }

    @Override
    public int getMinMirafenVersionDepend() {
        // Requires MiraFen 43000, higher than the 40000 of the other scene models.
        return 43000;
    }

    /**
     * The prompt dialog stays enabled for this entry, because closePrompt is false.
     */
    @Override
    public String getPermission() {
        // Weak dependency on external_storage_select, with no MiraFen threshold (minMirafen 0).
        return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    /**
     * The handler is ignored; only the context reaches WhitenoiseSceneService.getInstance.
     */
    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        return WhitenoiseSceneService.getInstance(context);
    }

    @Override
    public String getSupportCountry() {
        return "*";
    }
}
