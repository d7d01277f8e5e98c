/*
 * Subtype of ICallBack that adds no methods, only onSuccess and onFailed.
 */
package com.vivo.assistant.operation.framework.base.basemanager;

import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.ICallBack;

public interface IBaseManagerCallback extends ICallBack {
}
