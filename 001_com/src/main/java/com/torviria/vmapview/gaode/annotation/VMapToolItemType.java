package com.torviria.vmapview.gaode.annotation;

/**
 * 工具类型
 * **/
public @interface VMapToolItemType {
    //自定义类型
    int CUSTOM = 0;
    //图层类型
    int LAYER = 1;


}
