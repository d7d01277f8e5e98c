/*
 * Supplies bus-ticket keys and a title to BaseActionParser, which builds a reminder for the four
 * codes in BUS_TYPES. The departure time under the only start key is the start. There are no end
 * keys, and the alarm lead is the inherited 120 minutes.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class BusCardbaseActionParser extends BaseActionParser {
	private static final String TIPS = "乘车提醒"; 
	private static final String[] TITLE_KEYS = { "车次", "出发时间", "出发地" };
	private static final String[] START_TIME_KEYS = { "出发时间" };
	private static final String[] BUS_TYPES = { "04FF9AFF", "04FF9BFF", "04FF1BFF",
			"04FF8AFF" };
	
	/**
	 * Takes no arguments, so it overloads rather than overrides isAllDateEvent(long, long);
	 * getCalenderInfo still uses the base two-argument check.
	 */
	public boolean isAllDateEvent() {
		return false;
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
		String busNumber = getValueByKey(cardbase, TITLE_KEYS[0]);
		String startTime = getValueByKey(cardbase, TITLE_KEYS[1]);
		String startLocation = getValueByKey(cardbase, TITLE_KEYS[2]);
		// Null only when number, time and place are all missing or empty.
		if (TextUtils.isEmpty(busNumber) && TextUtils.isEmpty(startTime)
				&& TextUtils.isEmpty(startLocation)) {
			return null;
		}

		// Each present part is followed by a space: number N, time T and place P give '汽车 N T P
		// 出发', while N alone gives '汽车 N '.
		title.append("汽车");
		title.append(" ");

		if (!TextUtils.isEmpty(busNumber)) {
			title.append(busNumber);
			title.append(" ");
		}
		if (!TextUtils.isEmpty(startTime)) {
			title.append(startTime);
			title.append(" ");
		}
		if (!TextUtils.isEmpty(startLocation)) {
			title.append(startLocation);
			title.append(" ");
			title.append("出发");
		}

		return title.toString();
	}

	@Override
	public String[] getTypes() {
		return BUS_TYPES.clone();
	}

}
