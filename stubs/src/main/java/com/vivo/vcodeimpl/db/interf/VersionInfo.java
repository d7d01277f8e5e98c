// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the version facts of a module.
package com.vivo.vcodeimpl.db.interf;

public class VersionInfo {

    private String moduleId;
    private String versionCode;
    private String versionName;

    public VersionInfo() {
    }

    public VersionInfo(String moduleId, String versionCode, String versionName) {
        this.moduleId = moduleId;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
