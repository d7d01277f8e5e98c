package com.vivo.analytics.web;

import com.vivo.analytics.NoPorGuard;

/**
 * What a page script can call on the "reportCommand" object a WebView manager adds.
 */
@NoPorGuard
public interface JSInterface {

    /**
     * @param funName the command to run, e.g. "reportTrace"
     * @param params  its JSON parameters
     */
    void invokeLocal(String funName, String params);
}
