package com.vivo.digitalwellbeing.business.bean;

/**
 * Parameters of a database request: a record to write, or a day / date scope (yyyy-MM-dd) to
 * read. The flag is handed back unchanged in the matching DbResponseBean.
 */
public class DbRequestBean {

    private UsageRecordBean usageRecordBean;
    private String date;
    private String startDate;
    private String endDate;
    private int flag;

    public UsageRecordBean getUsageRecordBean() {
        return usageRecordBean;
    }

    public void setUsageRecordBean(UsageRecordBean usageRecordBean) {
        this.usageRecordBean = usageRecordBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
