/*
 * Abstract ICallBack base with a Result type parameter; subclasses implement onSuccess and
 * onFailed.
 */
package com.vivo.assistant.operation.framework.base.basenetwork.httpengine.http;

import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces.ICallBack;

public abstract class HttpCallback<Result> implements ICallBack {
}
