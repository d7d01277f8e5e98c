package com.vivo.iot.sdk.devicescan.bean;

/**
 * The type Wifi scan rule bean.
 *
 */
public class WifiScanRuleBean {
    /**
     * 厂商码
     */
    private String vendorCode = "";
    /**
     * 匹配正则
     */
    private String mainRegex = "";

    /**
     * The Type.
     */
    private WifiItem type;
    /**
     * The Sub type.
     */
    private WifiItem subtype;
    /**
     * The Sn.
     */
    private WifiItem sn;
    /**
     * The Mode.
     */
    private WifiItem mode;

    /**
     * Gets vendor code.
     *
     * @return the vendor code
     */
    public String getVendorCode() {
        // Starts as an empty string. Unlike BleScanRuleBean, this bean has no deviceUuid or ads
        // entry.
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
     * Gets type.
     *
     * @return the type
     */
    public WifiItem getType() {
        // Null until setType is called. The same holds for subtype, sn and mode.
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(WifiItem type) {
        // Keeps the caller's reference, so later changes to that WifiItem show through this bean.
        this.type = type;
    }

    /**
     * Gets sub type.
     *
     * @return the sub type
     */
    public WifiItem getSubtype() {
        return subtype;
    }

    /**
     * Sets sub type.
     *
     * @param subtype the sub type
     */
    public void setSubtype(WifiItem subtype) {
        this.subtype = subtype;
    }

    /**
     * Gets sn.
     *
     * @return the sn
     */
    public WifiItem getSn() {
        return sn;
    }

    /**
     * Sets sn.
     *
     * @param sn the sn
     */
    public void setSn(WifiItem sn) {
        this.sn = sn;
    }

    /**
     * Gets mode.
     *
     * @return the mode
     */
    public WifiItem getMode() {
        return mode;
    }

    /**
     * Sets mode.
     *
     * @param mode the mode
     */
    public void setMode(WifiItem mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Unset items print as "null". Set ones expand through WifiItem.toString.
        return "WifiScanRuleBean{" +
                "vendorCode='" + vendorCode + '\'' +
                ", mainRegex='" + mainRegex + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", sn=" + sn +
                ", mode=" + mode +
                '}';
    }
}
