/*
 * Stores nine string fields read from a positional array and returns them as a list in the same
 * order, so index i from getData matches element i given to setData.
 */
package com.vivo.assistant.sms;

import java.io.Serializable;
import java.util.ArrayList;

public class Express implements Serializable {

    private static final long serialVersionUID = 1L;
    public String mExpressAddress;//快递地址
    public String mExpressNo;//快递号
    public String mExpressCompanyName;//快递公司
    public String mFetchCode;//取件码
    public String mExpressTime;//快递日期
    public String mExpressPeople;//取件人
    public String mExpressOverdue;//是否过期
    public String mExpressPlatform;//平台信息
    public String mExpressCall;

    /**
     * Needs at least nine elements, or it throws ArrayIndexOutOfBoundsException after the earlier
     * fields are set. The indexes don't follow declaration order: index 0, for example, is
     * mExpressOverdue.
     */
    public void setData(String[] dataApp) {
        mExpressOverdue = dataApp[0];
        mExpressPlatform = dataApp[1];
        mExpressNo = dataApp[2];
        mFetchCode = dataApp[3];
        mExpressAddress = dataApp[4];
        mExpressCall = dataApp[5];
        mExpressPeople = dataApp[6];
        mExpressTime = dataApp[7];
        mExpressCompanyName = dataApp[8];
    }

    /**
     * Returns a new nine-entry list each call, nulls kept.
     */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        data.add(mExpressOverdue);
        data.add(mExpressPlatform);
        data.add(mExpressNo);
        data.add(mFetchCode);
        data.add(mExpressAddress);
        data.add(mExpressCall);
        data.add(mExpressPeople);
        data.add(mExpressTime);
        data.add(mExpressCompanyName);
        return data;
    }
}
