/*
 * Converts a parsed flight message into a JSON array string of flight scene objects. buildResult
 * passes the base class's source and business name to getFlightJsonString. That method accepts
 * either a card-library plane ticket or an NLP flight bean, turns the source's own type code into
 * a detail type through the inherited setDetailType, and calls prepareTicketJson or
 * prepareAiFlightJson with it. Those builders fill FlightSceneInfo, PassagerInfo, FlightInfo and
 * AirPortInfo objects, normalise times to "yyyy-MM-dd HH:mm" through DateParser, and serialise
 * each scene with GsonTool into a JSONArray. compareDates and shiftDateOneYear move an end time
 * one year when it lands ten or more days away from its start, and fillAirportInfo refines
 * airport, city and terminal names through TedAirportHelper.
 */
package app.flight;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardPlaneTicket;
import com.calrorix.android.smscard.model.PlaneInfo;
import com.calrorix.sdk.utils.TedAirportHelper;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpFlightBean;
import com.vivo.assistant.vbs.beans.scene.SceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;

import app.transit.DateParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log3.TimeUtils;
import app.log3.DateFormatUtils;
import log.AppLog;
import app.resource.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class supplies the preferences, source object and business name, plus the detail-type
 * value that getFlightJsonString writes with setDetailType and reads back with getDetailType.
 */
public class FlightJsonGenerator extends SmsParserBase {

    public FlightJsonGenerator(Context context, Object smsSource) {
        super(context, smsSource);
    }

    @Override
    public boolean isEnabled() {
        // Flight parsing counts as on unless the "flight_select" preference is explicitly false;
        // with no preferences object it is reported as off.
        if (getPreferences() == null) {
            return false;
        }
        return getPreferences().getBoolean("flight_select", true);
    }

    /**
     * The result is whatever getFlightJsonString returns, so callers can receive an empty string
     * as well as a JSON array string.
     */
    @Override
    public String buildResult() {
        return getFlightJsonString(getSource(), getBussinessName());
    }

    /**
     * Picks a builder by the runtime type of source. A CardBase that is not a CardPlaneTicket, or
     * an AiNlpBaseBean that is not an AiNlpFlightBean, falls through to the empty string at the
     * end. The detail type is stored before the builder runs and is read back into its argument,
     * so the stored value after a successful call matches the one written into the JSON.
     */
    public final String getFlightJsonString(Object source, String bussinessName) {
        if (source == null) {
            return "";
        }
        if (source instanceof CardBase) {
            AppLog.debug("FlightJsonString", "getFlightJsonString type is ted");
            CardBase cardBase = (CardBase) source;
            int cardDetailType = cardBase.getDetailType();
            if (cardBase instanceof CardPlaneTicket) {
                CardPlaneTicket card = (CardPlaneTicket) cardBase;
                AppLog.debug("FlightJsonString", "cardBase detailType:" + cardDetailType);
                // Maps the card's detail type onto the scene detail type. 67 and 136 both become
                // 1, and 255 passes through unchanged. Any code not listed returns "" without
                // changing the stored detail type.
                switch (cardDetailType) {
                    case 54:
                        setDetailType(7);
                        break;
                    case 67:
                        setDetailType(1);
                        break;
                    case 72:
                        setDetailType(8);
                        break;
                    case 70:
                        setDetailType(2);
                        break;
                    case 55:
                        setDetailType(9);
                        break;
                    case 151:
                        setDetailType(6);
                        break;
                    case 255:
                        setDetailType(255);
                        break;
                    case 136:
                        setDetailType(1);
                        break;
                    case 66:
                        setDetailType(0);
                        break;
                    default:
                        return "";
                }
                return prepareTicketJson(card, getDetailType(), bussinessName);
            }
        } else if (source instanceof AiNlpBaseBean) {
            AppLog.debug("FlightJsonString", "getFlightJsonString type is BjAi");
            AiNlpBaseBean aiNlpBaseBean = (AiNlpBaseBean) source;
            int subType = aiNlpBaseBean.getSubScene();
            AppLog.debug("FlightJsonString", "cardBaseOrNlp subScene:" + subType);
            if (aiNlpBaseBean instanceof AiNlpFlightBean) {
                AiNlpFlightBean aiNlpFlightBean = (AiNlpFlightBean) aiNlpBaseBean;
                // Maps the NLP sub-scene onto the same detail-type scale used for cards.
                // Sub-scenes 1, 17 and 22 all become 1, and 23 becomes 255. Unlisted sub-scenes
                // return "" before any JSON is built.
                switch (subType) {
                    case 3:
                        setDetailType(8);
                        break;
                    case 5:
                        setDetailType(9);
                        break;
                    case 4:
                        setDetailType(7);
                        break;
                    case 6:
                        setDetailType(6);
                        break;
                    case 17:
                    case 22:
                        setDetailType(1);
                        break;
                    case 1:
                        setDetailType(1);
                        break;
                    case 8:
                        setDetailType(2);
                        break;
                    case 23:
                        setDetailType(255);
                        break;
                    default:
                        return "";
                }
                return prepareAiFlightJson(aiNlpFlightBean, getDetailType(), bussinessName);
            }
        }
        return "";
    }

    /**
     * Builds the scene array from an NLP bean. Trip number "1" yields one scene, "2" yields two
     * scenes (one per leg), and any other value, null included, yields "[]". The bean is modified
     * along the way: start, end and flight-date strings derived from its timestamps are written
     * back into it, and the later DateParser calls read those rewritten strings.
     */
    public final String prepareAiFlightJson(AiNlpFlightBean aiNlpFlightBean, int detailType, String bussinessName) {
        if (aiNlpFlightBean == null) {
            AppLog.debug("FlightJsonString", "prepareFlightJsonString aiNlpFlightBean is null, return");
            return "";
        }
        String tripNumber = aiNlpFlightBean.getmTripNumber();
        AppLog.debug("FlightJsonString", "tripNumber : " + tripNumber);
        JSONArray sceneInfos = new JSONArray();

        if ("1".equals(tripNumber)) {
            FlightSceneInfo sceneInfo = new FlightSceneInfo();
            PassagerInfo passagerInfo = new PassagerInfo();
            FlightInfo flightInfo = new FlightInfo();
            ArrayList<AirPortInfo> airports = new ArrayList<>();
            sceneInfo.setmDetailType(detailType);
            // The flight number wins over the actual flight number as the scene key. When both are
            // null, neither the key nor the scene type is set.
            if (aiNlpFlightBean.getFlight_no() != null) {
                sceneInfo.setKey(aiNlpFlightBean.getFlight_no());
                sceneInfo.setmSceneType(2);
            } else if (aiNlpFlightBean.getFlight_actual_no() != null) {
                sceneInfo.setKey(aiNlpFlightBean.getFlight_actual_no());
                sceneInfo.setmSceneType(2);
            }
            if (aiNlpFlightBean.getFlight_actual_no() != null) {
                flightInfo.setFlight_actual_no(aiNlpFlightBean.getFlight_actual_no());
            }
            // The operating airline takes priority over the company, even when getCompany also has
            // a value.
            if (aiNlpFlightBean.getActualAirline() != null) {
                flightInfo.setCompany(aiNlpFlightBean.getActualAirline());
            } else {
                flightInfo.setCompany(aiNlpFlightBean.getCompany());
            }

            passagerInfo.setmTicketOrder(aiNlpFlightBean.getmTicketOrder());
            passagerInfo.setmSeatNumber(aiNlpFlightBean.getmSeatNumber());
            passagerInfo.setmPassager(aiNlpFlightBean.getmPassager());
            passagerInfo.setmDelayTime(aiNlpFlightBean.getmDelayTime());
            passagerInfo.setmBuyer(aiNlpFlightBean.getmBuyer());
            passagerInfo.setmTicketNumber(aiNlpFlightBean.getmTicketNumber());
            AppLog.debug("FlightJsonString", "getOriginalStartTimeStamp : " + aiNlpFlightBean.getOriginalStartTimeStamp());
            // Only positive timestamps are used. The timestamp is formatted with minutes in the
            // Shanghai zone, stored on the bean, then passed through DateParser with a date-only
            // pattern. When that result has no colon, " 00:00" is appended so the original flight
            // date has the same "yyyy-MM-dd HH:mm" shape as the other times.
            if (aiNlpFlightBean.getOriginalStartTimeStamp() > 0) {
                String originalStartTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getOriginalStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setOriginalStartTime(originalStartTime);
                String parseOriginalStartTime = DateParser.formatDateTime(originalStartTime, aiNlpFlightBean.getOriginalStartTimeStamp(), "yyyy-MM-dd", 2, detailType == 7);
                if (!parseOriginalStartTime.contains(":")) {
                    parseOriginalStartTime += " 00:00";
                }
                passagerInfo.setmOriginalFlintDate(parseOriginalStartTime);
            }
            AppLog.debug("FlightJsonString", "getmStartTimeStamp : " + aiNlpFlightBean.getmStartTimeStamp());
            // A positive start timestamp replaces the bean's textual start time and flight date.
            // This step must run before the getmStartTime block below, which reparses the
            // overwritten string.
            if (aiNlpFlightBean.getmStartTimeStamp() > 0) {
                String formatedDate = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
                String formatedStartTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setFlight_date(formatedDate);
                aiNlpFlightBean.setmStartTime(formatedStartTime);
                passagerInfo.setmStartTime(formatedStartTime);
            }
            AppLog.debug("FlightJsonString", "getmEndTimeStamp : " + aiNlpFlightBean.getmEndTimeStamp());
            // The same applies to the end timestamp. The rewritten end string is what the
            // getmEndTime block below reparses.
            if (aiNlpFlightBean.getmEndTimeStamp() > 0) {
                String formatedEndTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setmEndTime(formatedEndTime);
                passagerInfo.setmEndTime(formatedEndTime);
            }
            passagerInfo.setmOriginalFlightNo(aiNlpFlightBean.getmOriginalFlightNo());
            AirPortInfo startInfo = new AirPortInfo();
            // The gate falls back to the boarding gate, and the chosen value goes into both the
            // departure airport and the passenger record.
            if (aiNlpFlightBean.getmGate() != null) {
                startInfo.setGate(aiNlpFlightBean.getmGate());
                passagerInfo.setmGate(aiNlpFlightBean.getmGate());
            } else if (aiNlpFlightBean.getmBoardingGate() != null) {
                startInfo.setGate(aiNlpFlightBean.getmBoardingGate());
                passagerInfo.setmGate(aiNlpFlightBean.getmBoardingGate());
            }
            startInfo.setTerminal(aiNlpFlightBean.getmStartTerminal());
            passagerInfo.setmStartTerminal(aiNlpFlightBean.getmStartTerminal());
            startInfo.setAirport_name(aiNlpFlightBean.getmStartAiport());
            startInfo.setChkdesk(aiNlpFlightBean.getmCheckOffice());
            passagerInfo.setmCheckOffice(aiNlpFlightBean.getmCheckOffice());
            startInfo.setCity_name(aiNlpFlightBean.getmStartCity());
            passagerInfo.setmStartPlace(aiNlpFlightBean.getmStartCity());

            // A via airport is stored as the terminal of an extra AirPortInfo. It is added before
            // start and end, so with a stopover the list reads via, start, end, and without one it
            // reads start, end.
            AirPortInfo changePlanInfo = new AirPortInfo();
            if (aiNlpFlightBean.getmViaAirport() != null) {
                changePlanInfo.setTerminal(aiNlpFlightBean.getmViaAirport());
                airports.add(changePlanInfo);
            }

            AirPortInfo endInfo = new AirPortInfo();
            endInfo.setTerminal(aiNlpFlightBean.getmEndTerminal());
            passagerInfo.setmEndTerminal(aiNlpFlightBean.getmEndTerminal());
            endInfo.setAirport_name(aiNlpFlightBean.getmArrivalAiport());
            endInfo.setCity_name(aiNlpFlightBean.getmArrivalCity());
            passagerInfo.setmEndPlace(aiNlpFlightBean.getmArrivalCity());

            // formatted is the full date and time, parsed with the detail-type-7 flag.
            // formattedSearch is the date only, always parsed with the flag set to true. When
            // formatted comes back empty, the departure time falls back to the search date at "
            // 00:00", so a message that gives only a day still yields a parseable start.
            if (aiNlpFlightBean.getmStartTime() != null) {
                String formatted = DateParser.formatDateTime(aiNlpFlightBean.getmStartTime(), aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7);
                String formattedSearch = DateParser.formatDateTime(aiNlpFlightBean.getmStartTime(), aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd", 2, true);
                AppLog.debug("FlightJsonString", "aiNlpFlightBean.getmStartTime() : " + aiNlpFlightBean.getmStartTime() + "---aiNlpFlightBean.getmStartTimeStamp()" + aiNlpFlightBean.getmStartTimeStamp() + "---formatted : " + formatted + "---formattedSearch : " + formattedSearch);
                if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                    if (TextUtils.isEmpty(formatted)) {
                        startInfo.setDepart_time(formattedSearch + " 00:00");
                        passagerInfo.setmStartTime(formattedSearch + " 00:00");
                    } else {
                        startInfo.setDepart_time(formatted);
                        passagerInfo.setmStartTime(formatted);
                    }
                }
                if (TextUtils.isEmpty(sceneInfo.getmSearchDate())) {
                    sceneInfo.setmSearchDate(formattedSearch);
                }
                // Applied unconditionally, so the departure and passenger start time always end up
                // as formatted or, if that is empty, the search date plus " 00:00".
                if (TextUtils.isEmpty(formatted)) {
                    startInfo.setDepart_time(formattedSearch + " 00:00");
                    passagerInfo.setmStartTime(formattedSearch + " 00:00");
                } else {
                    startInfo.setDepart_time(formatted);
                    passagerInfo.setmStartTime(formatted);
                }
                sceneInfo.setmSearchDate(formattedSearch);
            }
            // The end is compared with the start already stored on the passenger. Worked case: a
            // start at 23:30 on the last day of a year and an end parsed as 01:30 on the first day
            // of that same year put the end 364 days 22 hours earlier. compareDates returns 1, and
            // shiftDateOneYear adds a year, giving an end two hours after the start.
            if (aiNlpFlightBean.getmEndTime() != null) {
                String formatted = DateParser.formatDateTime(aiNlpFlightBean.getmEndTime(), aiNlpFlightBean.getmEndTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7);
                int startAndEndTimeResult = compareDates(passagerInfo.getmStartTime(), formatted);
                AppLog.debug("FlightJsonString", "result:" + startAndEndTimeResult);
                String endTime;
                if (startAndEndTimeResult != 0) {
                    endTime = shiftDateOneYear(formatted, startAndEndTimeResult == 1);
                    AppLog.debug("FlightJsonString", "endTime:" + endTime);
                    passagerInfo.setmEndTime(endTime);
                    endInfo.setArrive_time(endTime);
                } else {
                    passagerInfo.setmEndTime(formatted);
                    endInfo.setArrive_time(formatted);
                }
            }

            // Start and end are appended after any via airport, so in this branch the last two
            // entries are the departure and arrival.
            airports.add(startInfo);
            airports.add(endInfo);
            flightInfo.setAirports(airports);
            sceneInfo.setData(flightInfo);
            sceneInfo.setPassagerInfo(passagerInfo);
            sceneInfo.setBusinessPlatformName(bussinessName);
            sceneInfo.setHasNetInfo(false);
            // The scene is turned into JSON text by GsonTool and reparsed into a JSONObject so it
            // can sit in the JSONArray. A JSONException only drops this scene, which leaves "[]".
            try {
                sceneInfos.put(new JSONObject(GsonTool.toJson(sceneInfo)));
            } catch (JSONException e) {
                AppLog.errorWithThrowable("FlightJsonString", "prepareFlightAIJsonString JSONException:", e);
            }
        } else if ("2".equals(tripNumber)) {
            // Two-leg trips: the first leg uses the bean's primary fields and the second leg uses
            // the Second_ fields, while the buyer comes from getmBuyer for both. Unlike the
            // single-trip branch, no gate, terminal, airline or via data is copied, and both
            // airport entries stay empty.
            FlightSceneInfo sceneInfo = new FlightSceneInfo();
            PassagerInfo passagerInfo = new PassagerInfo();
            AirPortInfo startInfo = new AirPortInfo();
            AirPortInfo endInfo = new AirPortInfo();
            FlightInfo flightInfo = new FlightInfo();
            passagerInfo.setmStartPlace(aiNlpFlightBean.getmStartCity());
            passagerInfo.setmDelayTime(aiNlpFlightBean.getmDelayTime());
            passagerInfo.setmEndPlace(aiNlpFlightBean.getmArrivalCity());
            passagerInfo.setmPassager(aiNlpFlightBean.getmPassager());
            ArrayList<AirPortInfo> airports = new ArrayList<>();
            airports.add(startInfo);
            airports.add(endInfo);
            flightInfo.setAirports(airports);
            passagerInfo.setmBuyer(aiNlpFlightBean.getmBuyer());
            sceneInfo.setKey(aiNlpFlightBean.getFlight_no());
            sceneInfo.setmSceneType(2);
            sceneInfo.setmDetailType(detailType);

            AppLog.debug("FlightJsonString", "SECOND_TRIP getmStartTimeStamp : " + aiNlpFlightBean.getmStartTimeStamp());
            // Positive timestamps are first rewritten onto the bean as strings. The DateParser
            // calls below read getmStartTime and getmEndTime, so this order decides which source
            // they see.
            if (aiNlpFlightBean.getmStartTimeStamp() > 0) {
                String formatedDate = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
                String formatedStartTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setFlight_date(formatedDate);
                aiNlpFlightBean.setmStartTime(formatedStartTime);
                passagerInfo.setmStartTime(formatedStartTime);
            }
            AppLog.debug("FlightJsonString", "SECOND_TRIP getmEndTimeStamp : " + aiNlpFlightBean.getmEndTimeStamp());
            if (aiNlpFlightBean.getmEndTimeStamp() > 0) {
                String formatedEndTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getmEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setmEndTime(formatedEndTime);
                passagerInfo.setmEndTime(formatedEndTime);
            }

            // The start is filled here only if the timestamp did not fill it. The end is then
            // compared with that start and shifted one year when the two are ten or more days
            // apart, as in the single-trip branch.
            if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                passagerInfo.setmStartTime(DateParser.formatDateTime(aiNlpFlightBean.getmStartTime(), aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7));
            }
            if (TextUtils.isEmpty(passagerInfo.getmEndTime())) {
                passagerInfo.setmEndTime(DateParser.formatDateTime(aiNlpFlightBean.getmEndTime(), aiNlpFlightBean.getmEndTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7));
                int startAndEndTimeResult = compareDates(passagerInfo.getmStartTime(), passagerInfo.getmEndTime());
                if (startAndEndTimeResult != 0) {
                    String adjustedEndTime = shiftDateOneYear(passagerInfo.getmEndTime(), startAndEndTimeResult == 1);
                    passagerInfo.setmEndTime(adjustedEndTime);
                }
            }
            // The search date is always derived from the start string with the flag set to true.
            // When it is non-empty and no start time exists yet, the start becomes that day at "
            // 00:00".
            String formattedSearch = DateParser.formatDateTime(aiNlpFlightBean.getmStartTime(), aiNlpFlightBean.getmStartTimeStamp(), "yyyy-MM-dd", 2, true);
            if (!TextUtils.isEmpty(formattedSearch)) {
                sceneInfo.setmSearchDate(formattedSearch);
                if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                    passagerInfo.setmStartTime(formattedSearch + " 00:00");
                }
            }

            sceneInfo.setPassagerInfo(passagerInfo);
            sceneInfo.setData(flightInfo);
            sceneInfo.setBusinessPlatformName(bussinessName);
            sceneInfo.setHasNetInfo(false);

            // The second leg is built the same way from the Second_ getters, but its timestamps
            // only update the bean. secPassagerInfo starts empty, so its start and end are first
            // taken from DateParser reading those updated strings.
            FlightSceneInfo secSceneInfo = new FlightSceneInfo();
            PassagerInfo secPassagerInfo = new PassagerInfo();
            AirPortInfo secStartInfo = new AirPortInfo();
            AirPortInfo secEndInfo = new AirPortInfo();
            FlightInfo secFlightInfo = new FlightInfo();
            secPassagerInfo.setmStartPlace(aiNlpFlightBean.getSecondStartCity());
            secPassagerInfo.setmDelayTime(aiNlpFlightBean.getSecond_mDelayTime());
            secPassagerInfo.setmEndPlace(aiNlpFlightBean.getSecondArrivalCity());
            secPassagerInfo.setmPassager(aiNlpFlightBean.getSecond_mPassager());
            ArrayList<AirPortInfo> secAirports = new ArrayList<>();
            secAirports.add(secStartInfo);
            secAirports.add(secEndInfo);
            secFlightInfo.setAirports(secAirports);
            secPassagerInfo.setmBuyer(aiNlpFlightBean.getmBuyer());
            secSceneInfo.setKey(aiNlpFlightBean.getSecond_flight_no());
            secSceneInfo.setmSceneType(2);
            secSceneInfo.setmDetailType(detailType);

            AppLog.debug("FlightJsonString", "SECOND_TRIP getmStartTimeStamp : " + aiNlpFlightBean.getSecond_mStartTimeStamp());
            if (aiNlpFlightBean.getSecond_mStartTimeStamp() > 0) {
                String formatedDate = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getSecond_mStartTimeStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
                String formatedStartTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getSecond_mStartTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setSecond_flight_date(formatedDate);
                aiNlpFlightBean.setSecond_mStartTime(formatedStartTime);
            }
            AppLog.debug("FlightJsonString", "SECOND_TRIP getSecond_mEndTimeStamp : " + aiNlpFlightBean.getSecond_mEndTimeStamp());
            if (aiNlpFlightBean.getSecond_mEndTimeStamp() > 0) {
                String formatedEndTime = DateFormatUtils.formatWithPatternZone(aiNlpFlightBean.getSecond_mEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                aiNlpFlightBean.setSecond_mEndTime(formatedEndTime);
            }
            if (TextUtils.isEmpty(secPassagerInfo.getmStartTime())) {
                secPassagerInfo.setmStartTime(DateParser.formatDateTime(aiNlpFlightBean.getSecond_mStartTime(), aiNlpFlightBean.getSecond_mStartTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7));
            }
            if (TextUtils.isEmpty(secPassagerInfo.getmEndTime())) {
                secPassagerInfo.setmEndTime(DateParser.formatDateTime(aiNlpFlightBean.getSecond_mEndTime(), aiNlpFlightBean.getSecond_mEndTimeStamp(), "yyyy-MM-dd HH:mm", 2, detailType == 7));
                int startAndEndTimeResult = compareDates(secPassagerInfo.getmStartTime(), secPassagerInfo.getmEndTime());
                if (startAndEndTimeResult != 0) {
                    String adjustedEndTime = shiftDateOneYear(secPassagerInfo.getmEndTime(), startAndEndTimeResult == 1);
                    secPassagerInfo.setmEndTime(adjustedEndTime);
                }
            }
            String formattedSecSearch = DateParser.formatDateTime(aiNlpFlightBean.getSecond_mStartTime(), aiNlpFlightBean.getSecond_mStartTimeStamp(), "yyyy-MM-dd", 2, true);
            if (!TextUtils.isEmpty(formattedSecSearch)) {
                secSceneInfo.setmSearchDate(formattedSecSearch);
                if (TextUtils.isEmpty(secPassagerInfo.getmStartTime())) {
                    secPassagerInfo.setmStartTime(formattedSecSearch + " 00:00");
                }
            }
            secSceneInfo.setPassagerInfo(secPassagerInfo);
            secSceneInfo.setData(secFlightInfo);
            secSceneInfo.setBusinessPlatformName(bussinessName);
            secSceneInfo.setHasNetInfo(false);
            // Both scenes are converted before either is added, so a JSONException on either one
            // leaves the array empty rather than holding a single leg.
            try {
                JSONObject jsonObject = new JSONObject(GsonTool.toJson(sceneInfo));
                JSONObject json2 = new JSONObject(GsonTool.toJson(secSceneInfo));
                sceneInfos.put(jsonObject);
                sceneInfos.put(json2);
            } catch (JSONException e) {
                AppLog.errorWithThrowable("FlightJsonString", "prepareFlightAIJsonString JSONException:", e);
            }
        }
        // An empty JSONArray prints as "[]", which is what callers get for unknown trip numbers or
        // failed serialisation.
        return sceneInfos.toString();
    }

    /**
     * Builds scenes from a card-library plane ticket, which must not be null. When
     * preparePlaneInfoList returns more than one entry, each entry with a flight number becomes
     * its own scene. Otherwise, a single scene is built from the ticket's own fields. The SMS
     * timestamp is the reference time passed to every DateParser call.
     */
    public final String prepareTicketJson(CardPlaneTicket cardPlaneTicket, int detailType, String bussinessName) {
        List<PlaneInfo> planeInfos = cardPlaneTicket.preparePlaneInfoList();
        long smsTimeStamp = cardPlaneTicket.getTimeStamp();
        JSONArray sceneInfos = new JSONArray();
        if (planeInfos != null && planeInfos.size() > 1) {
            for (PlaneInfo planeInfo : planeInfos) {
                // Legs without a flight number are skipped, so a list in which every entry lacks
                // one yields "[]".
                if (TextUtils.isEmpty(planeInfo.getFlightNo())) {
                    continue;
                }

                FlightSceneInfo sceneInfo = new FlightSceneInfo();
                PassagerInfo passagerInfo = new PassagerInfo();

                AirPortInfo startInfo = new AirPortInfo();
                AirPortInfo endInfo = new AirPortInfo();
                FlightInfo flightInfo = new FlightInfo();
                // The raw place is stored first. fillAirportInfo may then replace it on the
                // passenger with the city that TedAirportHelper resolves, and fill the airport
                // entry.
                passagerInfo.setmStartPlace(planeInfo.getStartPlace());
                fillAirportInfo(passagerInfo, startInfo, planeInfo.getStartPlace(), true);
                passagerInfo.setmDelayTime(planeInfo.getDelay());
                passagerInfo.setmEndPlace(planeInfo.getEndPlace());
                fillAirportInfo(passagerInfo, endInfo, planeInfo.getEndPlace(), false);
                passagerInfo.setmPassager(planeInfo.getPassenger());
                ArrayList<AirPortInfo> airports = new ArrayList<>();
                airports.add(startInfo);
                airports.add(endInfo);
                flightInfo.setAirports(airports);
                // The buyer comes from the ticket, so every leg shares it. It is only copied when
                // its value is non-empty.
                if (cardPlaneTicket.getBuyer() != null && !TextUtils.isEmpty(cardPlaneTicket.getBuyer().getValue())) {
                    passagerInfo.setmBuyer(cardPlaneTicket.getBuyer().getValue());
                }
                sceneInfo.setKey(planeInfo.getFlightNo());
                sceneInfo.setmSceneType(2);
                sceneInfo.setmDetailType(detailType);
                // Start and end are parsed from the leg's strings. An end ten or more days away
                // from the start is moved one year toward it.
                if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                    passagerInfo.setmStartTime(DateParser.formatDateTime(planeInfo.getStartTime(), smsTimeStamp, "yyyy-MM-dd HH:mm", 2, detailType == 7));
                }
                if (TextUtils.isEmpty(passagerInfo.getmEndTime())) {
                    passagerInfo.setmEndTime(DateParser.formatDateTime(planeInfo.getEndTime(), smsTimeStamp, "yyyy-MM-dd HH:mm", 2, detailType == 7));
                    int startAndEndTimeResult = compareDates(passagerInfo.getmStartTime(), passagerInfo.getmEndTime());
                    if (startAndEndTimeResult != 0) {
                        String adjustedEndTime = shiftDateOneYear(passagerInfo.getmEndTime(), startAndEndTimeResult == 1);
                        passagerInfo.setmEndTime(adjustedEndTime);
                    }
                }
                // When the start could not be parsed but a date could, the start becomes that date
                // at " 00:00".
                if (TextUtils.isEmpty(sceneInfo.getmSearchDate())) {
                    String formattedSearch = DateParser.formatDateTime(planeInfo.getStartTime(), smsTimeStamp, "yyyy-MM-dd", 2, true);
                    if (!TextUtils.isEmpty(formattedSearch)) {
                        sceneInfo.setmSearchDate(formattedSearch);
                        if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                            passagerInfo.setmStartTime(formattedSearch + " 00:00");
                        }
                    }
                }
                sceneInfo.setPassagerInfo(passagerInfo);
                sceneInfo.setData(flightInfo);
                sceneInfo.setBusinessPlatformName(bussinessName);
                sceneInfo.setHasNetInfo(false);
                try {
                    sceneInfos.put(new JSONObject(GsonTool.toJson(sceneInfo)));
                } catch (JSONException e) {
                    AppLog.errorWithThrowable("FlightJsonString", "prepareFlightJsonString JSONException:", e);
                }
            }
        } else {
            // Single-scene path, also taken when the list has one entry or is null. Each card
            // field is an object that may be null, so each one is copied only when present.
            FlightSceneInfo sceneInfo = new FlightSceneInfo();
            PassagerInfo passagerInfo = new PassagerInfo();
            FlightInfo flightInfo = new FlightInfo();
            ArrayList<AirPortInfo> airports = new ArrayList<>();
            sceneInfo.setmDetailType(detailType);
            // The flight number wins over the actual ride as the scene key. When both are null,
            // the key and scene type stay unset.
            if (cardPlaneTicket.getFlightNo() != null) {
                sceneInfo.setKey(cardPlaneTicket.getFlightNo().getValue());
                sceneInfo.setmSceneType(2);
            } else if (cardPlaneTicket.getActualRide() != null) {
                sceneInfo.setKey(cardPlaneTicket.getActualRide().getValue());
                sceneInfo.setmSceneType(2);
            }
            if (cardPlaneTicket.getActualRide() != null) {
                flightInfo.setFlight_actual_no(cardPlaneTicket.getActualRide().getValue());
            }
            // The operating airline comes first, then the key airlines. The company stays unset
            // when both are null.
            if (cardPlaneTicket.getActualAirline() != null) {
                flightInfo.setCompany(cardPlaneTicket.getActualAirline().getValue());
            } else if (cardPlaneTicket.getKeyAirlines() != null) {
                flightInfo.setCompany(cardPlaneTicket.getKeyAirlines().getValue());
            }

            if (cardPlaneTicket.getOrder() != null) {
                passagerInfo.setmTicketOrder(cardPlaneTicket.getOrder().getValue());
            }
            if (cardPlaneTicket.getSeatNumber() != null) {
                passagerInfo.setmSeatNumber(cardPlaneTicket.getSeatNumber().getValue());
            }
            if (cardPlaneTicket.getPassenger() != null) {
                passagerInfo.setmPassager(cardPlaneTicket.getPassenger().getValue());
            }
            if (cardPlaneTicket.getDelay() != null) {
                passagerInfo.setmDelayTime(cardPlaneTicket.getDelay().getValue());
            }
            if (cardPlaneTicket.getBuyer() != null) {
                passagerInfo.setmBuyer(cardPlaneTicket.getBuyer().getValue());
            }
            if (cardPlaneTicket.getTicketNumber() != null) {
                passagerInfo.setmTicketNumber(cardPlaneTicket.getTicketNumber().getValue());
            }
            // The original time is parsed date-only. " 00:00" is appended when the result has no
            // colon, so it matches the "yyyy-MM-dd HH:mm" shape of the other times.
            if (cardPlaneTicket.getOriginalTime() != null) {
                String parseOriginalTime = DateParser.formatDateTime(cardPlaneTicket.getOriginalTime().getValue(), smsTimeStamp, "yyyy-MM-dd", 2, detailType == 7);
                if (!parseOriginalTime.contains(":")) {
                    parseOriginalTime += " 00:00";
                }
                passagerInfo.setmOriginalFlintDate(parseOriginalTime);
            }
            if (cardPlaneTicket.getOriginalFlightNo() != null) {
                passagerInfo.setmOriginalFlightNo(cardPlaneTicket.getOriginalFlightNo().getValue());
            }
            AirPortInfo startInfo = new AirPortInfo();
            if (cardPlaneTicket.getGate() != null) {
                startInfo.setGate(cardPlaneTicket.getGate().getValue());
                passagerInfo.setmGate(cardPlaneTicket.getGate().getValue());
            } else if (cardPlaneTicket.getBoardingGate() != null) {
                startInfo.setGate(cardPlaneTicket.getBoardingGate().getValue());
                passagerInfo.setmGate(cardPlaneTicket.getBoardingGate().getValue());
            }
            if (cardPlaneTicket.getStartTerminal() != null) {
                startInfo.setTerminal(cardPlaneTicket.getStartTerminal().getValue());
                passagerInfo.setmStartTerminal(cardPlaneTicket.getStartTerminal().getValue());
            }
            if (cardPlaneTicket.getStartAiport() != null) {
                startInfo.setAirport_name(cardPlaneTicket.getStartAiport().getValue());
            }
            if (cardPlaneTicket.getCheckInOffice() != null) {
                startInfo.setChkdesk(cardPlaneTicket.getCheckInOffice().getValue());
                passagerInfo.setmCheckOffice(cardPlaneTicket.getCheckInOffice().getValue());
            }
            // The raw start place is set as the city and as the passenger start place.
            // fillAirportInfo may then overwrite the airport name, city and passenger place with
            // looked-up values and strip the terminal from the name.
            if (cardPlaneTicket.getStartPlace() != null) {
                startInfo.setCity_name(cardPlaneTicket.getStartPlace().getValue());
                passagerInfo.setmStartPlace(cardPlaneTicket.getStartPlace().getValue());
                fillAirportInfo(passagerInfo, startInfo, cardPlaneTicket.getStartPlace().getValue(), true);
            }
            // As in the NLP branch, a via airport becomes an extra entry, placed ahead of start
            // and end.
            AirPortInfo changePlanInfo = new AirPortInfo();
            if (cardPlaneTicket.getViaAirport() != null) {
                changePlanInfo.setTerminal(cardPlaneTicket.getViaAirport().getValue());
                airports.add(changePlanInfo);
            }
            AirPortInfo endInfo = new AirPortInfo();
            if (cardPlaneTicket.getEndTerminal() != null) {
                endInfo.setTerminal(cardPlaneTicket.getEndTerminal().getValue());
                passagerInfo.setmEndTerminal(cardPlaneTicket.getEndTerminal().getValue());
            }
            if (cardPlaneTicket.getArriveAiport() != null) {
                endInfo.setAirport_name(cardPlaneTicket.getArriveAiport().getValue());
            }
            if (cardPlaneTicket.getEndPlace() != null) {
                endInfo.setCity_name(cardPlaneTicket.getEndPlace().getValue());
                passagerInfo.setmEndPlace(cardPlaneTicket.getEndPlace().getValue());
                fillAirportInfo(passagerInfo, endInfo, cardPlaneTicket.getEndPlace().getValue(), false);
            }
            // Called with the card's parent and passagerInfo before the explicit time fields. When
            // those fields are present, their values replace the passenger start and end times
            // afterwards.
            fillTimesFromAction(cardPlaneTicket.getParent(), passagerInfo);
            // Same rules as the NLP single-trip branch: the full time uses the detail-type-7 flag,
            // the date only uses the flag set to true, and the search date at " 00:00" is used
            // when the full time is empty.
            if (cardPlaneTicket.getStartTime() != null) {
                String formatted = DateParser.formatDateTime(cardPlaneTicket.getStartTime().getValue(), smsTimeStamp, "yyyy-MM-dd HH:mm", 2, detailType == 7);
                String formattedSearch = DateParser.formatDateTime(cardPlaneTicket.getStartTime().getValue(), smsTimeStamp, "yyyy-MM-dd", 2, true);
                if (TextUtils.isEmpty(passagerInfo.getmStartTime())) {
                    if (TextUtils.isEmpty(formatted)) {
                        startInfo.setDepart_time(formattedSearch + " 00:00");
                        passagerInfo.setmStartTime(formattedSearch + " 00:00");
                    } else {
                        startInfo.setDepart_time(formatted);
                        passagerInfo.setmStartTime(formatted);
                    }
                }
                if (TextUtils.isEmpty(sceneInfo.getmSearchDate())) {
                    sceneInfo.setmSearchDate(formattedSearch);
                }
                if (TextUtils.isEmpty(formatted)) {
                    startInfo.setDepart_time(formattedSearch + " 00:00");
                    passagerInfo.setmStartTime(formattedSearch + " 00:00");
                } else {
                    startInfo.setDepart_time(formatted);
                    passagerInfo.setmStartTime(formatted);
                }
                sceneInfo.setmSearchDate(formattedSearch);
            }
            // The end is compared with the final start time and shifted one year when ten or more
            // days apart; see the year-rollover example in prepareAiFlightJson.
            if (cardPlaneTicket.getEndTime() != null) {
                String formatted = DateParser.formatDateTime(cardPlaneTicket.getEndTime().getValue(), smsTimeStamp, "yyyy-MM-dd HH:mm", 2, detailType == 7);
                int startAndEndTimeResult = compareDates(passagerInfo.getmStartTime(), formatted);
                AppLog.debug("FlightJsonString", "result:" + startAndEndTimeResult);
                String endTime;
                if (startAndEndTimeResult != 0) {
                    endTime = shiftDateOneYear(formatted, startAndEndTimeResult == 1);
                    AppLog.debug("FlightJsonString", "endTime:" + endTime);
                    passagerInfo.setmEndTime(endTime);
                    endInfo.setArrive_time(endTime);
                } else {
                    passagerInfo.setmEndTime(formatted);
                    endInfo.setArrive_time(formatted);
                }
            }


            airports.add(startInfo);
            airports.add(endInfo);
            flightInfo.setAirports(airports);
            sceneInfo.setData(flightInfo);
            sceneInfo.setPassagerInfo(passagerInfo);
            sceneInfo.setBusinessPlatformName(bussinessName);
            sceneInfo.setHasNetInfo(false);
            try {
                sceneInfos.put(new JSONObject(GsonTool.toJson(sceneInfo)));
            } catch (JSONException e) {
                AppLog.errorWithThrowable("FlightJsonString", "prepareFlightJsonString JSONException:", e);
            }
        }

        return sceneInfos.toString();
    }

    /**
     * Refines an airport entry and the passenger's start or end place from a place string, and
     * ignores empty keys. A lookup hit sets the airport name to the short name, or to the key
     * itself when that is empty. A non-empty city replaces the airport's city and the passenger's
     * start place (isStartPlace true) or end place. airportInfo may be null; passagerInfo is only
     * used when a city is found.
     */
    public final void fillAirportInfo(PassagerInfo passagerInfo, AirPortInfo airportInfo, String key, boolean isStartPlace) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        TedAirportHelper.PlaneTicketInfoParseEntity planeTicketInfoParse = TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(key);
        if (airportInfo != null && planeTicketInfoParse != null) {
            if (!TextUtils.isEmpty(planeTicketInfoParse.shortAirport)) {
                airportInfo.setAirport_name(planeTicketInfoParse.shortAirport);
            } else {
                airportInfo.setAirport_name(key);
            }
        }
        if (planeTicketInfoParse != null && !TextUtils.isEmpty(planeTicketInfoParse.city)) {
            if (airportInfo != null) {
                airportInfo.setCity_name(planeTicketInfoParse.city);
            }
            if (isStartPlace) {
                passagerInfo.setmStartPlace(planeTicketInfoParse.city);
            } else {
                passagerInfo.setmEndPlace(planeTicketInfoParse.city);
            }
        } else if (key.contains(ResourceUtils.getString(2131230893)) && airportInfo != null) {
            airportInfo.setAirport_name(key);
        }
        // A known terminal is stored in its own field, and every occurrence of its text is removed
        // from the airport name, so a name carrying the terminal keeps only the text around it.
        if (planeTicketInfoParse != null && !TextUtils.isEmpty(planeTicketInfoParse.terminal) && airportInfo != null) {
            airportInfo.setH_terminal(planeTicketInfoParse.terminal);
            String airportName = airportInfo.getAirport_name();
            if (!TextUtils.isEmpty(airportName) && airportName.contains(planeTicketInfoParse.terminal)) {
                airportInfo.setAirport_name(airportName.replace(planeTicketInfoParse.terminal, ""));
            }
        }
    }

    // Returns 2 when the end time lies at least ten days after the start, 1 when at least ten days before, else 0.
    public final int compareDates(@NonNull String startTime, @NonNull String endTime) {
        // Null or empty input, a parse failure or any other exception all give 0, so callers leave
        // the end time unchanged. The day count is integer division of the absolute gap: 9 days 23
        // hours gives 9 and returns 0, while exactly 10 days returns 1 or 2.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0;
        }
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date startDate = dfs.parse(startTime);
            Date endDate = dfs.parse(endTime);
            long endAndStartTimeMillis = endDate.getTime() - startDate.getTime();
            if (Math.abs(endAndStartTimeMillis) / 86400000L >= 10) {
                AppLog.debug("FlightJsonString", "=== flight end time too big");
                return endAndStartTimeMillis > 0 ? 2 : 1;
            }
        } catch (ParseException e) {
            AppLog.errorWithThrowable("FlightJsonString", "toCompareStartAndEndDate ParseException:", e);
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightJsonString", "toCompareStartAndEndDate Exception:", e);
        }
        return 0;
    }

    /**
     * Moves a "yyyy-MM-dd HH:mm" string one year forward when isAddOneYear is true, and one year
     * back otherwise. Empty input and strings that fail to parse are returned unchanged.
     * Calendar.add keeps the day inside the target month, so Feb 29 shifted by a year becomes Feb
     * 28.
     */
    public final String shiftDateOneYear(String targetTime, boolean isAddOneYear) {
        if (TextUtils.isEmpty(targetTime)) {
            return targetTime;
        }
        String newTime = targetTime;
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dfs.parse(targetTime));
            if (isAddOneYear) {
                calendar.add(Calendar.YEAR, 1);
            } else {
                calendar.add(Calendar.YEAR, -1);
            }
            newTime = dfs.format(calendar.getTime());
        } catch (ParseException e) {
            AppLog.errorWithThrowable("FlightJsonString", "toDecreaseDateOneYear ParseException:", e);
        } catch (Exception e) {
            AppLog.errorWithThrowable("FlightJsonString", "toDecreaseDateOneYear Exception:", e);
        }
        return newTime;
    }
}
