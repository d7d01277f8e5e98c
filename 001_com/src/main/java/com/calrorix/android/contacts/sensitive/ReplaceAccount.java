package com.calrorix.android.contacts.sensitive;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks bank card and account numbers of a message before it leaves the phone: a run of 12 to 19
 * digits, also written in groups of four, keeps only its last four digits.
 */
public class ReplaceAccount {

    private static final Pattern ACCOUNT_PATTERN = Pattern.compile("(?<!\\d)(?:\\d{4}[ -]){2,4}\\d{1,4}(?![\\d])|(?<!\\d)\\d{12,19}(?!\\d)");

    private static ReplaceAccount sInstance;

    private ReplaceAccount() {
    }

    public static synchronized ReplaceAccount getInstance() {
        if (sInstance == null) {
            sInstance = new ReplaceAccount();
        }
        return sInstance;
    }

    public String replace(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        Matcher m = ACCOUNT_PATTERN.matcher(msg);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String account = m.group();
            int digits = account.replaceAll("\\D", "").length();
            if (digits < 12 || digits > 19) {
                m.appendReplacement(sb, Matcher.quoteReplacement(account));
                continue;
            }
            // every digit but the last four becomes '*', separators stay
            StringBuilder masked = new StringBuilder(account.length());
            int seen = 0;
            for (int i = 0; i < account.length(); i++) {
                char c = account.charAt(i);
                if (Character.isDigit(c)) {
                    seen++;
                    masked.append(seen <= digits - 4 ? '*' : c);
                } else {
                    masked.append(c);
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(masked.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
