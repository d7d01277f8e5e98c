/*
 * Stores phone-number registrations in a content provider; each row holds a phone number, a
 * subscription value, a subKey and a time. getAllRegisters and queryRegisters return only rows
 * whose subKey and subscription are both non-empty, either as a list or keyed by phone number.
 * getTransferPhones returns the numbers whose subscription is incomplete, ordered by time
 * descending. saveRegister checks for the number with getRegisterByNum, then updates the existing
 * row or inserts a new one, so it works as an upsert keyed on phone number. Query failures are
 * logged and yield empty collections or null.
 */
package express.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import scene.beans.PhoneRegister;
import com.vivo.analytics.util.LogUtil;
import app.express.provider.PhoneRegisterColumns;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpressRegisterDao {
    public ContentResolver resolver;

    public ExpressRegisterDao(Context context) {
        // The resolver comes from the application context, so the DAO does not keep a reference to
        // the context passed in.
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    public void deleteByPhoneNum(String phoneNum) {
        // The number is quoted with sqlEscapeString; a null number becomes the text null. The
        // delete count is not used.
        resolver.delete(PhoneRegisterColumns.CONTENT_URI,
                "phonenum = " + DatabaseUtils.sqlEscapeString(String.valueOf(phoneNum)), null);
    }

    /**
     * Columns are read by position in the order id, phone number, subKey, subscription, time,
     * which needs the null projection to return them in that order. Rows lacking either a subKey
     * or a subscription are left out.
     */
    public ArrayList<PhoneRegister> getAllRegisters() {
        ArrayList<PhoneRegister> registers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(PhoneRegisterColumns.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhoneRegister r = new PhoneRegister();
                    r.registerId = cursor.getInt(0);
                    r.phoneNum = cursor.getString(1);
                    r.subKey = cursor.getString(2);
                    r.subscribe = cursor.getString(3);
                    r.time = cursor.getString(4);
                    if (!TextUtils.isEmpty(r.subKey) && !TextUtils.isEmpty(r.subscribe)) registers.add(r);
                }
            }
        } catch (Exception e) {
            LogUtil.error("ExpressRegisterDao", "getAllRegister queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return registers;
    }

    /**
     * Returns the first matching row, or null when nothing matches, the cursor is null or the
     * query throws. saveRegister uses that null to choose between insert and update.
     */
    public PhoneRegister getRegisterByNum(String phoneNum) {
        Cursor cursor = null;
        PhoneRegister result = null;
        try {
            cursor = resolver.query(PhoneRegisterColumns.CONTENT_URI, null,
                    "phonenum = " + DatabaseUtils.sqlEscapeString(String.valueOf(phoneNum)), null, null);
            // On a fresh cursor moveToNext lands on the first row. Only that row is read, even if
            // several rows share the number.
            if (cursor != null && cursor.moveToNext()) {
                result = new PhoneRegister();
                result.registerId = cursor.getInt(0);
                result.phoneNum = cursor.getString(1);
                result.subKey = cursor.getString(2);
                result.subscribe = cursor.getString(3);
                result.time = cursor.getString(4);
            }
        } catch (Exception e) {
            LogUtil.error("ExpressRegisterDao", "getRegisterByNum queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Unlike the positional readers, this looks columns up by name and treats a missing column as
     * an empty value. subscrible is the column name saveRegister and updateRegister write the
     * subscription under.
     */
    public ArrayList<String> getTransferPhones() {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows are ordered by the time column descending, and the result keeps that order.
            cursor = resolver.query(PhoneRegisterColumns.CONTENT_URI, null, null, null, "time DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex("subKey");
                    String subKey = "";
                    if (columnIndex != -1) {
                        subKey = cursor.getString(columnIndex);
                    }
                    int index = cursor.getColumnIndex("subscrible");
                    String subscribe = "";
                    if (index != -1) {
                        subscribe = cursor.getString(index);
                    }
                    // only numbers without a complete subscription are collected
                    if (TextUtils.isEmpty(subKey) || TextUtils.isEmpty(subscribe)) {
                        // A row with no phonenum column is skipped, even when its subscription is
                        // incomplete.
                        int pIndex = cursor.getColumnIndex("phonenum");
                        if (pIndex != -1) {
                            LogUtil.debug("ExpressRegisterDao", "getTransferPhone " + cursor.getString(pIndex));
                            result.add(cursor.getString(pIndex));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("ExpressRegisterDao", "getAllRegister queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Applies the same completeness filter as getAllRegisters but keys the rows by phone number.
     * If two complete rows share a number, the later one in cursor order replaces the earlier.
     */
    public HashMap<String, PhoneRegister> queryRegisters() {
        HashMap<String, PhoneRegister> result = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(PhoneRegisterColumns.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhoneRegister r = new PhoneRegister();
                    r.registerId = cursor.getInt(0);
                    r.phoneNum = cursor.getString(1);
                    r.subKey = cursor.getString(2);
                    r.subscribe = cursor.getString(3);
                    r.time = cursor.getString(4);
                    if (!TextUtils.isEmpty(r.subKey) && !TextUtils.isEmpty(r.subscribe)) result.put(r.phoneNum, r);
                }
            }
        } catch (Exception e) {
            LogUtil.error("ExpressRegisterDao", "queryRegister queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Writes the number, subscription, subKey and time. An existing number is updated in place;
     * otherwise a new row is inserted. Update failures are caught and logged, but insert failures
     * are not caught here.
     */
    public void saveRegister(PhoneRegister info) {
        ContentValues values = new ContentValues();
        values.put("phonenum", info.phoneNum);
        values.put("subscrible", info.subscribe);
        values.put("subKey", info.subKey);
        values.put("time", info.time);
        if (getRegisterByNum(info.phoneNum) != null) {
            try {
                // The phone number is passed as a bound argument here, so it needs no escaping.
                resolver.update(PhoneRegisterColumns.CONTENT_URI, values, "phonenum=?", new String[]{info.phoneNum});
            } catch (Exception e) {
                LogUtil.warn("ExpressRegisterDao", "update failed:" + e.getMessage());
            }
        } else {
            Uri uri = resolver.insert(PhoneRegisterColumns.CONTENT_URI, values);
            LogUtil.info("ExpressRegisterDao", "save insert result = " + uri);
        }
    }

    /**
     * Updates every row whose phonenum equals the quoted number and inserts nothing when no row
     * matches. Unlike saveRegister's update path, exceptions reach the caller.
     */
    public void updateRegister(PhoneRegister info) {
        ContentValues values = new ContentValues();
        values.put("phonenum", info.phoneNum);
        values.put("subscrible", info.subscribe);
        values.put("subKey", info.subKey);
        values.put("time", info.time);
        resolver.update(PhoneRegisterColumns.CONTENT_URI, values,
                "phonenum = " + DatabaseUtils.sqlEscapeString(String.valueOf(info.phoneNum)), null);
    }
}
