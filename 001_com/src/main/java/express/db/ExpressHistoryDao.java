/*
 * Reads and writes parcel tracking history rows through a content provider. toContentValues and
 * cursorToHistory convert between ExpressHistory objects and rows. Lookups by mail number quote
 * each number with sqlEscapeString before putting it in the selection, and results come back as a
 * flat list or grouped per mail number. updateHistory relies on getLatestHistory to find the
 * newest stored row for a number and overwrites that row; if no row exists, nothing is written.
 * Query errors are logged and give empty results instead of propagating.
 */
package express.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;

import scene.beans.ExpressBase;
import com.vivo.analytics.util.LogUtil;
import app.express.provider.ExpressHistoryColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ExpressHistoryDao {
    public ContentResolver resolver;

    public ExpressHistoryDao(Context context) {
        // The resolver comes from the application context, so the DAO does not keep a reference to
        // the context passed in.
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Booleans are stored as the integers 1 or 0, which cursorToHistory reads back as getInt != 0.
     * The id field is not included, so an update through these values leaves a row's id unchanged.
     */
    public final ContentValues toContentValues(ExpressHistory h) {
        ContentValues values = new ContentValues();
        values.put("mailno", h.mailno);
        values.put("status", h.status);
        values.put("desc", h.desc);
        values.put("date", h.date);
        values.put("time", h.time);
        values.put("city", h.city);
        values.put("receivetime", h.receivetime);
        values.put("issendnotifi", h.issendnotifi ? 1 : 0);
        values.put("expType", h.expType);
        values.put("isManualSign", h.isManualSign ? 1 : 0);
        return values;
    }

    /**
     * Columns are read by fixed position 0 to 10 in the order city, date, desc, id, issendnotifi,
     * mailno, receivetime, status, time, expType, isManualSign. This only works when the cursor
     * returns every column in exactly that order, as the null projection in the queries here does.
     */
    public final ExpressHistory cursorToHistory(Cursor c) {
        ExpressHistory h = new ExpressHistory();
        h.city = c.getString(0);
        h.date = c.getString(1);
        h.desc = c.getString(2);
        h.id = c.getLong(3);
        h.issendnotifi = c.getInt(4) != 0;
        h.mailno = c.getString(5);
        h.receivetime = c.getLong(6);
        h.status = c.getString(7);
        h.time = c.getString(8);
        h.expType = c.getInt(9);
        h.isManualSign = c.getInt(10) != 0;
        return h;
    }

    public void deleteByMailNo(String mailno) {
        // sqlEscapeString quotes the value and doubles embedded single quotes. String.valueOf
        // turns a null mail number into the text null, so a null argument matches rows whose
        // mailno is the string null, not SQL NULL.
        int r = resolver.delete(ExpressHistoryColumns.CONTENT_URI,
                "mailno = " + DatabaseUtils.sqlEscapeString(String.valueOf(mailno)), null);
        LogUtil.info("ExpressHistoryDao", "deleteExpressHistoryByMailNo result = " + r + ", " + mailno);
    }

    public final ArrayList<ExpressHistory> getHistoryByWhere(String where) {
        ArrayList<ExpressHistory> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The where string is passed to the provider as raw SQL, so callers must escape any
            // values inside it. The null projection supplies the full column set that
            // cursorToHistory's positional reads expect.
            cursor = resolver.query(ExpressHistoryColumns.CONTENT_URI, null, where, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(cursorToHistory(cursor));
                }
            }
        } catch (Exception e) {
            // A failure partway through the cursor is only logged, so the caller gets whatever
            // rows were collected before it.
            LogUtil.error("ExpressHistoryDao", "getHistoryByWhere queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Returns the greatest entry for the number under ExpressHistory's own compareTo ordering, or
     * null when the number has no rows.
     */
    public ExpressHistory getLatestHistory(String mailno) {
        ArrayList<ExpressHistory> history = getHistoryByWhere("mailno= " + DatabaseUtils.sqlEscapeString(String.valueOf(mailno)));
        if (history.size() > 0) {
            Collections.sort(history);
            return history.get(history.size() - 1);
        }
        return null;
    }

    public HashMap<String, ArrayList<ExpressHistory>> queryHistoryByMailNos(ArrayList<ExpressBase> expresses) {
        HashMap<String, ArrayList<ExpressHistory>> result = new HashMap<>();
        if (expresses != null && expresses.size() > 0) {
            // Builds one IN list for all parcels. For example, numbers A and B give " mailno IN
            // ('A','B')".
            StringBuilder selection = new StringBuilder(" mailno IN (");
            for (ExpressBase e : expresses) {
                selection.append(DatabaseUtils.sqlEscapeString(String.valueOf(e.mailNo))).append(",");
            }
            // Removes the comma after the last value. index is always positive here because the
            // list is non-empty and the prefix contains no comma.
            int index = selection.lastIndexOf(",");
            if (index > 0) {
                selection.deleteCharAt(index);
            }
            selection.append(")");
            LogUtil.info("ExpressHistoryDao", "queryHistory select = " + selection);
            Cursor cursor = null;
            try {
                // Rows are ordered by time ascending, so each per-number list ends up in time
                // order as rows are appended to it.
                cursor = resolver.query(ExpressHistoryColumns.CONTENT_URI, null, selection.toString(), null, "time asc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ExpressHistory history = cursorToHistory(cursor);
                        // Rows are grouped by the mail number read from the row itself; a number
                        // with no stored rows gets no key in the map.
                        ArrayList<ExpressHistory> list = result.get(history.mailno);
                        if (list != null) {
                            list.add(history);
                        } else {
                            list = new ArrayList<>();
                            list.add(history);
                            result.put(history.mailno, list);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.error("ExpressHistoryDao", "queryHistory queryDb error" + e.getMessage());
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the new row id parsed from the URI the insert returns, or 0 when the provider
     * returns no URI.
     */
    public long saveHistory(ExpressHistory info) {
        Uri uri = resolver.insert(ExpressHistoryColumns.CONTENT_URI, toContentValues(info));
        long result = 0;
        LogUtil.info("ExpressHistoryDao", "save result = " + result + ", " + info.mailno);
        if (uri != null) {
            result = ContentUris.parseId(uri);
        }
        return result;
    }

    /**
     * Overwrites the newest stored row for info.mailno with every field of info. Returns the count
     * of updated rows, or -1 when the number has no rows; it never inserts.
     */
    public long updateHistory(ExpressHistory info) {
        long raw = -1;
        ExpressHistory latest = getLatestHistory(info.mailno);
        if (latest != null) {
            ContentValues values = toContentValues(info);
            String where = "mailno = ? AND id = ?";
            // Binding both mailno and the id from getLatestHistory limits the update to the row
            // that method picked.
            String[] args = new String[]{latest.mailno, String.valueOf(latest.id)};
            raw = resolver.update(ExpressHistoryColumns.CONTENT_URI, values, where, args);
        }
        LogUtil.info("ExpressHistoryDao", "update result = " + raw + ", " + info.mailno);
        return raw;
    }
}
