/*
 * Holds one entry of the quick app history as plain fields. The snake_case names are kept as they
 * are, and the setters store values without any check.
 */
package com.vivo.assistant.securitypermiss;

/**
 * A quick app from the hybrid platform's history list.
 */
public class HybridAppInfo {
    private String package_name;
    private String title_zh;
    private int version_code;
    /**
     * Both times are longs set as given; nothing here converts them or checks their order.
     */
    private long last_open_time;
    private long install_time;
    /**
     * appType is 0 until it is set.
     */
    private int appType;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getTitle_zh() {
        return title_zh;
    }

    public void setTitle_zh(String title_zh) {
        this.title_zh = title_zh;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public long getLast_open_time() {
        return last_open_time;
    }

    public void setLast_open_time(long last_open_time) {
        this.last_open_time = last_open_time;
    }

    public long getInstall_time() {
        return install_time;
    }

    public void setInstall_time(long install_time) {
        this.install_time = install_time;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public String toString() {
        // Strings print without quotes, so a null title shows as null and an empty one shows as
        // nothing.
        return "HybridAppInfo{" + "package_name=" + package_name + ", title_zh=" + title_zh + ", version_code=" + version_code + ", last_open_time=" + last_open_time + ", install_time=" + install_time + ", appType=" + appType + "}";
    }
}
