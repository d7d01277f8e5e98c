/*
 * Source-retention annotation of int page-type constants, checked only while compiling; the values
 * don't follow declaration order.
 */
package com.vivo.assistant.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourcePageType {
    int HB = 1;
    int LOCKER = 3;
    int MAIN = 2;
    int MAIN_COMMON = 5;
    int MAIN_FIX = 4;
    int MANAGEMNET = 6;
    int UNKNOWN = 7;
}
