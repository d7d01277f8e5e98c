package openplatform;

import android.content.Context;
import android.text.TextUtils;

import toolkit.AppExecutors;
import app.util4.DeviceInfo2;
import toolkit.OpenPlatformHttpClient;
import toolkit.RandomUtils;

import model.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 12306 OpenPlatform 接口请求
 * 
 * 功能：
 * - 订单详情
 * - 账号解绑
 * - 验证码
 */
public class OpenPlatformApi {

    /**
     * 回调接口
     */
    public interface ResultCallback {
        /**
         * 网络请求成功
         * @param data 返回的数据
         */
        void onSuccess(String data);
        
        /**
         * 网络请求失败
         * @param errorCode 返回的状态
         * @param errorMessage 返回的数据
         */
        void onFailure(String errorCode,String errorMessage);
    }

    /**
     * 在传入的设备信息 JSON 上补充本机设备信息
     */
    public static JSONObject buildDeviceInfo(Context context,String deviceInfoStr) {
        // This device's fields are written over the caller's JSON, so keys such as "model" or "os"
        // in deviceInfoStr are replaced.
        try {
            JSONObject deviceInfo = new JSONObject();
            // A null or empty input starts from an empty object instead of being parsed.
            if (!TextUtils.isEmpty(deviceInfoStr)) {
                deviceInfo = new JSONObject(deviceInfoStr);
            }
            deviceInfo.put("board", DeviceInfo2.getBoard());
            deviceInfo.put("cpu", DeviceInfo2.getCpu());
            deviceInfo.put("model", DeviceInfo2.getModel());
            deviceInfo.put("hardware", DeviceInfo2.getHardware());
            deviceInfo.put("os", DeviceInfo2.getOs());
            deviceInfo.put("osv", DeviceInfo2.getOsVersion());
            deviceInfo.put("ppi", DeviceInfo2.getPpi(context));
            deviceInfo.put("cameraNum", DeviceInfo2.getCameraNum(context));
            deviceInfo.put("sensorNum", DeviceInfo2.getSensorNum(context));
            return deviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
    * 异步提交订单详情事件
    * @param authCode   授权码
    * @param eventId    事件ID
    * @param token      拼接在请求地址上的 access_token
    * @param appKey     接入证书序列号
    * @param deviceInfo 设备信息，可为 null
    * @param context    上下文
    * @param callback   网络请求结果回调 {@link ResultCallback}
    */
    public static void submitEventAsync(String authCode,String eventId, String token,String appKey, String deviceInfo, Context context,ResultCallback callback) {
        // The parameter order differs from submitEvent. The callback runs on the executor thread,
        // not on the caller's thread.
        AppExecutors.getExecutor().execute(()->submitEvent(context,token,authCode,eventId,deviceInfo,appKey, callback));
    }


    
    /**
     * 同步提交订单详情事件
     */
    public static void submitEvent(Context context,String token,String authCode,String eventId,  String deviceInfo,String appKey, ResultCallback callback) {
        try {                        
            // The token is appended as given to complete the access_token query parameter that
            // getOrderDetailUrl leaves open.
            String url = OpenPlatformUrls.getInstance().getOrderDetailUrl(context)+"="+token;
            HashMap<String, String> param = new HashMap<>();
            param.put("auth_code",authCode);
            param.put("eventId",eventId);
            param.put("deviceInfo", buildDeviceInfo(context,deviceInfo).toString());
            HttpResponse response = OpenPlatformHttpClient.post(url, param, appKey, context);
            // Only the exact status "success" counts as success. Any other status, including null,
            // is passed to onFailure as the error code.
            if ("success".equals(response.status)) {
                callback.onSuccess(response.data);
            } else {
                callback.onFailure(response.status,response.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e.toString());
        }
    }

    /**
     * 异步解绑账号
     * @param authCode   授权码
     * @param appKey     接入证书序列号
     * @param deviceInfo 设备信息，可为 null
     * @param context    上下文
     * @param callback   网络请求结果回调 {@link ResultCallback}
     */
    public static void unbindAccountAsync(String authCode,String appKey, String deviceInfo,Context context, ResultCallback callback) {
        AppExecutors.getExecutor().execute(() -> unbindAccount(context, authCode, deviceInfo, appKey, callback));
    }

    /**
     * 同步解绑账号
     * @param context    上下文
     * @param authCode   授权码
     * @param deviceInfo 设备信息，可为 null
     * @param appKey     接入证书序列号
     * @param callback   网络请求结果回调 {@link ResultCallback}
     */
    public static void unbindAccount(Context context, String authCode, String deviceInfo, String appKey, ResultCallback callback) {
        try {
            String url = OpenPlatformUrls.getInstance().getUnbindUrl(context);
            HashMap<String, String> param = new HashMap<>();
            param.put("auth_code", authCode);
            // The key is sent spelled as it is, and each request carries a fresh 16-character
            // random string.
            param.put("randdom",RandomUtils.getRandomString(16));
            param.put("deviceInfo", buildDeviceInfo(context, deviceInfo).toString());

            HttpResponse response = OpenPlatformHttpClient.post(url,param,appKey,context);
            if ("success".equals(response.status)) {
                callback.onSuccess(response.data);
            } else {
                callback.onFailure(response.status, response.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e.toString());
        }
    }

    /**
     * 异步请求验证码
     * @param type 验证码类型
     * @param appKey 接入证书序列号
     * @param context 上下文
     * @param callback 网络请求回调 {@link ResultCallback}
     */
    public static void sendVerifyCodeAsync(String type, String appKey,Context context, ResultCallback callback) {
        AppExecutors.getExecutor().execute(() -> sendVerifyCode(context, type, appKey, callback));
    }

    /**
     * 同步请求验证码
     * @param context 上下文
     * @param type 验证码类型
     * @param appKey 接入证书序列号
     * @param callback 网络请求回调 {@link ResultCallback}
     */
    public static void sendVerifyCode(Context context, String type,  String appKey, ResultCallback callback) {
        try{
            String url = OpenPlatformUrls.getInstance().getVerifyCodeUrl(context);
            HashMap<String,String> params = new HashMap<>();
            params.put("randdom",RandomUtils.getRandomString(16));
            // A null or empty type is sent as an empty string.
            params.put("type", TextUtils.isEmpty(type)?"":type);
            HttpResponse response = OpenPlatformHttpClient.post(url, params, appKey, context);
            if ("success".equals(response.status)) {
                callback.onSuccess(response.data);
            } else {
                callback.onFailure(response.status,response.data);
            }
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(null, e.toString());
        }
    }
}
