/*
 * Tags a method with a name; RUNTIME retention lets reflection read it while the app runs.
 */
package com.vivo.assistant.annotation.mirafen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RemoteResponseMethod {
    String name();

}
