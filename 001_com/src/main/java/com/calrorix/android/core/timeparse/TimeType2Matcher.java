/*
 * Finds date-range phrases in the input with a regular expression that is decoded once, when the
 * class loads, and turns each accepted match into a BubbleEntity carrying a DateReminderAction.
 * parseTime walks the matches and copies groups 2 to 9 into a TimeItemType2, which resolves them
 * into an action relative to the inherited currentTime. Matches that isFilterOut rejects, or that
 * yield no action, are skipped. Each used phrase is cut out of the returned text, and its entity
 * is appended to the caller's list s2.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType2Matcher extends AbstractTimeMatcher{

	private static final String TIME_REGEX="741e0426308abc2f0cbfdf0ac357dcbcba3f1ca8af155b4bfa2a39cd8c484769795ec049deea1968ffd09100001682d7d3d93c801a55a9f9e02e0d32710c165f325b15c23a8cf6977420a77bec82c6e18bcacc4c448b7c99f7b430499c1c8804429411283225e898ddad84469de0841a38c7e2ae3eafffd7c96e4e9cfecb8c233d582461e9ca1531d8faa0cbdcdfb69bde2239fac8b2a0ab0f850ff027ce76e5ad1712a8e718c3990a19602c914617757f696364ecdc8890cbcb97080c1b35140cd38f4c8b59e770042fc2ab733a3589d5bc8eecc0937212adedde332d5876b2eaa7deb1b8d56f2d43316165f21009d9f340facd0fdefc7c70bfbac97c4eebc6dc7dd65f66ae8aaddf1e0eda53ae0ffa2478773651d5e432536cc750b7a08d96da118b3b71e3f43d56dde009a2a19a05140619d1565490c2a0e8408518b8d562ef7a9f09656f855325ca1991c8e9387b6db5362632771f5067ee72c18335ef770c3bb2f191908df1a13de8dbfe0dc31d90984be49e0f281d33bd42da34784a4f61bf7d51def09e9d00e1c39f20258f2254cc382e8ee2e4fca76cad7ac5f68e6d9804998cce7e71b9f4fa1c471751b64aaae5e8d993d5da31e46d44936c2e9d2aa76cad7ac5f68e6dc367a0327136fe761bc3f6781540c37188ac490bbcab3b0022fc7ff7d58a698991807bfab1d36b78cb6305b222c814c421e28bd9cbfd8346083f30c69aca8ddfc604aa6579f8a9ba146fab27a3aac2bdb3c12581b2b09bc82c37de0433e847c9b19ae56f3a727f2a1719ee8045834ef5795ec049deea19687ab63c88d0a9dc2a665e319b65f52096d1ed68e0e9e69ecf00da8bb2ee35f56a5ef5ca4805e69d6179c6cd2dabe7929318f234d1434af89197adef790aeb77ec6171df3b531526b9ead29b8ab3280d7caceb78fe4e8f256e1753b82080c669bd69c67ca64fea8f3073ad782ab615e4d9146fab27a3aac2bd21707d45766801edcdd04fbd425ed8914e89dab0b0064423a349f005b9aaf943745ead4b640003d55b9d4579a99a9a35bf0462a284612be8441dc5d485299e9c414f4b337ccc71b1e1af98075190feb9665e319b65f52096e238de4b8662601a3ea8545bf706304cfd284da7f18285620fbc39ceba26b2697bfa82dc29f9e7812477ddaa986f3a04fde925b90b5d9b0e63810c9dcfa8ed3791f09f8be16f6d3273a43e3242552786691986bc66d9303cead29b8ab3280d7caceb78fe4e8f256e1753b82080c669bd5b996db57e16cb169eacb6c2b4a4ba644403d7328471e01bd406b887424e73107b6dc52c5d863a4e7ace3c6475271a85171eb08ea541c8e65bf3a21fd055ddded2bcb5f9de4787a9ac723f35a9819d851634394a1805dbfbd1fa62982158f45fe7fd9f2b7b996bea82b1c798e3810950400edcd0003ec48139363dd6b09bb62e0fe7f7cbf8d8563f70cedb226ca545dd34ecad41086fe1bda8b685f55d34bfa48fe34234293757c9baead88e9e19c494556e2f1e87cf08ca750f53a1ca17377915cdc9dfe0722099e0668534e4d858b7c5340d167ec7481b6b998317d7b0c3cf934997b73bd553c25f5cbb7a0dd8b2a8dc7dd65f66ae8aad8dcb7f12b78bd499199b3bf07ea18fff87da863dbff00d141a93e6e290b7c8a0c5a43c1d600026642c2cc3b2dfd1e9fcaceb78fe4e8f256e5ef50d6856fdf8549eacb6c2b4a4ba644403d7328471e01b61e5ec4340c70e382d2ada8e4e129b778123b8daa61228cb5caef790be8f190e0cbfdf0ac357dcbc9de37c32d08c5142";
	/**
	 * The pattern source is TIME_REGEX passed through SecurityUtil.desDecrypt with
	 * DataBus.FILE_MASK, and it is compiled a single time for all instances.
	 */
	protected static final Pattern TIME_REGEX_PATTERN=Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));
	
	@Override  
    public String parseTime(String s1, List<BubbleEntity> s2) {
    	String work = s1;
        // The matcher stays bound to the original input even after work is reassigned below, so
        // m.start(1) is always an offset into s1, which is why it can be added to inputIndex.
        Matcher m = TIME_REGEX_PATTERN.matcher(work);  
        while (m.find()) {  
        	// groupCount is fixed by the pattern, so this test admits either every match or none;
        	// the nine group reads below depend on it.
        	if(m.groupCount()>=9){
	        	// Group 1 is the whole phrase; it serves as the matched words, the index anchor
	        	// and the text to strip.
	        	String sOrigin=m.group(1);
	        	if(isFilterOut(sOrigin))
	        		continue;
				TimeItemType2 payload = new TimeItemType2();
				payload.startMonth = m.group(2);
				payload.startWeek=m.group(3);
				payload.startDay1 = m.group(4);
				payload.startDay2 = m.group(5);
				payload.endMonth = m.group(6);
				payload.endWeek=m.group(7);
				payload.endDay1 = m.group(8);
				payload.endDay2 = m.group(9);
				
				// A null action means the start could not be resolved; the phrase is then left in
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
				// String.replace strips every copy of the phrase, not only this match, while the
				// matcher still visits later copies in the original input, so each copy can still
				// produce its own entity.
				work=work.replace(sOrigin, "");
	        }
        } 
        return work;
    }
    
    
    /**
     * Holds the raw group texts of one match; CalendarUtils interprets the month and day strings
     * against a base time.
     */
    public static class TimeItemType2{
    	String startMonth;//开始月份
    	String endMonth;//终止月份
    	String startWeek;//开始周
    	String endWeek;//终止周
    	String startDay1;//开始日
    	String endDay1;//终止日
    	String startDay2;//开始日
    	String endDay2;//终止日

		public TimeItemType2(){
		}
				 
		/**
		 * Returns null when startMonth is empty, when both startDay1 and startDay2 are empty, or
		 * when the start date converts to -1; otherwise an action is returned, and an unusable end
		 * falls back to an all-day span on the start date.
		 */
		public DateReminderAction getAction(long baseMillis){
			if(isEmpty(startMonth))
				return null;
			if(isEmpty(startDay1)&&isEmpty(startDay2))
				return null;
			 		  
			int startMonthNum=0;
			int startDayNum=0;
			int endMonthNum=0;
			int endDayNum=0;
			boolean startIsopsephy=false;
			boolean endIsopsephy=false;			

			// The start year begins as the year of baseMillis and rises by one when the month
			// result reports isIsopsephy.
			int startYear=CalendarUtils.getCurrentYear(baseMillis);
			int endYear=0;
 
			CalendarUtils.IncreaseResult monthResult=CalendarUtils.parseMonthString(startMonth, baseMillis);
			startMonthNum=monthResult.result;
			startIsopsephy=monthResult.isIsopsephy;
			if(startIsopsephy)
				startYear++;
			
			// If startDay1 is present, the day comes from parseDayType1; otherwise it is derived
			// from startWeek by parseDayType2, which also takes the year and month resolved so
			// far.
			if(!isEmpty(startDay1)){
				CalendarUtils.IncreaseResult dayResult=CalendarUtils.parseDayType1(startDay1, baseMillis,startMonthNum);
				startDayNum=dayResult.result;
				startIsopsephy=dayResult.isIsopsephy;
				// A day result with isIsopsephy set carries into the month, and month 13 wraps to
				// January of the next year: for example, 12 becomes 13, so the year goes up by one
				// and the month becomes 1.
				if(startIsopsephy){
					startMonthNum++;
					if(startMonthNum>12){
						startYear++;
						startMonthNum=1;
					}
				}
			}else{
				CalendarUtils.IncreaseResult dayResult=CalendarUtils.parseDayType2(startWeek,startYear,startMonthNum,baseMillis); 
				startDayNum=dayResult.result;
				startIsopsephy=dayResult.isIsopsephy;
				if(startIsopsephy){//进位月份
					startMonthNum++;
					if(startMonthNum>12){
						startYear++;
						startMonthNum=1;
					}
				}
			}   
			
			// getTimeFromStandardFormat signals an unusable date with -1, which ends the parse
			// here with no action.
			long beginTime= CalendarUtils.getTimeFromStandardFormat(startYear,startMonthNum,startDayNum);
			if(beginTime==-1)
				return null;
			
			// An explicit end month is placed in startYear, which may already have been bumped, or
			// in the year after when its result reports isIsopsephy; without one, the end inherits
			// the resolved start year and month.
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
				CalendarUtils.IncreaseResult dayResult=CalendarUtils.parseDayType1(endDay1,baseMillis, endMonthNum);
				endDayNum=dayResult.result;
				endIsopsephy=dayResult.isIsopsephy;
				if(endIsopsephy){//进位月份
					endMonthNum++;
					if(endMonthNum>12){
						endYear++;
						endMonthNum=1;
					}
				}    			
    		}else{
				CalendarUtils.IncreaseResult dayResult=CalendarUtils.parseDayType2(endWeek,endYear, endMonthNum, baseMillis); 
				endDayNum=dayResult.result;
				endIsopsephy=dayResult.isIsopsephy;
				if(endIsopsephy){//进位月份
					endMonthNum++;
					if(endMonthNum>12){
						endYear++;
						endMonthNum=1;
					}
				}
    		}
			// An end that converts to -1 is replaced by the start date, and the action is flagged
			// all-day.
			long endTime= CalendarUtils.getTimeFromStandardFormat(endYear,endMonthNum,endDayNum);
			boolean setAllday=false;
    		if(endTime==-1){//结束日期不可识别的话，就仅仅把开始日期给放到闹钟里吧
				endTime=beginTime; 
				setAllday=true; 
    		}

    		DateReminderAction action=new DateReminderAction(null);
    		action.isAllDay=setAllday;
    		// Both stamps pass through the inherited calculateRealTimeStamp with baseMillis; the
    		// end adds 86399000 ms (86,400,000 minus 1,000), so the range closes one second short
    		// of a full day after the end date's stamp.
    		action.startTime=calculateRealTimeStamp(baseMillis,beginTime);
    		//延长到结束日的最后一秒
    		action.endTime=calculateRealTimeStamp(baseMillis,endTime+86399000);
    		return action;    		
		}
    }
}
