/*
 * Provides constant settings for the "FLIGHT" card and returns TravelFlightSceneService from
 * createSceneService, and the class name string names that same service.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.flight.TravelFlightSceneService;

public class FlightModel extends BaseModel {
    public static final String CARD_KEY = "FLIGHT";
    public static final String FUNCTION_SELECT_KEY = "flight_select";
    /**
     * Type 2; TrainModel uses 1 and WeatherModel uses 3.
     */
    public static final int SCENE_SERVICE_TYPE = 2;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        return "[{\"permissionKey\":\"sms_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    @Override
    public String getSupportCountry() {
        // The single code "IN"; MatchModel shows the form with several codes, which are joined by
        // "###".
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
        // 40000, the value every model here returns except ScheduleModel (41000) and
        // WhitenoiseModel (43000).
        return 40000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // The context and handler go straight to TravelFlightSceneService.getInstance.
        return TravelFlightSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.flight.TravelFlightSceneService";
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
        // A constant true, unlike HotelModel and MovieModel, which ask their scene service class
        // on each call.
        return true;
    }

    @Override
    public int getWeight() {
        return 6;
    }
}
