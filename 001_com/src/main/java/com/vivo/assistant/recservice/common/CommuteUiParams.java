/*
 * Holds the trip type of a commute suggestion, which CommuteSkillWrapper copies into
 * CommuteInentDate.tripType.
 */
package com.vivo.assistant.recservice.common;

import androidx.annotation.Keep;

@Keep
public class CommuteUiParams {

    public int trafficTime;

    public int getTrafficTime() {
        return this.trafficTime;
    }

    public void setTrafficTime(int trafficTime) {
        this.trafficTime = trafficTime;
    }
}
