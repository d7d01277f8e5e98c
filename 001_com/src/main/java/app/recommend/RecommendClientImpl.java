/*
 * Validates RecRequest objects and submits each one to an executor as a Task that calls the
 * recommendation provider through a RecCallClient. Each public entry point runs validateRequest
 * first. On failure it returns a task that yields a 400 params error response on the serial
 * executor, with no retry. Valid requests run one of the four do-methods on the background
 * executor, with an optional RetryOnCode policy. The register and unregister provider calls also
 * add or remove the request in RecRegistry.registry.pendingRequests by businessId.
 */
package app.recommend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

import app.task2.Task;
import app.task2.TaskExecutors;

import java.util.concurrent.Callable;

public final class RecommendClientImpl extends IntentionClient {
    private static final String TAG = "RecommendClientImpl";

    public final RecCallClient recCallClient;

    public final Context context;
    /**
     * One retry policy per provider method, built lazily on the first request that asks for retry
     * and reused afterwards.
     */
    public RetryOnCode feedbackRetry;
    public RetryOnCode requestRetry;
    public RetryOnCode registerRetry;
    public RetryOnCode unregisterRetry;

    public RecommendClientImpl(Context context) {
        this.context = context;
        recCallClient= new RecCallClient(context);
    }

    /**
     * 在子线程中执行
     */
    public final RecResponse doRequest(RecRequest recRequest) {
        // Runs the provider call synchronously on the calling thread, then logs request and
        // response together.
        RecResponse recResponse = recCallClient.callProvider(RecCallClient.METHOD_REQUEST,
                RecCallClient.buildBundle(recRequest));
        RecCallClient.logResult(RecCallClient.METHOD_REQUEST, recRequest, recResponse);
        return recResponse;
    }

    public final RecResponse doFeedback(RecRequest recRequest) {
        RecResponse recResponse = recCallClient.callProvider(RecCallClient.METHOD_FEEDBACK,
                RecCallClient.buildBundle(recRequest));
        RecCallClient.logResult(RecCallClient.METHOD_FEEDBACK, recRequest, recResponse);
        return recResponse;
    }

    public final RecResponse doUnregister(RecRequest recRequest) {
        // The request is dropped from pendingRequests before the provider call, whatever that call
        // returns.
        RecRegistry.registry.pendingRequests.remove(recRequest.getBusinessId());
        RecResponse recResponse = recCallClient.callProvider(RecCallClient.METHOD_UNREGISTER,
                RecCallClient.buildBundle(recRequest));
        RecCallClient.logResult(RecCallClient.METHOD_UNREGISTER, recRequest, recResponse);
        return recResponse;
    }

    public final RecResponse doRegister(RecRequest recRequest) {
        // The request is stored under its businessId before the provider call, so it stays there
        // even when the call fails.
        RecRegistry.registry.pendingRequests.put(recRequest.getBusinessId(), recRequest);
        RecResponse recResponse = recCallClient.callProvider(RecCallClient.METHOD_REGISTER,
                RecCallClient.buildBundle(recRequest));
        RecCallClient.logResult(RecCallClient.METHOD_REGISTER, recRequest, recResponse);
        return recResponse;
    }

    /**
     * Rejects a null request, an empty businessId or requestPkg, and a retryLimit outside 0 to 5.
     * On success it also edits the request: it creates an extra Bundle if none exists and sets its
     * label to call, replacing any earlier label.
     */
    public static boolean validateRequest(RecRequest recRequest) {
        if (recRequest == null) {
            Log.e(KeyUtils.prefixKey(TAG), "recRequest is null.");
            return false;
        }
        if (TextUtils.isEmpty(recRequest.getBusinessId())) {
            Log.e(KeyUtils.prefixKey(TAG), "businessId is null.");
            return false;
        }

        if (TextUtils.isEmpty(recRequest.getRequestPkg())) {
            Log.e(KeyUtils.prefixKey(TAG), "requestPkg is null.");
            return false;
        }

        if (recRequest.getRetryLimit() < 0 || recRequest.getRetryLimit() > 5) {
            Log.e(KeyUtils.prefixKey(TAG), "retryLimit is invalid.");
            return false;
        }
        Bundle extra = recRequest.getExtra();
        if (extra == null) {
            extra = new Bundle();
            recRequest.setExtra(extra);
        }
        extra.putString("label", "call");
        return true;
    }

    @Override
    public final Task register(RecRequest r) {
        // Invalid input still returns a Task, whose result is the 400 response, so callers always
        // handle one path.
        if (!validateRequest(r)) {
            Callable<RecResponse> errorCallable = () ->
                new RecResponse(400, "params error");
            return Tasks.submit(TaskExecutors.getSerialExecutor(), errorCallable, null);
        }
        // This entry point sends the feedback method to the provider.
        Callable<RecResponse> callable = () -> doFeedback(r);
        RetryOnCode onCode = null;
        // The policy takes the first retrying request's limit plus one, e.g. retryLimit 2 gives
        // RetryOnCode(this, 3); later requests reuse it with that count, whatever their own limit.
        if (r.needRetry()) {
            int t = r.getRetryLimit();
            if (feedbackRetry == null) {
                ++t;
                feedbackRetry = new RetryOnCode(this, t);
            }
            onCode = feedbackRetry;
        }
        return Tasks.submit(TaskExecutors.getBackgroundExecutor(), callable, onCode);
    }

    @Override
    public final Task unregister(RecRequest recRequest) {
        // Response mode 1 requires an intentWrapper and mode 2 a resultReceiver; any failed check
        // falls through to the 400 task below.
        if (recRequest == null) {
            Log.e(KeyUtils.prefixKey(TAG), "recRequest is null.");
        } else if (1 == recRequest.getResponseMode()
                && recRequest.getIntentWrapper() == null) {
            Log.e(KeyUtils.prefixKey(TAG), "intentWrapper is null.");
        } else if (2 == recRequest.getResponseMode()
                && recRequest.getResultReceiver() == null) {
            Log.e(KeyUtils.prefixKey(TAG), "resultReceiver is null.");
        } else if (validateRequest(recRequest)) {
            // This entry point sends the register method, which also records the request in
            // pendingRequests.
            Callable<RecResponse> callable = () -> doRegister(recRequest);
            RetryOnCode onCode = null;
            if (recRequest.needRetry()) {
                int t = recRequest.getRetryLimit();
                if (registerRetry == null) {
                    ++t;
                    registerRetry = new RetryOnCode(this, t);
                }
                onCode = registerRetry;
            }
            return Tasks.submit(TaskExecutors.getBackgroundExecutor(), callable, onCode);
        }
        Callable<RecResponse> errorCallable = () ->
                new RecResponse(400, "params error");
        return Tasks.submit(TaskExecutors.getSerialExecutor(), errorCallable, null);
    }

    @Override
    public final Task recognize(RecRequest r) {
        if (!validateRequest(r)) {
            Callable<RecResponse> errorCallable = () ->
                    new RecResponse(400, "params error");
            return Tasks.submit(TaskExecutors.getSerialExecutor(), errorCallable, null);
        }
        // Sends the request method to the provider.
        Callable<RecResponse> callable = () -> doRequest(r);
        RetryOnCode onCode = null;
        if (r.needRetry()) {
            int t = r.getRetryLimit();
            if (requestRetry == null) {
                ++t;
                requestRetry = new RetryOnCode(this, t);
            }
            onCode = requestRetry;
        }
        return Tasks.submit(TaskExecutors.getBackgroundExecutor(), callable, onCode);
    }

    @Override
    public final Task query(RecRequest recRequest) {
        if (!validateRequest(recRequest)) {
            Callable<RecResponse> errorCallable = () ->
                    new RecResponse(400, "params error");
            return Tasks.submit(TaskExecutors.getSerialExecutor(), errorCallable, null);
        }
        // Sends the unregister method, which also removes the request from pendingRequests.
        Callable<RecResponse> callable = () -> doUnregister(recRequest);
        RetryOnCode onCode = null;
        if (recRequest.needRetry()) {
            int t = recRequest.getRetryLimit();
            if (unregisterRetry == null) {
                ++t;
                unregisterRetry = new RetryOnCode(this, t);
            }
            onCode = unregisterRetry;
        }
        return Tasks.submit(TaskExecutors.getBackgroundExecutor(), callable, onCode);
    }
}
