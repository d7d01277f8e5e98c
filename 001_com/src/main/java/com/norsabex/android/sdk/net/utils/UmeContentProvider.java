package com.norsabex.android.sdk.net.utils;

import android.content.Context;

/**
 * The content URI the authorization screen calls back through (its "Bind" method), built from the
 * calling app's package name.
 */
public final class UmeContentProvider {
    private UmeContentProvider() {
    }

    public static String getProviderUri(Context context) {
        return "content://" + context.getPackageName() + ".ume.provider/flight";
    }
}
