/*
 * Turns an English-labelled flight ticket card into typed lookups, with each getter resolving one
 * label through find. It checks whether a field's text carries a year, date or time, first by
 * regex and then by the shared time parser. preparePlaneInfoList builds one PlaneInfo per leg from
 * keys with suffixes "", "2" to "5" and caches the list on the first call. getSpecialCard builds a
 * compact SpecialPlaneData summary for detail types 67 and 151 only, and the leftover key/value
 * pairs travel with it.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.model.PlaneInfo;
import com.calrorix.android.time.CheckTimeUtils;
import com.calrorix.android.utils.TedSDKLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 英文机票表单
 */
public class CardPlaneTicket_EN extends CardPlaneTicket {
	/**
	 * Instance tag used by the logging in hasYear, hasDate and hasTime.
	 */
	public String TAG = CardPlaneTicket_EN.class.getSimpleName();

	/**
	 * Both labels are handed together to find by getOrder, so an order number can be found under
	 * either wording.
	 */
	public static final String[] KEY_ORDER_ID_ARRAY = new String[] {
			"Order ID", "Booking ID" };

	/**
	 * 行程状态, Ticket Status
	 */
	public final static String KEY_TICKET_STATUS = "Ticket Status";

	/**
	 * 起飞前关闭的小时数, Before Departure Close Hours
	 */
	public final static String KEY_BEFORE_DEPARTURE_CLOSE_HOURS = "Before Departure Close Hours";

	/**
	 * 起飞前开放的小时数, Before Departure Open Hours
	 */
	public final static String KEY_BEFORE_DEPARTURE_OPEN_HOURS = "Before Departure Open Hours";

	/**
	 * 登机口, Gate No.
	 */
	public final static String KEY_BOARDING_SITE = "Gate No.";

	/**
	 * 飞行路线, Route
	 */
	public final static String KEY_ROUTE = "Route";

	/**
	 * 附加信息, Extra Info
	 */
	public final static String KEY_EXTRA_INFO = "Extra Info";

	/**
	 * 航班时刻, Schedule Timing
	 */
	public final static String KEY_SCHEDULE_TIMING = "Schedule Timing";

	/**
	 * 原因, Due To
	 */
	public final static String KEY_DUE_TO = "Due To";

	/**
	 * 乘客邮箱, Passenger Email ID
	 */
	public final static String KEY_PASSENGER_EMAIL_ID = "Passenger Email ID";

	/**
	 * 航班号, Flight No.
	 */
	public final static String KEY_FLIGHT_NO = "Flight No.";

	/**
	 * PNR码, PNR
	 */
	public final static String KEY_PNR = "PNR";

	/**
	 * 起飞时间, Departure Time
	 */
	public final static String KEY_DEPARTURE_TIME = "Departure Time";

	/**
	 * 到达时间, Arrival Time
	 */
	public final static String KEY_ARRIVAL_TIME = "Arrival Time";

	/**
	 * 登机口, Gate No.
	 */
	public final static String KEY_GATE_NO = "Gate No.";

	/**
	 * 出发地, Departure
	 */
	public final static String KEY_START_PLACE = "Departure";

	/**
	 * 目的地, Arrival
	 */
	public final static String KEY_END_PLACE = "Arrival";

	/**
	 * 乘客, Passenger
	 */
	public final static String KEY_PASSENGER = "Passenger";

	/**
	 * 行程单ID, Trip ID
	 */
	public final static String KEY_TRIP_ID = "Trip ID";

	/**
	 * 参考号, Reference No.
	 */
	public final static String KEY_REFERENCE_NO = "Reference No.";

	/**
	 * 航站楼, Terminal No.
	 */
	public final static String KEY_TERMINAL_NO = "Terminal No.";

	/**
	 * 退款到账时长, Refund Credit Duration
	 */
	public final static String KEY_REFUND_CREDIT_DURATION = "Refund Credit Duration";

	/**
	 * 机票费用, Amount
	 */
	public final static String KEY_AMOUNT = "Amount";

	/**
	 * 退款状态, Refund Status
	 */
	public final static String KEY_REFUND_STATUS = "Refund Status";

	/**
	 * 返现, Cashback
	 */
	public final static String KEY_REFUND = "Cashback";

	/**
	 * 航空公司, Airlines
	 */
	public final static String KEY_AIRLINES = "Airlines";

	// 第二至第五段航班的起飞时间
	public final static String KEY_DEPARTURE_TIME_FIVE = "Departure Time5";
	/**
	 * These equal a base key plus a leg suffix, e.g. KEY_DEPARTURE_TIME + "3" gives "Departure
	 * Time3", which is how obtainPlaneInfo builds its keys for later legs.
	 */
	public final static String KEY_DEPARTURE_TIME_FOUR = "Departure Time4";
	public final static String KEY_DEPARTURE_TIME_THIRD = "Departure Time3";
	public final static String KEY_DEPARTURE_TIME_SEC = "Departure Time2";

	/**
	 * Keys stripped by getDataWithOutSpecialKeyWords, because SpecialPlaneData carries them as its
	 * own fields; departure and arrival times are not listed, so they stay in secondaryData.
	 */
	private final String[] SPECIAL_KEY_DATA = new String[] {
			KEY_FLIGHT_NO, KEY_START_PLACE,
			KEY_END_PLACE };

	/**
	 * 代表数据中所有航班信息队列
	 */
	private List<PlaneInfo> planeInfoList = null;

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getTerminalNo()
	 */
	@Override
	public final DataEntry getTerminalNo() {
		return this.find(KEY_TERMINAL_NO);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getReferenceNo()
	 */
	@Override
	public final DataEntry getReferenceNo() {
		return this.find(KEY_REFERENCE_NO);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getTripID()
	 */
	@Override
	public final DataEntry getTripID() {
		return this.find(KEY_TRIP_ID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getRefundCreditDuration()
	 */
	@Override
	public final DataEntry getRefundCreditDuration() {
		return this.find(KEY_REFUND_CREDIT_DURATION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getRefundStatus()
	 */
	@Override
	public final DataEntry getRefundStatus() {
		return this.find(KEY_REFUND_STATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getAmount()
	 */
	@Override
	public final DataEntry getAmount() {
		return this.find(KEY_AMOUNT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getTicketStatus()
	 */
	@Override
	public DataEntry getTicketStatus() {
		return this.find(KEY_TICKET_STATUS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getBeforeDepartureOpenHours()
	 */
	@Override
	public DataEntry getBeforeDepartureOpenHours() {
		return this.find(KEY_BEFORE_DEPARTURE_OPEN_HOURS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getBeforeDepartureCloseHours()
	 */
	@Override
	public DataEntry getBeforeDepartureCloseHours() {
		return this.find(KEY_BEFORE_DEPARTURE_CLOSE_HOURS);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getGateNo()
	 */
	@Override
	public DataEntry getGateNo() {
		// KEY_BOARDING_SITE and KEY_GATE_NO hold the same text, so this and getGate return the
		// same entry whichever constant is used.
		return this.find(KEY_BOARDING_SITE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getRoute()
	 */
	@Override
	public DataEntry getRoute() {
		return this.find(KEY_ROUTE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getExtraInfo()
	 */
	@Override
	public DataEntry getExtraInfo() {
		return this.find(KEY_EXTRA_INFO);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getScheduleTiming()
	 */
	@Override
	public DataEntry getScheduleTiming() {
		return this.find(KEY_SCHEDULE_TIMING);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getDueTo()
	 */
	@Override
	public DataEntry getDueTo() {
		return this.find(KEY_DUE_TO);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getPassengerEmailID()
	 */
	@Override
	public DataEntry getPassengerEmailID() {
		return this.find(KEY_PASSENGER_EMAIL_ID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getFlightNo()
	 */
	@Override
	public DataEntry getFlightNo() {
		return this.find(KEY_FLIGHT_NO);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getOrder()
	 */
	@Override
	public DataEntry getOrder() {
		// Passes the whole label array rather than a single key.
		return this.find(KEY_ORDER_ID_ARRAY);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getPNR()
	 */
	@Override
	public DataEntry getPNR() {
		return this.find(KEY_PNR);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getStartTime()
	 */
	@Override
	public DataEntry getStartTime() {
		return this.find(KEY_DEPARTURE_TIME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getEndTime()
	 */
	@Override
	public DataEntry getEndTime() {
		return this.find(KEY_ARRIVAL_TIME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getGate()
	 */
	@Override
	public DataEntry getGate() {
		return this.find(KEY_BOARDING_SITE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getStartPlace()
	 */
	@Override
	public DataEntry getStartPlace() {
		return this.find(KEY_START_PLACE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getEndPlace()
	 */
	@Override
	public DataEntry getEndPlace() {
		return this.find(KEY_END_PLACE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getKeyAirlines()
	 */
	@Override
	public DataEntry getKeyAirlines() {
		return this.find(KEY_AIRLINES);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getPassenger()
	 */
	@Override
	public DataEntry getPassenger() {
		return this.find(KEY_PASSENGER);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#getRefund()
	 */
	@Override
	public DataEntry getRefund() {
		return this.find(KEY_REFUND);
	}

	/**
	 * 判断指定键对应的值中是否包含年份
	 * 
	 * @param keyName 数据项的键
	 * @return 包含年份时返回true
	 */
	public boolean hasYear(String keyName) {

		// Missing entry, empty value or any exception during parsing all give false; only a parsed
		// item flagged as including a year in its source text gives true.
		DataEntry entry = find(keyName);
		if (entry != null) {
			String data = entry.getValue();
			if (!TextUtils.isEmpty(data)) {
				try {
					// Copying into a fresh list lets a null result from the parser fall through to
					// an empty loop instead of failing.
					List<ActionBase> actionAll = new ArrayList<ActionBase>();
					List<ActionBase> timeActions = getAllActionsByTimeParse(data);
					if (timeActions != null && !timeActions.isEmpty())
						actionAll.addAll(timeActions);

					for (int i = 0; i < actionAll.size(); i++) {
						// The cast assumes the parser returns date reminder actions; any other
						// action type throws, which the catch below turns into a logged false.
						DateReminderAction action = (DateReminderAction) actionAll.get(i);
						if (action != null && action.getItem() != null && action.getItem().isIncludeYearInOriginText()) {
							return true;
						}
					}
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	public boolean hasDate(String keyName) {
		DataEntry entry = find(keyName);
		if (entry != null) {
			String data = entry.getValue();
			if (!TextUtils.isEmpty(data)) {
				// The month regex is tried first because it is cheaper; the full parse runs only
				// when it misses, and there a month flag or a day flag alone is enough.
				if (CheckTimeUtils.getTimeMonthPattern().matcher(data).find())
					return true;
				else {
					try {
						List<ActionBase> actionAll = new ArrayList<ActionBase>();
						List<ActionBase> timeActions = getAllActionsByTimeParse(data);
						if (timeActions != null && !timeActions.isEmpty())
							actionAll.addAll(timeActions);

						for (int i = 0; i < actionAll.size(); i++) {
							DateReminderAction action = (DateReminderAction) actionAll.get(i);
							if (action != null && action.getItem() != null
									&& (action.getItem().isIncludeMonthInOriginText() || action.getItem().isIncludeDayInOriginText())) {
								return true;
							}
						}
					} catch (Exception e) {
						TedSDKLog.e(TAG, e.getMessage());
					}
				}
			}
		}
		return false;
	}

	public boolean hasTime(String keyName) {
		DataEntry entry = find(keyName);
		if (entry != null) {
			String data = entry.getValue();
			if (!TextUtils.isEmpty(data)) {
				// Any match among the abroad time patterns settles it; otherwise the parsed items
				// must report an hour in their source text.
				if (this.matchPattern(data, CheckTimeUtils.getAbroadTimePatternArray())) {
					return true;
				} else {
					try {
						List<ActionBase> actionAll = new ArrayList<ActionBase>();
						List<ActionBase> timeActions = getAllActionsByTimeParse(data);
						if (timeActions != null && !timeActions.isEmpty())
							actionAll.addAll(timeActions);

						for (int i = 0; i < actionAll.size(); i++) {
							DateReminderAction action = (DateReminderAction) actionAll.get(i);
							if (action != null && action.getItem() != null && action.getItem().isIncludeHourInOriginText()) {
								return true;
							}
						}
					} catch (Exception e) {
						TedSDKLog.e(TAG, e.getMessage());
					}
				}
			}
		}
		return false;
	}

	/**
	 * Uses find, so a pattern matching any substring counts; null or blank text and a null or
	 * empty pattern array all return false.
	 */
	private boolean matchPattern(String text, Pattern[] patterns) {
		if (text != null && !TextUtils.isEmpty(text.trim()) && patterns != null && patterns.length > 0) {
			for (int i = 0; i < patterns.length; i++) {
				Matcher matcher = patterns[i].matcher(text);
				if (matcher.find()) {
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#toString()
	 */
	@Override
	public String toString() {
		// Lists only start time, end time, start place and flight number, and only those present;
		// each getter call runs its own find.
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		buffer.append("CardPlaneTicket_CH");
		buffer.append("\n");
		buffer.append("DataEntry:");
		buffer.append("\t");
		if (this.getStartTime() != null) {
			buffer.append("  |  ");
			buffer.append(this.getStartTime().getKey());
			buffer.append(":");
			buffer.append(this.getStartTime().getValue());
		}
		if (this.getEndTime() != null) {
			buffer.append("  |  ");
			buffer.append(this.getEndTime().getKey());
			buffer.append(":");
			buffer.append(this.getEndTime().getValue());
		}
		if (this.getStartPlace() != null) {
			buffer.append("  |  ");
			buffer.append(this.getStartPlace().getKey());
			buffer.append(":");
			buffer.append(this.getStartPlace().getValue());
		}
		if (this.getFlightNo() != null) {
			buffer.append("  |  ");
			buffer.append(this.getFlightNo().getKey());
			buffer.append(":");
			buffer.append(this.getFlightNo().getValue());
		}
		buffer.append("\n");
		return buffer.toString();
	}

	/****************************************** 处理机票数据 *****************************************/

	/*
	 * (non-Javadoc)
	 * @see com.calrorix.android.smscard.CardPlaneTicket#preparePlaneInfoList()
	 */
	@Override
	public List<PlaneInfo> preparePlaneInfoList() {
		// Built once and cached, so later calls return the same list even if the card data changes
		// afterwards.
		if (planeInfoList == null) {
			planeInfoList = new ArrayList<PlaneInfo>();
			String suffix = null;
			// At most five legs; the first uses no suffix and the rest use "2" to "5".
			for (int i = 0; i < 5; i++) {
				if (i == 0) {
					suffix = "";
				} else {
					suffix = "" + (i + 1);
				}
				PlaneInfo info = obtainPlaneInfo(suffix);
				// The first leg without a flight number ends the scan, so with legs 1 and 3
				// present but 2 missing the list holds only leg 1.
				if (info == null) {
					break;
				}
				planeInfoList.add(info);
			}
		}
		return planeInfoList;
	}

	private PlaneInfo obtainPlaneInfo(String suffix) {
		// Only the flight number is required below; every other field may be null in the built
		// PlaneInfo.
		String startTime = getValueFromEntry(suffix, KEY_DEPARTURE_TIME);
		String endTime = getValueFromEntry(suffix, KEY_ARRIVAL_TIME);

		// -1 marks a missing departure time; otherwise the value is converted with the card's
		// default time zone.
		long startTimeLong = -1;
		if (!TextUtils.isEmpty(startTime)) {
			startTimeLong = this.getTimeStamp(startTime, getDefaultTimezone());
		}
		String startPlace = getValueFromEntry(suffix, KEY_START_PLACE);
		String endPlace = getValueFromEntry(suffix, KEY_END_PLACE);
		String flightNo = getValueFromEntry(suffix, KEY_FLIGHT_NO);
		String pnr = getValueFromEntry(suffix, KEY_PNR);

		if (!TextUtils.isEmpty(flightNo)) {
			PlaneInfo.Builder builder = new PlaneInfo.Builder();
			builder.startPlace(startPlace).endPlace(endPlace).startTime(startTime).endTime(endTime).flightNo(flightNo).pnr(pnr)
					.startTimeLong(startTimeLong);
			return builder.build();
		}
		return null;
	}

	private String getValueFromEntry(String suffix, String key) {
		// The suffix is appended directly, e.g. "Arrival Time" + "2" looks up "Arrival Time2".
		DataEntry entry = find(key + suffix);
		if (entry != null) {
			return entry.getValue();
		}
		return null;
	}

	/*
	 * 获取航班号、出发地、目的地之外的其它数据
	 */
	private Map<String, String> getDataWithOutSpecialKeyWords() {
		// Never returns null: an absent or empty data map gives an empty map, and putAll copies
		// entries in the source map's iteration order.
		Map<String, String> resultMap = new LinkedHashMap<String, String>();
		if ((data != null) && (data.size() > 0)) {
			resultMap.putAll(data);
			for (String keyWord : SPECIAL_KEY_DATA) {
				if (resultMap.containsKey(keyWord)) {
					resultMap.remove(keyWord);
				}
			}
		}
		return resultMap;
	}

	public SpecialPlaneData getSpecialCard() {
		int detailType = getDetailType();

		// Only detail types 67 and 151 produce a special card; every other type returns null at
		// once.
		if (detailType != 67 && detailType != 151)
			return null;

		Map<String, String> allData = getAllData();

		if (allData != null) {
			long startTime = getTimeStamp();
			// A zero or negative start timestamp means no usable departure instant, so no card is
			// built.
			if (startTime <= 0) {
				return null;
			}

			// containsKey only proves the keys exist; the checks below also require non-empty
			// flight number, start place and departure text.
			if (allData.containsKey(this.KEY_FLIGHT_NO) && allData.containsKey(this.KEY_START_PLACE)) {
				DataEntry departueDateEntry = this.find(this.KEY_DEPARTURE_TIME);
				if (departueDateEntry == null) {
					return null;
				}
				String departueDatetime = departueDateEntry.getValue();
				if (TextUtils.isEmpty(departueDatetime)) {
					return null;
				}
				// The departure text must split on whitespace into at least two tokens, e.g.
				// "05-12 14:30" passes while "14:30" alone returns null.
				String[] departueDatetimeSplit = departueDatetime.split("\\s+");
				if (departueDatetimeSplit == null || departueDatetimeSplit.length <= 1) {
					return null;
				}
				DataEntry flightNoEntry = this.find(this.KEY_FLIGHT_NO);
				String flightNo = null;
				if (flightNoEntry != null) {
					flightNo = flightNoEntry.getValue();
				}
				DataEntry startEntry = this.find(this.KEY_START_PLACE);
				String startPlace = null;
				if (startEntry != null) {
					startPlace = startEntry.getValue();
				}
				if (TextUtils.isEmpty(flightNo) || TextUtils.isEmpty(startPlace)) {
					return null;
				}

				// The end place is optional and may stay null in the result.
				DataEntry endEntry = this.find(this.KEY_END_PLACE);
				String endPlace = null;
				if (endEntry != null) {
					endPlace = endEntry.getValue();
				}

				// Dates come out as day-month and times as 24-hour, e.g. "05-12" and "14:30".
				SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM");
				SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

				String timeZone = getDefaultTimezone();
				if (!TextUtils.isEmpty(timeZone)) {
					try {
						// TimeZone.getTimeZone does not reject unknown IDs but falls back to GMT;
						// the catch only guards other failures, and in that case the formatters
						// keep the device zone.
						TimeZone localTimeZone = TimeZone.getTimeZone(timeZone);
						dateFormatter.setTimeZone(localTimeZone);
						timeFormatter.setTimeZone(localTimeZone);
					} catch (Exception e) {
						TedSDKLog.e("CardPlaneTicket", "fail to set time zone for dateformatter." + e.toString());
					}
				}
				// SimpleDateFormat.format accepts the long as epoch milliseconds, so both strings
				// describe the timestamp from getTimeStamp rather than the raw departure text.
				String departueDate = dateFormatter.format(startTime);
				String departueTime = timeFormatter.format(startTime);

				String arriveTime = null;
				// Arrival time is left null unless a positive end timestamp exists.
				long endTime = getEndTimeStamp();
				if (endTime > 0) {
					arriveTime = timeFormatter.format(endTime);
				}

				// The remaining pairs exclude only the three special keys, so entries such as
				// "Departure Time" or "PNR" are still in secondaryData.
				return new SpecialPlaneData(flightNo, departueDate, departueTime, arriveTime, startPlace, endPlace,
						getDataWithOutSpecialKeyWords());
			}
		}
		return null;
	}

	/**
	 * 特殊机票卡片的表单数据
	 */
	public static class SpecialPlaneData {

		/**
		 * Not read anywhere in this class.
		 */
		public final static String TAG = SpecialPlaneData.class.getSimpleName();

		// 航班号
		public String flightNumber;
		// 出发日期
		public String departureDate;
		// 出发时间
		public String departureTime;
		// 到达时间
		public String arriveTime;
		// 出发机场
		public String startPlace;
		// 目标机场
		public String endPlace;

		// 其它剩余键值对
		public Map<String, String> secondaryData;

		/**
		 * Stores every argument as given; the map is the same object getSpecialCard passes in, a
		 * fresh one built for each call.
		 */
		public SpecialPlaneData(
				String flightNumber, String departureDate, String departureTime,
				String arriveTime, String startPlace, String endPlace,
				Map<String, String> secondaryData) {
			this.flightNumber = flightNumber;
			this.departureDate = departureDate;
			this.departureTime = departureTime;
			this.arriveTime = arriveTime;
			this.startPlace = startPlace;
			this.endPlace = endPlace;
			this.secondaryData = secondaryData;
		}

	}
}
