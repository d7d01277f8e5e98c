/*
 * Holds pending RecRequests keyed by business id and, through recover, re-registers them with the
 * provider on a background executor under RecoverRetryPolicy. getInstance returns the instance
 * held by RecRegistry.
 */
package app.recommend;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import app.task2.TaskExecutors;

import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class RecoverManager {
    public RecCallClient client;
    public final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();

    public static RecoverManager getInstance() {
        return RecRegistry.registry;
    }

    /**
     * Registers requests in the map's iteration order, tagging each extra with label=recover and
     * recording it in the registry's pending map. Each success is removed from pendingMap and the
     * loop stops at the first non-200 code, so a retry of the same callable resends only that
     * request and the ones after it. Returns the last response received.
     */
    public final RecResponse registerRequests(Map pendingMap) {
        Iterator iterator = pendingMap.entrySet().iterator();
        RecResponse response = null;
        while (iterator.hasNext()) {
            RecRequest request = (RecRequest) ((Map.Entry) iterator.next()).getValue();
            BaseBundle extra = request.getExtra();
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putString("label", "recover");
            RecRegistry.registry.pendingRequests.put(request.getBusinessId(), request);
            response = this.client.callProvider("register", RecCallClient.buildBundle(request));
            RecCallClient.logResult("register", request, response);
            if (response.getCode() != 200) {
                break;
            }
            iterator.remove();
        }
        return response;
    }

    public final void recover(Context context) {
        String message = "recover, client=" + this.client + ", size=" + this.pendingRequests.size();
        Log.i(KeyUtils.prefixKey("RecoverManager"), message);
        if (this.client != null && !this.pendingRequests.isEmpty()) {
            // Copies the pending map so registration and its retries work on a snapshot that
            // registerRequests can shrink without touching pendingRequests.
            final Map pendingMap = new HashMap(this.pendingRequests);
            Callable callable = () -> RecoverManager.this.registerRequests(pendingMap);
            RecoverRetryPolicy callback = new RecoverRetryPolicy(context);
            Tasks.submit(TaskExecutors.getBackgroundExecutor(), callable, callback);
        }
    }

    public final void setClient(RecCallClient client) {
        this.client = client;
    }
}
