/*
 * Turns a recognized train-ticket message into a JSON array string of scene records, taking either
 * a parsed CardTrain card or an AiNlpTrainBean. buildResult hands the base class's source object
 * to getTrainJsonString. That method maps the card's detail type, or the bean's sub-scene, to
 * detail type 3, 4 or 5, stores it through setDetailType, and calls prepareTrainJson or
 * prepareAiTrainJson. Those fill PassagerInfo and TrainSceneInfo objects, serialize each with
 * GsonTool into a JSONObject and append it to the array. Two helpers search the raw message body
 * with a resource pattern for a serial number, and may take the ticket order from it.
 */
package app.flight;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardTrain;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpTrainBean;
import com.vivo.assistant.vbs.beans.scene.train.PassagerInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;

import app.transit.DateParser;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;
import app.sms2.AiSmsUtil;
import app.sms5.SmsIdentifyHelper;

/**
 * getTrainJsonString calls setDetailType on this instance before each build, so every conversion
 * changes the parser's detail type as a side effect.
 */
public class TrainJsonCard extends SmsParserBase {
    /**
     * Set in the static initializer from the same resource id that both serial helpers compile.
     * The helpers read the resource again rather than this field.
     */
    public static final String SERIAL_REGEX;

    public TrainJsonCard(Context context, Object sms) {
        super(context, sms);
    }

    @Override
    public boolean isEnabled() {
        // With no preferences the parser reports itself disabled. Otherwise the "train_select"
        // flag decides, and it counts as enabled when the flag was never stored.
        if (getPreferences() == null) {
            return false;
        }
        return getPreferences().getBoolean("train_select", true);
    }

    /**
     * Builds the seat list by stripping every whitespace character from each seat number, skipping
     * entries that end up empty, and joining the rest with a fullwidth comma. For example, [" 3车
     * 12A", " ", "4车12B"] gives "3车12A，4车12B".
     */
    public final String joinSeatNumbers(CardTrain cardTrain) {
        List<CardTrain.SeatInfo> seatInfos = cardTrain.getSeatInfos();
        StringBuilder seatNumbers = new StringBuilder();
        if (seatInfos != null) {
            // Compiled once per call and reused for every seat, rather than once per entry.
            Pattern pattern = Pattern.compile("\\s+");
            for (CardTrain.SeatInfo seatInfo : seatInfos) {
                String seatNo = seatInfo.getSeatNo();
                if (!TextUtils.isEmpty(seatNo)) {
                    seatNo = pattern.matcher(seatNo).replaceAll("");
                    if (!TextUtils.isEmpty(seatNo)) {
                        seatNumbers.append(seatNo).append("\uff0c");
                    }
                }
            }
            // Drops the trailing separator left by the loop. It only runs when something was
            // appended, so an all-blank list yields "".
            if (seatNumbers.length() > 0) {
                seatNumbers.setLength(seatNumbers.length() - 1);
            }
            return seatNumbers.toString();
        }
        // A null seat list gives an empty string rather than null, which countListItems turns into
        // a count of 0.
        return "";
    }

    /**
     * Returns "" for a null source, for an unrecognized type, and for a detail type or sub-scene
     * that has no case. Returns null when the source is a CardBase but not a CardTrain. Otherwise
     * returns whatever the chosen builder produces.
     */
    public final String getTrainJsonString(Object obj, String bussinessName) {
        String trainInfo = "";
        if (obj == null) {
            return trainInfo;
        }
        if (obj instanceof CardBase) {
            JoviLog.debug("TrainJsonString", "getTrainJsonString type is ted");
            CardBase cardBase = (CardBase) obj;
            if (cardBase instanceof CardTrain) {
                CardTrain cardTrain = (CardTrain) cardBase;
                int detailType = cardBase.getDetailType();
                // Types that the helper reports as online-change types are rewritten to 61 before
                // the switch, so they take the same branch as 61 and end up as detail type 3.
                if (SmsIdentifyHelper.isOnlineChangeType(String.valueOf(detailType))) {
                    JoviLog.debug("TrainJsonString", "online Support change detailType" + detailType + "to TICKET_BUY_SUCCESS,61");
                    detailType = 61;
                }
                // Maps card detail types to output types: 61 and 255 give 3, 62 gives 4, 137 gives
                // 5, and 164 gives 3 when the sign passes the reminder check.
                switch (detailType) {
                    case 61:
                    case 255:
                        setDetailType(3);
                        trainInfo = prepareTrainJson(cardTrain, getDetailType(), bussinessName);
                        break;
                    case 62:
                        setDetailType(4);
                        trainInfo = prepareTrainJson(cardTrain, getDetailType(), bussinessName);
                        break;
                    case 137:
                        setDetailType(5);
                        trainInfo = prepareTrainJson(cardTrain, getDetailType(), bussinessName);
                        break;
                    case 164:
                        // When the sign is not supported, detail type 164 leaves trainInfo as ""
                        // and does not touch the stored detail type.
                        if (SmsIdentifyHelper.isSupportTrainReminder(cardBase.getSign())) {
                            JoviLog.debug("TrainJsonString", "supportConfig ok");
                            setDetailType(3);
                            trainInfo = prepareTrainJson(cardTrain, getDetailType(), bussinessName);
                            break;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // This null differs from the "" returned in the other unmatched cases, so callers
                // have to treat both as "no result".
                trainInfo = null;
            }
        } else if (obj instanceof AiNlpBaseBean) {
            JoviLog.debug("TrainJsonString", "getTrainJsonString type is BjAi");
            AiNlpBaseBean nlpBaseBean = (AiNlpBaseBean) obj;
            int subScene = nlpBaseBean.getSubScene();
            if (nlpBaseBean instanceof AiNlpTrainBean) {
                AiNlpTrainBean nlpTrainBean = (AiNlpTrainBean) nlpBaseBean;
                // Maps bean sub-scenes to output types: 1, 2, 3, 11, 16 and 17 give 3, 4 gives 5,
                // and 6 gives 4. Any other sub-scene returns "".
                switch (subScene) {
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                    case 16:
                    case 17:
                        setDetailType(3);
                        trainInfo = prepareAiTrainJson(nlpTrainBean, getDetailType(), bussinessName);
                        break;
                    case 4:
                        setDetailType(5);
                        trainInfo = prepareAiTrainJson(nlpTrainBean, getDetailType(), bussinessName);
                        break;
                    case 6:
                        setDetailType(4);
                        trainInfo = prepareAiTrainJson(nlpTrainBean, getDetailType(), bussinessName);
                        break;
                    default:
                        break;
                }
            }
        }
        return trainInfo;
    }

    /**
     * Counts items separated by fullwidth commas; empty or null input gives 0. Trailing empty
     * pieces are dropped by split, so "A，B，" counts 2. Used to test whether the passenger string
     * names exactly one person.
     */
    public final int countCommaItems(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        String[] strs = s.split("，");
        if (strs != null) {
            return strs.length;
        }
        return 0;
    }

    /**
     * Counts fullwidth-comma-separated entries in the same way. It is applied to the joined seat
     * strings to find how many seats a message lists.
     */
    public final int countListItems(String trains) {
        if (TextUtils.isEmpty(trains)) {
            return 0;
        }
        String[] strs = trains.split("，");
        if (strs != null) {
            return strs.length;
        }
        return 0;
    }

    @Override
    public String buildResult() {
        // Source and business name both come from SmsParserBase.
        return getTrainJsonString(getSource(), getBussinessName());
    }

    /**
     * Produces one record from the card's own fields when prepareTrainInfoList gives null or at
     * most one entry. Otherwise it produces one record per list entry that has a train number.
     */
    public final String prepareTrainJson(CardTrain cardTrain, int detailType, String bussinessName) {
        List<CardTrain.TrainInfo> trainInfos = cardTrain.prepareTrainInfoList();
        TrainSceneInfo trainSceneInfo = new TrainSceneInfo();
        JSONArray trainJsonArray = new JSONArray();
        long timeStamp = cardTrain.getTimeStamp();
        // A list with exactly one entry also takes this path, so that entry's values are ignored
        // in favour of the card-level fields.
        if (trainInfos == null || trainInfos.size() <= 1) {
            PassagerInfo passagerInfo = new PassagerInfo();
            trainSceneInfo.setmDetailType(detailType);
            // The key and scene type 1 are set only when a train number exists. Without one, the
            // record carries only the detail type and the passenger data.
            if (cardTrain.getTrainNumber() != null) {
                trainSceneInfo.setKey(cardTrain.getTrainNumber().getValue());
                trainSceneInfo.setmSceneType(1);
            }
            if (cardTrain.getRider() != null) {
                String passagerNames = cardTrain.getRider().getValue();
                if (!TextUtils.isEmpty(passagerNames)) {
                    // Each run of whitespace between names becomes a fullwidth comma. For example,
                    // "A  B" becomes "A，B", which countCommaItems later counts as 2.
                    passagerInfo.setPassager(Pattern.compile("\\s+").matcher(passagerNames).replaceAll("，"));
                }
            }
            if (cardTrain.getOrderNumber() != null) {
                passagerInfo.setTicketOrder(cardTrain.getOrderNumber().getValue());
            }
            String seatNos = joinSeatNumbers(cardTrain);
            int seatCount = countListItems(seatNos);
            // An explicit buyer wins. Otherwise, for detail type 5 with two or more seats and a
            // single passenger name, that passenger is taken as the buyer. For example, seats
            // "1A，1B" with passenger "A" give buyer "A".
            if (cardTrain.getBuyer() != null) {
                passagerInfo.setBuyer(cardTrain.getBuyer().getValue());
            } else if (seatCount > 1 && detailType == 5 && countCommaItems(passagerInfo.getPassager()) == 1) {
                passagerInfo.setBuyer(passagerInfo.getPassager());
            }
            if (!TextUtils.isEmpty(seatNos)) {
                passagerInfo.setSeatNumber(seatNos);
            }
            // Runs after setTicketOrder, so a matched serial longer than 10 characters replaces
            // the order number taken from the card.
            applyBodySerialNumber(passagerInfo, cardTrain);
            if (cardTrain.getStartPlace() != null) {
                passagerInfo.setStartPlace(cardTrain.getStartPlace().getValue());
            }
            if (cardTrain.getDepartureTime() != null) {
                // The full date-time is formatted with the last flag false. The date-only search
                // value uses true only for detail type 4.
                String startTime = DateParser.formatDateTime(cardTrain.getDepartureTime().getValue(), cardTrain.getTimeStamp(), "yyyy-MM-dd HH:mm", 1, false);
                String searchTme = DateParser.formatDateTime(cardTrain.getDepartureTime().getValue(), cardTrain.getTimeStamp(), "yyyy-MM-dd", 1, detailType == 4);
                // For detail type 4 with no usable time but a usable date, the start time becomes
                // that date plus " 00:00". For every other type, any start time containing "00:00"
                // is blanked.
                switch (detailType) {
                    case 4:
                        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(searchTme)) {
                            startTime = searchTme + " 00:00";
                        }
                        break;
                    default:
                        if (startTime.contains("00:00")) {
                            startTime = "";
                            break;
                        }
                        break;
                }
                passagerInfo.setStartTime(startTime);
                // Here the search date is set even when it is empty, unlike the multi-train loop,
                // which sets it only when non-empty.
                trainSceneInfo.setmSearchDate(searchTme);
            }
            if (cardTrain.getEndPlace() != null) {
                passagerInfo.setEndPlace(cardTrain.getEndPlace().getValue());
            }
            if (cardTrain.getArriveTime() != null) {
                // The arrival time passes detail type 4 as the flag, like the search date and
                // unlike the start time.
                passagerInfo.setEndTime(DateParser.formatDateTime(cardTrain.getArriveTime().getValue(), cardTrain.getTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            if (cardTrain.getTicketCheck() != null) {
                passagerInfo.setGate(cardTrain.getTicketCheck().getValue());
            }
            if (cardTrain.getTicketOffice() != null) {
                passagerInfo.setCheckOffice(cardTrain.getTicketOffice().getValue());
            }
            if (cardTrain.getTicketVoucher() != null) {
                passagerInfo.setTicketVoucher(cardTrain.getTicketVoucher().getValue());
            }
            trainSceneInfo.setBusinessPlatformName(bussinessName);
            trainSceneInfo.setPassagerInfo(passagerInfo);
            // A JSONException is logged and the record is left out. The method still returns the
            // array string, which may then be "[]".
            try {
                trainJsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo)));
            } catch (JSONException e) {
                JoviLog.errorWithThrowable("TrainJsonString", "prepareTrainJsonString JSONException:", e);
            }
            return trainJsonArray.toString();
        }
        // Declared outside the loop so an entry with an empty order number reuses the last
        // non-empty one. For example, orders "E1", "" and "E2" give E1, E1 and E2.
        String serialNumber = "";
        for (CardTrain.TrainInfo trainInfo : trainInfos) {
            // Entries without a train number produce no record at all.
            if (!TextUtils.isEmpty(trainInfo.trainNumber)) {
                PassagerInfo passagerInfo = new PassagerInfo();
                trainSceneInfo = new TrainSceneInfo();
                passagerInfo.setEndPlace(trainInfo.endPlace);
                passagerInfo.setEndTime(DateParser.formatDateTime(trainInfo.arriveTime, timeStamp, "yyyy-MM-dd HH:mm", 1, detailType == 4));
                passagerInfo.setPassager(trainInfo.passenger);
                if (!TextUtils.isEmpty(trainInfo.trainOrder)) {
                    serialNumber = trainInfo.trainOrder;
                }
                // This runs before setTicketOrder(serialNumber) below, so in this path the
                // carried-over order number is written last.
                applyBodySerialNumber(passagerInfo, cardTrain);
                // The card-level buyer is copied onto every leg when it is present and non-empty.
                // No single-passenger fallback applies here.
                if (!(cardTrain.getBuyer() == null || TextUtils.isEmpty(cardTrain.getBuyer().getValue()))) {
                    passagerInfo.setBuyer(cardTrain.getBuyer().getValue());
                }
                passagerInfo.setTicketOrder(serialNumber);
                trainSceneInfo.setKey(trainInfo.trainNumber);
                trainSceneInfo.setmSceneType(1);
                trainSceneInfo.setmDetailType(detailType);
                trainSceneInfo.setBusinessPlatformName(bussinessName);
                passagerInfo.setSeatNumber(trainInfo.seatNumber);
                passagerInfo.setStartPlace(trainInfo.startPlace);
                passagerInfo.setStartTime(DateParser.formatDateTime(trainInfo.departureTime, timeStamp, "yyyy-MM-dd HH:mm", 1, detailType == 4));
                passagerInfo.setTicketNumber(trainInfo.ticketCount);
                passagerInfo.setGate(trainInfo.ticketCheck);
                // The search date here always passes true as the flag and is stored only when the
                // formatting gives a non-empty string.
                String searchTme = DateParser.formatDateTime(trainInfo.departureTime, timeStamp, "yyyy-MM-dd", 1, true);
                if (!TextUtils.isEmpty(searchTme)) {
                    trainSceneInfo.setmSearchDate(searchTme);
                }
                trainSceneInfo.setPassagerInfo(passagerInfo);
                try {
                    trainJsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo)));
                } catch (JSONException e2) {
                    JoviLog.errorWithThrowable("TrainJsonString", "prepareTrainJsonString JSONException:", e2);
                }
            }
        }
        return trainJsonArray.toString();
    }

    /**
     * Returns "" for a null bean. A trip number of "1" gives one record and "2" gives two records.
     * Any other value returns an empty array, "[]".
     */
    public final String prepareAiTrainJson(AiNlpTrainBean aiNlpTrainBean, int detailType, String bussinessName) {
        if (aiNlpTrainBean == null) {
            JoviLog.debug("TrainJsonString", "prepareTrainJsonString aiNlpTrainBean is null, return");
            return "";
        }
        String number = aiNlpTrainBean.getTripNumber();
        JoviLog.debug("TrainJsonString", "tripNumber : " + number);
        String secondPassager;
        JSONArray trainJsonArray = new JSONArray();
        PassagerInfo passagerInfo;
        TrainSceneInfo trainSceneInfo;
        TrainSceneInfo trainSceneInfo2;
        // Single trip: same shape and rules as the single-card path of prepareTrainJson, read from
        // the bean's getters.
        if ("1".equals(number)) {
            passagerInfo = new PassagerInfo();
            trainSceneInfo = new TrainSceneInfo();
            trainSceneInfo.setmDetailType(detailType);
            if (aiNlpTrainBean.getTrain_no() != null) {
                trainSceneInfo.setKey(aiNlpTrainBean.getTrain_no());
                trainSceneInfo.setmSceneType(1);
            }
            if (aiNlpTrainBean.getmPassager() != null) {
                secondPassager = aiNlpTrainBean.getmPassager();
                if (!TextUtils.isEmpty(secondPassager)) {
                    passagerInfo.setPassager(Pattern.compile("\\s+").matcher(secondPassager).replaceAll("，"));
                }
            }
            // May be replaced further down by applySmsSerialNumber when the body holds a long
            // enough serial.
            passagerInfo.setTicketOrder(aiNlpTrainBean.getmTicketOrder());
            // secondPassager is reused as a scratch string throughout. Here it holds the seat
            // list, with whitespace runs turned into fullwidth commas so countListItems can count
            // seats.
            secondPassager = "";
            if (aiNlpTrainBean.getmSeatNumber() != null) {
                secondPassager = aiNlpTrainBean.getmSeatNumber();
                if (!TextUtils.isEmpty(secondPassager)) {
                    secondPassager = Pattern.compile("\\s+").matcher(secondPassager).replaceAll("，");
                }
            }
            int seatCount = countListItems(secondPassager);
            if (aiNlpTrainBean.getmBuyer() != null) {
                passagerInfo.setBuyer(aiNlpTrainBean.getmBuyer());
            } else if (seatCount > 1 && detailType == 5 && countCommaItems(passagerInfo.getPassager()) == 1) {
                passagerInfo.setBuyer(passagerInfo.getPassager());
            }
            passagerInfo.setSeatNumber(secondPassager);
            applySmsSerialNumber(passagerInfo, aiNlpTrainBean);
            passagerInfo.setStartPlace(aiNlpTrainBean.getmStartPlace());
            JoviLog.debug("TrainJsonString", "getmOriginalTimeStamp : " + aiNlpTrainBean.getmOriginalTimeStamp());
            // Each positive timestamp rewrites the matching string field on the caller's bean,
            // formatted in the zone from TimeUtils. These run before the start and end times are
            // read, so a timestamp takes precedence over the parsed text.
            if (aiNlpTrainBean.getmOriginalTimeStamp() > 0) {
                aiNlpTrainBean.setmOriginalTime(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getmOriginalTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone()));
            }
            JoviLog.debug("TrainJsonString", "getTrainDateStamp : " + aiNlpTrainBean.getTrainDateStamp());
            if (aiNlpTrainBean.getTrainDateStamp() > 0) {
                aiNlpTrainBean.setTrainDate(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getTrainDateStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone()));
            }
            if (aiNlpTrainBean.getStartTimeStamp() > 0) {
                aiNlpTrainBean.setmStartTime(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone()));
            }
            JoviLog.debug("TrainJsonString", "getEndTimeStamp : " + aiNlpTrainBean.getEndTimeStamp());
            if (aiNlpTrainBean.getEndTimeStamp() > 0) {
                aiNlpTrainBean.setmEndTime(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone()));
            }
            // Start time and search date follow the same detail-type-4 fallback and midnight
            // blanking as the card path.
            if (aiNlpTrainBean.getmStartTime() != null) {
                String startTime = DateParser.formatDateTime(aiNlpTrainBean.getmStartTime(), aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd HH:mm", 1, false);
                String searchTme = DateParser.formatDateTime(aiNlpTrainBean.getmStartTime(), aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd", 1, detailType == 4);
                switch (detailType) {
                    case 4:
                        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(searchTme)) {
                            startTime = searchTme + " 00:00";
                        }
                        break;
                    default:
                        if (startTime.contains("00:00")) {
                            startTime = "";
                            break;
                        }
                        break;
                }
                passagerInfo.setStartTime(startTime);
                trainSceneInfo.setmSearchDate(searchTme);
            }
            passagerInfo.setEndPlace(aiNlpTrainBean.getmEndPlace());
            if (aiNlpTrainBean.getmEndTime() != null) {
                passagerInfo.setEndTime(DateParser.formatDateTime(aiNlpTrainBean.getmEndTime(), aiNlpTrainBean.getEndTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            passagerInfo.setGate(aiNlpTrainBean.getmGate());
            passagerInfo.setCheckOffice(aiNlpTrainBean.getmCheckOffice());
            passagerInfo.setTicketVoucher(aiNlpTrainBean.getmTicketVoucher());
            trainSceneInfo.setBusinessPlatformName(bussinessName);
            trainSceneInfo.setPassagerInfo(passagerInfo);
            try {
                trainJsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo)));
            } catch (JSONException e) {
                JoviLog.errorWithThrowable("TrainJsonString", "prepareTrainJsonString JSONException:", e);
            }
        } else if ("2".equals(number)) {
            passagerInfo = new PassagerInfo();
            PassagerInfo passagerInfo2 = new PassagerInfo();
            TrainSceneInfo trainSceneInfo3 = new TrainSceneInfo();
            trainSceneInfo2 = new TrainSceneInfo();
            passagerInfo.setEndPlace(aiNlpTrainBean.getmEndPlace());
            JoviLog.debug("TrainJsonString", "getTrainDateStamp : " + aiNlpTrainBean.getTrainDateStamp());
            // The first leg's start time is set only when the train date stamp is positive. It is
            // read from getmStartTime before the start timestamp rewrites that field a few lines
            // below. The search date further down reads the rewritten value.
            if (aiNlpTrainBean.getTrainDateStamp() > 0) {
                aiNlpTrainBean.setTrainDate(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getTrainDateStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone()));
                passagerInfo.setStartTime(DateParser.formatDateTime(aiNlpTrainBean.getmStartTime(), aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            JoviLog.debug("TrainJsonString", "getStartTimeStamp : " + aiNlpTrainBean.getStartTimeStamp());
            if (aiNlpTrainBean.getStartTimeStamp() > 0) {
                aiNlpTrainBean.setmStartTime(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone()));
            }
            JoviLog.debug("TrainJsonString", "getEndTimeStamp : " + aiNlpTrainBean.getEndTimeStamp());
            // The end time is built from the timestamp, stored on the bean, and then passed
            // through DateParser for the first leg.
            if (aiNlpTrainBean.getEndTimeStamp() > 0) {
                secondPassager = DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpTrainBean.setmEndTime(secondPassager);
                passagerInfo.setEndTime(DateParser.formatDateTime(secondPassager, aiNlpTrainBean.getEndTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            passagerInfo.setPassager(aiNlpTrainBean.getmPassager());
            // The buyer and the bean's ticket order are set after this call, so in the two-trip
            // path the bean's order is written last.
            applySmsSerialNumber(passagerInfo, aiNlpTrainBean);
            passagerInfo.setBuyer(aiNlpTrainBean.getmBuyer());
            passagerInfo.setTicketOrder(aiNlpTrainBean.getmTicketOrder());
            trainSceneInfo3.setKey(aiNlpTrainBean.getTrain_no());
            trainSceneInfo3.setmSceneType(1);
            trainSceneInfo3.setmDetailType(detailType);
            trainSceneInfo3.setBusinessPlatformName(bussinessName);
            secondPassager = "";
            if (aiNlpTrainBean.getmSeatNumber() != null) {
                secondPassager = aiNlpTrainBean.getmSeatNumber();
                if (!TextUtils.isEmpty(secondPassager)) {
                    secondPassager = Pattern.compile("\\s+").matcher(secondPassager).replaceAll("，");
                }
            }
            passagerInfo.setSeatNumber(secondPassager);
            passagerInfo.setStartPlace(aiNlpTrainBean.getmStartPlace());
            passagerInfo.setTicketNumber(aiNlpTrainBean.getmTicketNumber());
            passagerInfo.setGate(aiNlpTrainBean.getmGate());
            // The search date always passes true as the flag and is stored only when non-empty.
            // The same applies to the second leg below.
            secondPassager = DateParser.formatDateTime(aiNlpTrainBean.getmStartTime(), aiNlpTrainBean.getStartTimeStamp(), "yyyy-MM-dd", 1, true);
            if (!TextUtils.isEmpty(secondPassager)) {
                trainSceneInfo3.setmSearchDate(secondPassager);
            }
            passagerInfo2.setEndPlace(aiNlpTrainBean.getSecondEndPlace());
            JoviLog.debug("TrainJsonString", "getSecondTrainDateStamp : " + aiNlpTrainBean.getSecondTrainDateStamp());
            // The second-leg date and start time are rewritten from positive timestamps before
            // being read, so here the timestamp value is the one formatted.
            if (aiNlpTrainBean.getSecondTrainDateStamp() > 0) {
                aiNlpTrainBean.setSecondTrainDate(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getSecondTrainDateStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone()));
            }
            JoviLog.debug("TrainJsonString", "getSecondStartTimeStamp : " + aiNlpTrainBean.getSecondStartTimeStamp());
            if (aiNlpTrainBean.getSecondStartTimeStamp() > 0) {
                aiNlpTrainBean.setSecondStartTime(DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getSecondStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone()));
                passagerInfo2.setStartTime(DateParser.formatDateTime(aiNlpTrainBean.getSecondStartTime(), aiNlpTrainBean.getSecondStartTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            JoviLog.debug("TrainJsonString", "getSecondEndTimeStamp : " + aiNlpTrainBean.getSecondEndTimeStamp());
            if (aiNlpTrainBean.getSecondEndTimeStamp() > 0) {
                String endTime = DateFormatUtils.formatWithPatternZone(aiNlpTrainBean.getSecondEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpTrainBean.setSecondEndTime(endTime);
                passagerInfo2.setEndTime(DateParser.formatDateTime(endTime, aiNlpTrainBean.getSecondEndTimeStamp(), "yyyy-MM-dd HH:mm", 1, detailType == 4));
            }
            passagerInfo2.setPassager(aiNlpTrainBean.getSecondPassenger());
            applySmsSerialNumber(passagerInfo2, aiNlpTrainBean);
            passagerInfo2.setBuyer(aiNlpTrainBean.getmBuyer());
            passagerInfo2.setTicketOrder(aiNlpTrainBean.getmTicketOrder());
            trainSceneInfo2.setKey(aiNlpTrainBean.getSecondTrainNo());
            trainSceneInfo2.setmSceneType(1);
            trainSceneInfo2.setmDetailType(detailType);
            trainSceneInfo2.setBusinessPlatformName(bussinessName);
            secondPassager = "";
            if (aiNlpTrainBean.getSecondSeatNumber() != null) {
                secondPassager = aiNlpTrainBean.getSecondSeatNumber();
                if (!TextUtils.isEmpty(secondPassager)) {
                    secondPassager = Pattern.compile("\\s+").matcher(secondPassager).replaceAll("，");
                }
            }
            passagerInfo2.setSeatNumber(secondPassager);
            passagerInfo2.setStartPlace(aiNlpTrainBean.getSecondStartPlace());
            passagerInfo2.setTicketNumber(aiNlpTrainBean.getSecondTicketNumber());
            passagerInfo2.setGate(aiNlpTrainBean.getSecondGate());
            secondPassager = DateParser.formatDateTime(aiNlpTrainBean.getSecondStartTime(), aiNlpTrainBean.getSecondStartTimeStamp(), "yyyy-MM-dd", 1, true);
            if (!TextUtils.isEmpty(secondPassager)) {
                trainSceneInfo2.setmSearchDate(secondPassager);
            }
            trainSceneInfo3.setPassagerInfo(passagerInfo);
            trainSceneInfo2.setPassagerInfo(passagerInfo2);
            // Both records are appended inside one try. If the first conversion throws, the second
            // is skipped, while a failure on the second keeps the first.
            try {
                trainJsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo3)));
                trainJsonArray.put(new JSONObject(GsonTool.toJson(trainSceneInfo2)));
            } catch (JSONException e2) {
                JoviLog.errorWithThrowable("TrainJsonString", "prepareTrainJsonString JSONException:", e2);
            }
        }
        return trainJsonArray.toString();
    }

    /**
     * Takes the sign from the bean's message body through AiSmsUtil. When the body contains a
     * resource string and the sign equals "12306", the helper stores group 1 of the resource
     * pattern as the serial number.
     */
    public final void applySmsSerialNumber(PassagerInfo passagerInfo, AiNlpTrainBean aiNlpTrainBean) {
        if (!(aiNlpTrainBean == null || aiNlpTrainBean.getSmsBody() == null)) {
            String smsBody = aiNlpTrainBean.getSmsBody();
            String sign = AiSmsUtil.getSmsSign(smsBody, false);
            // Both tests must hold, and a null bean or body skips the whole lookup, leaving the
            // passenger info unchanged.
            if (smsBody.contains(ResourceUtils.getString(2131234244)) && "12306".equals(sign)) {
                Matcher serialMatcher = Pattern.compile(ResourceUtils.getString(2131234216)).matcher(smsBody);
                // Only the first match is used. An empty group 1 leaves both the serial number and
                // the ticket order as they were.
                if (serialMatcher.find() && !TextUtils.isEmpty(serialMatcher.group(1))) {
                    String rawSerialNum = serialMatcher.group(1);
                    passagerInfo.setSerialNumber(rawSerialNum);
                    // characters 1..10 of the serial number form the ticket order
                    if (!TextUtils.isEmpty(rawSerialNum) && rawSerialNum.length() > 10) {
                        // For example, the serial "X1234567890Y" gives the order "1234567890". A
                        // serial of 10 characters or fewer sets only the serial number.
                        passagerInfo.setTicketOrder(rawSerialNum.substring(1, 11));
                    }
                }
            }
        }
    }

    /**
     * Same extraction as applySmsSerialNumber, except that the sign is the parent message's number
     * rather than a sign parsed from the body. A missing parent or an empty body skips it.
     */
    public final void applyBodySerialNumber(PassagerInfo passagerInfo, CardTrain card) {
        if (!(card == null || card.getParent() == null || TextUtils.isEmpty(card.getParent().getBody()))) {
            String smsBody = card.getParent().getBody();
            String sign = card.getParent().getNumber();
            if (smsBody.contains(ResourceUtils.getString(2131234244)) && "12306".equals(sign)) {
                Matcher serialMatcher = Pattern.compile(ResourceUtils.getString(2131234216)).matcher(smsBody);
                if (serialMatcher.find() && !TextUtils.isEmpty(serialMatcher.group(1))) {
                    String rawSerialNum = serialMatcher.group(1);
                    passagerInfo.setSerialNumber(rawSerialNum);
                    // characters 1..10 of the serial number form the ticket order
                    if (!TextUtils.isEmpty(rawSerialNum) && rawSerialNum.length() > 10) {
                        // Callers rely on the order of calls: the single-card path calls this
                        // after setting the card's order, while the multi-train loop sets its own
                        // order afterwards.
                        passagerInfo.setTicketOrder(rawSerialNum.substring(1, 11));
                    }
                }
            }
        }
    }

    static {
        // Runs once when the class loads, so the field keeps the resource value read at that
        // moment.
        SERIAL_REGEX = ResourceUtils.getString(2131234216);
    }
}
