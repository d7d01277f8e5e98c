package com.vivo.railwaysdk.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.RailwayLogTool;
import datacallback.RailwayAuthCallback;
import openplatform.OpenPlatformApi;

/**
 * Fetches the user's trains from the 12306 open platform (order detail request). The bundle
 * carries "openId" (sent as the app key, as for the verify code), "eventId", "authCode" and the
 * access "token"; the jws JSON goes along as the device info.
 */
public class TrainDataClient {
    private static final String TAG = "TrainDataClient";

    public static final TrainDataClient INSTANCE = new TrainDataClient();

    private TrainDataClient() {
    }

    /**
     * Answers on the executor thread: onSuccess with the answer's data and the bundle, onFailed
     * with the platform's status and data.
     */
    public void queryTrainInfo(Context context, final Bundle dataBundle, String jwsJson, final RailwayAuthCallback callback) {
        String openId = dataBundle.getString("openId");
        if (TextUtils.isEmpty(openId)) {
            RailwayLogTool.warn(TAG, "queryTrainInfo openId is empty.");
            callback.onFailed(String.valueOf(24), "openId is empty.");
            return;
        }
        OpenPlatformApi.submitEventAsync(dataBundle.getString("authCode"), dataBundle.getString("eventId"),
                dataBundle.getString("token"), openId, jwsJson, context, new OpenPlatformApi.ResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        RailwayLogTool.info(TAG, "queryTrainInfo onSuccess length : " + (data == null ? 0 : data.length()));
                        callback.onSuccess(data, dataBundle, "success");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        RailwayLogTool.warn(TAG, "queryTrainInfo onFailure : " + errorCode);
                        callback.onFailed(errorCode, errorMessage);
                    }
                });
    }
}
