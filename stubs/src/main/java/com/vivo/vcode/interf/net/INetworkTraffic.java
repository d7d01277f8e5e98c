// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): counts the network traffic of modules.
package com.vivo.vcode.interf.net;

public interface INetworkTraffic {

    void recordTraffic(String packageName, long bytes, int type, boolean wifi);
}
