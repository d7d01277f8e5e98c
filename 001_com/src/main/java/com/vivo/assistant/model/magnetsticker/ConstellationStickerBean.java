/*
 * Constellation sticker data with the same storage scheme as the calendar sticker. It holds a
 * display text plus three named fields (constellation name, grade, wish text) in a string map.
 * Setters fill the map directly, and reads build it lazily from updateCommonValues when no map
 * exists yet. Missing fields read as an empty string.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ConstellationStickerBean extends MagnetStickerBean implements Serializable {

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

    private HashMap<String, String> information;
    private ArrayList<DataLoader> updateCommonValues;

    private class DataLoader implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String value;
    }

    /**
     * Skipped once information exists, so after any setter has run the list is ignored. With
     * duplicate ids the later pair wins.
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
     * 星座名称
     */
    public String getConstellationText() {
        return getValue("constellation_text");
    }

    public void setConstellationText(String text) {
        addValue("constellation_text", text);
    }

    /***
     * 幸运值
     */
    public String getGradeText() {
        return getValue("grade_text");
    }

    public void setGradeText(String text) {
        addValue("grade_text", text);
    }

    /***
     * 祝福语
     */
    public String getConstellationWishText() {
        // The key is looked up verbatim, so its spelling must match the ids in updateCommonValues.
        return getValue("constellation_wishs_text");
    }

    public void setConstellationWishText(String text) {
        addValue("constellation_wishs_text", text);
    }


    private void addValue(String name, String value) {
        if(information == null) information = new HashMap<>();
        information.put(name, value);
    }

    @Override
    public Integer getStickerType() {
        return MagnetStickerBean.TYPE_CONSTELLATION_STICKER;
    }

    private String getValue(String field) {
        initInformationHashMap();
        // Missing keys give "", but a key stored with a null value gives null.
        if(information != null && information.containsKey(field)) return information.get(field);
        return "";
    }

}
