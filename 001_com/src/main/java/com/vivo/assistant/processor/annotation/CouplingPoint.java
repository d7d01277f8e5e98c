/*
 * Source-retained annotation that pairs one parentBiz string with a childBiz array, both
 * defaulting to empty strings.
 */
package com.vivo.assistant.processor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 耦合点注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CouplingPoint {
    String parentBiz() default "";
    String[] childBiz() default {""};
}
