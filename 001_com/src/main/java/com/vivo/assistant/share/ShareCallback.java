package com.vivo.assistant.share;

/**
 * Told how a share to another app went.
 */
public interface ShareCallback {

    void callBackShareSuccess();

    void callBackShareFail(int errorCode, String errorMsg);
}
