// Stand-in for the phone maker's HTTP-DNS SDK (com.vivo.httpdns, not served): receives the SDK's monitor events.
package com.vivo.httpdns;

import android.content.Context;

public interface BaseCollector {

    void init(Context context);

    void onEvent(String event);
}
