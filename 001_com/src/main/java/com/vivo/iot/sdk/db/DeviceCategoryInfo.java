/*
 * Holds one device category as plain fields behind getters and setters, with no validation. Unset
 * strings are null and the numbers are 0, and toString joins all six fields into one line for
 * logs.
 */
package com.vivo.iot.sdk.db;

/**
 * A device category: its class id and name, the icon URL and the vendors it covers.
 */
public class DeviceCategoryInfo {
    /**
     * An int kept separate from the long classId; neither one is derived from the other.
     */
    private int id;
    private long classId;
    private String className;
    private String url;
    /**
     * Both vendorId and vendorIds are stored as given; nothing here keeps them in step or parses
     * either one.
     */
    private String vendorId;
    private String vendorIds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorIds() {
        return vendorIds;
    }

    public void setVendorIds(String vendorIds) {
        this.vendorIds = vendorIds;
    }

    @Override
    public String toString() {
        return "DeviceCategoryInfo{"
                + "id=" + id
                + ", classId=" + classId
                + ", className=" + className
                + ", url=" + url
                + ", vendorId=" + vendorId
                + ", vendorIds=" + vendorIds
                + "}";
    }
}
