/*
 * Turns each match of the pattern from TimeRegex.getRegexByNum(4) into a BubbleEntity that carries
 * a DateReminderAction. parseTime runs disposeSign on the message and scans the result with the
 * precompiled Pattern. It copies the eight capture groups into a new TimeItem and fills in a
 * missing hour from the moment word. The inherited getAction and createEntity then build the
 * result. The inherited isIncludeYear flag is set for each match and copied onto the action before
 * the entity is made.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse4 extends TimeBaseParse{
	
	private List<String> regexList = new ArrayList<String>();
	/**
	 * These hold the bounds of the most recent match and are overwritten on every find.
	 */
	private int startIndex;
	private int endIndex;

    private String originalMessage;
	
	@Override
	public boolean checkMessageContext(String message, TimeItem item) {
		// Every match is accepted here, so whether a match becomes an entity depends only on
		// getAction and createEntity.
		return true;
	}
	
	public void  initRegexList(){
		regexList.clear();
		regexList.add(TimeRegex.getRegexByNum(4));
	}
	
	@Override
	public List<BubbleEntity> parseTime(final String message, long startTime, long refTime) {
		List<BubbleEntity> bubbleEntities = new ArrayList<BubbleEntity>();
		bubbleEntities.clear();
		initRegexList();

        originalMessage = message;

        String messageWorkingWith = disposeSign(message);
		
		for(String regex : regexList){
			// The compiled Pattern is looked up by the regex string's position in regexStringList,
			// so patternList and regexStringList must stay aligned index for index.
			Pattern pattern = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)];
			Matcher matcher = pattern.matcher(messageWorkingWith);
			while(matcher.find()){
				// Groups 1 to 8 are read as year, month, day, moment, hours, minutes, seconds and
				// suffix, in that order.
				if(matcher.groupCount() == 8){
					TimeItem item = new TimeItem();
					item.originalMessage = messageWorkingWith;
					
					startIndex = matcher.start(0);
					endIndex = matcher.end(0);
					
					// A zero-length match ends the scan for this pattern and produces no entity.
					if(startIndex == endIndex) break;

					item.setStartIndex(startIndex);
					item.setEndIndex(endIndex);
					item.setMatchWords(matcher.group(0));
					
					item.startYear = matcher.group(1);

                    // The inherited flag is set for each match, depending on whether it has a year.
                    if(item.startYear == null || item.startYear.length() == 0){
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }

					item.startMonth = matcher.group(2);
					item.startDay = matcher.group(3);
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
					// With a moment word but no hour, the hour comes from getRelHoursEnd and
					// actualStartTime is computed from it. When refTime is -1 the hour is reset to
					// getRelHoursStart, so endTime below is computed from that start hour.
					if(!TextUtils.isEmpty(item.startMoment) && TextUtils.isEmpty(item.startHours)){
						item.startHours = TimeParseUtils.getRelHoursEnd(item.startMoment)+"";
						
						actualStartTime = item.getTime(startTime, refTime);
						if(refTime == -1)
							item.startHours = TimeParseUtils.getRelHoursStart(item.startMoment)+"";
					}
					
					// This needs a reference time, an hour, no day and no moment. A reference hour
					// above 12 then adds the moment 下午: an hour of 15 sets it, but 12 does not.
					if (refTime != -1 && !TextUtils.isEmpty(item.startHours) && TextUtils.isEmpty(item.startDay) && TextUtils.isEmpty(item.startMoment)) {
						int currentHour = TimeParseUtils.getCurrentHour(refTime);
						if(currentHour > 12){
							item.startMoment = "下午";
							actualStartTime = item.getTime(startTime, refTime);
						}
					}
					
					long endTime = item.getTime(startTime, refTime);
					
					if(actualStartTime == -1)
						actualStartTime = endTime;


                    DateReminderAction rAction = getAction(item, endTime, actualStartTime);
                    BubbleEntity bubbleEntity = null;
                    if(rAction != null && checkMessageContext(messageWorkingWith, item)){
                        rAction.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(messageWorkingWith, item, rAction);
                    }

                    if(bubbleEntity != null){
                        // The matcher stays bound to the earlier string, so only later items and
                        // entities see the text that replaceWorlds returns.
                        messageWorkingWith = replaceWorlds(messageWorkingWith, item.startIndex, item.endIndex);
						bubbleEntities.add(bubbleEntity);
                    }
				}
			}
		}
		return bubbleEntities;
	}

}
