/*
 * Sends SMS parse outcomes as big-data events named "To_Tool_1003", carrying a SmsResultBean
 * converted to JSON. The Excel helpers report only entities flagged isExcelModel: first the raw
 * body, then the parsed result.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import com.vivo.assistant.baseapp.sdk.ISdkBigData;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import app.service2.SdkServiceRegistry;

public class SmsResultReporter {
    public static void reportResult(SmsResultBean bean){
        ((ISdkBigData) SdkServiceRegistry.getService(ISdkBigData.class)).notifyBigDataEvent("To_Tool_1003", GsonTool.toJson((Object) bean));
    }

    public static void reportParseResult(String sms,String result,String parserName,int parserType){
        reportResult(new SmsResultBean(sms,result,parserName,parserType));
    }

    public static void reportExcelOriginal(SmsInfoEntity smsInfo) {
        if (smsInfo.isExcelModel()) {
            reportResult(new SmsResultBean(smsInfo.getBody(),true));
        }
    }
    /**
     * The entity's response scene type is sent in the bean's parserType field.
     */
    public static void reportExcelParsed(SmsInfoEntity smsInfo, String parserName){
        if (smsInfo.isExcelModel()) {
            reportParseResult(smsInfo.getBody(),smsInfo.getParserResult(),parserName,smsInfo.getmResponseSceneType());
        }
    }
}
