package com.vivo.assistant.ui;

import android.support.compat.R;
import android.text.TextUtils;

import java.util.regex.Pattern;

import rx.functions.Func1;

/**
 * Lets a search through only for a mail number of letters, digits and dashes; anything else is
 * told to the user and stops the search.
 */
class SearchMailNoFilter implements Func1<Boolean, Boolean> {
    private static final Pattern MAIL_NO = Pattern.compile("^[A-Za-z0-9-]{5,40}$");
    private final ExpressSearch activity;
    private final String mailNo;

    SearchMailNoFilter(ExpressSearch activity, String mailNo) {
        this.activity = activity;
        this.mailNo = mailNo;
    }

    @Override
    public Boolean call(Boolean ignored) {
        if (!TextUtils.isEmpty(mailNo) && MAIL_NO.matcher(mailNo.trim()).matches()) {
            return true;
        }
        activity.toast(R.string.express_mail_input_error);
        return false;
    }
}
