/*
 * Supplies fixed settings for the card keyed "MOVIE" by returning constants from BaseModel
 * overrides, and obtains DynamicMovieSceneService through createSceneService.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.movie.DynamicMovieSceneService;

public class DynamicMovieModel extends BaseModel {
    public static final String CARD_KEY = "MOVIE";
    public static final String FUNCTION_SELECT_KEY = "movie_dynamic_select";
    public static final int SCENE_SERVICE_TYPE = 5;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // One JSON object in an array: the sms_select entry with mustDepend and permissionControl
        // both true, minHiboard 0 and closePrompt false.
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
        return DynamicMovieSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        // Fully qualified name of the same class createSceneService calls; a string literal does
        // not follow a rename, so both places have to change together.
        return "com.vivo.assistant.services.scene.movie.DynamicMovieSceneService";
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
        // Weight 6, the same value as EBusinessModel, FlightModel, HotelModel, MatchModel and
        // TrainModel.
        return 6;
    }
}
