/*
 * Event payload for refresh events, parsed from JSON by DevRefreshEvent and read there only for
 * its refreshType, which decides whether the UI is refreshed. On top of EventData it carries the
 * old and new values, a changed flag and an optional minimal-mode snapshot.
 */
package com.norsabex.flightsdk.event.data;

import androidx.annotation.Keep;

/**
 * @description: 刷新事件数据
 */
@Keep
public class RefreshEventData extends EventData{
    /**
     * 上一个值
     */
    private String beforeValue;

    /**
     * 当前值
     */
    private String afterValue;

    /**
     * 是否变化
     */
    private boolean isChange;

    /**
     * 刷新类型{@link com.norsabex.flightsdk.event.protocol.RefreshType}
     */
    private int refreshType;

    /**
     * 极简模式数据
     */
    private JiJianMode jiJianMode;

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

    /**
     * The flag is stored as given; it is not derived by comparing beforeValue and afterValue.
     */
    public void setChange(boolean change) {
        isChange = change;
    }

    public int getRefreshType() {
        return refreshType;
    }

    /**
     * Ints outside RefreshType are accepted here, and DevRefreshEvent ignores them.
     */
    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public JiJianMode getJiJianMode() {
        return jiJianMode;
    }

    public void setJiJianMode(JiJianMode jiJianMode) {
        this.jiJianMode = jiJianMode;
    }
}
