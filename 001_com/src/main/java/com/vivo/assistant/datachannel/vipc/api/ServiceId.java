/*
 * Holds integer service numbers as constants on an annotation that is kept only at source level.
 */
package com.vivo.assistant.datachannel.vipc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceId {

    /**
     * 核心能力
     */
    int SERVICE_TYPE_CORE_NT = 1;

    int SERVICE_TYPE_CORE_WD = 2;

    /**
     * 卡片推荐
     */
    int SERVICE_TYPE_WIDGET_RECOMMEND = 3;

}
