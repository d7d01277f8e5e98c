/*
 * Request payload holding a phone string and a ticket string plus the shared BasicParam. All three
 * fields are private, start null and are reached only through plain getters and setters.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.utils.BasicParam;

import java.io.Serializable;

@Keep
public class BindCheckNumRequestBody implements Serializable {
    /**
     * Uses the utils BasicParam class, not this package's BasicParamBean; the two types are not
     * interchangeable.
     */
    private BasicParam basicParam;
    private String subPhone;
    private String ticket;

    public BasicParam getBasicParam() {
        return basicParam;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public String getTicket() {
        return ticket;
    }

    public void setBasicParam(BasicParam basicParam) {
        this.basicParam = basicParam;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
