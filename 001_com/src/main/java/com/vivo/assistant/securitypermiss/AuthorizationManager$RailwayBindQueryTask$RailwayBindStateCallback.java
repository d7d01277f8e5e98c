/*
 * Receives the result of SydeToSdk.querySydeToBindState, which RailwayBindQueryTask starts. On a
 * state result it may shield guotie data in the train module, then forwards isBind to the task's
 * BinderInter on the activity's UI thread. Failures are only logged and do not reach the listener.
 */
package com.vivo.assistant.securitypermiss;

import android.app.Activity;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;

import datacallback.RailwayStateCallback;
import app.log3.JoviLog;

public class AuthorizationManager$RailwayBindQueryTask$RailwayBindStateCallback implements RailwayStateCallback {
    public final AuthorizationManager$RailwayBindQueryTask outerTask;
    public final boolean wasBound;

    public AuthorizationManager$RailwayBindQueryTask$RailwayBindStateCallback(AuthorizationManager$RailwayBindQueryTask outerTask, boolean wasBound) {
        this.outerTask = outerTask;
        this.wasBound = wasBound;
    }

    public static void notifyBindState(AuthorizationManager.BinderInter inter, boolean isBind) {
        inter.onBind(isBind);
    }

    @Override
    public void callbackFailure(String msg) {
        JoviLog.debug("AuthorizationManager", "China RailwaySdk callbackFailure msg: " + msg);
    }

    @Override
    public void callbackState(boolean isBind, String msg) {
        JoviLog.debug("AuthorizationManager", "China RailwaySdk.queryBindState isBind: " + isBind + " ,msg: " + msg);
        // wasBound is the bound flag read before the query, so shieldGuotieData runs only on a
        // change from unbound to bound, e.g. false before and true now. It is skipped when no
        // ITrainModuleService is found.
        if (!this.wasBound && isBind) {
            ITrainModuleService trainModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
            if (trainModuleService != null) {
                trainModuleService.shieldGuotieData();
            }
        }
        Activity activity = this.outerTask.manager.activity;
        AuthorizationManager.BinderInter inter = this.outerTask.inter;
        if (activity == null || inter == null) {
            JoviLog.warn("AuthorizationManager", "12306 callbackState mActivity is null or binderInter is null");
        } else {
            activity.runOnUiThread(() -> notifyBindState(inter, isBind));
        }
    }
}
