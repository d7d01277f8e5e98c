/*
 * Describes one widget and the item entries it shows, filled through setters and sorted by
 * priority. It does not override equals, so two instances are equal only when they are the same
 * object.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WidgetInfoV5 implements Comparable<WidgetInfoV5> {

    private List<ItemInfoV5> itemInfoList;
    private int priority;
    private String size;
    private int widgetId;
    private int widgetType;

    public List<ItemInfoV5> getItemInfoList() {
        return this.itemInfoList;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSize() {
        return this.size;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    public int getWidgetType() {
        return this.widgetType;
    }

    public void setItemInfoList(List<ItemInfoV5> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    /**
     * Sorts by ascending priority: priority 1 compared with 3 gives -1, so the lower number sorts
     * first, the reverse of ServiceInfoV5's descending cardSize order.
     */
    @Override
    public int compareTo(WidgetInfoV5 v) {
        return Integer.compare(this.priority, v.priority);
    }
}
