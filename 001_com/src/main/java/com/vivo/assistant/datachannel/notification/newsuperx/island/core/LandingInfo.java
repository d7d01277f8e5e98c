/*
 * A plain holder for a landing target: a type string, a package name and a deep-link flag, all
 * public fields with non-null defaults.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

import androidx.annotation.Keep;

@SuppressWarnings("all")
@Keep
public class LandingInfo {
    /**
     * 落地页类型：app:APP，quickApp:快应用，h5：H5，applet：小程序
     */
    public static final String TYPE_APP = "app"; // APP
    public static final String TYPE_QUICK_APP = "quickApp"; // 快应用
    public static final String TYPE_H5 = "h5"; // H5
    public static final String TYPE_WECHAT_APPLET = "applet"; // 微信小程序


    /**
     * 跳转类型
     */
    public String mType = "";


    /**
     * 包名
     */
    public String mPkgName = "";

    /**
     * 默认值：false 是否使用Deep link
     */
    public boolean isDeepLink = false;

    /**
     * With the defaults this yields "mType = , mPkgName = , isDeepLink = false".
     */
    @Override
    public String toString() {
        return "mType = " +mType + ", mPkgName = " + mPkgName
                + ", isDeepLink = " + isDeepLink;
    }

}
