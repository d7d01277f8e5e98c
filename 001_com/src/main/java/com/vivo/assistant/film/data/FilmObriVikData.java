/*
 * Carries the values for one film ObriVik entry: a deeplink, start and expiry times, a time zone
 * string, seat text and count, and the report parameters. Each setter stores its value with no
 * checks or conversion, so unset strings and report parameters read back as null and the times as
 * 0.
 */
package com.vivo.assistant.film.data;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;

@Keep
public class FilmObriVikData {

    private String deeplink;
    private long expireTime;
    private ObriVikReportParams reportParams;
    private String seatNumber;
    /**
     * Explicitly starts at 0, the same as Java's default, so a bean whose setter is never called
     * reports no seats.
     */
    private int seatCount = 0;
    private long startTime;
    private String timeZone;

    public String getDeeplink() {
        return this.deeplink;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public ObriVikReportParams getReportParams() {
        return this.reportParams;
    }

    public int getSeatCount() {
        return this.seatCount;
    }

    public String getSeatNumber() {
        return this.seatNumber;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setReportParams(ObriVikReportParams reportParams) {
        this.reportParams = reportParams;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
