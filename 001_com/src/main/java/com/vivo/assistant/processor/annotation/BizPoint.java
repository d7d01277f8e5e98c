/*
 * Source-retained annotation that can only be placed on methods; its name array defaults to one
 * empty string.
 */
package com.vivo.assistant.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务埋点注解
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface BizPoint {
    String[] name() default {""};
}
