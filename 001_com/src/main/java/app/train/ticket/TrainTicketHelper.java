/*
 * Static helpers that turn a TrainTicket into the values used by train cards, reminders and
 * calendar entries: running durations, end and removal times, reminder trigger times, status codes
 * and their display text, spoken descriptions, and split passenger or seat lists. Most methods
 * compare the ticket's departure and arrival millis with the current time. The reminder and
 * notification helpers take that time from TimeManager, while getDayBeforeRemindTime and
 * getTicketOrTrainStatus read the device clock. When UiVersionUtils reports the new UI, status
 * comes from the numeric code of getTicketOrTrainStatus; otherwise the older cancel or outage text
 * is used. Place names go through CenterCityManager first and fall back to geocoding. The list
 * parsers share stripLeadingSeparator and one separator regex, and several short methods only
 * delegate to others under another name.
 */
package app.train.ticket;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.business.logic.TrainStationLogic;
import com.vivo.assistant.train.commonability.TrainCalendarEvent;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import com.vivo.analytics.util.LogUtil;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.travel.util.UiVersionUtils;

import app.log3.TimeUtils;
import log.AppLog;

import app.resource.ResourceUtils;

import ticket.TrainTicketSourceUtils;

import app.location.collect.CenterCityManager;

public class TrainTicketHelper {

    /**
     * Minimum length a city name must have before processTrainCity strips its last character. It
     * is public and non-final, so any caller can change it for every later call.
     */
    public static int minCityLength = 3;

    /**
     * Returns the formatted arrival-minus-departure duration only when the two city time zone
     * strings differ and an arrival time exists. With equal zones (including both null) or no
     * arrival, it logs and returns an empty string. getRunningTimeText computes the same duration
     * without the zone check.
     */
    public static String getTrainRunningTime(@NonNull TrainTicket travelTicket) {
        if (!TextUtils.equals(travelTicket.startCity_time_zone, travelTicket.endCity_time_zone) && travelTicket.getTicketArrivalTimeMillis() > 0) {
            return TimeUtils.formatDuration(travelTicket.getTicketArrivalTimeMillis() - travelTicket.getTicketDepartureTimeMillis());
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "getTrainRunningTime,ticketId = " + travelTicket.ticketId + ",runningTime = ");
        return "";
    }

    /**
     * Same duration as getTrainRunningTime but with no time zone condition; an arrival of zero or
     * less leaves the empty string.
     */
    public static String getRunningTimeText(@NonNull TrainTicket travelTicket) {
        String runningTime = "";
        if (travelTicket.getTicketArrivalTimeMillis() > 0) {
             runningTime = TimeUtils.formatDuration(travelTicket.getTicketArrivalTimeMillis() - travelTicket.getTicketDepartureTimeMillis());
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "getTrainRunningTimeWithoutZone,ticketId = " + travelTicket.ticketId + ",runningTime = " + runningTime);
        return runningTime;
    }

    /**
     * Whole hours of the trip, truncated by integer division: a 2 h 59 min trip gives 2. Without
     * an arrival time the result is 0.
     */
    public static long getTrainRunningHours(@NonNull TrainTicket travelTicket) {
        long hour = travelTicket.getTicketArrivalTimeMillis() > 0 ? (travelTicket.getTicketArrivalTimeMillis() - travelTicket.getTicketDepartureTimeMillis()) / (1000 * 60 * 60) : 0;
        AppLog.debug("TrainModule--TrainTicketHelper", "getTrainRunningTimeMinute,ticketId = " + travelTicket.ticketId + ",hour = " + hour);
        return hour;
    }

    /**
     * Minutes left over after whole hours, computed as total minutes minus hours times 60.
     * Example: 9,300,000 ms gives hour 2 and min 155, so the result is 155 - 120 = 35. Without an
     * arrival time the result is 0.
     */
    public static long getTrainRunningMinutes(@NonNull TrainTicket travelTicket) {
        long minute = 0;
        if (travelTicket.getTicketArrivalTimeMillis() > 0) {
            long ms = travelTicket.getTicketArrivalTimeMillis() - travelTicket.getTicketDepartureTimeMillis();
            long hour = ms / (1000 * 60 * 60);
            long min = ms / (1000 * 60);
            minute = min - hour * 60;
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "getTrainRunningTimeMinute,ticketId = " + travelTicket.ticketId + ",minute = " + minute);
        return minute;
    }

    /**
     * Arrival time text for the ticket. A positive endTime wins and the ticket's own formatted
     * arrival is returned. Otherwise the stop list is searched for the first station whose name
     * equals endCity, and that stop's arrive time string is used, which may be null. A null
     * ticket, a null or empty stop list, an empty endCity or no matching name all yield '--'.
     */
    public static String getTrainEndTimeStr(TrainTicket trainTicket) {
        if(trainTicket == null){
            AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEndTimeStr,ticket is null,return -- ");
            return "--";
        }
        if(trainTicket.endTime > 0){
            String endTimeString1 = trainTicket.getTicketArrivalTime();
            AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEndTimeStr,id = " + trainTicket.ticketId + ",endTimeString1 = " + endTimeString1 + ",endCity = " + trainTicket.endCity);
            return endTimeString1;
        }
        ArrayList<StationInfo> allStation = trainTicket.allStation;
        if(allStation == null){
            AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEndTimeStr,id = " + trainTicket.ticketId + " allStation is null,return");
            return "--";
        }

        String endTimeString2 = "--";
        if(!allStation.isEmpty() && !TextUtils.isEmpty(trainTicket.endCity)){
            for (int i = 0; i < allStation.size(); i++) {
                StationInfo ticketStationInfo = allStation.get(i);
                String cityName = ticketStationInfo.getName();
                if (TextUtils.equals(cityName, trainTicket.endCity)) {
                    endTimeString2 = ticketStationInfo.getArrive_time();
                    AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEndTimeStr,id = " + trainTicket.ticketId + ",endTimeString2 = " + endTimeString2 + ",endCity = " + trainTicket.endCity);
                    break;
                }
            }
        }

        return endTimeString2;
    }

    /**
     * Builds the calendar event for a ticket, keyed by brasaVikKey and the ticket id. The title is
     * the trip number plus the start and end place, possibly prefixed with a status tag. The end
     * time comes from the ticket or from the timetable, and both time zones default to GMT+08:00
     * when empty.
     */
    public static TrainCalendarEvent getTrainCalendarEvent(@NonNull TrainTicket travelTicket, int brasaVikKey) {
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        //需要重新获取终点站的终点时间
        String endTrainOriginStationName = travelTicket.finalStation;
        // finalStation may carry the direction word; removing it leaves the station name that the
        // timetable lookup compares against. The title below still uses the unstripped
        // finalStation.
        if (!TextUtils.isEmpty(endTrainOriginStationName) && endTrainOriginStationName.contains(ResourceUtils.getString(R.string.notranslate_direaction))) {
            endTrainOriginStationName = travelTicket.finalStation.replace(ResourceUtils.getString(R.string.notranslate_direaction), "");
        }

        String name = "";
        long endTime = 0;
        // Without endCity the trip is taken to run to the final station. A timetable end time of 0
        // falls back to startTime, giving a zero-length event.
        if (TextUtils.isEmpty(travelTicket.endCity)) {
            name = travelTicket.tripNumber + " " + travelTicket.startCity + "\u2014>" + travelTicket.finalStation;
            endTime = TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, endTrainOriginStationName);
            if (endTime == 0) {
                endTime = travelTicket.startTime;
                AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEvent,ticketId = " + travelTicket.ticketId + ",endTime is zero,use startTime");
            }
        } else {
            name = travelTicket.tripNumber + " " + travelTicket.startCity + "\u2014>" + travelTicket.endCity;
            // With endCity, a positive ticket endTime is used directly. Otherwise the timetable is
            // searched with the stripped final station name, not endCity, and the result is used
            // as is, even when it is 0.
            endTime = travelTicket.endTime > 0 ? travelTicket.endTime : TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, endTrainOriginStationName);
        }

        // Cancellation is tested before refund, so a ticket with travelStatus 11 and operateType 1
        // gets the cancelled tag, not the refund tag.
        if (travelTicket.operateType == 3 || travelTicket.travelStatus == 11) {
            name = "【" + ctx.getString(R.string.state_cancelled) + "】" + name;
        } else if (travelTicket.operateType == 1) {
            name = "【" + ctx.getString(R.string.flight_refund) + "】" + name;
        }

        // Only an empty or null zone is replaced; any non-empty string passes through unchecked.
        String startCityTimeZone = TextUtils.isEmpty(travelTicket.startCity_time_zone) ? "GMT+08:00" : travelTicket.startCity_time_zone;
        String endCityTimeZone = TextUtils.isEmpty(travelTicket.endCity_time_zone) ? "GMT+08:00" : travelTicket.endCity_time_zone;
        TrainCalendarEvent calendarEvent = new TrainCalendarEvent("TRAIN", brasaVikKey, travelTicket.ticketId, name, "",
                travelTicket.startTime, endTime, travelTicket.operateType, startCityTimeZone, endCityTimeZone);
        AppLog.debug("TrainModule--TrainTicketHelper", "getTrainEvent,event = " + calendarEvent);
        return calendarEvent;
    }

    /**
     * 获取 point 在 str 中出现的位置（不含最后一次出现）
     */
    public static List<Integer> getIndexesOf(String str, String point) {
        // Collects indexes of point in str by repeated indexOf calls; a null str throws on the
        // first call.
        List<Integer> indexs = new ArrayList();
        // With no occurrence at all, the empty list is returned at once.
        if (str.indexOf(point, 0) == -1) {
            return indexs;
        }
        // Each pass searches from one past the previous hit, and the loop continues while that
        // start is below the last occurrence. Example: 'a,b,c' with ',' gives [1, 3], since
        // searching from 2 finds 3. A lone hit at index 0, as in ',a', gives an empty list because
        // the start 0 is not below lastIndexOf 0. With adjacent hits, as in 'a,,', only [1] is
        // returned.
        for (int i = 0; i < str.lastIndexOf(point); i = indexs.get(indexs.size() - 1) + 1) {
            indexs.add(str.indexOf(point, i));
        }
        return indexs;
    }



    /**
     *
     * 经过车站列表中查找station(比如“北京 杭州东”)对应的三字码
     */
    public static String getStationThreeLetterCode(ArrayList<StationInfo> allStation, String station) {
        String threeletterCode = "";
        // An empty or null station returns the empty string without scanning; so do a null or
        // empty stop list and a name with no match.
        if(TextUtils.isEmpty(station)){
            return threeletterCode;
        }
        if(allStation != null && allStation.size() > 0){
            for(int i = 0; i < allStation.size(); i++){
                StationInfo stationInfo = allStation.get(i);
                if(stationInfo==null){
                    continue;
                }
                String stationName = stationInfo.getName();
                if(TextUtils.isEmpty(stationName)){
                    continue;
                }

                String departTime = stationInfo.getDepart_time();
                String arriveTime = stationInfo.getArrive_time();

                // Only stops that have a depart or arrive time are eligible; a stop with both null
                // is skipped even if its name matches. The first eligible exact name match returns
                // its code, which may itself be null.
                if (departTime != null || arriveTime != null) {
                    if(TextUtils.equals(station, stationName)){
                        threeletterCode = stationInfo.getThreeLetterCode();
                        return threeletterCode;
                    }
                }
            }
        }

        return threeletterCode;
    }

    /**
     * 根据行程和出发终点经过站获取地点信息
     */
    public static data.LocationInfo getStationCoordinate(String station) {
        AppLog.debug("TrainModule--TrainTicketHelper", "getStationCoordinate station = " + station);
        // The returned LocationInfo starts with the input as its name; for an empty input nothing
        // else is filled in.
        data.LocationInfo stationLocationInfo = new data.LocationInfo();
        stationLocationInfo.name = station;
        if (TextUtils.isEmpty(station)) {
            return stationLocationInfo;
        }
        String text = station;
        AiePosition cityPosition = null;
        if (!TextUtils.isEmpty(text)) {
            cityPosition = CenterCityManager.findCityPosition(text);
        }
        // A position from CenterCityManager is used as is and keeps the input name. Only the
        // geocoder path below replaces the name with a locality.
        if (cityPosition != null) {
            stationLocationInfo.latitude = cityPosition.getLatitude();
            stationLocationInfo.longitude = cityPosition.getLongitude();
        } else {
            // 根据城市名获取经纬度
            Address address = GeoUtils.getAddressFromName(station);

            if (address != null) {
                String locality = address.getLocality();
                double latitude = address.getLatitude();
                double longitude = address.getLongitude();
                stationLocationInfo.latitude = latitude;
                stationLocationInfo.longitude = longitude;
                // When the geocoded address has no locality, the locality is looked up again from
                // the coordinates, passed longitude first.
                if (locality == null) {
                    locality = GeoUtils.getLocalityName(longitude, latitude);
                }
                // Every '市' is removed from the locality before it replaces the name; an empty or
                // missing locality keeps the input name.
                if (!TextUtils.isEmpty(locality)) {
                    //去掉城市文字
                    locality = locality.replace("市", "");
                    stationLocationInfo.name = locality;
                }
                AppLog.debug("TrainModule--TrainTicketHelper", " getStationCoordinate stationGeoInfo.city=" + stationLocationInfo.name + ",travelTicket.endCity=" + station);

            }
        }
        return stationLocationInfo;
    }

    /**
     * 根据站名获取所在城市及经纬度
     */
    public static data.LocationInfo stationToCity(String city) {
        AppLog.debug("TrainModule--TrainTicketHelper", "stationToCity station = " + city);
        // Unlike getStationCoordinate, a CenterCityManager hit is reverse-geocoded in simplified
        // Chinese so that its locality can replace the input name. If that lookup gives no
        // address, or there was no hit, the name is geocoded forward instead. With no address from
        // either path, only the name is set.
        data.LocationInfo stationLocationInfo = new data.LocationInfo();
        stationLocationInfo.name = city;
        if (!TextUtils.isEmpty(city)) {
            AiePosition cityPosition = null;
            if (!TextUtils.isEmpty(city)) {
                cityPosition = CenterCityManager.findCityPosition(city);
            }
            Address locality = null;
            if (cityPosition != null) {
                locality = GeoUtils.getAddressFromLocation(cityPosition.getLatitude(), cityPosition.getLongitude(), Locale.SIMPLIFIED_CHINESE);
            }
            if (locality == null) {
                // 根据城市名获取经纬度
                locality = GeoUtils.getAddressFromName(city);
            }
            if (locality != null) {
                AppLog.debug("TrainModule--TrainTicketHelper", "locality=" + locality);
                String lc = locality.getLocality();
                double latitude = locality.getLatitude();
                double longitude = locality.getLongitude();
                stationLocationInfo.latitude = latitude;
                stationLocationInfo.longitude = longitude;
                // A missing locality is resolved from the coordinates, longitude first, and '市' is
                // then stripped as in getStationCoordinate.
                if (lc == null) {
                    lc = GeoUtils.getLocalityName(longitude, latitude);
                }
                if (!TextUtils.isEmpty(lc)) {
                    //去掉城市文字
                    lc = lc.replace("市", "");
                    stationLocationInfo.name = lc;
                }
                AppLog.debug("TrainModule--TrainTicketHelper", " stationGeoInfo.city=" + stationLocationInfo.name + ",travelTicket.endCity=" + city);
            }
        }
        return stationLocationInfo;
    }


    /**
     * * 判断是否是港澳台
     *
     * @return String  国家码
     */
    public static String getEndCityCountryCode(String endCity) {
        // Empty or null input returns '' without reading any resources.
        if (TextUtils.isEmpty(endCity)) {
            return "";
        }
        String result = "";
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        String hangkong = ctx.getString(R.string.hangkong);
        String aomen = ctx.getString(R.string.aomen);
        // Checks run in a fixed order: the hangkong string, then the aomen string, then each entry
        // of the taiwan_city array, and the first substring match decides. A name containing the
        // hangkong string yields 'HK' even if it also contains a Taiwan entry. No match leaves ''.
        if (endCity.contains(hangkong)) {
            result = "HK";
        } else if (endCity.contains(aomen)) {
            result = "MO";
        } else {
            String[] taiwan = ctx.getResources().getStringArray(R.array.taiwan_city);
            if (taiwan != null) {
                for (String s : taiwan) {
                    if (endCity.contains(s)) {
                        result = "TW";
                        break;
                    }
                }
            }
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "checkEndCityIsGAT,endCity = " + endCity + ",countryCode = " + result);
        return result;
    }


    public static String processTrainCity(@NonNull String trainCity) {

        // Drops the last character when the name is at least minCityLength (3) long and ends with
        // the weather_city string. A three-character name ending in it becomes two characters,
        // while a two-character name is returned whole. Only one character is removed, whatever
        // the resource's length.
        if (trainCity.length() >= minCityLength && trainCity.endsWith(ResourceUtils.getString(R.string.weather_city))) {
            return trainCity.substring(0, trainCity.length() - 1);
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "processTrainCity,trainCity = " + trainCity);
        return trainCity;
    }

    public static String toggleCitySuffix(@NonNull String city) {
        // Toggles the notranslate_number string: if it appears anywhere, every occurrence is
        // removed; otherwise it is appended. Applying the method twice to a name without the
        // string restores that name.
        if (city.contains(ResourceUtils.getString(R.string.notranslate_number))) {
            return city.replace(ResourceUtils.getString(R.string.notranslate_number), "");
        }
        return city + ResourceUtils.getString(R.string.notranslate_number);
    }

    public static String removeGatePrefix(String gate) {
        // Empty or null gate text is returned as given.
        if (TextUtils.isEmpty(gate)) {
            return gate;
        }
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        String title1 = ctx.getString(R.string.notranslate_train_gate);
        String title2 = ctx.getString(R.string.notranslate_train_gate_start);
        String gateNew = gate;
        // The gate prefix is removed before the start prefix. Text that begins with both in that
        // order loses both, while text with the reverse order loses only the start prefix.
        if (gateNew.startsWith(title1)) {
            gateNew = gateNew.substring(title1.length(), gateNew.length());
        }
        if (gateNew.startsWith(title2)) {
            gateNew = gateNew.substring(title2.length(), gateNew.length());
        }
        LogUtil.debug("TrainModule--TrainTicketHelper", "remove prefix gate:" + gateNew);
        return gateNew;
    }




    public static String detectSeparator(String input) {
        String delimiter = "";

        // Separators are tried in a fixed priority: ASCII comma, full-width comma, '、', ASCII
        // semicolon, then full-width semicolon. The first one present anywhere wins, even if
        // another occurs earlier in the text, so 'A；B,C' returns ','. When none is found, a space
        // is returned even if the input holds no space.
        if (input.contains(",")) {
            delimiter = ",";
        } else if (input.contains("，")) {
            delimiter = "，";
        } else if (input.contains("、")) {
            delimiter = "、";
        } else if (input.contains(";")) {
            delimiter = ";";
        } else if (input.contains("；")) {
            delimiter = "；";
        } else {
            // 其它分隔符都没有时按空格处理
            delimiter = " ";
        }

        return delimiter;
    }


    /**
     * Removes at most one leading separator from the same set that detectSeparator checks. Because
     * startsWith held, indexOf returns 0 and the substring keeps everything after the first
     * character, so ',,A' becomes ',A'.
     */
    public static String stripLeadingSeparator(String str) {
        // 去掉开头的一个分隔符
        if (str.startsWith(",")) {
            str = str.substring(str.indexOf(",") + 1);
        } else if (str.startsWith("，")) {
            str = str.substring(str.indexOf("，") + 1);
        } else if (str.startsWith("、")) {
            str = str.substring(str.indexOf("、") + 1);
        } else if (str.startsWith(";")) {
            str = str.substring(str.indexOf(";") + 1);
        } else if (str.startsWith("；")) {
            str = str.substring(str.indexOf("；") + 1);
        } else if (str.startsWith(" ")) {
            str = str.substring(str.indexOf(" ") + 1);
        }
        return str;
    }


    public static void sendTripInfoReadBroadcast(boolean reboot) {
        AppLog.debug("TrainModule--TrainTicketHelper", "sendBroadcastToReadTripInfo,isReboot=" + reboot);
        // setPackage limits delivery to one package, and sendBroadcast with a permission string
        // reaches only receivers that hold that permission. The boolean extra carries the reboot
        // flag.
        Intent intent = new Intent();
        intent.setPackage("com.vivo.assistant");
        intent.setAction("com.vivo.tripinfo.read");
        intent.putExtra("assistant_process_reboot", reboot);
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().sendBroadcast(intent, "com.vivo.assistant.SEND_BROADCAST");
    }

    /**
     * 获取每个行程卡片应该消失的时间
     */
    public static long getBrasaVikRemoveTime(@NonNull TrainTicket travelTicket) {
        // 0 means no end time yet. Any result still at or below 0 after the lookup is replaced by
        // a start-based fallback.
        long endTime = 0;
        // New UI: the end time plus 5 minutes (300000 ms), or the start plus 10 minutes when no
        // end is known. An arrival at 18:00 gives removal at 18:05. Without endCity, the final
        // station's timetable time is used with no 5-minute margin.
        if (UiVersionUtils.getInstance().isUiVersionSupported()) {
            //需要重新获取终点站的终点时间
            String endTrainOriginStationName = travelTicket.finalStation;
            if (TextUtils.isEmpty(travelTicket.endCity)) {
                if (!TextUtils.isEmpty(endTrainOriginStationName) && endTrainOriginStationName.contains(ResourceUtils.getString(R.string.notranslate_direaction))) {
                    endTrainOriginStationName = travelTicket.finalStation.replace(ResourceUtils.getString(R.string.notranslate_direaction), "");
                }
                endTime = TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, endTrainOriginStationName);
            } else {
                // A positive ticket endTime wins; otherwise the timetable is searched by endCity
                // here, not by finalStation.
                long endTimeMillis = travelTicket.endTime > 0 ? travelTicket.endTime : TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, travelTicket.endCity);
                endTime = endTimeMillis > 0 ? endTimeMillis + 300000 : 0;
            }

            if(endTime <= 0) {
                endTime = travelTicket.startTime + 10 * 60 * 1000;
            }
        } else {
            //需要重新获取终点站的终点时间
            String endTrainOriginStationName = travelTicket.finalStation;
            // Old UI repeats the same lookup with larger margins. The end time gets 30 minutes, so
            // an 18:00 arrival gives 18:30, and the fallback is the start plus 26 hours.
            if (TextUtils.isEmpty(travelTicket.endCity)) {
                if (!TextUtils.isEmpty(endTrainOriginStationName) && endTrainOriginStationName.contains(ResourceUtils.getString(R.string.notranslate_direaction))) {
                    endTrainOriginStationName = travelTicket.finalStation.replace(ResourceUtils.getString(R.string.notranslate_direaction), "");
                }
                endTime = TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, endTrainOriginStationName);
            } else {
                long endTimeMillis = travelTicket.endTime > 0 ? travelTicket.endTime : TrainStationLogic.getTrainFinalStationEndTime(travelTicket.trainTimetableInfos, travelTicket.endCity);
                endTime = endTimeMillis > 0 ? endTimeMillis + 30 * 60 * 1000 : 0;
            }

            if(endTime <= 0) {
                endTime = travelTicket.startTime + 26 * 60 * 60 * 1000;
            }
        }

        AppLog.debug("TrainModule--TrainTicketHelper", "getBrasaVikRemoveTime,ticketId = " + travelTicket.ticketId + ",operateType = " + travelTicket.operateType + ",endCity = " + travelTicket.endCity
                + ",endTime = " + TimeUtils.formatElapsed(travelTicket.endTime) + ",trainRemoveTime = " + TimeUtils.formatElapsed(endTime) + ",ticketSource = " + travelTicket.ticketSource);
        return endTime;
    }

    /**
     * 两个字符串都不为空且不为"null"时返回 true
     */
    public static boolean areBothNonEmpty(String s1, String s2) {
        // Each string is rejected when it is null, empty, equal to 'null' ignoring case, or
        // whitespace only. The isEmpty check comes first, so trim never sees null. ' null ' with
        // spaces passes, because only the untrimmed text is compared with 'null'.
        return !(TextUtils.isEmpty(s1) || "null".equalsIgnoreCase(s1) || s1.trim().length() == 0 || TextUtils.isEmpty(s2) || "null".equalsIgnoreCase(s2) || s2.trim().length() == 0);
    }

    /**
     * Check if the current position is near the airport
     */
    public static boolean isNearAirport(Location location, String airportLat, String airportLon) {

        // The coordinates arrive as strings. Double.parseDouble throws NumberFormatException for
        // non-numeric text and NullPointerException for null.
        double latitude = Double.parseDouble(airportLat);
        double longitude = Double.parseDouble(airportLon);
        double distanc = GeoUtils.getDistance(location.getLongitude(),
                location.getLatitude(), latitude, longitude);
        // Distances up to and including 1500, in the units GeoUtils.getDistance returns, count as
        // near.
        if (distanc > 1500) {
            AppLog.debug("TrainModule--TrainTicketHelper", "CardTriggeredData,isNearAirport: false,distance = " + distanc);
            return false;
        } else {
            AppLog.debug("TrainModule--TrainTicketHelper", "CardTriggeredData,isNearAirport: true,distance = " + distanc);
            return true;
        }
    }

    /**
     * 判断该票据是否为退票或取消。
     */
    public static boolean isRefundOrCancel(TrainTicket travelTicket) {
        // Null counts as neither. The cancel test is the same operateType 3 or travelStatus 11
        // condition used for the calendar title and for getTicketOrTrainState.
        if (travelTicket == null) {
            return false;
        }
        //1 refund
        if (travelTicket.operateType == 1) {
            return true;
        }
        //3 cancel
        if (travelTicket.operateType == 3 || travelTicket.travelStatus == 11) {
            return true;
        }
        return false;
    }

    /**
     * 获取最新的卡片类型。
     */
    public static String getObriVikNotificationType(@NonNull TrainTicket travelTicket) {
        // distance is the number of milliseconds until departure by TimeManager's time and turns
        // negative once the train has left. For example, 90 minutes before departure falls in the
        // 2 h to 15 min window and picks the station card.
        long distance = travelTicket.getTicketDepartureTimeMillis() - TimeManager.getStandardCurrentTime();
        String cardType = null;
        // 离出发时间是12-2小时，发"出发提醒"（train_departure_obrivik_notification）
        if(distance <= 12 * 60 * 60 * 1000 && distance > 2 * 60 * 60 * 1000) {
            cardType = "train_departure_obrivik_notification";
        }
        // 离出发时间是2小时-15分钟，发"检票口、座位提醒"（train_arrival_station_obrivik_notification）
        else if (distance <= 2 * 60 * 60 * 1000 && distance > 15 * 60 * 1000) {
            cardType = "train_arrival_station_obrivik_notification";
        }
        // 离出发时间是15分钟-出发时，发"检票"（train_check_ticket_obrivik_notification）
        else if (distance <= 15 * 60 * 1000 && distance > 0) {
            cardType = "train_check_ticket_obrivik_notification";
        }
        // 出发后之后到目的站时，发"到达提醒"（train_running_obrivik_notification）
        else if (distance <= 0 && travelTicket.getTicketArrivalTimeMillis() - TimeManager.getStandardCurrentTime() > 0) {
            cardType = "train_running_obrivik_notification";
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "getObriVikNotificationType: " + cardType);
        return cardType;
    }

    /**
     * 获取出发前24小时的提醒时间
     */
    public static long getDayBeforeRemindTime(long startTime) {
        // A start time of 0 returns 0, meaning no reminder.
        if (startTime == 0) {
            AppLog.debug("TrainModule--TrainTicketHelper", "getRemindTime,timeOffset = " + TimeManager.getTimeOffset() + ",startTime is 0,return");
            return 0L;
        }
        // Reads the device clock, unlike getRemindTime, which uses TimeManager.
        long now = System.currentTimeMillis();
        long remindTime = startTime - 24 * 60 * 60 * 1000;
        // Inside the window between 24 h and 3 h before departure, the reminder fires a minute
        // from now. Otherwise, if the 24-hour point is less than a minute away or already past, it
        // becomes that point plus one minute. Example: start = now + 24 h + 30 s gives now + 90 s,
        // and start = now + 2 h gives start - 24 h + 1 min, a time before now.
        if (now > remindTime && now < startTime - 3 * 60 * 60 * 1000) {
            remindTime = now + 60000L;
        } else if (remindTime - now < 60000L) {
            remindTime = startTime - 24 * 60 * 60 * 1000 + 60000L;
        }
        return remindTime;
    }

    /**
     * 获取出发前3小时的提醒时间
     */
    public static long getRemindTime(long startTime) {
        if (startTime == 0) {
            AppLog.debug("TrainModule--TrainTicketHelper", "getRemindTime,timeOffset = " + TimeManager.getTimeOffset() + ",startTime is 0,return");
            return 0L;
        }
        // Once the 3-hour point has passed, the reminder fires a minute from now, so a past
        // departure also yields now plus 60 s. If the point is less than a minute ahead, the
        // reminder moves to one minute after it. Example: start = now + 3 h + 20 s gives now + 80
        // s, while start = now + 5 h keeps now + 2 h.
        long now = TimeManager.getStandardCurrentTime();
        long remindTime = startTime - 3 * 60 * 60 * 1000;
        if (now > remindTime) {
            remindTime = now + 60000L;
        } else if (remindTime - now < 60000L) {
            remindTime = startTime - 3 * 60 * 60 * 1000 + 60000L;
        }
        return remindTime;
    }

    /**
     * The 3-hour reminder time, kept at least a minute ahead (see getRemindTime).
     */
    public static long getRemindTimeAligned(long startTime) {
        return getRemindTime(startTime);
    }

    /**
     * 获取SuperX定时通知卡片的触发时间
     */
    public static long getObriVikRemindTime(long startTime) {
        //离出发时间是12小时-2小时，发"出发提醒"（train_departure_obrivik_notification）
        if (startTime == 0) {
            AppLog.debug("TrainModule--TrainTicketHelper", "getObriVikRemindTime,startTime is 0,return");
            return 0L;
        } else {
            // Same scheme as getRemindTime, at 12 hours before departure with a 20-second margin.
            // Past the 12-hour point it returns now + 20 s, and a point less than 20 s ahead moves
            // to the point plus 20 s. Example: start = now + 12 h + 5 s gives now + 25 s.
            long now = TimeManager.getStandardCurrentTime();
            long remindTime = startTime - 12 * 60 * 60 * 1000;
            if (now > remindTime) {
                return now + 20000L;
            } else if (remindTime - now < 20000L) {
                remindTime = startTime - 12 * 60 * 60 * 1000 + 20000L;
            }
            return remindTime;
        }
    }

    /**
     * 获取票据取消或停运的状态文案
     */
    public static String getTicketOrTrainState(@NonNull TrainTicket trainTicket) {
        // Cancellation is tested first, so a cancelled ticket whose travelStatus is 12 never shows
        // the outage text. Any other status gives ''.
        String state = "";
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        //已取消
        if (trainTicket.operateType == 3 || trainTicket.travelStatus == 11) {
            state = ctx.getString(R.string.train_cancell_state);
        } else if (trainTicket.travelStatus == 12) {
            state = ctx.getString(R.string.train_outage_state);
        }

        AppLog.debug("TrainModule--TrainTicketHelper", "getTicketOrTrainState,ticketId = " + trainTicket.ticketId + ",operateType = " + trainTicket.operateType + ",travelStatus = " + trainTicket.travelStatus + ",state = " + state);
        return state;
    }

    /**
     * trainDataSource
     */
    public static String getTrainShareDataSource(@NonNull TrainTicket trainTicket) {
        Context ctx = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // The order-source test runs first, so a ticket accepted by both tests gets the first
        // source string. A ticket neither test accepts gets the third string, never ''.
        if (TrainTicketSourceUtils.isFromOrder(trainTicket)) {
            return ctx.getString(R.string.train_share_view_ctrip_data_source);
        } else if (TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
            return ctx.getString(R.string.train_share_view_tongcheng_data_source);
        }
        return ctx.getString(R.string.train_share_view_gtgj_data_source);
    }

    /**
     * ticket状态
     */
    public static String getTicketStatusValue(TrainTicket travelTicket) {
        if (travelTicket == null) {
            return "";
        } else {
            // In the new UI, the unified code from getTicketOrTrainStatus is returned. Otherwise
            // the raw travelStatus number is returned, except that 9 becomes ''.
            if (UiVersionUtils.getInstance().isUiVersionSupported()){
                return getTicketOrTrainStatus(travelTicket);
            }

            if(travelTicket.travelStatus == 9) {
                return "";
            } else {
                return String.valueOf(travelTicket.travelStatus);
            }
        }
    }


    /**
     * 运营类型 2 按 0 处理
     */
    public static String normalizeOperateType(int operateType) {
        // Example: 2 gives '0' and 3 gives '3'.
        return String.valueOf(operateType == 2 ? 0 : operateType);
    }

    public static String getBrasaVikKey(int brasaVikKey) {
        // Zero or negative keys produce '', and 7 produces 'TRAIN_7'.
        if (brasaVikKey <= 0) {
            AppLog.debug("TrainModule--TrainTicketHelper", "getBrasaVikKey failed");
            return "";
        }
        return "TRAIN_" + brasaVikKey;
    }

    public static String removeStationName(@NonNull String departStation, @NonNull String trainStation) {
        // Replacements run in order: the name followed by a full-width comma, a full-width comma
        // followed by the name, the bare name, then the toggled form from toggleCitySuffix, each
        // removing every occurrence. Example: 'A，B' with 'B' gives 'A'. When trainStation carries
        // the suffix, the last step removes any bare name left over.
        return departStation.replace(trainStation + "，", "").
                replace("，" + trainStation, "").replace(trainStation, "").
                replace(TrainTicketHelper.toggleCitySuffix(trainStation), "");
    }

    public static String getDefaultTimeZoneId() {
        return getShanghaiTimeZoneId();
    }

    /**
     * The separator used in a list of passenger names (see detectSeparator).
     */
    public static String getNameSplit(String names) {
        return detectSeparator(names);
    }

    /**
     * The gate text without its "gate" prefix (see removeGatePrefix).
     */
    public static String formatGate(String gate) {
        return removeGatePrefix(gate);
    }

    public static String getShanghaiTimeZoneId() {
        // TimeZone.getTimeZone returns a GMT zone for IDs it does not know; Asia/Shanghai is a
        // standard tz database ID, so its own ID comes back.
        TimeZone simpleTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        AppLog.debug("TrainModule--TrainTicketHelper", "getSimpleTimeZone,getID = " + simpleTimeZone.getID());
        return simpleTimeZone.getID();
    }


    /**
     * 获取火车提醒卡片 超级桌面的(tag值/key值)
     */
    public static String getDeleteSuperKey(int infoId,String type) {
        // An empty type or a negative id gives ''; id 0 is accepted. Example: (5, 'x') gives
        // 'delete_x_5'.
        if (TextUtils.isEmpty(type) || infoId < 0) {
            AppLog.debug("TrainModule--TrainTicketHelper", "getDeleteSuperKey ticketId = " + infoId + ",failed");
            return "";
        }
        return "delete_" + type + "_" + infoId;
    }

    /**
     * 删除来自指定数据源的火车卡片和票据
     */
    public static void unbindThirdPartyCards(String deleteDataSource) {
        // Walks every card held by TrainDataManager; a null card, or one without serialized info,
        // is skipped.
        ArrayList<ICardBean> brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
        if (brasaVikList == null || brasaVikList.isEmpty()) {
            AppLog.debug("TrainModule--TrainTicketHelper", "listenCtripOrTongChengUnbind,brasaVikList is null or empty,return");
            return;
        }
        AppLog.debug("TrainModule--TrainTicketHelper", "listenCtripOrTongChengUnbind,dataSource = " + deleteDataSource + ",size = " + brasaVikList.size());
        for (ICardBean iCardBean : brasaVikList) {
            if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                continue;
            }
            TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
            // Only the two source names tested here act, and any other value deletes nothing. For
            // a matching ticket, its card entry is removed first and then the ticket itself, both
            // with a false flag.
            if (TextUtils.equals(deleteDataSource, "tong_cheng") && TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
                TrainDataManager.getInstance().deleteBrasaVikInfo(trainTicket, false);
                TrainDataManager.getInstance().deleteTicket(false, trainTicket);
            } else if (TextUtils.equals(deleteDataSource, "ctrip") && TrainTicketSourceUtils.isFromOrder(trainTicket)) {
                TrainDataManager.getInstance().deleteBrasaVikInfo(trainTicket, false);
                TrainDataManager.getInstance().deleteTicket(false, trainTicket);
            }
        }
    }

    /**
     * 新版ui展示的火车票的状态 整合成一个 只显示一个状态
     */
    public static String getTicketOrTrainStatus(TrainTicket trainTicket) {
        // Returns a numeric status as a string, with checks in priority order. travelStatus 12 or
        // 9 wins outright, and a missing departure gives ''. A past non-zero arrival gives 4 and a
        // past departure gives 15. Otherwise the time left picks 16 (up to 3 h), 14 (up to 24 h)
        // or 0.
        if (trainTicket == null) {
            return "";
        }
        if (trainTicket.travelStatus == 12){ //停运
            return String.valueOf(12);
        }

        if (trainTicket.travelStatus == 9) { //晚点
            return String.valueOf(9);
        }

        // This uses the device clock, not TimeManager.getStandardCurrentTime as the ObriVik helpers
        // do.
        long currentTime = System.currentTimeMillis();

        long ticketDepartureTimeMillis = trainTicket.getTicketDepartureTimeMillis();
        if(ticketDepartureTimeMillis <= 0) {
            AppLog.w("TrainModule--TrainTicketHelper", "getTicketOrTrainStatus departureTime is not valid");
            return "";
        }

        long ticketArrivalTimeMillis = trainTicket.getTicketArrivalTimeMillis();
        long timeBeforeDeparture = ticketDepartureTimeMillis - currentTime;
        AppLog.debug("TrainModule--TrainTicketHelper", "currentTime is:" + TimeUtils.formatElapsed(currentTime) + ",arriveTime is:" + TimeUtils.formatElapsed(ticketArrivalTimeMillis) + ",timeBeforeDeparture is :" + timeBeforeDeparture);

        // A zero arrival skips this check, so a departed train without an arrival time stays at
        // 15.
        if (currentTime >= ticketArrivalTimeMillis && ticketArrivalTimeMillis != 0) {
            return String.valueOf(4);
        }

        String state;
        if (currentTime >= ticketDepartureTimeMillis) {
            state = String.valueOf(15); //已出发，运行中
        } else {
            // Boundaries are inclusive: exactly 3 h before departure yields 16, and 24 h plus 1 ms
            // yields 0.
            if (timeBeforeDeparture <= 3 * 60 * 60 * 1000) { //出发前3小时内
                state = String.valueOf(16);
            } else if (timeBeforeDeparture <= 24 * 60 * 60 * 1000) { //出发前24小时内
                state = String.valueOf(14);
            } else {
                state = String.valueOf(0);
            }
        }

        return state;
    }

    /**
     * 新版UI版本 获取列车行程卡片状态
     * getTripState
     */
    public static String getTicketStatusText(TrainTicket trainTicket) {
        if (trainTicket == null) {
            AppLog.debug("TrainModule--TrainTicketHelper", "input ticket info is null!");
            return "";
        }

        String state = "";
        // New UI: the status code is parsed back to an int and mapped to text, and a parse failure
        // leaves -1 and empty text. Code 16 has no case in the switch, so the last three hours
        // before departure give ''.
        if (UiVersionUtils.getInstance().isUiVersionSupported()) {
            String ticketState = getTicketOrTrainStatus(trainTicket);
            if (TextUtils.isEmpty(ticketState)) {
                return state;
            }
            int stateInt = -1;
            try {
                stateInt = Integer.parseInt(ticketState);
            } catch (Exception e) {
                AppLog.e("TrainModule--TrainTicketHelper", "state parse Int error:" + e);
            }

            AppLog.debug("TrainModule--TrainTicketHelper", "getTicketStatusText input is:" + ticketState);

            switch (stateInt) {
                case 15:  //列车运行中
                    state = ResourceUtils.getString(R.string.train_card_status_traveling);
                    break;
                case 4: //到达站
                    state = ResourceUtils.getString(R.string.add_train_arrival);
                    break;
                case 14: //等待出发
                    state = ResourceUtils.getString(R.string.waiting_departure);
                    break;
                case 9: //晚点
                    state = ResourceUtils.getString(R.string.delayed);
                    break;
                case 12: //停运
                    state = ResourceUtils.getString(R.string.train_outage_state);
                    break;
                case 0: //已出票
                    state = ResourceUtils.getString(R.string.flight_status_success_ticket_issued);
                    break;
                default:
                    break;
            }

        } else {
            // Old UI uses the cancel or outage text from getTicketOrTrainState, which is '' for
            // any other ticket.
            state = getTicketOrTrainState(trainTicket);
        }

        return state;
    }

    /**
     * 获取SuperX通知的talkback文案
     */
    public static String getObriVikTalkback(@NonNull TrainTicket travelTicket, String cardTypeId) {
        String obriVikTalkback = "";
        ISdkContext sdkContextService = SdkServiceRegistry.getService(ISdkContext.class);
        Context ctx = sdkContextService.getAppContext();
        try {
            // Switching on a null cardTypeId throws NullPointerException, and the catch below
            // turns it into a logged error and an empty result, as it does for formatting
            // failures. Unknown ids also return ''.
            switch (cardTypeId) {
                case "train_arrival_station_obrivik_notification":
                    // Times are formatted in the Shanghai zone whatever the ticket's own time
                    // zones are. Gate and seat parts are appended with '-' only when they are
                    // present.
                    obriVikTalkback = ctx.getString(R.string.train_obrivik_talkback_content2, travelTicket.tripNumber, TimeUtils.formatDateTimeMinute(travelTicket.getTicketDepartureTimeMillis(), TimeUtils.getShanghaiTimeZone()), travelTicket.startCity);
                    if (!TextUtils.isEmpty(travelTicket.gate)) {
                        obriVikTalkback += "-" + ctx.getString(R.string.train_obrivik_talkback_gate, travelTicket.gate);
                    }
                    break;
                case "train_check_ticket_obrivik_notification":
                    obriVikTalkback = ctx.getString(R.string.train_obrivik_talkback_content3, travelTicket.tripNumber, TimeUtils.formatDateTimeMinute(travelTicket.getTicketDepartureTimeMillis(), TimeUtils.getShanghaiTimeZone()));
                    if (!TextUtils.isEmpty(travelTicket.gate)) {
                        obriVikTalkback += "-" + ctx.getString(R.string.train_obrivik_talkback_gate, travelTicket.gate);
                    }

                    if (!TextUtils.isEmpty(travelTicket.seatNumber)) {
                        obriVikTalkback += "-" + ctx.getString(R.string.train_obrivik_talkback_seat, travelTicket.seatNumber);
                    }
                    break;
                case "train_departure_obrivik_notification":
                    obriVikTalkback = ctx.getString(R.string.train_obrivik_talkback_content2, travelTicket.tripNumber, TimeUtils.formatDateTimeMinute(travelTicket.getTicketDepartureTimeMillis(), TimeUtils.getShanghaiTimeZone()), travelTicket.startCity);
                    break;
                case "train_running_obrivik_notification":
                    // The arrival sentence needs both endCity and a positive endTime; otherwise
                    // the running card gets no talkback text.
                    if (!TextUtils.isEmpty(travelTicket.endCity) && travelTicket.endTime > 0) {
                        obriVikTalkback = ctx.getString(R.string.train_obrivik_talkback_content4, TimeUtils.formatDateTimeMinute(travelTicket.getTicketArrivalTimeMillis(), TimeUtils.getShanghaiTimeZone()), travelTicket.endCity);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLog.logError("TrainModule--TrainTicketHelper", "getTrainObriVikTalkback,Exception,e = ", e);
        }

        return obriVikTalkback;
    }

    // the train module service's names for countSplitItems, unbindThirdPartyCards and getIndexesOf
    public static int getSeatCount(String seatNumber) {
        return countSplitItems(seatNumber);
    }

    public static void listenCtripOrTongChengUnbind(String dataSource) {
        unbindThirdPartyCards(dataSource);
    }

    // where target occurs in input
    public static List<Integer> getSpecialCharIndex(String target, String input) {
        // The arguments reach getIndexesOf in swapped order, so input is searched for target.
        return getIndexesOf(input, target);
    }

    /**
     * 获取分割后的项数
     */
    public static int countSplitItems(String des) {
        // Null or empty input gives 0.
        if (TextUtils.isEmpty(des)) {
            return 0;
        } else {
            // One leading separator is dropped first, so ',A,B' counts 2, not 3.
            des = stripLeadingSeparator(des);
            String splitter = "[、，,;；/|+]";

            // 优先判断是否包含逗号和分号
            if (!(des.contains(",") || des.contains("，") || des.contains("、") || des.contains(";") || des.contains("；"))) {
                // 如果包含空格就用空格
                if (des.contains(" ")) {
                    splitter = " ";
                }
            }

            // When none of the comma, '、' or semicolon forms occur and a space does, the space
            // becomes the only splitter, and '/', '|' and '+' no longer split. So 'A B' counts 2,
            // 'A/B' counts 2 and 'A/B C' counts 2 as ['A/B', 'C']. String.split drops trailing
            // empty pieces, so 'A,B,' counts 2 while 'A,,B' counts 3.
            String[] splitStr = des.split(splitter);

            return splitStr.length;
        }
    }

    /**
     * 根据卡片标题获取乘客名称
     */
    public static String getPassengerOrSeatInfo(String des, boolean isPassenger) {
        if (TextUtils.isEmpty(des)) {
            return "";
        } else {
            des = stripLeadingSeparator(des);
            // The passenger or seat format string is picked from resources and later filled with
            // the first item and the total count.
            String info = isPassenger ? SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.passenger_info) : SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.seat_info);
            String splitter = "[、，,;；/|+]";

            String[] splitStr = des.split(splitter);

            // Several items give the formatted summary, so 'A、B、C' formats with 'A' and 3, and a
            // single item is returned as is. An empty first item gives '', as in ',,A', where only
            // one comma is stripped. So does a text of separators only.
            if (splitStr.length > 1) {
                if (!TextUtils.isEmpty(splitStr[0])) {
                    return String.format(info, splitStr[0], splitStr.length);
                }
            } else if (splitStr.length > 0) {
                if (!TextUtils.isEmpty(splitStr[0])) {
                    return splitStr[0];
                }
            }

            return "";
        }
    }

    /**
     * 获取当前卡片的乘客姓名
     */
    public static String joinPassengerNames(String des) {
        if (TextUtils.isEmpty(des)) {
            return "";
        } else {
            des = stripLeadingSeparator(des);
            String splitter = "[、，,;；/|+]";

            // 根据分隔符进行分割
            String[] splitStr = des.split(splitter);

            // 如果没有分割到任何内容，返回空
            if (splitStr.length == 0) {
                return "";
            }

            // 如果只有一个元素，直接返回
            if (splitStr.length == 1) {
                return splitStr[0];
            }

            // 拼接结果，去掉最后的逗号
            StringBuilder result = new StringBuilder();
            // Items are rejoined with ASCII commas whatever separator they had. Empty middle items
            // are skipped, and the last item is appended even when empty. Example: 'A、、B' becomes
            // 'A,B'. ',,' returns '' earlier, because one comma is stripped and splitting ','
            // leaves no items.
            for (int i = 0; i < splitStr.length; i++) {
                if (i == splitStr.length - 1) {
                    // 最后一个元素不加逗号
                    result.append(splitStr[i]);
                } else if (!TextUtils.isEmpty(splitStr[i])) {
                    // 其他元素加逗号
                    result.append(splitStr[i]).append(",");
                }
            }

            return result.toString();
        }
    }

    /**
     * 取第一个值
     */
    public static String getFirstSplitItem(String des) {
        if (TextUtils.isEmpty(des)) {
            return "";
        } else {
            // 去掉前导分隔符
            des = stripLeadingSeparator(des);
            String splitter = "[、，,;；/|+]";
            String[] splitStr = des.split(splitter); // 直接使用预定义的分隔符
            // The first piece may be empty: ',,A' gives '' because only one leading separator is
            // stripped. A text made only of separators can split to nothing and also gives ''.
            if (splitStr.length > 0) {
                return splitStr[0]; // 返回第一个元素
            }
            return "";
        }
    }
}
