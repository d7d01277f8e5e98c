/*
 * Callback for requestConfig results, built on the base manager callback's success and failure
 * methods.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager;

import com.vivo.assistant.operation.framework.base.basemanager.IBaseManagerCallback;

public interface IConfigCenterCallback extends IBaseManagerCallback {
}
