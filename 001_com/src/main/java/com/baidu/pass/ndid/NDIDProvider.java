/*
 * Returns this install's id, looking first in memory, then in private preferences, and otherwise
 * making a new random id and storing it. The lock makes concurrent first calls share one id.
 */
package com.baidu.pass.ndid;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.pass.ndid.base.utils.DebugLogger;

import java.util.UUID;

/**
 * The device id (NDID) of this install: made once at random and kept in the app's preferences.
 */
class NDIDProvider {

    private static final String PREF_NAME = "baidu_pass_ndid";
    private static final String KEY_NDID = "ndid";

    private final Context context;
    private String ndid;

    NDIDProvider(Context context) {
        this.context = context;
    }

    synchronized String getNDID() {
        if (ndid != null) {
            return ndid;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        ndid = sp.getString(KEY_NDID, null);
        if (ndid == null) {
            // A random UUID with its dashes removed, upper-cased: 32 hex characters.
            ndid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            // apply writes asynchronously, while the in-memory field serves later calls in the
            // meantime.
            sp.edit().putString(KEY_NDID, ndid).apply();
            DebugLogger.log("new NDID created");
        }
        return ndid;
    }
}
