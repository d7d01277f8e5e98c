/*
 * Supplies reminder settings for car-return cards: the return-time key, the reminder text, an
 * alarm value of 6 * 60 and a title built from the return time. Its type code is the same one
 * TakeCarCardbaseActionParser uses, so a card of that type is handled by both parsers.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class ReturnCarCardbaseActionParser extends BaseActionParser {

    private static final String TIPS = "还车提醒";

    private static final String[] START_TIME_KEYS = { "还车时间" };

    private static final String[] RETURNCAR_TYPES = { "01FFB4FF" };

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
     * Returns null when the return time is missing; for a time T the title is "T 还车".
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
            title.append("还车");
            return title.toString();
        }
    }

    @Override
    public String[] getTypes() {
        return RETURNCAR_TYPES.clone();
    }
}
