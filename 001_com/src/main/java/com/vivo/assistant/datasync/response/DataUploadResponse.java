/*
 * Holds an upload reply: an integer code, a text msg and a ReportData whose only value is
 * reportStatus, all stored and read through plain accessors.
 */
package com.vivo.assistant.datasync.response;

import androidx.annotation.Keep;

@Keep
public class DataUploadResponse {

    private int code;
    private String msg;
    private ReportData data;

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
         * Null until set, so callers comparing it must allow for null.
         */
        String reportStatus;

        public String getReportStatus() {
            return this.reportStatus;
        }

        public void setReportStatus(String reportStatus) {
            this.reportStatus = reportStatus;
        }
    }
}
