/*
 * Source-retention annotation holding the string names of global pages; it is discarded at compile
 * time and only groups these constants.
 */
package com.vivo.assistant.component.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GlobalPageName {
    public static final String MAIN = "main";
    public static final String POLYMERIC = "polymeric";
    public static final String SCHEDULE_ALL = "schedule_all";
    public static final String WATCH = "watch";
}
