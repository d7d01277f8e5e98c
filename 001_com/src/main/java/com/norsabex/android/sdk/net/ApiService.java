/*
 * Retrofit interface in which every POST goes to the relative path "native" with a raw
 * RequestBody. The POST operations differ only in the body the caller builds and in the
 * CommonResponse payload type they decode. The single GET takes a complete URL at call time. The
 * two getDownloadInfo overloads are told apart by parameter type.
 */
package com.norsabex.android.sdk.net;

import com.norsabex.android.sdk.net.entity.s2c.DownLoadInfoResponse;
import com.norsabex.android.sdk.net.entity.s2c.S2cDownloadInfo;
import com.norsabex.android.sdk.net.entity.s2c.S2cMobileBindingStatusWithLimit;
import com.norsabex.android.sdk.net.entity.s2c.S2cMobileUnbindingResultWithLimit;
import com.norsabex.android.sdk.net.entity.s2c.S2cUserBindWithLimit;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST("native")
    Call<CommonResponse<S2cMobileBindingStatusWithLimit>> queryUserBindStatus(@Body RequestBody body);

    @POST("native")
    Call<CommonResponse<S2cUserBindWithLimit>> userBind(@Body RequestBody body);

    /**
     * Decodes the payload as an untyped Map, for responses that have no dedicated entity class.
     */
    @POST("native")
    Call<CommonResponse<Map>> post(@Body RequestBody body);

    @GET
    Call<DownLoadInfoResponse> getDownloadInfo(@Url String url);

    @POST("native")
    Call<CommonResponse<S2cMobileUnbindingResultWithLimit>> doUserUnbind(@Body RequestBody body);


    @POST("native")
    Call<CommonResponse<S2cDownloadInfo>> getDownloadInfo(@Body RequestBody body);


    @POST("native")
    Call<CommonResponse<Map>> getCardInfo(@Body RequestBody body);

}
