package cn.com.xy.sms.util;

import android.content.Context;

import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;
import cn.com.xy.sms.sdk.log.LogManager;

public class SdkParamUtil {
    /**
     * 获取key对应的值，如果找到，返回value；否则返回null
     */
    public static String getParamValue(Context context, String key) {
        return SysParamEntityManager.getStringParam(context, key);
    }

    /**
     * 设置key和value
     *
     * @param context 上下文对象
     * @param key     key
     * @param value   value
     * @return true 有数据保存到db t或更新到内存   false 没有数据保存到db 且没有更新到内存
     */
    public static boolean setParamValue(Context context, String key, String value) {
        // Same as the four-argument version, with opUser passed as null.
        return setParamValue(context, key, value, null);
    }

    /**
     * 设置key和value
     *
     * @param context 上下文对象
     * @param key     key
     * @param value   value
     * @param opUser  操作人
     * @return true 有数据保存到db t或更新到内存   false 没有数据保存到db 且没有更新到内存
     */
    public static boolean setParamValue(Context context, String key, String value, String opUser) {
        try {
            // A count of 0 or less means nothing was written. Only a positive count updates the
            // cache and returns true.
            boolean result = SysParamEntityManager.insertOrUpdateKeyValue(context, key, value, opUser) <= 0;
            if (!result) {
                //插入数据到内存
                SysParamEntityManager.putToCacheMap(key, value);
                return true;
            }
        } catch (Throwable throwable) {
            LogManager.e("XIAOYUAN", "setParamValue: ", throwable);
        }
        return false;
    }

}
