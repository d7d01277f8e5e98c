/*
 * A type-level marker with no elements. CLASS retention leaves it in bytecode, where reflection
 * cannot see it.
 */
package com.vivo.assistant.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModuleInitTrigger {
}
