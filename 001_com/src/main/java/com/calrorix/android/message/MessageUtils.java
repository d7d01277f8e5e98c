package com.calrorix.android.message;

import android.text.TextUtils;

import com.calrorix.android.core.PhoneNumberParser;

import org.json.JSONArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers over a whole message: its sender signatures and the phone numbers in it.
 */
public class MessageUtils {
    // a signature in 【】 or [], 2 to 20 characters
    private static final Pattern SIGN_PATTERN = Pattern.compile("[【\\[]([^【】\\[\\]]{2,20})[】\\]]");

    /**
     * Every signature of the message as a JSON array text, e.g. ["中国银行"]; null when there is
     * none.
     */
    public static String getMessageSign(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JSONArray signs = new JSONArray();
        Matcher matcher = SIGN_PATTERN.matcher(body);
        while (matcher.find()) {
            signs.put(matcher.group(1).trim());
        }
        return signs.length() > 0 ? signs.toString() : null;
    }

    /**
     * Replaces each phone number with one ▲, so no time rule reads its digits.
     */
    public static String removePhoneNumber(String body) {
        if (TextUtils.isEmpty(body)) {
            return body;
        }
        return PhoneNumberParser.PATTERN_PHONE.matcher(body).replaceAll("▲");
    }
}
