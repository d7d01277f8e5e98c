/*
 * Supplies settings for the "MOVIE_DEFAULT" card backed by MovieSceneService; DynamicMovieModel
 * beside it uses the key "MOVIE" and a different service from the same movie package.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.movie.MovieSceneService;

public class MovieModel extends BaseModel {
    public static final String CARD_KEY = "MOVIE_DEFAULT";
    public static final String FUNCTION_SELECT_KEY = "movie_select";
    public static final int SCENE_SERVICE_TYPE = 4;

    @Override
    public boolean getDependExternalStatus() {
        return MovieSceneService.getDependExternalStatus();
    }

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // Lists external_storage_select with mustDepend and permissionControl both false, where
        // the sms-based models set both to true.
        return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
        // False, where most models here return true; NearbyModel is the only other one returning
        // false.
        return false;
    }

    @Override
    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        return MovieSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.movie.MovieSceneService";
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
    public int getWeight() {
        // Weight 4, matching OvertimeModel and below the 6 that DynamicMovieModel returns.
        return 4;
    }
}
