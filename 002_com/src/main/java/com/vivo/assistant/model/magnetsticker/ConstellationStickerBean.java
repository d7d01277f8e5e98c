/*
 * Constellation sticker data of type 2. It stores a sign text, a grade text and a wish text as
 * entries in one string map. Setters put entries through addValue. Getters call getValue, which
 * builds the map from updateCommonValues on first read if no setter has created it yet. Any key
 * that is absent reads as "".
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConstellationStickerBean extends MagnetStickerBean implements Serializable {

    /**
     * This map starts null and is created lazily by either addValue or initInformationHashMap,
     * whichever runs first.
     */
    private HashMap<String, String> information;
    private String filedText = "";
    /**
     * This list is copied into the map only once. If a setter runs before any getter, its entries
     * are never used.
     */
    private ArrayList<DataLoader> updateCommonValues;

    private class DataLoader implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String value;
    }

    /**
     * The method is synchronized, so two first reads cannot both build the map, but addValue is
     * not synchronized and can still race with it.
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

    public String getConstellationText() {
        return getValue("constellation_text");
    }

    public void setConstellationText(String constellationText) {
        addValue("constellation_text", constellationText);
    }

    public String getGradeText() {
        return getValue("grade_text");
    }

    public void setGradeText(String starLevel) {
        addValue("grade_text", starLevel);
    }

    public String getConstellationWishText() {
        return getValue("constellation_wishs_text");
    }

    public void setConstellationWishText(String constellationWishsText) {
        addValue("constellation_wishs_text", constellationWishsText);
    }

    private String getValue(String key) {
        String value = "";
        initInformationHashMap();
        // An absent key yields "". A key that was stored as null yields null.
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
        return Integer.valueOf(2);
    }
}
