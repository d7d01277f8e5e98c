/*
 * Outcome callback with a code and a text for success or failure.
 */
package com.vivo.assistant.datasync.network;

public interface ICallBack {

    void onSuccess(int errCode, String desc);

    void onFailed(int errCode, String errorDesc);

}
