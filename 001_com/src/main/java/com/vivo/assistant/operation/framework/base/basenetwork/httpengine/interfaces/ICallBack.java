/*
 * Result callback: an HTTP status or -1, with the body or error text.
 */
package com.vivo.assistant.operation.framework.base.basenetwork.httpengine.interfaces;

public interface ICallBack {
    void onFailed(int i, String str);

    void onSuccess(int i, String str);
}
