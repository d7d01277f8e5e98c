// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the tracker's settings.
package com.vivo.vcode.interf;

import android.content.Context;

public interface ITrackerConfig {

    Context getContext();

    String getModuleId();

    boolean isTrackerEnabled();
}
