/*
 * One queued report for DcReporter's work handler. It is either sent unconditionally, or only
 * while its task id is still registered as running.
 */
package vdfp.sdk;

import vivo.util.VLog;

public class ReportRunnable implements Runnable {

    public final int err;
    public final String type;
    public final long costTime;
    public final String msg;
    public final Throwable throwable;
    public final boolean fromWorkThread;
    public final String taskId;


    public ReportRunnable(String type, int err, long costTime, String msg, Throwable t, boolean fromWorkThread, String taskId) {
        this.type = type;
        this.err = err;
        this.costTime = costTime;
        this.msg = msg;
        this.throwable = t;
        this.fromWorkThread = fromWorkThread;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Delayed reports consume their task id before sending. A second delayed report for the
        // same id is then skipped, unless the id was added twice.
        if (fromWorkThread || DcReporter.isRunningTask(this.taskId)) {
            if (!this.fromWorkThread) {
                DcReporter.removeRunningTask(this.taskId);
            }

            DcReporter.reportEvent(this.type, this.err, this.costTime, this.msg, this.throwable, this.taskId);
        } else {
            String logInfo = "task_" + this.taskId + " already end. cd from workThread is not necessary. " +
                    "RunningTask size:" + DcReporter.getRunningTaskCount();
            VLog.i("VDFP_SDK_DC.Job", logInfo);
        }
    }
}
