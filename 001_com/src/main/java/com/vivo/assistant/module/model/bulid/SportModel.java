/*
 * Describes the sport scene to the module framework by overriding BaseModel's getters with fixed
 * values: card key SPORT, switch key sport_select, scene service type 7, weight 5 and a MiraFen
 * floor of 40000. Unlike the train and weather models, it also names a package and answers true
 * for the supplemental agreement. Its permission needs come back as a JSON string whose entries
 * use the same field names as PermissionConfig. createSceneService does not build a service
 * itself; it hands back whatever SportSceneService.getInstance gives for the context.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;

public class SportModel extends BaseModel {
    //场景卡片
    public static final String CARD_KEY = "SPORT";
    //总开关
    public static final String FUNCTION_SELECT_KEY = "sport_select";
    //场景服务
    public static final int SCENE_SERVICE_TYPE = 7;

    /**
     * This fully qualified name must match the class that createSceneService returns, so a rename
     * has to change both places.
     */
    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.sport.SportSceneService";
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
     * TrainModel and WeatherModel return null here, so callers of getPackageName must accept both
     * a name and null.
     */
    @Override
    public String getPackageName() {
        return "com.vivo.assistant.sport";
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
        return true;
    }

    @Override
    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    @Override
    public String getPermission() {
        // JSON array whose keys mirror PermissionConfig fields. physical_activity_select has
        // minMirafen 45100, so isValid accepts it only when the MiraFen version is unknown or at
        // least 45100. Its closePrompt true means it is not requested through the prompt dialog.
        return "[" +
                "{\"permissionKey\":\"location_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}," +
                "{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false},"+
                "{\"permissionKey\":\"physical_activity_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":45100,\"closePrompt\":true}"+
                "]";
    }

    /**
     * The handler argument is not passed on. Only the context reaches
     * SportSceneService.getInstance.
     */
    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        return SportSceneService.getInstance(context);
    }

    /**
     * Returns the wildcard "*" where TrainModel returns the single country code "IN".
     */
    @Override
    public String getSupportCountry() {
        return "*";
    }
}
