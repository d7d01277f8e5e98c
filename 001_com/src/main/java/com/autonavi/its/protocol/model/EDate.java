/*
 * Holds date and time strings that are accepted only when together they parse as "yyyyMMdd HHmmss"
 * and do not fall before the current moment. getCurrentData formats today in the same yyyyMMdd
 * pattern.
 */
package com.autonavi.its.protocol.model;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <br>
 * 类说明：日期model,只支持yyyyMMdd格式
 * 
 */
public class EDate {

	/**
	 * yyyyMMdd
	 */
	private static final String DATA_FORMAT = "yyyyMMdd";

	/**
	 * yyyyMMdd HHmmss
	 */
	private static final String DATE_TIME_FORMAT = "yyyyMMdd HHmmss";

	private String mDate;

	private String mTime;

	/**
	 * 不能填写小于当前日期的日期或时间。
	 * 
	 * @param date
	 *             日期格式 yyyyMMdd
	 * @param time
	 *             时间格式 HHmmss
	 * 
	 * @throws ParseException
	 *             日期时间格式不正确
	 */
	public EDate(String date, String time) throws ParseException {
		// Null or empty parts throw IllegalArgumentException, not ParseException.
		if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {

			throw new IllegalArgumentException("Date value or time value not set!");
		}

		// 组装完整时间
		String dateTime = date + " " + time;

		// 假如组装好的字符串不符合格式则抛出异常
		DateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());

		// Parsing uses the default locale and time zone, and a mismatched string throws
		// ParseException. SimpleDateFormat is lenient by default, so a time such as "250000" rolls
		// into the next day instead of failing.
		Date destDate = dateFormat.parse(dateTime);
		// 用该日期与当前日期比较，假如该日期小于当前时间，则抛出异常
		// 只要目标日期不在当前时间之前，就支持设置
		if (destDate.before(Calendar.getInstance().getTime())) {

			throw new IllegalArgumentException("(Date + time) can't before now!");
		}

		// The strings are stored exactly as given, not reformatted from the parsed Date.
		setDate(date);
		setTime(time);
	}

	/**
	 * 返回当前日期字符串，日期格式:yyyyMMdd
	 * 
	 * @return
	 */
	public static String getCurrentData() {
		// 获取当前时间
		Date date = Calendar.getInstance().getTime();

		// 转换成字符串
		DateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT, Locale.getDefault());
		return dateFormat.format(date);
	}

	private void setDate(String date) {
		mDate = date;
	}

	private void setTime(String time) {
		mTime = time;
	}

	public String getDate() {
		return mDate;
	}

	public String getTime() {
		return mTime;
	}

}
