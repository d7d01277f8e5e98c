/*
 * Stores one logistics event for a mail number and sets how events sort and deduplicate. compareTo
 * parses both time strings strictly, and when the instants are equal it breaks the tie with
 * getStatusWeight applied to the ExpressStatus found from the raw status text. equals needs the
 * same mailno. It then either matches a delivery event on time and desc alone or needs status,
 * desc, date, time and city all to match. hashCode mixes mailno with those five fields, and
 * transactSQLInjection rewrites two of them in place.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.express.annotation.Column;
import com.vivo.assistant.vbs.beans.scene.express.annotation.Primary;

import app.calendar2.ComponentUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExpressHistory implements Comparable, Serializable {

    @Primary
    public long id;
    @Column(name = "mailno")
    public String mailno;
    public String status;
    public String desc;
    public String date;
    public String time;
    public String city;
    public long receivetime;
    public boolean issendnotifi = false;
    public int expType;
    public boolean isManualSign;

    public String realWaybillCode;

    public ExpressHistory() {
    }

    public ExpressHistory(String mailno, String status, String desc, String date, String time, String city, int expType, boolean isManualSign) {
        this.mailno = mailno;
        this.status = status;
        this.desc = desc;
        this.date = date;
        this.time = time;
        this.city = city;
        this.expType = expType;
        this.isManualSign = isManualSign;
    }

    public ExpressHistory(String mailno, String status, String desc, String time, String city, int expType, boolean isManualSign, String realWaybillCode) {
        this.mailno = mailno;
        this.status = status;
        this.desc = desc;
        // date becomes "" rather than null, and TextUtils.equals treats "" and null as different,
        // so such an event fails the full comparison against one whose date is null.
        date = "";
        this.time = time;
        this.city = city;
        this.expType = expType;
        this.isManualSign = isManualSign;
        this.realWaybillCode = realWaybillCode;
    }

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    private Date convertToDate(String ts) {
        Date date = null;
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            f.setLenient(false);
            // With leniency off, an out-of-range field such as a 13th month fails instead of
            // rolling over. Any failure, including a null ts, makes the method return null.
            date = f.parse(ts);
        } catch (Exception e) {
        }
        return date;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // This event sorts after any argument that is not an ExpressHistory.
        if (!(o instanceof ExpressHistory)) {
            return 1;
        }
        ExpressHistory o2 = (ExpressHistory) o;
        Date d1 = convertToDate(time);
        Date d2 = convertToDate(o2.time);
        // If either time cannot be parsed, the pair compares as 0, whatever their statuses.
        if (d1 == null || d2 == null) {
            return 0;
        }
        int compare = Long.valueOf(d1.getTime()).compareTo(Long.valueOf(d2.getTime()));
        if (compare != 0) {
            return compare;
        }
        // This event's weight is subtracted from the other's, so the lower weight sorts later.
        // With equal times, SIGN (1) against DELIVERING (5) gives 5 - 1 = 4, which places SIGN
        // after DELIVERING in ascending order.
        return getStatusWeight(ExpressStatus.fromString(o2.status)) - getStatusWeight(ExpressStatus.fromString(status));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (this == obj)
            return true;


        if (!(obj instanceof ExpressHistory))
            return false;


        ExpressHistory other = (ExpressHistory) obj;
        // Two null mail numbers count as matching here, because TextUtils.equals treats two nulls
        // as equal.
        if (!TextUtils.equals(mailno, other.mailno))
            return false;

        //   快递编号，日期，派件状态，时间，地区，详细描述
        //   快递派送，  时间    描述    相等 判定相等
        if (ExpressStatus.EXPRESS_DELIVERY.getRawString().equals(other.status) &&
                TextUtils.equals(time, other.time) &&
                TextUtils.equals(desc, other.desc)) {
            // This shortcut tests only other.status, and it ignores date and city.
            return true;
        }

        // Outside the shortcut, all five remaining fields must match exactly.
        if (!TextUtils.equals(status, other.status))
            return false;

        if (!TextUtils.equals(desc, other.desc))
            return false;

        if (!TextUtils.equals(date, other.date))
            return false;

        if (!TextUtils.equals(time, other.time))
            return false;

        if (!TextUtils.equals(city, other.city))
            return false;

        return true;

    }

    /**
     * Weights run from 1 to 11. EXPRESS_DELIVERY, DELETE, a null status and an unknown status
     * string (which fromString turns into null) all get 11.
     */
    public int getStatusWeight(ExpressStatus s) {
        if (s == null) {
            return 11;
        }
        switch (s) {
            case SIGN:
                return 1;
            case AGENT_SIGN:
                return 2;
            case RETURNED:
            case REJECT:
                return 3;
            case FAILED:
                return 4;
            case DELIVERING:
                return 5;
            case CC_HO:
            case LH_HO:
            case TRANSPORT:
                return 6;
            case ACCEPT:
                return 7;
            case CONSIGN:
                return 8;
            case CREATE:
            case WAREHOUSE_ACCEPT:
            case WAREHOUSE_PROCESS:
            case WAREHOUSE_CONFIRMED:
                return 9;
            case NO_INFORMATION:
                return 10;
            default:
                return 11;
        }
    }

    @Override
    public int hashCode() {
        // A null field contributes 0 to the hash.
        int result = mailno == null ? 0 : mailno.hashCode();
        // Uses the usual 31 multiplier over the same six fields that equals compares on its full
        // path.
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (desc == null ? 0 : desc.hashCode());
        result = 31 * result + (date == null ? 0 : date.hashCode());
        result = 31 * result + (time == null ? 0 : time.hashCode());
        result = 31 * result + (city == null ? 0 : city.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ExpressHistory{" +
                "id=" + id +
                ", mailno='" + mailno + '\'' +
                ", status='" + status + '\'' +
                ", desc='" + desc + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", city='" + city + '\'' +
                ", receivetime=" + receivetime +
                ", issendnotifi=" + issendnotifi +
                ", expType=" + expType +
                ", isManualSign=" + isManualSign +
                ", realWaybillCode='" + realWaybillCode + '\'' +
                '}';
    }

    /**
     * Both fields feed equals and hashCode, so running this on an event already held in a
     * hash-based collection can leave it filed under its old hash.
     */
    public void transactSQLInjection() {
        city = ComponentUtils.sanitizeInput(city);
        desc = ComponentUtils.sanitizeInput(desc);
    }
}
