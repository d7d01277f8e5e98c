/*
 * Callback pair through which a sport action, named by its action string, reports success or
 * failure along with a CallbackResult.
 */
package app.sport.callback;

import result.CallbackResult;

/**
 * 运动结果回调接口
 */
public interface SportResultCallback {
    void onSuccess(String action, CallbackResult callbackResult);

    void onFailure(String action, CallbackResult callbackResult);

}
