/*
 * Subscribes to administrative-area code changes from the location SDK under the key "sp". On
 * every change, it asks the step report helper to send a step report tagged with the ad-code
 * action string.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.AdCode;
import com.vivo.assistant.baseapp.sdk.IAdCodeChange;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.services.scene.sport.stepreport.StepsReportHelp;

public class SportAdCodeLogic {

    private static final String TAG = "SportAdCodeLogic";

    /**
     * Registration is posted to the given handler, so it runs on that handler's thread rather than
     * the caller's. The callback ignores both the old and the new code; any change simply triggers
     * a report.
     */
    public void listenAdCodeChange(@NonNull Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SdkServiceRegistry.getService(ISdkLocate.class).registerAdCodeChange("sp",
                        new IAdCodeChange() {
                            @Override
                            public void onAdCodeChange(AdCode adCode, AdCode adCode2) {
                                JoviLog.debug(TAG, "location change report step");
                                StepsReportHelp.getInstance().reportStep(
                                        "com.vivo.assistant.reportSteps.adcode", false);
                            }
                        });
            }
        });
    }
}
