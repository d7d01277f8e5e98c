/*
 * Mutable holder for upgrade details: a version code and name, a separate scene version code and
 * name, and flags for whether an assistant update or a Mirafen update applies. Only the version
 * code and name setters return this for chaining; the others return nothing, so chains must end
 * before them.
 */
package com.vivo.assistant.vipc.appconfig.bean;

public class UpgradeInfo {
    private int versionCode;

    private String versionName;

    /**
     * Not filled by anything shown here; 0 and null until their setters are called.
     */
    private int sceneNewVersionCode;

    private String sceneNewVersionName;

    private boolean isAssistantUpdate;

    /**
     * hiboard升级
     */
    private boolean isMiraFenUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public UpgradeInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpgradeInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getSceneNewVersionCode() {
        return sceneNewVersionCode;
    }

    public void setSceneNewVersionCode(int sceneNewVersionCode) {
        this.sceneNewVersionCode = sceneNewVersionCode;
    }

    public String getSceneNewVersionName() {
        return sceneNewVersionName;
    }

    public void setSceneNewVersionName(String sceneNewVersionName) {
        this.sceneNewVersionName = sceneNewVersionName;
    }

    public boolean isAssistantUpdate() {
        return isAssistantUpdate;
    }

    public void setAssistantUpdate(boolean assistantUpdate) {
        isAssistantUpdate = assistantUpdate;
    }

    public boolean isMiraFenUpdate() {
        return isMiraFenUpdate;
    }

    public void setMiraFenUpdate(boolean miraFenUpdate) {
        isMiraFenUpdate = miraFenUpdate;
    }
}
