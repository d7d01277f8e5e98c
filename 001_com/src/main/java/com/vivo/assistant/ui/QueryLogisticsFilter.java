package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.model.ExpressController;

import rx.functions.Func1;

/**
 * Goes on (on the io scheduler) only when the mail number is not added yet, so the add button is
 * offered for new numbers alone.
 */
class QueryLogisticsFilter implements Func1<Boolean, Boolean> {
    private final ExpressSearchResult activity;
    private final String mailNo;
    private final String cpCode;

    QueryLogisticsFilter(ExpressSearchResult activity, String mailNo, String cpCode) {
        this.activity = activity;
        this.mailNo = mailNo;
        this.cpCode = cpCode;
    }

    @Override
    public Boolean call(Boolean ignored) {
        return !activity.isFinishing() && !ExpressController.getInstance().isMailNumberSubscribe(mailNo, cpCode);
    }
}
