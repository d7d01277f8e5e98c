package com.norsabex.flightsdk.business.data;

import androidx.annotation.Keep;

/**
 * The airport fence the user is in, as the awareness service reports it in JSON (ability AKM00014):
 * the fence state, the airport it belongs to, and the time (ms) the phone saw the user enter it.
 */
@Keep
public class NorsabexFenceData {
    /** Fence event: 1 the user entered the airport fence, 2 the user left it. */
    private int value;
    private Extra extra;
    private long enterTime;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    @Override
    public String toString() {
        return "NorsabexFenceData{value=" + value + ", extra=" + extra + ", enterTime=" + enterTime + "}";
    }

    /**
     * The airport of the fence.
     */
    @Keep
    public static class Extra {
        /** IATA code of the airport. */
        private String iata;

        public String getIata() {
            return iata;
        }

        public void setIata(String iata) {
            this.iata = iata;
        }

        @Override
        public String toString() {
            return "Extra{iata=" + iata + "}";
        }
    }
}
