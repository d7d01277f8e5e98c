/*
 * Supplies fixed configuration for the weather scene: card key WEATHER, switch key weather_select,
 * scene service type 3, weight 5 and a MiraFen floor of 40000, with the wildcard country "*". It
 * returns no package name and answers false for the supplemental agreement. Its single permission,
 * calendar_select, is a weak dependency with no MiraFen threshold. createSceneService returns the
 * WeatherSenceService instance for the context.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.weather.WeatherSenceService;

public class WeatherModel extends BaseModel {
    //场景卡片
    public static final String CARD_KEY = "WEATHER";
    //总开关
    public static final String FUNCTION_SELECT_KEY = "weather_select";
    //场景服务
    public static final int SCENE_SERVICE_TYPE = 3;

    /**
     * The class name keeps the WeatherSenceService spelling, so it matches the class imported and
     * returned by createSceneService.
     */
    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.weather.WeatherSenceService";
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
     * Null package name, as in TrainModel; callers must accept null here.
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
        return 40000;
    }

    /**
     * mustDepend false means the function's master switch, not calendar access, decides whether
     * the scene runs. Calendar access only changes whether the function is usable.
     */
    @Override
    public String getPermission() {
        return "[{\"permissionKey\":\"calendar_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    /**
     * The handler argument is not passed on to the service.
     */
    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        return WeatherSenceService.getInstance(context);
    }

    @Override
    public String getSupportCountry() {
        return "*";
    }
}
