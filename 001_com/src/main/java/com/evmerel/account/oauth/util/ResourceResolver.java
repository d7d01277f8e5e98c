package com.evmerel.account.oauth.util;

import android.content.Context;

/**
 * Finds the account SDK's resources by name in the host package, so the SDK code needs no R
 * class. Answers 0 for a name that is not there.
 */
public class ResourceResolver {
    private final Context context;

    public ResourceResolver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
