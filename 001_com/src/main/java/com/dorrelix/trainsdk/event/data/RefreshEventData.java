/*
 * An EventData subclass for refresh events, with @Keep so shrinking tools keep it, holding a
 * refresh type, before and after strings, a change flag and an optional JiJianMode.
 */
package com.dorrelix.trainsdk.event.data;

import androidx.annotation.Keep;

@Keep
public class RefreshEventData extends EventData {

    /**
     * A plain int with no annotation or range check, so any value is accepted and not only the
     * RefreshType constants 1, 2, 4, 5, 6 and 7.
     */
    private int refreshType;
    private String beforeValue;
    private String afterValue;
    private boolean isChange;
    /**
     * Null until setJiJianMode is called. Readers must handle null for events that are not about
     * that mode.
     */
    private JiJianMode jiJianMode;

    public JiJianMode getJiJianMode() {
        return jiJianMode;
    }

    public void setJiJianMode(JiJianMode jiJianMode) {
        this.jiJianMode = jiJianMode;
    }

    public int getRefreshType() {
        return refreshType;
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

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
