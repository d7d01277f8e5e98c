package com.vivo.assistant.ui;

import com.vivo.assistant.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.ExpressVerifyManager;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

/**
 * Result of the one-key registration with the account's phone number. The manager calls from a
 * worker thread, so the result is handled on the screen's handler: success binds and leaves the
 * screen, a failure re-enables the button with a toast for its return code.
 */
class VerifyListener implements ExpressVerifyManager.Listener {
    private final ExpressBindImplActivity activity;

    VerifyListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionCancel() {
        ExpressVerifyManager.getInstance().unregister(this);
        activity.runOnUiThread(() -> activity.oneKeyRegisterButton.setEnabled(true));
    }

    @Override
    public void onRequestEnd(NetResult netResult, int from) {
        if (activity.mHandler == null) {
            return;
        }
        activity.mHandler.post(() -> {
            if (netResult != null && netResult.isSuccess()) {
                ExpressVerifyManager.getInstance().unregister(this);
                activity.reportBindPhone();
                activity.onBindSucceed();
                return;
            }
            activity.oneKeyRegisterButton.setEnabled(true);
            String retCode = netResult != null && netResult.captcha != null ? netResult.captcha.getRetcode() : null;
            CommonLogger.i(ExpressBindImplActivity.TAG, "one key register failed, from " + from + ", retCode " + retCode);
            if ("23".equals(retCode)) {
                activity.toast(R.string.express_bind_toast);
            } else if ("31".equals(retCode)) {
                activity.toast(R.string.express_tip_subphone_format_error_bind);
            } else if ("10000".equals(retCode)) {
                activity.toast(R.string.express_server_busy);
            } else {
                activity.toast(R.string.network_exception_hint_toast);
            }
        });
    }

    @Override
    public void onTick(int seconds) {
        // While the request runs the button stays off, so it is not sent twice.
        activity.runOnUiThread(() -> activity.oneKeyRegisterButton.setEnabled(false));
    }
}
