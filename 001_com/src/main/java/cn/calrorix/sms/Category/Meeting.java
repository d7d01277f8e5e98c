/*
 * Extracts meeting details (theme, time, location, presenter, status, remark) from one SMS into
 * the inherited result map, keyed by the string constants below. The constructor sets the
 * message's blacklist phrases. smsNorm canonicalises the text and snapshots it into oriSms before
 * the extra meeting-specific clean-up. postHandle then tidies each extracted field in a fixed
 * order, runs the labelled-format pass over normedSms and oriSms, and turns a cancel remark into a
 * status. filter discards the whole result when theme, location or time is ambiguous, or when
 * fewer than two of those three keys survive.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.Normalization;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The public String constants are keys into result, and each Values entry is built with its own
 * key as name. Most helpers edit, in place, the lists returned by getListFromResult, without
 * putting them back.
 */
public class Meeting extends Category {

	public static final String NEW_LOCATION = "新会议地点";

	public static final String MEET_TEAM_ID = "会议组号";

	/**
	 * Key written by postHandleRemark2Status and postHandleTheme.
	 */
	public static final String MEETING_STATUS = "会议状态";

	/**
	 * Value compared with a lone remark; when it matches, it is copied into MEETING_STATUS.
	 */
	public static final String MEETING_STATUS_CANCEL = "会议取消";

	/**
	 * Key removed from result at the end of postHandle, after every other step.
	 */
	public static final String REMINDER = "温馨提示";

	/**
	 * Marker that vivoMeetingNorm inserts before each field label. The VIVO_* field patterns end
	 * their captures at it, and replaceKey rejects any value that still contains it.
	 */
	private static final String VIVO_SEPARATOR = "<ted>";

	/**
	 * Whole-string match of two or three CJK characters. It lets mergeIfHaveCommonString accept
	 * shared parts shorter than four characters.
	 */
	private static final Pattern PATTERN_COMMON_PART_CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]{2,3}$");

	/**
	 * Day words, half-day words, instructions, notice words and bare one- or two-digit numbers.
	 * Any of these marks a location candidate as really being time or instruction text.
	 */
	private static final Pattern LOC_BLACK_PATTERN = Pattern.compile(
			"改在|准时|近期|(?:[今明后昨前][日天晚早]|星期|礼拜|每天|[本下]周)" + "|(?:[上中下]午|晚上|早[上晨]|傍晚|凌晨|全天)|农历|集中|决定|准备(?!部)|(?<!地点另行|待|稍晚)通知" + "|时限|[规指]定时间|^\\d{1,2}$");
	/**
	 * Keeps only the room name that ends a phrase; group 1 replaces the whole candidate.
	 */
	private static final Pattern LOC_AMEND_PATTERN = Pattern.compile("准时到(.*会议室)$");

	/**
	 * Rejects time strings made only of up to seven digits (optionally bracketed), strings of one
	 * character with optional punctuation on either side, and one fixed phrase.
	 */
	private static final Pattern TIME_BLACK_PATTERN = Pattern.compile("^\\(?\\d{1,7}\\)?$|^[()、,.:;\\s~]?.[()、,.:;\\s~]?$|准时上课");
	/**
	 * Splits "text(inner)": at least two characters before a final bracket pair that holds no
	 * nested brackets.
	 */
	private static final Pattern TIME_LOC_PATTERN = Pattern.compile("^(.{2,})\\(([^\\(\\)]+)\\)$");

	/**
	 * A location ending in one of these characters may be replaced by a single candidate location.
	 */
	private static final Pattern REPLACEABLE_LOC_PATTERN = Pattern.compile("[校司局部组]$");

	/**
	 * Generic themes: a reference to "this/related meeting", a request to everyone, a digit plus a
	 * 2-4 CJK word, or a phrase that introduces a list of meetings.
	 */
	private static final Pattern THEME_BLACK_PATTERN = Pattern
			.compile("^(?:[相有]关|[本这]次)(?:会议|大会)$" + "|请各位|^\\d个[\\u4e00-\\u9fa5]{2,4}$|^以下(?:.项)?会议$");

	/**
	 * Minimum length of 2, shared by prefix matching, location length checks and time length
	 * checks.
	 */
	private final int LENGTH_COMMON_PART = 2;

	public static final String THEME = "会议主题";

	public static final String LOCATION = "会议地点";

	/**
	 * Second source of location text; postHandleLocation merges it into LOCATION and then always
	 * removes this key.
	 */
	public static final String LOCATION_IN = "会议地点in";// 会议地点的另外一种

	/**
	 * Fallback location; postHandleLocation promotes it only under strict conditions and then
	 * removes it.
	 */
	public static final String CANDIDATE_LOCATION = "候选会议地点";

	public static final String YUHUIREN = "与会人";

	public static final String PASSWORD = "密码";

	public static final String MEETING_TIME = "会议时间";

	/**
	 * With END_TIME, filled by splitting "start-end" in postHandleStartTime. Without END_TIME, it
	 * is renamed to MEETING_TIME.
	 */
	public static final String START_TIME = "开始时间";

	public static final String END_TIME = "结束时间";

	/**
	 * Fallback theme, used only when no THEME value survives the theme clean-up.
	 */
	public static final String CANDIDATE_THEME = "候选会议主题";

	/**
	 * Status value set when a theme starts with the bracketed adjustment tag.
	 */
	public static final String MEETING_STATUS_CHANGE = "变更";

	public static final String REMARK = "备注";

	/**
	 * Values are kept only if isValidName accepts them.
	 */
	public static final String PRESENTER = "主持人";

	public static final String CONVENOR = "召集人";

	public static final String INITIATOR = "提醒人";

	/**
	 * Paired by index with TIME_ARRAY. Entry 0 matches text ending in a date or period character,
	 * optionally followed by a bracketed note. Entry 1 matches m/d followed by a bracketed note.
	 */
	private static final String[] DATE_ARRAY = { "[早午晚后前课间周日号上下天节晨月年](?:\\([^()]+\\))?$",
			"(?:\\d{1,2}/\\d{1,2}(?:\\([^()]+\\)))$" };

	/**
	 * Text starting with an hour, a colon or the hour character, then a digit. Entry 1 also allows
	 * a half-day prefix.
	 */
	private static final String[] TIME_ARRAY = { "^[0-9]{1,2}[:点][0-9]", "^(?:[上中下]午)?[0-9]{1,2}[:点][0-9]" };

	private static final Pattern[] DATE_PATTERN_ARRAY = new Pattern[DATE_ARRAY.length];

	private static final Pattern[] TIME_PATTERN_ARRAY = new Pattern[TIME_ARRAY.length];

	static {
		// Compiled once at class load; mergeDateAndTime relies on both arrays having equal length.
		for (int i = 0; i < DATE_ARRAY.length; i++) {
			DATE_PATTERN_ARRAY[i] = Pattern.compile(DATE_ARRAY[i]);
		}
		for (int i = 0; i < TIME_ARRAY.length; i++) {
			TIME_PATTERN_ARRAY[i] = Pattern.compile(TIME_ARRAY[i]);
		}
	}

	/**
	 * Group 1 is a run of digits and colons right after a closing bracket at the end of the text.
	 */
	private static final Pattern PATTERN_TIME_END = Pattern.compile("\\)([0-9:]+)$");

	/**
	 * Group 1 is the start clock after a half-day prefix, up to a hyphen.
	 */
	private static final Pattern PATTERN_TIME_START = Pattern.compile("^[上下]午([0-9:]+)[-]");

	/**
	 * Whole string of 2-4 characters made only of vague date vocabulary and digits, such as a bare
	 * day word.
	 */
	private static final Pattern REPLACEABLE_DATE_PATTERN = Pattern
			.compile("^[本上下周月日午0-9今明天年号早中晚一二三四五六]{2,4}$");

	/**
	 * A month, a day, then somewhere later an hour:minute; this marks a time as complete.
	 */
	private static final Pattern COMPLETE_TIME_PATTERN = Pattern.compile("[0-9]月[0-9]{1,2}[日号].*[0-9][:点][0-9]");

	/**
	 * Both alternatives use lookaheads, so label order does not matter. The first needs theme,
	 * time and location labels plus a status, notice or [vivo] word. The second needs the [vivo]
	 * tag, a reminder or notice word, and time and location labels.
	 */
	private static final Pattern VIVO_MEETING_PATTERN = Pattern.compile("^.*(?=.*会议主题)(?=.*会议时间)" + "(?=.*会议地[点址])"
			+ "(?=.*(?:会议状态|会议通知|\\[vivo\\]))|^(?=.*\\[vivo\\])" + "(?=.*(?:会议提醒|会议通知))(?=.*会议时间)"
			+ "(?=.*会议地[点址])");

	/**
	 * Captures lazily from after the theme label up to the separator. The lazy group leaves out
	 * trailing punctuation, spaces, no-break spaces and triangle runs.
	 */
	private static final Pattern VIVO_THEME_PATTERN = Pattern.compile(
			"会议主题[:\\]]?(.+?)(?:[;,\u00A0\\s.\\[]|▲+|[;.,]\\])*" + VIVO_SEPARATOR);
	/**
	 * Fallback theme form in which a notice/reminder label is followed, after the separator, by a
	 * time, location or task label.
	 */
	private static final Pattern VIVO_THEME_PATTERN1 = Pattern.compile(
			"会议(?:通知|提醒):(.+?)(?:[;,\u00A0\\s.\\[]|▲+|[;.,]\\])*" + VIVO_SEPARATOR
					+ "会议(?:时间|地[点址]|任务:)");

	private static final Pattern VIVO_TIME_PATTERN = Pattern
			.compile("会议时间[:;\\]]?(.+?)(?:[;,\u00A0\\s.\\[]|▲+|[;.,]\\])*" + VIVO_SEPARATOR);
	private static final Pattern VIVO_LOCATION_PATTERN = Pattern
			.compile("会议地[点址][:\\]]?(.+?)(?:[;,\u00A0\\s.\\[]|▲+|[;.,]\\])*" + VIVO_SEPARATOR);

	/**
	 * Checked against oriSms. It passes if the [vivo] tag and the remark word both appear, or if a
	 * status/notice/reminder opening is followed in order by theme, then time or location, then
	 * remark.
	 */
	private static final Pattern VIVO_MEETING_REMARK_PATTERN = Pattern
			.compile("^(?=.*\\[vivo\\])(?=.*备注)|^(?:会议状态|会议通知|会议提醒)" + ".*会议主题.*(?:会议时间|会议地[点址]).*备注");

	/**
	 * Takes everything after the remark word to the end of the text. The lookahead refuses a
	 * remark that is only ";" or ":" with an optional "/".
	 */
	private static final Pattern VIVO_REMARK_PATTERN = Pattern.compile("备注(?![;:]/?$)[:\\]]?(.+)$");

	/**
	 * Collapses a doubled trailing meeting word, e.g. "X会议 会议" becomes "X会议".
	 */
	private static final Pattern REPLACE_THEME_PATTERN = Pattern.compile("^(.+会议)\\s?会议$");

	/**
	 * Group 1 is the theme text after the leading bracketed adjustment tag.
	 */
	private static final Pattern INCLUDE_STATUS_THEME_PATTERN = Pattern.compile("^\\[调整\\](.*)");

	/**
	 * Group 1 is text up to a notice word; a trailing date, half-day word and HH:MM after it are
	 * dropped.
	 */
	private static final Pattern INCLUDE_TIME_THEME_PATTERN = Pattern
			.compile("(.*通知)(?:\\d{4}[年.])?\\d{2}[.月]\\d{1,2}日?\\s{0,2}" + "(?:[早晚]上|[中下]午)\\s{0,2}\\d{2}:\\d{2}$");

	// 匹配一些小尾巴，形如：也许会议主题是xxxx(就在下面的辅导班会议)，这种情况把后面看作干扰，删除
	private static final Pattern DELETE_INTERFERENCE = Pattern.compile("^(.+)(\\([^()]+\\))$");

	public Meeting(String sms) {
		super(sms);
		// A single regex built by concatenation into the inherited blackKeyString. Each piece is
		// an alternative, so every piece must stay valid regex on its own.
		blackKeyString = "申报取消|会议延期|会议推迟|Meeting Reminder|(?:例会|会议)延期" + "|国家主席[\\u4e00-\\u9fa5]{2,10}主持召开.*强调" + "|安排人员.*督查.*并报办公室"
				+ "|如已上报,请忽略此条短信" + "|提出自己的意见和建议.*将意见或建议汇总到办公室处" + "|留党察看.年处分" + "|中央将在[\\u4e00-\\u9fa5]{2,4}召开"
				+ "|因此会影响本周半月考的时效性" + "|做好接送孩子的准备" + "|恭贺|出差用车申请"
				+ "|工程施工招标|尊敬的水用户|评选标准|招募人数|高铁乘客招募|会议宣布|招商证券" + "|直播报名即可获得10元无门槛代金券";
	}

	/**
	 * Keeps the specific one of two times. Example: "明天" matches the vague pattern and "5月12日
	 * 14:00" is complete, so the latter is returned. Null when neither order fits.
	 */
	private String abandonUnspecificTime(String timeA, String timeB) {
		if (REPLACEABLE_DATE_PATTERN.matcher(timeA).find() && COMPLETE_TIME_PATTERN.matcher(timeB).find()) {
			return timeB;
		}
		if (REPLACEABLE_DATE_PATTERN.matcher(timeB).find() && COMPLETE_TIME_PATTERN.matcher(timeA).find()) {
			return timeA;
		}
		return null;
	}

	/**
	 * Any key with more than one value makes the whole message ambiguous, so every result key is
	 * cleared.
	 */
	private void clearIfMoreThanOne(String key) {
		List<String> temp = getListFromResult(key);
		if (temp != null && temp.size() > 1) {
			clear();
		}
	}

	/**
	 * 使用末尾括号里的字样判断是否为干扰，是则删除
	 */
	private String deleteInterfere(String mayLocation) {
		// Returns "" when nothing can be cut, and postHandleLocation treats "" as a signal to
		// remove the entry. Example: "3楼会议室(下午)" has a blacklisted half-day word only in the
		// bracket, so "3楼会议室" is returned.
		if (mayLocation.contains("(") && mayLocation.contains(")")) {
			Matcher m = DELETE_INTERFERENCE.matcher(mayLocation);
			if (m.find()) {
				String keep = m.group(1);
				String del = m.group(2);
				if (LOC_BLACK_PATTERN.matcher(del).find() && !LOC_BLACK_PATTERN.matcher(keep).find()) {
					return keep;
				}
			}
		}
		return "";
	}

	/**
	 * 获得合并的时间 - 如果前面结尾带有时间，合并后也带有时间
	 */
	private String getMergeTimeString(String time, String times) {
		// Example: time "下午14:00-15:00" starts with 14:00 and times "5月10日(周五)14:00" ends with
		// 14:00. The trailing "14:00" is cut from times and time is appended, giving
		// "5月10日(周五)下午14:00-15:00". Otherwise null.
		String rs = null;
		if (time != null && times != null) {
			Matcher t2 = PATTERN_TIME_START.matcher(time);
			Matcher tt = PATTERN_TIME_END.matcher(times);
			if (t2.find() && tt.find()) {
				String start = t2.group(1);
				String end = tt.group(1);
				if (start != null && start.equals(end)) {
					return times.replaceAll(end + "$", "") + time;
				}
			}
		}
		return rs;
	}

	/**
	 * True for an even count, including zero occurrences.
	 */
	private boolean isCharactersPaired(String text, char targetCharacter) {
		boolean rs = false;
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == targetCharacter) {
				count++;
			}
		}

		if (count % 2 == 0) {
			rs = true;
		}
		return rs;
	}

	/**
	 * 判断主题是否为非法的
	 */
	private boolean isIllegalTheme(String theme) {
		// Empty themes and blacklisted generic themes are both illegal.
		return StringUtil.isEmpty(theme) || THEME_BLACK_PATTERN.matcher(theme).find();
	}

	private boolean isReplaceableLocation(String location) {
		return REPLACEABLE_LOC_PATTERN.matcher(location).find();
	}

	/**
	 * 判断姓名是否为合法的
	 */
	private boolean isValidName(String name) {
		boolean rs = true;
		// Rejects empty names, names containing the organisation word, and names outside 2-8
		// characters. When StaticUtil.names is null every name is rejected; otherwise the first
		// character, then the first two, must be a key in it.
		if (StringUtil.isEmpty(name) || name.contains("组织")) {
			rs = false;
		} else if (name.length() < 2 || name.length() > 8) {
			rs = false;
		} else if (StaticUtil.names == null) {
			rs = false;
		} else {
			char firstChar = name.charAt(0);
			boolean allS = StaticUtil.names.searchKeyIsExist(String.valueOf(firstChar));
			if (!allS) {
				allS = StaticUtil.names.searchKeyIsExist(name.substring(0, 2));
			}
			rs = allS;
		}
		return rs;
	}

	private String mergeDateAndTime(String sa, String sb) {
		String rs = null;
		// The first index whose date pattern fits one string and whose time pattern fits the other
		// wins, and the date always goes first. Example: "5月10日(周五)" and "14:00" give "5月10日(周五)
		// 14:00" in either input order.
		if (DATE_PATTERN_ARRAY != null && TIME_PATTERN_ARRAY != null && DATE_PATTERN_ARRAY.length == TIME_PATTERN_ARRAY.length) {
			for (int i = 0; i < DATE_PATTERN_ARRAY.length; i++) {
				if (DATE_PATTERN_ARRAY[i].matcher(sa).find() && TIME_PATTERN_ARRAY[i].matcher(sb).find()) {
					rs = sa + " " + sb;
					break;
				} else if (DATE_PATTERN_ARRAY[i].matcher(sb).find() && TIME_PATTERN_ARRAY[i].matcher(sa).find()) {
					rs = sb + " " + sa;
					break;
				} else {
					continue;
				}
			}
		}
		return rs;
	}

	/**
	 * 合并日期 - 如果前面时候是后面的一部分，后面合并前面
	 */
	private String mergeIfHaveCommonString(String time, String times) {
		String rs = null;
		try {
			// Both strings must be longer than 2. Brackets are ignored in the comparison, and any
			// exception yields null.
			if (time != null && time.length() > LENGTH_COMMON_PART && times != null && times.length() > LENGTH_COMMON_PART) {
				int min_length = time.length() < times.length() ? time.length() : times.length();

				String time_ = time.replaceAll("\\(|\\)", "");
				String times_ = times.replaceAll("\\(|\\)", "");
				// Tries prefix lengths from the shorter length minus one down to 2. Prefixes
				// shorter than 4 count only if one side is 2-3 CJK characters. Example: "明天上午" and
				// "上午9:00" meet at i=2, because "明天上午" ends with "上午", giving "明天上午 9:00".
				for (int i = min_length - 1; i >= LENGTH_COMMON_PART; i--) {
					boolean ld = true;
					String xttime_ = time.substring(0, i).replaceAll("\\(|\\)", "");
					String xttimes_ = times.substring(0, i).replaceAll("\\(|\\)", "");
					if (i < LENGTH_COMMON_PART * 2 && !PATTERN_COMMON_PART_CHINESE.matcher(xttime_).find()
							&& !PATTERN_COMMON_PART_CHINESE.matcher(xttimes_).find()) {
						ld = false;
					}

					if (ld) {
						if (time_.endsWith(xttimes_)) {
							rs = time + " " + times.substring(i);
							break;
						}

						if (times_.endsWith(xttime_)) {
							rs = times + " " + time.substring(i);
							break;
						}
					} else {
						continue;
					}
				}
			}
		} catch (Exception e) {
		}
		return rs;
	}

	/**
	 * 合并日期 - 前一项的起始时间与后一项的结尾时间相同时合并
	 */
	private String mergeIfHaveSpecialCommonString(String times1, String times) {
		String rs = null;
		try {
			if (times1 != null && times1.length() > LENGTH_COMMON_PART && times != null && times.length() > LENGTH_COMMON_PART) {
				// Tries both argument orders, because either item may hold the start clock.
				rs = getMergeTimeString(times1, times);
				if (rs != null) {
					return rs;
				}
				rs = getMergeTimeString(times, times1);
			}
		} catch (Exception e) {
		}
		return rs;
	}

	private void mergeTimeItems(List<String> mayTimeList) {
		// Only a two-item list is merged. The first strategy that returns a non-empty string
		// replaces both items with that one string; otherwise the list is left unchanged.
		if (mayTimeList != null && mayTimeList.size() == 2) {
			try {
				String mergeTimeResult = mergeIfHaveCommonString(mayTimeList.get(0), mayTimeList.get(1));
				if (!StringUtil.isEmpty(mergeTimeResult)) {
					mayTimeList.clear();
					mayTimeList.add(mergeTimeResult);
					return;
				}
				mergeTimeResult = mergeIfHaveSpecialCommonString(mayTimeList.get(0), mayTimeList.get(1));
				if (!StringUtil.isEmpty(mergeTimeResult)) {
					mayTimeList.clear();
					mayTimeList.add(mergeTimeResult);
					return;
				}
				mergeTimeResult = mergeDateAndTime(mayTimeList.get(0), mayTimeList.get(1));
				if (!StringUtil.isEmpty(mergeTimeResult)) {
					mayTimeList.clear();
					mayTimeList.add(mergeTimeResult);
					return;
				}
				mergeTimeResult = abandonUnspecificTime(mayTimeList.get(0), mayTimeList.get(1));
				if (!StringUtil.isEmpty(mergeTimeResult)) {
					mayTimeList.clear();
					mayTimeList.add(mergeTimeResult);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断key个数是否为0个或1个
	 */
	private boolean noOrOnlyOneKey(Map<String, Values> result, String... keys) {
		// Stops as soon as a second key is found.
		int count = 0;
		for (String item : keys) {
			if (result.containsKey(item)) {
				count++;
			}
			if (count > 1) {
				return false;
			}
		}
		return true;
	}

	private void postHandleLocation() {
		List<String> mayLocationList = getListFromResult(LOCATION);// 会议地点
		if (mayLocationList != null) {
			// Becomes true once any kept location is longer than 2 characters. Later it is used to
			// drop entries of only 2 characters.
			boolean existHardRule = false;
			ListIterator<String> locIterator = mayLocationList.listIterator();
			while (locIterator.hasNext()) {
				String loc = locIterator.next();
				// A null entry is treated as "" and so is removed below.
				String locT = (loc != null ? loc.trim() : "");
				if (locT.endsWith(",谢谢")) {
					locT = locT.replace(",谢谢", "");
				}
				if (locT.startsWith("的")) {
					locT = locT.substring(1);
				}
				if (locT.endsWith(":")) {
					locT = locT.substring(0, locT.length() - 1);
				}

				Matcher m = LOC_AMEND_PATTERN.matcher(locT);
				if (m.find()) {
					locT = m.group(1);
				}
				// The cleaned text is written back before the checks below, so a removal or later
				// set acts on the cleaned value.
				locIterator.set(locT);

				// A trailing ")" is dropped only if StringUtil.match fails with it and passes
				// without it.
				if (locT.endsWith(")") && !StringUtil.match(locT)) {
					String locT_ = locT.substring(0, locT.length() - 1);
					if (StringUtil.match(locT_)) {
						locIterator.set(locT_);
						locT = locT_;
					}
				}

				// A 2-character clean location is kept, but does not set existHardRule.
				if (locT.length() >= LENGTH_COMMON_PART && !LOC_BLACK_PATTERN.matcher(locT).find()) {
					if (locT.length() > LENGTH_COMMON_PART) {
						existHardRule = true;
					}
				} else {
					// A short or blacklisted entry survives only if its bracketed tail was the
					// blacklisted part; the tail is then cut off.
					String locT_deleteInterfere = deleteInterfere(locT);
					if (StringUtil.isEmpty(locT_deleteInterfere)) {
						locIterator.remove();
					} else {
						locIterator.set(locT_deleteInterfere);
					}
				}
			}

			if (mayLocationList.size() > 1) {
				// The loop reads a copy, so removing from the real list does not shift the indexes
				// it walks. Any entry contained in a longer entry is dropped.
				List<String> copyL = new ArrayList<String>(mayLocationList);
				if (!copyL.isEmpty()) {
					for (int i = 0; i < copyL.size(); i++) {
						String loc = copyL.get(i);
						if (!StringUtil.isEmpty(loc)) {
							loc = loc.trim();
							for (int j = 0; j < copyL.size(); j++) {
								String otherLoc = copyL.get(j);
								if (!StringUtil.isEmpty(otherLoc)) {
									otherLoc = otherLoc.trim();
									if (otherLoc.length() > loc.length() && otherLoc.contains(loc)) {
										mayLocationList.remove(loc);
									}
								}
							}
						}
					}
				}

				// Removes exact duplicates while keeping first-seen order.
				List<String> dist = new ArrayList<String>();
				for (String s : mayLocationList) {
					if (!dist.contains(s)) {
						dist.add(s);
					}
				}
				mayLocationList.clear();
				mayLocationList.addAll(dist);
			}

			if (existHardRule && mayLocationList.size() > 1) {
				Iterator<String> iterator = mayLocationList.iterator();
				while (iterator.hasNext()) {
					String loc = iterator.next();
					if (loc.length() <= LENGTH_COMMON_PART) {
						iterator.remove();
					}
				}
			}

			// Still ambiguous: return early. LOCATION_IN and CANDIDATE_LOCATION stay in result,
			// and filter will then clear everything.
			if (mayLocationList.size() > 1) {
				return;
			}
			if (mayLocationList.isEmpty()) {
				removeKey(LOCATION);
				// Setting this to null lets LOCATION_IN or the candidate location become LOCATION
				// below.
				mayLocationList = null;
			}
		}

		List<String> mayLocationInList = getListFromResult(LOCATION_IN);// 会议地点in
		if (mayLocationInList != null) {// 只选一个，没有黑词的
			// A single clean value either becomes LOCATION or is appended after a space to the one
			// existing location; in every other case it is discarded.
			if (mayLocationInList.size() == 1 && !LOC_BLACK_PATTERN.matcher(mayLocationInList.get(0)).find()) {
				if (mayLocationList == null) {
					result.put(LOCATION, new Values(LOCATION, mayLocationInList));
				} else if (mayLocationList.size() == 1) {
					mayLocationList.set(0, mayLocationList.get(0) + " " + mayLocationInList.get(0));
				}
			}
			removeKey(LOCATION_IN);
		}

		List<String> candidateLocationList = getListFromResult(CANDIDATE_LOCATION);// 候选会议地点
		if (candidateLocationList != null) {
			// The candidate replaces LOCATION when no location exists, or when the single location
			// ends in a replaceable unit character or is contained in the candidate.
			if (candidateLocationList.size() == 1 && !LOC_BLACK_PATTERN.matcher(candidateLocationList.get(0)).find()
					&& (mayLocationList == null || mayLocationList.size() == 1
							&& (isReplaceableLocation(mayLocationList.get(0))
									|| candidateLocationList.get(0).contains(mayLocationList.get(0))))) {
				result.put(LOCATION, new Values(LOCATION, candidateLocationList));
			}
			removeKey(CANDIDATE_LOCATION);
		}
	}

	private void postHandlePresenter() {
		List<String> mayPresenterList = getListFromResult(PRESENTER);
		if (mayPresenterList != null) {
			Iterator<String> iterator = mayPresenterList.iterator();
			while (iterator.hasNext()) {
				if (!isValidName(iterator.next())) {
					iterator.remove();
				}
			}
			// An empty list leaves no key behind, so filter cannot count PRESENTER.
			if (mayPresenterList.isEmpty()) {
				removeKey(PRESENTER);
			}
		}
	}

	private void postHandleRemark2Status() {
		// 把“会议取消”之类的备注，改为状态
		List<String> mayRemarkList = getListFromResult(REMARK);
		// Only a remark that equals the cancel value exactly is copied; the remark itself stays.
		if (mayRemarkList != null && mayRemarkList.size() == 1) {
			if (MEETING_STATUS_CANCEL.equals(mayRemarkList.get(0))) {
				List<String> mStatus = new ArrayList<String>(1);
				mStatus.add(MEETING_STATUS_CANCEL);
				result.put(MEETING_STATUS, new Values(MEETING_STATUS, mStatus));
			}
		}
	}

	private void postHandleStartTime() {
		if (result.containsKey(START_TIME)) {
			List<String> mayStartTimeList = getListFromResult(START_TIME);
			List<String> mayEndTimeList = new ArrayList<>();
			if (mayStartTimeList != null && mayStartTimeList.size() == 1) {
				// 起始时间和结束时间挤在一起的情况，如 2019-01-14 上午09:00-12:00
				String tStart = mayStartTimeList.get(0);
				String date = "";

				// Example from the comment above: this matches "2019-01-14 上午", which is cut out,
				// leaving "09:00-12:00". Start becomes "2019-01-14 上午09:00" and END_TIME becomes
				// ["12:00"].
				String datePattern = "((?:\\(?(?:(?:20)?[12][0-9]\\-?)(?:[0-9]{1,2}"
						+ "\\-?)(?<![0-9])[0123]?[0-9]\\-?)\\s?\\(?(?:今日|今晚|下午|今天|明天|" + "周.{0,1}|本周.{0,1}(?:上午|下午|晚上)?|下周.{0,1}|星期.{0,1})?\\)?" + "\\s?(?:上午|下午|晚上)?)";

				Pattern pt = Pattern.compile(datePattern);
				Matcher mt = pt.matcher(tStart);
				if (mt.find()) {
					if (mt.groupCount() == 1) {
						date = mt.group(0);
						tStart = tStart.replace(date, "");
					}
				}
				// Split only when exactly one hyphen is left, so each side is a single clock.
				if (tStart.contains("-") && tStart.indexOf("-") == tStart.lastIndexOf("-")) {
					String[] _parts = tStart.split("-");
					if (_parts.length == 2) {
						String _tStart = date + _parts[0];
						mayEndTimeList.add(_parts[1]);
						List<String> mayStartTimeList_ = getListFromResult(START_TIME);
						if (mayStartTimeList_ != null) {
							mayStartTimeList_.set(0, _tStart);
						}
						result.put(END_TIME, new Values(END_TIME, mayEndTimeList));
					}
				}
			}

			// With no END_TIME, the start values move to MEETING_TIME, overwriting any earlier
			// MEETING_TIME. postHandleTime runs later and cleans them.
			if (mayStartTimeList != null && mayStartTimeList.size() > 0 && !result.containsKey(END_TIME)) {
				result.remove(START_TIME);
				result.put(MEETING_TIME, new Values(MEETING_TIME, mayStartTimeList));
			}
		}
	}

	private void postHandleTheme() {
		List<String> mayThemeList = getListFromResult(THEME);
		if (mayThemeList != null) {
			ListIterator<String> iterator = mayThemeList.listIterator();
			while (iterator.hasNext()) {
				String theme = iterator.next();

				// Turns a "please attend X meeting/review" sentence into just the meeting or
				// review name; other text is unchanged.
				if (theme != null && (theme.contains("参加") || theme.contains("评审"))) {
					theme = theme.replaceAll("^请.*参加(.+(?:会议|评审))$", "$1");
					iterator.set(theme);
				}

				// The legality check runs after that rewrite, so a request sentence that reduces
				// to a generic theme is dropped.
				if (isIllegalTheme(theme)) {
					iterator.remove();
				} else {
					// The replace removes every "//" in the theme, not only the trailing one.
					if (theme.endsWith("//")) {
						theme = theme.replace("//", "");
						iterator.set(theme);
					}
					// Drops a leading quote only when the quote count is odd.
					if (theme.startsWith("\"") && !isCharactersPaired(theme, '"')) {
						theme = theme.substring(1);
						iterator.set(theme);
					}

					Matcher mRep = REPLACE_THEME_PATTERN.matcher(theme);
					if (mRep.find()) {
						theme = mRep.replaceAll("$1");
						iterator.set(theme);
					}

					// Cuts at the first run of three spaces; an empty result removes the entry and
					// skips the remaining steps.
					if (theme.contains("   ")) {
						theme = theme.substring(0, theme.indexOf("   "));
						if (theme.isEmpty()) {
							iterator.remove();
							continue;
						} else {
							iterator.set(theme);
						}
					}

					Matcher m_include_status_theme_pattern = INCLUDE_STATUS_THEME_PATTERN.matcher(theme);
					// [调整]府外投资环境质量第二方评估总结暨中国(北京)投资合作推介会
					if (m_include_status_theme_pattern.matches() && !result.containsKey(MEETING_STATUS)) {
						List<String> mayStatusList = new ArrayList<String>(1);
						mayStatusList.add(MEETING_STATUS_CHANGE);
						result.put(MEETING_STATUS, new Values(MEETING_STATUS, mayStatusList));

						theme = m_include_status_theme_pattern.group(1);
						iterator.set(theme);
					}

					Matcher m_include_time_theme_pattern = INCLUDE_TIME_THEME_PATTERN.matcher(theme);
					// 关于组织推荐2017年中央强军奖励基金集体表彰对象和人选的通知11.04早上09:00
					if (m_include_time_theme_pattern.matches() && result.containsKey(MEETING_TIME)) {
						theme = m_include_time_theme_pattern.group(1);
						iterator.set(theme);
					}

					theme = theme.replaceAll("(沟通会)\\s会议$", "$1");
					iterator.set(theme);
				}
			}

			// Several themes remain: return early, leaving CANDIDATE_THEME for filter to count as
			// ambiguous context.
			if (mayThemeList.size() > 1) {
				return;
			}
			if (mayThemeList.isEmpty()) {
				removeKey(THEME);
				mayThemeList = null;
			}
		}

		List<String> candidateThemeList = getListFromResult(CANDIDATE_THEME);
		if (candidateThemeList != null) {
			// 只保留一个主题，没有黑词的
			if (candidateThemeList.size() == 1 && !isIllegalTheme(candidateThemeList.get(0)) && mayThemeList == null) {
				candidateThemeList.set(0, candidateThemeList.get(0).replaceAll("^[\\d一二三四]、", ""));
				result.put(THEME, new Values(THEME, candidateThemeList));
			}
			removeKey(CANDIDATE_THEME);
		}
	}

	private void postHandleTime() {
		List<String> mayTimeList = getListFromResult(MEETING_TIME);
		if (mayTimeList != null) {
			ListIterator<String> iterator = mayTimeList.listIterator();
			while (iterator.hasNext()) {
				String time = iterator.next().trim();
				// Removes a single trailing hyphen, semicolon or comma.
				if (time.endsWith("-") || time.endsWith(";") || time.endsWith(",")) {
					time = time.substring(0, time.length() - 1);
					iterator.set(time);
				}
				Matcher timeLocMatcher = TIME_LOC_PATTERN.matcher(time);
				if (timeLocMatcher.find() && timeLocMatcher.groupCount() == 2) {
					String locT = timeLocMatcher.group(2);
					// A bracketed part holding the room word becomes LOCATION if none exists.
					// Either way the time keeps only the text before the bracket.
					if (locT != null && locT.contains("会议室")) {
						if (!result.containsKey(LOCATION)) {
							List<String> mLoc = new ArrayList<String>(1);
							mLoc.add(locT);
							result.put(LOCATION, new Values(LOCATION, mLoc));
						}
						time = timeLocMatcher.group(1);
						iterator.set(time);
					}
				}
				// Shorter than 2 or blacklisted values are removed.
				if (time.length() < LENGTH_COMMON_PART || TIME_BLACK_PATTERN.matcher(time).find()) {
					iterator.remove();
				}
			}

			// Order matters: containment duplicates go first so the merge sees two distinct items.
			// The merge acts only on two items, and the report-time clean-up only on one.
			removeDuplicateItem(mayTimeList);
			mergeTimeItems(mayTimeList);
			removeUselessTimeWords(mayTimeList);

			if (mayTimeList.size() > 1) {
				return;
			}
			if (mayTimeList.isEmpty()) {
				removeKey(MEETING_TIME);
			}
		}
	}

	private void postHandleTimeLocation() {
		// 时间末尾的“分”可能被识别到地点开头，按识别出的位置判断并去掉
		List<String> tempTime = getListFromResult(MEETING_TIME);
		List<String> tempLocation = getListFromResult(LOCATION);
		// Runs only when exactly one time and one location exist, the time does not end with the
		// minute character, and the location starts with it.
		if (tempTime != null && tempLocation != null && tempTime.size() == 1 && tempTime.size() == tempLocation.size()) {
			if (tempTime.get(0) != null && tempLocation.get(0) != null && !tempTime.get(0).endsWith("分") && tempLocation.get(0).startsWith("分")
					&& recognition.getPosition() != null) {
				Integer positionTime = (Integer) recognition.getPosition().get(MEETING_TIME);
				Integer positionLocation = (Integer) recognition.getPosition().get(LOCATION);
				if (positionTime != null && positionLocation != null) {
					// The location must start exactly where the time ends. Example: a time at 10
					// with length 8 ends at 18, so a location at 18 loses its first character.
					if (positionLocation - (positionTime + tempTime.get(0).length()) == 0) {
						tempLocation.set(0, tempLocation.get(0).substring(1));
					}
				}
			}
		}
	}

	private void postHandleVIVOMeeting() {
		// Detection uses normedSms, while extraction uses the separator-marked copy. This runs
		// even when result is empty, so it can fill result from labelled text alone.
		if (VIVO_MEETING_PATTERN.matcher(normedSms).find()) {
			String temp = vivoMeetingNorm();
			Matcher mtTheme = VIVO_THEME_PATTERN.matcher(temp);
			Matcher mtTime = VIVO_TIME_PATTERN.matcher(temp);
			Matcher mtLoc = VIVO_LOCATION_PATTERN.matcher(temp);
			if (mtTheme.find()) {
				// replaceKey keeps a single longer existing theme. postHandleTheme then cleans
				// whatever stands.
				replaceKey(THEME, mtTheme.group(1));
				postHandleTheme();
			}
			// The fallback pattern is tried only when no theme exists after the first attempt.
			if (result.get(THEME) == null) {
				mtTheme = VIVO_THEME_PATTERN1.matcher(temp);
				if (mtTheme.find()) {
					replaceKey(THEME, mtTheme.group(1));
					postHandleTheme();
				}
			}

			if (mtTime.find()) {
				replaceKey(MEETING_TIME, mtTime.group(1));
			}
			if (mtLoc.find()) {
				replaceKey(LOCATION, mtLoc.group(1));
			}
		}

		// The remark is read from oriSms, so the removals made after the snapshot in smsNorm do
		// not affect it.
		Matcher m = VIVO_MEETING_REMARK_PATTERN.matcher(oriSms);
		if (m.find()) {
			Matcher mtRemark = VIVO_REMARK_PATTERN.matcher(oriSms);
			if (mtRemark.find()) {
				replaceKey(REMARK, mtRemark.group(1));
			}
		}
	}

	private void removeDuplicateItem(List<String> mayTimeList) {
		// 删除相互包含的项
		if (mayTimeList != null && mayTimeList.size() > 1) {
			// Keeps an item unless an already kept item contains it; a later item that contains
			// kept items replaces them. Example: ["14:00", "5月10日14:00", "14:00"] becomes
			// ["5月10日14:00"].
			List<String> dist = new ArrayList<String>();
			for (String s : mayTimeList) {
				boolean canAdd = true;
				for (String d : dist) {
					if (d != null && d.contains(s)) {
						canAdd = false;
						break;
					}
				}
				if (!canAdd) {
					continue;
				}
				Iterator<String> it = dist.iterator();
				while (it.hasNext()) {
					String ds = it.next();
					if (s != null && s.contains(ds)) {
						it.remove();
					}
				}
				dist.add(s);
			}
			if (dist.size() > 0) {
				mayTimeList.clear();
				mayTimeList.addAll(dist);
			}
		}
	}

	/**
	 * 删除“X点报到”这类无用时间词,并只保留一个时间
	 * 
	 * @param mayTimeList
	 *            只处理只有一个元素的list
	 */
	private void removeUselessTimeWords(List<String> mayTimeList) {
		try {
			if (mayTimeList == null || mayTimeList.size() != 1) {
				return;
			}
			String meeTime = mayTimeList.get(0);
			if (meeTime == null || !meeTime.contains("点报")) {
				return;
			}
			// Needs date/time words, then "<hour>点报到/道", a comma and HH:MM; the report phrase is
			// removed. Example: "明天上午8点报到,9:00" becomes "明天上午9:00". Non-matching text passes
			// through unchanged.
			String regEx = "^([年月日号今明天上下午早中晚本正月0-9一二三四五六七八九十:()周\\-初廿星期全点分秒时半]"
					+ "+[年月日号今明天上下午早中晚本正月一二三四五六七八九十:()周初廿星期全点分秒时半]+)"
					+ "[0-9]{1,2}点报[道到],([0-9]{1,2}:[0-9]{1,2})$";
			mayTimeList.clear();
			mayTimeList.add(meeTime.replaceAll(regEx, "$1$2"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void replaceKey(String key, String value) {
		// A value holding the separator means the capture ran past the next label, so it is
		// ignored.
		if (value == null || value.contains(VIVO_SEPARATOR)) {
			return;
		}
		value = value.trim();
		List<String> temp = getListFromResult(key);
		if (temp != null) {
			// An existing single value is replaced only if the new value is at least as long.
			// Example: existing 12 characters and new 8 keeps the old value; new 12 replaces it. A
			// list of any other size is overwritten.
			if (temp.size() != 1 || temp.get(0).length() <= value.length()) {
				temp.clear();
				temp.add(value);
			}
		} else {
			List<String> w = new ArrayList<String>(1);
			w.add(value);
			result.put(key, new Values(key, w));
		}
	}

	private String vivoMeetingNorm() {
		String temp = normedSms;
		// Bracketed topic and request notes are removed first, so their labels do not start a new
		// field.
		temp = temp.replaceAll("\\[(?:议题|请)[^\\[\\]]*\\]", "");
		// The separator goes before each field label and each closing phrase, so every lazy field
		// capture stops at the next one.
		temp = temp.replaceAll("((?:;会议)?会议(?:主题|议题|议程|时间|地[点址]|任务:)|(?:晨会|例会|\\.[\\u4e00-\\u9fa5]{2,4}"
				+ ")时间|备注|请大家|请提前|请各位|请悉知|[;,.]请|感谢|提醒人|参会人员|注意:|请评审|谢谢|主审人|[;.,]RE:|请准时|例会议题|议题:|\\([\\u4e00-\\u9fa5]{2,4}\\)$"
				+ "|[\\s;][0-9一二三四五六七]、"
				+ "|▲▲▲▲|\\s[\\u4e00-\\u9fa5]{2,5}讲标安排|诚邀|培训对象|请收件人|发起人)", VIVO_SEPARATOR + "$1");
		return temp;
	}

	@Override
	public void filter() {
		// Ambiguity checks run before super.filter, so a cleared result reaches the base filter
		// empty.
		clearIfMoreThanOne(THEME);
		clearIfMoreThanOne(LOCATION);
		clearIfMoreThanOne(MEETING_TIME);
		super.filter();
		// 地点、时间、主题最多只识别到一个时，视为误识别，过滤掉
		if (noOrOnlyOneKey(result, LOCATION, MEETING_TIME, THEME)) {
			clear();
		}
	}

	@Override
	public void output(SubCategory sub) {
		super.output(sub);
	}

	@Override
	public void postHandle() {
		super.postHandle();
		// Field clean-up runs only when something was extracted; the labelled-format pass and
		// status step below always run.
		if (result != null && result.size() > 0) {
			postHandleTheme();
			postHandlePresenter();
			postHandleStartTime();
			postHandleLocation();
			postHandleTime();
			postHandleTimeLocation();
		}
		postHandleVIVOMeeting();
		postHandleRemark2Status();
		if (result != null && result.size() != 0 && result.containsKey(REMINDER)) {
			result.remove(REMINDER);
		}
	}

	@Override
	public void smsNorm() {
		sms = sms.trim();
		// Full-width text is converted by StringUtil before the per-character map is applied.
		sms = StringUtil.convertSBCCase2DBCCase(sms);
		// Characters found in the map are replaced one for one, so positions and length are
		// unchanged.
		Map<Character, Character> nm = Normalization.normalizeMapExcludeBackSloping;
		char[] cd = new char[sms.length()];
		for (int i = 0; i < sms.length(); i++) {
			char c = sms.charAt(i);
			Character dc = nm.get(c);
			if (dc != null) {
				cd[i] = dc;
			} else {
				cd[i] = c;
			}
		}
		sms = new String(cd);

		sms = sms.replaceAll("-+", "-");
		sms = sms.replaceAll("\\s+", " ");
		// Removes literal backslash-n/r text (two characters each), not real line breaks; those
		// were already collapsed by the whitespace rule.
		sms = sms.replaceAll("\\\\n|\\\\r", " ");
		// Snapshot used by remark detection and extraction, taken before the meeting-specific
		// removals below.
		oriSms = sms;

		sms = sms.replaceAll(":\\)", "");
		// Drops a time glued in front of the reminder label, and removes "postponed to HH:MM
		// start" phrases.
		sms = sms.replaceAll("((?:今日)?[0-9]{0,2}:?(?:[0-9]{0,2})?)会议提醒", "会议提醒");
		sms = sms.replaceAll("((?:会议推迟至)[0-9]{0,2}:?(?:[0-9]{0,2})?开始)", "");
		// Removes a bracketed scenario note that holds a time range, so its clocks are not read as
		// the meeting time.
		sms = sms.replaceAll(
				"(\\(情景(?<![0-9])[0-2]?[0-9]:[0-6]?" + "[0-9]:?[0-6]?[0-9]?\\-?[0-2]?[0-9]:[0-6]?[0-9]:?"
						+ "[0-6]?[0-9]?.+\\))",
				"");
		sms = sms.replaceAll("\\(再次强调时间.*?\\)", "");
		sms = sms.replaceAll("务必于[^,.;]+会前将[^,.;]+上交到", "");
		sms = sms.replaceAll("会议请", "会议 请");
		// Replaces the ratio sign with a colon, so colon-based time and label patterns match.
		sms = sms.replaceAll("\u2236", ":");
		sms = sms.replaceAll("(敬请)", ",$1");
		sms = sms.replaceAll("__", "-");
		sms = sms.replaceAll("比赛内容:.*$", "");
		// Joins "digit space slash" so m/d dates match DATE_ARRAY entry 1.
		sms = sms.replaceAll("(\\d)\\s(/)\\s?", "$1$2");
		// Rewrites the room-booking label to the location label used by the labelled-format
		// patterns.
		sms = sms.replaceAll("会议室预[定订]:", "会议地址:");
	}
}
