/*
 * Source-retained @StringDef that restricts annotated String values to four page names: main,
 * detail, polymeric and schedule_all. It is checked only at compile and lint time.
 */
package com.vivo.assistant.flight.commonability;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 全局的所有page定义在此文件
 */
@StringDef({GlobalPageName.MAIN, GlobalPageName.DETAIL, GlobalPageName.POLYMERIC, GlobalPageName.SCHEDULE_ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface GlobalPageName {

    String MAIN = "main";   //首页

    String DETAIL = "detail";   //行程详情页

    String POLYMERIC = "polymeric"; //全局入口页面

    String SCHEDULE_ALL = "schedule_all"; //全图锁屏页

}
