package com.vivo.report.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;

/**
 * Whether an event may be reported, as the server's control data (allow and disallow lists of
 * event ids, stored by the control request) says. Without control data every event is allowed.
 */
public final class EventSwitch {
    private static final Uri SERVER_CONTROL = Uri.parse("content://com.vivo.assistant.InformationProvider/server_control");

    private EventSwitch() {
    }

    public static boolean isEnabled(String eventId) {
        Context context = VivoAssistantApplication.getAppContext();
        if (context == null || TextUtils.isEmpty(eventId)) {
            return false;
        }
        String allow = null;
        String disallow = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SERVER_CONTROL, new String[]{"allow", "disallow"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                allow = cursor.getString(0);
                disallow = cursor.getString(1);
            }
        } catch (Exception e) {
            // No readable control data: nothing is restricted.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (contains(disallow, eventId)) {
            return false;
        }
        return TextUtils.isEmpty(allow) || contains(allow, eventId);
    }

    /** Whether the comma-separated list holds the id. */
    private static boolean contains(String list, String id) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String item : list.split(",")) {
            if (id.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
