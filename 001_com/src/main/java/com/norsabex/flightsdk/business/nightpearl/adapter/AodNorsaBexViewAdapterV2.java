package com.norsabex.flightsdk.business.nightpearl.adapter;

import android.content.Context;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;

/**
 * Night-pearl view model of a flight bean from version 5 on: it leaves the always-on display when
 * the flight arrives (actual, else estimated, else planned arrival).
 */
public class AodNorsaBexViewAdapterV2 extends AodNorsaBexViewAdapterV1 {

    public AodNorsaBexViewAdapterV2(Context context) {
        super(context);
    }

    @Override
    protected long getRemoveTime(NorsabexFlightBean bean) {
        long arrival = getTicketArrivalTimeMillis(FlightBeanUtils.getFlightPlanDestTimeInMillis(bean),
            FlightBeanUtils.getFlightEtaTimeInMillis(bean), FlightBeanUtils.getFlightRealArriveTimeInMillis(bean));
        return arrival > 0 ? arrival : FlightBeanUtils.getRemoveTime(bean);
    }
}
