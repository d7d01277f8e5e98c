package com.vivo.aisdk;

import com.vivo.aisdk.model.ApiStat;

/**
 * Result callback of the AI SDK. Callers override the flavour they need: the full form carries the
 * cache key and the call statistics, the short form only the code, the api type and the results.
 */
public interface AISdkApiCallback {

    /**
     * Short form. Called by the full form when that is not overridden.
     */
    default void onAiResult(int resultCode, int apiType, Object... results) {
        // A caller that only overrides the full form ignores the short one.
    }

    /**
     * Full form. Unless overridden it hands the code, api type and results to the short form.
     */
    default void onAiResult(int resultCode, String cacheKey, int apiType, ApiStat apiStat, Object... results) {
        onAiResult(resultCode, apiType, results);
    }
}
