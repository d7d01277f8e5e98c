package app.util4;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.utils.BasicParam;

import app.log3.DeviceIdUtils;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;

public class DeviceInfo2 {
    public static BasicParam basicParam = new BasicParam();

    public static String model = "";
    public static String systemVersion = "";
    public static String appVersion = "";
    /**
     * 虚拟sn（单板）
     */
    public static String androidId = "";

    public static String cachedAndroidId = "";
    /**
     * 获取虚拟sn（单板），首次获取后缓存
     */
    public static String getEmmcId(){
        // Caches the storage id. An empty result is not cached, so it is fetched again on the next
        // call.
        if(TextUtils.isEmpty(androidId)){
            androidId = SystemPropertyUtils.getStorageId();
        }
        return androidId;
    }

    /**
     * android_id
     */
    public static String getAndroidId() {
        // Stays empty while the ISdkContext service is unregistered, and is retried on later
        // calls.
        if(TextUtils.isEmpty(cachedAndroidId)){
            ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            if(sdkContext != null){
                // Read from Settings.System under the "android_id" key.
                cachedAndroidId = Settings.System.getString(sdkContext.getAppContext().getContentResolver(), "android_id");
            }
        }
        return cachedAndroidId;
    }

    public static String productId = "";

    /**
     * Overwrites and returns one shared static instance, so every caller sees the latest values.
     */
    public static BasicParam getBasicParam(){
        // imei is always sent blank, both here and in getParamMap.
        basicParam.setImei("");
        basicParam.setEmmcid(getEmmcId());
        basicParam.setModel(model);
        basicParam.setPd(productId);
        basicParam.setSysver(systemVersion);
        basicParam.setAppver(appVersion);
        basicParam.setAndroidId(getAndroidId());
        basicParam.setVaid(DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        return basicParam;
    }


    public static ArrayMap<String,String> getParamMap(Context context){
        ArrayMap<String,String> paramMap = new ArrayMap<>();
        paramMap.put("imei","");
        paramMap.put("vaid", DeviceIdUtils.getVaid(context));
        paramMap.put("emmcid",getEmmcId());
        paramMap.put("model",model);
        paramMap.put("pd",productId);
        paramMap.put("sysver",systemVersion);
        paramMap.put("appver",appVersion);
        paramMap.put("androidId",getAndroidId());
        paramMap.put("vaid", DeviceIdUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        return paramMap;
    }


    public static String getHostInfo() {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            return SystemPropertyUtils.getImei2(sdkContext.getAppContext());
        }
        // Returned when the ISdkContext service is not registered.
        return "unknow";
    }
}
