/*
 * Runs DfpStorage initialization and result lookup for one package on a single worker thread. Each
 * call to init or fetchDfp wraps a TaskCallable in a FutureTask, registers its task id with
 * DcReporter, queues it on the executor, and blocks the caller until the result arrives or
 * timeoutMillis passes. fetchDfp hashes the app info first and passes the hash to
 * DfpStorage.getDfp. It then merges the original app info into the returned JSON. Timeouts map to
 * error code 1002; other failures map to 1000 or to the VDFPException's own code.
 */
package dfp;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.dfpsdk.utils.VDFPException;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import dfpcore.DfpStorage;
import vdfp.sdk.DcReporter;
import vdfp.sdk.HashUtils;
import vdfp.sdk.TaskInfo;

public class DfpClient implements DfpProvider {

    /**
     * The queue is unbounded, so execute never rejects a task; removeTask checks this queue to
     * tell whether a timed-out task is still waiting.
     */
    public final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * Core size is 0 and the maximum is 1, but ThreadPoolExecutor still starts a thread when none
     * is alive. Queued tasks therefore run one at a time in submission order, and an idle thread
     * exits after 10 seconds.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS, workQueue);
    public final Context appContext;
    public final TaskInfo config;
    /**
     * Both initSdk and fetchWithTimeout wait this long on get. Time a task spends queued behind
     * another task counts toward the limit.
     */
    public long timeoutMillis = 6000L;

    public DfpClient(Context ctx, String partnerPackage) {
        appContext = ctx.getApplicationContext();
        config = new TaskInfo(appContext, partnerPackage);
        // The cast requires the application context to be an Application instance.
        DcReporter.init((Application) appContext);
    }

    public final boolean initSdk() {
        // Once DfpStorage reports that init has finished, its stored result is returned without
        // queuing a task or posting a report.
        if (DfpStorage.isInitDone()) {
            return DfpStorage.getInitResult();
        }

        final long start = SystemClock.elapsedRealtime();

        TaskCallable<Boolean> callable = new TaskCallable<Boolean>() {
            @Override
            public Boolean call() throws VDFPException {
                final long subStart = SystemClock.elapsedRealtime();
                VLog.i("VDFP_SDK", "call init taskID:" + getTaskId());
                try {
                    boolean result = DfpStorage.initialize(appContext, config.getPackageName());
                    DcReporter.postReportDelayed("InternalExp_Init", 1002, SystemClock.elapsedRealtime() - subStart, "", null, getTaskId());
                    return result;
                } catch (Exception e) {
                    Integer code = e instanceof VDFPException ? ((VDFPException) e).getErrorCode() : 1000;
                    DcReporter.postReportDelayed("InternalExp_Init", code, SystemClock.elapsedRealtime() - subStart, null, e, getTaskId());
                    throw e;
                }
            }
        };

        FutureTask<Boolean> futureTask = new FutureTask<>(callable);
        DcReporter.addRunningTask(callable.getTaskId());
        executor.execute(futureTask);

        boolean result = false;
        try {
            // On timeout, false is returned and the Init report carries code 1002; the task stays
            // queued or keeps running.
            result = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            DcReporter.removeRunningTask(callable.getTaskId());
            DcReporter.postReport("Init", 0, SystemClock.elapsedRealtime() - start, null, null);
        } catch (TimeoutException e) {
            VDFPException exception = new VDFPException(1002, e);
            exception.setTaskID(callable.getTaskId());
            DcReporter.postReport("Init", 1002, SystemClock.elapsedRealtime() - start, null, exception);
        } catch (Exception e) {
            DcReporter.removeRunningTask(callable.getTaskId());
            DcReporter.postReport("Init", 1000, SystemClock.elapsedRealtime() - start, null, e);
        }
        return result;
    }

    /**
     * The method is synchronized, so concurrent callers run initSdk one at a time, and later
     * callers can take the isInitDone shortcut. Any Throwable, including errors, is reported and
     * becomes false.
     */
    @Override
    public synchronized boolean init() {
        boolean result = false;
        final long start = SystemClock.elapsedRealtime();
        try {
            result = initSdk();
        } catch (Throwable t) {
            DcReporter.postReport("Init", 1000, SystemClock.elapsedRealtime() - start, null, t);
        }
        return result;
    }

    /**
     * Success reports code 0. A VDFPException keeps its code and is rethrown; anything else is
     * reported as 1000 and wrapped in a new VDFPException(1000).
     */
    @Override
    public String fetchDfp(String appInfo) throws VDFPException {
        final long start = SystemClock.elapsedRealtime();
        try {
            String result = getDfpWithAppInfo(appInfo);
            DcReporter.postReport("GetDFP", 0, SystemClock.elapsedRealtime() - start, null, null);
            return result;
        } catch (VDFPException e) {
            DcReporter.postReport("GetDFP", Integer.valueOf(e.getErrorCode()), SystemClock.elapsedRealtime() - start, null, e);
            throw e;
        } catch (Throwable e) {
            DcReporter.postReport("GetDFP", 1000, SystemClock.elapsedRealtime() - start, null, e);
            throw new VDFPException(1000, e);
        }
    }

    public final String computeDfp(String appInfo) throws VDFPException {
        // Null or empty input becomes the literal "hash_null", so a null hash from
        // getDfpWithAppInfo still reaches DfpStorage as a value.
        String info = TextUtils.isEmpty(appInfo) ? "hash_null" : appInfo;
        // DfpStorage.initialize is called before every lookup, whether or not init has run.
        DfpStorage.initialize(appContext, config.getPackageName());
        return DfpStorage.getDfp(appContext, config.getPackageName(), info);
    }

    public final String getDfpWithAppInfo(String appInfo) throws VDFPException {
        // Null or empty app info fails at once with code 100, before any task is queued.
        if (!TextUtils.isEmpty(appInfo)) {
            String hashed = HashUtils.hashJsonValues(appInfo);
            String dfp = fetchWithTimeout(hashed);
            // When hashing returns null, the lookup ran on "hash_null" and its result is returned
            // as is, with no app info attached.
            if (hashed != null) {
                dfp = attachAppInfo(dfp, appInfo);
            }
            return dfp;
        } else {
            throw new VDFPException(100);
        }
    }

    public final String fetchWithTimeout(final String appInfo) throws VDFPException {
        TaskCallable<String> task = new TaskCallable<String>() {
            @Override
            public String call() throws VDFPException {
                final long start = SystemClock.elapsedRealtime();
                VLog.i("VDFP_SDK", "call doGetDFPImpl taskID:" + getTaskId());
                try {
                    String result = computeDfp(appInfo);
                    DcReporter.postReportDelayed("InternalExp_GetDFP", 1002, SystemClock.elapsedRealtime() - start, "", null, getTaskId());
                    return result;
                } catch (Exception e) {
                    Integer code = e instanceof VDFPException ? ((VDFPException) e).getErrorCode() : 1000;
                    DcReporter.postReportDelayed("InternalExp_GetDFP", code, SystemClock.elapsedRealtime() - start, null, e, getTaskId());
                    throw e;
                }
            }
        };
        FutureTask<String> futureTask = new FutureTask<>(task);
        DcReporter.addRunningTask(task.getTaskId());
        executor.execute(futureTask);

        VLog.d("VDFP_SDK", "workQueue size: " + workQueue.size() + " after add " + task.getTaskId());

        try {
            String result = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            DcReporter.removeRunningTask(task.getTaskId());
            return result;
        } catch (TimeoutException e) {
            // A task still in workQueue never started and is removed, so it will not run later.
            // Otherwise it is running or already done, and the message records which case applied.
            String msg = removeTask(futureTask, task.getTaskId()) ? "not execute" : "has execute";
            VDFPException error = new VDFPException(1002, msg, e);
            error.setTaskID(task.getTaskId());
            throw error;
        } catch (Exception e) {
            DcReporter.removeRunningTask(task.getTaskId());
            // ExecutionException carries the callable's exception as its cause, so a VDFPException
            // from DfpStorage keeps its code. InterruptedException has no cause and maps to 1000.
            Throwable cause = e.getCause();
            if (cause instanceof VDFPException) {
                throw (VDFPException) cause;
            } else {
                VLog.e("VDFP_SDK", "unknown error", e);
                throw new VDFPException(1000, e);
            }
        }
    }

    public final boolean removeTask(FutureTask<?> task, String taskId) {
        // BlockingQueue.remove succeeds only while the task is waiting; once the worker has taken
        // it, the call returns false.
        boolean removed = workQueue.remove(task);
        if (removed) {
            VLog.i("VDFP_SDK", "remove task " + taskId + " success");
        }
        return removed;
    }

    public final String attachAppInfo(String result, String appInfo) throws VDFPException {
        // A null result or empty app info passes the result through unchanged.
        if (result != null && !TextUtils.isEmpty(appInfo)) {
            try {
                JSONObject dfpJson = new JSONObject(result);
                // appInfo must itself be a JSON object string. If it is not, or if the result is
                // not JSON, JSONException is raised and becomes code 1001.
                dfpJson.put("app_info", new JSONObject(appInfo));
                int count = config.getResultCode();
                // The config value sets the indent width: 0 or less gives 2 spaces, and 4 gives 4.
                return count <= 0 ? dfpJson.toString(2) : dfpJson.toString(count);
            } catch (JSONException e) {
                throw new VDFPException(1001, e);
            }
        }
        return result;
    }
}
