package report;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.ai.gptlinksdk.IGptLinkCallback;
import com.vivo.ai.gptlinksdk.IGptLinkRequest;
import com.vivo.ai.skillkit.client.StatusCode;

import app.util3.Logger;

/**
 * Sends a skill's result back to the caller's link callback: the status code goes in as retCode,
 * and every status but RUNNING completes the request.
 */
public class ResultReporter {
    private static final String TAG = "ResultReporter";

    private final IGptLinkCallback callback;

    public ResultReporter(IGptLinkCallback callback) {
        this.callback = callback;
    }

    public void reportResult(IGptLinkRequest request, StatusCode code, Bundle info) {
        if (callback == null) {
            Logger.warn(TAG, "reportResult no callback, code=" + code);
            return;
        }
        Bundle result = info != null ? info : new Bundle();
        result.putInt("retCode", code.getCode());
        try {
            callback.onResult(request, code != StatusCode.RUNNING, result);
        } catch (RemoteException e) {
            Logger.error(TAG, "reportResult failed", e);
        }
    }
}
