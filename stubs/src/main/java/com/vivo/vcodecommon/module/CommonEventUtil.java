// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): ids of the common events of a module.
package com.vivo.vcodecommon.module;

public final class CommonEventUtil {

    public static final String ACCOUNT_EVENT_SUFFIX = "|account";

    private CommonEventUtil() {
    }

    public static String getAccountEventId(String moduleId) {
        return (moduleId == null ? "" : moduleId) + ACCOUNT_EVENT_SUFFIX;
    }
}
