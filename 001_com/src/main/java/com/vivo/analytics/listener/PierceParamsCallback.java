package com.vivo.analytics.listener;

import com.vivo.analytics.NoPorGuard;

import java.util.Map;

/**
 * Receives the pierce (pass-through) params cached for the current page, or null when there are
 * none.
 */
@NoPorGuard
public interface PierceParamsCallback {

    void onPierceParams(Map<String, String> params);
}
