// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): whether quality reports are made (they follow the tracker switch).
package com.vivo.vcodeimpl.config;

import com.vivo.vcodeimpl.TrackerConfigImpl;

public final class QualityConfig {

    private QualityConfig() {
    }

    public static boolean isEnabled() {
        return TrackerConfigImpl.isEnabled() && TrackerConfigImpl.getInstance() != null;
    }
}
