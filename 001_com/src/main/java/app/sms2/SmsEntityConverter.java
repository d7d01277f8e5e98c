/*
 * Turns a parsed SMS card, from either a CardBase or an AiNlpBaseBean, into a SceneInfoEntity. It
 * picks a parser from the card's type, takes its JSON output and detail code, and reports
 * successful parses. The scene code and detail code live in static fields shared by every call, so
 * each parser that runs overwrites them, and a call where nothing runs returns whatever an earlier
 * call left. Train results that come back empty or as "[]" are parsed again from the raw text by
 * parseCustomTrain, whose result then replaces the entity. Callers reach the converter through the
 * lazily created getInstance singleton.
 */
package app.sms2;

import app.flight.FilmParser;
import app.flight.FlightJsonGenerator;
import app.flight.HotelParser;
import app.flight.MeetingParser;
import app.flight.TrainJsonCard;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.vivo.assistant.R;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.sms.parse.parser.CustomTrainParser;
import com.vivo.assistant.services.info.sms.parse.parser.ParseResult;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.smsreport.SmsParseReport;

public class SmsEntityConverter {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance once
     * the field is non-null.
     */
    public static volatile SmsEntityConverter instance = null;
    // Last parse results; kept across calls and reused when no parser matches
    public static int resultCode = 0;
    public static int sceneType = 0;

    /**
     * Checks once without a lock and again inside it, so concurrent first callers create a single
     * instance.
     */
    public static SmsEntityConverter getInstance() {
        if (instance == null) {
            synchronized (SmsEntityConverter.class) {
                if (instance == null) {
                    instance = new SmsEntityConverter();
                }
            }
        }
        return instance;
    }

    /**
     * The sign is taken from the body without brackets and passed into every returned entity. Card
     * types map to scene codes as 3 film to 6, 6 train to 1, 7 flight to 2, 9 hotel to 4 and 12
     * meeting to 3; a disabled parser or any other type leaves the output empty and the static
     * codes unchanged.
     */
    public SceneInfoEntity convertTedCardToSmsEntity(Context context, CardBase cardBase, String bussinessName, String bodyText, String paramStr) {
        JoviLog.debugPrivate("ConverToSmsEntity", "tedConverToSmsEntity cardBase:" + cardBase);
        String sign = AiSmsUtil.getSmsSign(bodyText, false);
        JoviLog.debug("ConverToSmsEntity", "sign is : " + sign);
        // Both stay empty unless an enabled parser runs; desc becomes the display label used as
        // the report key.
        String outJsonString = "";
        String desc = "";
        if (cardBase != null) {
            int mainType = cardBase.getCardBaseType();
            JoviLog.debug("ConverToSmsEntity", "cardBase mainType:" + mainType);
            switch (mainType) {
                case 3:
                    FilmParser filmParser = new FilmParser(context, cardBase);
                    // Each branch first asks its parser whether it is enabled for this card; only
                    // then are the statics, label and output set, with the business name given to
                    // the parser before its JSON is read.
                    if (filmParser.isEnabled()) {
                        sceneType = 6;
                        desc = context.getString(R.string.sms_notification_type_movie);
                        filmParser.setBussinessName(bussinessName);
                        outJsonString = filmParser.getJsonResult();
                        resultCode = filmParser.getDetailType();
                        break;
                    }
                    break;
                case 6:
                    TrainJsonCard trainParser = new TrainJsonCard(context, cardBase);
                    if (trainParser.isEnabled()) {
                        sceneType = 1;
                        desc = context.getString(R.string.sms_notification_type_train);
                        trainParser.setBussinessName(bussinessName);
                        outJsonString = trainParser.getJsonResult();
                        resultCode = trainParser.getDetailType();
                        JoviLog.debugPrivate("ConverToSmsEntity", "outJsonString:" + outJsonString);
                        // An empty or "[]" train result falls back to the text parser; if that
                        // returns null, the train output is kept as it is and handled below.
                        if (TextUtils.isEmpty(outJsonString) || TextUtils.equals(outJsonString, "[]")) {
                            SceneInfoEntity customTrainResult = parseCustomTrain(bodyText, sign);
                            if (customTrainResult != null) {
                                return customTrainResult;
                            }
                        }
                        break;
                    }
                    break;
                case 7:
                    FlightJsonGenerator tedGenerator2 = new FlightJsonGenerator(context, cardBase);
                    if (tedGenerator2.isEnabled()) {
                        sceneType = 2;
                        desc = context.getString(R.string.sms_notification_type_flight);
                        tedGenerator2.setBussinessName(bussinessName);
                        outJsonString = tedGenerator2.getJsonResult();
                        resultCode = tedGenerator2.getDetailType();
                        break;
                    }
                    break;
                case 9:
                    HotelParser hotelParser = new HotelParser(context, cardBase);
                    if (hotelParser.isEnabled()) {
                        sceneType = 4;
                        desc = context.getString(R.string.sms_notification_type_hotel);
                        hotelParser.setBussinessName(bussinessName);
                        outJsonString = hotelParser.getJsonResult();
                        resultCode = hotelParser.getDetailType();
                        break;
                    }
                    break;
                case 12:
                    MeetingParser meetingParser = new MeetingParser(context, cardBase);
                    if (meetingParser.isEnabled()) {
                        sceneType = 3;
                        desc = context.getString(R.string.sms_notification_type_meeting);
                        meetingParser.setBussinessName(bussinessName);
                        outJsonString = meetingParser.getJsonResult();
                        resultCode = meetingParser.getDetailType();
                        break;
                    }
                    break;
            }
            JoviLog.debugPrivate("ConverToSmsEntity", "[SMS_INFO_PY]parser out:" + outJsonString);
            // Only a non-empty output is reported, with the label as key, the detail code as a
            // string, source "Ted" and the caller's paramStr.
            if (!TextUtils.isEmpty(outJsonString)) {
                JoviLog.debug("ConverToSmsEntity", "parser success");
                SmsParseReport.reportSmsParse(desc, String.valueOf(resultCode), bussinessName, "Ted", sign, paramStr);
            } else if (mainType == 7) {
                SceneInfoEntity sceneInfoEntity2 = new SceneInfoEntity(sceneType, resultCode, "", sign, bodyText);
                return sceneInfoEntity2;
            }
            SceneInfoEntity sceneInfoEntity3 = new SceneInfoEntity(sceneType, resultCode, outJsonString, sign, bodyText);
            return sceneInfoEntity3;
        }
        // A null cardBase skips parsing and reporting, so the entity carries the codes left by the
        // last call and empty content.
        return new SceneInfoEntity(sceneType, resultCode, "", sign, bodyText);
    }

    /**
     * aiNlpBaseBean is dereferenced at once and must not be null. Its scene number picks the
     * parser: 1 train, 2 flight, 3 hotel, 4 film, 5 meeting, stored as scene codes 1, 2, 4, 6 and
     * 3; labels come from ResourceUtils rather than from the passed context.
     */
    public SceneInfoEntity convertAiNlpToSmsEntity(Context context, AiNlpBaseBean aiNlpBaseBean, String bussinessName, String type) {
        HotelParser hotelParser;
        FlightJsonGenerator flightJsonGenerator;
        JoviLog.debug("ConverToSmsEntity", "bjAiConverToSmsEntity aiNlpBaseBean:" + aiNlpBaseBean);
        String sign = AiSmsUtil.getSmsSign(aiNlpBaseBean.getSmsBody(), false);
        JoviLog.debug("ConverToSmsEntity", "bjAiConverToSmsEntity sign is : " + sign);
        int scene = aiNlpBaseBean.getScene();
        JoviLog.debug("ConverToSmsEntity", "bjAiConverToSmsEntity aiNlpBaseBean scene:" + scene);
        // content and parserKey play the same roles as outJsonString and desc in the CardBase
        // path.
        String content = "";
        String parserKey = "";
        if (scene == 1) {
            TrainJsonCard trainParser = new TrainJsonCard(context, aiNlpBaseBean);
            if (trainParser.isEnabled()) {
                sceneType = 1;
                parserKey = ResourceUtils.getString(R.string.sms_notification_type_train);
                trainParser.setBussinessName(bussinessName);
                content = trainParser.getJsonResult();
                resultCode = trainParser.getDetailType();
                JoviLog.debugPrivate("ConverToSmsEntity", "bjAiConverToSmsEntity outJsonString:" + content);
                // As in the CardBase path, an empty or "[]" train result is retried with the text
                // parser, and that entity is returned if the retry succeeds.
                if (TextUtils.isEmpty(content) || TextUtils.equals(content, "[]")) {
                    SceneInfoEntity customTrainResult = parseCustomTrain(aiNlpBaseBean.getSmsBody(), sign);
                    if (customTrainResult != null) {
                        return customTrainResult;
                    }
                }
            }
        } else if (scene == 2) {
            flightJsonGenerator = new FlightJsonGenerator(context, aiNlpBaseBean);
            if (flightJsonGenerator.isEnabled()) {
                sceneType = 2;
                parserKey = ResourceUtils.getString(R.string.sms_notification_type_flight);
                flightJsonGenerator.setBussinessName(bussinessName);
                content = flightJsonGenerator.getJsonResult();
                JoviLog.debug("ConverToSmsEntity", "bjAiConverToSmsEntity outJsonString : " + content);
                resultCode = flightJsonGenerator.getDetailType();
            }
        } else if (scene == 3) {
            hotelParser = new HotelParser(context, aiNlpBaseBean);
            if (hotelParser.isEnabled()) {
                sceneType = 4;
                parserKey = ResourceUtils.getString(R.string.sms_notification_type_hotel);
                hotelParser.setBussinessName(bussinessName);
                content = hotelParser.getJsonResult();
                resultCode = hotelParser.getDetailType();
            }
        } else if (scene == 4) {
            FilmParser filmParser = new FilmParser(context, aiNlpBaseBean);
            if (filmParser.isEnabled()) {
                sceneType = 6;
                parserKey = ResourceUtils.getString(R.string.sms_notification_type_movie);
                content = filmParser.getJsonResult();
                resultCode = filmParser.getDetailType();
            }
        } else if (scene == 5) {
            MeetingParser meetingParser = new MeetingParser(context, aiNlpBaseBean);
            if (meetingParser.isEnabled()) {
                sceneType = 3;
                parserKey = ResourceUtils.getString(R.string.sms_notification_type_meeting);
                meetingParser.setBussinessName(bussinessName);
                content = meetingParser.getJsonResult();
                resultCode = meetingParser.getDetailType();
            }
        }
        JoviLog.debugPrivate("ConverToSmsEntity", "[SMS_INFO_PY]bjAiConverToSmsEntity parser out:" + content);
        // Reports go out with source "BjAi" and the caller's type; a flight scene with no output
        // returns an empty-content entity before the general one is built.
        if (!TextUtils.isEmpty(content)) {
            JoviLog.debug("ConverToSmsEntity", "bjAiConverToSmsEntity parser success");
            SmsParseReport.reportSmsParse(parserKey, String.valueOf(resultCode), bussinessName, "BjAi", sign, type);
        } else if (scene == 2) {
            SceneInfoEntity sceneInfoEntity = new SceneInfoEntity(sceneType, resultCode, "", sign, aiNlpBaseBean.getSmsBody());
            return sceneInfoEntity;
        }
        SceneInfoEntity sceneInfoEntity2 = new SceneInfoEntity(sceneType, resultCode, content, sign, aiNlpBaseBean.getSmsBody());
        return sceneInfoEntity2;
    }

    /**
     * Returns null when the text parser finds nothing. On success it first overwrites the static
     * scene and detail codes with the parser's own, so later calls without a match inherit them.
     */
    public final SceneInfoEntity parseCustomTrain(String smsBody, String sign) {
        ParseResult result = CustomTrainParser.parseText(smsBody);
        if (result == null || TextUtils.isEmpty(result.result)) {
            return null;
        }
        // The custom result supplies both codes itself in place of the train parser's.
        sceneType = result.parserType;
        resultCode = result.detailType;
        JoviLog.debug("ConverToSmsEntity", "parse success");
        JoviLog.debug("ConverToSmsEntity", "CustomTrainParser:" + result.result);
        return new SceneInfoEntity(result.parserType, result.detailType, result.result, sign, smsBody);
    }
}
