/*
 * Supplies the time key, type codes, context label and title that BaseActionParser uses to turn a
 * card into an expiry reminder. The only time key is 到期时间 and there is no end-time key.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

/**
 * 凭证: 到期提醒. 标题：到期时间+" 到期"
 */
public class VoucherCardbaseActionParser extends BaseActionParser {

    private final static String CONTEXT = "到期提醒";
    private final static String[] START_TIME_KEYS = { "到期时间" };
    private final static String[] VOUCHER_TYPES = { "0101FFFF", "020127FF", "020135FF",
            "0301FFFF", "030127FF", "0401FFFF", "040127FF", "04014CFF", "0B0109FF", "0B0127FF" };

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    @Override
    public String[] getEndTimeKeys() {
        // An empty array means no end-time value is looked up for these cards.
        return new String[0];
    }

    @Override
    public String[] getTypes() {
        return VOUCHER_TYPES.clone();
    }

    @Override
    public String getContext() {
        return CONTEXT;
    }

    @Override
    public String getTitle(CardBase card) {
        final StringBuilder result = new StringBuilder();

        // The title is the 到期时间 value, a space and 到期, e.g. value X gives "X 到期"; an empty or
        // missing value gives null instead of a title.
        final String to = getValueByKey(card, START_TIME_KEYS[0]);
        if (!TextUtils.isEmpty(to)) {
            return result.append(to).append(" ").append("到期").toString();
        }
        return null;
    }
}
