/*
 * Two integer marker kinds, 0 and 1, declared as annotation constants.
 */
package com.torviria.vmapview.gaode.annotation;

/**
 * 点标记类型
 */
public @interface VMarkType {
    int MARK_TYPE_POI = 0; //poi点，点击后需要发请求，然后添加覆盖物
    int MARK_TYPE_CLICK = 1;//点击后直接添加覆盖物

}
