/*
 * Trends sticker data of type 6. It pairs a title and a text with a list of TrendsInfo entries,
 * and all three start empty rather than null.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;
import java.util.ArrayList;

public class TrendsStickerBean extends MagnetStickerBean implements Serializable {
    /**
     * This list has no setter, so callers fill the sticker by adding to the list that the getter
     * returns.
     */
    private ArrayList<TrendsInfo> hotSearchRangeList = new ArrayList();
    private String trendsFiledText = "";
    private String trendsTitle = "";

    public String getTrendsTitle() {
        return this.trendsTitle;
    }

    public void setTrendsTitle(String trendsTitle) {
        this.trendsTitle = trendsTitle;
    }

    public String getTrendsFiledText() {
        return this.trendsFiledText;
    }

    public void setTrendsFiledText(String trendsFiledText) {
        this.trendsFiledText = trendsFiledText;
    }

    public ArrayList<TrendsInfo> getHotSearchRangeList() {
        return this.hotSearchRangeList;
    }

    public Integer getStickerType() {
        return Integer.valueOf(6);
    }
}
