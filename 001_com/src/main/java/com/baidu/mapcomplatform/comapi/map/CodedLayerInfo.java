package com.baidu.mapcomplatform.comapi.map;

/**
 * Adds an int code to LayerInfo; subclasses set it in their constructors.
 */
public class CodedLayerInfo extends LayerInfo {
    int code;
    private static final String TAG = "q";

    public CodedLayerInfo() {
    }
}
