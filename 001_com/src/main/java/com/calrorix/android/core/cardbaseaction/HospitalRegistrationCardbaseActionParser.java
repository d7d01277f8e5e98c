/*
 * Configures a base action parser for appointment cards. The appointment time and hospital values
 * make both the start-time key list and the title. No end-time keys are offered, because the
 * getter returns an empty array. Array getters return clones, so the static arrays cannot be
 * changed through them.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class HospitalRegistrationCardbaseActionParser extends BaseActionParser {
    private static final String TIPS = "日程提醒";
    private static final String[] TITLE_KEYS = { "预约时间", "预约医院" };
    private static final String[] START_TIME_KEYS = { "预约时间", "预约医院" };
    private static final String[] END_TIME_KEYS = { "预约时间", };
    private static final String[] HOSPITAL_REGISTRATION_TYPES = { "0CFFB2FF" };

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
        return HOSPITAL_REGISTRATION_TYPES.clone();
    }

    /**
     * Title is the time, a space, then the hospital; with only a time the trailing space stays, e.g.
     * "8月14日 09:00 ". Null when both are empty.
     */
    @Override
    public String getTitle(CardBase cardBase) {
        final int key_time = 0;
        final int key_topic = 1;

        StringBuilder sb = new StringBuilder();

        String time = getValueByKey(cardBase, TITLE_KEYS[key_time]);
        String topic = getValueByKey(cardBase, TITLE_KEYS[key_topic]);

        if (!TextUtils.isEmpty(time)) {
            sb.append(time).append(" ");
        }

        if (!TextUtils.isEmpty(topic)) {
            sb.append(topic);
        }

        // The emptiness check runs after the builder is filled. A non-null title therefore always
        // holds at least one of the two values.
        if (TextUtils.isEmpty(time) && TextUtils.isEmpty(topic)) {
            return null;
        } else {
            return sb.toString();
        }
    }
}
