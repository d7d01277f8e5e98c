/*
 * Carries one query outcome: a numeric code, a message, a data source label and two string
 * payloads, data and extradata. Every field is public with a matching getter and setter, and
 * nothing is validated.
 */
package com.vivo.assistant.datachannel.datashare.result;

import androidx.annotation.Keep;

@Keep
public class QueryResult {
    /**
     * An int field defaults to 0 when never set, so an explicit 0 cannot be told apart from an
     * unset code.
     */
    public int code;
    public String msg;
    public String dataSource;
    public String data;
    public String extradata;

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }


    public String getDataSource() {
        return dataSource;
    }
    public String getData() {
        return data;
    }

    public String getExtradata() {
        return extradata;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtradata(String extradata) {
        this.extradata = extradata;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null inside the quotes, e.g.
        // msg='null', which looks the same as a message whose text is literally null.
        return "QueryResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", data='" + data + '\'' +
                ", extradata='" + extradata + '\'' +
                '}';
    }
}
