/*
 * Declares the drink-water card model with fixed answers for BaseModel's getters. Its scene
 * service is the DrinkWaterSceneService singleton, created without the supplied context or
 * handler.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.drinkwater.DrinkWaterSceneService;

public class DrinkWaterModel extends BaseModel {
    /**
     * Kept equal to the getter literals, which are what ModuleController stores and compares.
     */
    public static final String CARD_KEY = "DRINK_WATER";
    public static final String FUNCTION_SELECT_KEY = "drinkwater_select";
    public static final int SCENE_SERVICE_TYPE = 13;

    public SceneService createSceneService(Context context, Handler handler) {
        return DrinkWaterSceneService.getInstance();
    }

    public boolean getPreInstalled() {
        return true;
    }

    public String getPermission() {
        // Storage permission with both flags false, so this model is never permission-controlled
        // for it.
        return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    public boolean getSupplementalAgreement() {
        return true;
    }

    public boolean getDependExternalStatus() {
        // Constant true, so this model's external status never changes after it is first cached.
        return true;
    }

    public String getSupportCountry() {
        return "*";
    }

    public boolean getEnable() {
        return true;
    }

    public int getSceneServiceType() {
        return 13;
    }

    public String getCardKey() {
        return "DRINK_WATER";
    }

    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    public int getWeight() {
        return 5;
    }

    public String getPackageName() {
        // Needed in the component monitor alongside the class name below, otherwise isError marks
        // the model invalid.
        return "com.vivo.drinkwater";
    }

    public String getClassName() {
        return "com.vivo.assistant.services.scene.drinkwater.DrinkWaterSceneService";
    }
}
