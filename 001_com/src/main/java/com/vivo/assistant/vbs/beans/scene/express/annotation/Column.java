/*
 * Runtime-retained annotation for fields, carrying one optional name value that reflection can
 * read while the app runs.
 */
package com.vivo.assistant.vbs.beans.scene.express.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    String name() default "";
}
