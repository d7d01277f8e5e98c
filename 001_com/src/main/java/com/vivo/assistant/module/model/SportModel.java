/*
 * Sets up the "SPORT" card, the only model in these files that returns true from
 * getSupplementalAgreement and one of two that give a package name; its scene service is
 * SportSceneService.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;

public class SportModel extends BaseModel {
    public static final String CARD_KEY = "SPORT";
    public static final String FUNCTION_SELECT_KEY = "sport_select";
    /**
     * Type 7, between OvertimeModel's 6 and MatchModel's 8.
     */
    public static final int SCENE_SERVICE_TYPE = 7;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    /**
     * Each of the three entries has mustDepend and permissionControl false, so no entry here sets
     * either flag to true, unlike the location entry in NearbyModel and OvertimeModel.
     */
    @Override
    public String getPermission() {
        // Three fragments concatenated into one JSON array. Every fragment except the last must
        // end with a comma. physical_activity_select has minMirafen 45100 and closePrompt true,
        // the only non-zero minMirafen here.
        return "[{\"permissionKey\":\"location_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false},"
                + "{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false},"
                + "{\"permissionKey\":\"physical_activity_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":45100,\"closePrompt\":true}]";
    }

    @Override
    public String getSupportCountry() {
        return "*";
    }

    @Override
    public boolean getSupplementalAgreement() {
        // True, where every other model in these files returns false.
        return true;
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
        // Only the context is passed to SportSceneService.getInstance; the handler goes unused.
        return SportSceneService.getInstance(context);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.sport.SportSceneService";
    }

    @Override
    public String getPackageName() {
        // A package name string instead of null; WhitenoiseModel does the same with its own
        // package.
        return "com.vivo.assistant.sport";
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
        // Weight 5, shared with WeatherModel and WhitenoiseModel.
        return 5;
    }
}
