/*
 * Shows the exit dialog on the main thread only when running is still true and the intent was a
 * user-present unlock.
 */
package com.vivo.carmode;

import android.content.Intent;

import app.log3.JoviLog;

public class UnlockDispatchTask implements Runnable {

    final UnlockCheckTask task;

    UnlockDispatchTask(UnlockCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if(CarModeService.running && Intent.ACTION_USER_PRESENT.equals(task.intent.getAction())){
            JoviLog.debug(CarModeService.TAG,"screen is unlock.");
            task.service.showExitDialog(task.context);
        }
    }
}
