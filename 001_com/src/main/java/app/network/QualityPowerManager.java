/*
 * Registers a periodic quality report job with the job manager, building the job once and reusing
 * it on later calls. Both start and onNewDay lead to scheduleReport, which returns early when
 * quality reporting is disabled. It re-adds the stored job only when the job manager no longer has
 * it scheduled, and cancel removes it. The job's time window depends on test mode and on whether
 * the current process is the AIE main process.
 */
package app.network;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.config.QualityConfig;
import com.vivo.vcodeimpl.core.QualityReportTask;
import com.vivo.vcodeimpl.job.Job;
import com.vivo.vcodeimpl.job.JobManager;
import app.util3.TimeUtil;

import java.util.Locale;

public class QualityPowerManager implements NetworkTrafficFactory.QualityListener {
    public static final String TAG = RuleUtil.genTag("QualityPowerManager");
    /**
     * Built on the first enabled scheduleReport and kept afterwards, so the task always carries
     * the reason from that first call.
     */
    public Job job;


    @Override
    public void start() {
        scheduleReport("init");
    }

    @Override
    public void onNewDay(String date) {
        scheduleReport("onAnotherDay");
    }

    /**
     * Synchronized so that concurrent calls cannot both see a null job and each build one.
     */
    public final synchronized void scheduleReport(String reason) {
        if (!QualityConfig.isEnabled()) {
            return;
        }

        if (job == null) {
            QualityReportTask task = new QualityReportTask(reason);
            Job.Builder builder = new Job.Builder(task);
            builder.setName("QualityReportJob");
            builder.setRetryCount(0);
            builder.setPeriodic(true);
            builder.setNeedNetwork(false);
            builder.setCallbackPolicy(Job.CallbackPolicy.BuiltInAsyncThread);
            // 设置时间区间
            if (TestUtil.isInnerTestMode()) {
                int value = TimeUtil.getHour(System.currentTimeMillis());
                LogUtil.d(TAG, String.format(Locale.CHINA,"QualityPowerManager setDuration from %d to %d ", value, value + 1));
                // In test mode the window runs from the current hour value to one past it, for
                // example 14 to 15, so a run can come soon.
                builder.setDuration(value, value + 1, true);
            } else {
                if (SystemUtil.isAIEMainProcess(TrackerConfigImpl.getInstance().getContext())) {
                    builder.setDuration(1, 6, true);
                } else {
                    builder.setDuration(0, 5, true);
                }
            }
            job = builder.build();
        } else if (JobManager.getInstance().isScheduled(job.getId())){
            LogUtil.i(TAG, "tryReport has run, skip by " + reason);
            return;
        }

        // Reached both right after the job is built and when the kept job is no longer scheduled.
        JobManager.getInstance().addJob(job);
        LogUtil.d(TAG, "add QualityReportJob ");
    }

    @Override
    public void cancel() {
        // When scheduleReport has never built a job there is nothing to remove.
        if (null != job) {
            JobManager.getInstance().removeJob(job.getId(), true);
        }
    }
}
