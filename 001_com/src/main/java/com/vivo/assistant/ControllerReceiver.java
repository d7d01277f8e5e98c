/*
 * Drops any broadcast that is not the alarm action, then passes the alarm's type extra to the
 * service as a message code.
 */
package com.vivo.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.util.AlarmScheduler;

/**
 * Hands the alarms AlarmScheduler broadcasts to VivoAssistantService's worker thread.
 */
class ControllerReceiver extends BroadcastReceiver {
    private final VivoAssistantService service;

    ControllerReceiver(VivoAssistantService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AlarmScheduler.ACTION_ALARM.equals(intent.getAction())) {
            return;
        }
        // A missing extra gives 0, which ServiceHandler's switch ignores in its default branch.
        int type = intent.getIntExtra(AlarmScheduler.EXTRA_TYPE, 0);
        service.print("alarm type " + type);
        service.sendMessage(type);
    }
}
