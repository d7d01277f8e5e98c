/*
 * A one-off background job that binds the account and pulls coupons after a random delay, on a
 * non-roaming network only. scheduleJob, cancelJob and isJobPending all act on the fixed job id
 * 10001. When the system starts the job, onStartJob hands CouponManager an adapter callback, and
 * that adapter ends the job when onCouponsChanged arrives. The JobInfo is built once and cached in
 * a static field, so its random delay is picked once per process.
 */
package com.vivo.assistant.services.scene.coupon.manager;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.util3.Logger;
import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 在job的onStartJob手动启动【账户绑定及卡券拉取】
 * 并在job回调中finish
 */
public class AutoBindAndGetCouponsJobService extends JobService {
    private static final String TAG = "AutoBindAndGetCouponsJobService";
    private static final int AUTO_SYNC_COUPONS_JOB_ID = 10001;
    private static final long GET_COUPONS_BASE_DELAY_MILLIS = TimeUnit.HOURS.toMillis(4);
    private static final long GET_COUPONS_MIN_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);
    /**
     * Built lazily by getJobInfo and reused, so every schedule in this process gets the same
     * minimum latency.
     */
    private static JobInfo jobInfo;

    /**
     * Only onCouponsChanged finishes the job, and it asks for no reschedule. The other overrides
     * only log through super, so the job stays held until the coupons-changed callback comes or
     * the system stops it.
     */
    private final class CouponApiCallbackBaseAdapter extends CouponApiCallbackBase {
        private JobParameters mParams;

        public CouponApiCallbackBaseAdapter(JobParameters params) {
            super(TAG);
            mParams = params;
        }

        @Override
        public void onGetCouponsDone(int token, int source, int serverState, int couponStatus,
                int action, List<CouponBean> couponBeans) {
            super.onGetCouponsDone(token, source, serverState, couponStatus, action, couponBeans);
        }

        @Override
        public void onCouponsChanged(int token, int action, ArrayList<CouponBean> validCoupons) {
            super.onCouponsChanged(token, action, validCoupons);
            Logger.d(TAG, "job finished");
            jobFinished(mParams, false);
        }

        @Override
        public void onServerError(int token, int source, int type, String retMsg) {
            super.onServerError(token, source, type, retMsg);
        }
    }

    /**
     * Scheduling under the same id replaces any pending instance of this job. Exceptions are
     * logged and swallowed, so callers get no failure signal.
     */
    static void scheduleJob(Context context) {
        Logger.d(TAG, "scheduleJob");
        int jobResult = JobScheduler.RESULT_FAILURE;
        try {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            if (jobScheduler == null){
                return;
            }
            jobScheduler.schedule(getJobInfo(context));
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "scheduleJob: e=" + e);
        } catch (Exception e) {
            Logger.e(TAG, "scheduleJob: e=" + e);
            e.printStackTrace();
        }
        Logger.d(TAG, "scheduleJob done jobResult: " + jobResult);
    }

    /**
     * Cancels by the fixed id; a missing scheduler service or any exception ends the call quietly.
     */
    static void cancelJob(Context context) {
        Logger.d(TAG, "cancelJob");
        try {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            if (jobScheduler == null){
                return;
            }
            jobScheduler.cancel(AUTO_SYNC_COUPONS_JOB_ID);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "cancelJob: e=" + e);
        } catch (Exception e) {
            Logger.e(TAG, "cancelJob: e=" + e);
            e.printStackTrace();
        }
        Logger.d(TAG, "cancelJob done");
    }

    /**
     * On API 24 and above the job is looked up directly by id; older releases scan all pending
     * jobs of this app for the same id. A missing scheduler service reports false.
     */
    static boolean isJobPending(Context context) {
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        if (jobScheduler == null){
            return false;
        }
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 24) {
            JobInfo jobInfo = jobScheduler.getPendingJob(AUTO_SYNC_COUPONS_JOB_ID);
            Logger.d(TAG, "isJobPending: jobInfo=" + jobInfo);
            result = jobInfo != null;
        } else {
            List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
            Logger.d(TAG, "isJobPending: jobInfos=" + jobInfos);
            if (jobInfos != null && jobInfos.size() > 0) {
                for (JobInfo info : jobInfos) {
                    if (info.getId() == AUTO_SYNC_COUPONS_JOB_ID) {
                        result = true;
                        break;
                    }
                }
            }
        }
        Logger.d(TAG, "isJobPending: " + result);
        return result;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.d(TAG, "onStartJob invoke");
        CouponManager.getInstance(this).bindAccountAndGetCoupons(new CouponApiCallbackBaseAdapter(params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // 返回true，系统会根据实现的不同做出不同的重新调度执行该任务的措施
        return false;
    }

    private static JobInfo getJobInfo(Context context) {
        if (jobInfo == null) {
            jobInfo = new JobInfo.Builder(AUTO_SYNC_COUPONS_JOB_ID, new ComponentName(context, AutoBindAndGetCouponsJobService.class))
                    .setMinimumLatency(fetchDelayMills()) // 延时
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING) //在非漫游网络下才进行处理
                    .build();
        }
        return jobInfo;
    }

    /**
     * The delay falls in the range from 10 minutes up to, but not including, 4 hours. For example,
     * a random value of 0.5 gives 7,200,000 ms. A value of 0.03 gives 432,000 ms, which is raised
     * to the 600,000 ms minimum.
     */
    private static long fetchDelayMills() {
        // 在基础延迟范围内随机取值
        long delay = (long) (Math.random() * GET_COUPONS_BASE_DELAY_MILLIS);
        Logger.d(TAG, "fetchDelayMills: delay=" + delay);
        // 最小延迟时间(10分钟)
        if (delay < GET_COUPONS_MIN_DELAY_MILLIS) {
            delay = GET_COUPONS_MIN_DELAY_MILLIS;
            Logger.d(TAG, "fetchDelayMills: ensure minimal delay:" + GET_COUPONS_MIN_DELAY_MILLIS);
        }
        return delay;
    }

}
