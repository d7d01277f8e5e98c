/*
 * Describes one logistics record of a package: status text, last detail line, modification time,
 * city, type, dynamic package data and two update timestamps. isAvailable returns true only when
 * logisticsGmtModified is non-empty and parses strictly as yyyy-MM-dd HH:mm:ss through
 * isValidDate. Everything else is plain get and set.
 */
package com.vivo.assistant.express.bean;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogisticsDetail implements Serializable{
    /**
     * Used with Locale.US, so parsing does not change with the device's default locale.
     */
    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    //物流状态
    private String logisticsStatus;
    //物流状态详情
    private String logisticsStatusDesc;
    //最近一条物流详情描述
    private String lastLogisticDetail;
    //物流状态修改时间
    private String logisticsGmtModified;
    //状态
    private int status;
    /**
     * A plain string kept apart from logisticsGmtModified; isAvailable checks only the latter.
     */
    private String time;
    //物流所在城市
    private String city;
    private ExpressPackageDyn packageDyn;
    //卡上次更新时间 默认0
    private long lastUpdateTime;
    //卡前一次更新时间 默认0
    private long previousUpdateTime;
    private String type;

    public String getCity() {
        return city;
    }

    public String getLastLogisticDetail() {
        return lastLogisticDetail;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLogisticsGmtModified() {
        return logisticsGmtModified;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsStatusDesc() {
        return logisticsStatusDesc;
    }

    public ExpressPackageDyn getPackageDyn() {
        return packageDyn;
    }

    public long getPreviousUpdateTime() {
        return previousUpdateTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * TextUtils.isEmpty turns away null and the empty string before parsing; any other value must
     * match the full pattern, so a value missing its seconds or carrying month 13 makes this
     * false.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(logisticsGmtModified) && isValidDate(logisticsGmtModified);
    }

    public boolean isValidDate(String dateStr) {
        // Created per call; SimpleDateFormat is not thread-safe, so each call keeps its own
        // instance.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME, Locale.US);
        boolean convertSuccess = true;
        // 指定日期/时间解析是否严格。
        // 如果是{@code true}，解析必须是有确切值。
        // 默认为{@code true}。
        sdf.setLenient(false);
        try {
            // parse stops once the pattern is matched and ignores text after it, so a value with
            // extra characters after the seconds still passes.
            sdf.parse(dateStr);
        } catch (Exception e) {
            // 如果throw java.text,ParseException或
            // java.lang.NullPointerException。因此，我们
            // 可以捕捉异常
            // 和返回false，它不是有效的日期格式
            convertSuccess = false;
        }
        return convertSuccess;
    }
    
    public void setCity(String city) {
        this.city = city;
    }

    public void setLastLogisticDetail(String lastLogisticDetail) {
        this.lastLogisticDetail = lastLogisticDetail;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLogisticsGmtModified(String logisticsGmtModified) {
        this.logisticsGmtModified = logisticsGmtModified;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public void setLogisticsStatusDesc(String logisticsStatusDesc) {
        this.logisticsStatusDesc = logisticsStatusDesc;
    }

    public void setPackageDyn(ExpressPackageDyn packageDyn) {
        this.packageDyn = packageDyn;
    }

    public void setPreviousUpdateTime(long previousUpdateTime) {
        this.previousUpdateTime = previousUpdateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Quotes the int status too, so 3 prints as status='3'; time and both update timestamps are
     * not printed.
     */
    @Override
    public String toString() {
        return "LogisticsDetail{" +
                "logisticsStatus='" + logisticsStatus + '\'' +
                ", status='" + status + '\'' +
                ", logisticsStatusDesc='" + logisticsStatusDesc + '\'' +
                ", lastLogisticDetail='" + lastLogisticDetail + '\'' +
                ", logisticsGmtModified='" + logisticsGmtModified + '\'' +
                ", city='" + city + '\'' +
                ", type='" + type + '\'' +
                ", packageDyn='" + packageDyn + '\'' +
                '}';
    }
}
