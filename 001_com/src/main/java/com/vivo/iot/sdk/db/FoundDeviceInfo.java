/*
 * Plain mutable holder for a found device's five strings, set and read through unchecked getters
 * and setters; every field is null until set.
 */
package com.vivo.iot.sdk.db;

/**
 * A device found on the local network (UPnP): its id, manufacturer, MAC, IP and the router it sits behind.
 */
public class FoundDeviceInfo {
    /**
     * These five fields correspond to the manufacturer_id, device_id, device_mac, device_ip and
     * device_router columns of the found_device table in IotScanDatabaseHelper, though their order
     * differs.
     */
    private String deviceId;
    private String manufacturerId;
    private String deviceMac;
    private String deviceIp;
    private String deviceRouter;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceRouter() {
        return deviceRouter;
    }

    public void setDeviceRouter(String deviceRouter) {
        this.deviceRouter = deviceRouter;
    }

    @Override
    public String toString() {
        // Strings are concatenated unquoted, so a null field shows as null and an empty one shows
        // nothing after its equals sign.
        return "FoundDeviceInfo{"
                + "deviceId=" + deviceId
                + ", manufacturerId=" + manufacturerId
                + ", deviceMac=" + deviceMac
                + ", deviceIp=" + deviceIp
                + ", deviceRouter=" + deviceRouter
                + "}";
    }
}
