/*
 * Retrofit declaration of the batch upload: it POSTs the report bean as the request body and
 * returns the raw response.
 */
package com.vivo.assistant.services.scene.sport.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IStepApi {

    @POST("dailyStatus/batchAdd")
    Call<ResponseBody> batchAdd(@Body HealthActivityReportBean reportBean);
}
