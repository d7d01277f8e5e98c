/*
 * Holds one SMS (time stamp, body, sender address) plus the results attached to it later: a parsed
 * card, a number-check code, a response scene type and a model flag. The three core fields are set
 * only by the three-argument constructor, and toString reports the parsed card as JSON rather than
 * the raw message.
 */
package com.vivo.assistant.services.info.data;

import com.calrorix.android.smscard.CardBase;

public class SmsInfoEntity extends InfoEntity {
    private long mTimeStamp;
    public static final String SMS_TIMESTAMP = "timeStamp";
    private String mBody;
    public static final String SMS_BODY = "body";
    private String mAddress;
    public static final String SMS_ADDRESS = "address";
    public static final String SMS_NUMBER_CHECK = "numberCheck";

    private int mNumberCheck;

    /**
     * -1 means no response scene type has been assigned; number check defaults to 0.
     */
    private int mResponseSceneType = -1;
    private boolean isExcelModel = false;
    public int getResponseSceneType() {
        return mResponseSceneType;
    }

    public void setResponseSceneType(int mResponseSceneType) {
        this.mResponseSceneType = mResponseSceneType;
    }
    public boolean isExcelModel(){
        return isExcelModel;
    }
    public void setExcelModel(boolean excelModel){
        isExcelModel = excelModel;
    }

    /**
     * Returned as Object even though the setter accepts only a CardBase, so callers must cast it
     * themselves.
     */
    public Object getParserResult() {
        return mParserResult;
    }

    public void setParserResult(CardBase parserResult) {
        mParserResult = parserResult;
    }

    private Object mParserResult;

    /**
     * Leaves every field at its default and does not read the argument, so time stamp is 0 and
     * body and address are null.
     */
    public SmsInfoEntity(String json) {

    }

    public SmsInfoEntity(long timeStamp, String body, String address) {
        mTimeStamp = timeStamp;
        mBody = body;
        mAddress = address;
    }


    @Override
    public String toString() {
        // Returns null until setParserResult has stored a card, so callers that concatenate this
        // text must handle null.
        if (mParserResult != null && mParserResult instanceof CardBase) {
            return ((CardBase) mParserResult).toJSON();
        }
        return null;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getBody() {
        return mBody;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getNumberCheck() {
        return mNumberCheck;
    }

    public void setNumberCheck(int numberCheck) {
        this.mNumberCheck = numberCheck;
    }
}
