/*
 * Holds one SMS, with its timestamp, body and address, plus parser and classification results that
 * are set after construction through setters or public fields. SceneInfoEntity reads sign and body
 * from it when it is built from a message.
 */
package com.vivo.assistant.vbs.beans.sms;

import androidx.annotation.Nullable;

public class SmsInfoEntity extends InfoEntity {
    public static final String BUSINESS_NAME = "business_name";
    public static final String SMS_ADDRESS = "address";
    public static final String SMS_BODY = "body";
    public static final String SMS_NUMBER_CHECK = "numberCheck";
    public static final String SMS_TIMESTAMP = "timeStamp";
    private String mAddress;
    private String mBody;
    @Nullable
    private String mBusinessName;
    private int mDetailType;
    private int mNumberCheck;
    private String mParserResult;
    private long mTimeStamp;
    /**
     * The public classification fields and sign start as empty strings, not null, while mShaKey
     * starts null.
     */
    public String classify_big_type = "";
    public String classify_small_type = "";
    public String sign = "";
    /**
     * Stays -1 until setmResponseSceneType is called, so callers see -1 until a value is set.
     */
    private int mResponseSceneType = -1;
    public String mShaKey;
    /**
     * isUseAis starts true and isExcelModel starts false until their setters change them.
     */
    private boolean isUseAis = true;
    private boolean isExcelModel = false;

    /**
     * The other fields keep their defaults: detail type and number check are 0, and parser result
     * and business name are null.
     */
    public SmsInfoEntity(long timestamp, String body, String address) {
        this.mTimeStamp = timestamp;
        this.mBody = body;
        this.mAddress = address;
    }

    // The argument is ignored; all fields keep their defaults.
    public SmsInfoEntity(String data) {}

    public String getAddress() {
        return this.mAddress;
    }

    public String getBody() {
        return this.mBody;
    }

    @Nullable
    public String getBusinressName() {
        return this.mBusinessName;
    }

    public int getDetailType() {
        return this.mDetailType;
    }

    public int getNumberCheck() {
        return this.mNumberCheck;
    }

    public String getParserResult() {
        return this.mParserResult;
    }

    public long getTimeStamp() {
        return this.mTimeStamp;
    }

    public int getmResponseSceneType() {
        return this.mResponseSceneType;
    }

    public boolean isExcelModel() {
        return this.isExcelModel;
    }

    public boolean isUseAis() {
        return this.isUseAis;
    }

    public void setBusinessName(String n) {
        this.mBusinessName = n;
    }

    public void setDetailType(int type) {
        this.mDetailType = type;
    }

    public void setExcelModel(boolean excelModel) {
        this.isExcelModel = excelModel;
    }

    public void setNumberCheck(int checked) {
        this.mNumberCheck = checked;
    }

    public void setUseAis(boolean w) {
        this.isUseAis = w;
    }

    public void setmParserResult(String parserResult) {
        this.mParserResult = parserResult;
    }

    public void setmResponseSceneType(int responseSceneType) {
        this.mResponseSceneType = responseSceneType;
    }

    @Override
    public String toString() {
        return "null";
    }
}
