/*
 * Describes one widget of a screen by id, type, size and priority, and lists its ItemInfo entries,
 * each of which repeats a widgetId of its own.
 */
package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One widget of a launcher screen: its id, type, size and priority, and its items.
 */
@Keep
public class WidgetInfo {
    private int widgetId;
    private int widgetType;
    /**
     * Size is kept as text, unparsed.
     */
    private String size;
    /**
     * Stays 0 when never set, as do widgetId and widgetType.
     */
    private int priority;
    /**
     * Null until set; no empty list is made.
     */
    private List<ItemInfo> itemInfoList;

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<ItemInfo> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(List<ItemInfo> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

}
