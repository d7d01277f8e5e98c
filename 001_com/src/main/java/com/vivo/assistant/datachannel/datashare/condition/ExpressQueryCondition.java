/*
 * A query condition for express parcels that adds phone, carrier code, company, mail number, data
 * source and a numeric id to the inherited combine mode and period. It is a mutable bean with
 * public fields and matching accessors.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class ExpressQueryCondition extends AbsQueryCondition {
    public String company;
    public String cpCode;
    public String dataSource;
    /**
     * The id starts at -1, so an unset id can be told apart from a real id of 0.
     */
    public int id = -1;
    public String mailNo;
    public String mobile;

    public String getCompany() {
        return this.company;
    }

    public String getCpCode() {
        return this.cpCode;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public int getId() {
        return this.id;
    }

    public String getMailNo() {
        return this.mailNo;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setCompany(String str) {
        this.company = str;
    }

    public void setCpCode(String str) {
        this.cpCode = str;
    }

    public void setDataSource(String str) {
        this.dataSource = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setMailNo(String str) {
        this.mailNo = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    /**
     * The text includes the inherited timePeriod and conditionType, read through their getters.
     */
    @Override
    public String toString() {
        return "ExpressQueryCondition{id=" + this.id + ", mobile='" + this.mobile + "', cpCode='" + this.cpCode + "', company='" + this.company + "', mailNo='" + this.mailNo + "', dataSource='" + this.dataSource + "', timePeriod='" + getTimePeriod() + "', conditionType=" + getConditionType() + '}';
    }
}
