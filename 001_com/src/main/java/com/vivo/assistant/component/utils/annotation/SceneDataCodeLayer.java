package com.vivo.assistant.component.utils.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：定义scene需要重点关注的代码层级范围</p>
 */
@StringDef({SceneDataCodeLayer.FRAME, SceneDataCodeLayer.NOTIFY, SceneDataCodeLayer.BIZ})
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDataCodeLayer {
    /**
     * 框架层
     */
    String FRAME = "frame";
    /**
     * 通知层
     */
    String NOTIFY = "notify";
    /**
     * 业务层
     */
    String BIZ = "biz";
}
