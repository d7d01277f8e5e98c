/*
 * Builds requests for a lookup service and a number-recognition service and sends them
 * synchronously through SmsSyncClient. One instance per process is created from the application
 * context, and it reads both service addresses from AppConfig with built-in fallbacks. Train and
 * flight lookups post a form field holding a one-element JSON array and return the raw response
 * text. Business-name lookups serialize a header and the phone data to JSON and encrypt it with
 * EncryptUtil; NumHttpResponseHandler then decrypts and parses the reply, which also reaches the
 * caller's callback.
 */
package com.calrorix.android.net;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.calrorix.android.contacts.common.HeaderParam;
import com.calrorix.android.contacts.common.config.AppConfig;
import com.calrorix.android.contacts.http.SmsSyncClient;
import com.calrorix.android.core.SmsParserEngine;
import com.calrorix.android.data.BusinessData;
import com.calrorix.android.message.MessageUtils;
import com.calrorix.android.utils.EncryptUtil;


import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商家名称(post请求)
 * 
 */
public class TedBusinessServiceHelper {
    public static final String TAG = TedBusinessServiceHelper.class.getSimpleName();
    private static final String DEFAULT_SERVICE_URL = "http://service.example/search"; // 车次信息查询地址、航班信息查询地址
    private static final String DEFAULT_NUMBER_URL = "http://service.example/phone"; // 号码识别地址

    private static final boolean DEBUG = false;
    private static TedBusinessServiceHelper mInstance;// 单例模式
    private Context mContext;

    private String queryUrl;
    private String recognitionUrl; // 号码识别地址

    /**
     * 单例模式
     */
    private TedBusinessServiceHelper(Context mContext) {
        this.mContext = mContext;
        queryUrl = null;
        recognitionUrl = null; // 号码识别地址
        if (mContext != null) {
            AppConfig config = new AppConfig(mContext);
            queryUrl = config.get("service", "url");
            recognitionUrl = config.get("number", "url"); // 号码识别地址
            // A missing or empty config entry falls back to the default address, and any non-empty
            // configured value is used as it is.
            if ((queryUrl == null) || queryUrl.isEmpty()) {
                queryUrl = DEFAULT_SERVICE_URL;
            }
            if ((recognitionUrl == null) || recognitionUrl.isEmpty()) {
                recognitionUrl = DEFAULT_NUMBER_URL; // 号码识别地址
            }
        }
    }

    /**
     * 单例模式
     */
    public static TedBusinessServiceHelper getInstance(Context context) {
        // The first call fixes the context and both addresses, and later calls return that same
        // instance whatever context they pass. The context must not be null.
        if (mInstance == null) {
            synchronized (SmsParserEngine.class) {
                if (mInstance == null) {
                    if (context.getApplicationContext() != null) {
                        mInstance = new TedBusinessServiceHelper(context.getApplicationContext());
                    } else {
                        mInstance = new TedBusinessServiceHelper(context);
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取航班信息
     */
    public String getFlightInfo(String flightNum, String date) {
        // Returns the raw response text, or null for an empty flight number or a failed request; a
        // null date leaves the date field out of the object.
        String ret = null;
        if (!TextUtils.isEmpty(flightNum)) {
            RequestParams data = new RequestParams();
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put(TedBusinessServiceKey.J_KEY_KEY, flightNum);
                obj.put(TedBusinessServiceKey.J_KEY_TYPE, "2");// 1：车次 2：航班
                obj.put(TedBusinessServiceKey.J_KEY_DATE, date);// 交通方式日期
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.put(TedBusinessServiceKey.J_KEY_DATA, array);
            ret = SmsSyncClient.post(queryUrl, data);
        }
        return ret;
    }

    /**
     * 获取车次信息
     */
    public String getTrainInfo(String trainNum) {
        // Builds the same request as getFlightInfo but with type "1" and no date field.
        String ret = null;
        if (!TextUtils.isEmpty(trainNum)) {
            RequestParams data = new RequestParams();
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put(TedBusinessServiceKey.J_KEY_KEY, trainNum);
                obj.put(TedBusinessServiceKey.J_KEY_TYPE, "1");// 1：车次 2：航班
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.put(TedBusinessServiceKey.J_KEY_DATA, array);
            ret = SmsSyncClient.post(queryUrl, data);
        }

        return ret;
    }

    /**
     * 从服务获取商家
     */
    public BusinessData getBusinessName(String phone, String smsContent, INumCallback callback) {
        // Blocks until the reply is parsed, and returns null when the service reports an offline
        // or unchanged number or the reply cannot be decrypted. The handler also invokes the
        // callback, if one is given.
        StringEntity entity = null;
        try {
            String strReq = getReqParam(phone, smsContent);// 封装请求参数(json)
            // If StringEntity rejects the encrypted string, entity stays null and the request is
            // still posted.
            entity = new StringEntity(strReq, "UTF-8");
        } catch (IllegalArgumentException e) {
        }
        NumHttpResponseHandler asyncHandler = new NumHttpResponseHandler();// 网络请求成功 -> 封装数据 -> 回调接口调用成功方法
        asyncHandler.setCallback(callback);// 设置回调接口
        asyncHandler.setContext(mContext);
        // 发送请求：同步请求
        return SmsSyncClient.post(recognitionUrl, entity, asyncHandler);
    }

    /**
     * 从服务获取商家
     */
    public JSONObject getBusinessName(String phone, String smsContent, INumCallback callback, boolean isReturnJson) {
        // Sends the same request; only the result differs, being the full decrypted reply.
        StringEntity entity = null;
        try {
            String strReq = getReqParam(phone, smsContent);// 封装请求参数
            entity = new StringEntity(strReq, "UTF-8");
        } catch (IllegalArgumentException e) {
        }
        NumHttpResponseHandler asyncHandler = new NumHttpResponseHandler();// 网络请求成功 -> 封装数据 -> 回调接口调用成功方法
        asyncHandler.setCallback(callback);// 设置回调接口
        asyncHandler.setContext(mContext);
        // 发送请求：同步请求
        return SmsSyncClient.post(recognitionUrl, entity, asyncHandler, isReturnJson);
    }

    /**
     * 封装请求参数
     */
    private String getReqParam(String phone, String smsContent) {
        JSONObject reqData = new JSONObject();
        JSONArray signsArray = null;
        // Message signatures are sent only for non-empty content; without them the data object
        // holds only phone, dataType and operationType.
        if (!TextUtils.isEmpty(smsContent)) {// 序列化短信内容
            signsArray = getSign(MessageUtils.getMessageSign(smsContent));
        }
        try {
            reqData.put("header", makeHeaderJson());
            JSONObject data = new JSONObject();
            data.put("phone", phone);
            data.put("dataType", 1);
            data.put("operationType", 1);
            if (signsArray != null) {
                data.put("contentSign", signsArray);
            }
            reqData.put(TedBusinessServiceKey.J_KEY_DATA, data);
        } catch (JSONException e) {

        }

        // Serializes whatever was put before any JSONException, so a failure while building the
        // header leaves both header and data out.
        String result = reqData.toString();
        String encryptData = EncryptUtil.encrypt(result);
        return encryptData;
    }

    // header
    private JSONObject makeHeaderJson() throws JSONException {
        return HeaderParam.getHeaderParam(mContext).toJson();
    }

    // 短信提取序列化
    private JSONArray getSign(String strSmsSigns) {
        // Uses the string as a JSON array only if it parses and re-serializes to exactly the same
        // text; otherwise it becomes the single element of a new array. For example ["a"] is kept
        // as is, while [ "a" ] or abc become a one-string array, and empty input gives null.
        JSONArray retValue = null;

        if (!TextUtils.isEmpty(strSmsSigns)) {
            try {
                retValue = new JSONArray(strSmsSigns);
                if (!TextUtils.equals(retValue.toString(), strSmsSigns)) {
                    retValue = null;
                }
            } catch (JSONException e) {
                retValue = null;
            }

            if (retValue == null) {
                retValue = new JSONArray();
                try {
                    retValue = retValue.put(0, strSmsSigns);
                } catch (JSONException e) {
                    retValue = null;
                }
            }
        }
        return retValue;
    }

}
