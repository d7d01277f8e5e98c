package com.calrorix.android.smscard;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.core.cardbaseaction.ParserActionCreateHelper;
import com.calrorix.android.core.timeparse.TimeReminderParser;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.sortedcard.SortedCard;
import com.calrorix.android.smscard.sortedcard.SortedCardFactory;
import com.calrorix.android.utils.TedSDKLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The card found in one message: a title, an optional subtitle and the labelled fields (label to
 * value) in message order. formattedType is eight hex digits, main type then FF, detail type then
 * FF, e.g. "06FF3DFF" is main type 6 (train), detail type 0x3D.
 */
public class CardBase {
    private static final String TAG = "CardBase";

    private static final String KEY_FORMATTED_TYPE = "formattedType";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUB_TITLE = "subTitle";
    private static final String KEY_DATA = "data";
    private static final String KEY_MATCHED_ID = "matchedId";
    private static final String KEY_CARD_TYPE = "cardType";
    private static final String KEY_FROM = "from";
    private static final String KEY_TEMPLATE = "template";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_TIMEZONE = "timezone";

    /**
     * One labelled field of the card.
     */
    public static class DataEntry {
        private String key;
        private String value;

        public DataEntry() {
        }

        public DataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return key + ":" + value;
        }
    }

    protected Map<String, String> mTitle = new LinkedHashMap<String, String>();
    protected Map<String, String> mSubTitle = new LinkedHashMap<String, String>();
    protected Map<String, String> data = new LinkedHashMap<String, String>();
    private List<ActionBase> actions = new ArrayList<ActionBase>();
    private List<BubbleEntity> bubbleEntities;

    private String formattedType;
    private int matchedId;
    private String message;
    private String sign;
    private String defaultTimezone;
    private SmsEntity parent;

    /** Main type of the card when it was not parsed from a formatted type; -1 when unset. */
    public int mCardType = -1;
    /** Which parser made the card ("standalone", "converted", ...). */
    public String from;
    public String template;
    public long standParseTime;
    public long standaloneParseTime;

    public Map<String, String> getTitle() {
        return mTitle;
    }

    public void setTitle(Map<String, String> title) {
        mTitle = new LinkedHashMap<String, String>();
        if (title != null) {
            mTitle.putAll(title);
        }
    }

    public Map<String, String> getSubTitle() {
        return mSubTitle.isEmpty() ? null : mSubTitle;
    }

    public void setSubTitle(Map<String, String> subTitle) {
        mSubTitle = new LinkedHashMap<String, String>();
        if (subTitle != null) {
            mSubTitle.putAll(subTitle);
        }
    }

    /**
     * The labelled fields without the subtitle.
     */
    public Map<String, String> getData() {
        return data;
    }

    public void addData(Map<String, String> map) {
        if (map != null) {
            data.putAll(map);
        }
    }

    /**
     * The subtitle fields followed by the labelled fields.
     */
    public Map<String, String> getAllData() {
        Map<String, String> all = new LinkedHashMap<String, String>(mSubTitle);
        all.putAll(data);
        return all;
    }

    public String getFormattedType() {
        return formattedType;
    }

    public void setFormattedType(String formattedType) {
        this.formattedType = formattedType;
    }

    /**
     * Main type from the formatted type; mCardType when the type is missing or malformed.
     */
    public int getCardBaseType() {
        int type = CardBaseUtils.getMainLevelType(formattedType);
        return type >= 0 ? type : mCardType;
    }

    /**
     * Detail type from the formatted type; -1 when it is missing or malformed.
     */
    public int getDetailType() {
        return CardBaseUtils.getDetailType(formattedType);
    }

    public int getMatchedId() {
        return matchedId;
    }

    public void setMatchedId(int matchedId) {
        this.matchedId = matchedId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public SmsEntity getParent() {
        return parent;
    }

    public void setParent(SmsEntity parent) {
        this.parent = parent;
    }

    public List<ActionBase> getActions() {
        return actions;
    }

    public void setActions(List<ActionBase> actions) {
        this.actions = actions != null ? actions : new ArrayList<ActionBase>();
    }

    /**
     * Time zone id the card's times are written in; null means the device's zone.
     */
    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    /**
     * The field with this label, the subtitle first; null when there is none.
     */
    public DataEntry find(String key) {
        if (key == null) {
            return null;
        }
        if (mSubTitle.containsKey(key)) {
            return new DataEntry(key, mSubTitle.get(key));
        }
        if (data.containsKey(key)) {
            return new DataEntry(key, data.get(key));
        }
        return null;
    }

    /**
     * The first label in array order that the card has.
     */
    public DataEntry find(String[] keys) {
        if (keys == null) {
            return null;
        }
        for (String key : keys) {
            DataEntry entry = find(key);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Every label of the array that the card has, in array order.
     */
    public ArrayList<DataEntry> findArrayList(String[] keys) {
        ArrayList<DataEntry> list = new ArrayList<DataEntry>();
        if (keys != null) {
            for (String key : keys) {
                DataEntry entry = find(key);
                if (entry != null) {
                    list.add(entry);
                }
            }
        }
        return list;
    }

    /**
     * Looks up each prefix joined with each label, e.g. "第二程" + "乘客"; the first found wins.
     */
    public DataEntry getEntryFromCombineKey(String[] prefixes, String[] keys) {
        if (prefixes == null || keys == null) {
            return null;
        }
        for (String prefix : prefixes) {
            for (String key : keys) {
                DataEntry entry = find(prefix + key);
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * All actions the time parser finds in the text.
     */
    public List<ActionBase> getAllActionsByTimeParse(String text) {
        List<ActionBase> list = new ArrayList<ActionBase>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        List<BubbleEntity> entities = TimeReminderParser.getInstance().parseMessage(text, null);
        if (entities != null) {
            for (BubbleEntity entity : entities) {
                list.addAll(entity.getActions());
            }
        }
        return list;
    }

    /**
     * The first date reminder the time parser finds in the text, or null.
     */
    public DateReminderAction getOriginTimeStamp(String text, String timezone) {
        for (ActionBase action : getAllActionsByTimeParse(text)) {
            if (action instanceof DateReminderAction) {
                return (DateReminderAction) action;
            }
        }
        return null;
    }

    /**
     * Time of the text in milliseconds, read as a time in the given zone (the device's zone when
     * null); -1 when no time is found.
     */
    public long getTimeStamp(String text, String timezone) {
        DateReminderAction action = getOriginTimeStamp(text, timezone);
        if (action == null || action.startTime <= 0) {
            return -1;
        }
        long time = action.startTime;
        if (!TextUtils.isEmpty(timezone)) {
            // The parser reads the text in the device's zone; move it to the card's zone.
            time += TimeZone.getDefault().getOffset(time) - TimeZone.getTimeZone(timezone).getOffset(time);
        }
        return time;
    }

    /**
     * Time of the first field holding a time: the card's start; -1 when none has.
     */
    public long getTimeStamp() {
        return getFieldTimeStamp(0);
    }

    /**
     * Time of the second field holding a time: the card's end; -1 when there is no such field.
     */
    public long getEndTimeStamp() {
        return getFieldTimeStamp(1);
    }

    private long getFieldTimeStamp(int position) {
        int found = 0;
        for (String value : getAllData().values()) {
            long time = getTimeStamp(value, defaultTimezone);
            if (time > 0) {
                if (found == position) {
                    return time;
                }
                found++;
            }
        }
        return -1;
    }

    /**
     * Bubbles made from the card's fields (tickets, addresses, courier numbers ...) plus the card's
     * own actions; made once and kept.
     */
    public List<BubbleEntity> getAllBubbleEntity() {
        if (bubbleEntities == null) {
            List<BubbleEntity> list = new ArrayList<BubbleEntity>();
            List<BubbleEntity> created = ParserActionCreateHelper.getInstance().getBubblesFromCardbase(this);
            if (created != null) {
                list.addAll(created);
            }
            for (ActionBase action : actions) {
                if (action.getParent() != null && !list.contains(action.getParent())) {
                    list.add(action.getParent());
                }
            }
            bubbleEntities = list;
        }
        return bubbleEntities;
    }

    /**
     * Trims the values and drops the fields with no label or no value.
     */
    public void handleCard() {
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null
                    || TextUtils.isEmpty(entry.getValue().trim())) {
                iterator.remove();
            } else {
                entry.setValue(entry.getValue().trim());
            }
        }
    }

    /**
     * A card without a title takes its template name as title.
     */
    public void fillMissingFiledIfNeed() {
        if (mTitle.isEmpty() && !TextUtils.isEmpty(template)) {
            mTitle.put(template, "");
        }
    }

    /**
     * Orders the fields by the key list of the card's type, when there is one.
     */
    public void sort(Context context) {
        if (context == null) {
            return;
        }
        SortedCard sortedCard = SortedCardFactory.createSortedCard(context, formattedType, data);
        if (sortedCard != null) {
            data = sortedCard.getSortedData();
        }
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_FORMATTED_TYPE, formattedType);
            json.put(KEY_TITLE, new JSONObject(mTitle));
            json.put(KEY_SUB_TITLE, new JSONObject(mSubTitle));
            json.put(KEY_DATA, new JSONObject(data));
            json.put(KEY_MATCHED_ID, matchedId);
            json.put(KEY_CARD_TYPE, mCardType);
            json.put(KEY_FROM, from);
            json.put(KEY_TEMPLATE, template);
            json.put(KEY_MESSAGE, message);
            json.put(KEY_SIGN, sign);
            json.put(KEY_TIMEZONE, defaultTimezone);
        } catch (JSONException e) {
            TedSDKLog.e(TAG, e.getMessage());
            return null;
        }
        return json.toString();
    }

    /**
     * Reads a card written by toJSON, as the card class of its type.
     */
    public static CardBase fromJSON(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        String type = json.optString(KEY_FORMATTED_TYPE, null);
        CardBase card = CardbaseFactory.creator(type);
        card.formattedType = type;
        card.mTitle = readMap(json.optJSONObject(KEY_TITLE));
        card.mSubTitle = readMap(json.optJSONObject(KEY_SUB_TITLE));
        card.data = readMap(json.optJSONObject(KEY_DATA));
        card.matchedId = json.optInt(KEY_MATCHED_ID, 0);
        card.mCardType = json.optInt(KEY_CARD_TYPE, -1);
        card.from = json.optString(KEY_FROM, null);
        card.template = json.optString(KEY_TEMPLATE, null);
        card.message = json.optString(KEY_MESSAGE, null);
        card.sign = json.optString(KEY_SIGN, null);
        card.defaultTimezone = json.optString(KEY_TIMEZONE, null);
        return card;
    }

    private static Map<String, String> readMap(JSONObject json) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /**
     * The card as readable lines: the title, then one "label: value" line per field.
     */
    public String toFormedString() {
        StringBuilder builder = new StringBuilder();
        for (String title : mTitle.keySet()) {
            builder.append(title).append('\n');
        }
        for (Map.Entry<String, String> entry : getAllData().entrySet()) {
            builder.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "type: " + formattedType + " title: " + mTitle + " subTitle: " + mSubTitle + " data: " + data;
    }
}
