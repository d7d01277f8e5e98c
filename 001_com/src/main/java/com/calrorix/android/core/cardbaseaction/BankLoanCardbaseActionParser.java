/*
 * Builds loan repayment reminders for the three codes in BANK_LOAN_TYPES. The repayment date is
 * the start time, there is no end time, and the alarm comes 360 minutes ahead. The title joins the
 * date, fixed text and the amount.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class BankLoanCardbaseActionParser extends BaseActionParser{
	
	private static final String TIPS = "还贷提醒";
	private static final String[] START_TIME_KEYS = { "贷款还款日", "到期还款日" };
	private static final String[] TITLE_KEYS = { "贷款还款日", "到期还款日", "应还金额"};
	private static final String[] BANK_LOAN_TYPES = { "0FFF06FF", "0FFF07FF", "0FFF08FF" };
	
	@Override
	public long getAlarmTime() {
		// 6 * 60 = 360 minutes, overriding the base default of 120.
		return 6 * BaseActionParser.HOUR;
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

	@Override
	public String getTitle(CardBase cardbase) {
		StringBuilder title = new StringBuilder();
		String repayTime = null;
		// The loan repayment key wins; the general due-date key is a fallback used only when the
		// first is missing or empty.
		repayTime = getValueByKey(cardbase, TITLE_KEYS[0]);
		if(TextUtils.isEmpty(repayTime)){
			repayTime = getValueByKey(cardbase, TITLE_KEYS[1]);
		}
		title.append(repayTime);
		title.append(" ");
		title.append("前还款");
		title.append(" ");
		String repayMoney = getValueByKey(cardbase, TITLE_KEYS[2]);
		if (!TextUtils.isEmpty(repayMoney)) {
			title.append(repayMoney);
		}

		// Null only if both date and amount are empty; date D with amount M yields 'D 前还款 M'.
		if (TextUtils.isEmpty(repayMoney) && TextUtils.isEmpty(repayTime)) {
			return null;
		} 

		return title.toString();
	}

	@Override
	public String[] getTypes() {
		return BANK_LOAN_TYPES.clone();
	}

}
