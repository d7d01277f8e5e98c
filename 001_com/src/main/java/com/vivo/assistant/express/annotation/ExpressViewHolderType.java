/*
 * Declares int view-type ids as constants on an annotation with SOURCE retention, so the
 * annotation is dropped after compiling and callers get the values inlined.
 */
package com.vivo.assistant.express.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExpressViewHolderType {

    /**
     * 多快递详情卡片中使用
     */
    int VIEW_TYPE_EXPRESS = 8;

    /**
     * 普通场景
     */
    int VIEW_TYPE_SCENE = 24;
    /**
     * Ids 1000 to 1004 and 2000 sit well apart from 8 and 22 to 25, so no two view types share a
     * value.
     */
    int VIEW_TYPE_SCENE_SERVICE = 1000;
    int VIEW_TYPE_SCENE_INTEREST = 1001;
    int VIEW_TYPE_SCENE_SCHEDULE = 1002;
    int VIEW_TYPE_SCENE_VICINTY = 1003;
    int VIEW_TYPE_SCENE_SPORTHEALTH = 1004;
    int VIEW_TYPE_HEADER = 2000;

    /**
     * 反馈卡片使用
     */
    int VIEW_TYPE_FEED_BACK = 25;

    /**
     * 包裹首页
     */
    int VIEW_TYPE_EXPRESS_MAIN = 22;

    /**
     * 多快递引导页卡片。
     */
    int VIEW_TYPE_EXPRESS_GUIDE = 23;
}
