/*
 * Posted to a CPU thread by AuthorizationManager.querySydeToBind. It reads the current SydeTo
 * bound flag before starting the asynchronous bind-state query, so the callback can compare the
 * old and new states.
 */
package com.vivo.assistant.securitypermiss;

import railway.sdk.SydeToSdk;
import app.log3.JoviLog;

public class AuthorizationManager$RailwayBindQueryTask implements Runnable {
    public final AuthorizationManager manager;
    public final AuthorizationManager.BinderInter inter;

    public AuthorizationManager$RailwayBindQueryTask(AuthorizationManager manager, AuthorizationManager.BinderInter inter) {
        this.manager = manager;
        this.inter = inter;
    }

    @Override
    public void run() {
        boolean isInterior = SydeToSdk.isSydeToBound();
        JoviLog.debug("AuthorizationManager", "China RailwaySdk queryBindState sydeToBind=" + isInterior);
        SydeToSdk.querySydeToBindState(new AuthorizationManager$RailwayBindQueryTask$RailwayBindStateCallback(this, isInterior));
    }
}
