/*
 * Holds one tracking event for a waybill: status text, description, date, time string and city,
 * plus whether a notification was sent and when the event was received. Events are ordered by
 * parsing time strictly as yyyy-MM-dd HH:mm:ss, and events at the same instant are ordered by a
 * per-status weight from getStatusWeight. Equality rests on mailno and the event's text fields,
 * with a shortcut for the EXPRESS_DELIVERY status. Status strings go through
 * ExpressUnit.ExpressStatus to get descriptions, codes and weights.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import android.support.annotation.NonNull;

import com.vivo.assistant.services.scene.express.bean.annotation.Column;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.services.scene.express.model.ExpressUnit;
import com.vivo.assistant.services.scene.express.model.ExpressUnit.ExpressStatus;
import com.vivo.assistant.util.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 物流历史信息
 *
 */
public class ExpressHistory implements Comparable {
    @Primary
    public long id;
    public boolean issendnotifi = false;//是否已发送通知
    @Column(name = "mailno")
    public String mailno; //运单号
    public String status; //当前物流状态
    public String desc;
    public String date;
    public String time;
    public String city;
    public long receivetime; //更新事件时间戳

    public ExpressHistory() {
    }

    /**
     * Sets date to a non-null value so equals and hashCode can dereference it; receivetime and
     * issendnotifi keep their defaults.
     */
    public ExpressHistory(String mailno, String status, String desc, String time, String city) {
        this.mailno = mailno;
        this.status = status;
        this.desc = desc;
        this.date = "";
        this.time = time;
        this.city = city;
    }

    public ExpressHistory(String mailno, String status, String desc, String date, String time, String city) {
        this.mailno = mailno;
        this.status = status;
        this.desc = desc;
        this.date = date;
        this.time = time;
        this.city = city;
    }

    /**
     * Parses time with the fixed pattern and reformats it in Locale.US; for example, HH:mm turns a
     * time part of 08:05:00 into 08:05. Returns null when time does not parse.
     */
    public String getTimebyFormate(String format) {
        Date result = convertToDate(this.time);

        if (null == result) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format,
                Locale.US);
        String date = sdf.format(result);
        return date;
    }

    /**
     * Only the six text fields carry over; id, issendnotifi and receivetime start at their
     * defaults in the copy.
     */
    public ExpressHistory copy() {
        return new ExpressHistory(mailno, status, desc, date, time, city);
    }

    @Override
    public String toString() {
        return "ExpressHistory{" +
                " id=" + id +
                "\n mailNo='" + mailno + '\'' +
                "\n status='" + status + '\'' +
                "\n desc='" + desc + '\'' +
                "\n date='" + date + '\'' +
                "\n time='" + time + '\'' +
                "\n city='" + city + '\'' +
                "\n receivetime='" + receivetime + '\'' +
                "\n issendnotifi ='" + issendnotifi + '\'' +
                "\n}";
    }


    @Override
    public int compareTo(@NonNull Object another) {
        // Any object that is not an ExpressHistory ranks below this one.
        if (!(another instanceof ExpressHistory))
            return 1;
        final ExpressHistory old = (ExpressHistory) another;
        Date f1 = this.convertToDate(this.time);
        Date f2 = this.convertToDate(old.time);
        // If either time fails to parse, the pair counts as equal and the status tie-break is
        // skipped.
        if (null == f1 || null == f2)
            return 0;

        // At the same instant the result is the other's weight minus this one's; for example, this
        // SIGN (1) against another CONSIGN (8) gives 7, so SIGN sorts after CONSIGN in ascending
        // order.
        if(Long.valueOf(f1.getTime()).compareTo(Long.valueOf(f2.getTime()))==0){
            return getStatusWeight(ExpressStatus.fromString(old.status))-getStatusWeight(ExpressStatus.fromString(this.status));
        }

        return Long.valueOf(f1.getTime()).compareTo(Long.valueOf(f2.getTime()));
    }

    /**
     * setLenient(false) makes out-of-range values such as month 13 fail instead of rolling over;
     * any parse failure, including a null input, returns null.
     */
    private Date convertToDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);
        try {
            format.setLenient(false);
            return format.parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ExpressHistory)) return false;

        ExpressHistory another = (ExpressHistory) obj;
        if (!this.mailno.equals(another.mailno))
            return false;
        // When the other event's status is EXPRESS_DELIVERY, matching mailno, time and desc are
        // enough, whatever the status, date or city.
        if (ExpressUnit.ExpressStatus.EXPRESS_DELIVERY.getRawString().equals(another.status) &&
                this.time.equals(another.time)&& this.desc.equals(another.desc)) {
            return true;
        }
        // Otherwise status, desc, date, time and city must all match.
        if (!this.status.equals(another.status))
            return false;

        if (!this.desc.equals(another.desc))
            return false;
        if (!this.date.equals(another.date))
            return false;
        if (!this.time.equals(another.time))
            return false;
        return this.city.equals(another.city);
    }

    @Override
    public int hashCode() {
        // Combines all six text fields with the usual multiply-by-31 scheme.
        int result = mailno.hashCode();
        result = (31 * result + status.hashCode());
        result = (31 * result + desc.hashCode());
        result = (31 * result + date.hashCode());
        result = (31 * result + time.hashCode());
        result = (31 * result + city.hashCode());
        return result;
    }

    /**
     * Returns an empty string when fromString does not recognise the status.
     */
    public String getStatusDes() {
        ExpressStatus tmpStatus = ExpressStatus.fromString(this.status);
        if (tmpStatus == null) {
            return "";
        } else {
            return tmpStatus.toString();
        }
    }

    public int getStatusCode(){
        return ExpressStatus.getIndex(this.status);
    }

    public void transactSQLInjection(){
        city = CollectionUtils.filterSqlInjection(city);
        desc = CollectionUtils.filterSqlInjection(desc);
    }


    /**
     * Weights run from 1 for SIGN up to 11 for EXPRESS_DELIVERY, unlisted and null statuses;
     * compareTo places lower weights later among events that share an instant.
     */
    public int getStatusWeight(ExpressStatus status){
        if(status == null) return 11;
        switch (status){
            case CONSIGN:  return 8;
            case CC_HO:   return 6;
            case DELIVERING:  return 5;
            case LH_HO:  return 6;
            case TRANSPORT:  return 6;
            case SIGN: return 1;
            case FAILED:  return 4;
            case REJECT:  return 3;
            case WAREHOUSE_CONFIRMED: return 9;
            case ACCEPT: return 7;
            case WAREHOUSE_PROCESS: return 9;
            case WAREHOUSE_ACCEPT: return 9;
            case CREATE:  return 9;
            case AGENT_SIGN:  return 2;
            case NO_INFORMATION:  return 10;
            case EXPRESS_DELIVERY: return 11;
            default:  return 11;
        }
    }




}
