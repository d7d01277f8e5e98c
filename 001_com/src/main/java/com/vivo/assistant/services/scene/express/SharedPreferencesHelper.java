/*
 * Wraps one private SharedPreferences file in static methods, so callers store and read small
 * values by key without holding a Context. init must run first: put, remove, clear, contains and
 * getAll use the shared instance without a null check, while get falls back to its default when
 * init has not run or after exit. Values are typed by their runtime class on write and by the
 * default's class on read. A key must therefore be read with a default of the type it was written
 * with, or SharedPreferences throws ClassCastException.
 */
package com.vivo.assistant.services.scene.express;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {

    /**
     * Every key below is stored in this one file.
     */
    public final static String FILE_NAME = "shared_data";
    public final static String KEY_GUIDE_EXPRESS_REPORT ="express_guide_report";// 将引导页埋点放到单独的key中
    public final static String KEY_GUIDE_WLAN_REPORT ="guide_wlan_report";
    public final static String KEY_EXPRESS_CARD_SHOWED = "express_card_show";//快递卡片是否显示
    public final static String KEY_EXPRESS_GUIDE_KNOW = "express_guide_knowed";//包裹绑定引导页 的引导页是否已经查看过
    public final static String KEY_EXPRESS_LAST_UPDATE_TIME = "last_update_time";//获取中心数据的时间
    public final static String KEY_FLIGHT_PULL_LAST_UPDATE_TIME = "flight_last_update_time";//获取机票拉取详情数据的时间
    public final static String KEY_BIND_DIALOG_SHOWED = "bind_dialog_showed";//用户解绑手机账号的弹窗是否已经显示过。
    public final static String KEY_EXPRESS_ACCOUNT_AGREEMENT = "express_account_agreement";//快递账号隐私协议同意状态
    public final static String RECEIVE_FIRST_EXPRESS_SMS = "receive_first_express_sms";//用户第一次收到创建了快递卡片弹出提示框，该字段标记该提示框是否已点击

    /**
     * Null until init runs and again after exit; all the static methods share it.
     */
    private static SharedPreferences sharedPreferences = null;

    /**
     * 初始化SharedPreferences。
     * @param context 上下文
     */
    public static void init(Context context){
        // Double-checked so that concurrent first calls open the file once. Later calls keep the
        // first instance, whatever context they pass.
        if(sharedPreferences == null){
            synchronized (SharedPreferencesHelper.class){
                if(sharedPreferences == null){
                    sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                }
            }
        }
    }

    /**
     * 释放SharedPreferences
     */
    public static void exit(){
        sharedPreferences = null;
    }

    /**
     * 保存数据.
     * @param key 保存的键值
     * @param value 保存的数值(支持常用类型数据)
     */
    public static void put(String key, Object value){
        // Chooses the editor method from the value's runtime class. Any other type is saved as its
        // toString() text and reads back only as a String; a null value fails at toString().
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(value instanceof String){
            editor.putString(key,(String) value);
        }else if(value instanceof Integer){
            editor.putInt(key,(int)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key,(boolean) value);
        }else if(value instanceof Float){
            editor.putFloat(key,(float) value);
        }else if(value instanceof Long){
            editor.putLong(key, (long) value);
        }else {
            editor.putString(key,value .toString());
        }
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    /**
     * 获取数据
     *
     * @param key           获取的键值
     * @param defaultValues 默认值
     * @return 对应数据
     */
    public static Object get(String key, Object defaultValues) {
        // Unlike the other methods, returns the default instead of failing when init has not run.
        if (sharedPreferences == null ) {
            return defaultValues;
        }
        if (defaultValues instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValues);
        } else if (defaultValues instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValues);
        } else if (defaultValues instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValues);
        } else if (defaultValues instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValues);
        } else if (defaultValues instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValues);
        } else {
            // A null or unsupported default reads the key as a String with a null fallback, so
            // get(key, null) on a missing key returns null.
            return sharedPreferences.getString(key, null);
        }
    }

    /**
     * 移除某个键对应的数据
     * @param key 移除数据的键值
     */
    public static void remove(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有数据
     */
    public static void clear(){
        // Removes every key in the file, including all the keys named above.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 判断某个键是否存在对应数据
     * @param key 查找的键值
     * @return 是否成功查找到了
     */
    public static boolean contains(String key){
        return sharedPreferences.contains(key);
    }

    /**
     * 获取键值对
     * @return 存储的内容
     */
    public static Map<String ,?> getAll(){
        // Returns every entry in the file. SharedPreferences documents this map as one that must
        // not be modified.
        return sharedPreferences.getAll();
    }
}
