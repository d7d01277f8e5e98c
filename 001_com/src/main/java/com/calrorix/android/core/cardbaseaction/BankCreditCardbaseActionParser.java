/*
 * Builds credit-card repayment reminders for the four codes in BANK_CREDIT_TYPES. The due date is
 * the start time and there are no end keys. The alarm fires 360 minutes before the start. The
 * title names the due date and the amount owed.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class BankCreditCardbaseActionParser extends BaseActionParser{
	private static final String TIPS = "还款提醒";
	private static final String[] START_TIME_KEYS = { "到期还款日", "最后还款日" };
	private static final String[] TITLE_KEYS = {  "到期还款日","最后还款日", "应还金额"};
	private static final String[] BANK_CREDIT_TYPES = { "0FFF73FF", "0FFF83FF", "0FFF84FF",
			"0FFF85FF" };

	@Override
	public long getAlarmTime() {
		// 6 * 60 = 360, three times the base default of 120.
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
		// The first due-date key is preferred; the second is read only when the first is missing
		// or empty.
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

		// Checked after the text is built, so null comes back only when neither a date nor an
		// amount was found; date D and amount M give 'D 前还款 M'.
		if (TextUtils.isEmpty(repayMoney) && TextUtils.isEmpty(repayTime)) {
			return null;
		} 

		return title.toString();
	}

	@Override
	public String[] getTypes() {
		return BANK_CREDIT_TYPES.clone();
	}
}
