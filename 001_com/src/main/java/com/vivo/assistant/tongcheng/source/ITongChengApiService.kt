/*
 * Retrofit service interface declaring four POST endpoints relative to the base URL given when the
 * service is created. The train-order call sends a typed request bean and returns a parsed
 * response. The bind, bind-update and hotel calls send string maps and return raw bodies for
 * callers to parse.
 */
package com.vivo.assistant.tongcheng.source

import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderRequestBean
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.HashMap

interface ITongChengApiService {
    @POST("train/getOrdersByTime")
    fun getTcTrainOrdersByTime(@Body tongChengOrderRequestBean: TongChengOrderRequestBean?): Call<TongChengOrderResponse>?

    @POST("account/isBind")
    fun getTongChengBindInfo(@Body params: HashMap<String, String>): Call<ResponseBody>?

    @POST("account/bindUpdate")
    fun getTongChengBindUpdateInfo(@Body params: HashMap<String, String>): Call<ResponseBody>?

    @POST("hotel/getOrdersByTime")
    fun getTcHotelOrder(@Body params: HashMap<String, String>): Call<ResponseBody>?
}
