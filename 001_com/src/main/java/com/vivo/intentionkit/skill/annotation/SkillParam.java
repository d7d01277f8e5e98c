/*
 * Read at run time from a skill method's parameters; required defaults to false, so a parameter is
 * optional unless marked otherwise.
 */
package com.vivo.intentionkit.skill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes one parameter of a skill method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface SkillParam {
    String description() default "";

    boolean required() default false;
}
