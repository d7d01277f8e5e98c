/*
 * Source-only int constants for which screen edges keep the system inset margin: top and bottom,
 * top, bottom, or none.
 */
package com.vivo.assistant.webviewsdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RootMarginType {
    int ROOT_MAGIN_TOP_BOTTOM = 1; //从顶部底部预留相对系统的边距
    int ROOT_MAGIN_TOP = 2; //从顶部预留相对系统的边距
    int ROOT_MAGIN_BOTTOM = 3; //从底部预留相对系统的边距
    int ROOT_MAGIN_NONE = 4; //顶部底部两端衬垫都不预留相对系统的边距 即全屏
}
