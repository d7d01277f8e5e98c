/*
 * Source-only marker that tags code which updates scene data; each element lists values checked
 * against its own StringDef.
 */
package com.vivo.assistant.component.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：场景数据更新检查</p>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDataCheck {
    /**
     * Each default is a single empty string, which is not one of the declared constants.
     */
    @SceneDataChangeType
    String[] changeType() default {""};

    @SceneDataCodeLayer
    String[] codeLayer() default {""};

    @SceneDataBizType
    String[] bizType() default {""};

    @SceneDataBizSubType
    String[] bizSubType() default {""};
}
