// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): what the host app tells the SDK about the device.
package com.tmsdk.base;

public interface TMSDKContextEnv {

    String getDeviceId1();
}
