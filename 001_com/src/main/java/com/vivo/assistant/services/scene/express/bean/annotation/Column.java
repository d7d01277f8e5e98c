/*
 * Runtime-visible field annotation holding a column name that defaults to empty; BeanTransfer
 * names columns after the fields themselves.
 */
package com.vivo.assistant.services.scene.express.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定字段的列名
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
