/*
 * Supplies fixed configuration for the train travel scene: card key TRAIN, switch key
 * train_select, scene service type 1, weight 6 and a MiraFen floor of 40000, limited to the
 * country code "IN". It returns no package name and answers false for the supplemental agreement.
 * Its only permission entry, sms_select, has mustDepend and permissionControl both true. The scene
 * service comes from TravelTrainSceneService.getInstance for the given context.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.train.TravelTrainSceneService;

public class TrainModel extends BaseModel {
    //场景卡片
    public static final String CARD_KEY = "TRAIN";
    //总开关
    public static final String FUNCTION_SELECT_KEY = "train_select";
    //场景服务
    public static final int SCENE_SERVICE_TYPE = 1;

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.train.TravelTrainSceneService";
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
     * Null package name; SportModel and WhitenoiseModel return a real name here.
     */
    @Override
    public String getPackageName() {
        return null;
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

    /**
     * Weight 6, one higher than the 5 returned by the sport, weather and white-noise models.
     */
    @Override
    public int getWeight() {
        return 6;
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
        return 40000;
    }

    /**
     * sms_select sets both flags true. In PermissionConfig terms that makes it a strong dependency
     * whose permission is tied to the function's switch, with no MiraFen threshold.
     */
    @Override
    public String getPermission() {
        return "[{\"permissionKey\":\"sms_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    /**
     * The handler is ignored; only the context is used to obtain the service.
     */
    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        return TravelTrainSceneService.getInstance(context);
    }

    @Override
    public String getSupportCountry() {
        return "IN";
    }
}
