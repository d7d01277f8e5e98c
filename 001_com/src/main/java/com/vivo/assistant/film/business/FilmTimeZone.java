/*
 * Returns the fixed Asia/Shanghai zone, the same zone id FilmCopilotHelper writes into ObriVik
 * data.
 */
package com.vivo.assistant.film.business;

import java.util.TimeZone;

/**
 * 电影时区类
 * <p>负责获取电影业务相关的时区配置
 */
public class FilmTimeZone {

    /**
     * 获取上海时区
     *
     * @return 上海时区（GMT+8）
     */
    public static TimeZone getShanghaiTimeZone() {
        return TimeZone.getTimeZone("Asia/Shanghai");
    }
}
