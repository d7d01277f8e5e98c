/*
 * Abstract entry point for recommendation calls: each operation takes a RecRequest and returns a
 * Task that later holds a RecResponse.
 */
package app.recommend;

import android.content.Context;

import app.task2.Task;

import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

public abstract class IntentionClient {
    public static IntentionClient create(Context context) {
        // Rejects null up front, then passes the application context so the client does not keep
        // the caller's context.
        if (context == null) {
            throw new NullPointerException("context is null.");
        } else {
            return new RecommendClientImpl(context.getApplicationContext());
        }
    }

    public abstract Task<RecResponse> recognize(RecRequest request);

    public abstract Task<RecResponse> register(RecRequest request);

    public abstract Task<RecResponse> unregister(RecRequest request);

    public abstract Task<RecResponse> query(RecRequest request);
}
