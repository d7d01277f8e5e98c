/*
 * Handles the reset-steps action on the IntentService worker thread. It resets steps through
 * StepsReportHelp, then broadcasts a date-changed action restricted to a single package. Null
 * intents and any other action are ignored.
 */
package com.vivo.assistant.services.scene.sport.stepreport;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.log3.JoviLog;

public class StepRtcServise extends IntentService {

    private static final java.lang.String TAG = "StepRtcServise";
    private static final String ACTION_DATE_CHANGED = "ACTION_DATE_CHANGED";
    /**
     * Only intents carrying exactly this action do anything.
     */
    public static final String ACTION_RESET_STEPS = "com.vivo.assistant.resetSteps";

    public StepRtcServise() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_RESET_STEPS.equals(action)) {
                JoviLog.debug(TAG, "reset steps at 0:00");
                // Reset runs before the broadcast. If resetStep throws, no broadcast is sent,
                // while a broadcast failure is caught and does not undo the reset.
                StepsReportHelp.getInstance().resetStep();
                sendBroadCastToHealth();
            }
        }
    }

    private void sendBroadCastToHealth() {
        try {
            Intent intent = new Intent();
            // setPackage limits delivery to receivers in that one package.
            intent.setPackage("com.vivo.health");
            intent.setAction(ACTION_DATE_CHANGED);
            sendBroadcast(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "sendBroadCastToHealth: " + e.getMessage());
        }
    }

}
