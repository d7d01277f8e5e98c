/*
 * Reads and writes AuthorizationBean rows of the sport_permission table through the
 * ContentResolver at PermissionTable.contentUri. toContentValues and readPermission are mirror
 * mappings between bean fields and column names. The query methods open a cursor, map rows with
 * readPermission and close the cursor on every exit path. Exceptions are logged and turned into
 * null or -1 results. One lazily created instance holds a resolver taken from the application
 * context.
 */
package permission;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.brilaro.CursorUtils;

public class PermissionDao {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile PermissionDao instance;
    public ContentResolver resolver;

    public PermissionDao(Context context) {
        // Taking the application context keeps the long-lived singleton from holding on to an
        // Activity.
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Only the first caller's context is used; the context argument of every later call is
     * ignored.
     */
    public static PermissionDao getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionDao.class) {
                if (instance == null) {
                    instance = new PermissionDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keys must match the column names in createTableSql and readPermission. getCreateTime is
     * stored as request_time.
     */
    public final ContentValues toContentValues(AuthorizationBean bean) {
        ContentValues values = new ContentValues();
        values.put("permission_group", Integer.valueOf(bean.getPermissionGroup()));
        values.put("app_type", Integer.valueOf(bean.getAppType()));
        values.put("app_id", bean.getAppId());
        values.put("permission_name", bean.getPermissionName());
        values.put("permission_key", bean.getPermissionKey());
        values.put("permission_status", Integer.valueOf(bean.getPermissionStatus()));
        values.put("permission_app_display_name", bean.getAppDisplayName());
        values.put("permission_app_icon", bean.getAppIconUrl());
        values.put("request_time", Long.valueOf(bean.getCreateTime()));
        values.put("permission_description", bean.getDescription());
        return values;
    }

    public AuthorizationBean findPermission(String appId, String permissionKey) {
        Cursor cursor = null;
        try {
            // Rows are matched on both app_id and permission_key; if several rows match, only the
            // first is returned.
            cursor = this.resolver.query(PermissionTable.contentUri, null, "app_id = ? and permission_key = ?", new String[]{appId, permissionKey}, null);
            // A null cursor and an empty result both give null, so callers cannot tell "no record"
            // from "provider unavailable".
            if (cursor == null || cursor.getCount() <= 0) {
                CursorUtils.closeCursor(cursor);
                return null;
            }
            cursor.moveToFirst();
            AuthorizationBean readPermission = readPermission(cursor);
            CursorUtils.closeCursor(cursor);
            return readPermission;
        } catch (Exception exception) {
            JoviLog.error("PermissionDao", "checkPermission");
            CursorUtils.closeCursor(cursor);
            return null;
        } catch (Throwable th) {
            CursorUtils.closeCursor(cursor);
            throw th;
        }
    }

    /**
     * Range lint is suppressed for getColumnIndex, which returns -1 when a column is missing.
     */
    @SuppressLint("Range")
    public AuthorizationBean readPermission(Cursor cursor) {
        if (cursor == null) {
            JoviLog.debug("PermissionDao", "getPermission, cursor == null");
            return null;
        }
        AuthorizationBean bean = new AuthorizationBean();
        int permissionGroup = cursor.getInt(cursor.getColumnIndex("permission_group"));
        String appId = cursor.getString(cursor.getColumnIndex("app_id"));
        int appType = cursor.getInt(cursor.getColumnIndex("app_type"));
        String permissionKey = cursor.getString(cursor.getColumnIndex("permission_key"));
        String permissionName = cursor.getString(cursor.getColumnIndex("permission_name"));
        int permissionStatus = cursor.getInt(cursor.getColumnIndex("permission_status"));
        String appDisplayName = cursor.getString(cursor.getColumnIndex("permission_app_display_name"));
        String appIconUrl = cursor.getString(cursor.getColumnIndex("permission_app_icon"));
        long requestTime = cursor.getLong(cursor.getColumnIndex("request_time"));
        String description = cursor.getString(cursor.getColumnIndex("permission_description"));
        bean.setPermissionGroup(permissionGroup);
        bean.setAppId(appId);
        bean.setAppDisplayName(appDisplayName);
        bean.setAppIconUrl(appIconUrl);
        bean.setAppType(appType);
        bean.setPermissionKey(permissionKey);
        bean.setPermissionName(permissionName);
        bean.setPermissionStatus(permissionStatus);
        bean.setCreateTime(requestTime);
        bean.setDescription(description);
        return bean;
    }

    /**
     * Returns null rather than an empty list when no row has this key.
     */
    public List<AuthorizationBean> getPermissionList(String permissionKey) {
        List<AuthorizationBean> optionList;
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(PermissionTable.contentUri, null, "permission_key = ?", new String[]{permissionKey}, null);
            if (cursor == null || cursor.getCount() <= 0) {
                CursorUtils.closeCursor(cursor);
                return null;
            }
            optionList = new ArrayList<>();
            // Rewinding to before the first row makes the moveToNext loop visit every row,
            // starting with the first.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                optionList.add(readPermission(cursor));
            }
            CursorUtils.closeCursor(cursor);
            return optionList;
        } catch (Exception exception) {
            JoviLog.error("PermissionDao", "getPermissionOptionList");
            CursorUtils.closeCursor(cursor);
            return null;
        } catch (Throwable th) {
            CursorUtils.closeCursor(cursor);
            throw th;
        }
    }

    /**
     * Returns the new row id parsed from the last segment of the inserted URI, for example
     * ".../sport_permission/7" gives 7. It returns -1 for a null bean, a null URI or any
     * throwable.
     */
    public long savePermission(AuthorizationBean bean) {
        if (bean == null) {
            return -1;
        }
        try {
            ContentValues values = toContentValues(bean);
            Uri uri = this.resolver.insert(PermissionTable.contentUri, values);
            return uri != null ? ContentUris.parseId(uri) : -1;
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error("PermissionDao", "SQLiteDatabase UnsatisfiedLinkError:");
            return -1;
        } catch (Throwable th) {
            JoviLog.error("PermissionDao", "savePermissonOption, t = " );
            return -1;
        }
    }

    /**
     * Changes only permission_status. The result is the number of rows updated: 0 when no row
     * matches, and -1 if the update threw.
     */
    public int updatePermissionStatus(String appId, String permissionKey, int status) {
        String where = "app_id = ? and permission_key = ?";
        JoviLog.debug("PermissionDao", "updatePermissonOption=" + where);
        int rows = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("permission_status", Integer.valueOf(status));
            rows = this.resolver.update(PermissionTable.contentUri, values, where, new String[]{appId, permissionKey});
        } catch (Exception exception) {
            JoviLog.error("PermissionDao", "updatePermissonOption");
        }
        JoviLog.debug("PermissionDao", "updatePermissonOption:" +rows);
        return rows;
    }
}
