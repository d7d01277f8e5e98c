/*
 * Static text helpers: a yes-or-no regex search over a message, and conversion of two non-ASCII
 * space characters to the ASCII space.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 正则比较短信
     *
     * @param pattern 模版
     * @param msg     短信
     * @return boolean
     */
    public static boolean patternMatch(String pattern, String msg) {
        // A null or empty pattern or message is treated as no match.
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(msg)) {
            return false;
        } else {
            boolean isSuccess = false;
            try {
                isSuccess = false;
                // The pattern is compiled on every call. find searches for a match anywhere, so
                // "\\d+" succeeds on "code 123".
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(msg);
                if (m.find()) {
                    isSuccess = true;
                    return true;
                }
                return false;
            } catch (Exception e) {
            }
            // Reached only when compiling or matching throws, such as for an invalid pattern.
            // isSuccess is still false then.
            return isSuccess;
        }
    }

    public static char zhSpaceToEn(char a) {
        switch ((int) a) {
            // U+3000 ideographic space (12288) and U+00A0 no-break space (160) both become the
            // ASCII space 32. Every other character is returned unchanged.
            case 12288:
                a = 32;
                return a;
            case 160:
                a = 32;
                return a;
        }
        return a;
    }

    public static String replaceSmsSpace(String oldStr) {
        // Null or empty input is returned as is. Otherwise each character maps to exactly one
        // character, so the length never changes.
        if (!TextUtils.isEmpty(oldStr)) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < oldStr.length(); i++) {
                char a = oldStr.charAt(i);
                a = zhSpaceToEn(a);
                buf.append(a);
            }
            oldStr = buf.toString();
        }
        return oldStr;
    }
}
