/*
 * Pairs a launcher screen id with that screen's WidgetInfo list; both are set only by the setters,
 * so the list stays null and the id 0 until filled.
 */
package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One launcher screen and its widgets.
 */
@Keep
public class ScreenInfo {
    private int screenId;
    private List<WidgetInfo> widgetInfoList;

    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public List<WidgetInfo> getWidgetInfoList() {
        return widgetInfoList;
    }

    public void setWidgetInfoList(List<WidgetInfo> widgetInfoList) {
        this.widgetInfoList = widgetInfoList;
    }

}
