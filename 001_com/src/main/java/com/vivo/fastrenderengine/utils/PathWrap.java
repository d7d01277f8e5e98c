/*
 * Holds an untyped context object, an int path-type tag checked at compile time by the
 * source-retained PathType annotation, and a path string that can be changed. getContext casts the
 * stored object to Context, so it throws ClassCastException if some other type was stored.
 */
package com.vivo.fastrenderengine.utils;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PathWrap {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PathType {
    }

    public final Object context;
    public String path;
    @PathType
    public final int pathType;

    public PathWrap(Object obj, @PathType int type, String path) {
        this.context = obj;
        this.pathType = type;
        this.path = path;
    }

    public Context getContext() {
        return (Context) context;
    }

    public String getPath() {
        return path;
    }
}
