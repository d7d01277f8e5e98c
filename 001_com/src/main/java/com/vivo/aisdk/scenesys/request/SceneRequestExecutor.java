/*
 * Tracks each submitted request in sRunning until its listener reports it finished or clearTasks
 * empties the set. The set is shared across threads and every access holds its lock. submit
 * registers a request, starts it and, for a positive timeout, arms a 408 check on the AISdkCore
 * handler.
 */
package com.vivo.aisdk.scenesys.request;

import com.vivo.aisdk.AISdkCore;
import com.vivo.aisdk.scenesys.model.ApiResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs scene requests: each is started, answered at most once, and answered with code 408 when
 * no response came within its timeout. clearTasks cancels every running request.
 */
public class SceneRequestExecutor {
    private static final int CODE_TIMEOUT = 408;

    private static final Set<SceneApiRequest> sRunning = new HashSet<>();

    /**
     * One listener shared by all requests; it drops the finished request from the running set
     * under the lock.
     */
    private static final SceneApiRequest.IListener sListener = new SceneApiRequest.IListener() {
        @Override
        public void onFinished(SceneApiRequest request) {
            synchronized (sRunning) {
                sRunning.remove(request);
            }
        }
    };

    public static SceneApiRequest submit(final SceneApiRequest request) {
        synchronized (sRunning) {
            // Added before the request starts, so a finish reported right after the start still
            // finds it to remove.
            sRunning.add(request);
        }
        request.setListener(sListener);
        request.getRequest().execute();
        if (request.getTimeout() > 0) {
            AISdkCore.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With a 3000 ms timeout, this runs 3 s after submit and answers 408 only if
                    // no response and no cancel came first.
                    if (!request.isFinished && !request.isCancel) {
                        request.onApiResponse(new ApiResponse(CODE_TIMEOUT, "timeout", null));
                    }
                }
            }, request.getTimeout());
        }
        return request;
    }

    public static void clearTasks() {
        synchronized (sRunning) {
            // Loops over a copy, so the loop is not disturbed if cancelling a request removes it
            // from sRunning through the listener on this same thread.
            for (SceneApiRequest request : new HashSet<>(sRunning)) {
                request.setCancel();
            }
            sRunning.clear();
        }
    }
}
