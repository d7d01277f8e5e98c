/*
 * Gives one shared helper for the collector_velmevo.db file, whose tables come from the
 * CollectorDatabaseHelper code it extends.
 */
package com.vivo.assistant.velmevo.moduleTransfer;

import android.content.Context;

import com.vivo.assistant.services.collect.db.CollectorDatabaseHelper;

/**
 * Separate "collector_velmevo.db" file for the transfer, built by the parent helper's schema code.
 */
public class CollectorDbHelper extends CollectorDatabaseHelper {
    private static volatile CollectorDbHelper sInstance;

    private CollectorDbHelper(Context context) {
        super(context, "collector_velmevo.db");
    }

    /**
     * Double-checked under the class lock. The first non-null context wins and its application
     * context is kept when present; a call with a null context before that returns null.
     */
    public static CollectorDbHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CollectorDbHelper.class) {
                if (sInstance == null && context != null) {
                    Context appContext = context.getApplicationContext();
                    sInstance = new CollectorDbHelper(appContext != null ? appContext : context);
                }
            }
        }
        return sInstance;
    }
}
