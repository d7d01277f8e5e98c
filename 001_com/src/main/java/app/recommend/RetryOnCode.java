/*
 * Retry rule that RecommendClientImpl builds for its provider calls; the caller sets the retry
 * count, and the privacy check uses that client's context.
 */
package app.recommend;

import com.vivo.assistant.component.utils.aie.AIEHelper;
import android.util.Log;

import com.vivo.intentionkit.action.rec.entity.RecResponse;

public final class RetryOnCode extends RetryPolicy {

    private static final String TAG = "RecommendClientImpl";
    public final RecommendClientImpl mainProcess;

    public RetryOnCode(RecommendClientImpl outer, int maxRetryTimes) {
        super(maxRetryTimes);
        mainProcess= outer;
    }

    @Override
    public final boolean shouldRetry(Object obj) {
        boolean needRetry = false;
        RecResponse recResponse = (RecResponse) obj;
        Log.i(KeyUtils.prefixKey(TAG), "check retry,code:" + recResponse.getCode());
        // Same code rule as RecoverRetryPolicy: with AIEHelper reporting the switch enabled, retry
        // only on 101, 404, 501, 502, 551 or 552; otherwise retry on 404 or any code from 500 up,
        // which includes the 550 switch-off response.
        if (AIEHelper.isAIEPrivacySwitchEnabled(mainProcess.context)) {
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
