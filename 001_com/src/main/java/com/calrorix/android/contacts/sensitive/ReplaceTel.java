package com.calrorix.android.contacts.sensitive;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks the phone numbers of a message before it leaves the phone: a mobile number keeps its
 * first three and last four digits (138****5678), a fixed-line number its area code and last
 * four digits.
 */
public class ReplaceTel {

    // mobile numbers, not part of a longer digit run
    private static final Pattern MOBILE_PATTERN = Pattern.compile("(?<!\\d)(?:\\+?86[- ]?)?(1[3-9]\\d)(\\d{4})(\\d{4})(?!\\d)");
    // fixed-line numbers with area code, e.g. 010-12345678 or 0755 1234567
    private static final Pattern FIXED_PATTERN = Pattern.compile("(?<!\\d)(0\\d{2,3})([- ]?)(\\d{3,4})(\\d{4})(?!\\d)");

    private static ReplaceTel sInstance;

    private ReplaceTel() {
    }

    public static synchronized ReplaceTel getInstance() {
        if (sInstance == null) {
            sInstance = new ReplaceTel();
        }
        return sInstance;
    }

    public String replace(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        Matcher m = MOBILE_PATTERN.matcher(msg);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + "****" + m.group(3)));
        }
        m.appendTail(sb);
        m = FIXED_PATTERN.matcher(sb.toString());
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(result, Matcher.quoteReplacement(
                    m.group(1) + m.group(2) + stars(m.group(3).length()) + m.group(4)));
        }
        m.appendTail(result);
        return result.toString();
    }

    static String stars(int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
