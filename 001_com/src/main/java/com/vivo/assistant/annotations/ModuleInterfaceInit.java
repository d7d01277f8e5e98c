/*
 * A marker for classes or interfaces only. It is stored in class files but is absent for
 * reflection at runtime.
 */
package com.vivo.assistant.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModuleInterfaceInit {
}
