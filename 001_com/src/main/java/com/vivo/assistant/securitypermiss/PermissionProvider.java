/*
 * Content provider that reports and changes the step-counting state. query selects on the second
 * entry of selectionArgs: permission_step returns SportDataManager's step permission status, and
 * switch_step returns the global setting step_count_service_switch. Both results come back as a
 * one-row cursor with the single column permission_status. insert with permission_key switch_step
 * writes that same setting from a Runnable handed to ThreadManager.
 */
package com.vivo.assistant.securitypermiss;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.BaseApplication;
import org.brivirel.card.sdk.utils.LogUtils;

public class PermissionProvider extends ContentProvider {
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // selectionArgs[0] is never read, but at least two entries are required; fewer give a null
        // cursor.
        if (selectionArgs == null || selectionArgs.length < 2) {
            return null;
        }
        if (TextUtils.equals(selectionArgs[1], "permission_step")) {
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"permission_status"});
            int status = SportDataManager.getInstance().getStepPermissionStatus();
            LogUtils.debug("PermissionProvider", "query status:" + status);
            matrixCursor.addRow(new Integer[]{Integer.valueOf(status)});
            return matrixCursor;
        } else if (!TextUtils.equals(selectionArgs[1], "switch_step")) {
            return null;
        } else {
            try {
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"permission_status"});
                // A missing setting reads as the default 0.
                int switchState = Settings.Global.getInt(BaseApplication.getAppContext().getContentResolver(), "step_count_service_switch", 0);
                LogUtils.debug("PermissionProvider", "query status:" + switchState);
                matrixCursor.addRow(new Integer[]{Integer.valueOf(switchState)});
                return matrixCursor;
            } catch (Exception e) {
                LogUtils.error("PermissionProvider", "query status:" + e.getMessage());
                return null;
            }
        }
    }

    public void shutdown() {
    }

    /**
     * Nothing is set up here; query and insert fetch everything from singletons and the
     * application context at call time.
     */
    public boolean onCreate() {
        return false;
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * The result is always null and exceptions are only logged, so the caller gets no confirmation
     * of the write.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {
        try {
            if (contentValues != null) {
                if (contentValues.containsKey("permission_key") && TextUtils.equals(contentValues.getAsString("permission_key"), "switch_step")) {
                    // switch_state must be present: a missing key makes getAsInteger return null,
                    // the unboxing then throws, and the catch below logs it.
                    int intValue = contentValues.getAsInteger("switch_state").intValue();
                    LogUtils.debug("PermissionProvider", "switchStateChange:" + intValue + "," + contentValues.getAsString("app_id"));
                    // Exactly 1 turns the switch on; any other number, for example 2 or -1, writes
                    // 0.
                    if (intValue == 1) {
                        ThreadManager.getInstance().execute(new Runnable() {
                            public void run() {
                                Settings.Global.putInt(BaseApplication.getAppContext().getContentResolver(), "step_count_service_switch", 1);
                            }
                        });
                    } else {
                        ThreadManager.getInstance().execute(new Runnable() {
                            public void run() {
                                Settings.Global.putInt(BaseApplication.getAppContext().getContentResolver(), "step_count_service_switch", 0);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("PermissionProvider", "insert:" + e.getMessage());
        }
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
