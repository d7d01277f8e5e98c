package com.norsabex.flightsdk.common;

import android.content.Context;

/**
 * Looks up resource ids of the host package by name, so the SDK code needs no R class.
 * Answers 0 when the name is not found.
 */
public final class ResTool {

    private ResTool() {
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        if (context == null || name == null) {
            LogTool.e("ResTool", "getIdentifier context or name is null, type=" + type);
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
