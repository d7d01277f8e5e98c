/*
 * Adds to the time reminder a flag telling whether the origin text held a year, read and written
 * under its own key next to the inherited time fields. The parsed time item is kept only in
 * memory, and toJSON does not write it.
 */
package com.calrorix.android.data.bubbleAction;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.time.TimeItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date reminder (action 21): a time reminder that also keeps the parsed time item it came from.
 */
public class DateReminderAction extends TimeReminderAction {
    private static final String KEY_INCLUDE_YEAR = "isIncludeYearInOriginText";

    public boolean isIncludeYearInOriginText;
    public TimeItem item;

    public DateReminderAction(BubbleEntity entity) {
        super(entity);
        action = 21;
    }

    public DateReminderAction(BubbleEntity entity, String data) throws JSONException {
        super(entity, data);
        // Set after super, so code 21 replaces whatever the base constructors left in action; a
        // missing flag key reads as false.
        action = 21;
        isIncludeYearInOriginText = new JSONObject(data).optBoolean(KEY_INCLUDE_YEAR, false);
    }

    public static DateReminderAction fromJSON(BubbleEntity entity, String data) throws JSONException {
        return new DateReminderAction(entity, data);
    }

    public TimeItem getItem() {
        return item;
    }

    public void setItem(TimeItem item) {
        this.item = item;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put(KEY_INCLUDE_YEAR, isIncludeYearInOriginText);
        return json;
    }
}
