/*
 * Holds a device report reply: an integer code, a text msg and a ReportData carrying a
 * reportStatus string plus a phoneStatus flag, all plain stored values with no checks.
 */
package com.vivo.assistant.datasync.response;

import androidx.annotation.Keep;

@Keep
public class DeviceReportResponse {

    private int code;
    private String msg;
    private ReportData data;

    /**
     * code is 0 and msg and data are null when never set; nothing here checks code before data is
     * read.
     */
    public int getCode() {
        return code;
    }

    public ReportData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ReportData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public static class ReportData {
        /**
         * 	上报状态值
         */
         String reportStatus;
        /**
         * 手机状态
         */
         boolean phoneStatus;


        public String getReportStatus() {
            return this.reportStatus;
        }

        /**
         * Returns false when never set, which cannot be told apart from an explicit false.
         */
        public boolean isPhoneStatus() {
            return phoneStatus;
        }

        public void setPhoneStatus(boolean phoneStatus) {
            this.phoneStatus = phoneStatus;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }
    }
}
