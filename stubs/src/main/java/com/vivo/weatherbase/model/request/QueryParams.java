// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): which parts of the weather are asked for (bit flags; 2 asks for
// the forecasts).
package com.vivo.weatherbase.model.request;

public class QueryParams {

    public static final int FLAG_FORECAST = 2;

    private int dataFlags;

    public int getDataFlags() {
        return dataFlags;
    }

    public void setDataFlags(int dataFlags) {
        this.dataFlags = dataFlags;
    }
}
