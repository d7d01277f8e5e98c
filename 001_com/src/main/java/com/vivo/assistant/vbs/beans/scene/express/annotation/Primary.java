/*
 * Runtime-retained field annotation whose single autoIncrement flag is true unless a use site sets
 * it to false.
 */
package com.vivo.assistant.vbs.beans.scene.express.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Primary {
    boolean autoIncrement() default true;
}
