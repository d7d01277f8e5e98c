/*
 * Serializable snapshot of one function's configuration: its preference key and card type key,
 * whether its setting is open, supported, authorized or in error, the minimum Mirafen and privacy
 * versions it needs, and its permission list. It is built either from a bare key, leaving
 * everything else at defaults, or from an IModel whose values are copied in, after which the model
 * is handed this object through bindConfigInfo. Several setters return this so values can be
 * chained after construction.
 */
package com.vivo.assistant.vipc.appconfig.bean;

import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.module.permission.PermissionConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigInfo implements Serializable {
    private String spKey;
    private boolean isSettingOpen;
    private boolean isFunctionAuthorized;
    private boolean isFunctionSupported;
    private int minMirafenVersion;
    private String typeKey;
    /**
     * Stays null unless assigned, and the IModel constructor only assigns it for a non-empty list,
     * so readers must expect null rather than an empty list.
     */
    private ArrayList<PermissionConfig> permissions;
    /**
     * -1 marks that no operation type has been set; neither constructor changes it.
     */
    private int operationType = -1;
    private boolean isSupplementalAgreementDepend = false;
    /**
     * Neither constructor sets this, so it stays 0 until setPrivacyVersion runs.
     */
    private int privacyVersion;
    private boolean isSettingSpState;
    private boolean isError = false;

    /**
     * Only the key is set: booleans stay false, ints stay 0 except operationType at -1, and
     * typeKey and permissions stay null.
     */
    public ConfigInfo(String spKey) {
        this.spKey = spKey;
    }

    public ConfigInfo(IModel func, boolean isSettingSpState, boolean isSettingOpen) {
        this.spKey = func.getFunctionSelectKey();
        this.isFunctionSupported = func.isModelValid();
        this.typeKey = func.getCardKey();
        // Always true when built from a model, because the model supplies no authorization value
        // here.
        this.isFunctionAuthorized = true;
        this.minMirafenVersion=func.getMinMirafenVersionDepend();
        this.isSettingSpState = isSettingSpState;
        this.isSettingOpen = isSettingOpen;
        this.isError = func.isError();
        this.isSupplementalAgreementDepend = func.getSupplementalAgreement();
        // A null or empty list from the model leaves permissions null.
        if (func.getPermissionList() != null && func.getPermissionList().size() > 0) {
            setPermissions(func.getPermissionList());
        }
        // Runs last so the model receives an object whose fields are already filled in; moving it
        // earlier would hand over one with values still at their defaults.
        func.bindConfigInfo(this);
    }

    public ConfigInfo setSpKey(String spKey) {
        this.spKey = spKey;
        return this;
    }

    public ConfigInfo setSettingOpen(boolean settingOpen) {
        isSettingOpen = settingOpen;
        return this;
    }

    public ConfigInfo setFunctionAuthorized(boolean functionAuthorized) {
        isFunctionAuthorized = functionAuthorized;
        return this;
    }

    public ConfigInfo setFunctionSupported(boolean functionSupported) {
        isFunctionSupported = functionSupported;
        return this;
    }

    public ConfigInfo setMinMirafenVersion(int minMirafenVersion){
        this.minMirafenVersion=minMirafenVersion;
        return this;
    }

    public String getSpKey() {
        return spKey;
    }

    public boolean isSettingOpen() {
        return isSettingOpen;
    }

    public boolean isFunctionAuthorized() {
        return isFunctionAuthorized;
    }

    public boolean isFunctionSupported() {
        return isFunctionSupported;
    }

    public int getMinMirafenVersion() {
        return minMirafenVersion;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public ConfigInfo setTypeKey(String typeKey) {
        this.typeKey = typeKey;
        return this;
    }

    public boolean isSettingSpState() {
        return isSettingSpState;
    }

    public void setSettingSpState(boolean settingSpState) {
        isSettingSpState = settingSpState;
    }

    public ArrayList<PermissionConfig> getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayList<PermissionConfig> permissions) {
        this.permissions = permissions;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public boolean isSupplementalAgreementDepend() {
        return isSupplementalAgreementDepend;
    }

    public void setSupplementalAgreementDepend(boolean supplementalAgreementDepend) {
        isSupplementalAgreementDepend = supplementalAgreementDepend;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    public void setPrivacyVersion(int privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "spKey='" + spKey + '\'' +
                ", isSettingOpen=" + isSettingOpen +
                ", isFunctionAuthorized=" + isFunctionAuthorized +
                ", isFunctionSupported=" + isFunctionSupported +
                ", minMirafenVersion=" + minMirafenVersion +
                ", typeKey='" + typeKey + '\'' +
                ", permissions=" + permissions +
                ", operationType=" + operationType +
                ", isSupplementalAgreementDepend=" + isSupplementalAgreementDepend +
                ", privacyVersion=" + privacyVersion +
                ", isSettingSpState=" + isSettingSpState +
                ", isError=" + isError +
                '}';
    }
}
