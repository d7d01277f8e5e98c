/*
 * Adapts Retrofit callbacks for CommonResponse to two abstract hooks. Transport failures, a null
 * body and a null presp all report code 0. Otherwise, a failed success() check or a nonzero
 * perrcode passes perrmsg and perrcode to onRequestError. Only a successful response with code
 * zero passes pdata to onRequestSuccess.
 */
package com.norsabex.android.sdk.net;

import com.norsabex.android.sdk.net.utils.UmeLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<CommonResponse<T>> {
    private int errorCode;
    private String errorMsg;

    @Override
    public void onFailure(Call<CommonResponse<T>> call, Throwable t) {
        String errMsg = t == null ? "onFailure unKnowError" : t.toString();
        UmeLog.e("UmeRequest", errMsg);
        this.onRequestError(errMsg, 0);
    }

    @Override
    public void onResponse(Call<CommonResponse<T>> call, Response<CommonResponse<T>> response) {
        CommonResponse<T> body = response.body();
        String errMsg;
        // Retrofit returns a null body() for non-2xx HTTP statuses, so those responses also end up
        // here.
        if (body == null) {
            errMsg = "CommonResponse is null";
            this.onRequestError(errMsg, 0);
        } else if (body.presp == null) {
            errMsg = "CommonResponse presp is null";
            this.onRequestError(errMsg, 0);
        } else {
            // Kept in fields, so a reused callback instance overwrites the previous response's
            // values.
            this.errorCode = body.presp.perrcode;
            this.errorMsg = body.presp.perrmsg;
            if (!body.success()) {
                errMsg = this.errorMsg;
                int errCode = this.errorCode;
                this.onRequestError(errMsg, errCode);
            } else if (this.errorCode != 0) {
                errMsg = this.errorMsg;
                int errCode = this.errorCode;
                this.onRequestError(errMsg, errCode);
            } else {
                this.onRequestSuccess(body.presp.pdata);
            }
        }

    }

    public abstract void onRequestSuccess(T data);

    public abstract void onRequestError(String message, int code);
}
