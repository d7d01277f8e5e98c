/*
 * Supplies settings for the "WEATHER" card with one calendar entry whose mustDepend is false, and
 * WeatherSenceService as its scene service.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.weather.WeatherSenceService;

public class WeatherModel extends BaseModel {
    public static final String CARD_KEY = "WEATHER";
    public static final String FUNCTION_SELECT_KEY = "weather_select";
    public static final int SCENE_SERVICE_TYPE = 3;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // calendar_select with mustDepend and permissionControl both false, the same entry
        // OvertimeModel lists second.
        return "[{\"permissionKey\":\"calendar_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
        return 40000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // Only the context is forwarded to WeatherSenceService.getInstance; the handler is not.
        return WeatherSenceService.getInstance(context);
    }

    @Override
    public String getClassName() {
        // Matches the imported WeatherSenceService letter for letter, package included.
        return "com.vivo.assistant.services.scene.weather.WeatherSenceService";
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
        // Weight 5, shared with SportModel and WhitenoiseModel.
        return 5;
    }
}
