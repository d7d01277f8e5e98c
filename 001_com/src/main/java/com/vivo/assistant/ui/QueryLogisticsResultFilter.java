package com.vivo.assistant.ui;

import rx.functions.Func1;

/**
 * Offers the add button for a mail number that is not added yet.
 */
class QueryLogisticsResultFilter implements Func1<Boolean, Boolean> {
    private final ExpressSearchResult activity;

    QueryLogisticsResultFilter(ExpressSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Boolean notAdded) {
        if (activity.isFinishing()) {
            return false;
        }
        activity.setAddButtonEnabled(Boolean.TRUE.equals(notAdded));
        return true;
    }
}
