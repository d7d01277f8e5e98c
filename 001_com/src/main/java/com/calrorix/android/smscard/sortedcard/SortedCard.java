package com.calrorix.android.smscard.sortedcard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A card's fields put in the order of a key list: listed keys first, in list order, then the
 * others in their own order.
 */
public class SortedCard {
    protected List<String> keys = new ArrayList<String>();
    protected Map<String, String> data = new LinkedHashMap<String, String>();

    public void setKeys(List<String> keys) {
        this.keys = keys != null ? keys : new ArrayList<String>();
    }

    public void setData(Map<String, String> data) {
        this.data = data != null ? data : new LinkedHashMap<String, String>();
    }

    /**
     * Whether a field label belongs to a listed key.
     */
    protected boolean matches(String key, String label) {
        return key.equals(label);
    }

    public Map<String, String> getSortedData() {
        Map<String, String> sorted = new LinkedHashMap<String, String>();
        for (String key : keys) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (!sorted.containsKey(entry.getKey()) && matches(key, entry.getKey())) {
                    sorted.put(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (!sorted.containsKey(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return sorted;
    }
}
