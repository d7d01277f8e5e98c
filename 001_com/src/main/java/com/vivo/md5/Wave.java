/*
 * Computes a signature string for a set of request parameter values. Values come from a URL query
 * string or from a list, are sorted, and are joined with a ":" before each one, optionally after
 * URL-decoding each value. The joined string goes to a native function loaded in the static
 * initializer. Its long result is formatted as "2|<number>" and URL-encoded. If the library failed
 * to load, the native step yields -1; any exception while building or encoding yields an empty
 * string.
 */
package com.vivo.md5;

import android.content.Context;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import app.util3.Logger;

public class Wave {
    /**
     * Set once by the static initializer; while false, waveString returns -1 without touching
     * native code.
     */
    public static boolean libraryLoaded;

    public static String signQuery(Context context, String url) {
        String[] params;
        ArrayList<String> arrayList = new ArrayList<>();
        if (url.contains("?")) {
            params = url.split("\\?")[1].split("&");
        } else {
            params = url.split("&");
        }
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            if (p.length > 1) {
                if (p[1] == null) {
                    p[1] = "";
                }
                arrayList.add(p[1]);
            }
        }
        // Values are still percent-encoded here; signDecodedValues decodes them after sorting.
        return signDecodedValues(context, arrayList);
    }

    /**
     * Sorts the caller's list in place, so its order changes. Sorting happens on the encoded text.
     * An empty list returns "" and the native code is not called.
     */
    public static String signDecodedValues(Context context, ArrayList<String> arrayList) {
        String result = "";
        if (arrayList.size() > 0) {
            Collections.sort(arrayList);
            String[] args = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                args[i] = arrayList.get(i);
            }
            result = signDecodedArgs(context, args);
        }
        return result;
    }

    /**
     * Same as signDecodedValues, but values are passed on verbatim without URL-decoding.
     */
    public static String signValues(Context context, ArrayList<String> arrayList) {
        String result = "";
        if (arrayList.size() > 0) {
            Collections.sort(arrayList);
            String[] args = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                args[i] = arrayList.get(i);
            }
            result = signArgs(context, args);
        }
        return result;
    }

    public static String signDecodedArgs(Context context, Object[] objArr) {
        String ret = "";
        if (objArr != null) {
            try {
                String[] strArr = toStringArray(objArr);
                StringBuffer stringBuffer = new StringBuffer();
                if (strArr != null) {
                    for (String str2 : strArr) {
                        // Each value gets a leading ":", so ["1","2"] becomes ":1:2". A malformed
                        // % escape makes decode throw, and the catch returns "".
                        str2 = str2 != null ? str2.toString() : "";
                        stringBuffer.append(":");
                        stringBuffer.append(URLDecoder.decode(str2, "utf-8"));
                    }
                }
                // The native long is appended as decimal, so a result of 123 gives "2|123",
                // encoded as "2%7C123".
                String str = "2|" + waveString(context, stringBuffer.toString());
                ret = URLEncoder.encode(str, "utf-8");
            } catch (Exception e) {
                ret = "";
            }
        }
        return ret;
    }

    public static String signArgs(Context context, Object[] objArr) {
        String ret = "";
        if (objArr != null) {
            try {
                String[] strArr = toStringArray(objArr);
                StringBuffer stringBuffer = new StringBuffer();
                if (strArr != null) {
                    for (String str2 : strArr) {
                        str2 = str2 != null ? str2.toString() : "";
                        stringBuffer.append(":");
                        stringBuffer.append(str2);
                    }
                }
                // Same framing as signDecodedArgs; values are joined undecoded, so ["1","2"] is
                // signed as ":1:2".
                String str = "2|" + waveString(context, stringBuffer.toString());
                ret = URLEncoder.encode(str, "utf-8");
            } catch (Exception e) {
                ret = "";
            }
        }
        return ret;
    }

    public static String[] toStringArray(Object[] objArr) {
        // Null elements become "" so later joins never append "null".
        String[] strArr = new String[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                obj = "";
            }
            strArr[i] = obj.toString();
        }
        return strArr;
    }

    private static native long waveStringNet(Context context, String str);

    public static long waveString(Context context, String str) {
        if (!libraryLoaded) {
            return -1;
        }
        // Only reached when System.loadLibrary succeeded.
        return waveStringNet(context, str);
    }

    static {
        // Runs once when the class is first loaded; any Throwable, including a missing library, is
        // caught so the class stays usable.
        try {
            System.loadLibrary("vivo_account_wave");
            libraryLoaded = true;
            Logger.d("load" + "vivo_account_wave", "load success");
        } catch (Throwable th) {
            Logger.e("load" + "vivo_account_wave", "", th);
            libraryLoaded = false;
        }
    }
}
