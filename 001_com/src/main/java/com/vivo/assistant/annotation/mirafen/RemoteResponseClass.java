/*
 * Tags a type with a type key or model string, kept in class files but not runtime reflection.
 */
package com.vivo.assistant.annotation.mirafen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RemoteResponseClass {
    String typeKeyOrModel();
}
