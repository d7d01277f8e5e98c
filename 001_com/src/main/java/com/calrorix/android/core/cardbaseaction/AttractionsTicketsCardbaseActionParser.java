/*
 * Supplies ticket-card keys and a title to BaseActionParser, which builds the calendar reminder
 * when the card's formatted type equals the single code in ATTRACTIONS_TICKETS_TYPES. The start
 * time is read from the first of the three START_TIME_KEYS present in the card data. The alarm
 * lead is the inherited 120-minute default.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

/**
 * 日程提醒
 */
public class AttractionsTicketsCardbaseActionParser extends BaseActionParser {
	private static final String TIPS = "日程提醒";
	// 起始时间关键字
	private static final String[] START_TIME_KEYS = { "有效期", "使用日期", "使用时间" };
	// 事件标题关键字
	private static final String[] TITLE_KEYS = { "有效期","使用日期","使用时间", "团购内容" };
	private static final String[] ATTRACTIONS_TICKETS_TYPES = { "08FFFFFF" };

	@Override
	public String getContext() {
		return TIPS;
	}

	@Override
	public String[] getEndTimeKeys() {
		// Empty, so getEndTime returns -1 and getCalenderInfo falls back to getChildrenEndTime,
		// which gives -1 here as well.
		return new String[0];
	}

	@Override
	public String[] getStartTimeKeys() {
		// Returned as a copy, so changes to the result leave the shared array intact.
		return START_TIME_KEYS.clone();
	}

	@Override
	public String getTitle(CardBase cardbase) {
		StringBuilder title = new StringBuilder();
		String airLineCompanyTime = null;
		String airLineCompanyName = null;
		
		
		// Only the first three keys hold time text. TITLE_KEYS[3] is skipped here and read
		// separately below. The first non-empty value found is kept.
		for (String key : TITLE_KEYS) {
			if(key.equals(TITLE_KEYS[3])){
				continue;
			} else if (TextUtils.isEmpty(airLineCompanyTime)) {
				airLineCompanyTime = getValueByKey(cardbase, key);
			}
		}
		
		airLineCompanyName = getValueByKey(cardbase, TITLE_KEYS[3]);

		// Null only when both parts are missing or empty; time A alone gives 'A ' with a trailing
		// space, content B alone gives 'B', both give 'A B'.
		if (TextUtils.isEmpty(airLineCompanyTime)
				&& TextUtils.isEmpty(airLineCompanyName)) {
			return null;
		} else {
			if (!TextUtils.isEmpty(airLineCompanyTime)) {
				title.append(airLineCompanyTime);
				title.append(" ");
			}
			if (!TextUtils.isEmpty(airLineCompanyName)) {
				title.append(airLineCompanyName);
			}
		}

		return title.toString();
	}

	@Override
	public String[] getTypes() {
		return ATTRACTIONS_TICKETS_TYPES.clone();
	}

}
