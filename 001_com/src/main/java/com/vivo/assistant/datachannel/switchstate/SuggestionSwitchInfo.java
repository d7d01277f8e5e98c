/*
 * Keep-annotated data holders describing a suggestion switch. Each switch has a key and a string
 * value, and may carry per-point switches, service configuration entries and nested sub-switches
 * of the same type, which allows a tree of any depth. It also holds the minimum engine and
 * suggestion versions it needs and a not-supported flag. The fields are package-private, so code
 * in this package can read or write them directly as well as through the accessors.
 */
package com.vivo.assistant.datachannel.switchstate;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming these classes and members, which matters
 * because other code may depend on their exact field names.
 */
@Keep
public class SuggestionSwitchInfo {
    String key;
    /**
     * These three lists start as null until set, so readers must null-check before iterating.
     */
    List<SuggestionPointSwitchInfo> pointSwitchList;
    List<SuggestionServiceConfigInfo> serviceItemList;
    /**
     * Children use the same class, so code that walks this list recursively has to handle nesting
     * to any depth.
     */
    List<SuggestionSwitchInfo> subSwitchList;
    /**
     * Both versions default to 0 unless a setter assigns them.
     */
    int supportAieVersion = 0;
    int supportSuggestionVersion = 0;
    /**
     * There is no setter, so this stays false unless code in this package writes the field
     * directly.
     */
    boolean notSupport = false;
    String value;

    /**
     * One point-level switch; the point's key, value and type are all kept as strings.
     */
    @Keep
    public static class SuggestionPointSwitchInfo {
        String pointKey;
        String pointType;
        String pointValue;

        /**
         * The parameter order is key, value, type, which differs from the field declaration order,
         * so callers must pass arguments in this order.
         */
        public SuggestionPointSwitchInfo(String pointKey, String pointValue, String pointType) {
            this.pointKey = pointKey;
            this.pointValue = pointValue;
            this.pointType = pointType;
        }

        public String getPointKey() {
            return this.pointKey;
        }

        public String getPointType() {
            return this.pointType;
        }

        public String getPointValue() {
            return this.pointValue;
        }

        public void setPointKey(String pointKey) {
            this.pointKey = pointKey;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public void setPointValue(String pointValue) {
            this.pointValue = pointValue;
        }
    }

    /**
     * A service configuration entry made of a key and a string value.
     */
    @Keep
    public static class SuggestionServiceConfigInfo {
        String serviceKey;
        String serviceValue;

        public SuggestionServiceConfigInfo(String serviceKey, String value) {
            this.serviceKey = serviceKey;
            this.serviceValue = value;
        }

        public String getServiceKey() {
            return this.serviceKey;
        }

        public String getServiceValue() {
            return this.serviceValue;
        }

        public void setServiceKey(String serviceKey) {
            this.serviceKey = serviceKey;
        }

        public void setServiceValue(String serviceValue) {
            this.serviceValue = serviceValue;
        }
    }

    /**
     * Only key, value and the point list are set here; the service and sub-switch lists stay null
     * and the versions stay 0.
     */
    public SuggestionSwitchInfo(String key, String value, List<SuggestionPointSwitchInfo> pointSwitchList) {
        this.key = key;
        this.value = value;
        this.pointSwitchList = pointSwitchList;
    }

    public String getKey() {
        return this.key;
    }

    public List<SuggestionPointSwitchInfo> getPointSwitchList() {
        return this.pointSwitchList;
    }

    public List<SuggestionServiceConfigInfo> getServiceItemList() {
        return this.serviceItemList;
    }

    public List<SuggestionSwitchInfo> getSubSwitchList() {
        return this.subSwitchList;
    }

    public int getSupportAieVersion() {
        return this.supportAieVersion;
    }

    public int getSupportSuggestionVersion() {
        return this.supportSuggestionVersion;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isNotSupport() {
        return this.notSupport;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPointSwitchList(List<SuggestionPointSwitchInfo> pointSwitchList) {
        this.pointSwitchList = pointSwitchList;
    }

    public void setServiceItemList(List<SuggestionServiceConfigInfo> serviceItemList) {
        this.serviceItemList = serviceItemList;
    }

    public void setSubSwitchList(List<SuggestionSwitchInfo> subSwitchList) {
        this.subSwitchList = subSwitchList;
    }

    public void setSupportAieVersion(int supportAieVersion) {
        this.supportAieVersion = supportAieVersion;
    }

    public void setSupportSuggestionVersion(int supportSuggestionVersion) {
        this.supportSuggestionVersion = supportSuggestionVersion;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
