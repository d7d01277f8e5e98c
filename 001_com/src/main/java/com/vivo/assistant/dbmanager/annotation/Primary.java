/*
 * Runtime-retained field annotation with a single autoIncrement flag that defaults to true when
 * omitted.
 */
package com.vivo.assistant.dbmanager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Primary {
    boolean autoIncrement() default true;
}
