/*
 * Int codes 1, 2 and 3 for source page kinds; the annotation is SOURCE-retained, so only the
 * inlined constants remain.
 */
package com.vivo.assistant.express.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourcePageType {

    public static final int HB = 1;
    public static final int MAIN = 2;
    public static final int LOCKER = 3;
}
