package com.baidu.mapcomplatform.comapi.map;

public class SdkTileLayerInfo extends CodedLayerInfo {
    public SdkTileLayerInfo() {
        this.type = 6;
        this.name = "sdktile";
        this.interval = 500;
        // Only CodedLayerInfo subclasses carry a code; AndroidSdkLayerInfo has none.
        this.code = 89077;
    }
}
