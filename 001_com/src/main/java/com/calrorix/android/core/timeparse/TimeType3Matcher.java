/*
 * Finds phrases that give a start date with an optional time of day and an optional end date and
 * time, using a regular expression decoded once when the class loads, and turns each accepted
 * match into a BubbleEntity holding a DateReminderAction. parseTime follows the same path as
 * TimeType2Matcher: groups 2 to 9 fill a nested TimeItemType2, whose getAction resolves the dates
 * against the inherited currentTime. Filtered-out matches, and matches that give no action, are
 * skipped. Each used phrase is removed from the returned text.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType3Matcher extends AbstractTimeMatcher {
	private static final String TIME_REGEX="cf804fec1c4333e64096166d35414727fceaa5105b922d0f6f247e8327531698c675e2a3b1aed3fe9fa782a655eac6f8199b3bf07ea18fffaae9d7f9c8e95505bb37238d8a58d90756a094f4a89612a2e69e69c91d8a43758c25a8f8a26c7ce435dbab660b0179410c013998d905d20bcbcb97080c1b35140cd38f4c8b59e770042fc2ab733a3589d5bc8eecc0937212adedde332d5876b2eaa7deb1b8d56f2d43316165f21009d9f340facd0fdefc7c70bfbac97c4eebc6dc7dd65f66ae8aaddf1e0eda53ae0ffa2478773651d5e432536cc750b7a08d96da118b3b71e3f43d56dde009a2a19a05140619d1565490c2a0e8408518b8d562ef7a9f09656f855325ca1991c8e9387b6db5362632771f5067ee72c18335ef770c3bb2f191908df1a13de8dbfe0dc31d90984be49e0f281d33bd42da34784a4f61bf7d51def09e9d00e1c39f20258f2254cc382e8ee2e4fca76cad7ac5f68e6d9804998cce7e71b9f4fa1c471751b64aaae5e8d993d5da31e46d44936c2e9d2aa76cad7ac5f68e6dc367a0327136fe761bc3f6781540c37188ac490bbcab3b0022fc7ff7d58a698991807bfab1d36b788ba5a7ace2f2c84d58aa453e692700ee768205fb47189a4402fdd024308166591d82ed3c73c64fbdbfc432cbc14de2901d4f5b029433ca7247e54cf965ebdc6cfa2a39cd8c484769795ec049deea1968ffd09100001682d7d3d93c801a55a9f9e02e0d32710c165f325b15c23a8cf6977420a77bec82c6e18bcacc4c448b7c99f7b430499c1c8804429411283225e898ddad84469de0841a38c7e2ae3eafffd7ce319e98ef257655a703f03c5453d0b20fbc39ceba26b2697bfa82dc29f9e7812477ddaa986f3a04fde925b90b5d9b0e63810c9dcfa8ed3791f09f8be16f6d3273a43e3242552786691986bc66d9303cead29b8ab3280d7caceb78fe4e8f256e1753b82080c669bd5b996db57e16cb169eacb6c2b4a4ba644403d7328471e01bd406b887424e73107b6dc52c5d863a4e7ace3c6475271a85171eb08ea541c8e65bf3a21fd055ddded2bcb5f9de4787a9ac723f35a9819d851634394a1805dbfbd1fa62982158f45fe7fd9f2b7b996bea82b1c798e3810950400edcd0003ec48139363dd6b09bb62e0fe7f7cbf8d8563f70cedb226ca545dd34ecad41086fe1bda8b685f55d34bfa48fe34234293757c9baead88e9e19c494556e2f1e87cf08ca750f53a1ca17377915cdc9dfe0722099e0668534e4d858b7c5340d167ec7481b6b998317d7b0c3cf3941492d1347856d71bc5ef429e2d2572b34d17053a85a0015a9719e514135c6fcc4402c70966f61b13fdd8f9e301560";
	/**
	 * Built from TIME_REGEX through SecurityUtil.desDecrypt with DataBus.FILE_MASK, and compiled a
	 * single time for all instances.
	 */
	protected static final Pattern TIME_REGEX_PATTERN=Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));
	
	@Override
    public  String parseTime(String s1, List<BubbleEntity> s2) {
    	String work = s1;
        // Matching runs over the unmodified input even after work is reassigned, so m.start(1) is
        // an offset into s1 and can be added to inputIndex.
        Matcher m = TIME_REGEX_PATTERN.matcher(work);  
        while (m.find()) {  
        	if(m.groupCount()>=9){
	        	String sOrigin=m.group(1);
	        	if(isFilterOut(sOrigin))
	        		continue;
	        	//这里9对应表达式中的9个group
				TimeItemType2  payload = new TimeItemType2();
				// The groups are read in the order month, day, hours, minutes for the start, then
				// the same four for the end.
				payload.startMonth = m.group(2);
				payload.startDay1 = m.group(3);
				payload.startHours = m.group(4);
				payload.startMinutes = m.group(5);
				payload.endMonth = m.group(6);
				payload.endDay1 = m.group(7);
				payload.endHours = m.group(8);
				payload.endMinutes = m.group(9);
				
				// Only a missing or unconvertible start date gives null; the phrase then stays in
				// the returned text.
				DateReminderAction action =payload.getAction(currentTime);
				if(action==null)
					continue;
				BubbleEntity entity=createCommonEntity();
				entity.setMatchedWords(sOrigin);
				entity.setIndex(inputIndex+m.start(1));
				action.setParent(entity);
				action.setBody(body);
				entity.addAction(action);
				s2.add(entity);
				// replace strips every copy of the phrase from the result, not only this match.
				work=work.replace(sOrigin, "");
	        }
        } 
        return work;
    }
    /**
     * Shares its name with the nested class of TimeType2Matcher, but this one holds hour and
     * minute groups instead of week and second-day groups.
     */
    public static class TimeItemType2{
    	String startMonth;//开始月份
    	String endMonth;//终止月份
    	String startDay1;//开始日
    	String endDay1;//终止日
    	String startHours;//开始时
    	String endHours;
    	String startMinutes;
    	String endMinutes;
    	
    	/**
    	 * Requires both startMonth and startDay1; unlike the type-2 item, there is no week-based
    	 * fallback for the start day.
    	 */
    	public DateReminderAction getAction(long baseMillis){
			if(isEmpty(startMonth))
				return null;
			if(isEmpty(startDay1))
				return null;
			 
			// endTime starts at -1 and is set only when endDay1 is present, so an end month given
			// without an end day leaves the end unresolved.
			long beginTime=0;
			long endTime=-1;
			int startMonthNum=0;
			int startDayNum=0;
			int startHoursNum=0;
			int startMinutesNum=0;
			int endMonthNum=0;
			int endDayNum=0;
			int endHoursNum=0;
			int endMinutesNum=0;
			
			boolean startIsopsephy=false;
			boolean endIsopsephy=false;
			int startYear=CalendarUtils.getCurrentYear(baseMillis);
			int endYear=0;
			// The start year rises by one when the month result reports isIsopsephy; a day result
			// with the flag moves the month on, wrapping 12 to 1 of the next year.
			CalendarUtils.IncreaseResult monthResult=CalendarUtils.parseMonthString(startMonth, baseMillis);
			startMonthNum=monthResult.result;
			startIsopsephy=monthResult.isIsopsephy;
			if(startIsopsephy)
				startYear++;
			CalendarUtils.IncreaseResult dayResult=CalendarUtils.parseDayType1(startDay1, baseMillis,startMonthNum);
			startDayNum=dayResult.result;
			startIsopsephy=dayResult.isIsopsephy;
			if(startIsopsephy){
				startMonthNum++;
				if(startMonthNum>12){
					startYear++;
					startMonthNum=1;
				}
			}
			 
			beginTime= CalendarUtils.getTimeFromStandardFormat(startYear,startMonthNum,startDayNum);

			if(beginTime==-1)
				return null;
			// The end year is startYear, or the year after when the end month's result reports
			// isIsopsephy; without an end month, the end reuses the resolved start year and month.
			if(!isEmpty(endMonth)){
				monthResult=CalendarUtils.parseMonthString(endMonth, baseMillis);
				endMonthNum=monthResult.result;
				endIsopsephy=monthResult.isIsopsephy;
				if(endIsopsephy)
					endYear=startYear+1;
				else
					endYear=startYear;
			}
			else{
				endYear=startYear;
				endMonthNum=startMonthNum;
			}
    		if(!isEmpty(endDay1)){
    			dayResult=CalendarUtils.parseDayType1(endDay1,baseMillis, endMonthNum);
    			endDayNum=dayResult.result;
    			endIsopsephy=dayResult.isIsopsephy;
    			if(endIsopsephy){//进位月份
    				endMonthNum++;
    				if(endMonthNum>12){
    					endYear++;
    					endMonthNum=1;
    				}
    			} 
	        	endTime= CalendarUtils.getTimeFromStandardFormat(endYear,endMonthNum,endDayNum);
    		}
    		
    		// With no usable end, the action starts out all-day and ends on the start date.
    		// endTime is copied from beginTime before any hours are added, so adding the end time
    		// of day below does not count the start time twice.
    		boolean setAllday=(endTime==-1);
    		if(endTime==-1){//结束日期不可识别的话，就仅仅把开始日期给放到闹钟里吧
				endTime=beginTime; 
    		}
    		
    		// A start hour makes the action timed, and absent start minutes count as 0. Missing
    		// end hours or minutes default to the start values, so a start of 14:30 with no end
    		// puts both stamps at the date plus 14*3600000 + 30*60000 = 52,200,000 ms.
    		if(!isEmpty(startHours)){
	    		startHoursNum=CalendarUtils.parseHours(startHours,null);
	    		setAllday=false;
	    		if(!isEmpty(startMinutes))
	    			startMinutesNum=CalendarUtils.parseMinute(startMinutes);
	    		beginTime+=startHoursNum*3600000L+startMinutesNum*60000L;
	    		if(!isEmpty(endHours))
	    			endHoursNum=CalendarUtils.parseHours(endHours, null);
	    		else
	    			endHoursNum=startHoursNum;
	    		if(!isEmpty(endMinutes))
	    			endMinutesNum=CalendarUtils.parseMinute(endMinutes);
	    		else
	    			endMinutesNum=startMinutesNum;
	    		endTime+=endHoursNum*3600000L+endMinutesNum*60000L;
    		}
    		// Unlike the type-2 item, no end-of-day extension is applied, so a date-only range
    		// ends at the end date's own stamp; both stamps pass through the inherited
    		// calculateRealTimeStamp with baseMillis.
    		DateReminderAction action=new DateReminderAction(null);
    		action.isAllDay=setAllday;
    		action.startTime=calculateRealTimeStamp(baseMillis,beginTime);
    		action.endTime=calculateRealTimeStamp(baseMillis,endTime);
    		return action;
    	}
    }
}
