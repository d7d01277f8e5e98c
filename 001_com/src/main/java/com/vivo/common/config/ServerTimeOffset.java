package com.vivo.common.config;

import android.text.TextUtils;

/**
 * The largest number of stored rows one data report carries: the page size ("psize") of the
 * server's control answer, or DEFAULT_MAX_REPORT_COUNT until the server gave one.
 */
public final class ServerTimeOffset {
    /** Rows per report when the server set no page size. */
    public static final int DEFAULT_MAX_REPORT_COUNT = 1000;

    private ServerTimeOffset() {
    }

    public static int getMaxReportCount() {
        String size = com.vivo.report.net.ServerTimeOffset.getControlValue("psize");
        if (!TextUtils.isEmpty(size)) {
            try {
                int count = Integer.parseInt(size.trim());
                if (count > 0) {
                    return count;
                }
            } catch (NumberFormatException e) {
                // Not a number: the default applies.
            }
        }
        return DEFAULT_MAX_REPORT_COUNT;
    }
}
