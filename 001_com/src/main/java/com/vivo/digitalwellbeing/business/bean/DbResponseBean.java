/*
 * Carries the outcome of a database request back to its caller. It holds a status code and
 * message, the request code and flag the caller set, and whichever payload applies: a list of
 * usage records, a single usage record, an arbitrary object, or lists of app usage and
 * notification records. Every field is independent, so payloads that were never set stay null.
 */
package com.vivo.digitalwellbeing.business.bean;

import java.util.List;

public class DbResponseBean {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;

    /**
     * Defaults to CODE_SUCCESS, so a failure must be recorded explicitly with
     * setCode(CODE_FAILED).
     */
    private int code = CODE_SUCCESS;
    private String msg;
    private List<UsageRecordBean> usageRecordBeanList;
    private UsageRecordBean usageRecordBean;
    /**
     * An untyped payload; whoever reads getObject() must cast it to the type the writer stored.
     */
    private Object object;
    private int requestCode;
    private int flag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UsageRecordBean> getUsageRecordBeanList() {
        return usageRecordBeanList;
    }

    public void setUsageRecordBeanList(List<UsageRecordBean> usageRecordBeanList) {
        this.usageRecordBeanList = usageRecordBeanList;
    }


    public UsageRecordBean getUsageRecordBean() {
        return usageRecordBean;
    }

    public void setUsageRecordBean(UsageRecordBean usageRecordBean) {
        this.usageRecordBean = usageRecordBean;
    }


    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private List<AppRecord> mAppUsageList;
    public void setAppUsageList(List<AppRecord> list) {
        mAppUsageList = list;
    }

    public List<AppRecord> getAppUsageList() {
        return mAppUsageList;
    }

    private List<AppRecord> mAppNotifyList;
    public void setAppNotifyList(List<AppRecord> list) {
        mAppNotifyList = list;
    }

    public List<AppRecord> getAppNotifyList() {
        return mAppNotifyList;
    }
}
