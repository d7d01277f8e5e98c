package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.ExpressCaptcha;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.functions.Func1;

/**
 * Answer to binding with a code, on the main thread: only success passes on; a wrong, expired or
 * too often tried code, a busy server or a network failure each get their toast.
 */
class CheckMsmCodeResultFilter implements Func1<NetResult, Boolean> {
    private final ExpressBindImplActivity activity;

    CheckMsmCodeResultFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(NetResult netResult) {
        if (netResult != null && netResult.isSuccess()) {
            return true;
        }
        String retCode = netResult != null && netResult.captcha != null ? netResult.captcha.getRetcode() : null;
        CommonLogger.i(ExpressBindImplActivity.TAG, "bind with code failed, retCode " + retCode);
        if (ExpressCaptcha.STATUS_MSM_CODE_CHECK_FAILED.equals(retCode) || ExpressCaptcha.STATUS_PARAMS_CHECK_FAILED.equals(retCode)) {
            activity.toast(R.string.express_msm_check_code_failed_toast);
        } else if (ExpressCaptcha.STATUS_MSM_CODE_EXPIRED.equals(retCode)) {
            activity.toast(R.string.express_msm_code_expired);
        } else if (ExpressCaptcha.STATUS_MSM_CODE_FAILED_TOO_MANY_TIMES.equals(retCode)) {
            activity.toast(R.string.express_msm_code_too_many_check_times);
        } else if (ExpressCaptcha.STATUS_SERVER_ERROR.equals(retCode)) {
            activity.toast(R.string.express_server_busy);
        } else {
            activity.toast(R.string.network_exception_hint_toast);
        }
        return false;
    }
}
