/*
 * Configures BaseActionParser for four payment card types. It offers three candidate deadline
 * keys, uses "缴费提醒" as the reminder text and overrides the alarm time with 360.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class DailyPaymentCardbaseActionParser extends BaseActionParser{
	
	private static final String TIPS = "缴费提醒";
	
	private static final String[] START_TIME_KEYS = { "缴费截止日", "缴费到期日", "缴费日期" };
	private static final String[] DAILY_PAYMENT_TYPES = { "0DFF0DFF", "0DFF59FF", "0DFF60FF",
			"0DFF84FF" };;

	@Override
	public String getTitle(CardBase base) {
		StringBuilder sb = new StringBuilder();
		String start_time = null;
		// take the first key that has a value
		for (String key : START_TIME_KEYS) {
			start_time = getValueByKey(base, key);
			if (!TextUtils.isEmpty(start_time)) {
				break;
			}
		}
		if (TextUtils.isEmpty(start_time)) {
			return null;
		}
		if (!TextUtils.isEmpty(start_time)) {
			sb.append(start_time);
			sb.append(" ");
			sb.append("前缴费");
		}
		return sb.toString(); 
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
		return DAILY_PAYMENT_TYPES.clone();
	}
	
	@Override
	public String getContext() {
		return TIPS;
	}
	
	@Override
	public long getAlarmTime() {
		return 360;
	}
}
