/*
 * Wraps a result callback so that successful response text is decrypted by MessageUtil before it
 * reaches the wrapped callback, while failures pass through unchanged.
 */
package com.baidu.map.mecp.http;

final class DecodingCallback extends HttpClient.ProtoResultCallback {

    final HttpClient.ProtoResultCallback delegate;

    public DecodingCallback(HttpClient.ProtoResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        delegate.onFailed(error);
    }

    @Override
    public void onSuccess(String data) {
        // If decryption or the wrapped onSuccess throws, the wrapped callback receives
        // DECODE_ERROR instead.
        try {
            delegate.onSuccess(com.baidu.map.mecp.util.MessageUtil.decrypt(data));
        } catch (Exception e) {
            delegate.onFailed(HttpClient.HttpStateError.DECODE_ERROR);
        }
    }
}
