/*
 * Pairs a date with a list of app records kept in two forms: a JSON string in record and the
 * parsed appRecordList. Each setter refreshes the other form, but only non-empty input triggers
 * that conversion, so the two fields agree only after a setter received non-empty data.
 */
package com.vivo.digitalwellbeing.business.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.List;

public class AppRecordBean {

    private String date;
    private String record;
    private List<AppRecord> appRecordList;
    private static final String TAG = "AppRecordBean";

    public AppRecordBean() {
    }


    public String getRecord() {
        return record;
    }

    /**
     * A null or empty record is stored but leaves appRecordList as it was. If parsing throws, the
     * error is logged and the previous list is kept as well.
     */
    public void setRecord(String record) {
        this.record = record;
        if (!TextUtils.isEmpty(record)) {
            try {
                appRecordList = (List<AppRecord>) JsonUtils.fromJson(record, new TypeToken<List<AppRecord>>() {
                }.getType());
                if (appRecordList != null) {
                    LogUtils.d(TAG, "setRecord size :"+appRecordList.size());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "setRecord error :"+e.getMessage());
            }
        }
    }

    public List<AppRecord> getAppRecordList() {
        return appRecordList;
    }

    public void setAppRecordList(List<AppRecord> appRecordList) {
        this.appRecordList = appRecordList;
        // A null or empty list is stored without touching record, so record may still hold the
        // JSON of an earlier list.
        if (appRecordList != null && appRecordList.size() > 0) {
            try {
                record = JsonUtils.toJson(appRecordList);
                LogUtils.d(TAG, "setRecord record :"+record);
            } catch (Exception e) {
                LogUtils.e(TAG, "setAppRecordList error :"+e.getMessage());
            }
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppRecordBean");
        sb.append("{");
        sb.append("date='").append(date).append('\'');
        sb.append(", record='").append(record).append('\'');
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
