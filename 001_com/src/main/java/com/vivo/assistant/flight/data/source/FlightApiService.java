/*
 * Retrofit interface for the flight backend. Each method maps to a POST on a path relative to the
 * client's base URL and returns an unexecuted Call, which the caller must execute or enqueue. Most
 * methods send form-encoded fields; the two account methods send their map as a request body,
 * converted by the client's converter.
 */
package com.vivo.assistant.flight.data.source;

import com.vivo.assistant.flight.model.NorsabexH5Link;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindChangeInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlightApiService {

    @POST("flightinfos")
    @FormUrlEncoded
    Call<FlightSceneInfo> getFlightInfo(@FieldMap Map<String, String> authBody, @FieldMap Map<String, String> body);

    @POST("getFlightH5Info")
    @FormUrlEncoded
    Call<NorsabexH5Link> getNorsabexH5Link(@FieldMap Map<String, String> map);

    @POST("flightsubinfos")
    @FormUrlEncoded
    Call<FlightSceneInfo> getFlightSubInfos(@Field("subCode") String subCode, @FieldMap Map<String, String> body);

    @POST("subflight")
    @FormUrlEncoded
    Call<ResponseBody> getFlightSubscribe(@FieldMap Map<String, String> authBody, @FieldMap Map<String, String> body);

    @POST("unsubflight")
    @FormUrlEncoded
    Call<ResponseBody> getFlightUnSubscribe(@FieldMap Map<String, String> authBody, @FieldMap Map<String, String> body);


    @POST("account/isBind")
    Call<FlightBindInfo> queryBindStatus(@Body Map<String, String> body);

    @POST("account/bindChange")
    Call<FlightBindChangeInfo> norsabexBindChange(@Body Map<String, String> body);
}
