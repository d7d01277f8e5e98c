/*
 * Runtime-visible field marker for a primary key; BeanTransfer writes it as PRIMARY KEY, adding
 * autoincrement unless autoIncrement is false.
 */
package com.vivo.assistant.services.scene.express.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 表的主键 ，一个表只能有一个PrimaryKey
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Primary {
    boolean autoIncrement() default true;
}
