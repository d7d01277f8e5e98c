/*
 * Finishes a JobService job when the notification-table delete started for it reports back, using
 * the service and parameters captured at construction.
 */
package com.vivo.vipc.internal.producer.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.vivo.vipc.common.database.action.delete.NotificationTableDeleteAction;
import com.vivo.vipc.core.log.VipcLog;

/**
 * Ends the expired-notification clean-up job once its delete has run.
 */
public class DeleteExpiredCallback implements NotificationTableDeleteAction.Callback {
    private final JobService service;
    private final JobParameters params;

    public DeleteExpiredCallback(JobService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void onActionResult(int actionId, int count) {
        VipcLog.debug("DeleteExpiredCallback", "action " + actionId + " deleted " + count);
        // false asks for no reschedule, whatever the deleted count, zero included.
        service.jobFinished(params, false);
    }
}
