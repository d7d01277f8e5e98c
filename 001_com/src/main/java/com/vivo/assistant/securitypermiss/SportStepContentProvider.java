/*
 * Content provider that answers step queries with a one-row cursor of ret_code, step_count and
 * step_date, based on SportDataManager's permission status. For statuses 0 and -10 it parses the
 * selection as a JSON BaseQueryBean. For query type 0 with a non-empty appId, it then returns
 * SportManager's current step count. For any other status it returns that status with a count of
 * 0. Inserts, updates and deletes change nothing.
 */
package com.vivo.assistant.securitypermiss;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.assistant.securitypermiss.bean.BaseQueryBean;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.manager.SportManager;
import org.brivirel.card.sdk.utils.LogUtils;

public class SportStepContentProvider extends ContentProvider {
    private static final String[] queryColumns = new String[]{"ret_code", "step_count", "step_date"};
    /**
     * Sent as the step_date column in every row; it is the literal text null, not a null value.
     */
    private String defaultStepDate = "null";

    public void attachInfo(Context context, ProviderInfo providerInfo) {
        super.attachInfo(context, providerInfo);
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public boolean onCreate() {
        return true;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return -1;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogUtils.debug("SportStepProvider", "query selection:" + selection);
        // The names are filled by hand in queryColumns order, which fixes the column indexes at 0,
        // 1 and 2.
        String[] columnNames = new String[queryColumns.length];
        Object[] rowValues = new Object[queryColumns.length];
        columnNames[0] = "ret_code";
        columnNames[1] = "step_count";
        columnNames[2] = "step_date";
        int retCode = SportDataManager.getInstance().getStepPermissionStatus();
        // Only these two statuses let the request reach the step data. For example, status 5
        // returns the row 5, 0, "null" without reading the selection.
        if (retCode == 0 || retCode == -10) {
            BaseQueryBean queryBean = parseQueryBean(selection);
            if (queryBean != null) {
                LogUtils.debug("SportStepProvider", "query baseQueryBean:" + queryBean.appId + "," + queryBean.queryType);
                int queryType = queryBean.queryType;
                // A missing or empty appId returns null even though the status allowed the query.
                if (TextUtils.isEmpty(queryBean.appId)) {
                    LogUtils.warn("SportStepProvider", "query appId is null!");
                    return null;
                } else if (queryType == 0) {
                    rowValues[0] = Integer.valueOf(retCode);
                    rowValues[1] = Integer.valueOf(SportManager.getInstance(getContext()).getCurrentStepInfo().stepCount);
                    rowValues[2] = this.defaultStepDate;
                    MatrixCursor matrixCursor = new MatrixCursor(columnNames, 1);
                    matrixCursor.addRow(rowValues);
                    LogUtils.debug("SportStepProvider", "query success!");
                    return matrixCursor;
                }
            } else {
                LogUtils.warn("SportStepProvider", "query baseQueryBean is null!");
            }
            // Reached when the selection cannot be parsed or the query type is not 0, so the
            // caller gets null rather than a row.
            return null;
        }
        LogUtils.debug("SportStepProvider", "query retCode:" + retCode);
        rowValues[0] = Integer.valueOf(retCode);
        rowValues[1] = Integer.valueOf(0);
        rowValues[2] = this.defaultStepDate;
        MatrixCursor matrixCursor = new MatrixCursor(columnNames, 1);
        matrixCursor.addRow(rowValues);
        return matrixCursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * An empty selection, or JSON that Gson cannot map, gives null; the exception is logged rather
     * than passed to the caller.
     */
    private BaseQueryBean parseQueryBean(String selection) {
        if (!TextUtils.isEmpty(selection)) {
            try {
                return (BaseQueryBean) new Gson().fromJson(selection, BaseQueryBean.class);
            } catch (Exception e) {
                LogUtils.error("SportStepProvider", "getQueryBean error", e);
            }
        }
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // delete and update both return -1 and touch no data.
        return -1;
    }
}
