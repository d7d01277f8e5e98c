/*
 * Parses one list update. "listId" names the list, and each element of "values" becomes a
 * ListItemValueInfo, which in turn holds that item's value updates.
 */
package com.vivo.nuwaengine.update;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUpdateInfo {

    private String                        id;
    private ArrayList<ListItemValueInfo> values;
    private static final String TAG = "ListUpdateInfo";

    /**
     * A missing "listId" throws before values is created, so both id and values stay null. A
     * non-object element in "values" stops the loop but keeps the earlier items.
     */
    public ListUpdateInfo(JSONObject updateInfo) {

        try {
            id   = updateInfo.getString("listId");
            values = new ArrayList<>();
            JSONArray valueArray = updateInfo.optJSONArray("values");
            if (valueArray != null && valueArray.length() > 0) {
                for (int i = 0; i < valueArray.length(); i++) {
                    JSONObject listItemUpdateInfo = valueArray.getJSONObject(i);

                    ListItemValueInfo listItemValueInfo = new ListItemValueInfo(listItemUpdateInfo);
                    values.add(listItemValueInfo);
                }
            }
        } catch (JSONException e) {
            //pass
        }

    }

    public String getId() {
        return id;
    }

    public ArrayList<ListItemValueInfo> getValues() {
        return values;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValues(ArrayList<ListItemValueInfo> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // A null values list is reported as size 0. For example, a list "news" with three items
        // gives "id: news, values size: 3".
        return "id: "+id+", values size: "+(values == null?0:values.size());
    }
}
