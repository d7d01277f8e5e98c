/*
 * Pulls train-ticket details out of SMS text using regex rules. The rules come from an online
 * config entry or, when that entry is absent, from a built-in default. For each rule whose keyword
 * appears in the text, parseTicket fills a CustomTicketInfo from the named groups, and
 * toTimeMillis turns date and time into epoch milliseconds. The first ticket with a start station,
 * train id and non-zero timestamp goes through buildTrainJson into a ParseResult. Both entry
 * points fetch the rule list again on every call.
 */
package com.vivo.assistant.services.info.sms.parse.parser;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.vbs.beans.scene.train.PassagerInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.AppLog;
import app.log3.DateFormatUtils;
import app.log3.TimeUtils;

public class CustomTrainParser {
    private static final String TAG = "CustomTrainParser";

    /**
     * A JSON array of two rules with the same bracketed keyword, detailType 3 and parserType 1.
     * The first requires a check-in gate after 检票口 following the pickup number 取票号. The second
     * drops that part. Each regex defines all nine named groups, leaving unused ones empty,
     * because parseTicket asks for every group by name and Matcher.group throws
     * IllegalArgumentException for a name the pattern lacks. Backslashes are escaped twice:
     * "\\\\d" in Java source becomes "\\d" in JSON, which becomes \d in the regex.
     */
    private static final String DEFAULT_PATTERN = "[{\"keyWord\":\"【同程艺龙】\",\"detailType\":3,\"parserType\":1," +
            "\"pattern\":\"" +
            "您已购(?<date>[0-9]+月[0-9]+日)(?<time>\\\\d{1,2}:\\\\d{1,2})(?<startStation>" +
            "([\\\\u4e00-\\\\u9fa5]+))开(.*?)" +
            "(?<trainId>[A-Z0-9]+)次(.*?)" +
            "(?<seatNumber>" +
            "([0-9]+(车|车厢)[0-9A-Z]+.*?无座)" +
            "|(([0-9]+(车|车厢)[0-9A-Z]+))" +
            "|(([0-9]+(车|车厢)[0-9A-Z]+)号))" +
            "(.*?)取票号" +
            "(?<ticketNumber>" +
            "[A-Z0-9]{7,12})(.*?)" +
            "(?<checkPort>((?<=检票口)[\\\\u4e00-\\\\u9fa5]+[0-9A-Z]+)" +
            "|((?<=检票口)[0-9A-Z]+)" +
            "|((?<=检票口:|：).*?(?=检票口)))" +
            "(?<endStation>)" +
            "(?<orderNumber>)\"},{\"keyWord\":\"【同程艺龙】\",\"detailType\":3,\"parserType\":1," +
            "\"pattern\":\"" +

            "您已购(?<date>[0-9]+月[0-9]+日)(?<time>\\\\d{1,2}:\\\\d{1,2})(?<startStation>" +
            "([\\\\u4e00-\\\\u9fa5]+))开(.*?)" +
            "(?<trainId>[A-Z0-9]+)次(.*?)" +
            "(?<seatNumber>" +
            "([0-9]+(车|车厢)[0-9A-Z]+.*?无座)" +
            "|(([0-9]+(车|车厢)[0-9A-Z]+))" +
            "|(([0-9]+(车|车厢)[0-9A-Z]+)号))" +
            "(.*?)取票号" +
            "(?<ticketNumber>" +
            "[A-Z0-9]{7,12})" +
            "(?<checkPort>)" +
            "(?<endStation>)" +
            "(?<orderNumber>)\"}]";

    /**
     * Returns null for empty text. It returns a ParseResult whose result is null when no rule
     * yields a complete ticket. Rules are tried in list order, and the first complete match wins.
     */
    public static ParseResult parseText(String text) {

        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ParseResult parseResult = new ParseResult();
        ArrayList<TrainNetParserPatten> netPatterns = getNetPatterns();

        // One try wraps the whole loop. An exception from any rule, such as a bad regex, ends the
        // search and returns the empty ParseResult.
        try {
            for (TrainNetParserPatten pattern : netPatterns) {
                String keyWord = pattern.keyWord;
                if (text.contains(keyWord)) {
                    String basePattern = pattern.pattern;
                    CustomTicketInfo customTicketInfo = parseTicket(text, basePattern);
                    // A rule whose keyword matched but whose ticket lacks a start station, train
                    // id or timestamp does not end the search. The loop moves on to the next rule.
                    if (!TextUtils.isEmpty(customTicketInfo.startStation)
                            && !TextUtils.isEmpty(customTicketInfo.trainId)
                            && customTicketInfo.startTimeStamp != 0) {
                        String trainJson = buildTrainJson(customTicketInfo, pattern);
                        AppLog.debug(TAG, "parse,result:" + pattern.toString() + trainJson);
                        parseResult.result = trainJson;
                        parseResult.detailType = pattern.detailType;
                        parseResult.parserType = pattern.parserType;
                        return parseResult;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(TAG, "getTrainJson:" + e.getMessage());
        }
        return parseResult;
    }

    /**
     * Does the same as parseText on the entity's body. Here the try sits inside the loop, so one
     * failing rule is logged and the remaining rules are still tried.
     */
    public static ParseResult parseEntity(SmsInfoEntity entity) {
        String content = entity.getBody();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ParseResult parseResult = new ParseResult();
        ArrayList<TrainNetParserPatten> netPatterns = getNetPatterns();
        for (TrainNetParserPatten pattern : netPatterns) {
            try {
                String keyWord = pattern.keyWord;
                if (content.contains(keyWord)) {
                    String basePattern = pattern.pattern;
                    CustomTicketInfo customTicketInfo = parseTicket(content, basePattern);
                    if (!TextUtils.isEmpty(customTicketInfo.startStation)
                            && !TextUtils.isEmpty(customTicketInfo.trainId)
                            && customTicketInfo.startTimeStamp != 0) {
                        String trainJson = buildTrainJson(customTicketInfo, pattern);
                        AppLog.debug(TAG, "parse,result:" + pattern.toString() + trainJson);
                        parseResult.result = trainJson;
                        parseResult.detailType = pattern.detailType;
                        parseResult.parserType = pattern.parserType;
                        return parseResult;
                    }
                }
            } catch (Exception e) {
                AppLog.warn(TAG, "getTrainJson:" + e.getMessage());
            }
        }
        return parseResult;
    }

    /**
     * Compiles the rule each call. Only the first match is used. Without a match, every field
     * stays null and startTimeStamp stays 0.
     */
    public static CustomTicketInfo parseTicket(String content, String pattern) {
        CustomTicketInfo customTicketInfo = new CustomTicketInfo();
        if (TextUtils.isEmpty(content)) {
            return customTicketInfo;
        }

        Pattern compile = Pattern.compile(pattern);
        Matcher matcher = compile.matcher(content);
        if (matcher.find()) {
            String orderNumber = matcher.group("orderNumber");
            String date = matcher.group("date");
            String trainId = matcher.group("trainId");
            String seatNumber = matcher.group("seatNumber");
            String startStation = matcher.group("startStation");
            String endStation = matcher.group("endStation");
            String time = matcher.group("time");
            String checkPort = matcher.group("checkPort");
            String ticketNumber = matcher.group("ticketNumber");

            customTicketInfo.date = date;
            // An empty time is stored as "00:00" for display. toTimeMillis still receives the raw
            // value, which leaves the hour and minute from the date parse.
            if (TextUtils.isEmpty(time)) {
                customTicketInfo.time = "00:00";
            } else {
                customTicketInfo.time = time;
            }

            customTicketInfo.seatNumber = seatNumber;
            customTicketInfo.trainId = trainId;
            customTicketInfo.checkPort = checkPort;
            customTicketInfo.startStation = startStation;
            customTicketInfo.endStation = endStation;
            customTicketInfo.orderNumber = orderNumber;
            // formatDate is fed to toTimeMillis, which reads it with the pattern yyyy-MM-dd. Any
            // other form leaves the calendar on the current day.
            customTicketInfo.formatDate = DateFormatUtils.parseDateText(date);
            customTicketInfo.startTimeStamp = toTimeMillis(time, customTicketInfo.formatDate);
            customTicketInfo.ticketNumber = ticketNumber;
        }

        return customTicketInfo;
    }

    /**
     * Wraps one TrainSceneInfo, keyed by train id with scene type 1, in a JSON array. The bean is
     * converted to JSON with Gson and then to a JSONObject. If that conversion fails, "[]" is
     * returned.
     */
    public static String buildTrainJson(CustomTicketInfo customTicketInfo, TrainNetParserPatten patten) {
        JSONArray jsonArray = new JSONArray();
        PassagerInfo passagerInfo = new PassagerInfo();
        TrainSceneInfo trainSceneInfo = new TrainSceneInfo();
        trainSceneInfo.setmDetailType(patten.detailType);
        trainSceneInfo.setKey(customTicketInfo.trainId);
        trainSceneInfo.setmSceneType(1);

        passagerInfo.setSeatNumber(customTicketInfo.seatNumber);
        passagerInfo.setStartPlace(customTicketInfo.startStation);
        passagerInfo.setEndPlace(customTicketInfo.endStation);

        // startTime joins formatDate and time with a space, for example "<formatDate> 08:30".
        String startTime = customTicketInfo.formatDate + " " + customTicketInfo.time;
        passagerInfo.setStartTime(startTime);
        passagerInfo.setTicketOrder(customTicketInfo.orderNumber);
        passagerInfo.setGate(customTicketInfo.checkPort);

        trainSceneInfo.setPassagerInfo(passagerInfo);
        trainSceneInfo.setmSearchDate(customTicketInfo.formatDate);

        try {
            jsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo)));
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, "prepareTrainJsonString JSONException:", e);
        }
        return jsonArray.toString();
    }

    /**
     * Works in the Shanghai time zone. If the date parses, the calendar starts at that day's
     * midnight. Otherwise it keeps the current moment, seconds included. The hour and minute are
     * then overwritten.
     */
    public static long toTimeMillis(String time, String date) {
        Calendar calendar = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            sdf.setTimeZone(TimeUtils.getShanghaiTimeZone());
            Date parse = sdf.parse(date);
            calendar.setTime(parse);
        } catch (ParseException ignored) {
        }

        // Only an "H:M" form is applied. "8:05" splits into ["8","05"] and sets 08:05. "8:05:30"
        // splits into three parts and is ignored. Calendar is lenient by default, so an hour of 25
        // rolls into the next day.
        String[] times = time.split(":");
        if (times.length == 2) {
            try {
                int hour = Integer.valueOf(times[0]);
                int minute = Integer.valueOf(times[1]);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
            } catch (NumberFormatException ignored) {

            }
        }

        return calendar.getTimeInMillis();
    }

    /**
     * The online entry "train_parser_pattern" replaces the default completely when present. Any
     * exception while reading or converting it returns an empty list, not the default, so no rule
     * runs.
     */
    public static ArrayList<TrainNetParserPatten> getNetPatterns() {
        ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        ArrayList<TrainNetParserPatten> netArrayList = new ArrayList<>();
        try {
            String netJsonString = DEFAULT_PATTERN;
            if (onlineResponse != null && !onlineResponse.isEmpty()) {
                ConfigModel configModel = onlineResponse.get("train_parser_pattern");
                if (configModel != null) {
                    netJsonString = configModel.getValue();
                    AppLog.debug(TAG, "net json:" + netJsonString);
                }
            }

            // The TypeToken keeps the generic element type, so Gson builds TrainNetParserPatten
            // objects rather than maps.
            Type type = new TypeToken<ArrayList<TrainNetParserPatten>>() {
            }.getType();
            netArrayList = GsonTool.fromJsonType(netJsonString, type);
        } catch (Exception e) {
            AppLog.warn(TAG, "getNetArrayList:" + e.getMessage());
        }
        return netArrayList;
    }
}
