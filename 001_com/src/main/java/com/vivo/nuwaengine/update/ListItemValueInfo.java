/*
 * Holds one list item's update: its valueId and the UpdateValueInfo entries built from the item's
 * "value" array. ListUpdateInfo creates these items.
 */
package com.vivo.nuwaengine.update;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListItemValueInfo {

    /**
     * Package-private, so other classes in this package can read the fields directly as well as
     * through the getters.
     */
    String valueId;
    ArrayList<UpdateValueInfo> values = new ArrayList<>();

    /**
     * A missing "valueId" throws before the list is rebuilt, leaving the empty list from the field
     * initializer. A non-object element stops the loop but keeps the items already added.
     */
    public ListItemValueInfo(JSONObject jsonObject) {

        try {
            valueId   = jsonObject.getString("valueId");
            values = new ArrayList<>();
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); i++) {
                    JSONObject updateValueInfoData = valueArray.getJSONObject(i);

                    UpdateValueInfo updateValueInfo = new UpdateValueInfo(updateValueInfoData);
                    values.add(updateValueInfo);
                }
            }

        } catch (JSONException e) {
            //pass
        }

    }

    public String getValueId() {
        return valueId;
    }

    public ArrayList<UpdateValueInfo> getValues() {
        return values;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setValues(ArrayList<UpdateValueInfo> values) {
        this.values = values;
    }
}
