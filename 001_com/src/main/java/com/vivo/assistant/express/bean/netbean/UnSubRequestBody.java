/*
 * Request payload holding a creType string, a code, a phone and the utils BasicParam, each private
 * with a plain getter and setter.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.utils.BasicParam;

import java.io.Serializable;

@Keep
public class UnSubRequestBody implements Serializable {

    /**
     * A String rather than an enum, so any text is accepted; nothing here checks its value.
     */
    private String creType;
    private String subCode;
    private String subPhone;
    /**
     * This is the utils BasicParam type, not this package's BasicParamBean, so the two cannot be
     * swapped without changing the field type.
     */
    private BasicParam basicParam;

    public BasicParam getBasicParam() {
        return basicParam;
    }

    public String getCreType() {
        return creType;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setBasicParam(BasicParam basicParam) {
        this.basicParam = basicParam;
    }

    public void setCreType(String creType) {
        this.creType = creType;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }
}
