package com.vivo.report.net;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;

/**
 * Reads the report settings the server's control answer stored (see ReportCtrlBackJsonImpl): the
 * url data reports go to and the largest number of rows one report may carry.
 */
public final class ServerTimeOffset {
    private static final Uri SERVER_CONTROL = Uri.parse("content://com.vivo.assistant.InformationProvider/server_control");

    private ServerTimeOffset() {
    }

    /** The report url the server gave; "" before any control answer came. */
    public static String getServerUrl() {
        String url = getControlValue("url");
        return url == null ? "" : url.trim();
    }

    /** The stored value of the control column, null when there is none. */
    public static String getControlValue(String column) {
        Context context = VivoAssistantApplication.getAppContext();
        if (context == null || TextUtils.isEmpty(column)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SERVER_CONTROL, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // No readable control data.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
