/*
 * Turns each match of the pattern from TimeRegex.getRegexByNum(7) into a BubbleEntity that carries
 * a DateReminderAction. parseTime runs disposeSign on the message and scans it. Each match's eight
 * groups go into a TimeItem, and a missing hour is filled in from the moment word. The match then
 * becomes an entity only when getAction returns an action and checkMessageContext accepts it. That
 * check turns down matches that reduce to a plain day number, unless the inherited isTimeSlot() is
 * true.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse7 extends TimeBaseParse{
	
	private List<String> regexList = new ArrayList<String>();
	private int startIndex;
	private int endIndex;

    private String originalMessage;
	
	@Override
	public boolean checkMessageContext(String message, TimeItem item) {
		// A true isTimeSlot() accepts the match without looking at its words.
		if(isTimeSlot()){
			return true;
		}
		// 号, 日 and 天 are removed first, so a match such as 12日 is tested as 12.
		String temp = item.getMatchWords();
		temp = temp.replace("号","");
		temp = temp.replace("日","");
		temp = temp.replace("天","");
		int day = -1;
		if(CheckTimeUtils.isOnlyChinese(temp)){
			day = CheckTimeUtils.convertChineseToNum(temp);
		}else if(CheckTimeUtils.isOnlyNumber(temp)){
			day = Integer.parseInt(temp.trim());
		}else{
			// If the text is neither all Chinese nor all digits, no day number is read and the
			// match is accepted.
			return true;
		}
		
		// A bare day number rejects the match. Only a conversion result of -1 lets it through: 12日
		// gives 12, so the method returns false.
		return day == -1;
	}
	
	public void  initRegexList(){
		regexList.clear();
		regexList.add(TimeRegex.getRegexByNum(7));
	}
	
	@Override
	public List<BubbleEntity> parseTime(final String message, long startTime, long refTime) {
		List<BubbleEntity> bubbleEntities = new ArrayList<BubbleEntity>();
		bubbleEntities.clear();
		initRegexList();

        originalMessage = message;

        String messageWorkingWith = disposeSign(message);



		for(String regex : regexList){
			// The Pattern is fetched by the regex's index in regexStringList, which relies on
			// patternList having the same order.
			Pattern pattern = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)];
			Matcher matcher = pattern.matcher(messageWorkingWith);
			while(matcher.find()){
				if(matcher.groupCount() == 8){
					TimeItem item = new TimeItem();
					item.originalMessage = messageWorkingWith;
					
					startIndex = matcher.start(0);
					endIndex = matcher.end(0);
					
					// A zero-length match ends scanning for this pattern and creates no entity.
					if(startIndex == endIndex) break;

					item.setStartIndex(startIndex);
					item.setEndIndex(endIndex);
					item.setMatchWords(matcher.group(0));
					
					item.startYear = matcher.group(1);

                    // The inherited flag is set for each match, depending on whether it has a year.
                    if(item.startYear == null || item.startYear.length() == 0){
                        isIncludeYear = false;
                    }else{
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
					// A moment word with no hour takes the getRelHoursEnd hour for
					// actualStartTime. When refTime is -1, the getRelHoursStart hour is used for
					// endTime.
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
                    // Both a non-null action and an accepted context are needed before
                    // createEntity runs.
                    if(rAction != null && checkMessageContext(messageWorkingWith, item)){
                        rAction.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(messageWorkingWith, item, rAction);
                    }

                    if(bubbleEntity != null){
                        // Later items and entities get the replaced text, while the matcher goes
                        // on scanning its original input.
                        messageWorkingWith = replaceWorlds(messageWorkingWith, item.startIndex, item.endIndex);
						bubbleEntities.add(bubbleEntity);
                    }
				}
			}
		}
		return bubbleEntities;
	}

}
