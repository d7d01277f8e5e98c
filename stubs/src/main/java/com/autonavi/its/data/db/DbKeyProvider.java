// Stand-in for the traffic SDK's key store (com.autonavi.its.data.db, not in the tree and not served): the
// request signature ("cifa") the vendor's server expects cannot be made here, so the provider hands back the value
// kept in the app's preferences under "cifa" (nothing sets one, so requests go without it).
package com.autonavi.its.data.db;

import android.content.Context;
import android.preference.PreferenceManager;

public class DbKeyProvider {

    private final Context mContext;

    public DbKeyProvider(Context context) {
        mContext = context;
    }

    public String getKey() {
        if (mContext == null) {
            return "";
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString("cifa", "");
    }
}
