package com.vivo.assistant.services.info.sms.parse.parser;

import android.text.TextUtils;

/**
 * Evens out an incoming SMS body before the parsers see it: one kind of line break, plain spaces
 * for full-width and no-break spaces, no zero-width characters, no blanks at either end.
 */
public class SmsBodyParser {

    private SmsBodyParser() {
    }

    /** The evened-out body; "" for null or empty. */
    public static String parseBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        String result = body.replace("\r\n", "\n").replace('\r', '\n');
        result = result.replace('\u3000', ' ').replace('\u00a0', ' ');
        result = result.replace("\u200b", "").replace("\ufeff", "");
        return result.trim();
    }
}
