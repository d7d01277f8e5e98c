/*
 * Mutable record of one meeting: topic, address, company, convener, remark, begin and end times,
 * and a cancellation time. Separate fields hold the address, begin time and end time of a canceled
 * version. Each field has a plain getter and setter, and nothing checks or links the values to
 * each other. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.vivo.assistant.controller.meeting.bean;

import androidx.annotation.Keep;

@Keep
public class MeetingDataBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String Address;
    /**
     * Each Canceled field sits beside its current counterpart. Setting one never changes the
     * other, so callers must keep the pair consistent themselves.
     */
    String AddressCanceled;
    long BeginTime;
    long BeginTimeCanceled;
    /**
     * Like every long and int field here, this is 0 until its setter runs, so 0 is what a caller
     * sees for a value that was never set.
     */
    long CanceledTime;
    String Company;
    String Convener;
    long EndTime;
    long EndTimeCanceled;
    /**
     * An int, unlike the long time fields, so it cannot hold a value outside the int range.
     */
    int Id;
    String Remark;
    String Topic;

    public String getAddress() {
        return this.Address;
    }

    public String getAddressCanceled() {
        return this.AddressCanceled;
    }

    public long getBeginTime() {
        return this.BeginTime;
    }

    public long getBeginTimeCanceled() {
        return this.BeginTimeCanceled;
    }

    public long getCanceledTime() {
        return this.CanceledTime;
    }

    public String getCompany() {
        return this.Company;
    }

    public String getConvener() {
        return this.Convener;
    }

    public long getEndTime() {
        return this.EndTime;
    }

    public long getEndTimeCanceled() {
        return this.EndTimeCanceled;
    }

    public int getId() {
        return this.Id;
    }

    public String getRemark() {
        return this.Remark;
    }

    public String getTopic() {
        return this.Topic;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setAddressCanceled(String addressCanceled) {
        this.AddressCanceled = addressCanceled;
    }

    public void setBeginTime(long beginTime) {
        this.BeginTime = beginTime;
    }

    public void setBeginTimeCanceled(long beginTimeCanceled) {
        this.BeginTimeCanceled = beginTimeCanceled;
    }

    public void setCanceledTime(long canceledTime) {
        this.CanceledTime = canceledTime;
    }

    public void setCompany(String company) {
        this.Company = company;
    }

    public void setConvener(String convener) {
        this.Convener = convener;
    }

    public void setEndTime(long endTime) {
        this.EndTime = endTime;
    }

    public void setEndTimeCanceled(long endTimeCanceled) {
        this.EndTimeCanceled = endTimeCanceled;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public void setTopic(String topic) {
        this.Topic = topic;
    }
}
