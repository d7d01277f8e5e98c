/*
 * Calendar sticker data of type 1 that keeps its date and almanac texts as entries in one string
 * map, not in separate fields. Setters write into the map through addValue. Getters go through
 * getValue, which first fills the map from updateCommonValues if the map is still null and the
 * list exists. A key that was never stored reads back as an empty string.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CalendarStickerBean extends MagnetStickerBean implements Serializable {

    /**
     * This map is null until a setter runs or initInformationHashMap copies updateCommonValues
     * into it.
     */
    private HashMap<String, String> information;
    private String filedText = "";
    /**
     * The map is built from this list only while the map is null. After that, later changes to the
     * list are never read.
     */
    private ArrayList<DataLoader> updateCommonValues;

    private class DataLoader implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String value;
    }

    /**
     * Once the map exists this does nothing, so a setter that runs first hides every entry of
     * updateCommonValues. If two entries share an id, the later value wins.
     */
    private synchronized void initInformationHashMap() {
        if (this.information == null && this.updateCommonValues != null) {
            this.information = new HashMap();
            Iterator it = this.updateCommonValues.iterator();
            while (it.hasNext()) {
                DataLoader dataLoader = (DataLoader) it.next();
                this.information.put(dataLoader.id, dataLoader.value);
            }
        }
    }

    public String getFiledText() {
        return this.filedText;
    }

    public void setFiledText(String filedText) {
        this.filedText = filedText;
    }

    public String getYearMonthText() {
        return getValue("year_month_text");
    }

    public void setYearMonthText(String yearMonthText) {
        addValue("year_month_text", yearMonthText);
    }

    public String getDateNumber() {
        return getValue("date_number");
    }

    public void setDateNumber(String dateNumber) {
        addValue("date_number", dateNumber);
    }

    public String getLunarYearMonth() {
        return getValue("lunar_year_month");
    }

    public void setLunarYearMonth(String lunarYearMonth) {
        addValue("lunar_year_month", lunarYearMonth);
    }

    public String getFeaturePro() {
        return getValue("feature_yi");
    }

    public void setFeaturePro(String featurePro) {
        addValue("feature_yi", featurePro);
    }

    public String getFeatureCon() {
        return getValue("feature_ji");
    }

    public void setFeatureCon(String featureCon) {
        addValue("feature_ji", featureCon);
    }

    private String getValue(String key) {
        String value = "";
        initInformationHashMap();
        // A missing key returns "", but a key that was stored with null returns null.
        if (this.information != null && this.information.containsKey(key)) {
            return (String) this.information.get(key);
        }
        return value;
    }

    private void addValue(String key, String value) {
        if (this.information == null) {
            this.information = new HashMap();
        }
        this.information.put(key, value);
    }

    public Integer getStickerType() {
        return Integer.valueOf(1);
    }
}
