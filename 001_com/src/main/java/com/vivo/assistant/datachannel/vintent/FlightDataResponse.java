/*
 * Holds one flight trip as public fields and extends the empty AbsDataResponse. Besides plain
 * getters, it parses the planned end time from text and strips a resource-defined word from each
 * airport name in place.
 */
package com.vivo.assistant.datachannel.vintent;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.R;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.AirportBean;

import java.util.List;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

@Keep
public class FlightDataResponse extends AbsDataResponse {

    private static final String TAG = "FlightDataResponse";
    public String start_city;
    public String end_city;
    public String company;
    public String fly_time;
    public String flight_no;
    public String flight_date;
    public String flight_start_time;
    public String flight_end_time;
    public String card_key;
    public List<AirportBean> airports;
    public String flight_status;
    public String flight_start_timezone;
    public String flight_end_timezone;
    public String flight_data_source;
    public String ticket_status;
    public String messageContent;
    public String requestTimeStamp;
    public boolean needShowObrivikOrHbFlight;
    public int needShowExistUme;
    public int flight_show_check_in_tips;
    public int flight_sub_state;
    public List<AirPortInfo> allAirports;
    public long originalStartTime;

    public String originalFlightNumber;
    public String flight_plan_start_time;
    public String flight_plan_end_time;
    
    public int id;
    public int interval_d;
    public int ticketSource;

    public String getEndCity() {
        return end_city;
    }

    public long getFlightPlanEndTime() {
        // Only an all-digit string is parsed, so "123" gives 123 while "" or "12:30" gives 0. A
        // null field throws NullPointerException, and digits beyond the long range make parseLong
        // throw NumberFormatException.
        return flight_plan_end_time.matches("\\d+") ? Long.parseLong(flight_plan_end_time) : 0;
    }

    public String getStartCity() {
        return start_city;
    }

    /**
     * 处理航站名，空航站名跳过
     */
    public void treatAirportName() {
        // Edits the AirportBean objects inside the airports list itself, so anyone holding that
        // list sees the change. The list must not be null, or the loop throws.
        List<AirportBean> airportBeanList = airports;
        for (AirportBean bean : airportBeanList) {
            String airportName = bean.airport_name;
            if (TextUtils.isEmpty(airportName)) {
                JoviLog.debug("FlightDataResponse", "modifyAirportName airportName is null");
            } else {
                // replaceAll reads the R.string.airport text as a regular expression and removes
                // every match anywhere in the name.
                bean.airport_name = airportName.replaceAll(ResourceUtils.getString(R.string.airport), "");
            }
        }
    }
}
