/*
 * Request holding a business key, a begin and end time and an extra string, the same core fields
 * as TravelDataRequestParam without its time type or per-business parameter objects.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

@Keep
public class TravelRequestParam {

    /**
     * 业务类型
     */
    private String businessKey;

    /**
     * 开始时间
     */
    private long beginTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 额外参数
     */
    private String extra;

    /**
     * Both times stay 0 until set, and no order between them is checked.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
