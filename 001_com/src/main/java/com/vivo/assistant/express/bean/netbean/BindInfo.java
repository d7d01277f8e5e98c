/*
 * Describes one binding as three strings: a code, a key and a phone. It is the element type of
 * SwitchAndBindInfoData's subInfo list, and callers or a deserializer fill it field by field
 * through the setters.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

public class BindInfo implements Serializable {
    private String subCode;
    private String subKey;
    private String subPhone;

    public String getSubCode() {
        return subCode;
    }

    public String getSubKey() {
        return subKey;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubKey(String subKey) {
        this.subKey = subKey;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }
}
