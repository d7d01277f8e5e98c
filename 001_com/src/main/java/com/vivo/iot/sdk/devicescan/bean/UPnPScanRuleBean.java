package com.vivo.iot.sdk.devicescan.bean;

/**
 * Rule that recognises a vendor's device among the UPnP devices of the local network: the vendor
 * code, and the regex the device type must match.
 */
public class UPnPScanRuleBean {
    private String vendorCode = "";
    private String mainRegex = "";

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getMainRegex() {
        return mainRegex;
    }

    public void setMainRegex(String mainRegex) {
        this.mainRegex = mainRegex;
    }

    @Override
    public String toString() {
        return "UPnPScanRuleBean{vendorCode='" + vendorCode + "', mainRegex='" + mainRegex + "'}";
    }
}
