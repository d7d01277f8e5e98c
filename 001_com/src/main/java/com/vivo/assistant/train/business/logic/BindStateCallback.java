/*
 * Receives the answer to the bind-state query made in BrasaVikSendLogic.bindSdkService, where
 * refreshOnBind is the bound flag read before that query. If not bound, it asks the logic for a
 * guide card. If bound now but not bound earlier, it donates data through SydeToManager. If bound
 * in both reads, it only logs, and so does a failure.
 */
package com.vivo.assistant.train.business.logic;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import datacallback.RailwayStateCallback;
import app.railway.init.SydeToManager;
import app.service2.SdkServiceRegistry;
import org.brivirel.card.sdk.utils.LogUtils;

public class BindStateCallback implements RailwayStateCallback {
    public final BrasaVikSendLogic logic;
    public final boolean refreshOnBind;

    public BindStateCallback(BrasaVikSendLogic logic, boolean refreshOnBind) {
        this.logic = logic;
        this.refreshOnBind = refreshOnBind;
    }

    @Override
    public void callbackState(final boolean bound, final String s) {
        LogUtils.info("TrainModule--BrasaVikSendLogic", "callbackState: isBind=" + bound + ",msg=" + s);
        if (!bound) logic.generateTrainGuideCard();
        else if (!refreshOnBind)
            SydeToManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).donateGuotieData();
    }

    @Override
    public void callbackFailure(final String s) {
        LogUtils.warn("TrainModule--BrasaVikSendLogic", "callbackFailure:" + s);
    }
}
