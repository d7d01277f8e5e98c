package com.vivo.vipc.common.database.constants;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

/**
 * Authority and table names of the VIPC provider. Every app's provider answers on "<package>.vipc".
 */
public final class VipcDbConstants {
    public static final String AUTHORITY_SUFFIX = ".vipc";
    public static final String TABLE_REGISTER = "register";
    public static final String TABLE_NOTIFICATION = "notification";
    public static final String PATH_FETCH_LIVE_DATA = "fetchlive_data";
    public static final String PATH_VIPC_EVENT = "send_vipc_event";

    /** This app's provider authority; set when the provider is created. */
    public static volatile String sAuthority;

    private VipcDbConstants() {
    }

    public static void initAuthorityPrefix(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            sAuthority = getAuthority(prefix);
        }
    }

    /** The VIPC provider authority of the given package. */
    public static String getAuthority(String pkgName) {
        return pkgName + AUTHORITY_SUFFIX;
    }

    /** Whether a provider with this authority is installed. */
    public static boolean checkProviderExist(Context context, String authority) {
        if (context == null || TextUtils.isEmpty(authority)) {
            return false;
        }
        try {
            ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }
}
