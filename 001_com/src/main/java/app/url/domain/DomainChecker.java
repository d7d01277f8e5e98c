package app.url.domain;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log3.JoviLog;

public class DomainChecker {
    /**
     * Counted including the leading dot. ".vendor.example" is well above it.
     */
    public static int minSuffixLength = 2;

    public static final HashMap<Character, String> ESCAPE_MAP = new HashMap();
    public static final List<String> ALLOWED_SUFFIXES = new ArrayList();
    private static final String TAG = "DomainCheck";

    static {
        ESCAPE_MAP.put('|', "%7C");
        ESCAPE_MAP.put('>', "%3E");
        ESCAPE_MAP.put('<', "%3C");
        ESCAPE_MAP.put('%', "%25");
        ESCAPE_MAP.put('{', "%7B");
        ESCAPE_MAP.put('}', "%7D");
        ESCAPE_MAP.put('^', "%5E");
        ESCAPE_MAP.put('`', "%60");
        ESCAPE_MAP.put(' ', "%20");
        ALLOWED_SUFFIXES.add(".vendor.example");
    }

    /**
     * Each mapped character is replaced and all others are kept. '%' is mapped too, so an existing
     * "%41" becomes "%2541".
     */
    public static String escapeUnsafeChars(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (ESCAPE_MAP.containsKey(charAt)) {
                stringBuilder.append(ESCAPE_MAP.get(Character.valueOf(charAt)));
            } else {
                stringBuilder.append(charAt);
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isAllowedDomain(String url) {
        String host = null;
        if (!url.startsWith("https://")) {
            return false;
        }
        String encoded = escapeUnsafeChars(url);
        try {
            host = new URI(encoded).getHost();
        } catch (URISyntaxException e) {
            JoviLog.error(TAG, e.getMessage());
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The added dot lets a host equal to the suffix match. For example, "vendor.example"
        // becomes ".vendor.example" and matches, while "evilvendor.example" becomes
        // ".evilvendor.example" and does not.
        String dottedHost = "." + host;
        for (String suffix : ALLOWED_SUFFIXES) {
            // Ensure suffix starts with '.' so only whole domain labels match
            if (!suffix.startsWith(".")) {
                suffix = "." + suffix;
            }
            if (dottedHost.endsWith(suffix) && suffix.length() >= minSuffixLength) {
                return true;
            }
        }
        return false;
    }
}
