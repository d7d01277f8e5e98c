package com.vivo.assistant.heightservice.ipc;

import android.net.Uri;

/**
 * Uris of the height data; observers of todayUri are told when a new climb is stored.
 */
public class HeightSensorProvider {
    private static final String AUTHORITY = "com.vivo.assistant.heightservice";

    public static final Uri todayUri = Uri.parse("content://" + AUTHORITY + "/today");
}
