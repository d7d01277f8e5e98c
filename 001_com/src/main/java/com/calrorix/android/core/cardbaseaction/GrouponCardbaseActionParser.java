/*
 * Configures a base action parser for its listed card types around one expiry-time key. That key
 * supplies the start time and also the title. No end-time keys are given: the getter returns an
 * empty array, not null.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class GrouponCardbaseActionParser extends BaseActionParser {
    private static final String TIPS = "到期提醒";
    private static final String[] START_TIME_KEYS = { "到期时间" };
    private static final String[] GROUPON_TYPES = { "02FF1BFF", "02051BFF", "0BFF1BFF",
                                                "0B051BFF", "04FF1BFF" };

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    @Override
    public String[] getEndTimeKeys() {
        return new String[0];
    }

    @Override
    public String[] getTypes() {
        return GROUPON_TYPES.clone();
    }

    @Override
    public String getTitle(CardBase cardbase) {
        StringBuilder sb = new StringBuilder();

        // The title is the expiry value, a space and the expiry word, so a value T gives "T 到期".
        // An empty value gives null.
        String t = getValueByKey(cardbase, START_TIME_KEYS[0]);

        if (!TextUtils.isEmpty(t)) {
            sb.append(t).append(" ");
            sb.append("到期");
            return sb.toString();
        }

        return null;
    }
}
