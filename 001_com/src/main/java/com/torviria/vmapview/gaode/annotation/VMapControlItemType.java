package com.torviria.vmapview.gaode.annotation;

/**
 * Plain int constants. The annotation itself does not restrict assigned values.
 */
public @interface VMapControlItemType {
    //放大
     int PLUS = 0;
    //缩小
     int MINUS = 1;
     //我的位置
     int LOCATION = 2;
     //复位
     int RESET = 3;
     //自定义
     int CUSTOM = 4;
}
