/*
 * Finds date expressions in message text with a pattern compiled once from an encoded string,
 * rejects unwanted matches through a long series of checks, and turns each accepted match into a
 * BubbleEntity carrying a DateReminderAction. For each match, parseTime copies capture groups 2 to
 * 21 into a TimeItemType1, passes it through CheckTimeFormat.isBadTime, and then calls getAction
 * to compute start and end milliseconds. Each accepted text is removed from the working body, and
 * the matcher restarts on the shortened string. getAction's all-day decision reads the static
 * resultStr, so it depends on parseTime having stored group 1 of the current match first.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * inputIndex, currentTime, body, createCommonEntity and isEmpty are not declared here; they come
 * from the superclass chain.
 */
public class MatcherForMonth extends AbstractTimeMatcher {
	private static final String TIME_REGEX = "cadaf32b03804ef1cc2ba4545b268f9288db05407b82469f2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f429314b41718318c972cef621a087e2bb41ec2baab4c91a8056454b97463087621db00863957737778241716bfdb240a843e6870a8bbb111bd88db05407b82469f2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f42d4ddf164640ad6b17478da912fbe50c67a67b1f832a1e84584792d970c752ddfc51309755bd64b8f2377cc94282f4d7d2252a3ffcbfdf6631e47ec862f0f39e66cbe8cde2efdd9111a93e6e290b7c8a0c5a43c1d60002664fa8c5c6a5b911d5f449e800f849c40e4e0fe6d31046bc5995e50d97b0326451423fc7cef94f1226057790935a188d18c7e9a77b0f38394f1bc8bdbdf26a172f95e50d97b03264514b7a1cd71eab96e7be24c45db843bcd86e335cd4068163ad5d4f3b7abf4439bc038c122cea62463049d3f32fc7859b525b0e9bfdd45a06c53fad5945485d1d9333421dd2befd1096fb31f95f8c8f5ce1d2c9954d5fd931ddb27321830625cb5bb55f311b42a209363c8fe35cf3efda55a9ec257b6e36ba82c4a3896d2ce7de737df946b0209a22961ce0e1d0f9a4f6cb3bc4f6db9276df7563138f63e0f504dea80e4fdcb91cb3e63ec9d8a35dd51ff083d53009328896e61628ad1e1b84699dff61918633da709a22a9119bc7115f973bc8bdbdf26a172f96af162dfffa81051e87e3b8af9db976d23958b5432f4cfdfd18db7df606de7de4336b7ed483e737fd57cecc03b950ed5ed70455742fb934b81a55c29c38c472b3fa75960da9f3acdd90d2433cdd2f5cbfc0836e1547bd798e87e3b8af9db976d23958b5432f4cfdfd18db7df606de7de8a76b28b7ab1f3750cf5d40eb6c88096a5f1ff223ca017f89302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f00a14622c6383e40cb5362ebfa719e1caf6b3ff56aef435e140d26e925f19668620b5a85619b2813d9a664d9b6b41fab9bdd528cb4845790a2c71990a54049bf5752b75b5cd2fe4471aeb2db180fb87ddd75f13ed5acf9da97adef790aeb77ec097c756fbd1d41c5f6e0aecfe3536bc38d6818ce6dc8aebbf15b761c2f33c65e010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88ff6921ce74991866f22bf33317a439ff8d6d6551c170e365ae48ae4f62d3746e6335339998e0c3f6719d6530856d6cd24fc90a11cd8add9d1c12c40c038a92f0f010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d6721549753797d58af3d26b593544de0bb84677d740aef13f948e9df76a5703c3fbafa44dfdd7c7655fe8ed52bf2b2fb20106eea4ba700d3556819b9aba6cbe8cde2efdd9111a93e6e290b7c8a0c5a43c1d60002664fa8c5c6a5b911d5f449e800f849c40e4e0fe6d31046bc5995e50d97b0326451423fc7cef94f1226057790935a188d18c7e9a77b0f38394f1bc8bdbdf26a172f95e50d97b03264514b7a1cd71eab96e7be24c45db843bcd86e335cd4068163ad5d4f3b7abf4439bc038c122cea62463049d3f32fc7859b525b0e9bfdd45a06c53fad5945485d1d9333421dd2befd1096fb31f95f8c8f5ce1d2c9954d5fd931ddb27321830625cb5bb55f311b42a209363c8fe35cf3efda55a9ec257b6e36ba82c4a3896d2ce7de737df946b0209a22961ce0e1d0f9a4f6cb3bc4f6db9276df7563138f63e0f504dea80e4fdcb91cb3e63ec9d8a35dd51ff083d53009328896e61628ad1e1b84699dff61918633da709a22a9119bc7115f973bc8bdbdf26a172f96af162dfffa81051e87e3b8af9db976d23958b5432f4cfdfd18db7df606de7de4336b7ed483e737fd57cecc03b950ed5ed70455742fb934b81a55c29c38c472b3fa75960da9f3acdd90d2433cdd2f5cbfc0836e1547bd798e87e3b8af9db976d23958b5432f4cfdfd18db7df606de7de8a76b28b7ab1f3750cf5d40eb6c88096a5f1ff223ca017f89302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f00a14622c6383e40cb5362ebfa719e1caf6b3ff56aef435e140d26e925f19668620b5a85619b2813d9a664d9b6b41fab9bdd528cb4845790a2c71990a54049bf5752b75b5cd2fe4471aeb2db180fb87d65bcd43abdd72dc9";
	/**
	 * If the decrypted text is not valid regex syntax, Pattern.compile throws during static
	 * initialization and the class cannot load.
	 */
	protected static final Pattern TIME_REGEX_PATTERN = Pattern
			.compile(SecurityUtil
					.desDecrypt(
							TIME_REGEX,
							DataBus.FILE_MASK));

	// text of group 1 from the latest match, read by TimeItemType1.getAction
	private static String resultStr = "";

	@Override
	public String parseTime(String body, List<BubbleEntity> images) {
		Matcher m = TIME_REGEX_PATTERN.matcher(body);
		String newBody = body;
		// Counts how many characters have been cut from newBody so far, for the index computed
		// further down.
		int removedLength = 0;
		while (m.find()) {
			final int end = m.end(0);
			final int start = m.start(0);
			// Positions come from the matcher, which always runs over newBody, so the check is
			// made against newBody rather than the original body.
			if (!(MatcherForDay.checkMonthAndDay(newBody, start, end))) {
				continue;
			}
			// Later steps read groups up to 21, so a pattern with fewer groups causes every match
			// to be skipped instead of throwing.
			if (!(m.groupCount() >= 21)) {
				continue;
			}
			// startText starts as group 1 and is later narrowed to the exact text that gets
			// recorded and removed.
			String startText = m.group(1);
			resultStr = m.group(1);
			// These checks reject a group 1 that is only digits, or only digits once colons (ASCII
			// or full-width) and spaces, 到, 至 or 分 are taken out; each removal is tried on its
			// own.
			if (startText != null
					&& CheckTimeFormat.isAllNumber(m.group(1))) {

				continue;
			}
			if (CheckTimeFormat.isAllNumber(m.group(1).replace(":", "")
					.replace("：", "").replace(" ", ""))) {
				continue;
			}
			if (CheckTimeFormat.isAllNumber(m.group(1).replace("到", ""))) {
				continue;
			}
			if (CheckTimeFormat.isAllNumber(m.group(1).replace("至", ""))) {
				continue;
			}
			if (CheckTimeFormat.isAllNumber(m.group(1).replace("分", ""))) {
				continue;
			}
			// Without Chinese characters, a group 1 with exactly one dot, such as 3.5, is
			// rejected; a second dot lets it pass this check.
			if (!CalendarUtils.isIncludeChinese(m.group(1))
					&& (m.group(1).contains(".") && !m.group(1)
							.replaceFirst("\\.", "").contains("."))) {
				continue;
			}
			// Chinese text that ChineseToNumber converts to nothing but digits is rejected.
			if (CalendarUtils.isIncludeChinese(m.group(1))
					&& CheckTimeFormat.isAllNumber(ChineseToNumber
							.getNumber(m.group(1)))) {
				continue;
			}
			if (!TextUtils.isEmpty(m.group(1)) && m.group(1).length() == 1) {
				continue;
			}
			// Non-Chinese text must contain at least one separator: a backslash, hyphen, dot,
			// full-width dot or slash.
			if (!CalendarUtils.isIncludeChinese(m.group(1))
					&& !(m.group(1).contains("\\")
							|| m.group(1).contains("-") || m.group(1).contains(".")
							|| m.group(1).contains("．") || m.group(1)
							.contains("/"))) {
				continue;
			}
			// Short range-like text is skipped; for example 3-5 has length 3 and contains a
			// hyphen.
			if (m.group(1) != null && m.group(1).length() < 5
					&& (m.group(1).contains("到") || m.group(1).contains("至")
							|| m.group(1).contains("-") || m.group(1).contains("~"))) {
				continue;
			}
			TimeItemType1 item = new TimeItemType1();
			// Groups 2 to 7 fill the start fields in this fixed order; later code depends on that
			// group numbering.
			item.startYear = m.group(2);
			item.startMonth = m.group(3);
			item.startWeek = m.group(4);
			item.startDay = m.group(5);
			item.startWeek2 = m.group(6);
			item.startMoment = m.group(7);
			// The match goes on only if year, month or day is missing, or if group 1 is all digits
			// after removing dots, slashes and hyphens, or if checkYearAndMonth flags the span;
			// otherwise it is skipped.
			if (!(isEmpty(item.startYear)
					|| isEmpty(item.startMonth)
					|| isEmpty(item.startDay)
					|| CheckTimeFormat.isAllNumber(m.group(1).replace(".", "")
							.replace("/", "").replace("-", ""))
					|| CheckTimeFormat.checkYearAndMonth(newBody, start, end))) {
				continue;
			}
			
			// With no year, a month group that ends exactly where the day group begins (no
			// separator between them) is cleared along with the day, provided neither part is
			// Chinese.
			if (isEmpty(m.group(2))
					&& !isEmpty(m.group(3))
					&& !isEmpty(m.group(5))
					&& (m.end(3) == m.start(5) && (!CalendarUtils
							.isIncludeChinese(item.startMonth) && !CalendarUtils
								.isIncludeChinese(item.startDay)))) {
				item.startMonth = "";
				item.startDay = "";
			}
			if (CalendarUtils.isIncludeChinese(m.group(5)) && m.group(5).length() == 1) {
				item.startDay = "";
			}
			
			// checkendChar looks at the character right after the day group; when it flags that
			// character, the day is cleared.
			if (CheckTimeFormat.checkendChar(newBody, m.end(5))) {
				item.startDay = "";
			}
			
			if (!isEmpty(m.group(8))) {
				// Hour, minute and second groups have ASCII and full-width colons stripped, so
				// only the number reaches getAction.
				item.startHours = m.group(8).replace(":", "").replace("：", "");
			}
			if (!isEmpty(m.group(9))) {
				item.startMinutes = m.group(9).replace(":", "").replace("：", "");
			}
			if (!isEmpty(m.group(10))) {
				item.startSeconds = m.group(10).replace(":", "").replace("：", "");
			}
			item.startSuffix = m.group(11);
			// A month without a day or a year is dropped when group 1 becomes all digits after
			// removing dots, or after removing dot-space pairs.
			if (!TextUtils.isEmpty(item.startMonth) && TextUtils.isEmpty(item.startDay)) {
				if (TextUtils.isEmpty(item.startYear) && (CheckTimeFormat.isAllNumber(m.group(1).replace(".", "")) 
					|| CheckTimeFormat.isAllNumber(m.group(1).replace(". ", "")))){
					continue;
				}
			} 
			item.endYear = m.group(12);
			item.endMonth = m.group(13);
			item.endWeek = m.group(14);
			item.endDay = m.group(15);
			
			// When the character after the day is a hyphen, a lone end month is reread as the end
			// day: if group 13 held 8 and group 15 was empty, endDay becomes 8 and endMonth is
			// cleared.
			if (!isEmpty(m.group(3))
					&& !isEmpty(m.group(5))
					&& !isEmpty(m.group(13))
					&& isEmpty(m.group(15))
					&& "-".equals(newBody.substring(m.end(5), m.end(5) + 1))) {
				item.endDay = m.group(13);
				item.endMonth = "";
			}
			// Same idea one level up: an end year with an end day but no end month is reread as
			// the end month.
			if (!isEmpty(m.group(3))
					&& !isEmpty(m.group(5))
					&& !isEmpty(m.group(12))
					&& !isEmpty(m.group(15))
					&& isEmpty(m.group(13))
					&& "-".equals(newBody.substring(m.end(5), m.end(5) + 1))) {
				item.endMonth = m.group(12);
				item.endYear = "";
			}
			if (CalendarUtils
					.isIncludeChinese(m.group(15))&& m.group(15).length()==1) {
				item.endDay = "";
			}
			item.endWeek2 = m.group(16);
			item.endMoment = m.group(17);
			if (!isEmpty(m.group(18))) {
				item.endHours = m.group(18).replace(":", "").replace("：", "");
			}
			if (!isEmpty(m.group(19))) {
				item.endMinutes = m.group(19).replace(":", "").replace("：", "");
			}
			if (!isEmpty(m.group(20))) {
				item.endSeconds = m.group(20).replace(":", "").replace("：", "");
			}
			item.endSuffix = m.group(21);
			// A three-character year containing a slash or backslash, with no day, shifts every
			// field down: year becomes month, month becomes day, and the year is cleared.
			if (!isEmpty(item.startYear) && !isEmpty(item.startMonth)
					&& isEmpty(item.startDay)
					&& item.startYear.length() == 3
					&& (item.startYear.contains("\\") || item.startYear
							.contains("/"))) {
				item.startDay = item.startMonth;
				item.startMonth = item.startYear;
				item.startYear = "";
			}
			// The suffix is compared case-insensitively with dots removed, so P.M. becomes pm; it
			// only fills a moment the pattern left null.
			if (item.startSuffix != null && item.startMoment == null) {
				if ("am".equals(item.startSuffix.toLowerCase()
						.replace(".", ""))) {
					item.startMoment = "上午";
				} else if ("pm".equals(item.startSuffix.toLowerCase().replace(
						".", ""))) {
					item.startMoment = "下午";
				}
			}
			if (item.endSuffix != null && item.endMoment == null) {
				if ("am".equals(item.endSuffix.toLowerCase().replace(".", ""))) {
					item.endMoment = "上午";
				} else if ("pm".equals(item.endSuffix.toLowerCase().replace(
						".", ""))) {
					item.endMoment = "下午";
				}
			}
			// An end time with no moment of its own inherits the start moment.
			if (!isEmpty(item.startMoment) && isEmpty(item.endMoment)) {
				item.endMoment = item.startMoment;
			}
			// A one-character month without a year is rejected; otherwise the same
			// three-character-year shift as above applies when hours are present.
			if (!isEmpty(item.startMonth) && isEmpty(item.startYear)
					&& item.startMonth.length() < 2) {
				continue;
			} else if (!isEmpty(item.startYear) && !isEmpty(item.startMonth)
					&& isEmpty(item.startDay)
					&& item.startYear.length() == 3
					&& !isEmpty(item.startHours))
			{
				item.startDay = item.startMonth;
				item.startMonth = item.startYear;
				item.startYear = "";
			}
			// Hours without a day are rejected.
			if (isEmpty(item.startDay) && !isEmpty(item.startHours)) {
				continue;
			}
			if (isEmpty(item.startDay) && startText != null
					&& startText.length() < 3) {
				continue;
			}
			
			// A day is only accepted if group 1 contains /, -, ., ．, or 月.
			if (!isEmpty(item.startDay)
					&& startText != null && !(startText.contains("/")
							|| startText.contains("-") || startText
								.contains(".")
							|| startText.contains("．") || startText
								.contains("月"))) {
				continue;
			}
			// Digits-and-hyphens text passes only with a full year, month and day whose year has
			// four characters once hyphens are removed.
			if (CheckTimeFormat.isAllNumber(m.group(1).replace("-", ""))
					&& !(!isEmpty(item.startYear) && !isEmpty(item.startMonth)
									&& !isEmpty(item.startDay)
									&& item.startYear.replace("-", "").length() == 4)) {
				continue;
			}

			// The result of isBadTime is cast back to TimeItemType1; a null result or an empty
			// toString rejects the match.
			TimeItemType1 result = (TimeItemType1) CheckTimeFormat.isBadTime(item);
			if (result == null || TextUtils.isEmpty(result.toString())) {
				continue;
			}
			
			String correctTime = result.toString();
			if (correctTime != null) {
				// If the formatted time occurs inside startText, only that part is kept, so
				// surrounding text is not removed from the body.
				if (startText != null && startText.contains(correctTime)) {
					startText = correctTime;
				}
				if (startText != null
						&& CalendarUtils.queryArriveWords(startText) != null) {
					// After arrive words are attached, toString is recomputed and startText is
					// narrowed again against the longer form.
					result.arriveWords = CalendarUtils
							.queryArriveWords(startText);
					correctTime = result.toString();
					if (startText.contains(correctTime)) {
						startText = correctTime;
					}
				}

				DateReminderAction action = result.getAction(currentTime);
				if (action != null && startText != null) {
					// A trailing connector such as 到, -, 、, ~ or 至 is dropped, so the dangling
					// mark is neither recorded nor removed.
					String lastText = startText.substring(startText.length() - 1);
					if (lastText.contains("到") || lastText.contains("-")
							|| lastText.contains("、") || lastText.contains("~")
							|| lastText.contains("至")) {
						startText = startText.substring(0, startText.length() - 1);
					}
					BubbleEntity entity = createCommonEntity();
					entity.setMatchedWords(startText);
					// After a restart, m runs over newBody, so the text already removed is added to
					// m.start(1) to give an offset into the original body.
					entity.setIndex(m.start(1) + inputIndex + removedLength);
					action.setParent(entity);
					action.setBody(this.body);
					entity.addAction(action);
					images.add(entity);
					int lengthBefore = newBody.length();
					// replace removes every occurrence, and the length difference counts all of
					// them; a 5-character text found twice adds 10.
					newBody = newBody.replace(startText, "");
					removedLength += lengthBefore - newBody.length();
					// The new matcher starts again from the beginning of the shortened text, so
					// earlier rejected matches are scanned again.
					m = TIME_REGEX_PATTERN.matcher(newBody);
				}
			}
		}
		return newBody;
	}

	/**
	 * The date, week, moment and time fields it reads are inherited from TimeItem as strings and
	 * filled by parseTime.
	 */
	public static class TimeItemType1 extends TimeItem {
		@Override
		public DateReminderAction getAction(long baseTime) {

			int startYear = 0, startMonth = 0, startDay = 0, endYear = 0, endMonth = 0, endDay = 0;
			// A year without a month cannot be placed, so no action is produced.
			if (!isEmpty(this.startYear) && isEmpty(this.startMonth)) {
				return null;
			}
			startYear = CalendarUtils.parseYear(this.startYear, baseTime);
			CalendarUtils.IncreaseResult r = CalendarUtils
					.parseMonthString(this.startMonth, baseTime);
			startMonth = r.result;
			// When the month parse sets isIsopsephy, the year moves forward by one.
			if (r.isIsopsephy) {
				startYear++;
			}

			long startTime = -1;
			if (!isEmpty(this.startDay)) {
				r = CalendarUtils.parseDayType1(this.startDay, baseTime,
						startMonth);
				startDay = r.result;
				// Day overflow wraps the month: month 12 plus one becomes 13, so the year is
				// increased and the month is set to 1.
				if (r.isIsopsephy) {
					startMonth++;
					if (startMonth > 12) {
						startYear++;
						startMonth = 1;
					}
				}
				startTime = CalendarUtils.getTimeFromStandardFormat(startYear,
						startMonth, startDay);
			} else if (!isEmpty(this.startWeek)) {
				r = CalendarUtils.parseDayType2(this.startWeek, startYear,
						startMonth, baseTime);
				startDay = r.result;
				if (r.isIsopsephy) {
					startMonth++;
				}
				startTime = CalendarUtils.getTimeFromStandardFormat(startYear,
						startMonth, startDay);
			}else{
				// With neither day nor week, the first of the month is used.
				startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth, 1);
			}
			// getTimeFromStandardFormat returns -1 on failure, which makes the whole action null.
			if (startTime == -1) {
				return null;
			}
			// A moment word with no hours becomes a fixed range: 上午 or 早上 8 to 11, 中午 11 to 13, 下午
			// 13 to 18, 晚上 18 to 21.
			if ((!isEmpty(this.startDay) || !isEmpty(this.startWeek))
					&& !isEmpty(this.startMoment) && isEmpty(startHours)
					&& isEmpty(endHours)) {
				if (startMoment.contains("上午") || startMoment.contains("早上")) {
					this.startHours = "8";
					this.endHours = "11";
				} else if (startMoment.contains("中午")) {
					this.startHours = "11";
					this.endHours = "13";
				} else if (startMoment.contains("下午")) {
					this.startHours = "13";
					this.endHours = "18";
				} else if (startMoment.contains("晚上")) {
					this.startHours = "18";
					this.endHours = "21";
				}
			}
			// parts missing from the end date fall back to the start date
			endYear = startYear;
			endMonth = startMonth;
			endDay = startDay;
			if (!isEmpty(this.endYear)) {
				endYear = CalendarUtils.parseYear(this.endYear, baseTime);
			}
			if (!isEmpty(this.endMonth)) {
				r = CalendarUtils.parseMonthString(this.endMonth, baseTime);
				endMonth = r.result;
				if (r.isIsopsephy) {
					endYear++;
				}
			}
			if (!isEmpty(this.endDay)) {
				r = CalendarUtils.parseDayType1(this.endDay, baseTime, endMonth);
				endDay = r.result;
				if (r.isIsopsephy) {
					endMonth++;
					if (endMonth > 12) {
						endYear++;
						endMonth = 1;
					}
				}
			} else if (!isEmpty(this.endWeek)) {
				r = CalendarUtils.parseDayType2(this.endWeek, endYear, endMonth,
						baseTime);
				endDay = r.result;
				if (r.isIsopsephy) {
					endMonth++;
				}
			}
			// When both week parts exist, a start of 上周 shifts the end day back by 7, and 下周
			// shifts it forward by 7.
			if (!isEmpty(this.endWeek) && !isEmpty(this.startWeek)) {
				if (startWeek.contains("上周")) {
					endDay -= 7;
				} else if (startWeek.contains("下周")) {
					endDay += 7;
				}
			}
			long endTime = -1;
			// The end date is built only if some end field was given; a failed build falls back to
			// startTime.
			if (!(isEmpty(this.endYear) && isEmpty(this.endMonth) && isEmpty(this.endDay)
					&& isEmpty(this.endWeek))) {
				endTime = CalendarUtils.getTimeFromStandardFormat(endYear,
						endMonth, endDay);
			} else {
				endTime = startTime;
			}
			if (endTime == -1) {
				endTime = startTime;
			}
			int startHours = 0, startMinutes = 0;
			int endHours = 0, endMinutes = 0;
			boolean isAllDay = false;
			// Without start hours the action is all-day; otherwise end hours and minutes default
			// to the start values.
			if (isEmpty(this.startHours)) {
				isAllDay = true;
			} else {
				startHours = CalendarUtils.parseHours(this.startHours,
						this.startMoment);
				if (!isEmpty(this.startMinutes)) {
					startMinutes = CalendarUtils.parseMinute(this.startMinutes);
				}
				if (isEmpty(this.endHours)) {
					endHours = startHours;
				} else {
					endHours = CalendarUtils.parseHours(this.endHours,
							this.endMoment);
				}
				if (isEmpty(this.endMinutes)) {
					endMinutes = startMinutes;
				} else {
					endMinutes = CalendarUtils.parseMinute(this.endMinutes);
				}
			}
			// For 13:30 this adds 13 × 3,600,000 + 30 × 60,000 = 48,600,000 ms; the long factors
			// keep the arithmetic in long.
			startTime += startHours * 3600l * 1000 + startMinutes * 60l * 1000;

			endTime += endHours * 3600l * 1000 + endMinutes * 60l * 1000;

			// A range marker in group 1 turns all-day off; a hyphen counts only when some end
			// field was captured.
			if (resultStr.contains("到") || (resultStr.contains("-")
					&& !(isEmpty(this.endYear) && isEmpty(this.endMonth)
							&& isEmpty(this.endDay) && isEmpty(this.endWeek)))
					|| resultStr.contains("、") || resultStr.contains("~")
					|| resultStr.contains("至")) {
				isAllDay = false;
			}
			DateReminderAction drAction = new DateReminderAction(null);
			drAction.isAllDay = isAllDay;
			drAction.startTime = startTime;
			drAction.endTime = endTime;
			drAction.isIncludeYearInOriginText = true;
			return drAction;
		}

	}
}
