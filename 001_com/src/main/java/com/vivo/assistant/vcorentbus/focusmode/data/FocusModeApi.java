/*
 * Retrofit interface that POSTs a string map as the body to getSign and returns the raw response
 * body.
 */
package com.vivo.assistant.vcorentbus.focusmode.data;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;

public interface FocusModeApi {
    @retrofit2.http.POST("getSign")
    Call<okhttp3.ResponseBody> getWeChatToken(@Body Map<String, String> requestBody);

}
