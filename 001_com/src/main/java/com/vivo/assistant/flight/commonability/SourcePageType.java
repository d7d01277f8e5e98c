/*
 * Source-retained @IntDef that limits annotated ints to the seven page-source codes 1 through 7.
 * UNKNOWN is 7, not 0, so an int field that is never set defaults to a value outside the allowed
 * set.
 */
package com.vivo.assistant.flight.commonability;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面来源类型
 */
@IntDef({SourcePageType.UNKNOWN, SourcePageType.HB, SourcePageType.MAIN, SourcePageType.LOCKER,
        SourcePageType.MAIN_FIX, SourcePageType.MAIN_COMMON, SourcePageType.MANAGEMNET})
@Retention(RetentionPolicy.SOURCE)
public @interface SourcePageType {

    int UNKNOWN = 7;      //未知页面其他

    int HB = 1;    //黄牛

    int MAIN = 2;      //首页

    int LOCKER = 3;      //锁屏

    int MAIN_FIX = 4;      //首页固定区

    int MAIN_COMMON = 5;      //首页通用管理区

    int MANAGEMNET = 6;      //通用管理卡片
}
