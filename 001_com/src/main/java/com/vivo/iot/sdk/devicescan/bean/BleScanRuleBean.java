package com.vivo.iot.sdk.devicescan.bean;

/**
 * The type_subtype_mode_sn bean.
 *
 */
public class BleScanRuleBean {

    /**
     * 厂商码
     */
    private String vendorCode = "";
    /**
     * 匹配正则
     */
    private String mainRegex = "";
    /**
     * The Device uuid.
     */
    private String deviceUuid = "";
    /**
     * The Type.
     */
    private BleItem type;
    /**
     * The Sub type.
     */
    private BleItem subtype;
    /**
     * The Sn.
     */
    private BleItem sn;
    /**
     * The Mode.
     */
    private BleItem mode;
    /**
     * The Ads.
     */
    private BleItem ads;

    /**
     * Gets vendor code.
     *
     * @return the vendor code
     */
    public String getVendorCode() {
        // Starts as an empty string and is null only if a caller sets null.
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
     * Gets main regex.
     *
     * @return the main regex
     */
    public String getMainRegex() {
        return mainRegex;
    }

    /**
     * Sets main regex.
     *
     * @param mainRegex the main regex
     */
    public void setMainRegex(String mainRegex) {
        // Kept as a plain string. Nothing here compiles or checks it as a pattern.
        this.mainRegex = mainRegex;
    }

    /**
     * Gets device uuid.
     *
     * @return the device uuid
     */
    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * Sets device uuid.
     *
     * @param deviceUuid the device uuid
     */
    public void setDeviceUuid(String deviceUuid) {
        // Stored as given. The initial value is an empty string.
        this.deviceUuid = deviceUuid;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public BleItem getType() {
        // Null until setType is called. The same holds for subtype, sn, mode and ads.
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(BleItem type) {
        // Keeps the caller's reference, so later changes to that BleItem show through this bean.
        this.type = type;
    }

    /**
     * Gets sub type.
     *
     * @return the sub type
     */
    public BleItem getSubtype() {
        return subtype;
    }

    /**
     * Sets sub type.
     *
     * @param subtype the sub type
     */
    public void setSubtype(BleItem subtype) {
        this.subtype = subtype;
    }

    /**
     * Gets sn.
     *
     * @return the sn
     */
    public BleItem getSn() {
        return sn;
    }

    /**
     * Sets sn.
     *
     * @param sn the sn
     */
    public void setSn(BleItem sn) {
        this.sn = sn;
    }

    /**
     * Gets mode.
     *
     * @return the mode
     */
    public BleItem getMode() {
        return mode;
    }

    /**
     * Sets mode.
     *
     * @param mode the mode
     */
    public void setMode(BleItem mode) {
        this.mode = mode;
    }

    /**
     * Gets ads.
     *
     * @return the ads
     */
    public BleItem getAds() {
        return ads;
    }

    /**
     * Sets ads.
     *
     * @param ads the ads
     */
    public void setAds(BleItem ads) {
        this.ads = ads;
    }

    @Override
    public String toString() {
        // Unset items print as "null". Set ones expand through BleItem.toString.
        return "BleScanRuleBean{" +
                "vendorCode='" + vendorCode + '\'' +
                ", mainRegex='" + mainRegex + '\'' +
                ", deviceUuid='" + deviceUuid + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", sn=" + sn +
                ", mode=" + mode +
                ", ads=" + ads +
                '}';
    }
}
