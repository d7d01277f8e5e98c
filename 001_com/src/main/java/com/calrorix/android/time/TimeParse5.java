/*
 * Turns each match of the pattern from TimeRegex.getRegexByNum(5) into a BubbleEntity that carries
 * a DateReminderAction. parseTime runs disposeSign on the message, scans it, and copies the eight
 * capture groups into a TimeItem. When the day group is empty it defaults the day to "1". It then
 * passes the item through TimeParseUtils.getRelWeek and computes times from the item that call
 * returns. That item goes to the inherited getAction and createEntity, with the per-match
 * isIncludeYear flag copied onto the action.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse5 extends TimeBaseParse{
	
	private List<String> regexList = new ArrayList<String>();
	private int startIndex;
	private int endIndex;

    private String originalMessage;
	
	@Override
	public boolean checkMessageContext(String message, TimeItem item) {
        // Every match is accepted, so only getAction and createEntity decide whether an entity
        // results.
        return true;
	}
	
	public void  initRegexList(){
		regexList.clear();
		regexList.add(TimeRegex.getRegexByNum(5));
	}
	
	@Override
	public List<BubbleEntity> parseTime(final String message, long startTime, long refTime) {
		List<BubbleEntity> bubbleEntities = new ArrayList<BubbleEntity>();
		bubbleEntities.clear();
		initRegexList();

        originalMessage = message;

        String messageWorkingWith = disposeSign(message);
		
		for(String regex : regexList){
			// The Pattern is found by the regex string's index in regexStringList, so that list
			// and patternList must stay in the same order.
			Pattern pattern = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)];
			Matcher matcher = pattern.matcher(messageWorkingWith);
			while(matcher.find()){
				if(matcher.groupCount() == 8){
					TimeItem originalItem = new TimeItem();
					originalItem.originalMessage = messageWorkingWith;
					
					startIndex = matcher.start(0);
					endIndex = matcher.end(0);
					
					// A zero-length match ends scanning for this pattern without producing an
					// entity.
					if(startIndex == endIndex) break;

					originalItem.setStartIndex(startIndex);
					originalItem.setEndIndex(endIndex);
					originalItem.setMatchWords(matcher.group(0));
					
					originalItem.startYear = matcher.group(1);

                    // The inherited flag is set for each match, depending on whether it has a year.
                    if(originalItem.startYear == null || originalItem.startYear.length() == 0){
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }

					originalItem.startMonth = matcher.group(2);
					originalItem.startDay = matcher.group(3);

					// An empty day group becomes day 1, so the item passed to getRelWeek always
					// has a day.
					if(TextUtils.isEmpty(originalItem.startDay))
					{
						originalItem.startDay = "1";
					}
					
					// The literal string "null" in group 4 or 8 leaves that field unset.
					if(!"null".equals(matcher.group(4))){
						originalItem.startMoment = matcher.group(4);
					}
					originalItem.startHours = matcher.group(5);
					originalItem.startMinutes = matcher.group(6);
					originalItem.startSeconds = matcher.group(7);
					if(!"null".equals(matcher.group(8))){
						originalItem.startSuffix = matcher.group(8);
					}
					
					// Everything below, including the indices passed to replaceWorlds, uses the
					// TimeItem returned here rather than originalItem.
					TimeItem item = TimeParseUtils.getRelWeek(originalItem);
					
					long actualStartTime = -1;
					// For a moment word with no hour, actualStartTime uses the getRelHoursEnd
					// hour. When refTime is -1 the hour then switches to getRelHoursStart before
					// endTime is computed.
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
                    if(rAction != null && checkMessageContext(messageWorkingWith, item)){
                        rAction.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(messageWorkingWith, item, rAction);
                    }

                    if(bubbleEntity != null){
                        // Only later items and entities see the replaced text, because the matcher
                        // keeps scanning the string it was created on.
                        messageWorkingWith = replaceWorlds(messageWorkingWith, item.startIndex, item.endIndex);
						bubbleEntities.add(bubbleEntity);
                    }
				}
			}
		}
		return bubbleEntities;
	}

}
