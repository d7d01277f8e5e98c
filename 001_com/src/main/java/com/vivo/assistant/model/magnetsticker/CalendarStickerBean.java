/*
 * Calendar sticker data: a free display text plus five named text fields (year-month, date number,
 * lunar date and the two feature texts), all kept in one string map. Setters write straight into
 * the map. Reads go through getValue, which first builds the map lazily from the
 * updateCommonValues id/value pairs if no map exists yet. Any field that is absent reads as an
 * empty string.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CalendarStickerBean extends MagnetStickerBean implements Serializable {

    public String getFiledText() {
        return filedText;
    }

    public void setFiledText(String filedText) {
        this.filedText = filedText;
    }

    /**
     * 需要显示的文字
     */
    private String filedText = "";

    /**
     * Maps a field name to its text. It stays null until the first setter runs, or until the first
     * read that finds updateCommonValues set.
     */
    private HashMap<String, String> information;
    /**
     * Source pairs for information; they are consulted only while information is still null.
     */
    private ArrayList<DataLoader> updateCommonValues;

    private class DataLoader implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String value;
    }

    /**
     * Does nothing once information exists, so after any setter has created the map this list is
     * never merged in. When ids repeat, the later pair in list order wins.
     */
    private synchronized void initInformationHashMap() {
        if(information != null) return;
        if(updateCommonValues == null) return;
        information = new HashMap<>();
        for(DataLoader dl : updateCommonValues) {
            information.put(dl.id, dl.value);
        }
    }

    /***
     * 年月
     */
    public String getYearMonthText() {
        return getValue("year_month_text");
    }

    public void setYearMonthText(String text) {
        addValue("year_month_text", text);
    }

    /***
     * 日期
     */
    public String getDateNumber() {
        return getValue("date_number");
    }

    public void setDateNumber(String text) {
        addValue("date_number", text);
    }



    /***
     * 农历年月日
     */
    public String getLunarYearMonth() {
        return getValue("lunar_year_month");
    }

    public void setLunarYearMonth(String text) {
        addValue("lunar_year_month", text);
    }



    /***
     * 宜
     */
    public String getFeaturePro() {
        return getValue("feature_yi");
    }

    public void setFeaturePro(String text) {
        addValue("feature_yi", text);
    }



    /***
     * 忌
     */
    public String getFeatureCon() {
        return getValue("feature_ji");
    }

    public void setFeatureCon(String text) {
        addValue("feature_ji", text);
    }

    private String getValue(String field) {
        initInformationHashMap();
        // A missing key gives "", but a key stored with a null value returns null.
        if(information != null && information.containsKey(field)) return information.get(field);
        return "";
    }

    private void addValue(String name, String value) {
        if(information == null) information = new HashMap<>();
        information.put(name, value);
    }


    @Override
    public Integer getStickerType() {
        return MagnetStickerBean.TYPE_CALENDAR_STICKER;
    }


}
