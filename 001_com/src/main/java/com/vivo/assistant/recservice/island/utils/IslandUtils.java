/*
 * Static helpers that turn island service beans and flight ticket data into display text,
 * analytics JSON and day offsets. getIslandContentAndStatus maps a bean's service id to a
 * content/status string pair. The getIslandEventInfo overloads wrap that pair, with trigger,
 * suggestion and request values, into one JSON object. getOffsetDays counts the calendar days
 * between a flight's local departure and arrival dates using dateToStamp and getTimeZoneFromCity.
 * getFlightStatusInfo and getRectifyAirportName shape flight text for display. No mutable state is
 * kept, and each call gets its Context from the caller or the SDK service registry.
 */
package com.vivo.assistant.recservice.island.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.recservice.island.bean.AirportInfo;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.scenes.BirthdaySceneService;
import com.vivo.assistant.recservice.island.scenes.CheckInRemindSceneService;
import com.vivo.assistant.recservice.island.scenes.CommutingSceneService;

import app.service2.SdkServiceRegistry;

import app.calendar2.CalendarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.CityTimeZoneMap;
import log.AppLog;

import app.resource.ResourceUtils;

public class IslandUtils {
	private static final String TAG = "IslandUtils";
	public static final int ISLAND_DISPLAY = 0;
	public static final int ISLAND_FAILD = 1;
	public static final int ISLAND_LOADING = 2;
	public static final int ISLAND_UPDATE = 3;

	/**
	 * Joins date and time with a single space and parses the result as yyyy-MM-dd HH:mm in the
	 * device's default time zone. For example, a date and "08:30" become "<date> 08:30", and the
	 * method returns that instant in epoch milliseconds.
	 */
	public static long dateToStamp(String date, String time) {
		String s = date + " " + time;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		// This value is returned when parsing fails, which also happens when date or time is null,
		// since each concatenates as the text null.
		Date date2 = new Date(2019 ,5 ,1);
		try {
			date2 = simpleDateFormat.parse(s);
		} catch (ParseException parseException) {
		}
		return date2.getTime();
	}

	/**
	 * Returns the flight status as a 10 dp coloured span only when it equals the cancel or delay
	 * resource text; any other status yields an empty span text.
	 */
	public static CharSequence getFlightStatusInfo(Context context, AirportInfo airportInfo) {
		String flightStatus = airportInfo.getFlightStatus();
		AppLog.debug(TAG, "getFlightStatusInfo str = " + flightStatus);
		// This is the default colour. It is left in place only in the last branch, where it spans
		// an empty string.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(
				R.color.lock_screen_train_station_color));
		if (TextUtils.equals(flightStatus, context.getString(R.string.notranslate_cancel))) {
			// -65536 is 0xFFFF0000 as an ARGB int, the value of Color.RED; the cancelled and
			// delayed statuses share it.
			foregroundColorSpan = new ForegroundColorSpan(-65536);
		} else if (TextUtils.equals(flightStatus, context.getString(R.string.notranslate_trip_delay))) {
			foregroundColorSpan = new ForegroundColorSpan(-65536);
		} else {
			// Blanking the text here means both spans below cover zero characters.
			flightStatus = "";
		}
		SpannableString spannableString = new SpannableString(flightStatus);
		// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The second argument true on the size span
		// makes 10 a dip size.
		spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 33);
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, spannableString.length(), 33);
		return spannableString;
	}

	/**
	 * Returns a two-slot array: slot 0 is the island content label and slot 1 is the status, both
	 * resolved from string resources through the app Context.
	 */
	public static String[] getIslandContentAndStatus(IslandServiceBean islandServiceBean) {
		// Both slots start as null. A null bean, a null id or an unmatched id returns the array
		// unchanged.
		String[] strArr = new String[2];
		if (islandServiceBean == null) {
			return strArr;
		}
		String serviceId = islandServiceBean.getServiceId();
		AppLog.debug(TAG, "getIslandContentAndStatus : " + serviceId);
		if (serviceId == null) {
			return strArr;
		}
		// The Context is fetched only after the null checks, so those early returns never touch
		// the registry.
		ISdkContext service = SdkServiceRegistry.getService(ISdkContext.class);
		Context context = service.getAppContext();
		char c = '\uffff';
		// The first switch turns each known id into an index from 0 to 48; the second switch
		// groups those indices into labels.
		switch (serviceId) {
			case "100024":
				c = 0;
				break;
			case "100025":
				c = 1;
				break;
			case "100026":
				c = 2;
				break;
			case "100027":
				c = 3;
				break;
			case "100028":
				c = 4;
				break;
			case "100029":
				c = 5;
				break;
			case "100042":
				c = 6;
				break;
			case "100043":
				c = 7;
				break;
			case "100044":
				c = 8;
				break;
			case "100045":
				c = 9;
				break;
			case "100046":
				c = 10;
				break;
			case "100047":
				c = 11;
				break;
			case "100048":
				c = 12;
				break;
			case "100049":
				c = 13;
				break;
			case "100051":
				c = 14;
				break;
			case "100052":
				c = 15;
				break;
			case "100053":
				c = 16;
				break;
			case "100054":
				c = 17;
				break;
			case "100055":
				c = 18;
				break;
			case "100057":
				c = 19;
				break;
			case "100062":
				c = 20;
				break;
			case "100065":
				c = 21;
				break;
			case "100067":
				c = 22;
				break;
			case "100068":
				c = 23;
				break;
			case "100069":
				c = 24;
				break;
			case "100070":
				c = 25;
				break;
			case "100115":
				c = 26;
				break;
			case "100116":
				c = 27;
				break;
			case "100139":
				c = 28;
				break;
			case "100206":
				c = 29;
				break;
			case "100207":
				c = 30;
				break;
			case "100240":
				c = 31;
				break;
			case "100241":
				c = 32;
				break;
			case "100307":
				c = 33;
				break;
			case "100308":
				c = 34;
				break;
			case "100325":
				c = 35;
				break;
			case "100341":
				c = 36;
				break;
			case "100360":
				c = 37;
				break;
			case "100361":
				c = 38;
				break;
			case "100370":
				c = 39;
				break;
			case "100371":
				c = 40;
				break;
			case "100372":
				c = 41;
				break;
			case "100373":
				c = 42;
				break;
			case "100374":
				c = 43;
				break;
			case "100407":
				c = 44;
				break;
			case "100541":
				c = 45;
				break;
			case "100560":
				c = 46;
				break;
			case "100561":
				c = 47;
				break;
			case "100562":
				c = 48;
				break;
		}
		// Several cases are char literals equal to indices from above: ' ' is 32, '!' 33, '"' 34,
		// and so on up to '0' at 48. For example, "100307" gives 33, which is '!', and lands in
		// this attendance group.
		switch (c) {
			case 0:
			case 1:
			case '!':
			case '\"':
			case '%':
			case '&':
				strArr[0] = context.getString(R.string.checking_attendance);
				// The status is filled only for this bean type. Other beans carrying these ids
				// keep a null status.
				if (islandServiceBean instanceof CheckInRemindSceneService) {
					strArr[1] = context.getString(R.string.checking_attendance);
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				strArr[0] = context.getString(R.string.self_driving_service_report);
				if (islandServiceBean instanceof CommutingSceneService) {
					strArr[1] = ((CommutingSceneService) islandServiceBean).getContent();
				}
				break;
			case 6:
			case 7:
			case 8:
			case 9:
				strArr[0] = context.getString(R.string.birthday_reminder);
				if (islandServiceBean instanceof BirthdaySceneService) {
					// The service id is passed on, so each of the four birthday ids can produce
					// its own text.
					strArr[1] = ((BirthdaySceneService) islandServiceBean).getContent(islandServiceBean.getServiceId());
				}
				break;
			case 10:
				strArr[0] = context.getString(R.string.notranslate_copy_phone_number);
				strArr[1] = context.getString(R.string.create_a_new_contact);
				break;
			case 11:
				strArr[0] = context.getString(R.string.notranslate_copy_phone_number);
				strArr[1] = context.getString(R.string.make_a_call);
				break;
			case 12:
				strArr[0] = context.getString(R.string.notranslate_copy_phone_number);
				strArr[1] = context.getString(R.string.send_SMS);
				break;
			case 13:
				strArr[0] = context.getString(R.string.notranslate_copy_address);
				strArr[1] = context.getString(R.string.car_navigation);
				break;
			case 14:
			case 15:
				strArr[0] = context.getString(R.string.notranslate_copy_address);
				strArr[1] = context.getString(R.string.mobile_navigation);
				break;
			case 16:
			case 17:
			case '#':
				strArr[0] = context.getString(R.string.notranslate_copy_address);
				strArr[1] = context.getString(R.string.travel_taxi_maidian_str);
				break;
			case 18:
			case '.':
			case '/':
				strArr[0] = context.getString(R.string.notranslate_copy_calendar);
				// From here down, the status is the empty string rather than null.
				strArr[1] = "";
				break;
			case 19:
			case 28:
				strArr[0] = context.getString(R.string.copy_flight);
				strArr[1] = "";
				break;
			case 20:
				strArr[0] = context.getString(R.string.copy_website);
				strArr[1] = "";
				break;
			case 21:
				strArr[0] = context.getString(R.string.copy_stock);
				strArr[1] = "";
				break;
			case 22:
				strArr[0] = context.getString(R.string.copy_apliy_password);
				strArr[1] = "";
				break;
			case 23:
				strArr[0] = context.getString(R.string.copy_taobao_password);
				strArr[1] = "";
				break;
			case 24:
				strArr[0] = context.getString(R.string.copy_pinduoduo_password);
				strArr[1] = "";
				break;
			case 25:
				strArr[0] = context.getString(R.string.copy_douyin_password);
				strArr[1] = "";
				break;
			case 26:
			case 27:
				strArr[0] = context.getString(R.string.express_nearby_island);
				strArr[1] = "";
				break;
			case 29:
			case 30:
				strArr[0] = context.getString(R.string.screen_agent_island);
				strArr[1] = "";
				break;
			case 31:
			// ' ' is 32, the index of "100241", which shares its label with index 31.
			case ' ':
				strArr[0] = context.getString(R.string.copy_douyin_password);
				strArr[1] = "";
				break;
			case '$':
				strArr[0] = context.getString(R.string.copy_train);
				strArr[1] = "";
				break;
			case '\'':
				strArr[0] = context.getString(R.string.copy_xianyu_password);
				strArr[1] = "";
				break;
			case '(':
				strArr[0] = context.getString(R.string.copy_dewu_password);
				strArr[1] = "";
				break;
			case ')':
				strArr[0] = context.getString(R.string.copy_jingdong_password);
				strArr[1] = "";
				break;
			case '*':
				strArr[0] = context.getString(R.string.copy_baidupan_password);
				strArr[1] = "";
				break;
			case '+':
				strArr[0] = context.getString(R.string.copy_quark_password);
				strArr[1] = "";
				break;
			case ',':
				strArr[0] = context.getString(R.string.no_translate_smart_translation_title);
				strArr[1] = "";
				break;
			case '-':
			// '-' and '0' are 45 and 48, the indices of "100541" and "100562".
			case '0':
				strArr[0] = context.getString(R.string.notranslate_query_express);
				strArr[1] = "";
				break;
		}
		return strArr;
	}

	/**
	 * Builds the event JSON for a bean. A null or unknown bean gives null content and status, and
	 * Gson's default settings leave null map values out of the output.
	 */
	public static String getIslandEventInfo(IslandServiceBean islandServiceBean, String str, String str2, String str3) {
		String[] islandContentAndStatus = getIslandContentAndStatus(islandServiceBean);
		return getIslandEventInfo(islandContentAndStatus[0], islandContentAndStatus[1], str, str2, str3);
	}

	/**
	 * Works like the method above, but str4 is sent as app_extra_info through the private
	 * six-argument overload.
	 */
	public static String getIslandEventInfoWithExtra(IslandServiceBean islandServiceBean,
			String str, String str2, String str3, String str4) {
		String[] islandContentAndStatus = getIslandContentAndStatus(islandServiceBean);
		return getIslandEventInfo(islandContentAndStatus[0], islandContentAndStatus[1], str, str2, str3, str4);
	}

	/**
	 * Returns the local arrival date minus the local departure date in days, so an overnight
	 * flight gives 1. A null ticket, an exception, or a result outside -1 to 9 gives 0.
	 */
	public static int getOffsetDays(AirportInfo airportInfo) {
		int i = 0;
		if (airportInfo != null) {
			try {
				AppLog.debug(TAG, "flight getOffsetDays ticket = " + airportInfo.toString());
				TimeZone netStartTimeZone;
				// An explicit zone id on the ticket takes priority. Otherwise the city name is
				// looked up, falling back to the device default zone.
				if (!TextUtils.isEmpty(airportInfo.getDeptTimeZone())) {
					netStartTimeZone = TimeZone.getTimeZone(airportInfo.getDeptTimeZone());
				} else {
					netStartTimeZone = getTimeZoneFromCity(airportInfo.getDeptCity());
				}
				TimeZone netEndTimeZone;
				if (!TextUtils.isEmpty(airportInfo.getDestTimeZone())) {
					netEndTimeZone = TimeZone.getTimeZone(airportInfo.getDestTimeZone());
				} else {
					netEndTimeZone = getTimeZoneFromCity(airportInfo.getDestCity());
				}
				if (netStartTimeZone == null || netEndTimeZone == null) {
					AppLog.info(TAG, "getOffsetDays timezone error netStartTimeZone = " + netStartTimeZone
							+ " netEndTimeZone = " + netEndTimeZone);
				} else {
					// The departure instant is formatted as a date in the departure zone, so the
					// date is the one local to the origin; the arrival below uses the destination
					// zone in the same way.
					String newStartTimeStr = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(
							dateToStamp(airportInfo.getDeptFlightDate(), airportInfo.getStd()), netStartTimeZone),
							"yyyy-MM-dd", netStartTimeZone) + " 00:00:01";
					String newEndTimeStr = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(
							dateToStamp(airportInfo.getDestFlightDate(), airportInfo.getSta()), netEndTimeZone),
							"yyyy-MM-dd", netEndTimeZone) + " 00:00:01";
					// Both strings are re-read in one zone, UTC, so the difference counts
					// calendar days. For example, a departure on day D and an arrival on D+1
					// differ by 86400 s, giving 1.
					long newStartTime = CalendarUtil.parseDateTimeInZone(newStartTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
					long newEndTime = CalendarUtil.parseDateTimeInZone(newEndTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
					// Both sides share the 00:00:01 time of day, so after the milliseconds are cut
					// to seconds the difference is a whole number of days.
					long days = (newEndTime / 1000 - newStartTime / 1000) / 86400;
					// Only -1 to 9 is accepted. For example, a result of -2 or 10 is logged and 0
					// is returned.
					if (days > -2 && days < 10) {
						i = (int) days;
					} else {
						AppLog.debug(TAG, "getOffsetDays is error ,so return 0");
					}
					AppLog.debug(TAG, "offSetDays = " + i + ",days = " + days + ",newStartTime = " + newStartTime + ",newEndTime = " + newEndTime + ",newStartTimeStr = " + newStartTimeStr + ",newEndTimeStr =" + newEndTimeStr);
				}
			} catch (Exception e) {
				// Any failure while parsing or formatting is logged, and the method still returns
				// 0.
				AppLog.errorWithThrowable(TAG, "getOffsetDays Exception: ", e);
			}
		}
		return i;
	}

	/**
	 * Builds a display name from the airport name (str), the terminal (str2) and a prefix (str3),
	 * then strips the airport suffix text.
	 */
	public static String getRectifyAirportName(String str, String str2, String str3) {
		AppLog.debug(TAG, "airportName : " + str + "terminal : " + str2);
		String str4 = str;
		if (!TextUtils.isEmpty(str2)) {
			str4 = str + str2;
		}
		// str3 is prefixed when the combined text is empty or lacks it. For example, name "A",
		// terminal "T2" and str3 "C" give "CAT2".
		if (TextUtils.isEmpty(str4) || !str4.contains(str3)) {
			str4 = str3 + str4;
		}
		// replaceAll reads the resource text as a regular expression. Only the first variant found
		// is stripped; the plain airport text is not checked once the international one matches.
		if (str4.contains(ResourceUtils.getString(R.string.notranslate_international_airport))) {
			str4 = str4.replaceAll(ResourceUtils.getString(R.string.notranslate_international_airport), "");
		} else if (str4.contains(ResourceUtils.getString(R.string.airport))) {
			str4 = str4.replaceAll(ResourceUtils.getString(R.string.airport), "");
		}
		return str4;
	}

	/**
	 * Never returns null: an empty or null name skips the lookup, and a lookup miss uses the
	 * device default zone.
	 */
	public static TimeZone getTimeZoneFromCity(String str) {
		AppLog.info(TAG, "getTimeZoneFromCity  cityName:" + str);
		TimeZone findTimeZone = !TextUtils.isEmpty(str) ? CityTimeZoneMap.getInstance().findTimeZone(str) : null;
		if (findTimeZone == null) {
			findTimeZone = TimeZone.getDefault();
		}
		AppLog.debug(TAG, "getTimeZoneFromCity  timeZone:" + findTimeZone.getDisplayName());
		return findTimeZone;
	}

	/**
	 * In this public form, app_extra_info is always the empty string. The JSON key order follows
	 * HashMap iteration, not the order of the put calls.
	 */
	public static String getIslandEventInfo(String str, String str2, String str3, String str4, String str5) {
		HashMap hashMap = new HashMap();
		hashMap.put("island_content", str);
		hashMap.put("island_status", str2);
		hashMap.put("app_trigger", str3);
		hashMap.put("app_suggest", str4);
		hashMap.put("request_id", str5);
		hashMap.put("app_extra_info", "");
		String json = new Gson().toJson(hashMap);
		AppLog.debug(TAG, "getIslandEventInfo info : " + json);
		return json;
	}

	/**
	 * Serializes the same six keys as the public form, but app_extra_info comes from the caller;
	 * it is reached through getIslandEventInfoWithExtra.
	 */
	private static String getIslandEventInfo(String str, String str2, String str3, String str4,
			String str5, String str6) {
		HashMap hashMap = new HashMap();
		hashMap.put("island_content", str);
		hashMap.put("island_status", str2);
		hashMap.put("app_trigger", str3);
		hashMap.put("app_suggest", str4);
		hashMap.put("request_id", str5);
		hashMap.put("app_extra_info", str6);
		String json = new Gson().toJson(hashMap);
		AppLog.debug(TAG, "setAppExtraInfo info : " + json);
		return json;
	}
}
