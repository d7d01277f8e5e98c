/*
 * Source-only marker that lists the network request types, from NetRequestType, that the annotated
 * code calls.
 */
package com.vivo.assistant.component.utils.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：调用接口检查</p>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NetRequestCheck {
    @NetRequestType
    String[] type() default {""};
}
