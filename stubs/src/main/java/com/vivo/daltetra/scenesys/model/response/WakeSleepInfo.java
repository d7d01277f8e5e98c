// Stand-in for com.vivo.daltetra.scenesys.model.response.WakeSleepInfo: the phone maker's scene-system model (com.vivo.daltetra, not served).
// A predicted sleep or wake time with its result code (200 when there is a prediction).
package com.vivo.daltetra.scenesys.model.response;

import com.vivo.daltetra.scenesys.model.base.TimePair;

public class WakeSleepInfo {

    private int resultCode;
    private TimePair time;
    private boolean overDay;

    public WakeSleepInfo() {
    }

    public WakeSleepInfo(int resultCode, TimePair time, boolean overDay) {
        this.resultCode = resultCode;
        this.time = time;
        this.overDay = overDay;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public TimePair getTime() {
        return time;
    }

    public void setTime(TimePair time) {
        this.time = time;
    }

    public boolean isOverDay() {
        return overDay;
    }

    public void setOverDay(boolean overDay) {
        this.overDay = overDay;
    }
}
