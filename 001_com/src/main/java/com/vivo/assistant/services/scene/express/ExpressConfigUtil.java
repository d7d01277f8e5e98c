/*
 * Keeps a process-wide copy of a remote switch map for the express feature and answers two on/off
 * queries from it. updateExpressConfig fetches the "ExpressGetFetchCode" config in a TaskScheduler
 * task and swaps it into mHashMap under mLock; if fetch_code is not "1" it cancels the push card.
 * The two getters read the same map under the same lock. When a key is missing or empty they
 * return true and ask ConfigUpdateManager for a refresh, so a later updateExpressConfig call can
 * fill the value in.
 */
package com.vivo.assistant.services.scene.express;

import android.text.TextUtils;

import com.vivo.base.config.ConfigUpdateManager;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.services.net.push.PushManager;

import java.util.HashMap;

/**
 * <p>
 * ExpressConfigUtil
 * 从服务器读取获取快递码配置
 * </p>
 */
public class ExpressConfigUtil {
    private static final String TAG = "ExpressConfigUtil";
    private static final String VALUE_ONE = "1";
    private static final String KEY_FETCH_CODE = "fetch_code";
    private static final String KEY_CARD_SHOW = "card_show";
    /**
     * Guards the map replacement in updateExpressConfig and the reads in both getters, so a getter
     * never sees the swap half done.
     */
    static final Object mLock = new Object();
    /**
     * Starts empty, so both getters return true until a config arrives; an update replaces it by
     * reference rather than merging keys.
     */
    public static HashMap<String,String> mHashMap = new HashMap<>();

    public static void updateExpressConfig(){
        // The fetch and the possible card cancel run in a scheduler task, so this call returns
        // before mHashMap changes.
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CommonLogger.d(TAG, "updateExpressConfig");
                Object netConfig = ConfigUpdateManager.getInstance().getConfig("ExpressGetFetchCode");
                if (netConfig != null) {
                    try {
                        // Only a HashMap result is adopted; any other config type is ignored and
                        // the previous map stays in place.
                        if(netConfig instanceof HashMap){
                            synchronized (mLock){
                                mHashMap = (HashMap<String, String>) netConfig;
                                if(mHashMap != null){
                                   String value = mHashMap.get(KEY_FETCH_CODE);
                                    // Any value other than "1", including a missing key, cancels
                                    // the card: "0" and an absent key both cancel. The getters
                                    // below instead treat a missing key as on.
                                    if(!VALUE_ONE.equals(value)){
                                            PushManager.getInstance().cancelCard();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are logged and dropped; by then the assignment above may
                        // already have replaced the map.
                        CommonLogger.e(TAG, "updateWeatherConfig error:", e);
                    }
                }
            }
        }, 1);
    }

    /**
     * 获取取件码的开关值
     * @return true:开启
     *         false:关闭
     */
    public static boolean getFetchCodeValue(){
        // "1" gives true and any other non-empty value gives false. An empty or missing value
        // requests a refresh and then falls through to true. For example, "0" gives false, while
        // "" gives true plus a refresh request.
        synchronized (mLock){
            if(mHashMap != null){
                String value = mHashMap.get(KEY_FETCH_CODE);
                if(!TextUtils.isEmpty(value)){
                    CommonLogger.i(TAG,"getFetchCodeValue value = "+ value);
                    if(VALUE_ONE.equals(value)){
                        return true;
                    }else{
                        return false;
                    }
                }else{
                    // This only starts a refresh; the current call still returns the default true.
                    ConfigUpdateManager.getInstance().requestUpdate("");
                }
            }
            CommonLogger.i(TAG,"getFetchCodeValue is empty retrun true.");
            return true;
        }
    }

    /**
     * 获取卡片的开关值
     * @return true:开启
     *         false:关闭
     */
    public static boolean getCardShowValue(){
        // Same rules as getFetchCodeValue but for the card_show key: "1" is on, any other
        // non-empty value is off, and empty or missing is on with a refresh request.
        synchronized (mLock){
            if(mHashMap != null){
                String value = mHashMap.get(KEY_CARD_SHOW);
                if(!TextUtils.isEmpty(value)){
                    CommonLogger.i(TAG,"getCardShowValue value = "+ value);
                    if(VALUE_ONE.equals(value)){
                        return true;
                    }else{
                        return false;
                    }
                }else{
                    ConfigUpdateManager.getInstance().requestUpdate("");
                }
            }
            CommonLogger.i(TAG,"getCardShowValue is empty retrun true.");
            return true;
        }
    }
}
