/*
 * Configures BaseActionParser for the single card type "0FFF4AFF", taking the start time from
 * "到期时间" with no end-time keys and "到期提醒" as reminder text.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class CreditCardPointsCardbaseActionParser extends BaseActionParser{
	
	private static final String TIPS = "到期提醒";
	
	private static final String[] START_TIME_KEYS = { "到期时间" };
	private static final String[] CREDIT_CARD_POINTS_TYPES = { "0FFF4AFF" };

	@Override
	public String getTitle(CardBase base) {
		StringBuilder sb = new StringBuilder();
		String start_time = getValueByKey(base, START_TIME_KEYS[0]);
		if (!TextUtils.isEmpty(start_time)) {
			return sb.append(start_time).append(" ").append("积分到期").toString();
		}
		return null;
	}
	
	@Override
	public String[] getStartTimeKeys() {
		// clone hands out a copy, so callers cannot alter the shared static array.
		return START_TIME_KEYS.clone();
	}
	
	@Override
	public String[] getEndTimeKeys() {
		return new String[0];
	}
	
	@Override
	public String[] getTypes() {
		return CREDIT_CARD_POINTS_TYPES.clone();
	}
	
	@Override
	public String getContext() {
		return TIPS;
	}
}
