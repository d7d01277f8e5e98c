/*
 * Fetches and reshapes a train's station timetable for a ticket, working in the Shanghai time zone
 * throughout. updateTicketStations builds a request with buildRequestParams, decodes it through
 * TrainPayloadFacade, and writes the final station, gate, data source, station list and station
 * codes back onto the ticket. getTrainTimeList turns decoded StationInfo entries into display rows
 * and fills each row's arrival millis through getStationArriveTime. The end-time helpers then pick
 * one row's millis by station name, and isSelectStationsListRight reports whether any row got a
 * usable time.
 */
package com.vivo.assistant.train.business.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import train2.TrainPayloadFacade;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.service2.SdkServiceRegistry;
import app.resource.ResourceUtils;
import app.train.ticket.TrainTicketHelper;
import ticket.TrainTicketSourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainStationLogic {

    private static final String TAG = "TrainModule--TrainStationLogic";

    /**
     * Pads month and day to two digits, e.g. 3 becomes "03"; the fixed CHINA symbols keep the
     * digits independent of the device locale.
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00",
            new DecimalFormatSymbols(Locale.CHINA));

    /**
     * Returns the final station name with its direction suffix, or "" when decoding yields no
     * stations. It also updates several ticket fields as a side effect. Any exception is logged
     * and whatever value was reached so far is returned.
     */
    @WorkerThread
    public static String updateTicketStations(@NonNull TrainTicket ticket) {
        String trainFinalStation = "";
        ArrayList<StationInfo> trainStations = null;
        try {
            // 1.请求所有站点信息，解析出(始到终)站信息
            JSONArray searchDataArray = buildRequestParams(ticket.startTime, ticket.tripNumber, ticket.startCity, ticket.endCity, null);
            if (TextUtils.isEmpty(searchDataArray.toString())) {
                JoviLog.debug(TAG, "getFinalStation,searchDataArray is empty,return");
                return trainFinalStation;
            }

            // 解析业务需要的数据{@link TrainSceneInfo}.
            TrainSceneInfo trainSceneInfo = TrainPayloadFacade.decodeTrainScene(searchDataArray.toString());

            // A null scene or null data leaves trainStations null, so the station block below is
            // skipped and "" is returned.
            if(trainSceneInfo != null){
                TrainInfo trainInfo = trainSceneInfo.getData();
                if(trainInfo != null){
                    trainStations = trainInfo.getStations();
                    SceneInfoSource sceneInfoSource = trainInfo.getSource();
                    if (!TextUtils.isEmpty(trainInfo.arriveCity)
                            && !TextUtils.isEmpty(ticket.endCity)) {
                        // 获取终点站
                        ticket.trainEndCity = TrainTicketHelper.processTrainCity(trainInfo.arriveCity);
                    }
                    // The decoded source overwrites dataSource only for tickets that
                    // isFromTongcheng and isFromOrder both reject.
                    if (sceneInfoSource != null
                            && !TrainTicketSourceUtils.isFromTongcheng(ticket)
                            && !TrainTicketSourceUtils.isFromOrder(ticket)) {
                        ticket.dataSource = sceneInfoSource.getText();
                    }
                    if (!TextUtils.isEmpty(trainInfo.entrance)) {
                        String gate = TrainTicketHelper.removeGatePrefix(trainInfo.entrance);
                        // Flags a change when the stripped gate is empty or differs from the
                        // stored one, e.g. stored "A3" and decoded "B1" give gateChange true. The
                        // gate is overwritten in both cases, even with an empty value.
                        if (TextUtils.isEmpty(gate)
                                || !TextUtils.equals(ticket.gate, TrainTicketHelper.removeGatePrefix(trainInfo.entrance))) {
                            ticket.gateChange = true;
                            JoviLog.debug(TAG, "updateTrainGateToCard gateChange: " + trainInfo.entrance);
                        }
                        ticket.gate = gate;
                    }
                    JoviLog.debug(TAG, "getFinalStation,ticketId = " + ticket.ticketId + ",trainSceneInfo = " + trainSceneInfo);
                }

            }
            if (trainStations != null && trainStations.size() > 0) {
                // The last list entry is taken as the terminal station, and the resource suffix is
                // appended only when its name is non-empty.
                ticket.finalStation = trainStations.get(trainStations.size() - 1).getName(); // 终到站
                if (!TextUtils.isEmpty(ticket.finalStation)) {
                    ticket.finalStation = ticket.finalStation + ResourceUtils.getString(R.string.notranslate_direaction);
                    trainFinalStation = ticket.finalStation;
                    JoviLog.debug(TAG, "ticketId = " + ticket.ticketId + ",finalStation =" + ticket.finalStation);
                }

                // 2.刷新数据时，如果原有的导入数据allStation为空或size <= 0，用网络请求的数据
                if (ticket.allStation == null || ticket.allStation.size() <= 0) {
                    ticket.allStation = trainStations;
                    JoviLog.debug(TAG, "sync trainStations by net");
                }
                String startStationCode = TrainTicketHelper.getStationThreeLetterCode(trainStations, ticket.startCity);
                String endStationCode = TrainTicketHelper.getStationThreeLetterCode(trainStations, ticket.endCity);
                // Codes are overwritten only when the lookup finds a station, so an earlier code
                // survives a failed match.
                if (!TextUtils.isEmpty(startStationCode)) {
                    ticket.startStationCode = startStationCode;
                }
                if (!TextUtils.isEmpty(endStationCode)) {
                    ticket.endStationCode = endStationCode;
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getFinalStation,error:", e);
        }
        return trainFinalStation;
    }

    /**
     * Returns "" for a null or empty list; otherwise the last row's station, which may itself be
     * null.
     */
    public static String getFinalStation(ArrayList<TrainTicket.TrainTimetableInfo> trainTimetableInfos) {
        String finalStation = "";
        //终到站只能是最后一站
        if (trainTimetableInfos != null && trainTimetableInfos.size() > 0) {
            finalStation = trainTimetableInfos.get(trainTimetableInfos.size() - 1).station;
        }
        JoviLog.debug(TAG, "getFinalStation finalStation =" + finalStation);
        return finalStation;
    }

    /**
     * 获取站点的到站时间
     */
    public static long getStationArriveTime(ArrayList<StationInfo> trainStations,
                                            String trainStartTime, String trainStartStationName, String trainEndStationName) {
        // Drops the last character when a name ends with the station resource string. It then
        // walks the stations from the start match to the end match, keeping the last seen time.
        // Each drop in hour counts as one day rollover. Returns 0 when the names are empty or
        // equal, the start is never matched, or parsing fails.
        String stationMarkTimeTemp = "";
        String startStationCode = trainStartStationName;
        String endStationCode = trainEndStationName;
        if (!TextUtils.isEmpty(trainStartStationName) && trainStartStationName.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
            startStationCode = trainStartStationName.substring(0, trainStartStationName.length() - 1);
        }
        if (!TextUtils.isEmpty(trainEndStationName) && trainEndStationName.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
            endStationCode = trainEndStationName.substring(0, trainEndStationName.length() - 1);
        }
        int arrayTimeIndex = -1;
        int rcount = 0;
        JoviLog.debug(TAG, "getStationArriveTime,startTime = " + trainStartTime + ",trainStartStationName = " + startStationCode + ",trainEndStationName = " + endStationCode);
        // If this guard fails, stationMarkTimeTemp stays "" and the method returns 0.
        if (!TextUtils.isEmpty(startStationCode) && !startStationCode.equals(endStationCode) && trainStations != null && trainStations.size() > 0) {
            int hour = 0;
            int last_hour = 0;
            for (StationInfo info : trainStations) {
                String stationName = info.getName();
                if (!TextUtils.isEmpty(stationName) &&
                        !TextUtils.isEmpty(startStationCode) &&
                        TextUtils.equals(startStationCode, stationName)) {
                    stationMarkTimeTemp = info.getArrive_time();
                    arrayTimeIndex = trainStations.indexOf(info);
                    // A start match at index 0 uses the departure time instead of the arrival
                    // time.
                    if (arrayTimeIndex == 0) {
                        stationMarkTimeTemp = info.getDepart_time();
                    }
                } else {
                    // Before the start is matched no time is taken, so stations ahead of the
                    // boarding station add nothing to the rollover count.
                    if (arrayTimeIndex >= 0) {
                        stationMarkTimeTemp = info.getArrive_time();
                    }
                }
                if (!TextUtils.isEmpty(stationMarkTimeTemp)) {
                    String timeTemp = stationMarkTimeTemp.split(":")[0];
                    try {
                        hour = Integer.parseInt(timeTemp);
                    } catch (Exception e) {
                        hour = 0;
                        JoviLog.error(TAG, "getStationArriveTime, parseInt stationMarkTimeTemp error, " + timeTemp);
                    }
                    // Day rollover detection: hours 22, 23, 1 give one drop (1 < 23), so rcount
                    // becomes 1 and the arrival lands on the next day. An unparsable hour counts
                    // as 0 and can add a false rollover.
                    if (hour < last_hour) {
                        rcount++;
                    }
                    last_hour = hour;
                }
                if (!TextUtils.isEmpty(stationName)
                        && !TextUtils.isEmpty(endStationCode)
                        && TextUtils.equals(endStationCode, stationName)) {
                    // If the end comes before any start match, the time stays "" and the loop
                    // stops, so the result is 0.
                    if (arrayTimeIndex >= 0) {
                        stationMarkTimeTemp = info.getArrive_time();
                    }
                    // Stopping here leaves stationMarkTimeTemp holding the end station's arrival
                    // time.
                    break;
                } else {
                    if (arrayTimeIndex >= 0) {
                        stationMarkTimeTemp = info.getArrive_time();
                    }
                }
            }
        }
        String stationMarkTime = "";
        //到站时间计算
        if (!TextUtils.isEmpty(trainStartTime) && !TextUtils.isEmpty(stationMarkTimeTemp)) {
            try {
                int arriveHourTemp = Integer.parseInt(stationMarkTimeTemp.split(":")[0]);
                int arriveMinTemp = Integer.parseInt(stationMarkTimeTemp.split(":")[1]);
                // Expects trainStartTime as "yyyy-MM-dd ..." with the date before the first space.
                // Missing parts throw an index exception, which the catch below logs, leaving the
                // result 0.
                String ticketDate = trainStartTime.split(" ")[0];
                if (!TextUtils.isEmpty(ticketDate)) {
                    String year = ticketDate.split("-")[0];
                    String month = ticketDate.split("-")[1];
                    String day = ticketDate.split("-")[2];
                    if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                        Calendar cal = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
                        cal.set(Calendar.YEAR, Integer.parseInt(year));
                        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                        // Calendar is lenient by default, so the last day of a month plus one
                        // rollover moves to the 1st of the next month.
                        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day) + rcount);
                        cal.set(Calendar.HOUR_OF_DAY, arriveHourTemp);
                        cal.set(Calendar.MINUTE, arriveMinTemp);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        format.setTimeZone(TimeUtils.getShanghaiTimeZone());
                        String newStartTime = format.format(cal.getTime());
                        // Seconds are fixed at ":00" so the string carries a full time before
                        // parsing.
                        stationMarkTime = newStartTime + ":00";
                    }
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "getStationArriveTime, parseInt error, " + e.getMessage());
            }
        }

        // An empty mark time gives 0, and callers treat 0 as unknown; otherwise the string is
        // parsed in the Shanghai zone.
        long endTime = TextUtils.isEmpty(stationMarkTime.trim()) ? 0 : CalendarUtil.parseDateTimeInZone(stationMarkTime, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
        JoviLog.debug(TAG, "getStationArriveTime,endTime = " + endTime + ",newEndTimeStr = " + stationMarkTime.trim());
        return endTime;
    }

    /**
     * Returns the first row with positive millis whose station name is a substring of endCity,
     * e.g. station "X" matches endCity "X station". Returns 0 when endCity is empty or nothing
     * matches.
     */
    public static long getTrainEndTime(ArrayList<TrainTicket.TrainTimetableInfo> trainTimeList, String endCity) {
        for (TrainTicket.TrainTimetableInfo trainTimeInfo : trainTimeList) {
            if (trainTimeInfo.arriveTimeMillis <= 0) {
                JoviLog.debug(TAG, "getTrainEndTime,continue");
                continue;
            }
            boolean bInclude = false;
            if (!TextUtils.isEmpty(endCity) && endCity.contains(trainTimeInfo.station)) {
                bInclude = true;
            }
            if (!TextUtils.isEmpty(endCity) && bInclude) {
                return trainTimeInfo.arriveTimeMillis;
            }
        }
        JoviLog.info(TAG, "getTrainEndTime endCity = " + endCity + ",train end time error,return 0");
        return 0;
    }


    /**
     * Same scan as getTrainEndTime but needs an exact name match; returns 0 when finalStation is
     * empty or not found.
     */
    public static long getTrainFinalStationEndTime(ArrayList<TrainTicket.TrainTimetableInfo> trainTimeList, String finalStation) {
        for (TrainTicket.TrainTimetableInfo trainTimeInfo : trainTimeList) {
            if (trainTimeInfo.arriveTimeMillis <= 0) {
                JoviLog.debug(TAG, "getTrainFinalStationEndTime,continue");
                continue;
            }
            boolean bInclude = false;
            if (!TextUtils.isEmpty(finalStation) && TextUtils.equals(finalStation, trainTimeInfo.station)) {
                bInclude = true;
            }
            if (!TextUtils.isEmpty(finalStation) && bInclude) {
                return trainTimeInfo.arriveTimeMillis;
            }
        }
        JoviLog.info(TAG, "getTrainFinalStationEndTime，finalStation = " + finalStation + ",train end time error!");
        return 0;
    }


    public static ArrayList<TrainTicket.TrainTimetableInfo> getTrainTimeList(
            ArrayList<StationInfo> trainStations, long startTime, String endCity) {
        ArrayList<TrainTicket.TrainTimetableInfo> timeList = new ArrayList<TrainTicket.TrainTimetableInfo>();
        // getStationArriveTime later splits this string on the first space and on "-" to get the
        // base date.
        String newStartTime = TimeUtils.formatTimeWithZone(startTime, TimeUtils.getShanghaiTimeZone()); //格式化时间字符串
        for (int i = 0; i < trainStations.size(); i++) {
            StationInfo si = trainStations.get(i);
            TrainTicket.TrainTimetableInfo timeInfo = new TrainTicket.TrainTimetableInfo();
            String station = si.getName();
            String arrive = si.getArrive_time();
            String setOut = si.getDepart_time();
            String stay = si.getStop_time();
            // Null values and the literal text "null" both display as "--".
            if (station == null || "null".equals(station)) {
                station = "--";
            }
            timeInfo.station = station;
            timeInfo.threeLetterCode = si.getThreeLetterCode();
            if (arrive == null || "null".equals(arrive)) {
                arrive = "--";
            }
            timeInfo.arrive = arrive;
            if (setOut == null || "null".equals(setOut)) {
                setOut = "--";
            }
            timeInfo.setOut = setOut;
            if (stay == null || "null".equals(stay)) {
                stay = "--";
            } else {
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); // 中文字符
                stay = p.matcher(stay).replaceAll(""); // 将中文字符替换
                stay = stay + "'"; // 后拼分钟符号
            }
            timeInfo.stay = stay;
            // endCity is passed as the starting name and the row's station as the end. Rows after
            // the station matching endCity therefore get an arrival time. That station itself and
            // the rows before it get 0.
            timeInfo.arriveTimeMillis = getStationArriveTime(trainStations, newStartTime, endCity, timeInfo.station);
            timeList.add(timeInfo);
        }
        JoviLog.debug(TAG, "getTrainTimeList = " + timeList.size());
        return timeList;
    }

    /**
     * True as soon as one row has positive millis; a null or empty list, or one with all zeros,
     * gives false.
     */
    public static boolean isSelectStationsListRight(ArrayList<TrainTicket.TrainTimetableInfo> timeList) {
        boolean rightList = false;
        if (timeList != null && timeList.size() > 0) {
            for (int index = 0; index < timeList.size(); index++) {
                if (timeList.get(index).arriveTimeMillis > 0) {
                    rightList = true;
                    break;
                }
            }
        }
        JoviLog.debug(TAG, "isSelectStationsListRight,rightList = " + rightList);
        return rightList;
    }

    /**
     * 构建站点查询请求参数
     */
    public static JSONArray buildRequestParams(long time, String ticketCode,
                                             String startCity, String endCity, TimeZone zoneId) {
        // Builds one object in a one-element array: date, ticket key, type 1, departure and
        // optional arrival station. A JSONException is logged and the array is returned before the
        // object is added.
        JSONArray searchDataArray = new JSONArray();
        JSONObject searchDataObject = new JSONObject();
        Calendar cal = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
        // The date uses the Shanghai zone unless zoneId is given; updateTicketStations passes
        // null.
        if (zoneId != null) {
            cal = Calendar.getInstance(zoneId);
        }
        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, so month index 2 and day 5 format as "-03-05" after the
        // year.
        String yymmDateString = year + "-" + twoDigitFormat.format(month + 1) + "-" + twoDigitFormat.format(day);
        try {
            // appVersion is the version code of the assistant's own package, read through the
            // SDK's app context.
            searchDataObject.put("appVersion", ComponentUtils.getVersionCode(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.assistant"));
            searchDataObject.put("date", yymmDateString);
            searchDataObject.put("key", ticketCode);
            searchDataObject.put("type", 1);
            searchDataObject.put("departStation", startCity);
            // The arrival station is left out entirely when endCity is empty.
            if (!TextUtils.isEmpty(endCity)) {
                searchDataObject.put("arriveStation", endCity);
            }
            searchDataArray.put(searchDataObject);
            JoviLog.debug(TAG, "setRequestParams,searchDataArray = " + searchDataArray);
        } catch (JSONException e) {
            JoviLog.errorWithThrowable(TAG, "setRequestParams,JSONException:", e);
        }
        return searchDataArray;
    }

}
