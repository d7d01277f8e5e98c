package com.baidu.mapcomplatform.comapi.map;

public class Logger extends LayerInfo {
    /**
     * Type, name and interval are fixed here; callers cannot choose them.
     */
    public Logger() {
        this.type = 2;
        this.name = "android_sdk";
        this.interval = 0;
    }
}
