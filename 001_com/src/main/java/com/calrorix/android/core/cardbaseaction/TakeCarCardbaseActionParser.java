/*
 * Supplies reminder settings for car-pickup cards: the pickup-time key, the reminder text, an
 * alarm value of 6 * 60 and a title built from the pickup time. Its type code is the same one
 * ReturnCarCardbaseActionParser uses, so both parsers apply to a card of that type.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class TakeCarCardbaseActionParser extends BaseActionParser {

    private static final String TIPS = "取车提醒";

    private static final String[] START_TIME_KEYS = { "取车时间" };

    private static final String[] TAKECAR_TYPES = { "01FFB4FF" };

    @Override
    public long getAlarmTime() {
        //6小时
        return 6 * 60;
    }

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getEndTimeKeys() {
        return new String[0];
    }

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    /**
     * Returns null when the pickup time is missing; for a time T the title is "T 取车".
     */
    @Override
    public String getTitle(CardBase cardBase) {
        StringBuilder title = new StringBuilder();
        String timeTitle = getValueByKey(cardBase, START_TIME_KEYS[0]);
        if (TextUtils.isEmpty(timeTitle)) {
            return null;
        } else {
            title.append(timeTitle);
            title.append(" ");
            title.append("取车");
            return title.toString();
        }
    }

    @Override
    public String[] getTypes() {
        return TAKECAR_TYPES.clone();
    }
}
