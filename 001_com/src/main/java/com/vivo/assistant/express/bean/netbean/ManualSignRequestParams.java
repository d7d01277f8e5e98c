/*
 * Carries four plain strings (cpCode, logisticsGmtModified, mailNo and subPhone) in private fields
 * with one-line accessors. Unlike every RequestBody class here, it has no @Keep and no
 * basic-parameter object.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;

public class ManualSignRequestParams implements Serializable {
    private String cpCode;
    /**
     * Kept as a String, so the time passes through in whatever text form the caller gives; nothing
     * here parses or checks it.
     */
    private String logisticsGmtModified;
    private String mailNo;
    private String subPhone;

    public String getCpCode() {
        return cpCode;
    }

    public String getLogisticsGmtModified() {
        return logisticsGmtModified;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setLogisticsGmtModified(String logisticsGmtModified) {
        this.logisticsGmtModified = logisticsGmtModified;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }
}
