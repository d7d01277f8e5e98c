/*
 * Holds a verification network reply: a return code with its known constants and a nested
 * PhoneNumberSubscribe payload.
 */
package com.vivo.assistant.services.scene.wlan;

public class WlanVerifyNetResult {
    public static final int CODE_PARAMS_CHECK_FAILED = 20000;
    public static final int CODE_SYSTEM_ERROR = 10000;
    public static final int SUCCEED = 0;
    private int retcode;
    private PhoneNumberSubscribe subscribe;

    public int getRetcode() {
        return this.retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public PhoneNumberSubscribe getSubscribe() {
        return this.subscribe;
    }

    public void setSubscribe(PhoneNumberSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Checks only retcode 0; the payload's bizcode is not consulted, and
     * PhoneNumberSubscribe.isSucceed reports that separately.
     */
    public boolean isSuccess() {
        return this.retcode == 0;
    }
}
