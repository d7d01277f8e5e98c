/*
 * Returns constant settings for the "TRAIN" card, gets TravelTrainSceneService from
 * createSceneService and, like FlightModel and EBusinessModel, depends on sms_select.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.train.TravelTrainSceneService;

public class TrainModel extends BaseModel {
    public static final String CARD_KEY = "TRAIN";
    public static final String FUNCTION_SELECT_KEY = "train_select";
    /**
     * Type 1, the lowest type number in these files.
     */
    public static final int SCENE_SERVICE_TYPE = 1;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // sms_select with mustDepend and permissionControl true, minHiboard 0 and closePrompt
        // false.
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
        // Only the context goes to TravelTrainSceneService.getInstance, whereas FlightModel passes
        // the handler to its travel service as well.
        return TravelTrainSceneService.getInstance(context);
    }

    @Override
    public String getClassName() {
        // Fully qualified name of TravelTrainSceneService; keep it in step with the class used
        // above.
        return "com.vivo.assistant.services.scene.train.TravelTrainSceneService";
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
        return 6;
    }
}
