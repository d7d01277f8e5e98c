/*
 * Shared integer codes for location features: coordinate system types, place categories and
 * whether a place was set by the user, plus the location refresh interval and an SMS recognition
 * delay.
 */
package com.vivo.assistant.component.utils.lbs;

public interface LbsConstants {
    /**
     * 坐标类型 0 WGS84 (object-c)
     */
    public static final int COOR_TYPE_WGS84 = 0;

    /**
     * 坐标类型 1 BD09(百度)
     */
    public static final int COOR_TYPE_BD09 = 1;

    /**
     * 坐标类型 2 GCJ02(高德)
     */
    public static final int COOR_TYPE_GCJ02 = 2;

    /**
     * Equals 1,200,000 ms; keep it in step with LOCATION_INTERAL_MINUTE, which holds the same span
     * in minutes.
     */
    public static final int LOCATION_INTERAL = 20 * 60 * 1000;// 20min 20*60*1000
    public static final int LOCATION_INTERAL_MINUTE = 20;//分钟
    /**
     * Evaluates to 180,000 ms and is held as a long.
     */
    public static final long SMS_NUMBER_RECOGNITION_DELAY = 3 * 60 * 1000;//短信识别延时3分钟

    /**
     * 家
     */
    public static final int PLACE_TYPE_HOME = 0;
    /**
     * 公司
     */
    public static final int PLACE_TYPE_OFFICE = 1;
    /**
     * 常有地点
     */
    public static final int PLACE_TYPE_OFTEN = 2;
    /**
     * 未知
     */
    public static final int PLACE_TYPE_UNKNOWN = -1;
    /**
     * 用户已主动设置
     */
    public static final int USER_SET_TYPE_SET = 1;
    /**
     * 用户未设置
     */
    public static final int USER_SET_TYPE_UNSET = -1;
    /**
     * 算法计算，用户未设置过
     */
    public static final int USER_SET_TYPE_ANL = 0;

}
