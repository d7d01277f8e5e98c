// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): makes the SDK's log tags.
package com.vivo.vcodecommon;

public final class RuleUtil {

    public static final String TAG_PREFIX = "VCode/";

    private RuleUtil() {
    }

    public static String genTag(String name) {
        return TAG_PREFIX + name;
    }
}
