package com.vivo.assistant.train.data.source;

import com.vivo.assistant.train.data.request_body.DevicePlayload;
import com.vivo.railwaysdk.network.response.TrainDataWrapper;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 对外部提供的获取车次信息接口
 *
 */


public interface TrainApiService {

    /**
     * 获取车次信息
     * @param authorization 请求数据
     * @param paramMap 请求参数
     * @return 车次信息列表
     */
    @FormUrlEncoded
    @POST("v2/search")
    Call<List<TrainSceneInfo>> getTrainInfo(@Field("data") String authorization,
                                            @FieldMap() Map<String, String> paramMap);

    /**
     * 校验认证设备
     * @param  devicePlayload httpBody
     * @return <TrainDataWrapper<String>> wrapper
     */
    @POST("openapi/device/new/checkAndGetJws")
    Call<TrainDataWrapper<String>> checkDeviceAuthenticity(@Body DevicePlayload devicePlayload);
}
