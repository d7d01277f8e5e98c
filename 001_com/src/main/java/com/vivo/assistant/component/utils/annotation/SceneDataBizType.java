package com.vivo.assistant.component.utils.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：定义scene中biz的类型</p>
 */
@StringDef({SceneDataBizType.FLIGHT, SceneDataBizType.TRAIN})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDataBizType {
    /**
     * 机票行程
     */
    String FLIGHT = "flight";
    /**
     * 火车票行程
     */
    String TRAIN = "train";
}
