/*
 * Static helpers that check and cancel the step-event subscription held under the health app's
 * package name. Both forward to the shared StepSDKDelegate instance.
 */
package com.vivo.assistant.services.scene.sport.step;

import app.log3.JoviLog;

public class HealthAppStepDelegate {

    private static final String TG = "HealthAppStepDelegate";

    public static boolean isSubscribeStep() {
        return StepSDKDelegate.getInstance().isSubscribeStep(NAME_HEALTH_APP);
    }

    public static void unsubscribeHealthApp() {
        StepSDKDelegate.getInstance().unsubscribeStepEvent(NAME_HEALTH_APP);
        JoviLog.debug(TG, "unsubscribeHealthApp");
    }

    /**
     * 健康应用包名.
     */
    public static final String NAME_HEALTH_APP = "com.vivo.health";
}
