/*
 * Returns settings for the "EMOTIONAL_WELLBEING" card, backed by WhitenoiseSceneService, with its
 * own package name and the highest minimum version in these files.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.whitenoise.WhitenoiseSceneService;

public class WhitenoiseModel extends BaseModel {
    /**
     * The card key does not repeat the model name: it is "EMOTIONAL_WELLBEING", while the select
     * key is "whitenoise_select".
     */
    public static final String CARD_KEY = "EMOTIONAL_WELLBEING";
    public static final String FUNCTION_SELECT_KEY = "whitenoise_select";
    /**
     * Type 20, the highest type number in these files.
     */
    public static final int SCENE_SERVICE_TYPE = 20;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    @Override
    public String getSupportCountry() {
        return "*";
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
        // 43000, above ScheduleModel's 41000 and the 40000 that most models return.
        return 43000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // Only the context is passed on; the handler is not used.
        return WhitenoiseSceneService.getInstance(context);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.whitenoise.WhitenoiseSceneService";
    }

    @Override
    public String getPackageName() {
        // Non-null like SportModel's value; every other model here returns null.
        return "com.vivo.assistant.whitenoise";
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
        return 5;
    }
}
