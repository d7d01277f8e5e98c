/*
 * Source-retained annotation with a name array that defaults to one empty string.
 */
package com.vivo.assistant.processor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基础工具注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BaseTool {
   String[] name() default {""};
}
