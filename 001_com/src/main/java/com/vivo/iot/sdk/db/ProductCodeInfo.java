/*
 * Mutable holder of one product code row: a vendor, a main product and a sub product, each with a
 * string code, and the main and sub products also with a numeric code and a name. Getters and
 * setters do no checks. Unset strings stay null, and mainCode and subCode stay 0.
 */
package com.vivo.iot.sdk.db;

/**
 * A product code entry: vendor, main product and sub product codes with their names.
 */
public class ProductCodeInfo {
    /**
     * The fields match the columns of products_code_info in IotScanDatabaseHelper, except
     * protocolVersion, for which that table has no column.
     */
    private String vendorId;
    private String vendorCode;
    private String vendorName;
    private String mainProductCode;
    /**
     * Held as a long although the main_code column is declared INTEGER. SQLite INTEGER values take
     * up to 64 bits, so a long fits every stored value.
     */
    private long mainCode;
    private String mainName;
    private String subProductCode;
    /**
     * Same width as mainCode, for the INTEGER sub_code column.
     */
    private long subCode;
    private String subName;
    private String protocolVersion;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getMainProductCode() {
        return mainProductCode;
    }

    public void setMainProductCode(String mainProductCode) {
        this.mainProductCode = mainProductCode;
    }

    public long getMainCode() {
        return mainCode;
    }

    public void setMainCode(long mainCode) {
        this.mainCode = mainCode;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getSubProductCode() {
        return subProductCode;
    }

    public void setSubProductCode(String subProductCode) {
        this.subProductCode = subProductCode;
    }

    public long getSubCode() {
        return subCode;
    }

    public void setSubCode(long subCode) {
        this.subCode = subCode;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        // Unquoted concatenation of all ten fields in declaration order; null strings print as
        // null and codes that were never set print as 0.
        return "ProductCodeInfo{"
                + "vendorId=" + vendorId
                + ", vendorCode=" + vendorCode
                + ", vendorName=" + vendorName
                + ", mainProductCode=" + mainProductCode
                + ", mainCode=" + mainCode
                + ", mainName=" + mainName
                + ", subProductCode=" + subProductCode
                + ", subCode=" + subCode
                + ", subName=" + subName
                + ", protocolVersion=" + protocolVersion
                + "}";
    }
}
