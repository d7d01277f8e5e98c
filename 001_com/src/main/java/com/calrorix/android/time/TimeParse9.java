/*
 * Turns time-of-day matches of the pattern from TimeRegex.getRegexByNum(9) into BubbleEntity
 * results for today's date. parseTime fixes the date from refTime, or from startTime when refTime
 * is -1, and copies the moment, hour, minute, second and suffix groups. It adds an afternoon
 * moment when the reference hour is past noon. A computed end time earlier than refTime is moved
 * one day later before the inherited getAction and createEntity build the result.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse9 extends TimeBaseParse{
	
	private List<String> regexList = new ArrayList<String>();
	private int startIndex;
	private int endIndex;

    private String originalMessage;
	
	@Override
	public boolean checkMessageContext(String message, TimeItem item) {
		// Every match is accepted, so only getAction and createEntity decide the outcome.
		return true;
	}
	
	public void  initRegexList(){
		regexList.clear();
		regexList.add(TimeRegex.getRegexByNum(9));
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
					
					// A zero-length match ends the scan for this pattern.
					if(startIndex == endIndex) break;

					item.setStartIndex(startIndex);
					item.setEndIndex(endIndex);
					item.setMatchWords(matcher.group(0));
					
					// Groups 1 to 3 are not read: the date is always the reference day, taken from
					// startTime when refTime is -1.
					if(refTime == -1)
					{
						item.startYear = TimeParseUtils.getCurrentYear(startTime)+"";
						item.startMonth = TimeParseUtils.getCurrentMonth(startTime)+"";
						
						int currentDay = TimeParseUtils.getCurrentDay(startTime);
						
						item.startDay = currentDay + "";
					}
					else
					{
						item.startYear = TimeParseUtils.getCurrentYear(refTime)+"";
						item.startMonth = TimeParseUtils.getCurrentMonth(refTime)+"";
						
						int currentDay = TimeParseUtils.getCurrentDay(refTime);
						
						item.startDay = currentDay + "";
					}
					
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
					// With a reference time, a stated hour and no moment, a reference hour above
					// 12 adds 下午. For example, 15 sets it, but 12 does not.
					if(refTime != -1 && !TextUtils.isEmpty(item.startHours) && TextUtils.isEmpty(item.startMoment)){
						int currentHour = TimeParseUtils.getCurrentHour(refTime);
						if(currentHour > 12){
							item.startMoment = "下午";
							actualStartTime = item.getTime(startTime, refTime);
						}
					}
					
					long endTime = item.getTime(startTime, refTime);
					
					if(actualStartTime == -1)
						actualStartTime = endTime;
					
					// a time already past today is moved to the next day
					if(endTime < refTime){
						// 24*3600*1000 is one day in milliseconds. An endTime of 09:00 against a
						// refTime of 15:00 becomes 09:00 the next day, while actualStartTime keeps
						// its earlier value.
						endTime += 24*3600*1000;
					}

                    DateReminderAction rAction = getAction(item, endTime, actualStartTime);
                    BubbleEntity bubbleEntity = null;
                    if(rAction != null && checkMessageContext(messageWorkingWith, item)){
                        bubbleEntity = createEntity(messageWorkingWith, item, rAction);
                    }

                    if(bubbleEntity != null){
                        // Only later items and entities see the replaced text, because the matcher
                        // scans the string it was created on.
                        messageWorkingWith = replaceWorlds(messageWorkingWith, item.startIndex, item.endIndex);
						bubbleEntities.add(bubbleEntity);
                    }
				}
			}
		}
		return bubbleEntities;
	}

}
