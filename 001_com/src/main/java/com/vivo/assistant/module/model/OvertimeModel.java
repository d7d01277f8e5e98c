/*
 * Gives settings for the "OVERTIME" card, whose scene service is RemindSceneService rather than a
 * class named after overtime, and lists both location and calendar permissions.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.remind.RemindSceneService;

public class OvertimeModel extends BaseModel {
    public static final String CARD_KEY = "OVERTIME";
    public static final String FUNCTION_SELECT_KEY = "overtime_select";
    public static final int SCENE_SERVICE_TYPE = 6;

    @Override
    public String getCardKey() {
        return CARD_KEY;
    }

    @Override
    public String getPermission() {
        // Two entries in one array: location_select has mustDepend and permissionControl true,
        // while calendar_select has both false; a third entry needs a comma before its opening
        // brace.
        return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false},{\"permissionKey\":\"calendar_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    @Override
    public String getSupportCountry() {
        // "*" instead of a country code, the same value ScheduleModel, SportModel, WeatherModel
        // and WhitenoiseModel return.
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
        // Passes the context and handler to RemindSceneService.getInstance; getClassName below
        // names that same remind class.
        return RemindSceneService.getInstance(context, handler);
    }

    @Override
    public String getClassName() {
        return "com.vivo.assistant.services.scene.remind.RemindSceneService";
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
        // Weight 4, the same as MovieModel and the lowest in these files.
        return 4;
    }
}
