/*
 * An empty type annotation retained in class files, so bytecode tools can see it but reflection
 * cannot.
 */
package com.vivo.assistant.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModuleServiceInject {
}
