/*
 * The base query condition that every scene-specific condition extends. It holds how conditions
 * combine, AND (0) or OR (1), and which time period to search: current, history or all.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class AbsQueryCondition {
    public static final int CONDITIONTYPE_AND = 0;
    public static final int CONDITIONTYPE_OR = 1;
    public static final String PERIOD_ALL = "all";
    public static final String PERIOD_CURRENT = "current";
    public static final String PERIOD_HISTORY = "history";
    /**
     * A new condition defaults to AND and the current period.
     */
    public int conditionType = 0;
    public String timePeriod = "current";

    public int getConditionType() {
        return this.conditionType;
    }

    public String getTimePeriod() {
        return this.timePeriod;
    }

    /**
     * Returns true for any value other than 0 or 1; for example, 2 gives true. setConditionType
     * does not call this check, so an invalid value can still be stored.
     */
    public boolean isInvalidType(int i) {
        return (i == 0 || i == 1) ? false : true;
    }

    public void setConditionType(int i) {
        this.conditionType = i;
    }

    public void setTimePeriod(String str) {
        this.timePeriod = str;
    }
}
