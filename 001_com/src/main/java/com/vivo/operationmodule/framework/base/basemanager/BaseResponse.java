/*
 * Abstract response with two error codes defaulting to -1, a message and a data payload; only data
 * has a getter.
 */
package com.vivo.operationmodule.framework.base.basemanager;

import java.io.Serializable;

/**
 * 抽象类response，需要具体的子类继承该类完成response的item
 */
public abstract class BaseResponse implements Serializable {

    private int code = -1;//请求错误码，默认为-1
    private int retcode = -1;
    private String msg;
    private Object data;

    public Object getData() {
        return data;
    }

}
