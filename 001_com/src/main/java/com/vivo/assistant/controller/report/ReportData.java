package com.vivo.assistant.controller.report;

/**
 * What one card or button click reports: the card, the button, where the click came from and,
 * for travel cards, the destination and its country.
 */
public class ReportData {
    public int cardId;
    public String typeKey;
    public String cardCode;
    public String btnName;
    public String reportInfo;
    public String jumpTo;
    public String clickFrom;
    public String endCity;
    public String countryCode;
}
