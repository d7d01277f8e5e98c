/*
 * Mutable holder for a version code and name, a scene version code and an updateFrom value, with a
 * toString for logs; only the versionCode and versionName setters return this for chaining.
 */
package com.vivo.assistant.vipc.appconfig.bean;

public class VersionInfo {
    /**
     * Ints default to 0 and versionName to null until set.
     */
    private int versionCode;
    private String versionName;
    private int sceneVersionCode;
    private int updateFrom;

    public int getVersionCode() {
        return versionCode;
    }

    public VersionInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public VersionInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getSceneVersionCode() {
        return sceneVersionCode;
    }

    public void setSceneVersionCode(int sceneVersionCode) {
        this.sceneVersionCode = sceneVersionCode;
    }

    public int getUpdateFrom() {
        return updateFrom;
    }

    public void setUpdateFrom(int updateFrom) {
        this.updateFrom = updateFrom;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", sceneVersionCode=" + sceneVersionCode +
                "', updateFrom=" + updateFrom +
                '}';
    }
}
