/*
 * A type-only annotation with no members. Because of class-file retention, getAnnotation at
 * runtime returns null.
 */
package com.vivo.assistant.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface SDKServiceInit {
}
