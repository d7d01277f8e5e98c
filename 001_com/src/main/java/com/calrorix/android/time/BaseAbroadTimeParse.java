/*
 * Turns regex matches over message text into reminder bubble entities. A subclass adds its
 * patterns in initRegexList and sets the group-index fields; then commonParseDetail handles a
 * single date and time, and commonRangeParseDetail handles a start-to-end range. Both copy matched
 * groups into the shared item, fill any missing year, month or day from the reference time, turn
 * the result into trigger milliseconds, and pass these to getAction and createEntity. Range
 * parsing keeps its resolved numbers in the private r fields: handleRangeYearMonthDay must write
 * them before the trigger times read them, and item must be assigned before either method runs.
 */
package com.calrorix.android.time;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.utils.TedSDKLog;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

public abstract class BaseAbroadTimeParse extends TimeBaseParse {

	private static final String TAG = BaseAbroadTimeParse.class.getSimpleName();

	/**
	 * Patterns a subclass adds when init calls initRegexList.
	 */
	protected List<String> regexList = new ArrayList<>();

	protected List<BubbleEntity> timeList;

	/**
	 * The one TimeItem that both detail methods write into. It starts null, so it must be assigned
	 * before parsing. Fields a match leaves out keep whatever they held before.
	 */
	protected TimeItem item = null;

	protected int startIndex;

	protected int endIndex;
	// 月
	public static boolean mHasMonth = false;
	// 日
	public static boolean mHasDay = false;
	// 时
	public static boolean mHasHour = false;

	private final String TOMORROW = "tomorrow";
	private final String YESTERDAY = "yesterday";
	/**
	 * Group numbers for single-time parsing. -1 means unused; every lookup requires a value above
	 * 0, so group 0, the whole match, is never read through these.
	 */
	protected int monthIndex = -1;
	protected int dayIndex = -1;
	protected int yearIndex = -1;
	protected int hourIndex = -1;
	protected int minuteIndex = -1;
	protected int secondIndex = -1;
	protected int momentIndex = -1;

	/**
	 * Group numbers read only by range parsing; -1 means the pattern has no such group.
	 */
	protected int rStartHourIndex = -1;
	protected int rStartMinuteIndex = -1;
	protected int rStartMomentIndex = -1;
	protected int rEndHourIndex = -1;
	protected int rEndMinuteIndex = -1;
	protected int rEndMomentIndex = -1;
	protected int rStartMonthIndex = -1;
	protected int rStartDayIndex = -1;
	protected int rStartYearIndex = -1;
	protected int rEndMonthIndex = -1;
	protected int rEndDayIndex = -1;
	protected int rEndYearIndex = -1;
	protected int rDayWordsIndex = -1;
	protected int rWeekIndex = -1;

	/**
	 * Resolved range dates with 1-based months. handleRangeYearMonthDay writes them and
	 * commonRangeParseDetail reads them right after, so they carry state from one call to the
	 * next.
	 */
	private int rStartMonth, rStartDay, rStartYear;
	private int rEndMonth, rEndDay, rEndYear;
	/**
	 * Saved so that handleDayStr and handleWeekStr can work from the same reference instant
	 * without taking it as a parameter.
	 */
	private long rReferenceTime;

	/**
	 * Replaces timeList with a new empty list and then asks the subclass for its patterns.
	 */
	protected void init() {
		timeList = new ArrayList<BubbleEntity>();
		initRegexList();
	}

	public abstract void initRegexList();

	public abstract List<BubbleEntity> parseTime(String oriText, long refreshTime, String oriTimeStr);

	/**
	 * The table's three-argument form: no zone is named, so dates are read in the device's zone.
	 */
	@Override
	public List<BubbleEntity> parseTime(String originalStr, long baseTimeMills, long showType) {
		// showType is not used. The cast makes the String overload the explicit target of the
		// call.
		return parseTime(originalStr, baseTimeMills, (String) null);
	}

	/**
	 * The same check getAction makes before an entity is built.
	 */
	@Override
	public boolean checkMessageContext(String str, TimeItem timeItem) {
		// str is ignored; only the parsed item decides the result.
		return CheckTimeUtils.checkIsOkTime(timeItem);
	}

	/**
	 * Returns a list with at most one entity. It is empty when the short-year rule below applies
	 * or when createEntity returns null.
	 */
	protected List<BubbleEntity> commonParseDetail(Matcher matcher, long referenceTime, String oriText, int fullLength, String oriTimeStr) {
		List<BubbleEntity> entityList = new ArrayList<>();
		int groupSize = matcher.groupCount();
		setItemValue(matcher, groupSize);
		// With fullLength 3, no day and a year of at most two characters after trimming, no entity
		// is built.
		if (fullLength == 3 && TextUtils.isEmpty(item.startDay)) {
			if (!TextUtils.isEmpty(item.startYear) && item.startYear.trim().length() <= 2) {
				return entityList;
			}
		}
		int realYear = CheckTimeUtils.getYearNum(item.startYear);
		// -1 marks the year as illegal on the item. Any other value of 0 or below falls back to
		// the current year without that flag.
		if (realYear == -1) {
			item.setYearlegal(false);
		}
		if (realYear <= 0) {
			realYear = TimeParseUtils.getCurrentYear(referenceTime);
		}
		int realMonth = CheckTimeUtils.getMonthNum(item.startMonth);
		if (realMonth == -1) {
			item.setMonthlegal(false);
		}
		if (realMonth <= 0) {
			realMonth = TimeParseUtils.getCurrentMonth(referenceTime);
		}
		// A day made only of digits then overrides getDayNum: "31" becomes 31 whatever the month
		// holds. A digit string too large for an int fails to parse and falls back to 1.
		int realDay = CheckTimeUtils.getDayNum(realYear, realMonth, item.startDay);
		if (realDay == -1) {
			item.setDaylegal(false);
		}
		if (item.startDay != null && CheckTimeUtils.isOnlyNumber(item.startDay)) {
			try {
				realDay = Integer.parseInt(item.startDay);
			} catch (Exception e) {
				TedSDKLog.e(TAG, e.getMessage());
				realDay = 1;
			}
		}
		long triggerTime = TimeParseUtils.getTimeFromStandardFormat(realYear, realMonth, realDay, oriTimeStr);

		// Clock time is added only when both hours and minutes were captured, so an hour with no
		// minutes leaves the date's base time as it is. If getVivoHours gives 15, minutes are "30"
		// and seconds are 0, this adds 15*3,600,000 + 30*60,000 = 55,800,000 ms.
		if (!TextUtils.isEmpty(item.startHours) && !TextUtils.isEmpty(item.startMinutes)) {
			long hour = TimeParseUtils.getVivoHours(item.startHours, item.startMoment);
			long minute = CheckTimeUtils.getMinuteSecond(item.startMinutes);
			long second = CheckTimeUtils.getMinuteSecond(item.startSeconds);
			triggerTime += (hour * DateUtils.HOUR_IN_MILLIS + minute * DateUtils.MINUTE_IN_MILLIS + second * DateUtils.SECOND_IN_MILLIS);
		}
		// A single time uses the same instant for both start and end.
		DateReminderAction action = getAction(item, triggerTime, triggerTime);
		BubbleEntity entity = createEntity(oriText, item, action);
		if (entity != null) {
			entityList.add(entity);
		}
		return entityList;
	}

	/**
	 * Copies each non-empty group whose index is set. Only day, month, year and hour also set the
	 * matching "included in origin text" flag; minutes, seconds and moment do not.
	 */
	private void setItemValue(Matcher matcher, int groupSize) {
		if (matcher == null) {
			return;
		}
		if (dayIndex > 0 && !TextUtils.isEmpty(matcher.group(dayIndex)) && groupSize >= dayIndex) {
			item.setIncludeDayInOriginText(true);
			item.startDay = matcher.group(dayIndex);
		}
		if (monthIndex > 0 && !TextUtils.isEmpty(matcher.group(monthIndex)) && groupSize >= monthIndex) {
			item.setIncludeMonthInOriginText(true);
			item.startMonth = matcher.group(monthIndex);
		}
		if (yearIndex > 0 && !TextUtils.isEmpty(matcher.group(yearIndex)) && groupSize >= yearIndex) {
			item.setIncludeYearInOriginText(true);
			item.startYear = matcher.group(yearIndex);
		}
		if (hourIndex > 0 && !TextUtils.isEmpty(matcher.group(hourIndex)) && groupSize >= hourIndex) {
			item.setIncludeHourInOriginText(true);
			item.startHours = matcher.group(hourIndex);
		}
		if (minuteIndex > 0 && !TextUtils.isEmpty(matcher.group(minuteIndex)) && groupSize >= minuteIndex) {
			item.startMinutes = matcher.group(minuteIndex);
		}
		if (secondIndex > 0 && !TextUtils.isEmpty(matcher.group(secondIndex)) && groupSize >= secondIndex) {
			item.startSeconds = matcher.group(secondIndex);
		}
		if (momentIndex > 0 && !TextUtils.isEmpty(matcher.group(momentIndex)) && groupSize >= momentIndex) {
			item.startMoment = matcher.group(momentIndex);
		}
	}

	/**
	 * A null matcher gives null here, not an empty list. Day words take priority over a weekday
	 * name when both end up being used in handleRangeYearMonthDay.
	 */
	protected List<BubbleEntity> commonRangeParseDetail(Matcher matcher, long referenceTime, String oriText, int fullLength, String
			oriTimeStr) {
		if (matcher == null) {
			return null;
		}
		List<BubbleEntity> entityList = new ArrayList<>();
		int groupSize = matcher.groupCount();
		String dayWords = null;
		String weekStr = null;
		if (rDayWordsIndex > 0 && matcher.group(rDayWordsIndex) != null && groupSize >= rDayWordsIndex) {
			dayWords = matcher.group(rDayWordsIndex);
		}
		if (rWeekIndex > 0 && matcher.group(rWeekIndex) != null && groupSize >= rWeekIndex) {
			weekStr = matcher.group(rWeekIndex);
		}
		setRangeItemValue(matcher, groupSize);
		handleRangeYearMonthDay(referenceTime, dayWords, weekStr);
		// Unlike the single-time path, hours and minutes are always added here, seconds are never
		// added, and start and end get separate instants.
		long startTriggerTime;
		long hour = TimeParseUtils.getVivoHours(item.startHours, item.startMoment);
		long minute = CheckTimeUtils.getMinuteSecond(item.startMinutes);
		startTriggerTime = TimeParseUtils.getTimeFromStandardFormat(rStartYear, rStartMonth, rStartDay, oriTimeStr)
				+ hour * DateUtils.HOUR_IN_MILLIS + minute * DateUtils.MINUTE_IN_MILLIS;

		long endTriggerTime;
		hour = TimeParseUtils.getVivoHours(item.endHours, item.endMoment);
		minute = CheckTimeUtils.getMinuteSecond(item.endMinutes);
		endTriggerTime = TimeParseUtils.getTimeFromStandardFormat(rEndYear, rEndMonth, rEndDay, oriTimeStr)
				+ hour * DateUtils.HOUR_IN_MILLIS + minute * DateUtils.MINUTE_IN_MILLIS;
		DateReminderAction action = getAction(item, startTriggerTime, endTriggerTime);
		BubbleEntity entity = createEntity(oriText, item, action);
		if (entity != null) {
			entityList.add(entity);
		}
		return entityList;
	}

	/**
	 * Groups are copied when they are not null, so an empty captured string still overwrites the
	 * item field. This differs from setItemValue, which needs non-empty text.
	 */
	private void setRangeItemValue(Matcher matcher, int groupSize) {
		if (matcher == null) {
			return;
		}
		if (rStartHourIndex > 0 && matcher.group(rStartHourIndex) != null && groupSize >= rStartHourIndex) {
			item.startHours = matcher.group(rStartHourIndex);
		}
		if (rStartMinuteIndex > 0 && matcher.group(rStartMinuteIndex) != null && groupSize >= rStartMinuteIndex) {
			item.startMinutes = matcher.group(rStartMinuteIndex);
		}
		if (rEndHourIndex > 0 && matcher.group(rEndHourIndex) != null && groupSize >= rEndHourIndex) {
			item.endHours = matcher.group(rEndHourIndex);
		}
		if (rEndMinuteIndex > 0 && matcher.group(rEndMinuteIndex) != null && groupSize >= rEndMinuteIndex) {
			item.endMinutes = matcher.group(rEndMinuteIndex);
		}
		if (rEndMomentIndex > 0 && matcher.group(rEndMomentIndex) != null && groupSize >= rEndMomentIndex) {
			item.endMoment = matcher.group(rEndMomentIndex);
		}
		if (rStartMomentIndex > 0 && matcher.group(rStartMomentIndex) != null && groupSize >= rStartMomentIndex) {
			item.startMoment = matcher.group(rStartMomentIndex);
		}
		if (rStartMonthIndex > 0 && matcher.group(rStartMonthIndex) != null && groupSize >= rStartMonthIndex) {
			item.startMonth = matcher.group(rStartMonthIndex);
		}
		if (rStartDayIndex > 0 && matcher.group(rStartDayIndex) != null && groupSize >= rStartDayIndex) {
			item.startDay = matcher.group(rStartDayIndex);
		}
		if (rStartYearIndex > 0 && matcher.group(rStartYearIndex) != null && groupSize >= rStartYearIndex) {
			item.startYear = matcher.group(rStartYearIndex);
		}
		if (rEndMonthIndex > 0 && matcher.group(rEndMonthIndex) != null && groupSize >= rEndMonthIndex) {
			item.endMonth = matcher.group(rEndMonthIndex);
		}
		if (rEndDayIndex > 0 && matcher.group(rEndDayIndex) != null && groupSize >= rEndDayIndex) {
			item.endDay = matcher.group(rEndDayIndex);
		}
		if (rEndYearIndex > 0 && matcher.group(rEndYearIndex) != null && groupSize >= rEndYearIndex) {
			item.endYear = matcher.group(rEndYearIndex);
		}
		// 根据起始时间与结束时间的规则，设置开始am与结束pm
		item.startMoment = buildStartMoment(matcher, item);
		// Null means keep whatever endMoment already holds.
		String endMoment = buidlEndMoment(item);
		if (!TextUtils.isEmpty(endMoment)) {
			item.endMoment = endMoment;
		}
		// A side that is missing day, month or year borrows it from the other side. For example,
		// "5 to 8 June" gives both ends June, and a day written only on the end is copied to the
		// start.
		if (TextUtils.isEmpty(item.startDay) && !TextUtils.isEmpty(item.endDay)) {
			item.startDay = item.endDay;
		} else if (TextUtils.isEmpty(item.endDay) && !TextUtils.isEmpty(item.startDay)) {
			item.endDay = item.startDay;
		}
		if (TextUtils.isEmpty(item.endMonth) && !TextUtils.isEmpty(item.startMonth)) {
			item.endMonth = item.startMonth;
		} else if (TextUtils.isEmpty(item.startMonth) && !TextUtils.isEmpty(item.endMonth)) {
			item.startMonth = item.endMonth;
		}
		if (TextUtils.isEmpty(item.startYear) && !TextUtils.isEmpty(item.endYear)) {
			item.startYear = item.endYear;
		} else if (TextUtils.isEmpty(item.endYear) && !TextUtils.isEmpty(item.startYear)) {
			item.endYear = item.startYear;
		}
	}

	/**
	 * Each side falls back in order: written value, then the reference time's year and month. When
	 * the day is still unresolved and there are no day words or weekday, it falls back to the
	 * current day if neither year nor month was written, and otherwise to day 1.
	 */
	private void handleRangeYearMonthDay(long currentTime, String dayWords, String weekStr) {
		rReferenceTime = currentTime;
		rStartYear = CheckTimeUtils.getYearNum(item.startYear);
		if (rStartYear <= 0) {
			rStartYear = TimeParseUtils.getCurrentYear(currentTime);
		}
		rStartMonth = CheckTimeUtils.getMonthNum(item.startMonth);
		if (rStartMonth <= 0) {
			rStartMonth = TimeParseUtils.getCurrentMonth(currentTime);
		}
		rStartDay = CheckTimeUtils.getDayNum(rStartYear, rStartMonth, item.startDay);
		if (rStartDay <= 0) {
			if (TextUtils.isEmpty(dayWords) && TextUtils.isEmpty(weekStr)) {
				if (TextUtils.isEmpty(item.startYear) && TextUtils.isEmpty(item.startMonth)) {
					rStartDay = TimeParseUtils.getCurrentDay(currentTime);
				} else {
					rStartDay = 1;
				}
			} else if (!TextUtils.isEmpty(dayWords)) {
				handleDayStr(dayWords, true);
			} else if (!TextUtils.isEmpty(weekStr)) {
				handleWeekStr(weekStr, true);
			}
		}

		rEndYear = CheckTimeUtils.getYearNum(item.endYear);
		if (rEndYear <= 0) {
			rEndYear = TimeParseUtils.getCurrentYear(currentTime);
		}
		rEndMonth = CheckTimeUtils.getMonthNum(item.endMonth);
		if (rEndMonth <= 0) {
			rEndMonth = TimeParseUtils.getCurrentMonth(currentTime);
		}
		rEndDay = CheckTimeUtils.getDayNum(rEndYear, rEndMonth, item.endDay);
		if (rEndDay <= 0) {
			if (TextUtils.isEmpty(dayWords) && TextUtils.isEmpty(weekStr)) {
				if (TextUtils.isEmpty(item.endYear) && TextUtils.isEmpty(item.endMonth)) {
					rEndDay = TimeParseUtils.getCurrentDay(currentTime);
				} else {
					rEndDay = 1;
				}
			} else if (!TextUtils.isEmpty(dayWords)) {
				handleDayStr(dayWords, false);
			} else if (!TextUtils.isEmpty(weekStr)) {
				handleWeekStr(weekStr, false);
			}
		}
	}

	/**
	 * 处理tomorrow,yesterday
	 */
	private void handleDayStr(String dayStr, boolean isStartTime) {
		// Shifts the reference instant by exactly one day for "tomorrow" or "yesterday", ignoring
		// case. Any other word keeps the reference day. Calendar months are 0-based, hence the +1
		// below.
		if (TextUtils.isEmpty(dayStr))
			return;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(rReferenceTime);
		long dayTime = calendar.getTimeInMillis();
		if (TOMORROW.equalsIgnoreCase(dayStr)) {
			dayTime += DateUtils.DAY_IN_MILLIS;
		} else if (YESTERDAY.equalsIgnoreCase(dayStr)) {
			dayTime -= DateUtils.DAY_IN_MILLIS;
		}

		calendar.setTime(new Date(dayTime));
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (isStartTime) {
			if (TextUtils.isEmpty(item.startYear)) {
				rStartYear = year;
			}
			if (TextUtils.isEmpty(item.endMonth)) {
				rStartMonth = month + 1;
			}
			rStartDay = day;
		} else {
			if (TextUtils.isEmpty(item.endYear)) {
				rEndYear = year;
			}
			if (TextUtils.isEmpty(item.endMonth)) {
				rEndMonth = month + 1;
			}
			rEndDay = day;
		}
	}

	/**
	 * The numbers follow Calendar.DAY_OF_WEEK, which runs from Sunday as 1 to Saturday as 7. Names
	 * must match in full, ignoring case, so "thurs" is not found.
	 */
	enum WeekDay {

		SUNDAY("sunday", 1), MONDAY("monday", 2), TUESDAY("tuesday", 3), WEDNESDAY("wednesday", 4), THURSDAY("thursday", 5), FRIDAY("friday", 6), SATURDAY("saturday", 7),
		SUN("sun", 1), MON("mon", 2), TUE("tue", 3), WED("wed", 4), THU("thu", 5), FRI("fri", 6), SAT("sat", 7);

		private String weekName;
		private int weekIndex;

		WeekDay(String weekName, int weekIndex) {
			this.weekName = weekName;
			this.weekIndex = weekIndex;
		}
	}

	/**
	 * 处理星期字符串
	 */
	private void handleWeekStr(String weekStr, boolean isStartTime) {
		if (TextUtils.isEmpty(weekStr))
			return;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(rReferenceTime);
		int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
		int diffDay = -1;
		// The first matching constant wins; full names and their short forms give the same number.
		for (WeekDay w : WeekDay.values()) {
			if (w.weekName.equalsIgnoreCase(weekStr)) {
				diffDay = w.weekIndex;
				break;
			}
		}
		// The target is taken within the reference date's Sunday-to-Saturday week. If the
		// reference day is Wednesday (4), "mon" gives 2-4 = -2 days, so the earlier Monday, and
		// "fri" gives +2. An unknown name changes nothing, so the day stays unresolved.
		if (diffDay > 0) {
			long dayTime = calendar.getTimeInMillis() + (diffDay - currentDay) * DateUtils.DAY_IN_MILLIS;

			calendar.setTime(new Date(dayTime));
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			if (isStartTime) {
				if (TextUtils.isEmpty(item.startYear)) {
					rStartYear = year;
				}
				if (TextUtils.isEmpty(item.endMonth)) {
					rStartMonth = month + 1;
				}
				rStartDay = day;
			} else {
				if (TextUtils.isEmpty(item.endYear)) {
					rEndYear = year;
				}
				if (TextUtils.isEmpty(item.endMonth)) {
					rEndMonth = month + 1;
				}
				rEndDay = day;
			}
		}
	}

	/**
	 * 根据起始时间与结束时间的规则，设置开始am与结束pm（若原始时间中有startMoment时，则使用此startMoment）
	 */
	private String buildStartMoment(Matcher matcher, TimeItem item) {
		if (matcher == null) {
			return null;
		}
		String startMoment = null;
		if (!TextUtils.isEmpty(item.startMoment)) {
			startMoment = item.startMoment;
		} else if (!TextUtils.isEmpty(item.endMoment) && !TextUtils.isEmpty(item.startHours) && !TextUtils.isEmpty(item.endHours)) {
			int startHour = Integer.parseInt(item.startHours.trim());
			int endHour = Integer.parseInt(item.endHours.trim());
			if (startHour < endHour && endHour != 12) {
				startMoment = item.endMoment;
			} else {
				startMoment = null;
			}
		}
		return startMoment;
	}

	/**
	 * 根据起始时间与结束时间的规则，设置结束pm（startHour>endHour）
	 */
	private String buidlEndMoment(TimeItem item) {
		String endMoment = null;
		if (!TextUtils.isEmpty(item.endMoment)) {
			return null;
		}
		if (!TextUtils.isEmpty(item.startHours) && !TextUtils.isEmpty(item.endHours)) {
			try {
				int startHour = Integer.parseInt(item.startHours.trim());
				int endHour = Integer.parseInt(item.endHours.trim());
				if (startHour > endHour) {
					endMoment = "pm";
				}
			} catch (Exception e) {
				TedSDKLog.e(TAG, e.getMessage());
			}
		}
		return endMoment;
	}
}
