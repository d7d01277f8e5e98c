package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.ExpressSubscribe;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.functions.Func1;

/**
 * Answer to a code request, on the main thread. Success starts the shared countdown, arms reading
 * the code from the SMS inbox and keeps the subscription code the bind needs. Any failure turns
 * the button on again with a toast for its cause; only success passes on.
 */
class GetCheckCodeResultFilter implements Func1<NetResult, Boolean> {
    private final ExpressBindImplActivity activity;

    GetCheckCodeResultFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(NetResult netResult) {
        if (netResult == null) {
            activity.getCheckCodeButton.setEnabled(true);
            activity.toast(R.string.network_exception_hint_toast);
            return false;
        }
        if (netResult.resultCode == NetResult.ERROR_ALREADY_REGISTER) {
            activity.getCheckCodeButton.setEnabled(true);
            activity.toast(R.string.express_bind_again);
            return false;
        }
        ExpressSubscribe subscribe = netResult.subscribe;
        if (netResult.isSuccess() && subscribe.getData() != null) {
            ExpressBindImplActivity.cachedBindCode = subscribe.getData().getSubCode();
            activity.mNeedReadSms = true;
            activity.mCountDownTimerLocal.start();
            return true;
        }
        activity.getCheckCodeButton.setEnabled(true);
        String retCode = subscribe != null ? subscribe.getRetcode() : null;
        CommonLogger.i(ExpressBindImplActivity.TAG, "get check code failed, retCode " + retCode);
        if (ExpressSubscribe.CODE_HAS_RISK.equals(retCode) || ExpressSubscribe.CODE_NEED_PLAY_VERIFICATION_CODE.equals(retCode)) {
            activity.toast(R.string.express_server_busy);
        } else if (ExpressSubscribe.MAX_TIMES.equals(retCode)) {
            activity.toast(R.string.express_too_frequently);
        } else if ("31".equals(retCode)) {
            activity.toast(R.string.express_tip_subphone_format_error_bind);
        } else {
            activity.toast(R.string.network_exception_hint_toast);
        }
        return false;
    }
}
