/*
 * JobService that runs about every 24 hours while the device is idle and deletes expired rows from
 * this app's notification table. scheduleJob and cancelJob both use job id 1001, and the JobInfo
 * is built once and kept in a static field. onStartJob starts an asynchronous delete of rows whose
 * expiry time is before the current time and passes the job parameters to DeleteExpiredCallback.
 */
package com.vivo.vipc.internal.producer.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.vivo.vipc.core.log.VipcLog;
import com.vivo.vipc.common.database.action.delete.NotificationTableDeleteAction;
import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.common.utils.BuildInfo;

import java.util.concurrent.TimeUnit;

/**
 * 定时清除过期消息的jobService
 */
public class AutoDeleteExpiredJobService extends JobService {
    /**
     * 24 hours is 86,400,000 ms, the repeat interval for the periodic job.
     */
    private static final long PERIOD_MILLIS = TimeUnit.HOURS.toMillis(24);

    private static JobInfo cachedJobInfo;

    public static void cancelJob(Context context) {
        VipcLog.debug("AutoDeleteExpiredJobService", "cancelJob");
        try {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            // Must match the id in buildJobInfo, otherwise the scheduled job would not be the one
            // cancelled.
            jobScheduler.cancel(1001);
        } catch (Exception e) {
            VipcLog.error("AutoDeleteExpiredJobService", "cancelJob: e=" + e);
            e.printStackTrace();
        }
        VipcLog.debug("AutoDeleteExpiredJobService", "cancelJob done");
    }

    public static void scheduleJob(Context context) {
        VipcLog.debug("AutoDeleteExpiredJobService", "scheduleJob");
        try {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            // Any exception, including a null scheduler, is caught and logged, so callers never
            // see a failure.
            jobScheduler.schedule(buildJobInfo(context));
        } catch (Exception e) {
            VipcLog.error("AutoDeleteExpiredJobService", "scheduleJob: e=" + e);
            e.printStackTrace();
        }
        VipcLog.debug("AutoDeleteExpiredJobService", "scheduleJob done");
    }

    private static JobInfo buildJobInfo(Context context) {
        // Built from the first Context passed in; later calls reuse that JobInfo and ignore their
        // own context.
        if (cachedJobInfo == null) {
            cachedJobInfo =
                    new JobInfo.Builder(
                            1001,
                            new ComponentName(context, AutoDeleteExpiredJobService.class))
                            .setPeriodic(PERIOD_MILLIS)
                            .setRequiresDeviceIdle(true)
                            .build();
        }
        return cachedJobInfo;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        VipcLog.debug("AutoDeleteExpiredJobService", "onStartJob invoke");
        // The provider URI and package both come from this app's own package name, and the cutoff
        // is the time the job starts.
        NotificationTableDeleteAction action = (NotificationTableDeleteAction) NotificationTableDeleteAction.create(
                this, NotificationTable.buildTabUri(BuildInfo.getPackageName(this)), 8002, new DeleteExpiredCallback(this, params), BuildInfo.getPackageName(this),
                null, null, false)
                .beginBuildExactlyWhere()
                .setMaxExpiredTime(System.currentTimeMillis())
                .endBuildExactlyWhere();
        // The delete runs off the main thread, so this method returns before the rows are removed.
        action.after(null).executeOnBackgroundThread();
        // True tells JobScheduler the work is still running after this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False tells JobScheduler not to reschedule the work that was stopped.
        return false;
    }
}
