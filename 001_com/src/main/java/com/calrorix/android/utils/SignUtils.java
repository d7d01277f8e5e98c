package com.calrorix.android.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The sender signature of an SMS (the name in 【】 at its start or end) and small text helpers
 * of the SMS parser.
 */
public final class SignUtils {
    private static final char SIGN_OPEN = '【';
    private static final char SIGN_CLOSE = '】';

    private SignUtils() {
    }

    /** The signature inside 【】 at the start of the message, else at its end; null when none. */
    public static String getMessageSign(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String text = body.trim();
        if (text.length() > 2 && text.charAt(0) == SIGN_OPEN) {
            int close = text.indexOf(SIGN_CLOSE);
            if (close > 1) {
                return text.substring(1, close).trim();
            }
        }
        if (text.length() > 2 && text.charAt(text.length() - 1) == SIGN_CLOSE) {
            int open = text.lastIndexOf(SIGN_OPEN);
            if (open >= 0 && open < text.length() - 2) {
                return text.substring(open + 1, text.length() - 1).trim();
            }
        }
        return null;
    }

    /** Host of a link found in a message; a link without scheme is read as http. Null if none. */
    public static String getHostName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String link = url.trim();
        if (!link.contains("://")) {
            link = "http://" + link;
        }
        return Uri.parse(link).getHost();
    }

    /** Punctuation of any kind, brackets and quotes included. */
    public static boolean isPunctuationContainBracket(char ch) {
        switch (Character.getType(ch)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    /** The text without the punctuation at its end, e.g. "北京。" gives "北京". */
    public static String ridOfPunctuationInEnd(String text) {
        if (text == null) {
            return null;
        }
        int end = text.length();
        while (end > 0 && isPunctuationContainBracket(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }
}
