/*
 * Source-retained annotation with a name array that defaults to one empty string.
 */
package com.vivo.assistant.processor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务功能
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BizAbility {
   String[] name() default {""};
}
