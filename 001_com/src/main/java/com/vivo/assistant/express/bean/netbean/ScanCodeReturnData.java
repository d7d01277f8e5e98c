/*
 * Reply holder with no setters or constructors, so its private fields, including those of the
 * nested Data, can be filled only by reflection or Java deserialization.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

/**
 * 扫码识别快递返回数据类
 */

public class ScanCodeReturnData implements Serializable {
    private Data data;
    private String message;
    /**
     * redirect, toast and upgrade are typed Object, so whatever structure arrives is kept untyped,
     * and callers must inspect or cast it.
     */
    private Object redirect;
    private int retcode;
    private Object toast;
    private Object upgrade;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Object getRedirect() {
        return redirect;
    }

    public int getRetcode() {
        return retcode;
    }

    public Object getToast() {
        return toast;
    }

    public Object getUpgrade() {
        return upgrade;
    }

    /**
     * Static nested, so it can be created without an outer instance; its subKey is also an untyped
     * Object.
     */
    public static class Data implements Serializable {
        private String subCode;
        private Object subKey;

        public String getSubCode() {
            return subCode;
        }

        public Object getSubKey() {
            return subKey;
        }
    }
}
