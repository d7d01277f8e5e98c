/*
 * Describes one screen by screenId and screenIndex, with its widgets and two card lists, cacheList
 * and filterList. Setters store the given lists directly, so the object shares them with the
 * caller.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ScreenInfoV5 {
    /**
     * Both lists hold ItemInfoV5 cards; this class never moves items between them or checks for
     * overlap.
     */
    private List<ItemInfoV5> cacheList;
    private List<ItemInfoV5> filterList;

    /**
     * A separate int from screenIndex; nothing here keeps the two equal or in any order.
     */
    private int screenId;

    private int screenIndex;

    private List<WidgetInfoV5> widgetInfoList;

    public List<ItemInfoV5> getCacheList() {
        return this.cacheList;
    }

    public List<ItemInfoV5> getFilterList() {
        return this.filterList;
    }

    public int getScreenId() {
        return this.screenId;
    }

    public int getScreenIndex() {
        return this.screenIndex;
    }

    public List<WidgetInfoV5> getWidgetInfoList() {
        return this.widgetInfoList;
    }

    public void setCacheList(List<ItemInfoV5> cacheList) {
        this.cacheList = cacheList;
    }

    public void setFilterList(List<ItemInfoV5> filterList) {
        this.filterList = filterList;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public void setWidgetInfoList(List<WidgetInfoV5> widgetInfoList) {
        this.widgetInfoList = widgetInfoList;
    }
}
