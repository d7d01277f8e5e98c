/*
 * Builds request URLs from one base address, a version segment and a channel value read through
 * DeviceInfo2, with one getter per operation.
 */
package openplatform;

import android.content.Context;

import app.util4.DeviceInfo2;

/**
 * 网络接口路径类，负责构造不同操作的完整请求URL。
 */
public class OpenPlatformUrls {

    public static final OpenPlatformUrls INSTANCE = new OpenPlatformUrls();

    /**
     * 基础API地址
     */
    public String baseUrl = "https://api.12306.cn/openplatform/";

    public static OpenPlatformUrls getInstance() {
        return INSTANCE;
    }
    
    public String getOrderDetailUrl(Context context) {
        String channel = DeviceInfo2.getChannel(context,"12306MakeChannel");
        // Ends with the query key but no "="; OpenPlatformApi appends "=" and the token. Example:
        // channel "c1" gives base + "v1/c1/order/detail?access_token".
        return baseUrl + "v1/"+channel+"/order/detail?access_token";
    }
    
    public String getUnbindUrl(Context context) {
        String channel = DeviceInfo2.getChannel(context,"12306MakeChannel");
        return baseUrl + "v1/"+channel+"/account/unbind";
    }

    public String getVerifyCodeUrl(Context context) {
        String channel = DeviceInfo2.getChannel(context, "12306MakeChannel");
        return baseUrl + "v1/"+channel+"/account/verifyCode";
    }

}
