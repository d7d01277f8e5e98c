package com.vivo.iot.sdk;

import com.vivo.iot.sdk.db.DeviceInfo;

import java.util.HashMap;

/**
 * Told of each device a scan finds and, once every scanner has stopped, of all devices found (by MAC).
 */
public interface IDeviceScanCallback {
    void onDeviceScanResult(DeviceInfo deviceInfo);

    void onScanEnd(HashMap<String, DeviceInfo> devices);
}
