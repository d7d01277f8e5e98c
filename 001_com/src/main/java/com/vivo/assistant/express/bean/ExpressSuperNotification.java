/*
 * Carries pre-parsed package data for a notification: status, three deeplinks, expiry time,
 * waybill number, scan support and report parameters. It is filled through setters and read
 * through getters with no checks between them. toString prints the waybill number only as its last
 * four characters.
 */
package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;

import java.io.Serializable;

/**
 * 超级通知栏预解析包裹信息
 *
 */
@Keep
public class ExpressSuperNotification implements Serializable {

    /**
     * 包裹状态
     */
    private String status;

    /**
     * 超级通知栏包裹详情页面链接
     */
    private String detailDeeplink;

    /**
     * 扫描二维码跳转的链接地址
     */
    private String scanDeeplink;

    /**
     * 跳转到全部快递页面
     */
    private String allExpressDeeplink;

    /**
     * 包裹过期时间
     */
    private long expireTime;

    /**
     * 订单号
     */
    private String mailNo;

    /**
     * 是否支持扫描
     */
    private boolean isSupportScan;

    /**
     * The class is Serializable, so this field's type must be serializable too, or writing the
     * whole object fails with NotSerializableException.
     */
    private ObriVikReportParams reportParams;

    public String getAllExpressDeeplink() {
        return allExpressDeeplink;
    }

    public String getDetailDeeplink() {
        return detailDeeplink;
    }

    /**
     * Stays 0 until setExpireTime is called; no range or unit is checked here.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public String getMailNo() {
        return mailNo;
    }

    public ObriVikReportParams getReportParams() {
        return reportParams;
    }

    public String getScanDeeplink() {
        return scanDeeplink;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSupportScan() {
        return isSupportScan;
    }

    public void setAllExpressDeeplink(String allExpressDeeplink) {
        this.allExpressDeeplink = allExpressDeeplink;
    }

    public void setDetailDeeplink(String detailDeeplink) {
        this.detailDeeplink = detailDeeplink;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setReportParams(ObriVikReportParams reportParams) {
        this.reportParams = reportParams;
    }

    public void setScanDeeplink(String scanDeeplink) {
        this.scanDeeplink = scanDeeplink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportScan(boolean supportScan) {
        isSupportScan = supportScan;
    }

    @Override
    public String toString() {
        // A mailNo of four or more characters prints only its last four, so "AB12345678" shows as
        // '5678'; shorter values and null print as they are.
        return "ExpressSuperNotification{" +
                "status='" + status + '\'' +
                ", detailDeeplink='" + detailDeeplink + '\'' +
                ", scanDeeplink='" + scanDeeplink + '\'' +
                ", allExpressDeeplink='" + allExpressDeeplink + '\'' +
                ", expireTime=" + expireTime +
                ", mailNo='" + (mailNo != null && mailNo.length() >= 4 ? mailNo.substring(mailNo.length() - 4) : mailNo) + '\'' +
                ", reportParams=" + reportParams +
                '}';
    }
}
