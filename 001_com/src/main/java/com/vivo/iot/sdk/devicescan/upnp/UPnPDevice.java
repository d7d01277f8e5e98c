package com.vivo.iot.sdk.devicescan.upnp;

/**
 * The type U p n p device.
 *
 */
public class UPnPDevice {
    /**
     * 设备名
     */
    private String friendlyName = "";
    /**
     * 厂商码
     */
    private String vendorCode = "";
    /**
     * 设备类型
     */
    private String modelName = "";
    /**
     * 设备子类型
     */
    private String modelNumber = "";

    /**
     * 设备当前的IP
     */
    private String ip = "";
    /**
     * uuid
     */
    private String uuid = "";
    /**
     * The Router ssid 24.
     */
    private String RouterSsid24 = "";
    /**
     * The Router ssid 5.
     */
    private String RouterSsid5 = "";

    /**
     * 发现时间
     */
    private long timestamp = 0;

    /**
     * Gets friendly name.
     *
     * @return the friendly name
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Sets friendly name.
     *
     * @param friendlyName the friendly name
     */
    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /**
     * Gets vendor code.
     *
     * @return the vendor code
     */
    public String getVendorCode() {
        return vendorCode;
    }

    /**
     * Sets vendor code.
     *
     * @param vendorCode the vendor code
     */
    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * Gets model name.
     *
     * @return the model name
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * Sets model name.
     *
     * @param modelName the model name
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Gets model number.
     *
     * @return the model number
     */
    public String getModelNumber() {
        return modelNumber;
    }

    /**
     * Sets model number.
     *
     * @param modelNumber the model number
     */
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * Gets ip.
     *
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * Sets ip.
     *
     * @param ip the ip
     */
    public void setIp(String ip) {
        // Stored as a string with no format check. The initial value is an empty string.
        this.ip = ip;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        // 0 is the initial value and stays until setTimestamp is called. No unit or clock is
        // enforced here.
        return timestamp;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setTimestamp(long timestamp) {
        // Any long is accepted, including zero and negative values.
        this.timestamp = timestamp;
    }

    /**
     * Gets uuid.
     *
     * @return the uuid
     */
    public String getUuid() {
        // Starts as an empty string. Nothing here checks its format.
        return uuid;
    }

    /**
     * Sets uuid.
     *
     * @param uuid the uuid
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Gets router ssid 24.
     *
     * @return the router ssid 24
     */
    public String getRouterSsid24() {
        return RouterSsid24;
    }

    /**
     * Sets router ssid 24.
     *
     * @param routerSsid24 the router ssid 24
     */
    public void setRouterSsid24(String routerSsid24) {
        // The parameter differs from the field only in its first letter, so this plain assignment
        // reaches the field. Renaming the parameter to RouterSsid24 would make it assign to
        // itself.
        RouterSsid24 = routerSsid24;
    }

    /**
     * Gets router ssid 5.
     *
     * @return the router ssid 5
     */
    public String getRouterSsid5() {
        return RouterSsid5;
    }

    /**
     * Sets router ssid 5.
     *
     * @param routerSsid5 the router ssid 5
     */
    public void setRouterSsid5(String routerSsid5) {
        // The same case rule as in setRouterSsid24 applies. The parameter must keep a name that
        // differs from the field.
        RouterSsid5 = routerSsid5;
    }

    @Override
    public String toString() {
        // Every field is printed, including ip and both SSIDs. Null fields print as "null".
        return "UPnPDevice{" +
                "friendlyName='" + friendlyName + '\'' +
                ", vendorCode='" + vendorCode + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", ip='" + ip + '\'' +
                ", uuid='" + uuid + '\'' +
                ", RouterSsid24='" + RouterSsid24 + '\'' +
                ", RouterSsid5='" + RouterSsid5 + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }


}
