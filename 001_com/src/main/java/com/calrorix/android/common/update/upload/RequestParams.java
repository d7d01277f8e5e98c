/*
 * Collects device and app details and serves them as request data for the update service. The
 * first call to buildRequestParams or getRequestParams creates a shared instance. Its constructor
 * runs init, which reads package, version, brand, model, country, language, SDK level and network
 * type, URL-encoding several of them. buildRequestParams returns these as a JSON object and
 * getRequestParams as a query string. Both read the same cached fields, so later changes on the
 * device are not seen.
 */
package com.calrorix.android.common.update.upload;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.UpdateSysQuality;
import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.exp.function.PlatformFunctions;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.common.update.util.ContextWrapper;
import com.calrorix.android.common.update.util.FileHelper;
import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    public static final String TAG = RequestParams.class.getSimpleName();

    private static final String ENCODE_CHARSET = "UTF-8";

    private String tdbearId;
    private String appPackage;
    private String appVersion;
    private String andriodVersion;
    private String model;
    private String brand;
    private String country;
    private String network;
    private String phone;
    private String teddySdkVersion;
    private String language;

    private ContextWrapper mCtxWrapper;

    private static RequestParams sRequestParams;

    private RequestParams(Context context) {
        mCtxWrapper = new ContextWrapper(context);
        init(context);
    }

    /**
     * Lazy creation with double-checked locking: only the first caller's Context builds the
     * instance, and every later call returns it unchanged.
     */
    private static RequestParams getInstance(Context context) {
        if (sRequestParams == null) {
            synchronized (RequestParams.class) {
                if (sRequestParams == null) {
                    sRequestParams = new RequestParams(context);
                }
            }
        }
        return sRequestParams;
    }

    public void init(Context updateContext) {
        if (updateContext == null) {
            Log.e(TAG, "updateContext is null");
            return;
        }
        // Fields are filled only while one of these is empty. Because tdbearId is always set to ""
        // below, every explicit call to init reads all values again.
        if (TextUtils.isEmpty(tdbearId) || TextUtils.isEmpty(appPackage) ||
                TextUtils.isEmpty(model)) {
            // The static helper is built once from this instance's wrapper and kept for later
            // calls.
            if (PlatformFunctions.sysContext == null) {
                PlatformFunctions.sysContext = new UpdateSysQuality(mCtxWrapper);
            }
            int networkState = AppUtil.getNetworkConnectivity(updateContext, -1);
            // 1 maps to wifi and 0 to cellular; any other result, such as -1, leaves network null.
            if (networkState == 1) {
                network = "wifi";
            } else if (networkState == 0) {
                network = "cellular";
            }
            tdbearId = "";
            appVersion = FileHelper.getAppVersion(updateContext);
            appPackage = FileHelper.getPackageName(updateContext);
            teddySdkVersion = UpdateConfig.sdk_version;
            brand = PlatformFunctions.sysContext.sysBrand();
            model = PlatformFunctions.sysContext.sysModel();
            country = PlatformFunctions.sysContext.sysCountry();
            language = PlatformFunctions.sysContext.sysLanguage();
            andriodVersion = "" + PlatformFunctions.sysContext.sysSdk();
            // Values are URL-encoded for use in a query string, e.g. a brand "Foo Bar" becomes
            // "Foo+Bar"; empty or null values become "". If encoding fails partway, the fields
            // after the failing one keep their raw values.
            try {
                brand = !TextUtils.isEmpty(brand) ? URLEncoder.encode(brand,
                        ENCODE_CHARSET) : "";
                model = !TextUtils.isEmpty(model) ? URLEncoder.encode(model,
                        ENCODE_CHARSET) : "";
                // phone is not set anywhere else in this class, so it is null here and becomes "".
                phone = !TextUtils.isEmpty(phone) ? URLEncoder.encode(phone,
                        ENCODE_CHARSET) : "";
                country = !TextUtils.isEmpty(country) ? URLEncoder.encode(country,
                        ENCODE_CHARSET) : "";
                language = !TextUtils.isEmpty(language) ? URLEncoder.encode(language,
                        ENCODE_CHARSET) : "";
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "unsupport encoding", e);
            } catch (Exception e) {
                Log.e(TAG, "exception", e);
            }
        }
    }

    /**
     * A null field such as network removes its key instead of storing null, as org.json's put does
     * with a null value. A JSONException is ignored, so the object may be only partly filled.
     */
    public static JSONObject buildRequestParams(Context context) {
        RequestParams params = RequestParams.getInstance(context);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("tdbear_id", params.tdbearId);
            jsonObject.put("tdbear_ch", DataBus.CID);
            jsonObject.put("app_package", params.appPackage);
            jsonObject.put("app_version", params.appVersion);
            jsonObject.put("android_version", params.andriodVersion);
            jsonObject.put("sdk_version", params.teddySdkVersion);
            jsonObject.put("model", params.model);
            jsonObject.put("brand", params.brand);
            jsonObject.put("country", params.country);
            jsonObject.put("language", params.language);
            jsonObject.put("phone", params.phone);
            jsonObject.put("network", params.network);
        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * Values are appended as stored: the encoded ones are ready for a URL, and appPackage and
     * appVersion go in without encoding. A null network prints as "null". Model and phone are left
     * out here, unlike in the JSON form.
     */
    public static String getRequestParams(Context context) {
        RequestParams params = RequestParams.getInstance(context);

        StringBuffer buffer = new StringBuffer();
        buffer.append("?tdbear_id=").append(params.tdbearId);
        buffer.append("&tdbear_ch=").append(DataBus.CID);
        buffer.append("&app_package=").append(params.appPackage);
        buffer.append("&app_version=").append(params.appVersion);
        buffer.append("&android_version=").append(params.andriodVersion);
        buffer.append("&sdk_version=").append(params.teddySdkVersion);
        buffer.append("&brand=").append(params.brand);
        buffer.append("&country=").append(params.country);
        buffer.append("&language=").append(params.language);
        buffer.append("&network=").append(params.network);

        return buffer.toString();
    }

}
