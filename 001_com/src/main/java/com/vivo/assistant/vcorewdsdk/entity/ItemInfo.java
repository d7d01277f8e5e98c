package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of a widget on the launcher (an app or a service): its package, the widget it is in,
 * its unique id, and extra values sent back with it (e.g. the reason it was reduced).
 */
@Keep
public class ItemInfo {
    private String packageName;
    private int widgetId;
    private String uniqueId;
    private Map<String, String> extraValue;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Map<String, String> getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(Map<String, String> extraValue) {
        this.extraValue = extraValue;
    }

    /**
     * Adds one extra value, creating the map when there is none.
     */
    public void setExtraValue(String key, String value) {
        if (extraValue == null) {
            extraValue = new HashMap<>();
        }
        extraValue.put(key, value);
    }

}
