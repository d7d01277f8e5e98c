/*
 * Turns an incoming SMS into a travel or event card as one link in a parser chain: accepts either
 * claims the message, writing a JSON result, scene type and detail type onto the SmsInfoEntity and
 * returning true, or hands it to getNext(). One shared instance comes from getInstance; its
 * constructor runs initEngine, which loads local data, the native library and the parsing engine,
 * then sets the static initialized flag. accepts feeds the flattened body to that engine and
 * routes the returned card by main type to a per-type JSON builder, with CustomTrainParser as a
 * train fallback.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.util.FileHelper;
import com.calrorix.android.contacts.common.ComManager;
import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.core.SmsEntityLoader;
import com.calrorix.android.core.SmsParserEngine;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.sdk.utils.TedAirportHelper;
import com.vivo.assistant.R;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import app.agreement.ErrorBuryingPoint;
import app.flight.FilmParser;
import app.flight.FlightJsonGenerator;
import app.flight.HotelParser;
import app.flight.MeetingParser;
import app.flight.TrainJsonCard;
import zenleria.FfpmReporter;
import app.log3.JoviLog;
import app.calendar2.NativeLibLoader;
import sms.report.SmsParserReport;
import sms.report.SmsSceneTypeReport;
import app.resource.ResourceUtils;

public class SmsParser extends app.sms4.SmsParser {
    public static final String TAG = SmsParser.class.getSimpleName() + "-SmsParser";
    public Context context;
    public int parseType;
    /**
     * Both are static and shared by every caller; volatile lets the unlocked null check in
     * getInstance see a fully built instance.
     */
    public volatile static app.sms4.SmsParser instance = null;
    public static volatile boolean initialized = false;

    public SmsParser(Context context, int parseType) {
        this.context = context;
        this.parseType = parseType;
        JoviLog.debug(TAG, "parserMessage init");
        initEngine();
    }

    /**
     * Only the first successful call builds the parser, under the class lock, with its context and
     * parseType; later calls get that same object whatever they pass. If building throws
     * UnsatisfiedLinkError, it is logged and reported, null is returned, and the next call tries
     * again.
     */
    public static app.sms4.SmsParser getInstance(Context context, int parseType) {
        if (instance == null) {
            synchronized (SmsParser.class) {
                try {
                    if (instance == null) {
                        instance = new SmsParser(context, parseType);
                    }
                } catch (UnsatisfiedLinkError e) {
                    JoviLog.error(TAG, "SmsParser getInstance:" + e.getMessage());
                    FfpmReporter.reportFfpm("10004_23", 1, 0, "10004_23_1");
                    instance = null;
                }
            }
        }
        return instance;
    }

    @Override
    public boolean accepts(Object entity) {
        // Reset on every call so values from an earlier message cannot leak in; -1 is what gets
        // stored as the scene type when no branch below picks a kind.
        kind = -1;
        subType = -1;

        // A null or foreign entity returns false directly instead of going down the chain.
        if(entity == null || !(entity instanceof SmsInfoEntity)){
            ErrorBuryingPoint.reportError("special"
                    , ResourceUtils.getString(R.string.sms_card_ted_initialing_data_exception)
                    , "client"
                    , "parser_rs=fail,parser_name=ted,parser_message=data type error");
            FfpmReporter.reportFfpm("10004_23", 1, 0, "10004_23_1");
            return false;
        }

        SmsInfoEntity smsInfoEntity = (SmsInfoEntity) entity;

        // Without the native library the engine is skipped and the message goes to the next
        // parser, or false at the chain's end; the not-initialized case below does the same.
        if (!NativeLibLoader.isLibLoaded("teddycom-jni")) {
            ErrorBuryingPoint.reportError("special"
                    , ResourceUtils.getString(R.string.sms_card_ted_initialing_data_exception)
                    , "client"
                    , "parser_rs=fail,parser_name=ted,parser_message=so load excetion");
            FfpmReporter.reportFfpm("10004_23", 1, 0, "10004_23_1");
            return getNext() == null ? false : getNext().accepts(entity);
        }

        if (!initialized) {
            JoviLog.error(TAG, "initTedSmsParserEngine didn't complete.");
            ErrorBuryingPoint.reportError("special"
                    , ResourceUtils.getString(R.string.sms_card_ted_initialing_data_exception)
                    , "client"
                    , "parser_rs=fail,parser_name=ted,parser_message=not initialized");
            FfpmReporter.reportFfpm("10004_23", 1, 0, "10004_23_1");
            return
                    getNext() == null ? false : getNext().accepts(entity);
        }
        try {
            if (SmsParserEngine.getInstance(context) != null){

                JoviLog.debug(TAG, "parserMessage Begin");

                String parserBody = smsInfoEntity.getBody();
                if (!TextUtils.isEmpty(parserBody)) {
                    // Line breaks are stripped first, so "A\r\nB" reaches the engine as "AB"; a
                    // null or empty body is passed unchanged.
                    parserBody = parserBody.replaceAll("\r", "");
                    parserBody = parserBody.replaceAll("\n", "");
                }

                SmsEntity smsEntity = SmsParserEngine.getInstance(context).
                        parseMessage(System.currentTimeMillis(), parserBody, smsInfoEntity.getAddress(), smsInfoEntity.getTimeStamp());

                JoviLog.debug(TAG, "parserMessage end");
                CardBase cardBase = null;


                if (smsEntity != null && (cardBase = smsEntity.getCardBase()) != null) {
                    SmsSceneTypeReport.reportSceneTypes(smsInfoEntity.classify_big_type, smsInfoEntity.classify_small_type, String.valueOf(cardBase.getCardBaseType())
                        , String.valueOf(cardBase.getDetailType()));
                    JoviLog.debugPrivate(TAG, "cardBase:" + cardBase);

                    String outJsonString = "";

                    int mainType = cardBase.getCardBaseType();
                    JoviLog.debug(TAG, "cardBase mainType:" + mainType);
                    // Each main type maps to its own builder and scene kind: 6 gives 1, 7 gives 2,
                    // 12 gives 3, 9 gives 4 and 3 gives 6. A builder whose isEnabled is false, or
                    // any other main type, leaves kind at -1 and the output empty.
                    switch (mainType) {
                        case 6:

                            TrainJsonCard trainJsonCard = new TrainJsonCard(context, cardBase);
                            if (trainJsonCard.isEnabled()) {
                                kind = 1;  //火车票
                                trainJsonCard.setBussinessName(smsInfoEntity.getBusinressName());
                                outJsonString = trainJsonCard.getJsonResult();
                                subType =  trainJsonCard.getDetailType();
                                JoviLog.debugPrivate(TAG, "outJsonString:" + outJsonString);
                                // If the train builder yields nothing or the literal "[]",
                                // CustomTrainParser gets a try; when that also fails, "[]" is
                                // non-empty and is still stored as the result below, while an
                                // empty string falls through to the next parser.
                                if ((TextUtils.isEmpty(outJsonString) || TextUtils.equals(outJsonString, "[]")) && parseCustomTrain(smsInfoEntity)) {
                                    return true;
                                }
                            }

                            break;
                        case 7:

                            FlightJsonGenerator flightJsonGenerator = new FlightJsonGenerator(context, cardBase);
                            if (flightJsonGenerator.isEnabled()) {
                                kind = 2; //飞机票
                                flightJsonGenerator.setBussinessName(smsInfoEntity.getBusinressName());
                                outJsonString = flightJsonGenerator.getJsonResult();
                                subType = flightJsonGenerator.getDetailType();
                            }

                            break;
                        case 12:

                            MeetingParser meetingParser = new MeetingParser(context, cardBase);
                            if (meetingParser.isEnabled()) {
                                kind = 3; //会议
                                meetingParser.setBussinessName(smsInfoEntity.getBusinressName());
                                outJsonString = meetingParser.getJsonResult();
                                subType = meetingParser.getDetailType();
                            }

                            break;
                        case 9:

                            HotelParser hotelParser = new HotelParser(context, cardBase);
                            if (hotelParser.isEnabled()) {
                                kind = 4;  // 酒店
                                hotelParser.setBussinessName(smsInfoEntity.getBusinressName());
                                outJsonString = hotelParser.getJsonResult();
                                subType = hotelParser.getDetailType();
                            }

                            break;
                        case 3:

                            FilmParser filmParser = new FilmParser(context, cardBase);
                            if (filmParser.isEnabled()) {
                                kind = 6; //电影
                                filmParser.setBussinessName(smsInfoEntity.getBusinressName());
                                outJsonString = filmParser.getJsonResult();
                                subType = filmParser.getDetailType();
                            }

                            break;
                        default:
                            break;
                    }
                    JoviLog.debugPrivate(TAG, "[SMS_INFO_PY]parser out:" + outJsonString);
                    // Written before the result check, so the entity keeps this kind, possibly -1,
                    // even when the message falls through, unless a later parser overwrites it.
                    smsInfoEntity.setmResponseSceneType(kind);
                    if (TextUtils.isEmpty(outJsonString)) {
                        // An empty flight result still claims the message with an empty result, so
                        // a flight card is not passed on; other main types with no output are.
                        if (7 == mainType) {
                            smsInfoEntity.setmParserResult("");
                            return true;
                        }
                    } else {
                        JoviLog.debug(TAG, "parser success");
                        smsInfoEntity.setmParserResult(outJsonString);
                        smsInfoEntity.setDetailType(subType);
                        SmsParserReport.reportParserResult(smsInfoEntity, String.valueOf(mainType), String.valueOf(subType), "ted");
                        return true;
                    }

                } else {
                    if (parseCustomTrain(smsInfoEntity)) {
                        return true;
                    }

                    // With no card, a message whose classify_big_type equals the ticket string is
                    // still claimed with an empty result and scene type 2, the same kind the
                    // flight branch uses.
                    if (TextUtils.equals(smsInfoEntity.classify_big_type, ResourceUtils.getString(R.string.sms_type_ticket))) {
                        smsInfoEntity.setmParserResult("");
                        smsInfoEntity.setmResponseSceneType(2);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the engine or a builder is only logged, and the message then goes
            // to the next parser as if this one had declined.
            JoviLog.error(TAG, "process error! " + e.getMessage());
        }
        return getNext() == null ? false : getNext().accepts(entity);
    }

    /**
     * On a non-empty result, kind and subType come from that result, but the scene type written is
     * always 1 and the report uses main type 6 with the "jovi" tag; otherwise nothing is changed
     * and false is returned.
     */
    public final boolean parseCustomTrain(SmsInfoEntity smsInfoEntity){
        ParseResult parseResult;  //火车票
        if ((parseResult = CustomTrainParser.parseEntity(smsInfoEntity)) != null && !TextUtils.isEmpty(parseResult.result)) {
            kind = parseResult.parserType;
            subType = parseResult.detailType;
            smsInfoEntity.setmResponseSceneType(1);
            smsInfoEntity.setDetailType(subType);
            smsInfoEntity.setmParserResult(parseResult.result);
            JoviLog.debug(TAG, "parse success");

            JoviLog.debugPrivate(TAG, "CustomTrainParser:" + parseResult.result);
            SmsParserReport.reportParserResult(smsInfoEntity,
                    String.valueOf(6),
                    String.valueOf(parseResult.detailType),
                    "jovi");
            return true;
        }
        return false;
    }

    /**
     * Runs in this order: app version, local data, native library and, only if it loaded,
     * ComManager.loadSo, then listeners and engine start. A failed library load does not stop the
     * later steps; accepts rechecks the library on every call.
     */
    public final void initEngine(){
        //步骤一  传入当前的app的版本号
        DataBus.APP_VERSION = FileHelper.getAppVersion(context);

        //加载本地数据
        SmsEntityLoader.getInstance(context);

        //加载本地库
        NativeLibLoader.loadSoLib("teddycom-jni");
        if(NativeLibLoader.isLibLoaded("teddycom-jni")){
            ComManager.loadSo(context);
        }
        //设置监听器及初始化
        SmsParserEngine.getInstance(context).setOnUpdateListener(new SmsParserEngine.OnUpdateListener() {
            @Override
            public void onDataUpdated() {
            }
        });
        SmsParserEngine.getInstance(context).initialise(context, new SmsParserEngine.OnInitialiseListener() {
            @Override
            public void onCompleted() {
                SmsParserEngine.getInstance(context).setParseTypes(65535);
                JoviLog.debug(TAG, "Ted init completed");
            }
        });
        TedAirportHelper.getInstance().init(context);
        // Set once initialise returns; it does not wait for onCompleted, where setParseTypes runs.
        initialized = true;
    }

    @Override
    public void release(){

    }
}
