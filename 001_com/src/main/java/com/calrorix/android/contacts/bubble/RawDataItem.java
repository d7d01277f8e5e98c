package com.calrorix.android.contacts.bubble;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardbaseFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One rule row of the bubble and card database: a regex over the message, the action JSON per
 * regex group, and for cards the field labels of the groups (keys, comma separated, group 1
 * first), the formatted card type, title and subtitle label.
 */
public class RawDataItem {
    private static final String KEY_SEPARATOR = "[,，|]";

    public int id;
    public String regex;
    public String numberTypeLimitation;
    public String actionJsonString;
    public String keys;
    public String type;
    public int showType;
    public String cardTitle;
    public String cardSubtitle;

    /**
     * The full row of this rule: a row read without its regex or action JSON is read again by id
     * from the database; otherwise the row itself.
     */
    public RawDataItem getRecoveredItemFromTemplate(Context context, CommonSmsDatabaseHelper dbHelper) {
        if ((TextUtils.isEmpty(regex) || actionJsonString == null) && dbHelper != null) {
            RawDataItem item = dbHelper.queryRawDataById(id);
            if (item != null) {
                return item;
            }
        }
        return this;
    }

    /**
     * The card this rule reads from the message: group n of the regex becomes the field labelled
     * by the n-th key. Returns null when the regex does not match.
     */
    public CardBase toCardBase(String sms) {
        if (TextUtils.isEmpty(regex) || sms == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(sms);
        if (!matcher.find()) {
            return null;
        }
        CardBase cardBase = CardbaseFactory.creator(type);
        cardBase.setFormattedType(type);
        cardBase.setMatchedId(id);
        if (!TextUtils.isEmpty(cardTitle)) {
            Map<String, String> title = new HashMap<String, String>(1);
            title.put(cardTitle, "");
            cardBase.setTitle(title);
        }
        Map<String, String> data = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(keys)) {
            String[] labels = keys.split(KEY_SEPARATOR);
            for (int i = 0; i < labels.length && i < matcher.groupCount(); i++) {
                String value = matcher.group(i + 1);
                String label = labels[i].trim();
                if (TextUtils.isEmpty(label) || TextUtils.isEmpty(value)) {
                    continue;
                }
                data.put(label, ridOfSymbolInEnd(value.trim()));
            }
        }
        // The subtitle field is moved out of the data so it is not shown twice.
        if (!TextUtils.isEmpty(cardSubtitle) && data.containsKey(cardSubtitle)) {
            Map<String, String> subTitle = new HashMap<String, String>(1);
            subTitle.put(cardSubtitle, data.remove(cardSubtitle));
            cardBase.setSubTitle(subTitle);
        }
        cardBase.addData(data);
        cardBase.from = "rawdata";
        return cardBase;
    }

    /**
     * Drops trailing characters that are neither letters, digits, Han characters nor closing
     * brackets, e.g. "A123#-" becomes "A123".
     */
    public static String ridOfSymbolInEnd(String value) {
        if (value == null) {
            return null;
        }
        int end = value.length();
        while (end > 0) {
            char ch = value.charAt(end - 1);
            if (Character.isLetterOrDigit(ch) || ")）】]》".indexOf(ch) >= 0) {
                break;
            }
            end--;
        }
        return value.substring(0, end);
    }

    @Override
    public String toString() {
        return "id: " + id + " type: " + type + " regex: " + regex;
    }
}
