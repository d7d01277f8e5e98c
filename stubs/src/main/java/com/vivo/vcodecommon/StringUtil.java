// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): joins values into one string.
package com.vivo.vcodecommon;

public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
