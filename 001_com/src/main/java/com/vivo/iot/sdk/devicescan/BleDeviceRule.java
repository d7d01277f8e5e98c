/*
 * Holds one BLE matching rule as plain mutable state: a manufacturer string, a match pattern and a
 * device UUID, plus four attributes (class, type, serial number, status), each with a data type,
 * position, length and byte order and paired with a string value. Every getter returns its field
 * as stored and every setter overwrites it without any check, so an instance carries only what its
 * caller puts in. A field that is never set reads -1 or an empty string rather than 0 or null.
 */
package com.vivo.iot.sdk.devicescan;

public class BleDeviceRule {

    /**
     * Codes 1 to 3 for the data source of a value; the *_datatype setters do not compare their
     * argument against these codes, so any int is stored.
     */
    public static final int DATA_TYPE_MANUFACTURER = 0x01;
    public static final int DATA_TYPE_SERVICES = 0x02;
    public static final int DATA_TYPE_RAW = 0x03;

    /**
     * Byte-order codes 0 and 1; an *_order field left at its default of -1 equals neither of them.
     */
    public static final int ORDER_LITTE_ENDIAN = 0x00;
    public static final int ORDER_BIG_ENDIAN = 0x01;


    /**
     * Strings start empty instead of null, so their getters return non-null text unless a setter
     * is passed null.
     */
    private String manufacturer = "";
    private String matchregex = "";
    private String deviceUuid = "";
    /**
     * Each int parameter starts at -1, which no real position or length can take, so an unset
     * group differs from one configured at offset 0 or length 0.
     */
    private int deviceClass_datatype = -1;
    private int deviceClass_position = -1;
    private int deviceClass_len = -1;
    private int deviceClass_order = -1;
    private int deviceType_datatype = -1;
    private int deviceType_position = -1;
    private int deviceType_len = -1;
    private int deviceType_order = -1;
    private int deviceSn_datatype = -1;
    private int deviceSn_position = -1;
    private int deviceSn_len = -1;
    private int deviceSn_order = -1;
    private int deviceStatus_datatype = -1;
    private int deviceStatus_position = -1;
    private int deviceStatus_len = -1;
    private int deviceStatus_order = -1;
    /**
     * The four attribute value strings, one per parameter group above, each starting empty.
     */
    private String deviceClass = "";
    private String deviceType = "";
    private String deviceSn = "";
    private String deviceStatus = "";

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getMatchregex() {
        return matchregex;
    }

    public void setMatchregex(String matchregex) {
        this.matchregex = matchregex;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public int getDeviceClass_datatype() {
        return deviceClass_datatype;
    }

    /**
     * Stores the argument as given; like every int setter here it accepts negative values and
     * codes outside the constants above.
     */
    public void setDeviceClass_datatype(int deviceClass_datatype) {
        this.deviceClass_datatype = deviceClass_datatype;
    }

    public int getDeviceClass_position() {
        return deviceClass_position;
    }

    public void setDeviceClass_position(int deviceClass_position) {
        this.deviceClass_position = deviceClass_position;
    }

    public int getDeviceClass_len() {
        return deviceClass_len;
    }

    public void setDeviceClass_len(int deviceClass_len) {
        this.deviceClass_len = deviceClass_len;
    }

    public int getDeviceClass_order() {
        return deviceClass_order;
    }

    public void setDeviceClass_order(int deviceClass_order) {
        this.deviceClass_order = deviceClass_order;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType_datatype() {
        return deviceType_datatype;
    }

    public void setDeviceType_datatype(int deviceType_datatype) {
        this.deviceType_datatype = deviceType_datatype;
    }

    public int getDeviceType_position() {
        return deviceType_position;
    }

    public void setDeviceType_position(int deviceType_position) {
        this.deviceType_position = deviceType_position;
    }

    public int getDeviceType_len() {
        return deviceType_len;
    }

    public void setDeviceType_len(int deviceType_len) {
        this.deviceType_len = deviceType_len;
    }

    public int getDeviceType_order() {
        return deviceType_order;
    }

    public void setDeviceType_order(int deviceType_order) {
        this.deviceType_order = deviceType_order;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getDeviceSn_datatype() {
        return deviceSn_datatype;
    }

    public void setDeviceSn_datatype(int deviceSn_datatype) {
        this.deviceSn_datatype = deviceSn_datatype;
    }

    public int getDeviceSn_position() {
        return deviceSn_position;
    }

    public void setDeviceSn_position(int deviceSn_position) {
        this.deviceSn_position = deviceSn_position;
    }

    public int getDeviceSn_len() {
        return deviceSn_len;
    }

    public void setDeviceSn_len(int deviceSn_len) {
        this.deviceSn_len = deviceSn_len;
    }

    public int getDeviceSn_order() {
        return deviceSn_order;
    }

    public void setDeviceSn_order(int deviceSn_order) {
        this.deviceSn_order = deviceSn_order;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceStatus_datatype() {
        return deviceStatus_datatype;
    }

    public void setDeviceStatus_datatype(int deviceStatus_datatype) {
        this.deviceStatus_datatype = deviceStatus_datatype;
    }

    public int getDeviceStatus_position() {
        return deviceStatus_position;
    }

    public void setDeviceStatus_position(int deviceStatus_position) {
        this.deviceStatus_position = deviceStatus_position;
    }

    public int getDeviceStatus_len() {
        return deviceStatus_len;
    }

    public void setDeviceStatus_len(int deviceStatus_len) {
        this.deviceStatus_len = deviceStatus_len;
    }

    public int getDeviceStatus_order() {
        return deviceStatus_order;
    }

    public void setDeviceStatus_order(int deviceStatus_order) {
        this.deviceStatus_order = deviceStatus_order;
    }

    /**
     * Prints all 23 fields, quoting strings in single quotes and printing ints bare, so an unset
     * string shows as '' and an unset int as -1; the text begins with the label BleDeviceRegex,
     * not the class name.
     */
    @Override
    public String toString() {
        return "BleDeviceRegex{" +
                "manufacturer='" + manufacturer + '\'' +
                ", matchregex='" + matchregex + '\'' +
                ", deviceUuid='" + deviceUuid + '\'' +
                ", deviceClass='" + deviceClass + '\'' +
                ", deviceClass_datatype=" + deviceClass_datatype +
                ", deviceClass_position=" + deviceClass_position +
                ", deviceClass_len=" + deviceClass_len +
                ", deviceClass_order=" + deviceClass_order +
                ", deviceType='" + deviceType + '\'' +
                ", deviceType_datatype=" + deviceType_datatype +
                ", deviceType_position=" + deviceType_position +
                ", deviceType_len=" + deviceType_len +
                ", deviceType_order=" + deviceType_order +
                ", deviceSn='" + deviceSn + '\'' +
                ", deviceSn_datatype=" + deviceSn_datatype +
                ", deviceSn_position=" + deviceSn_position +
                ", deviceSn_len=" + deviceSn_len +
                ", deviceSn_order=" + deviceSn_order +
                ", deviceStatus='" + deviceStatus + '\'' +
                ", deviceStatus_datatype=" + deviceStatus_datatype +
                ", deviceStatus_position=" + deviceStatus_position +
                ", deviceStatus_len=" + deviceStatus_len +
                ", deviceStatus_order=" + deviceStatus_order +
                '}';
    }
}
