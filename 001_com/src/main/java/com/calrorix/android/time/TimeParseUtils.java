/*
 * Turns the Chinese date and time pieces held in a TimeItem into epoch milliseconds.
 * parseStartTime is the main path. It strips markers such as 年, 号 and 点 from the year, month, day
 * and hour text. It resolves relative words such as 明, 下个 and 周三 against a reference stamp, which
 * is suggestTime unless that is -1, else currentStamp, and checks the day against the month's
 * length. It then takes midnight from getTimeFromStandardFormat and adds hours, minutes and
 * seconds. getRelHours, getRelWeek (with getRelDay and getWeekForFirstDay) and getRelHoursStart
 * feed that path, and several of them change the TimeItem in place. The shared dateFormat fixes
 * midnight in Asia/Shanghai, while the Calendar helpers read fields in the device's default zone.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.SmsEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeParseUtils {
	
	public static final long ONE_MINUTE = 60000l; // 60 * 1000
	public static final long ONE_HOUR = 3600000l; // 60 * 60 * 1000
	public static final long ONE_DAY = 86400000l; // 24 * 60 * 60 * 1000
	/**
	 * 30 days, 2,592,000,000 ms; the int product 30*24*60*60 is widened by the final 1000l, so
	 * nothing overflows.
	 */
	public static final long MONTH = 30* 24 * 60 * 60 * 1000l;
	public static final long ONE_SECONDS = 1000;
	
	/**
	 * The literal 年, 月 and 日 must match what getTimeFromStandardFormat(int,int,int) appends, or
	 * parsing throws and that method returns -1.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.ROOT);
	static{
		// Pins the three-argument getTimeFromStandardFormat to Shanghai midnight whatever the
		// device zone is.
		dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
	}
	
	/**
	 * Moves a stamp parsed from text without a year into the next year when it already lies behind
	 * the reference, which is the SMS date or else now. With isSameDay the stamp is kept only if
	 * it falls on the reference's day and month. Otherwise a year is added only when that lands
	 * under 60 days after the reference. Example: reference Dec 20, stamp Jan 5 of the same year;
	 * Jan 5 next year is 16 days ahead, so it is returned. For Mar 1 about 71 days would be
	 * needed, so the stamp is kept.
	 */
	public static long calculateRealTimeStamp(SmsEntity smsEntity,long stamp,boolean isIncludeYear,boolean isSameDay){
        long systemStamp = smsEntity!=null?smsEntity.getDate():System.currentTimeMillis();
        if(systemStamp > stamp && !isIncludeYear){
            if(isSameDay){
                if(getCurrentDay(systemStamp)==getCurrentDay(stamp) && getCurrentMonth(systemStamp)==getCurrentMonth(stamp)){
                    return stamp;
                }else{
                    return getDayInNextYear(stamp);
                }
            }else{
                long nextYearStamp = getDayInNextYear(stamp);
                //60 * 24 * 60 * 60 * 1000
                if((nextYearStamp-systemStamp)<60 * 24 * 60 * 60 * 1000l){
                    return nextYearStamp;
                }
            }
        }
        return stamp;
    }
	
	public static int getCurrentDay(long timMillions){
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date(timMillions));
		return c.get(Calendar.DAY_OF_MONTH);
	}
	
	public static int getCurrentHour(long timMillions){
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date(timMillions));
		return c.get(Calendar.HOUR_OF_DAY);
	}
	
	public static int getCurrentMonth(long timMillions){
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date(timMillions));
		// Calendar.MONTH is 0-based, so this gives 1 to 12.
		return c.get(Calendar.MONTH)+1;
	}
	
	/**
	 * Gives the weekday as 1 for Monday through 7 for Sunday. DAY_OF_WEEK runs from 1 (Sunday) to
	 * 7 (Saturday), and the table shifts it.
	 */
	public static int getCurrentWeek(int year,int month,int day){
        int[] week = {7,1,2,3,4,5,6};
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month-1);
        int index = c.get(Calendar.DAY_OF_WEEK);
        return week[index-1];
    }
	
	public static int getCurrentYear(long timMillions){
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date(timMillions));
		return c.get(Calendar.YEAR);
	}
	
	/**
	 * Calendar.add keeps the day where it can and pins to the month's last day otherwise, so Feb
	 * 29 becomes Feb 28.
	 */
	public static long getDayInNextYear(long currentStamp){
       Calendar c = Calendar.getInstance();
       c.setTime(new Date(currentStamp));
       c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis();
   }
	
	public static int getDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The day is set to 1 before the month. Otherwise today's day, such as 31, would roll a
        // lenient February into March and give the wrong maximum.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1); // 注意,Calendar对象默认一月为0
        int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return day;
    }

	/**
	 * Gives the day of the month of the N-th given weekday. The second character holds N, the last
	 * holds the weekday, and 末 or 日 mean Sunday (7). Example: "第一个周三" in a month whose 1st is a
	 * Friday (5): 5 > 3, so 1*7-(5-3)+1 = 6, and the 6th is a Wednesday. The result is -1 unless
	 * the text starts with 第. It is not capped at the month's length.
	 */
	public static int getRelDay(String year, String month,String relDay) {
        int difDay=-1;
        if(relDay.startsWith("第")){
            int startWeek;
            int endWeek;
            String start;
            String end;
            // Text of up to three characters has no count, so the first occurrence is meant.
            if(relDay.length()<=3){
                startWeek=1;
                end=""+relDay.charAt(relDay.length()-1);
            }else{
                start=""+relDay.charAt(1);
                end=""+relDay.charAt(relDay.length()-1);

                if(CheckTimeUtils.isOnlyNumber(start)){
                    startWeek=Integer.parseInt(start.trim());
                }else if(CheckTimeUtils.convertChineseToNum(start)!=-1){
                    startWeek=CheckTimeUtils.convertChineseToNum(start);
                }else{
                    startWeek=-1;
                }
            }

            if(CheckTimeUtils.isOnlyNumber(end)){
                endWeek=Integer.parseInt(end.trim());
            }else if(CheckTimeUtils.convertChineseToNum(end)!=-1){
                endWeek=CheckTimeUtils.convertChineseToNum(end);
            }else if("末".equals(end)||"日".equals(end)){
                endWeek=7;
            }else{
                endWeek=-1;
            }


            // The 1st's weekday on the same 1 to 7 scale as endWeek. It is -1 when the year or
            // month is not numeric.
            int firstDayWeek=getWeekForFirstDay(year,month);
            if(firstDayWeek==endWeek){
                difDay=(startWeek-1)*7+1;
            }else if(firstDayWeek<endWeek){
                difDay=(startWeek-1)*7+(endWeek-firstDayWeek+1);
            }else if(firstDayWeek>endWeek) {
                difDay=startWeek*7-(firstDayWeek-endWeek)+1;
            }
        }
        return difDay;
    }
	
	/**
	 * Changes ti in place and returns it. 点半 sets the minutes to 30, and an afternoon or evening
	 * moment, or a suffix with p or P, moves hours 1 to 11 into 13 to 23. Example: "三点半" with 下午
	 * gives minutes "30" and hours "15". The stripped hour is written back only when it is
	 * converted, so callers strip the markers again.
	 */
	public static TimeItem getRelHours(TimeItem ti){
        if(!TextUtils.isEmpty(ti.startHours)){
            if(ti.startHours.contains("点半")){
                ti.startMinutes = "30";
            }
            String hours = ti.startHours.replace("点","").replace("时","").replace("半","").replace(":","").replace("：","");
            // 下午、晚上或带 p 后缀时换算为 24 小时制
            if(!TextUtils.isEmpty(ti.startHours)
                    && (!TextUtils.isEmpty(ti.startMoment) || !TextUtils.isEmpty(ti.startSuffix))
                    && ("下午".equals(ti.startMoment) || "中午".equals(ti.startMoment) || "晚上".equals(ti.startMoment) || "晚".equals(ti.startMoment)
                    || (!TextUtils.isEmpty(ti.startSuffix) && (ti.startSuffix.contains("p") || ti.startSuffix.contains("P"))))){
                int hoursNumber;
                if(CheckTimeUtils.isOnlyNumber(hours)){
                    hoursNumber=Integer.parseInt(hours.trim());
                }else if(CheckTimeUtils.convertChineseToNum(hours)!=-1){
                    hoursNumber=CheckTimeUtils.convertChineseToNum(hours);
                }else{
                    hoursNumber=-1;
                }
                if(hoursNumber>0 && hoursNumber<12){
                    ti.startHours = ""+(hoursNumber+12);
                }
            }
        }
        return ti;
    }
	
	/**
	 * End hour of a period word; some ends are lower than the start from getRelHoursStart (夜里 runs
	 * 18 to 5), so the period crosses midnight. Any other word gives 0, and hours must not be
	 * null.
	 */
	public static int getRelHoursEnd(String hours){
        if(hours.equals("凌晨"))
            return 2;
        if(hours.equals("黎明"))
            return 5;
        if(hours.equals("拂晓"))
            return 6;
        if(hours.equals("清晨"))
            return 7;
        if(hours.equals("早上"))
            return 9;
        if(hours.equals("上午"))
            return 11;
        if(hours.equals("早晨"))
            return 8;
        if(hours.equals("中午"))
            return 13;
        if(hours.equals("下午"))
            return 17;
        if(hours.equals("黄昏"))
            return 17;
        if(hours.equals("傍晚"))
            return 18;
        if(hours.equals("晚上"))
            return 22;
        if(hours.equals("夜里"))
            return 5;
        if(hours.equals("深夜"))
            return 1;
        if(hours.equals("半夜"))
            return 24;
        if(hours.equals("前半夜"))
            return 24;
        if(hours.equals("上半夜"))
            return 24;
        if(hours.equals("后半夜"))
            return 5;
        if(hours.equals("下半夜"))
            return 5;
        if(hours.equals("夜间"))
            return 5;
        if(hours.equals("午夜"))
            return 1;
        return 0;
    }
	
	/**
	 * Start hour of a period word, used by parseStartTime when only a period was written. Example:
	 * 下午 gives 14. Any other word gives 0.
	 */
	public static int getRelHoursStart(String hours){
        if(hours.equals("凌晨"))
            return 0;
        if(hours.equals("黎明"))
            return 4;
        if(hours.equals("拂晓"))
            return 4;
        if(hours.equals("清晨"))
            return 6;
        if(hours.equals("早上"))
            return 7;
        if(hours.equals("上午"))
            return 8;
        if(hours.equals("早晨"))
            return 6;
        if(hours.equals("中午"))
            return 12;
        if(hours.equals("下午"))
            return 14;
        if(hours.equals("黄昏"))
            return 16;
        if(hours.equals("傍晚"))
            return 17;
        if(hours.equals("晚上"))
            return 18;
        if(hours.equals("夜里"))
            return 18;
        if(hours.equals("深夜"))
            return 0;
        if(hours.equals("半夜"))
            return 23;
        if(hours.equals("前半夜"))
            return 18;
        if(hours.equals("上半夜"))
            return 18;
        if(hours.equals("后半夜"))
            return 0;
        if(hours.equals("下半夜"))
            return 0;
        if(hours.equals("夜间"))
            return 19;
        if(hours.equals("午夜"))
            return 23;
        return 0;
    }
	
	/**
	 * A bare weekday gets the prefix 第一个, so 周三 means the first Wednesday of ti's year and month.
	 * A day over 31 leaves startDay unchanged, and -1 falls back to the 1st.
	 */
	public static TimeItem getRelWeek(TimeItem ti){
        if(!TextUtils.isEmpty(ti.startDay) && (ti.startDay.startsWith("周") || ti.startDay.startsWith("星期") || ti.startDay.startsWith("礼拜"))){
            ti.startDay = "第一个"+ti.startDay;
        }
        int day = getRelDay(ti.startYear,ti.startMonth,ti.startDay);
        if(day!=-1 && day<=31){
            ti.startDay = ""+day;
        }
        if(day==-1){
            ti.startDay = "1";
        }
        return ti;
    }
	
	/**
	 * Midnight in Asia/Shanghai, built by formatting and parsing a text such as "2024年3月5日". A
	 * ParseException gives -1.
	 */
	public static long getTimeFromStandardFormat(final int year, final int month,final int day){
        StringBuilder result=new StringBuilder();
        result.append(year).append("年").append(month).append("月").append(day).append("日");
        long timeStamp=-1;
        try{
            timeStamp=dateFormat.parse(result.toString()).getTime();
        } catch (ParseException e){
            e.printStackTrace();
        }
        return timeStamp;
    }

	/**
	 * The abroad parsers' form: midnight of the date in the time zone named by zoneId (e.g.
	 * "Europe/London" or "GMT+01:00"). An empty or unknown id gives the device's zone, since such
	 * messages are read where the phone is. Month is 1-based, as above; -1 never results.
	 */
	public static long getTimeFromStandardFormat(final int year, final int month, final int day, String zoneId) {
		TimeZone zone = TimeZone.getDefault();
		if (!TextUtils.isEmpty(zoneId)) {
			TimeZone named = TimeZone.getTimeZone(zoneId.trim());
			// getTimeZone answers GMT for an id it does not know
			if (!"GMT".equals(named.getID()) || "GMT".equalsIgnoreCase(zoneId.trim())) {
				zone = named;
			}
		}
		Calendar c = Calendar.getInstance(zone, Locale.ROOT);
		// clear() zeroes the time of day; without it the current hour, minutes and seconds would
		// stay in the result.
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}

	/**
	 * Parses a bare hour (digits or a Chinese numeral, with no 点 stripping) and moves 1 to 11 into
	 * the afternoon for 下午, 中午, 晚上, 今晚 or 晚. Example: ("3", "下午") gives 15. An empty or
	 * unparseable hour gives -1.
	 */
	public static int getVivoHours(String hours,String nightOrfaternoon){
        int startHoursNumber=-1;

        if(!TextUtils.isEmpty(hours)) {
            if (CheckTimeUtils.isOnlyNumber(hours))
                startHoursNumber = Integer.parseInt(hours.trim());
            else if (CheckTimeUtils.convertChineseToNum(hours) != -1)
                startHoursNumber = CheckTimeUtils.convertChineseToNum(hours);
        }

        if(!TextUtils.isEmpty(hours)&&!TextUtils.isEmpty(nightOrfaternoon)){
            if("下午".equals(nightOrfaternoon) ||"中午".equals(nightOrfaternoon) || "晚上".equals(nightOrfaternoon) || "今晚".equals(nightOrfaternoon)||"晚".equals(nightOrfaternoon)){
                if(startHoursNumber>0 && startHoursNumber<12){
                    startHoursNumber += 12;
                }
            }
        }

        return startHoursNumber;
    }

	/**
	 * Weekday of the 1st of the month, 1 (Monday) to 7 (Sunday), or -1 when either value is not
	 * numeric.
	 */
	public static int getWeekForFirstDay(String year, String month) {
        int[] weekArra = {7, 1, 2, 3, 4, 5, 6};
        int iYear = CheckTimeUtils.getYearNum(year);
        int iMonth = CheckTimeUtils.getMonthNum(month);

        if (iYear == -1 || iMonth == -1)
            return -1;

        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.set(Calendar.YEAR, iYear);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, iMonth - 1);
        int index = c.get(Calendar.DAY_OF_WEEK);
        return weekArra[index - 1];
    }
	
	public static long parseStartTime(TimeItem ti,long currentStamp,long suggestTime){
        // Records whether a year was written. It is also set by the December wrap and gates the
        // December rule further down.
        boolean isIncludeNewYear=true;
        boolean isHaveHours=true;
        if(TextUtils.isEmpty(ti.startYear))
            isIncludeNewYear=false;
        // Only a period word, no hour: its start hour is used, e.g. 晚上 gives "18", and the
        // getRelHours step below is skipped.
        if(TextUtils.isEmpty(ti.startHours) && !TextUtils.isEmpty(ti.startMoment)) {
            isHaveHours = false;
            ti.startHours = "" + getRelHoursStart(ti.startMoment);
        }

        if(!TextUtils.isEmpty(ti.startYear)){
            ti.startYear=ti.startYear.replace("年","").replace(".","").replace("．","").replace("/","");
        }
        if(!TextUtils.isEmpty(ti.startDay)){
            ti.startDay=ti.startDay.replace("号","").replace("日","").replace("天","");
            // A month with a day that CheckTimeUtils.isOnlyTime rejects makes the whole parse
            // fail.
            if(!CheckTimeUtils.isOnlyTime(ti.startDay) && !TextUtils.isEmpty(ti.startMonth)){
                return -1;
            }
        }

        // The emptiness of these strings later decides whether a missing day becomes today or the
        // 1st.
        String startYearString=ti.startYear;
        String startMonthString=ti.startMonth;
        String startDayString=ti.startDay;
        // The code below treats 0 from these as "not given" and -1 as a relative word to resolve.
        int startYear=CheckTimeUtils.getYearNum(startYearString);
        int startMonth=CheckTimeUtils.getMonthNum(startMonthString);
        int startDay=CheckTimeUtils.getDayNum(startYear,startMonth,startDayString);

        TimeItem ti2=null;
        if(isHaveHours){
            if(!TextUtils.isEmpty(ti.startHours)) {
                // getRelHours returns the same object, so ti2 is always ti here.
                ti2=getRelHours(ti);

            }else
                ti2=ti;
        }else
            ti2=ti;

        if(!TextUtils.isEmpty(ti2.startHours)){
            // Strips again because getRelHours writes the hour back only when it adds 12.
            ti2.startHours=ti2.startHours.replace("时","").replace("点","").replace("半","").replace(":","").replace("：","");
        }

        if(startYear==0){
            if(suggestTime==-1){
                startYear=getCurrentYear(currentStamp);
            }else
                startYear=getCurrentYear(suggestTime);
        }
        // Relative year words move from the reference year; an unknown word gives -1, which fails
        // the parse at the range checks.
        if (startYear == -1) {
            if (suggestTime == -1)
                startYear = getCurrentYear(currentStamp);
            else
                startYear = getCurrentYear(suggestTime);
            if("明".equals(ti.startYear) || "次".equals(ti.startYear) || "下一".equals(ti.startYear) || "来".equals(ti.startYear))
                startYear=startYear+1;
            else if("今".equals(ti.startYear))
                startYear=startYear;
            else if("后".equals(ti.startYear))
                startYear=startYear+2;
            else if("大后".equals(ti.startYear))
                startYear=startYear+3;
            else if("去".equals(ti.startYear) || "上".equals(ti.startYear) || "上一".equals(ti.startYear))
                startYear=startYear-1;
            else if("前".equals(ti.startYear))
                startYear=startYear-2;
            else if("大前".equals(ti.startYear))
                startYear=startYear-3;
            else
                startYear=-1;
        }

        if((startMonth)==0 ) {
            if (suggestTime == -1)
                startMonth = getCurrentMonth(currentStamp);
            else
                startMonth = getCurrentMonth(suggestTime);
        }
        if(startMonth==-1 && !TextUtils.isEmpty(ti2.startMonth)) {
            if(suggestTime==-1)
                startMonth = getCurrentMonth(currentStamp);
            else
                startMonth = getCurrentMonth(suggestTime);

            if ("次".equals(ti2.startMonth) || "下".equals(ti2.startMonth) || "下一个".equals(ti2.startMonth)|| "下个".equals(ti2.startMonth))
                startMonth=startMonth+1;
            else if("这个".equals(ti2.startMonth) || "本".equals(ti2.startMonth) || "当".equals(ti2.startMonth))
                startMonth=startMonth;
            else if(
                    "上个".equals(ti2.startMonth) || "上一个".equals(ti2.startMonth) || "前个".equals(ti2.startMonth) || "前一个".equals(ti2.startMonth)
                    || "上".equals(ti2.startMonth) || "前".equals(ti2.startMonth))
                startMonth=startMonth-1;
            else if("上上个".equals(ti2.startMonth))
                startMonth=startMonth-2;
            else if("下下个".equals(ti2.startMonth) || "本".equals(ti2.startMonth))
                startMonth=startMonth+2;
            else
                startMonth=-1;

            // Only overflow past December is wrapped. Example: "下个" in December gives 13, which
            // becomes January of the next year; the year is then settled for the December rule below.
            if(startMonth>12){
                startMonth=1;
                startYear=startYear+1;
                isIncludeNewYear=true;
            }
        }
        // A January or February date with no year, read in December (from currentStamp, not
        // suggestTime), means next year. Example: "1月5日" on Dec 28 gives January of the following
        // year.
        if(!isIncludeNewYear && startMonth<3 && startYear!=-1 && getCurrentMonth(currentStamp)==12)
            startYear=startYear+1;

        // A missing day becomes today when no year or month is given either. Otherwise it becomes
        // the 1st, so "3月" alone resolves to March 1.
        if(startDay==0){
            // With a suggestTime the day always comes from it, even when a month was given.
            if(suggestTime==-1)
                startDay=TextUtils.isEmpty(startYearString) && TextUtils.isEmpty(startMonthString) ? getCurrentDay(currentStamp) : 1;
            else
                startDay=getCurrentDay(suggestTime);
        }
        // Relative day words. 明早, 明晚 and 今晚 also set the moment, so the getRelHours call below can
        // use it. Example: "明晚8点" moves the day ahead by one, and 8 becomes 20.
        if(startDay==-1) {
            if(suggestTime==-1)
                startDay = getCurrentDay(currentStamp);
            else
                startDay=getCurrentDay(suggestTime);

            if("明早".equals(ti2.startDay)){
                startDay=startDay+1;
                ti2.startMoment="上午";
            }
            else if("明晚".equals(ti2.startDay)){
                startDay=startDay+1;
                ti2.startMoment="下午";
            }
            else if("今晚".equals(ti2.startDay)){
                startDay=startDay;
                ti2.startMoment="下午";
            }
            else if("明".equals(ti2.startDay) || "次".equals(ti2.startDay))
                startDay=startDay+1;
            else if("今".equals(ti2.startDay) || "当".equals(ti2.startDay) || "即".equals(ti2.startDay) || "本".equals(ti2.startDay))
                startDay=startDay;
            else if("后".equals(ti2.startDay))
                startDay=startDay+2;
            else if("大后".equals(ti2.startDay))
                startDay=startDay+3;
            else if("昨".equals(ti2.startDay) || "前一".equals(ti2.startDay) || "前".equals(ti2.startDay))
                startDay=startDay-1;
            else if(ti2.startDay.startsWith("周") || ti2.startDay.startsWith("星期") || ti2.startDay.startsWith("礼拜")){
                // Year and month are copied in so the weekday is found within the resolved month.
                ti2.startYear=""+startYear;
                ti2.startMonth=""+startMonth;
                startDay=Integer.parseInt(getRelWeek(ti2).startDay);
            }
            else
                startDay=-1;

            // Runs even when no hour was written, and now sees any moment set just above.
            ti2=getRelHours(ti2);

            if(startDay!=-1) {
                // A day past the month's end rolls once into the next month and, after December,
                // into the next year. Example: day 30 plus 2 in a 31-day January gives 32-31 = Feb
                // 1.
                int t=startDay-getDayOfMonth(startYear,startMonth);
                if (t > 0) {
                    startDay = t;
                    startMonth += 1;
                    if (startMonth > 12) {
                        startYear += 1;
                        startMonth = 1;
                    }
                }else
                    startDay=startDay;
            }else
                startDay=startDay;

            // A day of 0, or one still beyond the month, makes the parse fail.
            if(startDay==0) {
                return -1;
            }else if( 1<=startDay && startDay<=getDayOfMonth(startYear,startMonth)){
                startDay=startDay;
            }
            else
                return -1;
        }

        String startHoursString=ti2.startHours;
        String startMinutesString=ti2.startMinutes;
        String startSecondsString=ti2.startSeconds;
        int startHours=CheckTimeUtils.getHours(startHoursString);
        int startMinutes=CheckTimeUtils.getMinuteSecond(startMinutesString);
        int startSeconds=CheckTimeUtils.getMinuteSecond(startSecondsString);

        // Any hour, minute or second that CheckTimeUtils cannot read fails the parse.
        if(startHours==-1 || startMinutes==-1 || startSeconds==-1)
            return -1;

        if(startYear==-1 || startMonth==-1 || startDay==-1)
            return -1;

        // The numbers are also stored on ti2, which is the caller's TimeItem.
        ti2.startYearNum=startYear;////int startYearNum;获取年份，类型为INT        例如2018
        ti2.startMonthNum=startMonth;////int startMonthNum;获取月份，类型为INT        例如4
        ti2.startDayNum=startDay;////int startDayNum;获取日期，类型为INT        例如1
        ti2.startHoursNum=startHours;////int startHoursNum;获取小时数，类型为INT       例如4
        ti2.startMinutesNum=startMinutes;////int startMinutesNum;获取分数，类型为INT      例如30
        ti2.startSecondsNum=startSeconds;////int startSecondsNum;获取秒数，类型为INT      例如1

        // Shanghai midnight plus the time of day. Example: 15:30:00 adds 15*3,600,000 + 30*60,000
        // ms. Multiplying an int by the long constants keeps the arithmetic in long.
        long startStamp=getTimeFromStandardFormat(startYear,startMonth,startDay);
        startStamp=startStamp+startHours*ONE_HOUR;
        startStamp=startStamp+startMinutes*ONE_MINUTE;
        startStamp=startStamp+startSeconds*ONE_SECONDS;
        return startStamp;
    }
}
