/*
 * Source-only int constants choosing the default loading indicator: without text (1) or with text
 * (2).
 */
package com.vivo.assistant.webviewsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadingDefaultStyleType {
    int LOADING_NO_TEXT_STYLE = 1; //无文本加载样式
    int LOADING_HAS_TEXT_STYLE = 2; //带文本加载样式

}
