/*
 * Decides from a RecResponse code whether a failed recommendation call should be retried, with a
 * maximum of 6 passed to RetryPolicy.
 */
package app.recommend;

import com.vivo.assistant.component.utils.aie.AIEHelper;
import android.content.Context;
import android.util.Log;

import com.vivo.intentionkit.action.rec.entity.RecResponse;

public final class RecoverRetryPolicy extends RetryPolicy {

    private static final String TAG = "RecoverManager";
    public final Context context;

    public RecoverRetryPolicy(Context context) {
        super(6);
        this.context = context;
    }

    @Override
    public final boolean shouldRetry(Object obj) {
        boolean needRetry = false;
        // The argument must be a RecResponse; anything else fails the cast.
        RecResponse recResponse = (RecResponse) obj;
        Log.e(KeyUtils.prefixKey(TAG), "needRetry,code:" + recResponse.getCode());
        // When AIEHelper reports the switch enabled, only the six listed codes retry; otherwise
        // 404 or any code of 500 and up does. For example, 550 or 503 retry only in that second
        // case.
        if (AIEHelper.isAIEPrivacySwitchEnabled(context)) {
            if (recResponse.getCode() == 101 ||
                    recResponse.getCode() == 404 ||
                    recResponse.getCode() == 501 ||
                    recResponse.getCode() == 502 ||
                    recResponse.getCode() == 551 ||
                    recResponse.getCode() == 552) {
                needRetry = true;
            }
        } else {
            if (recResponse.getCode() == 404 ||
                    recResponse.getCode() >= 500) {
                needRetry = true;
            }
        }
        return needRetry;
    }
}
