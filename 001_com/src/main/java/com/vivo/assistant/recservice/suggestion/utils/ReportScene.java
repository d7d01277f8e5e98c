/*
 * Declares the int codes 1 through 12, each distinct, that label report scenes. As a
 * source-retained annotation type, it only groups constants that callers pass as plain ints.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReportScene {
    /**
     * 卡片点击
     */
    int CLICK = 1;
    /**
     * 卡片曝光
     */
    int EXPORT = 2;
    /**
     * 展开菜单(更多)
     */
    int EXPAND_MENU = 3;

    /**
     * 展开菜单点击(更多)
     */
    int EXPAND_MENU_CLICK = 4;

    /**
     * 展开点击
     */
    int EXPAND_CLICK = 5;

    /**
     * 解析失败
     */
    int READER_FAIL = 6;

    /**
     * 业务点击
     */
    int BUSSINESS_CLICK = 7;

    /**
     * 业务展示
     */
    int BUSSINESS_EXPORT = 8;

    /**
     * 业务跳转
     */
    int BUSSINESS_JUMP = 9;

    /**
     * 曝光时长
     */
    int EXPORT_DURATION = 10;

    /**
     * 更新
     */
    int REFRESH = 11;
    /**
     * 授权
     */
    int AUTH = 12;

}
