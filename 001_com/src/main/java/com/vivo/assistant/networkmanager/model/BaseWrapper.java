/*
 * Base for response wrappers carrying a return code, -1 unless set.
 */
package com.vivo.assistant.networkmanager.model;

public abstract class BaseWrapper {

    private int retcode = -1;

    public int getRetcode() {
        return retcode;
    }
}
