/*
 * Stores flight subscription records through the ContentResolver at
 * FlightSubscribeContract.CONTENT_URI. toContentValues and fromCursor convert between
 * PhoneRegister and provider rows. save looks for an existing row with the same flight number,
 * date, departure and destination before choosing to update, reuse or insert. The query and delete
 * helpers are built on the same URI and column names.
 */
package app.travel3;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.flight4.PhoneRegister;

import app.provider.FlightSubscribeContract;

/**
 * 航班订阅Dao
 */
public class FlightSubscribeDao {
    public ContentResolver resolver;

    public FlightSubscribeDao(Context context) {
        super();
        // Uses the application context so the resolver does not hold on to a shorter-lived
        // context.
        resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * recordTime is not written, so the provider assigns the row id on insert. The deleted flag is
     * stored as 1 or 0.
     */
    public final ContentValues toContentValues(PhoneRegister phoneRegister) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("flight_no", phoneRegister.flightNo);
        contentValue.put("flight_date", phoneRegister.flightDate);
        contentValue.put("departure", phoneRegister.departure);
        contentValue.put("destination", phoneRegister.destination);
        contentValue.put("subscribe_no", phoneRegister.subscribeNo);
        contentValue.put("sub_key", phoneRegister.subKey);
        contentValue.put("is_delete", phoneRegister.deleted ? 1 : 0);
        return contentValue;
    }

    /**
     * Reads columns by position, so the full-row projection has to come back in exactly this order
     * of eight columns. Column 0 is the row id that save later uses in "_id = ...".
     */
    public final PhoneRegister fromCursor(Cursor cursor) {

        PhoneRegister phoneRegister = new PhoneRegister();
        int index = 0;
        phoneRegister.recordTime = cursor.getLong(index++);
        phoneRegister.flightNo = cursor.getString(index++);
        phoneRegister.flightDate = cursor.getString(index++);
        phoneRegister.departure = cursor.getString(index++);
        phoneRegister.destination = cursor.getString(index++);
        phoneRegister.subscribeNo = cursor.getString(index++);
        phoneRegister.subKey = cursor.getString(index++);
        phoneRegister.deleted = (cursor.getInt(index) != 0);
        return phoneRegister;
    }

    public void deleteByFlight(PhoneRegister phoneRegister) {
        // quotes are doubled so the values stay inside the SQL string literals
        String where = "flight_no = '" + String.valueOf(phoneRegister.flightNo).replace("'", "''") + "' AND "
                + "flight_date = '" + String.valueOf(phoneRegister.flightDate).replace("'", "''") + "'";
        deleteByWhere(where);
    }



    public void deleteByWhere(String where) {
        int result = resolver.delete(FlightSubscribeContract.CONTENT_URI, where, null);
        JoviLog.info("FlightModule--FlightSubscribeDao","deleteByWhere where = " + where + ", result = " + result);
    }

    /**
     * Returns only the first matching row, or null when there is no match, the cursor is null or
     * the query throws. The cursor is closed in every case.
     */
    public PhoneRegister queryByWhere(String selection, String[] args) {
        PhoneRegister phoneRegister = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(FlightSubscribeContract.CONTENT_URI, null, selection, args, null);
            if (cursor != null && cursor.moveToNext()) {
                phoneRegister = fromCursor(cursor);
            }
        } catch (Exception e) {
            JoviLog.error("FlightModule--FlightSubscribeDao","queryByWhere queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneRegister;
    }

    public ArrayList<PhoneRegister> queryUnsubscribed() {
        ArrayList<PhoneRegister> items = new ArrayList<>();
        Cursor cursor = null;
        // Matches only SQL NULL subscription numbers, so rows holding an empty string are not
        // returned.
        String where = "subscribe_no is NULL";
        try {
            cursor = resolver.query(FlightSubscribeContract.CONTENT_URI, null, where, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhoneRegister phoneRegister = fromCursor(cursor);
                    JoviLog.info("FlightModule--FlightSubscribeDao",phoneRegister.toString());
                    items.add(phoneRegister);
                }
            }
        } catch (Exception e) {
            JoviLog.error("FlightModule--FlightSubscribeDao","queryByWhere queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    public long save(PhoneRegister phoneRegister) {
        long result = -1;
        String where =  "flight_no = ? AND "
                + "flight_date = ? AND "
                + "departure = ? AND "
                + "destination = ? ";
        // The flight fields are bound as arguments here, unlike deleteByFlight, which builds its
        // values into the text of the clause.
        PhoneRegister savePhoneRegister = queryByWhere(where,
                new String[]{phoneRegister.flightNo, phoneRegister.flightDate,
                        phoneRegister.departure, phoneRegister.destination});
        if (savePhoneRegister != null) {
            if (TextUtils.isEmpty(savePhoneRegister.subscribeNo)) {
                JoviLog.debug("FlightModule--FlightSubscribeDao","flight data exist in current database ,no subcode Subscribe and update UI");
                // This branch returns the number of rows updated, not a row id. The other two
                // branches return an id.
                result = update(phoneRegister, "_id = " + savePhoneRegister.recordTime);
            } else {
                JoviLog.debug("FlightModule--FlightSubscribeDao","flight data exist in current database ,update UI");
                // The row already has a subscription number, so nothing is written and its id is
                // returned.
                result = savePhoneRegister.recordTime;
            }
        } else {
            ContentValues contentValues = toContentValues(phoneRegister);
            Uri uri = resolver.insert(FlightSubscribeContract.CONTENT_URI, contentValues);
            JoviLog.info("FlightModule--FlightSubscribeDao","save result = " + uri + ", " + phoneRegister.flightNo);
            // A null insert result leaves result at -1.
            if (uri != null) {
                result = ContentUris.parseId(uri);
            }
        }
        JoviLog.debug("FlightModule--FlightSubscribeDao","save result = " + result);
        return result;
    }

    /**
     * Returns the number of rows the provider reports as changed, widened to long.
     */
    public long update(PhoneRegister phoneRegister, String where) {
        ContentValues contentValues = toContentValues(phoneRegister);
        int result = resolver.update(FlightSubscribeContract.CONTENT_URI, contentValues, where, null);
        JoviLog.info("FlightModule--FlightSubscribeDao","update result = " + result + ", " + where);
        return result;
    }


}
