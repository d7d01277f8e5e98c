/*
 * Server reply to a tracking query: a string return code and an ExpressQueryData body, with
 * isSucceed true only for code "0".
 */
package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

public class ExpressQuery implements Serializable {

    private String retcode;
    private ExpressQueryData data;

    public static final String CODE_SUCCESS = "0";//成功

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public ExpressQueryData getData() {
        return data;
    }

    public void setData(ExpressQueryData data) {
        this.data = data;
    }

    /**
     * The constant-first compare means a missing retcode gives false without throwing.
     */
    public boolean isSucceed() {
        if (CODE_SUCCESS.equals(retcode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * data is printed through its own toString, or as "null" when it is unset.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExpressQuery{");
        sb.append("retcode='").append(retcode).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
