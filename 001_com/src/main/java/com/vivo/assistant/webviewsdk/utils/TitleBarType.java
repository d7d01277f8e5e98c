/*
 * Source-only int constants for title bar kinds; the activities show the system toolbar only for 2
 * and 5, and DefaultV5WebViewActivity also removes root margins for 3.
 */
package com.vivo.assistant.webviewsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TitleBarType {
    int TITLE_NO_TYPE = 1; //无标题栏
    int TITLE_DEFAULT_SYSTEM_TYPE = 2; //系统标题栏 带标题 返回键
    int TITLE_CUSTEM_FIXED_TYPE = 3; //自定义标题栏，吸附在顶部
    int TITLE_CUSTEM_FLOAT_TYPE = 4; //自定义标题栏，不吸附在顶部
    int TITLE_SYSTEM_BACK = 5; //标题栏上仅含返回键
}
