/*
 * Receives a fence result map by type, or an error code and message.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface FenceCallback {

    void onResult(String type, Map<String, Object> result);

    void onError(int code, String msg);
}
