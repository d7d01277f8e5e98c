/*
 * Serializable base holding code, retcode, msg and data, with code and retcode starting at -1;
 * only data has a getter.
 */
package com.vivo.assistant.operation.framework.base.basemanager;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    private int code = -1;
    private Object data;
    private String msg;
    private int retcode = -1;

    public Object getData() {
        return this.data;
    }
}
