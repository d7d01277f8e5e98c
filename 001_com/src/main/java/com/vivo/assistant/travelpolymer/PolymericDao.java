/*
 * Stores per-trip display settings in the PolymericInfoTable content provider, keyed by travel
 * key. A lazily created singleton wraps the content resolver. Every write first queries for the
 * key's row, then updates it or inserts a new one. The ESSENTIAL section's show state and two
 * essential item lists live in columns of that row; saveEssential flattens the lists into strings
 * and getEssentialBean splits them back. removeTravel deletes the row, after which reads fall back
 * to their missing-row results.
 */
package com.vivo.assistant.travelpolymer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;

import app.provider.PolymericInfoTable;

import travel.card.TravelCardUtils;

import app.brilaro.CursorUtils;

/**
 * Keeps one row per travel_key in PolymericInfoTable.CONTENT_URI. Lists are stored as strings with each item
 * followed by the separator, so list items must not contain "###".
 */
public class PolymericDao {
    /**
     * Holds the first instance built; later getInstance calls reuse it and ignore their context
     * argument.
     */
    public static PolymericDao instance;
    /**
     * Marker value in essential_list meaning the lists have not been set up; getEssentialBean
     * returns null when it finds it.
     */
    public final String defaultValue = "default";
    public final String separator = "###";
    public Context context;
    public ContentResolver contentResolver;

    public PolymericDao(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized PolymericDao getInstance(Context context) {
        if (instance == null) {
            instance = new PolymericDao(context);
        }
        return instance;
    }

    // A stored value of 0 means the section is shown; a missing row counts as shown.
    @SuppressLint("Range")
    public boolean getShowState(String str, String str2) {
        Cursor cursor = null;
        try {
            JoviLog.debug("PolymericDao", "getShowState, typeKey = " + str2 + ", travelKey = " + str);
            cursor = this.contentResolver.query(PolymericInfoTable.CONTENT_URI, null, "travel_key=?", new String[]{str}, null);
            if (cursor == null || cursor.getCount() <= 0) {
                JoviLog.debug("PolymericDao", "getShowState cursor null");
                return true;
            }
            int i;
            cursor.moveToFirst();
            // Only "ESSENTIAL" selects a column; any other type key leaves the value at 0, so it
            // reads as shown whenever the row exists.
            switch (str2.hashCode()) {
                case 1162445614:
                    if (str2.equals("ESSENTIAL")) {
                        i = 0;
                        break;
                    }
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    i = cursor.getInt(cursor.getColumnIndex("essential_show"));
                    break;
                default:
                    i = 0;
                    break;
            }
            JoviLog.debug("PolymericDao", "value = " + i);
            return i == 0;
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("PolymericDao", "getShowState, throwable: ", th);
            // Any failure while querying or reading reports hidden (false), the opposite of the
            // missing-row result.
            return false;
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    public void saveShowState(String str, String str2, boolean z) {
        JoviLog.debug("PolymericDao", "saveShowState travelKey = " + str + ", typeKey = " + str2 + ", show = " + z);
        // The stored flag is inverted: show = true writes 0 and false writes 1, matching
        // getShowState's value == 0 test.
        int i = z ? 0 : 1;
        Cursor cursor = null;
        try {
            cursor = this.contentResolver.query(PolymericInfoTable.CONTENT_URI, null, "travel_key=?", new String[]{str}, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("travel_key", str);
            int i2;
            switch (str2.hashCode()) {
                case 1162445614:
                    if (str2.equals("ESSENTIAL")) {
                        i2 = 0;
                        break;
                    }
                default:
                    i2 = -1;
                    break;
            }
            switch (i2) {
                case 0:
                    contentValues.put("essential_show", Integer.valueOf(i));
                    break;
                default:
                    break;
            }
            // For a type key other than "ESSENTIAL" the values hold only travel_key, so this
            // inserts a row with just the key or rewrites an existing row with its own key.
            if (cursor == null || cursor.getCount() <= 0) {
                this.contentResolver.insert(PolymericInfoTable.CONTENT_URI, contentValues);
            } else {
                this.contentResolver.update(PolymericInfoTable.CONTENT_URI, contentValues, "travel_key=?", new String[]{str});
            }
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("PolymericDao", "saveShowState, throwable: ", th);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    public void saveEssential(String str, List<String> list, List<String> list2) {
        // A null travel key is ignored without touching storage.
        if (str != null) {
            Cursor cursor = null;
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // A null or empty list becomes an empty string, which getEssentialBean reads back
                // as a null list field. Example: ["a", "b"] becomes "a###b###".
                if (!TravelCardUtils.isCollectionEmpty(list)) {
                    for (String str2 : list) {
                        stringBuilder.append(str2);
                        stringBuilder.append(this.separator);
                    }
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                if (!TravelCardUtils.isCollectionEmpty(list2)) {
                    for (String str22 : list2) {
                        stringBuilder2.append(str22);
                        stringBuilder2.append(this.separator);
                    }
                }
                JoviLog.debug("PolymericDao", "saveEssential travelKey = " + str + ", totalString = " + stringBuilder + ", choiceString = " + stringBuilder2);
                cursor = this.contentResolver.query(PolymericInfoTable.CONTENT_URI, null, "travel_key=?", new String[]{str}, null);
                // obj is non-null when a row already exists for the key, so that row is updated
                // instead of a second one being inserted.
                Object obj = 1;
                if (cursor == null || cursor.getCount() <= 0) {
                    obj = null;
                }
                ContentValues contentValues;
                if (obj != null) {
                    contentValues = new ContentValues();
                    contentValues.put("essential_list", stringBuilder.toString());
                    contentValues.put("essential_choice_list", stringBuilder2.toString());
                    this.contentResolver.update(PolymericInfoTable.CONTENT_URI, contentValues, "travel_key=?", new String[]{str});
                    return;
                }
                contentValues = new ContentValues();
                // A new row also needs travel_key so that later queries by key can find it.
                contentValues.put("travel_key", str);
                contentValues.put("essential_list", stringBuilder.toString());
                contentValues.put("essential_choice_list", stringBuilder2.toString());
                this.contentResolver.insert(PolymericInfoTable.CONTENT_URI, contentValues);
                return;
            } catch (Throwable th) {
                JoviLog.errorWithThrowable("PolymericDao", "saveEssential, throwable: ", th);
            } finally {
                CursorUtils.closeCursor(cursor);
            }
        } else {
            return;
        }
    }

    /**
     * Returns null when no row exists, when the lists are marked uninitialised, or when reading
     * fails; otherwise returns a bean whose list fields stay null for empty stored strings.
     */
    public EssentialBean getEssentialBean(String str) {
        Cursor cursor = null;
        try {
            JoviLog.debug("PolymericDao", "getEssentailBean, travelKey = " + str);
            cursor = this.contentResolver.query(PolymericInfoTable.CONTENT_URI, null, "travel_key=?", new String[]{str}, null);
            if (cursor == null || cursor.getCount() <= 0) {
                JoviLog.debug("PolymericDao", "getEssentailBean cursor null");
                return null;
            }
            cursor.moveToFirst();
            EssentialBean essentialBean = new EssentialBean();
            String string = cursor.getString(cursor.getColumnIndex("essential_list"));
            if (!TextUtils.isEmpty(string)) {
                // The marker is checked only on essential_list; if it is present the whole bean is
                // treated as absent, even when essential_choice_list has data.
                if (this.defaultValue.equals(string)) {
                    JoviLog.debug("PolymericDao", "getEssentailBean not init");
                    return null;
                }
                // String.split drops trailing empty strings, so "a###b###" yields [a, b] rather
                // than three items.
                String[] split = string.split(this.separator);
                essentialBean.essentialList = new ArrayList<>(Arrays.asList(split));
            }
            String string2 = cursor.getString(cursor.getColumnIndex("essential_choice_list"));
            if (!TextUtils.isEmpty(string2)) {
                String[] split2 = string2.split(this.separator);
                essentialBean.essentialChoiceList = new ArrayList<>(Arrays.asList(split2));
            }
            JoviLog.debug("PolymericDao", "getEssentailBean, total = " + string + ", choice = " + string2);
            return essentialBean;
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("PolymericDao", "getEssentailBean, throwable: ", th);
            return null;
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    public void removeTravel(String str) {
        try {
            JoviLog.debug("PolymericDao", "removeTravel, travelKey = " + str);
            // Deletes every row matching the key; failures are only logged.
            this.contentResolver.delete(PolymericInfoTable.CONTENT_URI, "travel_key=?", new String[]{str});
        } catch (Throwable th) {
            JoviLog.errorWithThrowable("PolymericDao", "removeTravel, throwable: ", th);
        }
    }
}
