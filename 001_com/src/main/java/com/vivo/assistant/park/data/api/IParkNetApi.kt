/*
 * Retrofit service for the park backend. Each method POSTs its argument as the request body to a
 * path relative to the Retrofit base URL. It returns a Call that has not yet run, so the caller
 * must execute or enqueue it. The response is parsed into a ParkDataWrapper of the declared type.
 */
package com.vivo.assistant.park.data.api

import com.vivo.assistant.component.utils.net.OpenIdData
import com.vivo.assistant.park.bean.ParkAuthData
import com.vivo.assistant.park.bean.ParkBindData
import com.vivo.assistant.park.bean.ParkFastData
import com.vivo.assistant.park.bean.ParkUnBindData
import com.vivo.assistant.park.bean.ParkingOrderBody
import com.vivo.assistant.park.bean.ParkingOrderData
import com.vivo.assistant.park.bean.QueryParkBody
import com.vivo.assistant.park.bean.QueryUnbindBody
import com.vivo.assistant.park.common.ParkDataWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IParkNetApi {

    /**
     * 个人信息加密
     */
    @POST("atompark/openIdEncode")
    fun enCodeOpenID(@Body openId: OpenIdData): Call<ParkDataWrapper<String>>

    /**
     * 查询绑定状态
     */
    @POST("atompark/queryIsBind")
    fun queryJParkingIsAuthrize(@Body openId: OpenIdData): Call<ParkDataWrapper<ParkBindData>>

    /**
     * 查询停车信息
     */
    @POST("atompark/queryMessage")
    fun queryJParkingIsAuth(@Body parkBody: QueryParkBody): Call<ParkDataWrapper<ParkAuthData>>

    /**
     * Uses the same queryMessage path as queryJParkingIsAuth, but parses the response as
     * ParkFastData instead of ParkAuthData.
     */
    @POST("atompark/queryMessage")
    fun queryJParkingData(@Body parkBody: QueryParkBody): Call<ParkDataWrapper<ParkFastData>>

    @POST("atompark/queryOrder")
    fun queryOrder(@Body orderBody: ParkingOrderBody): Call<ParkDataWrapper<ParkingOrderData>>

    /**
     * Takes the same body and response types as queryOrder, but is sent to a different path.
     */
    @POST("atompark/placeSearch")
    fun queryFloor(@Body orderBody: ParkingOrderBody): Call<ParkDataWrapper<ParkingOrderData>>

    /**
     * 解绑
     */
    @POST("atompark/unbind")
    fun unBindJParking(@Body queryUnBindData: QueryUnbindBody): Call<ParkDataWrapper<ParkUnBindData>>
}
