package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.common.log.CommonLogger;

import rx.functions.Func1;

/**
 * Queries the trace of the mail number (on the io scheduler). A failed query gives a result whose
 * code is not SUCCEED.
 */
class SearchQueryFunc implements Func1<Boolean, NetResult> {
    private final ExpressSearch activity;
    private final String mailNo;

    SearchQueryFunc(ExpressSearch activity, String mailNo) {
        this.activity = activity;
        this.mailNo = mailNo;
    }

    @Override
    public NetResult call(Boolean ignored) {
        try {
            return ExpressController.getInstance().queryMailNo(mailNo.trim());
        } catch (Exception e) {
            CommonLogger.e(ExpressSearch.TAG, "queryMailNo: " + e);
            NetResult failed = new NetResult();
            failed.resultCode = -1;
            return failed;
        }
    }
}
