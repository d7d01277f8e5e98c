/*
 * Annotates a type with a model name string; CLASS retention keeps it in class files but not at
 * runtime.
 */
package com.vivo.assistant.annotation.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *功能、意图等归属的model，如返回天气则 weather
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModelInit {

    String model();

}
