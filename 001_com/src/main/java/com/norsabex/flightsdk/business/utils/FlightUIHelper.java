package com.norsabex.flightsdk.business.utils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;

/**
 * Decides which function button a flight card shows.
 */
public final class FlightUIHelper {
    /** No button. */
    public static final int BTN_NONE = -1;
    /** Check in. */
    public static final int BTN_CHECK_IN = 1;
    /** Look at the seat (already checked in). */
    public static final int BTN_CHECK_SEAT = 2;
    /** Electronic boarding pass. */
    public static final int BTN_BOARDING_PASS = 3;

    private FlightUIHelper() {
    }

    public static int getFunctionBtnType(NorsabexFlightBean bean) {
        if (bean == null) {
            return BTN_NONE;
        }
        if (bean.isUserCheckinStatus()) {
            return bean.isSupportBoardingPass() ? BTN_BOARDING_PASS : BTN_CHECK_SEAT;
        }
        if (bean.isSupportCheckin()) {
            return BTN_CHECK_IN;
        }
        return BTN_NONE;
    }
}
