/*
 * Fixed layer description: type 2, its name, zero interval.
 */
package com.baidu.mapcomplatform.comapi.map;

public class AndroidSdkLayerInfo extends LayerInfo {
    public AndroidSdkLayerInfo() {
        this.type = 2;
        this.name = "android_sdk";
        this.interval = 0;
    }
}
