package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.ExpressController;

import rx.functions.Func1;

/**
 * Asks the server, off the main thread, to send a code to the typed number. qrCode is the courier
 * code passed on with the request; the button passes null.
 */
class GetCheckCodeMapper implements Func1<Boolean, NetResult> {
    private final ExpressBindImplActivity activity;
    private final String qrCode;

    GetCheckCodeMapper(ExpressBindImplActivity activity, String qrCode) {
        this.activity = activity;
        this.qrCode = qrCode;
    }

    @Override
    public NetResult call(Boolean start) {
        return ExpressController.getInstance().getBindCheckNum(activity.mPhoneNumInput.getText().toString(), qrCode);
    }
}
