/*
 * Extends CardBase to read train-ticket SMS fields from the parsed entries, which it looks up by
 * key. It also turns a seat string into SeatInfo records and splits a two-trip message into
 * per-trip TrainInfo objects. prepareTrainInfoList acts only when a second-trip train number entry
 * exists. It calls dealWithMultiTrainPassengers to map each train number to its passengers, then
 * calls obtainTravelInfo once with no prefix and once with the second-trip prefix, caching a
 * non-empty result in trainInfoList. Seat parsing runs the seat entry through two patterns
 * decrypted at class load, in a fixed order, and falls back to the raw line.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @see CardBase
 */
public class CardTrain extends CardBase {

    private static final String ENCODE_REG_NT = "98b5b2086c4c6018a9b2cd80f4ca0fc1ecd6ef87f29b4178762182ad6bcd167092e86bdac170a9574d30c1974a90d8d37918a5691c14cc05b27f184b7d2313c24b47d9c8d156b384c25242d5f39a21b779b3cdc82af9ab8eb87a41de068c4a2499efc1ee5ce8b177437455d068c976982fa15a852cc5d3a43c7fdda5cfc74b29099b64025ed92f46e37438a7689af7b4abff7e7623ef222c1907c5186f8d8b27f717e8086f60497e347f7084004b45b62af2141fc89501f43764b084f7f4e29550c5c147dbc8085d5f418e3f069083b84a5bb9fc39334e0a583d7fed546d5f47e64909cf873e090d8da72a75a8893ede970c6e00c048f131e7f7adbe1d4115f43d85074a6dc2446529841ee8029738bc9e34ee7817075e20247d3f555d019d5e8acebb7d74220f64";
    private static final String ENCODE_REG_TN = "f8678c4ca5ad8c7da594d941522aeb51ea9a9950fd733077a4b7cbc70c832b2273b9c5bd0b7036dd10d4235f76475ecdb785c177d4697f26fb6aabc9a537910084c1267bafcb724ad78e4d685f00e6f4a7d49393b71d3384db2a0ed73865c0d36c2c3186f7a17265931e651e41a549bf9092456de0b18ca77c3cc8d19e4311d3598b348edec6b54372debd95a6b6a068a35bc55432a744decd5e296f0c40319d653eb9a67a56a24935d583da08a862ad65b7b096189f1e2fc183c796cd9a075bd8ed1134064f7189ee2c8991942f7eab0a2be5b4e8010bc55ecde9d2da0bcc547951a77911460369c7a10b2003dc96582e292d45bfd3e0a6303c95d96e53ff39";

    /**
     * Lazily built per-trip list; it stays null until prepareTrainInfoList finds at least one trip
     * with a train number, so callers must handle null.
     */
    private List<TrainInfo> trainInfoList;

    /**
     * Decrypted and compiled during class initialization. In getSeatInfos this pattern's groups
     * are read as type, carriage, seat, while patternNT's groups are read as carriage, seat, type.
     */
    private static Pattern patternTN = Pattern.compile(SecurityUtil.desDecrypt(ENCODE_REG_TN, DataBus.FILE_MASK));
    private static Pattern patternNT = Pattern.compile(SecurityUtil.desDecrypt(ENCODE_REG_NT, DataBus.FILE_MASK));

    /**
     * Static initializers run in textual order, so both patterns must be declared above this array
     * or it would hold nulls. The array order is also the try order in getSeatInfos, so patternTN
     * wins when both would match.
     */
    private static Pattern[] patterns = new Pattern[] { patternTN, patternNT };

    public static final String KEY_TIME = "时间";

    public static final String KEY_DATE = "日期";

    public static final String KEY_TYPE = "类型";

    public static final String KEY_OPERATION = "操作";

    public static final String KEY_CUSTOMER = "客户";

    public static final String KEY_REMIND = "提醒";

    public static final String KEY_TRAIN_NUMBER = "车次";
    public static final String KEY_TRAIN_NUMBER_1 = "火车车次";
    public static final String KEY_ORDER_NUMBER = "订单号";
    public static final String KEY_DEPARTURE_TIME = "发车时间";
    public static final String KEY_DEPARTURE_DATE = "出发日期";
    public static final String KEY_ARRIVE_TIME = "到达时间";
    public static final String KEY_CAR = "车厢号";
    /**
     * Alternative labels tried in array order by getValueFromEntry, so 发车时间 is preferred over 出发时间
     * when both entries exist.
     */
    public static final String[] KEY_DEPARTURE_TIME_ARRAY = { KEY_DEPARTURE_TIME, "出发时间" };
    public static final String[] KEY_SEAT_NUMBER_ARRAY = { "座位", "席位", "座位号", "车厢号" };
    public static final String KEY_SEAT = "座次";
    public static final String KEY_SERVICE_NUMBER = "客服电话";
    public static final String KEY_START_PLACE = "出发地";
    public static final String KEY_END_PLACE = "到达地";
    public static final String KEY_PASSENGER = "乘车人";
    public static final String KEY_PASSENGER_1 = "乘客";
    public static final String[] KEY_RIDER = { KEY_PASSENGER, KEY_PASSENGER_1 };
    public static final String KEY_COUNT = "票数";
    public static final String KEY_TOTAL = "总价";
    public static final String KEY_BUY_TICKETS = "购票人";
    public static final String[] KEY_BUYER = { "购票人", "订票人", "预订人" };
    public static final String KEY_DEDUCTIONS = "扣款";
    public static final String KEY_SLEEPER = "卧铺号";
    public static final String KEY_END_BUNK = "铺位";
    public static final String KEY_REFUND = "退款";
    public static final String KEY_TIPS = "提示";

    public static final String KEY_TICKET_OFFICE = "取票处";
    public static final String[] KEY_CHANGE_USER = { "改签用户" };
    public static final String KEY_TICKET_NUMBER = "自取票号";
    public static final String[] KEY_TICKET_VOUCHER = { "取票凭证", "取票号" };
    public static final String KEY_TICKET_1 = "取票号";
    public static final String KEY_TICKET_CHECK = "检票口";
    public static final String[] KEY_SECOND_TRAIN_ARRAY = { "第二程", "第二趟" };
    public static final String[] KEY_THIRD_TRAIN_ARRAY = { "第三程" };

    /**
     * Prefix used in plain string concatenation; joined with KEY_TRAIN_NUMBER it forms the key
     * 第二程车次 that triggers trip splitting in prepareTrainInfoList.
     */
    public static final String KEY_SECOND_TRAIN = "第二程";
    public static final String KEY_TICKET_CHECK2 = "第二程检票口";
    public static final String KEY_TICKET_INFO = "车票信息";
    public static final String KEY_CLIENT = "客户端";
    /**
     * One-element array so the train number key can be passed to getEntryFromCombineKey, which
     * takes arrays on both sides.
     */
    public static final String[] KEY_TRAIN_NUMBER_ARRAY = { KEY_TRAIN_NUMBER };

    /**
     * Matches a whole token of Chinese characters followed by a train number in half- or
     * full-width parentheses. Group 1 is the number: one of the letters GCDTKLZYS, then one to
     * four digits, so 甲（D202） gives D202.
     */
    private static final Pattern PASSENGER_PATTER = Pattern
            .compile("^[\\u4e00-\\u9fa5]+[（(]([GCDTKLZYS][0-9]{1,4})[)）]$");

    @Override
    public void fillMissingFiledIfNeed() {
        super.fillMissingFiledIfNeed();
    
        // Runs after the base filling. A card of type 06FFCFFF is retyped to 06FF3DFF when a seat,
        // ticket voucher or check-in entry carries a non-null value, and its title map is replaced
        // by a single entry.
        if ("06FFCFFF".equals(getFormattedType())) {
            if ((getSeatNumber() != null && getSeatNumber().getValue() != null)
                    || (getTicketVoucher() != null && getTicketVoucher().getValue() != null)
                    || (getTicketCheck() != null && getTicketCheck().getValue() != null)) {
    
                setFormattedType("06FF3DFF");
                // 火车出行改成火车票购票成功
                mTitle.clear();
                mTitle.put("火车票购票成功", "");
            }
        }
    }

    /**
     * Builds the train number to passenger string map used by obtainTravelInfo. It returns an
     * empty map when there is no rider value, or when separate second- or third-trip rider entries
     * exist; in those cases each trip reads its own rider entry.
     */
    private Map<String, String> dealWithMultiTrainPassengers() {

        CardBase.DataEntry passengerEntry = find(KEY_RIDER);

        CardBase.DataEntry secondTrainEntry = getEntryFromCombineKey(KEY_SECOND_TRAIN_ARRAY, KEY_RIDER);

        CardBase.DataEntry thirdTrainEntry = getEntryFromCombineKey(KEY_THIRD_TRAIN_ARRAY, KEY_RIDER);

        Map<String, String> passengerMap = new java.util.HashMap<String, String>();

        // 多行程下乘客处理
        if (null != passengerEntry && !TextUtils.isEmpty(passengerEntry.getValue()) && null == secondTrainEntry
                && null == thirdTrainEntry) {
            String passengerInfo = passengerEntry.getValue();
            // Tokens are split on single spaces, so a double space yields an empty token, which
            // the loop below skips.
            String[] passengers = passengerInfo.split(" ");
            StringBuilder noTrainNumberPassenger = new StringBuilder();
            // 存在所有都有或有某个带程别的乘客名称，否则是多行程的乘客姓名即每个乘客都有两个及以上行程号
            if (passengers != null && passengers.length > 0 && isHavePTFormat(passengers)) {
                for (String passenger : passengers) {
                    if (!TextUtils.isEmpty(passenger)) {
                        Matcher matcher = PASSENGER_PATTER.matcher(passenger);
                        // Example: 甲(G101) 乙(D202) 丙 gives G101 → 甲(G101) and D202 → 乙(D202), and
                        // collects " 丙" for the step below.
                        if (matcher.find()) {
                            String trainNumber = matcher.group(1);
                            if (passengerMap.containsKey(trainNumber)) {
                                String currentPassengers = passengerMap.get(trainNumber);
                                currentPassengers = currentPassengers + " " + passenger;
                                passengerMap.put(trainNumber, currentPassengers);
                            } else {
                                passengerMap.put(trainNumber, passenger);
                            }
                        } else {
                            noTrainNumberPassenger.append(" ").append(passenger);
                        }
                    }
                }
                // Tokens without a train number ride on every trip, so the example ends as G101 →
                // "甲(G101) 丙" and D202 → "乙(D202) 丙". The builder already puts a space before each
                // name, so plain concatenation keeps the separator.
                if (noTrainNumberPassenger.toString().length() > 0) {
                    // 有乘客信息中没有车次信息，则所有乘客信息中加上这个乘客信息
                    Map<String, String> newPassengerMap = new java.util.HashMap<String, String>();
                    Set<Map.Entry<String, String>> set = passengerMap.entrySet();
                    Iterator<Map.Entry<String, String>> it = set.iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        value = value + noTrainNumberPassenger.toString();
                        newPassengerMap.put(key, value);
                    }
                    if (newPassengerMap.size() > 0) {
                        passengerMap.clear();
                        passengerMap.putAll(newPassengerMap);
                    }
                }
            } else {
                // 多行程姓名处理
                CardBase.DataEntry thirdTrainNumberEntry = getEntryFromCombineKey(KEY_THIRD_TRAIN_ARRAY,
                        KEY_TRAIN_NUMBER_ARRAY);
                if (null != thirdTrainNumberEntry && !TextUtils.isEmpty(thirdTrainNumberEntry.getValue())) {
                    passengerMap.put(thirdTrainNumberEntry.getValue(), passengerInfo);
                }
                CardBase.DataEntry secondTrainNumberEntry = getEntryFromCombineKey(KEY_SECOND_TRAIN_ARRAY,
                        KEY_TRAIN_NUMBER_ARRAY);
                if (null != secondTrainNumberEntry && !TextUtils.isEmpty(secondTrainNumberEntry.getValue())) {
                    passengerMap.put(secondTrainNumberEntry.getValue(), passengerInfo);
                }
                CardBase.DataEntry trainNumberEntry = getTrainNumber();
                if (null != trainNumberEntry && !TextUtils.isEmpty(trainNumberEntry.getValue())) {
                    passengerMap.put(trainNumberEntry.getValue(), passengerInfo);
                }
            }
        }
        return passengerMap;
    }

    /**
     * Returns true as soon as one token matches PASSENGER_PATTER in full. The pattern is anchored
     * at both ends, so a name followed by extra text does not count.
     */
    private boolean isHavePTFormat(String[] passengers) {
        for (String passenger : passengers) {
            Matcher matcher = PASSENGER_PATTER.matcher(passenger);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the entry whose key is the prefix and suffix joined; an empty prefix reads the
     * first-trip key itself. Returns null when no entry exists, and otherwise the entry's value,
     * which may be null.
     */
    private String getValueFromEntry(String prefix, String suffix) {
        CardBase.DataEntry entry = find(prefix + suffix);
        if (entry != null) {
            return entry.getValue();
        }
        return null;
    }

    /**
     * Tries each suffix in array order and stops at the first key that has an entry, even if that
     * entry's value is empty, so later alternatives are not consulted.
     */
    private String getValueFromEntry(String prefix, String[] keys) {
        String result = null;
        for (String suffix : keys) {
            CardBase.DataEntry entry = find(prefix + suffix);
            if (entry != null) {
                result = entry.getValue();
                break;
            }
        }
        return result;
    }

    /**
     * Collects one trip's fields under keys prefixed by order, such as 第二程出发地 for the second trip.
     * Returns null when the trip has no train number, so a missing trip is dropped rather than
     * added empty.
     */
    private TrainInfo obtainTravelInfo(String order, Map<String, String> passengerMap) {
        String trainNumber = getValueFromEntry(order, KEY_TRAIN_NUMBER);
        String trainOrder = getValueFromEntry(order, KEY_ORDER_NUMBER);
        String departureTime = getValueFromEntry(order, KEY_DEPARTURE_TIME_ARRAY);
        String arriveTime = getValueFromEntry(order, KEY_ARRIVE_TIME);
        String seatNumber = getValueFromEntry(order, KEY_SEAT_NUMBER_ARRAY);
        String startPlace = getValueFromEntry(order, KEY_START_PLACE);
        String endPlace = getValueFromEntry(order, KEY_END_PLACE);
        String passenger = getValueFromEntry(order, KEY_RIDER);
        // A non-empty map replaces the rider entry for every trip; a train number absent from the
        // map leaves passenger null.
        if (passengerMap.size() > 0) {
            passenger = passengerMap.get(trainNumber);
        }
        String ticketCheck = getValueFromEntry(order, KEY_TICKET_CHECK);
        String ticketCount = getValueFromEntry(order, KEY_COUNT);
        String date = getValueFromEntry(order, KEY_DATE);
        if (TextUtils.isEmpty(trainNumber))
            return null;

        TrainInfo trainInfo = new TrainInfo(trainNumber, trainOrder, departureTime, arriveTime, seatNumber, startPlace,
                endPlace, passenger, ticketCheck, ticketCount, date);
        return trainInfo;
    }

    /**
     * Builds the list only when 第二程车次 has a value, so single-trip messages always get null. Trip
     * one uses the empty prefix and trip two the second-trip prefix, and each is kept only if it
     * has a train number. If neither qualifies, the cache stays null and the work repeats on the
     * next call.
     */
    public List<TrainInfo> prepareTrainInfoList() {
        if (trainInfoList == null) {
            CardBase.DataEntry secondTrainEntry = find(KEY_SECOND_TRAIN + KEY_TRAIN_NUMBER);
            if (null != secondTrainEntry && !TextUtils.isEmpty(secondTrainEntry.getValue())) {// 如果存在第二行程标识
                Map<String, String> passengerMap = dealWithMultiTrainPassengers();
                List<TrainInfo> infolist = new ArrayList<TrainInfo>(3);
                TrainInfo info1 = obtainTravelInfo("", passengerMap);
                if (info1 != null) {
                    infolist.add(info1);
                }
                TrainInfo info2 = obtainTravelInfo(KEY_SECOND_TRAIN, passengerMap);
                if (info2 != null) {
                    infolist.add(info2);
                }
                if (infolist.size() > 0)
                    trainInfoList = infolist;
            }
        }
        return trainInfoList;
    }

    /**
     * Plain holder for one trip. trainNumber is non-empty when the object is created by
     * obtainTravelInfo; every other field may be null.
     */
    public static class TrainInfo {
        public static final String TAG = "TrainInfo";

        public String trainNumber;// 车次

        public String trainOrder;// 订单

        public String departureTime;// 出发时间

        public String arriveTime;// 到达时间

        public String seatNumber;// 座位号

        public String startPlace;// 出发地

        public String endPlace;// 到达地

        public String passenger;// 乘客

        public String ticketCheck;// 检票

        public String ticketCount;// 票数

        public String date;// 日期

        public TrainInfo(String trainNumber, String trainOrder, String departureTime, String arriveTime,
                String seatNumber, String startPlace, String endPlace, String passenger, String ticketCheck,
                String ticketCount, String date) {
            this.trainNumber = trainNumber;
            this.trainOrder = trainOrder;
            this.departureTime = departureTime;
            this.arriveTime = arriveTime;
            this.seatNumber = seatNumber;
            this.startPlace = startPlace;
            this.endPlace = endPlace;
            this.passenger = passenger;
            this.ticketCheck = ticketCheck;
            this.ticketCount = ticketCount;
            this.date = date;
        }

        @Override
        public String toString() {
            return "TrainInfo{" + "trainNumber='" + trainNumber + '\'' + ", trainOrder='" + trainOrder + '\''
                    + ", departureTime='" + departureTime + '\'' + ", arriveTime='" + arriveTime + '\'' + ", seatNumber='"
                    + seatNumber + '\'' + ", startPlace='" + startPlace + '\'' + ", endPlace='" + endPlace + '\''
                    + ", passenger='" + passenger + '\'' + ", ticketCheck='" + ticketCheck + '\'' + ", ticketCount='"
                    + ticketCount + '\'' + ", date='" + date + '\'' + '}';
        }
    }

    /**
     * One parsed seat. seatNo may be null, and type may hold the whole unparsed seat line when no
     * pattern matched.
     */
    public static class SeatInfo {
        private String seatNo;

        private String type;

        public SeatInfo(String seatNo, String type) {
            this.seatNo = seatNo;
            this.type = type;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "seatNo:" + seatNo + ",seatType:" + type;
        }

    }

    public CardBase.DataEntry getTotal() {
        return find(KEY_TOTAL);
    }

    public CardBase.DataEntry getReFund() {
        return find(KEY_REFUND);
    }

    public CardBase.DataEntry getTips() {
        return find(KEY_TIPS);
    }

    public CardBase.DataEntry getStartPlace() {
        return find(KEY_START_PLACE);
    }

    public CardBase.DataEntry getCount() {
        return find(KEY_COUNT);
    }

    public CardBase.DataEntry getEndPlace() {
        return find(KEY_END_PLACE);
    }

    public CardBase.DataEntry getArriveTime() {
        return find(KEY_ARRIVE_TIME);
    }

    public CardBase.DataEntry getChangeUser() {
        return find(KEY_CHANGE_USER);
    }

    public CardBase.DataEntry getTicketOffice() {
        return find(KEY_TICKET_OFFICE);
    }

    public CardBase.DataEntry getOrderNumber() {
        return find(KEY_ORDER_NUMBER);
    }

    public CardBase.DataEntry getOrderStatus() {
        return find("订单状态");
    }

    public CardBase.DataEntry getTicketVoucher() {
        return find(KEY_TICKET_VOUCHER);
    }

    public CardBase.DataEntry getTicketCheck() {
        return find(KEY_TICKET_CHECK);
    }

    public CardBase.DataEntry getSeatNumber() {
        return find(KEY_SEAT_NUMBER_ARRAY);
    }

    public CardBase.DataEntry getDepartureTime() {
        return find(KEY_DEPARTURE_TIME_ARRAY);
    }

    public CardBase.DataEntry getTrainNumber() {
        return find(KEY_TRAIN_NUMBER);
    }

    public CardBase.DataEntry getDeductions() {
        return find(KEY_DEDUCTIONS);
    }

    public CardBase.DataEntry getRider() {
        return find(KEY_RIDER);
    }

    public CardBase.DataEntry getBuyer() {
        return find(KEY_BUYER);
    }

    /**
     * Returns null when there is no seat entry or its value is empty. Before parsing, it removes
     * the space between a one- or two-digit carriage number and 车厢 when a seat code ending in 号 or
     * 座 follows, so "05 车厢12A号" becomes "05车厢12A号". The lookbehind skips digits that end a longer
     * number or follow a colon.
     */
    public List<SeatInfo> getSeatInfos() {
        CardBase.DataEntry seat = getSeatNumber();
        if (seat == null) {
            return null;
        }
        if (TextUtils.isEmpty(seat.getValue())) {
            return null;
        }
        return getSeatInfos(seat.getValue().replaceAll(
                "(?<![0-9:])([0-9]{1,2})[ ](车厢)(?=[0-9A-Za-z]+[号座])", "$1$2"));
    }

    /**
     * Applies patternTN, then patternNT, and keeps only the results of the first pattern that
     * matches anywhere in the line. If neither matches, the list holds one SeatInfo with a null
     * seat and the whole line as type. If there are matches but all of them are skipped, the list
     * is empty.
     */
    public static List<SeatInfo> getSeatInfos(final String seatLine) {
        List<SeatInfo> seats = new ArrayList<SeatInfo>();
        for (int k = 0; k < patterns.length; k++) {
            Pattern ptn = patterns[k];
            Matcher pm = ptn.matcher(seatLine);
            boolean find = false;
            String lastCar = null;
            while (pm.find()) {
                if (!find)
                    find = true;
                String rawSeat = pm.group(0);
                int count = pm.groupCount();
                if (count == 3) {
                    String seat = null, carriage = null, type = null;
                    // The two patterns capture the same three parts in different orders, so the
                    // index k decides which group is which.
                    if (k == 0) {
                        type = pm.group(1);
                        carriage = pm.group(2);
                        seat = pm.group(3);
                    } else {
                        carriage = pm.group(1);
                        seat = pm.group(2);
                        type = pm.group(3);
                    }
                    if (!TextUtils.isEmpty(type)) {
                        type = type.trim();
                    }
                    if (!TextUtils.isEmpty(carriage)) {
                        carriage = carriage.trim();
                    }
                    if (!TextUtils.isEmpty(seat)) {
                        seat = seat.trim();
                    }
                    // A carriage is remembered across matches of the same pattern, so a later
                    // match without a carriage group is prefixed with the previous one. With
                    // carriage "05" and seat "12A" the stored seat is "0512A"; a null seat becomes
                    // just the carriage.
                    if (!TextUtils.isEmpty(carriage)) {
                        lastCar = carriage;
                    }
                    if (!TextUtils.isEmpty(lastCar) && !TextUtils.isEmpty(rawSeat.trim())) {
                        if (null == seat) {
                            seat = "";
                        }
                        seat = lastCar + seat;
                    }
                    // A match that yields neither seat nor type is dropped without ending the
                    // loop.
                    if (TextUtils.isEmpty(seat) && TextUtils.isEmpty(type)) {
                        continue;
                    }
                    seats.add(new SeatInfo(seat, type));
                }
            }
            // Stops after the first pattern that matched; the fallback entry is added only once
            // the last pattern has also failed.
            if (find || k == (patterns.length - 1)) {
                if (!find) {
                    seats.add(new SeatInfo(null, seatLine));
                }
                break;
            }
        }
        return seats;
    }

    /**
     * Adds only the train number, start place and order number, each only when its entry exists.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("CardTrain");
        sb.append("\n");
        sb.append("DataEntry:");
        sb.append("\t");
        if (null != getTrainNumber()) {
            sb.append("  ").append("|").append("  ").append(getTrainNumber().getKey()).append(":").append(getTrainNumber().getValue());
        }
        if (null != getStartPlace()) {
            sb.append("  ").append("|").append("  ").append(getStartPlace().getKey()).append(":").append(getStartPlace().getValue());
        }
        if (null != getOrderNumber()) {
            sb.append("  ").append("|").append("  ").append(getOrderNumber().getKey()).append(":").append(getOrderNumber().getValue());
        }
        sb.append("\n");
        return sb.toString();
    }
}
