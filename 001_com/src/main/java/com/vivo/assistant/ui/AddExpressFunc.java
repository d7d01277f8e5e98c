/*
 * Turns the go-ahead of the add check into the bind call for one mail number and courier code; its
 * result flows on to the result filter.
 */
package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.common.log.CommonLogger;

import rx.functions.Func1;

/**
 * Subscribes the mail number (on the io scheduler), with the trace the search found so the card
 * is filled at once.
 */
class AddExpressFunc implements Func1<Boolean, NetResult> {
    private final ExpressSearchResult activity;
    private final String mailNo;
    private final String cpCode;

    AddExpressFunc(ExpressSearchResult activity, String mailNo, String cpCode) {
        this.activity = activity;
        this.mailNo = mailNo;
        this.cpCode = cpCode;
    }

    @Override
    public NetResult call(Boolean ignored) {
        // Takes the shared latest search result; when none was kept, no trace data goes with the
        // bind.
        NetResult found = ExpressSearch.latestResult;
        try {
            return ExpressController.getInstance().bindMailNumber(mailNo, cpCode, found != null ? found.queryData : null);
        } catch (Exception e) {
            CommonLogger.e(ExpressSearchResult.TAG, "bindMailNumber: " + e);
            NetResult failed = new NetResult();
            failed.resultCode = -1;
            return failed;
        }
    }
}
