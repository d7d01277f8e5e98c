package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 属性类型
 *
 */
@IntDef(flag = true, value = {AttributesType.ATTRIBUTES_TYPE_DELETE, AttributesType.ATTRIBUTES_TYPE_SHADOW, AttributesType.ATTRIBUTES_TYPE_TIMELINE})
@Retention(RetentionPolicy.SOURCE)
public @interface AttributesType {

    // 可删除的
    int ATTRIBUTES_TYPE_DELETE = 1;

    // 有阴影的
    int ATTRIBUTES_TYPE_SHADOW = 1<<1;

    // 有时间轴的
    int ATTRIBUTES_TYPE_TIMELINE = 1<<2;

}
