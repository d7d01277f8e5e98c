package com.vivo.analytics.listener;

import com.vivo.analytics.NoPorGuard;

/**
 * Receives the trace id of the current page path (empty when no page is on it).
 */
@NoPorGuard
public interface TraceIdCallback {

    void onTraceId(String traceId);
}
