/*
 * Source-only int constants naming the error page to show: no network, load failure, invalid link,
 * or a custom layout.
 */
package com.vivo.assistant.webviewsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewErrorType {
    int ERROR_NO_NET = 1; //无网络
    int ERROR_H5_LOAD = 2; //网页加载失败显示类型
    int ERROR_INVALID_URL = 3; //无效链接显示类型
    int ERROR_CUSTOM_VIEW = 4; //显示自定义布局
}
