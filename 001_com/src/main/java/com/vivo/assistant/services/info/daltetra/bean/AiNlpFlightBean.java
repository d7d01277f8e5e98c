/*
 * Holds one flight itinerary, plus an optional second leg, read from a JSON string in the
 * constructor. Each recognised key is copied into its field only when present, so absent keys
 * leave String fields null and long fields 0. A string that is not valid JSON is logged and leaves
 * every field at those defaults. Two private helpers fill an AirPortInfo for the departure or
 * arrival side from the place, airport, city and terminal fields, and rewrite the start or end
 * place to the city name when a city is known. The airport list is never filled here and stays
 * null until setAirports is called.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.R;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;

import java.util.ArrayList;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;

@Keep
public class AiNlpFlightBean extends AiNlpBaseBean {
    private static final String TAG = "AiNlpFlightBean";
    /**
     * Filled from the "keyAirlines" key, not from a key named company.
     */
    private String company;
    /**
     * Never set by the constructor; it stays null until setAirports stores a list.
     */
    private ArrayList<AirPortInfo> airports;
    private String mPassager;
    /**
     * Read from the "actualRide" key and kept apart from flight_no, which comes from "flightNo";
     * neither falls back to the other.
     */
    private String flight_actual_no;
    private String flight_no;
    private String actualAirline;
    private String flight_date;
    /**
     * Long fields like this one default to 0 when their key is absent, so a 0 cannot be told apart
     * from a missing key.
     */
    private long flight_dateStamp;
    /**
     * mStartPlace and mEndPlace first hold the raw place text; spliteStartPlaceInfo and
     * spliteArrivalPlaceInfo overwrite them with the city name when a city is known.
     */
    private String mStartPlace;
    private String mStartTime;
    private String mDelayTime;
    private String mEndPlace;
    private String mEndTime;
    /**
     * Read from the "checkInOffice" key.
     */
    private String mCheckOffice;
    /**
     * The "Aiport" spelling matches the JSON keys "startAiport" and "arriveAiport" these fields
     * are read from; renaming a field does not change the key it is parsed from.
     */
    private String mStartAiport;
    private String mArrivalAiport;
    private String mArrivalCity;
    private String mStartCity;
    private String mEndTerminal;
    private String mStartTerminal;
    private long mStartTimeStamp;
    private long mEndTimeStamp;
    private String mViaAirport;
    /**
     * mGate and mBoardingGate are read from two different keys, "gate" and "boardingGate", and
     * neither one is used as a fallback for the other.
     */
    private String mGate;
    /**
     * The original* fields are read from keys prefixed with "original" and stored next to the
     * current flight values; nothing in this class merges or compares the two sets.
     */
    private String mOriginalFlightNo;
    private String mOriginalFlightDate;
    private long mOriginalFlightDateStamp;
    private String originalStartTime;
    private long originalStartTimeStamp;
    private String originalEndTime;
    private long originalEndTimeStamp;
    private String mTripNumber;
    private String mBoardingGate;

    //行程二
    private String second_flight_no;
    private String second_flight_date;
    private long second_flight_dateStamp;
    private String second_mStartPlace;
    private String second_mStartTime;
    private String second_mDelayTime;
    private String second_mEndPlace;
    private String second_mEndTime;

    /**
     * The second leg's arrival airport is read from "secondArrivelAiport", spelled as in the
     * field, while the first leg uses "arriveAiport".
     */
    private String secondStartCity;
    private String secondArrivalCity;
    private String secondStartAiport;
    private String secondArrivelAiport;
    private String secondStartTerminal;
    private String secondEndTerminal;

    /**
     * As with the first leg, these stay 0 when the second-leg stamp keys are absent.
     */
    private long second_mStartTimeStamp;
    private long second_mEndTimeStamp;

    private String second_mPassager;

    private String mBuyer;//购票人
    private String mSeatNumber;//座位号
    private String mTicketOrder;//客票序号
    private String mTicketNumber;//票号

    /**
     * Every key is optional; a value of another JSON type is coerced by optString or optLong
     * rather than rejected, so the constructor never fails on a single odd field.
     */
    public AiNlpFlightBean(String str) {
        try {
            // Only this parse can throw JSONException, because has, optString and optLong do not
            // throw; on malformed or empty input no field is set at all.
            JSONObject json = new JSONObject(str);
            // Checking has first keeps a missing key as null; optString alone would return an
            // empty string, which TextUtils.isEmpty treats the same but getters and null checks
            // elsewhere would not.
            if (json.has("flightNo")) {
                flight_no = json.optString("flightNo");
            }
            if (json.has("actualRide")) {
                flight_actual_no = json.optString("actualRide");
            }

            if (json.has("actualAirline")) {
                actualAirline = json.optString("actualAirline");

            }

            if (json.has("flightDate")) {
                flight_date = json.optString("flightDate");

            }
            if (json.has("flightDateStamp")) {
                // optLong falls back to 0 when the value cannot be read as a number, so a present
                // but unreadable stamp looks the same as a missing one.
                flight_dateStamp = json.optLong("flightDateStamp");
            }
            if (json.has("keyAirlines")) {
                company = json.optString("keyAirlines");
            }

            if (json.has("seatNumber")) {
                mSeatNumber = json.optString("seatNumber");
            }
            // The "order" key fills mTicketOrder, not an order number of the booking.
            if (json.has("order")) {
                mTicketOrder = json.optString("order");
            }
            if (json.has("ticketNumber")) {
                mTicketNumber = json.optString("ticketNumber");
            }
            // The delay is kept as the received text, not parsed into a number or stamp.
            if (json.has("delay")) {
                mDelayTime = json.optString("delay");
            }

            if (json.has("buyer")) {
                mBuyer = json.optString("buyer");
            }
            if (json.has("passenger")) {
                mPassager = json.optString("passenger");
            }

            if (json.has("startPlace")) {
                // The raw start place stored here may later be replaced by mStartCity in
                // spliteStartPlaceInfo.
                mStartPlace = json.optString("startPlace");
            }
            if (json.has("startTime")) {
                mStartTime = json.optString("startTime");
            }
            if (json.has("startTimeStamp")) {
                mStartTimeStamp = json.optLong("startTimeStamp");
            }

            if (json.has("endPlace")) {
                mEndPlace = json.optString("endPlace");
            }

            if (json.has("endTime")) {
                mEndTime = json.optString("endTime");
            }
            if (json.has("endTimeStamp")) {
                mEndTimeStamp = json.optLong("endTimeStamp");
            }

            if (json.has("checkInOffice")) {
                mCheckOffice = json.optString("checkInOffice");
            }
            // Key spelled "startAiport" while the arrival side uses "arriveAiport"; both must
            // match the incoming JSON exactly or the field stays null.
            if (json.has("startAiport")) {
                mStartAiport = json.optString("startAiport");
            }
            if (json.has("arriveAiport")) {
                mArrivalAiport = json.optString("arriveAiport");
            }

            if (json.has("startCity")) {
                mStartCity = json.optString("startCity");
            }

            if (json.has("arriveCity")) {
                mArrivalCity = json.optString("arriveCity");
            }

            if (json.has("startTerminal")) {
                mStartTerminal = json.optString("startTerminal");
            }
            if (json.has("endTerminal")) {
                mEndTerminal = json.optString("endTerminal");
            }

            if (json.has("viaAirport")) {
                mViaAirport = json.optString("viaAirport");
            }
            if (json.has("gate")) {
                mGate = json.optString("gate");
            }

            if (json.has("boardingGate")) {//登机口
                mBoardingGate = json.optString("boardingGate");
            }
            if (json.has("originalFlightNo")) {
                mOriginalFlightNo = json.optString("originalFlightNo");
            }
            if (json.has("originalFlightDate")) {
                mOriginalFlightDate = json.optString("originalFlightDate");
            }
            if (json.has("originalFlightDateStamp")) {
                mOriginalFlightDateStamp = json.optLong("originalFlightDateStamp");
            }
            if (json.has("originalStartTime")) {
                originalStartTime = json.optString("originalStartTime");
            }
            if (json.has("originalStartTimeStamp")) {
                originalStartTimeStamp = json.optLong("originalStartTimeStamp");
            }
            if (json.has("originalEndTime")) {
                originalEndTime = json.optString("originalEndTime");
            }
            if (json.has("originalEndTimeStamp")) {
                originalEndTimeStamp = json.optLong("originalEndTimeStamp");
            }

            //行程单号
            if (json.has("tripNumber")) {
                mTripNumber = json.optString("tripNumber");
            }

            //行程二
            if (json.has("secondFlightNo")) {
                // Second-leg keys all carry a "second" prefix and fill their own fields; no
                // first-leg field is reused or overwritten by them.
                second_flight_no = json.optString("secondFlightNo");
            }

            if (json.has("secondFlightDate")) {
                second_flight_date = json.optString("secondFlightDate");
            }
            if (json.has("secondFlightDateStamp")) {
                second_flight_dateStamp = json.optLong("secondFlightDateStamp");
            }
            if (json.has("secondStartPlace")) {
                second_mStartPlace = json.optString("secondStartPlace");
            }
            if (json.has("secondStartTime")) {
                second_mStartTime = json.optString("secondStartTime");
            }
            if (json.has("secondStartTimeStamp")) {
                second_mStartTimeStamp = json.optLong("secondStartTimeStamp");
            }
            if (json.has("secondEndPlace")) {
                second_mEndPlace = json.optString("secondEndPlace");
            }

            if (json.has("secondEndTime")) {
                second_mEndTime = json.optString("secondEndTime");
            }
            if (json.has("secondEndTimeStamp")) {
                second_mEndTimeStamp = json.optLong("secondEndTimeStamp");
            }
            if (json.has("secondDelay")) {
                second_mDelayTime = json.optString("secondDelay");
            }

            // secondPassenger is stored apart from passenger; nothing here copies one into the
            // other when a leg omits it.
            if (json.has("secondPassenger")) {
                second_mPassager = json.optString("secondPassenger");
            }
            if (json.has("secondStartCity")) {
                secondStartCity = json.optString("secondStartCity");
            }
            if (json.has("secondArrivalCity")) {
                secondArrivalCity = json.optString("secondArrivalCity");
            }
            if (json.has("secondStartAiport")) {
                secondStartAiport = json.optString("secondStartAiport");
            }
            if (json.has("secondArrivelAiport")) {
                secondArrivelAiport = json.optString("secondArrivelAiport");
            }
            if (json.has("secondStartTerminal")) {
                secondStartTerminal = json.optString("secondStartTerminal");
            }
            if (json.has("secondEndTerminal")) {
                secondEndTerminal = json.optString("secondEndTerminal");
            }
        } catch (JSONException e) {
            // The error is only logged and not rethrown, so a caller still gets an object and must
            // check fields for null or 0 to detect a failed parse.
            AppLog.error(TAG, "AiNlpFlightBean fromJSON Exception:" + e.getMessage());
        }
    }

    /**
     * 解析到达地点信息
     */
    private void spliteArrivalPlaceInfo(AirPortInfo arrivalAirport) {
        // Nothing happens when mEndPlace is empty, even if airport, city or terminal fields are
        // set; arrivalAirport may be null, in which case only mEndPlace can change.
        if (!TextUtils.isEmpty(mEndPlace)) {
            //判断是否需要设置机场信息
            if (arrivalAirport != null) {
                //如果到达机场不为空，设置到达机场信息
                if (!TextUtils.isEmpty(mArrivalAiport)) {
                    arrivalAirport.setAirport_name(mArrivalAiport);
                } else {
                    // mEndPlace is used as the airport name only when mArrivalAiport is empty.
                    arrivalAirport.setAirport_name(mEndPlace);
                }
            }
            //如果到达城市不为空，则设置到达地点为城市；否则到达地点含机场时作为机场名
            if (!TextUtils.isEmpty(mArrivalCity)) {
                // Order matters: mEndPlace is overwritten with the city only after it has served
                // as the fallback airport name above, so moving this earlier would put the city
                // into the airport name.
                if (arrivalAirport != null) arrivalAirport.setCity_name(mArrivalCity);
                setmEndPlace(mArrivalCity);
            } else if (mEndPlace.contains(ResourceUtils.getString(R.string.service_info_airport))) {
                if (arrivalAirport != null) arrivalAirport.setAirport_name(mEndPlace);
            }
            //如果到达航站楼不为空，则设置航站楼，并从机场名中去掉航站楼
            if (!TextUtils.isEmpty(mEndTerminal) && arrivalAirport != null) {
                // Runs last so the terminal is stripped from whichever airport name was chosen
                // above.
                arrivalAirport.setH_terminal(mEndTerminal);
                String airportName = arrivalAirport.getAirport_name();
                if (!TextUtils.isEmpty(airportName) && airportName.contains(mEndTerminal)) {
                    // replace removes every occurrence and does not trim: name "North Airport T2"
                    // with terminal "T2" becomes "North Airport " with a trailing space.
                    arrivalAirport.setAirport_name(airportName.replace(mEndTerminal, ""));
                }
            }
        }
    }

    /**
     * 解析起飞地点信息
     */
    private void spliteStartPlaceInfo(AirPortInfo startAirPort) {
        // Mirrors spliteArrivalPlaceInfo for the departure side; nothing happens when mStartPlace
        // is empty, and a null startAirPort still lets mStartPlace be rewritten.
        if (!TextUtils.isEmpty(mStartPlace)) {
            //判断是否需要设置机场信息
            if (startAirPort != null) {
                //如果出发机场不为空，设置出发机场信息
                if (!TextUtils.isEmpty(mStartAiport)) {
                    startAirPort.setAirport_name(mStartAiport);
                } else {
                    // mStartPlace is used as the airport name only when mStartAiport is empty.
                    startAirPort.setAirport_name(mStartPlace);
                }
            }

            //如果出发城市不为空，则设置出发地点为城市；否则出发地点含机场时作为机场名
            if (!TextUtils.isEmpty(mStartCity)) {
                if (startAirPort != null) startAirPort.setCity_name(mStartCity);
                // Replaces the place with the city after it was used as the fallback airport name;
                // moving this above that step would change the airport name to the city.
                setmStartPlace(mStartCity);
            } else if (mStartPlace.contains(ResourceUtils.getString(R.string.service_info_airport))) {
                if (startAirPort != null) startAirPort.setAirport_name(mStartPlace);
            }

            //如果出发航站楼不为空，则设置航站楼，并从机场名中去掉航站楼
            if (!TextUtils.isEmpty(mStartTerminal) && startAirPort != null) {
                startAirPort.setH_terminal(mStartTerminal);
                String airportName = startAirPort.getAirport_name();
                if (!TextUtils.isEmpty(airportName) && airportName.contains(mStartTerminal)) {
                    // Example: name "South Airport T1" with terminal "T1" becomes "South Airport "
                    // because the text is removed without trimming.
                    startAirPort.setAirport_name(airportName.replace(mStartTerminal, ""));
                }
            }
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
     */
    public ArrayList<AirPortInfo> getAirports() {
        return airports;
    }

    /**
     * Stores the reference passed in without copying; null is accepted and restores the unset
     * state.
     */
    public void setAirports(ArrayList<AirPortInfo> airports) {
        this.airports = airports;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFlight_date() {
        return flight_date;
    }

    public void setFlight_date(String flight_date) {
        this.flight_date = flight_date;
    }

    public long getFlight_dateStamp() {
        return flight_dateStamp;
    }

    public void setFlight_dateStamp(long flight_dateStamp) {
        this.flight_dateStamp = flight_dateStamp;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public String getmStartPlace() {
        return mStartPlace;
    }

    /**
     * Also called by spliteStartPlaceInfo to replace the place with the start city.
     */
    public void setmStartPlace(String mStartPlace) {
        this.mStartPlace = mStartPlace;
    }

    public String getmDelayTime() {
        return mDelayTime;
    }

    public void setmDelayTime(String mDelayTime) {
        this.mDelayTime = mDelayTime;
    }

    public String getmEndPlace() {
        return mEndPlace;
    }

    /**
     * Also called by spliteArrivalPlaceInfo to replace the place with the arrival city.
     */
    public void setmEndPlace(String mEndPlace) {
        this.mEndPlace = mEndPlace;
    }

    public String getmStartCity() {
        return mStartCity;
    }

    public String getmArrivalCity() {
        return mArrivalCity;
    }

    public String getmPassager() {
        return mPassager;
    }

    public void setmPassager(String mPassager) {
        this.mPassager = mPassager;
    }

    public String getmBuyer() {
        return mBuyer;
    }

    public void setmBuyer(String mBuyer) {
        this.mBuyer = mBuyer;
    }

    public String getFlight_actual_no() {
        return flight_actual_no;
    }

    public void setFlight_actual_no(String flight_actual_no) {
        this.flight_actual_no = flight_actual_no;
    }

    public String getActualAirline() {
        return actualAirline;
    }

    public void setActualAirline(String actualAirline) {
        this.actualAirline = actualAirline;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getmCheckOffice() {
        return mCheckOffice;
    }

    public void setmCheckOffice(String mCheckOffice) {
        this.mCheckOffice = mCheckOffice;
    }

    public String getmStartAiport() {
        return mStartAiport;
    }

    public String getmArrivalAiport() {
        return mArrivalAiport;
    }

    /**
     * Returns 0 when "startTimeStamp" was absent or not numeric.
     */
    public long getmStartTimeStamp() {
        return mStartTimeStamp;
    }

    public void setmStartTimeStamp(long mStartTimeStamp) {
        this.mStartTimeStamp = mStartTimeStamp;
    }

    public long getmEndTimeStamp() {
        return mEndTimeStamp;
    }

    public void setmEndTimeStamp(long mEndTimeStamp) {
        this.mEndTimeStamp = mEndTimeStamp;
    }

    public String getmStartTerminal() {
        return mStartTerminal;
    }

    public String getmEndTerminal() {
        return mEndTerminal;
    }

    public void setmStartCity(String mStartCity) {
        this.mStartCity = mStartCity;
    }

    public void setmArrivalCity(String mArrivalCity) {
        this.mArrivalCity = mArrivalCity;
    }

    public void setmStartAiport(String mStartAiport) {
        this.mStartAiport = mStartAiport;
    }

    public void setmArrivalAiport(String mArrivalAiport) {
        this.mArrivalAiport = mArrivalAiport;
    }

    public void setmStartTerminal(String mStartTerminal) {
        this.mStartTerminal = mStartTerminal;
    }

    public void setmEndTerminal(String mEndTerminal) {
        this.mEndTerminal = mEndTerminal;
    }

    public String getmViaAirport() {
        return mViaAirport;
    }

    /**
     * Returns the value of the "gate" key only; the "boardingGate" value is available from
     * getmBoardingGate.
     */
    public String getmGate() {
        return mGate;
    }

    public String getmSeatNumber() {
        return mSeatNumber;
    }

    public void setmSeatNumber(String mSeatNumber) {
        this.mSeatNumber = mSeatNumber;
    }

    public String getmTicketOrder() {
        return mTicketOrder;
    }

    public void setmTicketOrder(String mTicketOrder) {
        this.mTicketOrder = mTicketOrder;
    }

    public String getmTicketNumber() {
        return mTicketNumber;
    }

    public void setmTicketNumber(String mTicketNumber) {
        this.mTicketNumber = mTicketNumber;
    }

    public void setmViaAirport(String mViaAirport) {
        this.mViaAirport = mViaAirport;
    }

    public void setmGate(String mGate) {
        this.mGate = mGate;
    }

    public String getmBoardingGate() {
        return mBoardingGate;
    }

    public void setmBoardingGate(String mBoardingGate) {
        this.mBoardingGate = mBoardingGate;
    }

    public String getmOriginalFlightNo() {
        return mOriginalFlightNo;
    }

    public void setmOriginalFlightNo(String mOriginalFlightNo) {
        this.mOriginalFlightNo = mOriginalFlightNo;
    }

    public String getmOriginalFlightDate() {
        return mOriginalFlightDate;
    }

    public void setmOriginalFlightDate(String mOriginalFlightDate) {
        this.mOriginalFlightDate = mOriginalFlightDate;
    }

    /**
     * Returns 0 when "originalFlightDateStamp" was absent or not numeric.
     */
    public long getmOriginalFlightDateStamp() {
        return mOriginalFlightDateStamp;
    }

    public void setmOriginalFlightDateStamp(long mOriginalFlightDateStamp) {
        this.mOriginalFlightDateStamp = mOriginalFlightDateStamp;
    }

    public String getOriginalStartTime() {
        return originalStartTime;
    }

    public void setOriginalStartTime(String originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public long getOriginalStartTimeStamp() {
        return originalStartTimeStamp;
    }

    public void setOriginalStartTimeStamp(long originalStartTimeStamp) {
        this.originalStartTimeStamp = originalStartTimeStamp;
    }

    public String getOriginalEndTime() {
        return originalEndTime;
    }

    public void setOriginalEndTime(String originalEndTime) {
        this.originalEndTime = originalEndTime;
    }

    public long getOriginalEndTimeStamp() {
        return originalEndTimeStamp;
    }

    public void setOriginalEndTimeStamp(long originalEndTimeStamp) {
        this.originalEndTimeStamp = originalEndTimeStamp;
    }

    public String getmTripNumber() {
        return mTripNumber;
    }

    public void setmTripNumber(String mTripNumber) {
        this.mTripNumber = mTripNumber;
    }


    /**
     * Null unless "secondFlightNo" was present; second-leg fields are filled independently, so one
     * set field does not mean the whole second leg is present.
     */
    public String getSecond_flight_no() {
        return second_flight_no;
    }

    public void setSecond_flight_no(String second_flight_no) {
        this.second_flight_no = second_flight_no;
    }

    public String getSecond_flight_date() {
        return second_flight_date;
    }

    public void setSecond_flight_date(String second_flight_date) {
        this.second_flight_date = second_flight_date;
    }

    public long getSecond_flight_dateStamp() {
        return second_flight_dateStamp;
    }

    public void setSecond_flight_dateStamp(long second_flight_dateStamp) {
        this.second_flight_dateStamp = second_flight_dateStamp;
    }

    public String getSecond_mStartPlace() {
        return second_mStartPlace;
    }

    public void setSecond_mStartPlace(String second_mStartPlace) {
        this.second_mStartPlace = second_mStartPlace;
    }

    public String getSecond_mStartTime() {
        return second_mStartTime;
    }

    public void setSecond_mStartTime(String second_mStartTime) {
        this.second_mStartTime = second_mStartTime;
    }

    public String getSecond_mDelayTime() {
        return second_mDelayTime;
    }

    public void setSecond_mDelayTime(String second_mDelayTime) {
        this.second_mDelayTime = second_mDelayTime;
    }

    public String getSecond_mEndPlace() {
        return second_mEndPlace;
    }

    public void setSecond_mEndPlace(String second_mEndPlace) {
        this.second_mEndPlace = second_mEndPlace;
    }

    public String getSecond_mEndTime() {
        return second_mEndTime;
    }

    public void setSecond_mEndTime(String second_mEndTime) {
        this.second_mEndTime = second_mEndTime;
    }

    public long getSecond_mStartTimeStamp() {
        return second_mStartTimeStamp;
    }

    public void setSecond_mStartTimeStamp(long second_mStartTimeStamp) {
        this.second_mStartTimeStamp = second_mStartTimeStamp;
    }

    public long getSecond_mEndTimeStamp() {
        return second_mEndTimeStamp;
    }

    public void setSecond_mEndTimeStamp(long second_mEndTimeStamp) {
        this.second_mEndTimeStamp = second_mEndTimeStamp;
    }

    public String getSecond_mPassager() {
        return second_mPassager;
    }

    public void setSecond_mPassager(String second_mPassager) {
        this.second_mPassager = second_mPassager;
    }

    public String getSecondStartCity() {
        return secondStartCity;
    }

    public void setSecondStartCity(String secondStartCity) {
        this.secondStartCity = secondStartCity;
    }

    public String getSecondArrivalCity() {
        return secondArrivalCity;
    }

    public void setSecondArrivalCity(String secondArrivalCity) {
        this.secondArrivalCity = secondArrivalCity;
    }

    public String getSecondStartAiport() {
        return secondStartAiport;
    }

    public void setSecondStartAiport(String secondStartAiport) {
        this.secondStartAiport = secondStartAiport;
    }

    /**
     * Keeps the "Arrivel" spelling of the JSON key the value is read from.
     */
    public String getSecondArrivelAiport() {
        return secondArrivelAiport;
    }

    public void setSecondArrivelAiport(String secondArrivelAiport) {
        this.secondArrivelAiport = secondArrivelAiport;
    }

    public String getSecondStartTerminal() {
        return secondStartTerminal;
    }

    public void setSecondStartTerminal(String secondStartTerminal) {
        this.secondStartTerminal = secondStartTerminal;
    }

    /**
     * Null unless "secondEndTerminal" was present; unlike the first leg, no helper here strips it
     * from an airport name.
     */
    public String getSecondEndTerminal() {
        return secondEndTerminal;
    }

    public void setSecondEndTerminal(String secondEndTerminal) {
        this.secondEndTerminal = secondEndTerminal;
    }
}
