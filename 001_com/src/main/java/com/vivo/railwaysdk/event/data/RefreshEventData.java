package com.vivo.railwaysdk.event.data;

import androidx.annotation.Keep;

import com.dorrelix.trainsdk.event.data.JiJianMode;

/**
 * A refresh event: what changed (a RefreshType value), its value before and after, whether it
 * changed, and the simple-mode colours when the change is the simple mode.
 */
@Keep
public class RefreshEventData extends EventData {
    private int refreshType;
    private String beforeValue;
    private String afterValue;
    private boolean isChange;
    private JiJianMode jiJianMode;

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public String getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public JiJianMode getJiJianMode() {
        return jiJianMode;
    }

    public void setJiJianMode(JiJianMode jiJianMode) {
        this.jiJianMode = jiJianMode;
    }
}
