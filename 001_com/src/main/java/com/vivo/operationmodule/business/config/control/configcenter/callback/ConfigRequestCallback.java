package com.vivo.operationmodule.business.config.control.configcenter.callback;

import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterCallback;

/**
 * Told the outcome of a config center request: onSuccess with the server's answer, onFailed with
 * the error code and text.
 */
public interface ConfigRequestCallback extends IConfigCenterCallback {
    @Override
    void onSuccess(int code, String result);

    @Override
    void onFailed(int code, String result);
}
