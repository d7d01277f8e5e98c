/*
 * Sends an SMS body to the AIS service and turns its meeting results into scene data. accepts()
 * checks the input and starts an asynchronous request. The anonymous callback then reads the
 * returned JSON, runs each usable item through MeetingAieParser, and dispatches and reports each
 * non-empty result. When AIS gives nothing usable, the entity goes on to the next parser in the
 * chain. One shared instance is held in a static field.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.AisServiceHelper;
import com.vivo.assistant.services.info.ais.AisResultBean;
import com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean.MeetingParseInfo;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import app.agreement.ErrorBuryingPoint;
import app.sms.base.SmsInfoService;
import zenleria.FfpmReporter;
import meeting4.MeetingAieParser;
import app.resource.ResourceUtils;
import app.sms4.SmsParser;
import sms.report.SmsParserReport;
import log.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class AisSmsParser extends SmsParser {
    private static final String TAG = "AISMeeting-SmsParser";
    public Context context;
    public int parserType;
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * parser to another thread.
     */
    public static volatile SmsParser sInstance;

    public AisSmsParser(Context context, int parserType) {
        this.context = context;
        this.parserType = parserType;
    }

    /**
     * The first call fixes the context and parserType. Later calls return that same instance and
     * ignore their arguments.
     */
    public static SmsParser getInstance(Context context, int parserType) {
        if (sInstance == null) {
            synchronized (AisSmsParser.class) {
                if (sInstance == null) {
                    sInstance = new AisSmsParser(context, parserType);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false on every path, because accept is never set. The real outcome arrives later
     * through the callback, which either dispatches a result or passes the entity to getNext().
     */
    @Override
    public boolean accepts(Object object) {
        boolean accept = false;
        kind = -1;
        // Wrong input types are reported as an error and stop here. They are not handed to the
        // next parser.
        if (!(object instanceof SmsInfoEntity)) {
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(2131234267), "client", "parser_rs=fail,parser_name=" + "AIS" + ",parser_message=" + "data type error");
            FfpmReporter.reportFfpm("10004_23", 1, 0, "10004_23_1");
            return false;
        }

        SmsInfoEntity entity = (SmsInfoEntity) object;
        AppLog.debugPrivate(TAG, "process:" + entity.getBody());

        // When isUseAis() is false, only bodies that pass isMeetingSms go on to AIS. Any other
        // body returns without reaching the next parser.
        if (!entity.isUseAis()) {
            AppLog.debug(TAG, "Game is on");
            if (!isMeetingSms(entity.getBody())) {
                AppLog.debug(TAG, "not v meeting");
                return accept;
            }
        }

        //ais 解析
        Bundle bundle = new Bundle();
        bundle.putString("sub_type", "vivo");
        bundle.putString("text", entity.getBody());
        // The callback runs after the service replies. Everything below it decides whether this
        // entity is consumed or forwarded.
        AisServiceHelper.getInstance().requestSmsParse(entity, bundle, new AisServiceHelper.AisSmsParseCallBack() {
            @Override
            public void onAisSmsParseBack(SmsInfoEntity entity, AisResultBean aisResultBean) {
                AppLog.debug(TAG, "onAiResult:" + aisResultBean.getCode() + ",apiType:" + aisResultBean.getApiType());
                try {
                    // An empty or missing result array, or any code other than 200, sends the
                    // entity straight down the chain.
                    if (aisResultBean.getResults() == null || aisResultBean.getResults().length <= 0 || aisResultBean.getCode() != 200) {
                        if(getNext() != null){
                            getNext().accepts(entity);
                        }
                        return;
                    }

                    Object[] results = aisResultBean.getResults();
                    String sResult = (String) results[0];
                    AppLog.debugPrivate(TAG, "onAiResult:" + sResult);
                    //解析返回的json 数据
                    JSONObject json = new JSONObject(sResult);
                    JSONArray array = json.getJSONArray("data");
                    int i = 0;
                    boolean isFind = false;
                    // The loop does not stop at the first success. Every item whose type is 6 and
                    // that parses to a non-empty result is dispatched and reported on its own.
                    while (!(i >= array.length())) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getInt("type") == 6) { // 只解析 type=6 的数据
                            MeetingParseInfo meetingParseInfo = GsonTool.fromJson(jsonObject.toString(), MeetingParseInfo.class);
                            if (meetingParseInfo != null) {
                                AppLog.debugPrivate(TAG, meetingParseInfo.toString());

                                MeetingAieParser parser = new MeetingAieParser();
                                if (parser.isScheduleSelectEnabled()) {
                                    parser.setContent(entity.getBusinressName());
                                    parser.setTimestamp(entity.getTimeStamp());
                                    String parserResult = parser.parseMeeting(meetingParseInfo);
                                    // The response scene type is set to 3 even when parseMeeting
                                    // returns empty, so the entity carries it on to the next
                                    // parser.
                                    entity.setmResponseSceneType(3);
                                    if (!TextUtils.isEmpty(parserResult)) {
                                        AppLog.debug(TAG, "parser success");
                                        entity.setDetailType(meetingParseInfo.getMeetingStatus());
                                        entity.setmParserResult(parserResult);
                                        //调用更新数据方法...
                                        SmsInfoService.dispatchInfoToScene(parserResult,
                                                3, meetingParseInfo.getMeetingStatus(),entity);

                                        SmsParserReport.reportParserResult(entity, String.valueOf(12), String.valueOf(meetingParseInfo.getMeetingStatus()), "ais");
                                        isFind = true;
                                    }
                                }
                            }
                        }
                        i++;
                    }

                    // The entity is forwarded only if no item produced a result. This keeps a
                    // message from being handled twice.
                    if(!isFind){
                        if(getNext() != null){
                            getNext().accepts(entity);
                        }
                    }
                } catch (Exception e) {
                    AppLog.debug(TAG, "process:" + e.getMessage());
                }
            }
        });

        return accept;
    }

    @Override
    public void release() {

    }

    /** Whether the body speaks of a meeting, so it is worth sending to AIS even in game mode. */
    private static boolean isMeetingSms(String body) {
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        return body.contains("会议") || body.toLowerCase(java.util.Locale.ROOT).contains("meeting");
    }
}
