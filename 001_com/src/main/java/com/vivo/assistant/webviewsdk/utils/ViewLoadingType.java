/*
 * Source-only int constants for the page loading animation, from 0 for none through the default
 * and animation styles to 3 for custom.
 */
package com.vivo.assistant.webviewsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewLoadingType {
    int LOADING_NO_STYLE = 0; //不显示加载动画
    int LOADING_DEFAULT_STYLE = 1; //加载动画样式1，原样式
    int LOADING_LOTTIE_STYLE = 2; //显示Lottie加载动画样式
    int LOADING_CUSTOM_STYLE = 3;
}
