/*
 * Looks up a city name in the bundled city-center SQLite database and returns that city's latitude
 * and longitude as an AiePosition, or null when nothing is found or the lookup fails. The database
 * file is first prepared through CityCenterDbHelper, then opened read-only for the duration of one
 * query and closed afterwards. All lookups share LOCK, so only one thread opens and reads the file
 * at a time.
 */
package app.location.collect;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AiePosition;

import app.brilaro.CursorUtils;
import app.util3.Logger;

public class CenterCityManager {
    public static final String TAG = "CenterCityManager";
    private static final String WRAP = "( ";
    private static final String WRAP_SUFFIX = ")";
    public static final Object LOCK = new Object();

    @SuppressLint({"Range"})
    public static AiePosition findCityPosition(String str) {
        // A null or empty name returns null before the lock is taken or the database is touched.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Logger.debug(TAG, "cityName=" + str);
        synchronized (LOCK) {
            // The first call builds the helper, and its constructor copies or refreshes the asset
            // database, so the file exists before it is opened below.
            CityCenterDbHelper.getInstance();
            Cursor query = null;
            SQLiteDatabase mDatabase = null;
            try {
                // Flag 1 is SQLiteDatabase.OPEN_READONLY, so this lookup never writes to the file.
                mDatabase = SQLiteDatabase.openDatabase(AssistantLocationApplication.appContext.getDatabasePath(CityCenterDbHelper.getInstance().getDbName()).getAbsolutePath(), null, 1);
                // Matches city names that contain the given name or are equal to it
                StringBuilder append = new StringBuilder().append("city_name").append(" like ").append("?").append(" OR ").append(
                        WRAP).append("city_name").append(" = ").append("?").append(WRAP_SUFFIX);
                Logger.debug(TAG, "where:" + append);
                // Both arguments are bound through placeholders; for input "Su" they are "%Su%"
                // and "Su", so any name containing "Su" is returned as well as the exact one.
                query = mDatabase.query("city_enter", null, append.toString(), new String[]{"%" + str + "%", str}, null, null, null, null);
                if (query == null || query.getCount() == 0) {
                    Logger.debug(TAG, "can not find scenic spot in here");
                    return null;
                }
                query.moveToFirst();
                int columnIndex = query.getColumnIndex("city_name");
                do {
                    // An exact name match wins as soon as it is reached; if none exists, the last
                    // row is used. For input "Su" with rows "Suzhou" and "Su", the second row
                    // matches exactly.
                    if (TextUtils.equals(query.getString(columnIndex), str) || query.isLast()) {
                        double d = query.getDouble(query.getColumnIndex("latitude"));
                        double d2 = query.getDouble(query.getColumnIndex("longitude"));
                        Logger.debug(TAG, "find center " + d + "," + d2);
                        AiePosition aiePosition = new AiePosition(d, d2);
                        return aiePosition;
                    }
                } while (query.moveToNext());
                return null;
            } catch (Exception e) {
                // Any query or database failure is logged and yields null, the same as no match.
                Logger.getStackTraceString(e);
                return null;
            } finally {
                // Runs on every path, including the early returns, so the cursor and the database
                // are always closed.
                CursorUtils.closeQuietly(query);
                CursorUtils.closeQuietly(mDatabase);
            }
        }
    }
}
