/*
 * Holds a plain set of data: lists of reason codes, reason messages in cn, en, hk and tw variants,
 * a not_involved list and a map from string keys to string lists. Getters and setters store and
 * return the given references directly, with no copy and no null check. The fields keep snake_case
 * names behind camelCase accessors. @Keep stops code shrinking from removing or renaming the class
 * and its members.
 */
package com.vivo.assistant.busapi.operation.model;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class ReduceReasonModel {
    private List<String> not_involved;
    private List<String> reason_code;
    private List<String> reason_msg_cn;
    private List<String> reason_msg_en;
    private List<String> reason_msg_hk;
    private List<String> reason_msg_tw;
    private Map<String, List<String>> service_config;

    public List<String> getNotInvolved() {
        return this.not_involved;
    }

    public List<String> getReasonCode() {
        return this.reason_code;
    }

    public List<String> getReasonMsgCn() {
        return this.reason_msg_cn;
    }

    public List<String> getReasonMsgEn() {
        return this.reason_msg_en;
    }

    public List<String> getReasonMsgHk() {
        return this.reason_msg_hk;
    }

    public List<String> getReasonMsgTw() {
        return this.reason_msg_tw;
    }

    public Map<String, List<String>> getServiceConfig() {
        return this.service_config;
    }

    public void setNotInvolved(List<String> not_involved) {
        this.not_involved = not_involved;
    }

    public void setReasonCode(List<String> reason_code) {
        this.reason_code = reason_code;
    }

    public void setReasonMsgCn(List<String> reason_msg_cn) {
        this.reason_msg_cn = reason_msg_cn;
    }

    public void setReasonMsgEn(List<String> reason_msg_en) {
        this.reason_msg_en = reason_msg_en;
    }

    public void setReasonMsgHk(List<String> reason_msg_hk) {
        this.reason_msg_hk = reason_msg_hk;
    }

    public void setReasonMsgTw(List<String> reason_msg_tw) {
        this.reason_msg_tw = reason_msg_tw;
    }

    public void setServiceConfig(Map<String, List<String>> service_config) {
        this.service_config = service_config;
    }

    /**
     * Prints the codes, the cn and en message lists, not_involved and service_config, but leaves
     * out the hk and tw lists.
     */
    @Override
    public String toString() {
        return "ReduceReasonModel{reason_code=" + this.reason_code + ", reason_msg_cn=" + this.reason_msg_cn + ", reason_msg_en=" + this.reason_msg_en + ", not_involved=" + this.not_involved + ", service_config=" + this.service_config + '}';
    }
}
