/*
 * Helpers for lists stored as one comma-joined string, with empty and null input mapped to false,
 * an empty string, or null.
 */
package app.util3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class CommaListUtil {
    public static boolean contains(String srcList, String subString) {
        if (TextUtils.isEmpty(srcList) || TextUtils.isEmpty(subString)) {
            return false;
        }

        // A substring test, not an item match: e.g. "ab,cd" contains "b,c" returns true.
        return srcList.contains(subString);
    }

    @NonNull
    public static String join(ArrayList<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }

        return TextUtils.join(",", list);
    }

    @Nullable
    public static String[] split(String joinList) {
        if (TextUtils.isEmpty(joinList)) {
            return null;
        }

        // Trailing empty items are dropped by String.split, e.g. "a,,b," gives a, empty, b.
        return joinList.split(",");
    }

    public static ArrayList<String> splitToList(String join) {
        String[] splitArray = split(join);
        // Null or empty input yields null, not an empty list.
        if (splitArray == null) {
            return null;
        }

        ArrayList<String> ret = new ArrayList<>(splitArray.length);
        for (String s : splitArray) {
            ret.add(s);
        }

        return ret;
    }
}
