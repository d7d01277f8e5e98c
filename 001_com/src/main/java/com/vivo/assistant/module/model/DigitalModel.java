/*
 * Declares the digital wellbeing screen-use card model with fixed answers for BaseModel's getters.
 * The scene service and external status come from DigitalWellbeingSceneService.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.digitalwellbeing.DigitalWellbeingSceneService;

public class DigitalModel extends BaseModel {
    /**
     * These constants must match the getter literals, because registration and lookups use the
     * getter values.
     */
    public static final String CARD_KEY = "DIGITAL_WELLBEING_SCREENUSE";
    public static final String FUNCTION_SELECT_KEY = "digital_module_select";
    public static final int SCENE_SERVICE_TYPE = 16;

    public SceneService createSceneService(Context context, Handler handler) {
        return DigitalWellbeingSceneService.getInstance(context, handler);
    }

    public boolean getPreInstalled() {
        return true;
    }

    public String getPermission() {
        // Storage permission that is neither mustDepend nor permissionControl, so it never makes
        // checkPermissionControlFunction return true.
        return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
    }

    public boolean getSupplementalAgreement() {
        return true;
    }

    public String getSupportCountry() {
        return "*";
    }

    public boolean getEnable() {
        return true;
    }

    public int getSceneServiceType() {
        return 16;
    }

    public String getCardKey() {
        return "DIGITAL_WELLBEING_SCREENUSE";
    }

    public int getMinMirafenVersionDepend() {
        return 40000;
    }

    public String getFunctionSelectKey() {
        return FUNCTION_SELECT_KEY;
    }

    public boolean getDependExternalStatus() {
        // Read live on each validity refresh. A change in this value is what makes
        // updateDependExternalStatus return true and triggers republishing.
        return DigitalWellbeingSceneService.getDependExternalStatus();
    }

    public int getWeight() {
        return 7;
    }

    public String getPackageName() {
        // Both this package and the class name below must be present in the component monitor, or
        // isError reports the model as in error and it becomes invalid.
        return "com.vivo.digitalwellbeing";
    }

    public String getClassName() {
        return "com.vivo.assistant.services.scene.digitalwellbeing.DigitalWellbeingSceneService";
    }
}
