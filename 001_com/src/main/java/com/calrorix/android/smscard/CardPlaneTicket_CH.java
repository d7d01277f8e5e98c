/*
 * Gives a flight-ticket card typed access to its labelled entries by passing the label constants
 * below to the inherited find. It derives short airport names from the start and end places, and
 * checks whether a start or end time carries a full year, month and day. For a multi-leg ticket it
 * builds PlaneInfo objects in order. The first leg reads the plain labels; later legs read the
 * same labels with a leg label put in front. The resulting list is cached in planeInfoList after
 * the first build that yields any leg.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.model.PlaneInfo;
import com.calrorix.sdk.utils.TedAirportHelper;

import java.util.ArrayList;
import java.util.List;

public class CardPlaneTicket_CH extends CardPlaneTicket{
    /**
     * The labels below are the keys this card looks up. The four leg constants at the top are
     * never used alone: they are prepended to other keys, so for example KEY_SECOND_FLIGHT +
     * KEY_FLIGHT names the second leg's flight number.
     */
    public static final String KEY_FOUR_FLIGHT = "第四程";
    public static final String KEY_THRID_FLIGHT = "第三程";
    public static final String KEY_SECOND_FLIGHT = "第二程";
    public static final String KEY_FLIGHT = "航班";
    public static final String KEY_AIRLINES = "航空公司";
    public static final String KEY_ORDER = "订单号";
    public static final String KEY_ARRIVAL_TIME = "到达时间";
    public static final String KEY_START_PLACE = "出发地";
    public static final String KEY_END_PLACE = "到达地";
    public static final String KEY_TERMINAL = "航站楼";
    public static final String KEY_BOARDING_GATE = "登机处";
    public static final String KEY_BOARDING_NUMBER = "登机序号";
    public static final String KEY_SEAT_NUMBER = "座位号";
    public static final String KEY_BUYER = "购票人";
    public static final String KEY_COD3 = "值机验证码";
    public static final String KEY_E_BOARDING = "电子登机牌";
    public static final String KEY_TYPE = "类型";
    public static final String KEY_CONTENT = "内容";
    public static final String KEY_ORIGINAL_DATE = "原订日期";
    public static final String KEY_ORIGINAL_TIME = "原订时间";
    public static final String[] KEY_ORIGINAL_DATE_ARRAY = new String[]{"原订日期","原订时间"};
    public static final String KEY_RETURN_DATE = "返程日期";
    public static final String KEY_RETURN_TIME = "返程时间";
    public static final String KEY_RETURN_START_PLACE = "返程出发地";
    public static final String KEY_RETURN_PLACE = "返程到达地";
    public static final String KEY_RETURN_ARRIVAL_TIME = "返程到达时间";
    public static final String KEY_RETURN_FLIGHT = "返程航班";
    public static final String KEY_CHANGE_DATE = "改后日期";
    public static final String KEY_CHANGE_TIME = "改后时间";
    public static final String KEY_CHANGE_FLIGHT = "改后航班";
    public static final String KEY_KEEP_DATE = "保留日期";
    public static final String KEY_KEEP_TIME = "保留时间";
    public static final String KEY_RESERVED_SEATING = "预留座位";
    public static final String KEY_DEPARTURE_DATE = "起飞日期";
    public static final String KEY_DEPARTURE_TIME = "起飞时间";
    public static final String KEY_ARRIVAL_DATE = "到达日期";
    public static final String KEY_PRICE = "票价";
    public static final String KEY_STATUS = "状态";
    public static final String KEY_RANGE = "航程";
    public static final String KEY_REMIND = "提醒";
    public static final String KEY_VALID_TIME = "有效期";
    public static final String KEY_PEOPLE = "乘客";
    /**
     * The order matters when this array goes through getValueFromEntry. That method stops at the
     * first label that has an entry, so the first label wins over the second.
     */
    public static final String[] KEY_PASSENGER = new String[]{"乘机人","乘客"};
    public static final String KEY_TICKET_NUMBER = "票号";
    public static final String KEY_TOTAL = "总价";
    public static final String KEY_DEDUCTIONS = "手续费";
    public static final String KEY_REFUND = "退款";
    public static final String KEY_DELAY = "延误";
    public static final String KEY_START_TERMINAL = "出发航站楼";
    public static final String[] KEY_SET_OUT_TERMINAL =
            new String[]{"登机航站楼","出发航站楼"};
    public static final String KEY_END_TERMINAL = "到达航站楼";
    public static final String KEY_CHECK_IN_OFFICE = "值机办理处";
    public static final String KEY_CHECK_IN_CODE = "值机验证码";
    public static final String KEY_VIA_AIRPORT = "经停机场";
    public static final String KEY_BOARDING_TIME = "登机时间";
    public static final String [] KEY_ACTUAL_RIDE =
            new String[]{"实际乘坐","实际乘坐航班","实际承运航班","实际航班"};
    public static final String KEY_GATE = "登机口";
    public static final String [] KEY_BOARDING_SITE =
            new String[]{"登机口","新登机口"};
    /**
     * The order matters in obtainPlaneInfo. getValueFromEntry tries these three labels one by one
     * and returns the first entry it finds, even if that entry's value is empty.
     */
    public static final String [] KEY_START_TIME = 
            new String[]{ "起飞时间","起飞日期","出发时间"};
    public static final String KEY_BUSINESS_NUMBER = "商家电话";
    public static final String KEY_SERVICE_NUMBER = "客服电话";
    public static final String KEY_SOURCE = "机票来源";
    
    /**
     * Cache for preparePlaneInfoList. It stays null until a build produces at least one leg, so
     * until then each call retries the lookup.
     */
    private List<PlaneInfo> planeInfoList = null;
    
    @Override
    public DataEntry getFlightNo() {
        return find(KEY_FLIGHT);
    }
    
    @Override
    public DataEntry getActualRide() {
        return find(KEY_ACTUAL_RIDE);
    }

    @Override
    public DataEntry getOrder() {
        return find(KEY_ORDER);
    }

    @Override
    public DataEntry getStartTime() {
        return find(KEY_START_TIME);
    }

    @Override
    public DataEntry getEndTime() {
        return find(KEY_ARRIVAL_TIME);
    }

    @Override
    public DataEntry getOriginalTime() {
        return find(KEY_ORIGINAL_DATE_ARRAY);
    }

    @Override
    public DataEntry getSeatNumber() {
        return find(KEY_SEAT_NUMBER);
    }

    @Override
    public DataEntry getGate() {
        return find(KEY_BOARDING_SITE);
    }

    @Override
    public DataEntry getBoardingTime() {
        return find(KEY_BOARDING_TIME);
    }

    @Override
    public DataEntry getStartPlace() {
        return find(KEY_START_PLACE);
    }

    @Override
    public DataEntry getEndPlace() {
        return find(KEY_END_PLACE);
    }


    @Override
    public DataEntry getKeyAirlines() {
        return find(KEY_AIRLINES);
    }

    @Override
    public DataEntry getTicketNumber() {
        return find(KEY_TICKET_NUMBER);
    }

    @Override
    public DataEntry getEBoarding() {
        return find(KEY_E_BOARDING);
    }

    @Override
    public DataEntry getPassenger() {
        return find(KEY_PASSENGER);
    }

    @Override
    public DataEntry getTotal() {
        return find(KEY_TOTAL);
    }

    @Override
    public DataEntry getDeductions() {
        return find(KEY_DEDUCTIONS);
    }

    @Override
    public DataEntry getRefund() {
        return find(KEY_REFUND);
    }

    @Override
    public DataEntry getDelay() {
        return find(KEY_DELAY);
    }

    @Override
    public DataEntry getBuyer() {
        return find(KEY_BUYER);
    }

    @Override
    public DataEntry getBoardingGate() {
        return find(KEY_BOARDING_GATE);
    }

    @Override
    public DataEntry getBoardingNumber() {
        return find(KEY_BOARDING_NUMBER);
    }

    @Override
    public DataEntry getStartTerminal() {
        return find(KEY_SET_OUT_TERMINAL);
    }

    @Override
    public DataEntry getEndTerminal() {
        return find(KEY_END_TERMINAL);
    }

    @Override
    public DataEntry getViaAirport() {
        return find(KEY_VIA_AIRPORT);
    }

    @Override
    public DataEntry getCheckInOffice() {
        return find(KEY_CHECK_IN_OFFICE);
    }

    @Override
    public DataEntry getCheckInCode() {
        return find(KEY_CHECK_IN_CODE);
    }

    @Override
    public DataEntry getStartAiport() {
        // The key is set before any check, but the entry is only returned once a short airport
        // name has been found.
        DataEntry dataEntry = new DataEntry();
        DataEntry de = getStartPlace();
        dataEntry.setKey("出发机场");
        // Returns null in four cases: the start place is missing, its value is empty, the helper
        // returns no parse result, or that result has an empty shortAirport.
        if(de == null){
            return null;
        }
        String value = de.getValue();
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            // The raw start-place text goes to the shared helper instance, and only its
            // shortAirport field is kept as this entry's value.
            TedAirportHelper.PlaneTicketInfoParseEntity info = TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(value);
            if (info != null) {
                if (TextUtils.isEmpty(info.shortAirport)) {
                    return null;
                } else {
                    dataEntry.setValue(info.shortAirport);
                    return dataEntry;
                }

            }
        }
        return null;
    }

    @Override
    public DataEntry getArriveAiport() {
        // Same flow as getStartAiport, but it starts from getEndPlace and uses its own fixed label
        // for the key. It returns null in the same four cases.
        DataEntry dataEntry = new DataEntry();
        DataEntry de = getEndPlace();
        dataEntry.setKey("到达机场");
        if(de == null){
            return null;
        }
        String value = de.getValue();
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            TedAirportHelper.PlaneTicketInfoParseEntity info = TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(value);
            if (info != null) {
                if (TextUtils.isEmpty(info.shortAirport)) {
                    return null;
                } else {
                    dataEntry.setValue(info.shortAirport);
                    return dataEntry;
                }

            }
        }
        return null;
    }
    
    /**
     * Parses the start-time text with the inherited getOriginTimeStamp, passing null as its second
     * argument. It returns true only when the parsed item has non-empty start year, start month
     * and start day.
     */
    public boolean isStartTimeIncludeDay() {
        DataEntry de = getStartTime();
        // getStartTime is called again here and on the next line instead of reusing de, so the
        // lookup runs up to three times.
        if (de != null && !TextUtils.isEmpty(getStartTime().getValue())) {
            DateReminderAction dra = getOriginTimeStamp(getStartTime().getValue(), null);
            if (dra != null && dra.item != null) {
                if (!TextUtils.isEmpty(dra.item.getStartYear())
                        && !TextUtils.isEmpty(dra.item.getStartMonth())
                        && !TextUtils.isEmpty(dra.item.getStartDay())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the end-time text the same way. It returns true only when the parsed item has
     * non-empty end year, end month and end day, which are the item's end fields rather than its
     * start fields.
     */
    public boolean isEndTimeIncludeDay() {
        DataEntry de = getEndTime();
        if (de != null && !TextUtils.isEmpty(getEndTime().getValue())) {
            DateReminderAction dra = getOriginTimeStamp(getEndTime().getValue(), null);
            if (dra != null && dra.item != null) {
                if (!TextUtils.isEmpty(dra.item.getEndYear())
                        && !TextUtils.isEmpty(dra.item.getEndMonth())
                        && !TextUtils.isEmpty(dra.item.getEndDay())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString(){
        // The result is the parent's text, then this class name, then one "  |  key:value" segment
        // for each of six fields whose getter returns non-null.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("CardPlaneTicket_CH");
        sb.append("\n");
        sb.append("DataEntry:");
        sb.append("\t");
        // Each getter runs once for the null check and twice more for the key and value. For the
        // two airport fields, each of those calls runs the helper's parse again.
        if(getStartTime()!=null){
            sb.append("  |  ");
            sb.append(getStartTime().getKey());
            sb.append(":");
            sb.append(getStartTime().getValue());
        }
        if(getEndTime()!=null){
            sb.append("  |  ");
            sb.append(getEndTime().getKey());
            sb.append(":");
            sb.append(getEndTime().getValue());
        }
        if(getStartPlace()!=null){
            sb.append("  |  ");
            sb.append(getStartPlace().getKey());
            sb.append(":");
            sb.append(getStartPlace().getValue());
        }
        if(getFlightNo()!=null){
            sb.append("  |  ");
            sb.append(getFlightNo().getKey());
            sb.append(":");
            sb.append(getFlightNo().getValue());
        }
        if(getStartAiport()!=null){
            sb.append("  |  ");
            sb.append(getStartAiport().getKey());
            sb.append(":");
            sb.append(getStartAiport().getValue());
        }
        if(getArriveAiport()!=null){
            sb.append("  |  ");
            sb.append(getArriveAiport().getKey());
            sb.append(":");
            sb.append(getArriveAiport().getValue());
        }
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public List<PlaneInfo> preparePlaneInfoList() {
        // Built only once. Later calls return the cached list without rereading the entries.
        if (planeInfoList == null) {
            // The list is built only when a second-leg flight-number entry exists and has a value.
            // With no such entry, the method returns null.
            DataEntry matchEntity = find("第二程航班");
            if (matchEntity != null && !TextUtils.isEmpty(matchEntity.getValue())) {
                // Legs are added in order, and the chain stops at the first leg that has no flight
                // number. For example, if the first and second legs have flight numbers but the
                // third does not, the list holds two entries and the fourth leg is never checked.
                List<PlaneInfo> tempList = new ArrayList<PlaneInfo>(4);
                // The empty prefix makes the first leg read the plain keys, such as KEY_FLIGHT.
                PlaneInfo planeInfo_1 = obtainPlaneInfo("");
                if (planeInfo_1 != null) {
                    tempList.add(planeInfo_1);
                    PlaneInfo planeInfo_2 = obtainPlaneInfo(KEY_SECOND_FLIGHT);
                    if (planeInfo_2 != null) {
                        tempList.add(planeInfo_2);
                        PlaneInfo planeInfo_3 = obtainPlaneInfo(KEY_THRID_FLIGHT);
                        if (planeInfo_3 != null) {
                            tempList.add(planeInfo_3);
                            PlaneInfo planeInfo_4 = obtainPlaneInfo(KEY_FOUR_FLIGHT);
                            if (planeInfo_4 != null) {
                                tempList.add(planeInfo_4);
                            }
                        }
                    }
                }
                // If the first leg has no flight number, the list stays empty and the cache is not
                // set. The method then returns null, and the next call tries the build again.
                if (tempList.size() > 0) {
                    planeInfoList = tempList;
                }
            }
        }
        return planeInfoList;
    }

    /**
     * Summarize dataEntry as planeInfo, if need.
     */
    private PlaneInfo obtainPlaneInfo(String prefix) {
        // Each field is looked up under prefix + label. The start time tries the three
        // KEY_START_TIME labels in turn under the same prefix.
        String startTime = getValueFromEntry(prefix, KEY_START_TIME);
        String endTime = getValueFromEntry(prefix, KEY_ARRIVAL_TIME);
        String startPlace = getValueFromEntry(prefix, KEY_START_PLACE);
        String endPlace = getValueFromEntry(prefix, KEY_END_PLACE);
        String flightNo = getValueFromEntry(prefix, KEY_FLIGHT);
        String passenger = getValueFromEntry(prefix, KEY_PASSENGER);
        // The fallback runs only when no prefixed passenger entry exists. An existing but empty
        // prefixed value is kept, and the plain passenger entry is not used.
        if (passenger == null) {
            passenger = getValueFromEntry("", KEY_PASSENGER);
        }
        String delay = getValueFromEntry(prefix, KEY_DELAY);
        // A flight number decides whether the leg exists. With a flight number, the leg is built
        // even if every other field is null. Without one, the method returns null, which ends the
        // chain in preparePlaneInfoList.
        if (!TextUtils.isEmpty(flightNo)) {
            PlaneInfo planeInfo = new PlaneInfo.Builder()
                    .startPlace(startPlace)
                    .endPlace(endPlace)
                    .startTime(startTime)
                    .endTime(endTime)
                    .flightNo(flightNo)
                    .passenger(passenger)
                    .delay(delay).build();
            return planeInfo;
        } else {
            return null;
        }
    }

    /**
     * Returns the value of the entry found under prefix + key, or null when find returns null.
     */
    private String getValueFromEntry(String prefix, String key) {
        DataEntry entry = find(prefix + key);
        if (entry != null) {
            return entry.getValue();
        } else {
            return null;
        }
    }

    /**
     * Tries prefix + each key in array order and returns the value of the first entry that find
     * returns. For example, with prefix KEY_SECOND_FLIGHT and KEY_PASSENGER, the second-leg key
     * for the first label is tried before the one for the second. It returns null only when none
     * of the keys has an entry.
     */
    private String getValueFromEntry(String prefix, String[] keys) {
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            DataEntry entry = find(prefix + keys[i]);
            if (entry != null) {
                return entry.getValue();
            }
        }
        return null;
    }
}
