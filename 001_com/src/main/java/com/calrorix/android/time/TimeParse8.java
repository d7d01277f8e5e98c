/*
 * Resolves weekday matches of the pattern from TimeRegex.getRegexByNum(8) into calendar dates and
 * makes a BubbleEntity with a DateReminderAction for each. For each match, parseTime takes year,
 * month and day from refTime, or from startTime when refTime is -1, and ignores groups 1 and 2. It
 * reads a weekday number from the last character of group 3. The difference between that number
 * and TimeParseUtils.getCurrentWeek is added to the current day. A leading 下 moves the date on by
 * seven days. The result is rolled into the previous or next month when it falls outside the
 * month. Groups 4 to 8 are copied only after the date is fixed.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse8 extends TimeBaseParse{
	
	private List<String> regexList = new ArrayList<String>();
	private int startIndex;
	private int endIndex;

    private String originalMessage;
	
	@Override
	public boolean checkMessageContext(String message, TimeItem item) {
		// Every match is accepted, so getAction and createEntity alone decide whether an entity
		// results.
		return true;
	}
	
	public void  initRegexList(){
		regexList.clear();
		regexList.add(TimeRegex.getRegexByNum(8));
	}
	
	@Override
	public List<BubbleEntity> parseTime(final String message, long startTime, long refTime) {
		List<BubbleEntity> bubbleEntities = new ArrayList<BubbleEntity>();
		bubbleEntities.clear();
		initRegexList();

        originalMessage = message;

        String messageWorkingWith = disposeSign(message);


		
		for(String regex : regexList){
			Pattern pattern = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)];
			Matcher matcher = pattern.matcher(messageWorkingWith);
			while(matcher.find()){
				if(matcher.groupCount() == 8){
					TimeItem item = new TimeItem();
					item.originalMessage = messageWorkingWith;
					startIndex = matcher.start(0);
					endIndex = matcher.end(0);
					
					// A zero-length match stops the scan for this pattern.
					if(startIndex == endIndex) break;

					item.setStartIndex(startIndex);
					item.setEndIndex(endIndex);
					item.setMatchWords(matcher.group(0));
					
					// When refTime is -1, startTime is the reference for year, month, day and
					// weekday.
					if(refTime == -1)
					{
						item.startYear = TimeParseUtils.getCurrentYear(startTime)+"";
						item.startMonth = TimeParseUtils.getCurrentMonth(startTime)+"";
					}
					else
					{
						item.startYear = TimeParseUtils.getCurrentYear(refTime)+"";
						item.startMonth = TimeParseUtils.getCurrentMonth(refTime)+"";
					}
					
					int currentDay;
					
					if(refTime == -1)
						currentDay = TimeParseUtils.getCurrentDay(startTime);
					else 
						currentDay = TimeParseUtils.getCurrentDay(refTime);
					
					item.startDay = matcher.group(3);
					
					int currentWeek = -1;
					if(refTime == -1)
					{
						currentWeek = TimeParseUtils.getCurrentWeek(TimeParseUtils.getCurrentYear(startTime),
								TimeParseUtils.getCurrentMonth(startTime), TimeParseUtils.getCurrentDay(startTime));
					}
					else
					{
						currentWeek = TimeParseUtils.getCurrentWeek(TimeParseUtils.getCurrentYear(refTime),
								TimeParseUtils.getCurrentMonth(refTime), TimeParseUtils.getCurrentDay(refTime));
					}

					// Group 3 must be non-null and non-empty here, because its last character is
					// taken as the weekday.
					String matchDay = item.startDay.substring(item.startDay.length() - 1, 
							item.startDay.length());
					int temp = 0;
					// A last character that passes neither check leaves temp at 0, so n becomes
					// minus the current weekday.
					if(CheckTimeUtils.isOnlyChinese(matchDay)){
						temp = CheckTimeUtils.convertChineseToNum(matchDay);
					}else if(CheckTimeUtils.isOnlyNumber(matchDay)){
						temp = Integer.parseInt(matchDay.trim());
					}
					
					// n is how many days the target lies from today within the same week.
					int n = temp - currentWeek;
					int year = Integer.parseInt(item.startYear.trim());
					int month = Integer.parseInt(item.startMonth.trim());
					// A leading 下 adds seven days. If the reference day is the 28th, currentWeek
					// is 3 and the weekday read is 5, then n is 2 and the day becomes 37 before
					// the overflow step below.
					if(item.startDay.startsWith("下")){
						item.startDay = (currentDay + n + 7)+"";
					}
					else
					{
						// A day below 1 borrows from the previous month, so January wraps to
						// December of the year before.
						if(currentDay + n <= 0){
							month--;
							if(month <= 0){
								year--;
								month=12;
							}
							// For example, take a reference day of the 3rd, currentWeek 5 and
							// weekday 1, so n is -4. If getDayOfMonth gives 28 for the previous
							// month, the day becomes 28 + 3 - 4 = 27 of that month.
							int maxDay = TimeParseUtils.getDayOfMonth(year ,month);
							item.startDay = (maxDay + currentDay + n) + "";
						}else{
							item.startDay = currentDay + n + "";
						}
					}
					
					// One subtraction moves a day past the end of the month into the next month.
					// If getDayOfMonth gives 30, day 37 becomes 7 of the next month, and December
					// rolls to January of the next year.
					if(Integer.parseInt(item.startDay.trim()) > TimeParseUtils.getDayOfMonth(year ,month)){
						int tempDay = Integer.parseInt(item.startDay.trim());
						item.startDay = (tempDay - TimeParseUtils.getDayOfMonth(year ,month))+"";
						month++;
						if(month > 12){
							month=1;
							year++;
						}
					}
					
					// The adjusted year and month replace the clock values that were set earlier.
					item.startYear = year+"";
					item.startMonth = month+"";
					
					if(!"null".equals(matcher.group(4))){
						item.startMoment = matcher.group(4);
					}
					item.startHours = matcher.group(5);
					item.startMinutes = matcher.group(6);
					item.startSeconds = matcher.group(7);
					if(!"null".equals(matcher.group(8))){
						item.startSuffix = matcher.group(8);
					}
					
					long actualStartTime = -1;
					// A moment word with no hour uses the getRelHoursEnd hour for actualStartTime.
					// When refTime is -1, the getRelHoursStart hour is used for endTime.
					if(!TextUtils.isEmpty(item.startMoment) && TextUtils.isEmpty(item.startHours)){
						item.startHours = TimeParseUtils.getRelHoursEnd(item.startMoment)+"";
						
						actualStartTime = item.getTime(startTime, refTime);
						if(refTime == -1)
							item.startHours = TimeParseUtils.getRelHoursStart(item.startMoment)+"";
					}
					
					long endTime = item.getTime(startTime, refTime);
					
					if(actualStartTime == -1)
						actualStartTime = endTime;

                    DateReminderAction rAction = getAction(item, endTime, actualStartTime);
                    BubbleEntity bubbleEntity = null;
                    // No year flag is copied onto the action here, because the year always comes
                    // from the clock.
                    if(rAction != null && checkMessageContext(messageWorkingWith, item)){
                        bubbleEntity = createEntity(messageWorkingWith, item, rAction);
                    }

                    if(bubbleEntity != null){
                        // The matcher keeps scanning its original input, so only later items and
                        // entities see the replaced text.
                        messageWorkingWith = replaceWorlds(messageWorkingWith, item.startIndex, item.endIndex);
						bubbleEntities.add(bubbleEntity);
                    }
				}
			}
		}
		return bubbleEntities;
	}

}
