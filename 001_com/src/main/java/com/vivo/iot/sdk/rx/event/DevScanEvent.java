/*
 * Immutable scan report giving the transport that produced it (Wi-Fi, BLE or LAN), a status of
 * found, timeout or device-closed, and the device, if any. DeviceScanHelper ends a transport's
 * scan when it sees the device-closed status.
 */
package com.vivo.iot.sdk.rx.event;

import com.vivo.iot.sdk.db.DeviceInfo;

public class DevScanEvent{
    public static final int SCAN_STATUS_FOUND_DEV = 0;
    public static final int SCAN_STATUS_TIMEOUT = 1;
    public static final int SCAN_STATUS_DEVICECLOSE = 2;
    private DeviceInfo deviceInfo;
    public static final int SCAN_TYPE_WIFI = 0;
    public static final int SCAN_TYPE_BLE = 1;
    public static final int SCAN_TYPE_LAN = 2;


    private int scanType = -1;
    private int scanStatus = -1;

    /**
     * No argument is checked, so readers must allow a null device and a type or status outside
     * these constants.
     */
    public DevScanEvent(DeviceInfo info, int scanType,int status){
        this.deviceInfo = info;
        this.scanType = scanType;
        this.scanStatus = status;
    }

    public int getScanStatus(){
        return scanStatus;
    }

    public int getScanType(){
        return scanType;
    }

    public DeviceInfo getDeviceInfo(){
        return deviceInfo;
    }
}
