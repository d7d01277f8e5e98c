/*
 * Holds the string keys naming the kinds of content an inflater handles: text, app icons, and
 * local or online images and backgrounds.
 */
package com.vivo.assistant.recservice.inflater;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With source retention the annotation is dropped at compile time and is absent from compiled
 * classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Type {
    public static final String APP_ICON = "app_icon";
    public static final String LOCAL_BACKGROUND_IMAGE = "local_background_image";
    public static final String LOCAL_ICON = "local_icon";
    public static final String LOCAL_IMAGE = "local_image";
    public static final String ONLINE_BACKGROUND_IMAGE = "online_background_image";
    public static final String ONLINE_IMAGE = "online_image";
    public static final String TEXT = "text";
}
