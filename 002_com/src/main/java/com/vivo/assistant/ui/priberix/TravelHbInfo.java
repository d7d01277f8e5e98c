/*
 * Trip card fields with booking and date texts; hotel and taxi support both default to true.
 */
package com.vivo.assistant.ui.priberix;

public class TravelHbInfo extends BaseHbCardInfo {
    public String pnr;
    public String tripNum;
    public String showStartDate;
    public String taxi;
    public boolean isSupportHotel = true;
    public boolean isSupportTaxi = true;
}
