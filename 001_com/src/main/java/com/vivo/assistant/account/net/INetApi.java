/*
 * Declares a Retrofit POST to atompark/openIdEncode with an OpenIdData body. The returned Call
 * sends nothing until it is executed or enqueued.
 */
package com.vivo.assistant.account.net;

import com.vivo.assistant.component.utils.net.OpenIdData;
import com.vivo.assistant.networkmanager.model.DataWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface INetApi {

    @POST("atompark/openIdEncode")
    Call<DataWrapper<String>> enCodeOpenID(@Body OpenIdData openIdData);

}
