/*
 * Runtime-retained marker annotation for fields; it has no members, so only its presence, readable
 * through reflection, carries meaning.
 */
package com.vivo.assistant.vbs.beans.scene.express.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Transient {
}
