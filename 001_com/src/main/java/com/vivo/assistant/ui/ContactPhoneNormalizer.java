package com.vivo.assistant.ui;

import rx.functions.Func1;

/**
 * Brings a contact's number to the plain form the bind takes: spaces, dashes and the like are
 * dropped, and so is a leading country code 86, so "+86 138-0000-0000" becomes "13800000000".
 */
class ContactPhoneNormalizer implements Func1<String, String> {
    private final ExpressBindImplActivity activity;

    ContactPhoneNormalizer(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() > 11 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
