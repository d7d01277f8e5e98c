/*
 * A mutable holder that pairs a main query condition string with an extra condition string and a
 * version number. It does not extend AbsQueryCondition.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class OrderQueryCondition {
    public String extraCondition;
    public String queryCondition;
    /**
     * The version starts at 1 when it is never set.
     */
    public int version = 1;

    public String getExtraCondition() {
        return this.extraCondition;
    }

    public String getQueryCondition() {
        return this.queryCondition;
    }

    public int getVersion() {
        return this.version;
    }

    public void setExtraCondition(String str) {
        this.extraCondition = str;
    }

    public void setQueryCondition(String str) {
        this.queryCondition = str;
    }

    public void setVersion(int i) {
        this.version = i;
    }
}
