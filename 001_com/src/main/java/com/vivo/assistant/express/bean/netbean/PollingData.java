/*
 * Holds a polling reply's payload: an encrypted code string, a list of existing codes, a has-next
 * flag, a last-update timestamp and two further strings. PollingReturnData wraps it as its data
 * field.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;
import java.util.ArrayList;

public class PollingData implements Serializable {

    private String encryptionSubCode;
    private ArrayList<String> existsSubCode;
    /**
     * Defaults to false, so isHasNext returns false until setHasNext runs.
     */
    private boolean hasNext;
    /**
     * A primitive long, so an unset value reads as 0, whereas PollingRequestBody keeps its
     * lastUpdateTime as a nullable Long.
     */
    private long lastUpdateTime;
    private String needUpdateBindInfo;
    private String payload;

    public String getEncryptionSubCode() {
        return encryptionSubCode;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if the list was never set.
     */
    public ArrayList<String> getExistsSubCode() {
        return existsSubCode;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNeedUpdateBindInfo() {
        return needUpdateBindInfo;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setEncryptionSubCode(String encryptionSubCode) {
        this.encryptionSubCode = encryptionSubCode;
    }

    public void setExistsSubCode(ArrayList<String> existsSubCode) {
        this.existsSubCode = existsSubCode;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNeedUpdateBindInfo(String needUpdateBindInfo) {
        this.needUpdateBindInfo = needUpdateBindInfo;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
