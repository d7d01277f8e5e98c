/*
 * Supplies reminder settings for one operator card type: a list of due-date keys, the top-up
 * reminder text, an alarm value of 360 and a title that names the first due date found on the
 * card.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class OperatorCardbaseActionParser extends BaseActionParser {

    private static final String TIPS = "充值提醒";

    /**
     * Order matters, because getTitle uses the first key in this list whose value is non-empty.
     */
    private static final String[] START_TIME_KEYS = { "月结时间", "充值截止时间", "缴存话费时间", "截止时间", "扣款时间", "失效时间", "停机时间" };

    private static final String[] OPERATOR_TYPES = { "10FF03FF" };

    @Override
    public long getAlarmTime() {
        return 360;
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
     * Returns null when none of the keys has a value; otherwise, for a value T, the title is "充值提醒
     * T 前缴费".
     */
    @Override
    public String getTitle(CardBase cardBase) {
        StringBuilder title = new StringBuilder();
        String value = null;

        // use the first time key that has a value
        for (String key : START_TIME_KEYS) {
            value = getValueByKey(cardBase, key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        if (!TextUtils.isEmpty(value)) {
            title.append(TIPS);
            title.append(" ");
            title.append(value);
            title.append(" ");
            title.append("前缴费");
        }

        return title.toString();
    }

    @Override
    public String[] getTypes() {
        return OPERATOR_TYPES.clone();
    }
}
