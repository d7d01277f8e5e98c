package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.ExpressController;

import rx.functions.Func1;

/**
 * Binds the typed number with the typed code, off the main thread, using the subscription code
 * of the last code request.
 */
class CheckMsmCodeMapper implements Func1<Boolean, NetResult> {
    private final ExpressBindImplActivity activity;

    CheckMsmCodeMapper(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public NetResult call(Boolean start) {
        return ExpressController.getInstance().bindPhone(ExpressBindImplActivity.cachedBindCode,
                activity.mPhoneNumInput.getText().toString(), activity.mCheckCode.getText().toString());
    }
}
