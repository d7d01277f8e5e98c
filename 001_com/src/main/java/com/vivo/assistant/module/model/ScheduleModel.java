/*
 * Holds settings for the "TO_DO" card, backed by ScheduleSceneService, with a calendar permission
 * and a higher minimum version than most models here.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.schedule.ScheduleSceneService;

public class ScheduleModel extends BaseModel {
    /**
     * The card key "TO_DO" and the select key "schedule_select" share no text, so neither can be
     * built from the class name.
     */
    public static final String CARD_KEY = "TO_DO";
    public static final String FUNCTION_SELECT_KEY = "schedule_select";
    public static final int SCENE_SERVICE_TYPE = 18;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // calendar_select with mustDepend true but permissionControl false, a pairing no other
        // model in these files uses.
        return "[{\"permissionKey\":\"calendar_select\",\"mustDepend\":true,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
        // 41000, above the 40000 most models return and below WhitenoiseModel's 43000.
        return 41000;
    }

    @Override
    public SceneService createSceneService(Context context, Handler handler) {
        // getInstance takes no arguments, so the context and handler are ignored.
        return ScheduleSceneService.getInstance();
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.schedule.ScheduleSceneService";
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
        return 7;
    }
}
