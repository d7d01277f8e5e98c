/*
 * Scans an SMS text with a regular expression, turns each accepted match into a BubbleEntity
 * holding a DateReminderAction, and strips the matched text from the returned string. parseTime
 * reads the capture groups into a TimeItemType3, whose getAction resolves year, month and day
 * against currentTime through CalendarUtils and then adds the start and end clock times. The
 * pattern is compiled once, at class load, from a string decrypted with DataBus.FILE_MASK. A match
 * with no year, or with neither day group, produces no entity.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType4Matcher extends AbstractTimeMatcher {
	private static final String TIME_REGEX = "741e0426308abc2f0cbfdf0ac357dcbcba3f1ca8af155b4b18ede19a8224b81429fb32c4c9bf557112e6a8d04b1a111223261eebf63baf1e5e4ffefd98b9ed5421395fa011641d34134947e3884d9b54c5ef89e12b0b02a5de2239fac8b2a0ab43b47a148e9d6e639576bea44c14d8c6ab0df23c840e275f536cc750b7a08d96da118b3b71e3f43d56dde009a2a19a05140619d1565490c2a0e8408518b8d562ef7a9f09656f855303828f6b873b47ccb03fc7489fb09da5e7e8dffa8d4c242e414f4b337ccc71b1e1af98075190feb9665e319b65f52096e238de4b8662601a3ea8545bf706304cfd284da7f18285620fbc39ceba26b2697bfa82dc29f9e7812477ddaa986f3a04fde925b90b5d9b0e63810c9dcfa8ed3791f09f8be16f6d3273a43e3242552786691986bc66d9303cead29b8ab3280d7caceb78fe4e8f256e1753b82080c669bd5b996db57e16cb169eacb6c2b4a4ba644403d7328471e01bd406b887424e73107b6dc52c5d863a4e7ace3c6475271a85171eb08ea541c8e65bf3a21fd055ddded2bcb5f9de4787a9ac723f35a9819d851634394a1805dbfbd1fa62982158f45fe7fd9f2b7b996bea82b1c798e3810950400edcd0003ec48139363dd6b09bb62e0fe7f7cbf8d8563f70cedb226ca545dd34ecad41086fe1bda8b685f55d34bfa48fe34234293757c9baead88e9e19c494556e2f1e87cf08ca750f53a1ca17377915cdc9dfe0722099e0668534e4d858b7c5340d167ec7481b6b998317d7b0c3cf934997b73bd553c2c421f6ca215b55e0f0debb8850def2fbb001ae7e4d6fff89779c80126d199341de2239fac8b2a0ab5678e6acc9cc3ae7146fab27a3aac2bd21707d45766801ed3e5cb1933b460b219c2a4608a43181be8c2e9e7c3643dca7178e0aca6f2359ad2f2b4439b28636eb536cc750b7a08d967e697d3c22e0a777e5e302b93767fb425bf69430bf3460888ec7c3ce204d54f9914122b9f72f924f749e2c8e75af6337325b15c23a8cf6977420a77bec82c6e18bcacc4c448b7c990bbceb8137d1e891bfc6223a6c6f76306cdb653cd9668a176de8773710024255b5d9c3b3d738928857d3d176b690591a95ecc306a8d2aebdc6f71f0ba7890619608c01f08384ebf27f84aa0e5c7cc7543626254918c9c639e2af0cb55851309603f99d9148aad8cf9703283b9cf99f9af01c3ffdf6cc21364ac64c783d4c0e2b56863f9e50cd269f3934bc71a4377825ab83fadc8e4a4365eb8fa441ef075c0c652adb4e9451f76e31686fb8077a2bbe95908ebaf935703ed9041e178e6b553dd1ed68e0e9e69ecf6c8f224111f8a26e489f989222b1a22f37cb37899b13f4dee6511558e2a9d09e79983aebecb2375657a5f5252beb5c8b5899992412a49703100bdf83fbf84d4e0a263cda5748be8bd692641b3dfa0308bb6b518b44c29710db71a683e488d7779420e82b1cdd691e5d9c8bfdd05fa9d13fb59b85e5df5867175eace080fc36abf049b90b6907a0d38b8171a89d46ce4c07563a40fb916a62f82574a4f8a3f048e0c5f290ac8df25c704f9dc711c09156a116368f8e51a5b0222f96c42df11c454f100e8d4de970fd8e2b60ebba9c7ab063335b25f01195b7affa98ad706e4d84e185a5ce25dc1b27312f76db3a9669d56e3609dcb8bfa949dc1d5d140adf0ad4d250e3569da401994e67f199f161432d2c676b255f32c32c5dc625a3c11668b6da727f3818030f8bfbcd6e05754c8d93d7c68fe19dbd469d11215c0c7c64c764adc0308f09633353e7cc7ae130d42e2b457f99da99ce3aa433de0335462b0188";
	/**
	 * Decryption runs in the static initializer, so an exception here surfaces when the class is
	 * first loaded, not when parseTime runs.
	 */
	protected final static Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil
			.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

	@Override
	public String parseTime(String sms, List<BubbleEntity> actions) {
		// The matcher keeps scanning the original input even after sms is reassigned below,
		// because Java strings are immutable; only the returned value loses the matched text.
		Matcher matcher = TIME_REGEX_PATTERN.matcher(sms);
		while (matcher.find()) {
			if (matcher.groupCount() >= 15) {
				String matchingText = matcher.group(1);
				if (isFilterOut(matchingText)) continue;
				
				// Group 1 is the whole matched phrase used for filtering, indexing and removal;
				// the date and time groups are copied into the item as raw strings.
				TimeItemType3 timeItem = new TimeItemType3();
				timeItem.year = matcher.group(2);
				timeItem.month = matcher.group(3);
				timeItem.week = matcher.group(4);
				timeItem.startDay1 = matcher.group(5);
				timeItem.startDay2 = matcher.group(6);
				timeItem.moment = matcher.group(7);
				timeItem.startHours = matcher.group(8);
				timeItem.startMinutes = matcher.group(9);
				// Start hour and minute can come from either of two alternatives in the pattern:
				// groups 10 and 11 are used only when groups 8 and 9 are empty.
				if (isEmpty(timeItem.startHours)) {
					timeItem.startHours = matcher.group(10);
				}
				if (isEmpty(timeItem.startMinutes)) {
					timeItem.startMinutes = matcher.group(11);
				}
				timeItem.endHours = matcher.group(13);
				timeItem.endMinutes = matcher.group(14);
				// an am/pm suffix fills in the moment when none was matched
				String am = matcher.group(17);
				if (am != null && timeItem.moment == null) {
					// The suffix is lower-cased before comparing, so AM, Pm and am all map; any
					// other suffix leaves moment null.
					if ("am".equals(am.toLowerCase())) timeItem.moment = "上午";
					else if ("pm".equals(am.toLowerCase())) timeItem.moment = "下午";
				}
				DateReminderAction action = timeItem.getAction(currentTime);
				if (action != null) {
					BubbleEntity bubbleEntity = createCommonEntity();
					bubbleEntity.setMatchedWords(matchingText);
					// The index is the start of group 1 within this input plus inputIndex, which
					// places the match within the larger text.
					bubbleEntity.setIndex(matcher.start(1) + inputIndex);
					action.setParent(bubbleEntity);
					action.setBody(body);
					
					bubbleEntity.addAction(action);
					
					actions.add(bubbleEntity);
					// String.replace removes every occurrence of the phrase, not just this match.
					sms = sms.replace(matchingText, "");
				}
			}
		}
		return sms;
	}

	/**
	 * Holds raw captured strings; getAction converts them, and the base time passed in anchors any
	 * relative parts.
	 */
	public static class TimeItemType3 {
		String year;
		String month;
		String week;
		String startDay1;
		String startDay2;
		String endHours;
		String endMinutes;
		String startHours;
		String startMinutes;
		String moment;
		
		public DateReminderAction getAction(long base) {
			// A year and at least one day group are required; otherwise no action is produced.
			if (isEmpty(year)) return null;
			if (isEmpty(startDay1) && isEmpty(startDay2)) return null;
			int _year = CalendarUtils.parseYear(year, base);
			CalendarUtils.IncreaseResult monthResult = CalendarUtils.parseMonthString(month, base);
			int _month = monthResult.result;
	        // When month parsing reports a wrap, the year moves forward by one.
	        if (monthResult.isIsopsephy) _year ++;
			int _startDay = 0;
			if (!isEmpty(startDay1)) {
				CalendarUtils.IncreaseResult startDayResult = CalendarUtils.parseDayType1(startDay1, base, _month);
				_startDay = startDayResult.result;
				// Example: if the day result wraps while the month is 12, the month becomes 13,
				// which resets to 1 and advances the year.
				if (startDayResult.isIsopsephy) {
					_month ++;
					if (_month > 12) {
						_year ++;
						_month = 1;
					}
				}
			} else {
				CalendarUtils.IncreaseResult startDayResult = CalendarUtils.parseDayType2(startDay2, _year, _month, base);
				_startDay = startDayResult.result;
				if (startDayResult.isIsopsephy) _month ++;
			}
			long calendar = CalendarUtils.getTimeFromStandardFormat(_year, _month, _startDay);
			// A result of -1 means the date could not be built, so no action is returned.
			if (calendar == -1) return null;
			DateReminderAction action = null;
			boolean isAllday = false;
			long endMills = calendar, startMills = calendar;
			// Without a start hour the event is all-day, and both start and end stay at the day
			// value.
			if (!isEmpty(startHours)) {
				int _startHours = CalendarUtils.parseHours(startHours, moment);
				int _startMinutes = 0;
				if (!isEmpty(startMinutes)) {
					_startMinutes = CalendarUtils.parseMinute(startMinutes);
				}
				// Missing end parts default to the start values, so a single time gives a
				// zero-length event.
				int _endHours = _startHours, _endMinutes = _startMinutes;
				if (!isEmpty(endHours)) {
					_endHours = CalendarUtils.parseHours(endHours, moment);
				}
				if (!isEmpty(endMinutes)) {
					_endMinutes = CalendarUtils.parseMinute(endMinutes);
				}
				// Example: a start of 9:30 adds 9*3,600,000 + 30*60,000 = 34,200,000 ms to the day
				// value; the l suffix keeps the products in long arithmetic. The end is computed
				// first because the next line overwrites startMills, and both must add to the same
				// day base.
				endMills = startMills + _endHours * 60 * 60 * 1000l + _endMinutes * 60 * 1000l;
				startMills = startMills + _startHours * 60 * 60 * 1000l + _startMinutes * 60 * 1000l; 
			} else isAllday = true;
			action = new DateReminderAction(null);
			action.isAllDay = isAllday;
			action.startTime = startMills;
			action.endTime = endMills;
			action.isIncludeYearInOriginText=true;
			return action;
		}

	}
}
