package com.vivo.intentionkit.skill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a skill other apps can call through the skill provider service, with the
 * metadata the dispatcher lists it by.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SkillDef {
    String category() default "";

    String operationId();

    String description() default "";

    ResultType resultType() default ResultType.Single;

    int versionCode() default 1;

    int minAppVersionCode() default 0;
}
