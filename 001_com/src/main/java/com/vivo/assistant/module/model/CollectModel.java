/*
 * Declares the favorites card model, answering BaseModel's abstract getters with fixed values. The
 * scene service and the external dependency status both come from FavoriteSceneService.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.favorite.FavoriteSceneService;

public class CollectModel extends BaseModel {
    /**
     * These constants repeat the literals returned by the getters below. ModuleController keys and
     * searches by the getter values, so both must change together.
     */
    public static final String CARD_KEY = "COLLECT";
    public static final String FUNCTION_SELECT_KEY = "collect_select";
    public static final int SCENE_SERVICE_TYPE = 9;

    public SceneService createSceneService(Context context, Handler handler) {
        return FavoriteSceneService.getInstance(context, handler);
    }

    public boolean getPreInstalled() {
        return false;
    }

    public String getPermission() {
        // An empty JSON array parses to an empty permission list, so permission-control checks for
        // this model always return false.
        return "[]";
    }

    public boolean getSupplementalAgreement() {
        return false;
    }

    public String getSupportCountry() {
        // Unlike "*", this single code passes the country check only when the device country is
        // exactly "IN".
        return "IN";
    }

    public boolean getEnable() {
        return true;
    }

    public int getSceneServiceType() {
        return 9;
    }

    public String getCardKey() {
        return "COLLECT";
    }

    public int getMinMirafenVersionDepend() {
        // A higher minimum than the other models shown, so this card needs version 41000 or later
        // to be valid.
        return 41000;
    }

    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    public boolean getDependExternalStatus() {
        return FavoriteSceneService.getDependExternalStatus();
    }

    public int getWeight() {
        return 3;
    }

    public String getPackageName() {
        return null;
    }

    public String getClassName() {
        return "com.vivo.assistant.services.scene.favorite.FavoriteSceneService";
    }
}
