/*
 * Report payload that Gson converts to JSON in SmsResultReporter. It holds either a raw SMS or a
 * parsed result.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import androidx.annotation.Keep;

@Keep
public class SmsResultBean {
    private String sms;
    private String parserResult;
    private String parserName;
    private int parserType;
    boolean isOrigin;

    /**
     * Used for raw messages. The parser fields stay null and 0.
     */
    public SmsResultBean(String sms,boolean isOrigin){
         this.sms = sms;
         this.isOrigin = isOrigin;
    }

    public SmsResultBean(String sms, String parserResult, String parserName, int parserType){
        this.sms = sms;
        this.parserResult = parserResult;
        this.parserName = parserName;
        this.parserType = parserType;
        isOrigin = false;
    }
}
