/*
 * Holds one scan configuration file's details as plain fields behind getters and setters, with no
 * validation or copying. Unset strings are null, and version and updateTime are 0 until set.
 * toString joins every field, including the download URL, into one line for logs.
 */
package com.vivo.iot.sdk.db;

/**
 * A downloaded scan configuration file: its type (ble, wifi, lan, qrcode, products), version, checksum, local file and source.
 */
public class ConfigFileInfo {
    private String type;
    /**
     * Stored as an int beside the md5 string; nothing here compares versions or checks the
     * checksum.
     */
    private int version;
    private String md5;
    private String fileName;
    private String downloadUrl;
    /**
     * A long whose unit is not fixed here; callers decide what it counts.
     */
    private long updateTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ConfigFileInfo{"
                + "type=" + type
                + ", version=" + version
                + ", md5=" + md5
                + ", fileName=" + fileName
                + ", downloadUrl=" + downloadUrl
                + ", updateTime=" + updateTime
                + "}";
    }
}
