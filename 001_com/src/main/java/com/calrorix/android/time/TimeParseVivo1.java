/*
 * Finds dates that carry a start and end time in a message and turns each into a reminder bubble.
 * Two vivo regexes from TimeRegex are tried in order. In a nine-group match, groups 1 to 7 fill a
 * TimeItem's start fields and groups 8 and 9 give the end hour and minute. A missing year or month
 * comes from nowStamp, and start and end share the same date. Each match that becomes an entity is
 * masked in the working message via replaceWorlds.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 时间解析器，匹配带起止时间的日期文本
 */
public class TimeParseVivo1 extends TimeBaseParse {
	private List<String> regexList = new ArrayList<String>();
	private int startIndex, endIndex;
	private String originalMessage;

	@Override
	public List<BubbleEntity> parseTime(String message, long nowStamp, long suggestStamp) {
		List<BubbleEntity> entityList = new ArrayList<BubbleEntity>();
		entityList.clear();
		initRegexList();
		originalMessage = message;
		// After disposeSign, match indices and ti.originalMessage refer to this processed text;
		// the raw text stays in the originalMessage field.
		message = disposeSign(message);
		for (String regex : regexList) {
			// The compiled Pattern sits at the same index in TimeRegex.patternList as its string
			// in regexStringList.
			int indexInt = TimeRegex.regexStringList.indexOf(regex);
			Pattern pattern = TimeRegex.patternList[indexInt];
			Matcher mather = pattern.matcher(message);
			while (mather.find()) {
				// Patterns without exactly nine groups produce nothing.
				if (mather.groupCount() != 9)
					continue;
				TimeItem ti = new TimeItem();
				ti.originalMessage = message;
				startIndex = mather.start(0);
				endIndex = mather.end(0);
				// An empty match ends the scan for this regex.
				if (startIndex == endIndex)
					break;
				ti.setStartIndex(startIndex);
				ti.setEndIndex(endIndex);
				ti.setMatchWords(mather.group(0));
				ti.startYear = mather.group(1);
				// Set for each match, depending on whether it has a year.
				if (ti.startYear != null && ti.startYear.length() != 0)
					isIncludeYear = true;
				else
					isIncludeYear = false;

				ti.startMonth = mather.group(2);
				ti.startDay = mather.group(3);
				// Group 4 holding the literal text "null" leaves the moment unset.
				if (!"null".equals(mather.group(4)))
					ti.startMoment = mather.group(4);
				ti.startHours = mather.group(5);
				ti.startMinutes = mather.group(6);
				if (mather.group(7) != null) {
					ti.startSeconds = mather.group(7);
				}
				int year = CheckTimeUtils.getYearNum(ti.startYear);
				int month = CheckTimeUtils.getMonthNum(ti.startMonth);
				// Unlike the year and month, the day is not defaulted from nowStamp.
				int day = CheckTimeUtils.getDayNum(year, month, ti.startDay);
				if (year <= 0)
					year = TimeParseUtils.getCurrentYear(nowStamp);
				if (month <= 0)
					month = TimeParseUtils.getCurrentMonth(nowStamp);
				long startTempTime = 0;
				// getVivoHours moves 1 to 11 into the afternoon when the moment is 下午, 晚上 and the
				// like.
				int startHour = TimeParseUtils.getVivoHours(ti.startHours, ti.startMoment);
				int startMinute = CheckTimeUtils.getMinuteSecond(ti.startMinutes);
				int startSecond = CheckTimeUtils.getMinuteSecond(ti.startSeconds);
				startTempTime = TimeParseUtils.getTimeFromStandardFormat(year, month, day);
				startTempTime = startTempTime + startHour * TimeParseUtils.ONE_HOUR;
				startTempTime = startTempTime + startMinute * TimeParseUtils.ONE_MINUTE;
				startTempTime = startTempTime + startSecond * TimeParseUtils.ONE_SECONDS;

				// The end defaults to the start time. It reuses the start's moment, so "下午3点到5点"
				// gives 15 and 17, and end seconds are never added.
				int endHour = startHour;
				int endMinute = startMinute;
				long endTempTime = startTempTime;
				if (mather.group(8) != null) {
					endHour = TimeParseUtils.getVivoHours(mather.group(8), ti.startMoment);
				}
				if (mather.group(9) != null) {
					endMinute = CheckTimeUtils.getMinuteSecond(mather.group(9));
				}
				endTempTime = TimeParseUtils.getTimeFromStandardFormat(year, month, day);
				endTempTime = endTempTime + endHour * TimeParseUtils.ONE_HOUR;
				endTempTime = endTempTime + endMinute * TimeParseUtils.ONE_MINUTE;
				
				DateReminderAction act = getAction(ti, startTempTime, endTempTime);
				
				BubbleEntity entity = null;
				if (act != null && checkMessageContext(message, ti)) {
					act.isIncludeYearInOriginText = isIncludeYear;
					entity = createEntity(message, ti, act);
				}
				if (entity != null) {
					// Masking the consumed text keeps the next regex from matching it again; the
					// running matcher still scans the earlier string.
					message = replaceWorlds(message, ti.startIndex, ti.endIndex);
					entityList.add(entity);
				}
			}
		}
		return entityList;
	}
	
	@Override
	public boolean checkMessageContext(String message, TimeItem ti) {
		// Always true, so every non-null action becomes an entity.
		return true;
	}

	/**
	 * Regex 1 runs before 8, so its matches are masked before regex 8 scans the text.
	 */
	public void initRegexList() {
		regexList.clear();
		regexList.add(TimeRegex.getVivoRegexByNum(1));
		regexList.add(TimeRegex.getVivoRegexByNum(8));
	}
}
