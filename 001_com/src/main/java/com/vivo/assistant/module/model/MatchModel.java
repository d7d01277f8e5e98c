/*
 * Returns fixed settings for the "MATCH" card, lists no permissions, and is the only model in
 * these files that gives several country codes.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.match.MatchSceneService;

public class MatchModel extends BaseModel {
    public static final String CARD_KEY = "MATCH";
    /**
     * The select key is "race_select", which does not share its word with the card key "MATCH", so
     * one cannot be built from the other.
     */
    public static final String FUNCTION_SELECT_KEY = "race_select";
    public static final int SCENE_SERVICE_TYPE = 8;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        return "[]";
    }

    @Override
    public String getSupportCountry() {
        // Six two-letter codes with "###" between each pair and no separator at either end; a new
        // code goes after a further "###".
        return "BD###IN###NP###PK###LK###BT";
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
        // Forwards both the context and the handler to MatchSceneService.getInstance.
        return MatchSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.match.MatchSceneService";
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
