/*
 * StringDef limits annotated strings to RGC or GC; with SOURCE retention the annotation is dropped
 * when the code is compiled.
 */
package com.vivo.assistant.component.utils.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>描述：网络请求类型</p>
 */
@StringDef({NetRequestType.RGC, NetRequestType.GC})
@Retention(RetentionPolicy.SOURCE)
public @interface NetRequestType {

    String RGC = "RGC";
    String GC = "GC";
}
