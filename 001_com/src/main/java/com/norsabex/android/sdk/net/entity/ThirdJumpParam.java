/*
 * Bundles the parameters of the authorization deep link into a mutable bean. Each private field
 * has a plain getter and setter, and nothing validates or defaults them, so every field stays null
 * until it is set.
 */
package com.norsabex.android.sdk.net.entity;

import java.util.List;

/**
 * Parameters of the authorization deep link; AuthUtils sends them as Base64-encoded JSON.
 */
public class ThirdJumpParam {
    private String appId;
    /**
     * Scope names are held as a list, unlike every other field here, which is a single string.
     */
    private List<String> scopeNames;
    private String providerUri;
    private String providerMethod;
    private String jumpType;
    private String schemeParam;
    /**
     * flags is kept as text, not a number, and nothing in this class parses it.
     */
    private String flags;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<String> getScopeNames() {
        return scopeNames;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this bean.
     */
    public void setScopeNames(List<String> scopeNames) {
        this.scopeNames = scopeNames;
    }

    public String getProviderUri() {
        return providerUri;
    }

    public void setProviderUri(String providerUri) {
        this.providerUri = providerUri;
    }

    public String getProviderMethod() {
        return providerMethod;
    }

    public void setProviderMethod(String providerMethod) {
        this.providerMethod = providerMethod;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getSchemeParam() {
        return schemeParam;
    }

    public void setSchemeParam(String schemeParam) {
        this.schemeParam = schemeParam;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }
}
