/*
 * Keeps per-name integer counters as a list of "name&&&&count" strings saved under a key in
 * SpListStore. getCount scans that list for the first entry whose name matches. setCount and
 * incrementCount read the whole list, rebuild every entry through appendCount and write the new
 * list back with setDataList. splitSpResult and appendCount are the parse and format pair, so the
 * separator in both must stay the same.
 */
package com.vivo.carmode.helper;

import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;
import app.carcard.SpListStore;
import carmode.util.CarModeTags;
import carmode.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class MapTypeSpUtils {
    public static final String logTag = CarModeTags.prefixTag("MapTypeSpUtils");

    /**
     * Returns 0 when the list is missing or empty, when no entry matches, or when the stored count
     * is passed to NumberUtils.toInt with 0 as fallback. For example, with ["a&&&&3","b&&&&5"],
     * getCount(key, "b") returns 5.
     */
    public static int getCount(String key, String str) {
        List<String> dataList = SpListStore.getInstance().getDataList(key, String.class);
        int i = 0;
        if (dataList != null && !dataList.isEmpty()) {
            LogUtils.debug(logTag, "checkSpCount is not empty");
            try {
                for (String s : dataList) {
                    String[] splitSpResult = splitSpResult(s);
                    // Entries that do not split into exactly two parts are skipped, such as an
                    // empty string or a name that itself contains the separator.
                    if (splitSpResult != null && splitSpResult.length == 2) {
                        String str2 = splitSpResult[0];
                        String str3 = splitSpResult[1];
                        if (str.equals(str2)) {
                            i = NumberUtils.toInt(str3, 0);
                            // Only the first matching entry is used when a name appears more than
                            // once.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during the scan is logged, and the method still returns the count
                // held so far, normally 0.
                LogUtils.error(logTag, "getSpValue " + e.getMessage());
            }
        } else {
            LogUtils.debug(logTag, "getSpValue is empty");
        }
        LogUtils.debug(logTag, "getSpValue count = " + i);
        return i;
    }

    /**
     * Overwrites the count for a name, appending a new entry at the end if the name is absent. For
     * example, ["a&&&&3"] with setCount(key, "b", 2) becomes ["a&&&&3","b&&&&2"]. Entries that
     * fail the two-part check are not copied, so this write drops them.
     */
    public static void setCount(String key, String str, int i) {
        List<String> dataList = SpListStore.getInstance().getDataList(key, String.class);
        if (dataList != null && !dataList.isEmpty()) {
            LogUtils.debug(logTag, "setSpCount is not empty");
            try {
                ArrayList arrayList = new ArrayList();
                boolean z = false;
                for (String s : dataList) {
                    String[] splitSpResult = splitSpResult(s);
                    if (splitSpResult != null && splitSpResult.length == 2) {
                        String str2 = splitSpResult[0];
                        int i2 = NumberUtils.toInt(splitSpResult[1], 0);
                        if (str.equals(str2)) {
                            // Every entry with a matching name gets the new count, not only the
                            // first.
                            arrayList.add(appendCount(str2, i));
                            z = true;
                        } else {
                            arrayList.add(appendCount(str2, i2));
                        }
                    }
                }
                if (!z) {
                    arrayList.add(appendCount(str, i));
                }
                // The write is inside the try, so on an exception the stored list stays as it was.
                SpListStore.getInstance().setDataList(key, arrayList);
            } catch (Exception e) {
                LogUtils.error(logTag, "setSpCount Exception " + e.getMessage());
            }
        } else {
            LogUtils.debug(logTag, "checkSaveSpList is empty");
            // A missing or empty list is replaced by a list holding only this entry.
            List<String> arrayList2 = new ArrayList<>();
            arrayList2.add(appendCount(str, i));
            SpListStore.getInstance().setDataList(key, arrayList2);
        }
    }

    /**
     * Adds one to a name's count, and a name not yet stored starts at 1. For example, ["a&&&&3"]
     * becomes ["a&&&&4"] for "a", while "c" appends "c&&&&1".
     */
    public static void incrementCount(String key, String str) {
        List<String> dataList = SpListStore.getInstance().getDataList(key, String.class);
        if (dataList == null || dataList.isEmpty()) {
            LogUtils.debug(logTag, "checkSaveSpList is empty");
            List<String> arrayList = new ArrayList<>();
            arrayList.add(appendCount(str, 1));
            SpListStore.getInstance().setDataList(key, arrayList);
            return;
        }

        LogUtils.debug(logTag, "setSpCount is not empty");
        try {
            List<String> arrayList2 = new ArrayList<>();
            boolean z = false;
            for (String str2 : dataList) {
                String[] splitSpResult = splitSpResult(str2);
                if (splitSpResult != null && splitSpResult.length == 2) {
                    String str3 = splitSpResult[0];
                    // A count that does not parse is read as 0, so after the increment a matching
                    // entry with such a count holds 1.
                    int i = NumberUtils.toInt(splitSpResult[1], 0);
                    if (str.equals(str3)) {
                        i++;
                        arrayList2.add(appendCount(str3, i));
                        z = true;
                    } else {
                        arrayList2.add(appendCount(str3, i));
                    }
                }
            }
            if (!z) {
                arrayList2.add(appendCount(str, 1));
            }
            SpListStore.getInstance().setDataList(key, arrayList2);
        } catch (Exception e) {
            LogUtils.error(logTag, "setSpCount Exception " + e.getMessage());
        }
    }

    /**
     * Formats one stored entry, for example ("a", 4) becomes "a&&&&4".
     */
    public static String appendCount(String str, int i) {
        LogUtils.debug(logTag, "appendSplitStr  count = " + i);
        return new StringBuilder(str).append("&&&&").append(i).toString();
    }

    /**
     * Returns null for null or empty input. String.split drops trailing empty strings, so "a&&&&"
     * yields one element and fails the callers' length check.
     */
    public static String[] splitSpResult(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return str.split("&&&&");
        } catch (Exception e) {
            LogUtils.error(logTag, "splitSplitSymbol E :" + e.getMessage());
            return null;
        }
    }
}
