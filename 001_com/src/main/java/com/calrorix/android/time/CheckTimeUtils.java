/*
 * Validates and converts the time parts held by a TimeItem. The converters getYearNum,
 * getMonthNum, getDayNum, getHours and getMinuteSecond accept Arabic digits or the Chinese
 * numerals that getNum knows, and they share one contract: 0 for an empty part and -1 for an
 * invalid or out-of-range one. checkIsOkTime decides whether a match is kept. It first runs
 * checkChineseTime and checkContext on the match text and its neighbours in the original message,
 * then checks the item's start and end parts and their numeric forms. The class also hands out
 * regexes for English month names and clock times.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckTimeUtils {

  /**
   * Matches a whole string (isOnlyChinese does not trim) made of numeral characters plus 日, 天 and
   * 末, which convertChineseToNum maps to 7.
   */
  private static Pattern CHINESE_TIME_PATTERN = Pattern.compile("(^[零一二三四五六七八九十〇两日天末]+$)");// 匹配时间相关的中文字符
  private static Pattern NUMBER_PATTERN = Pattern.compile("(^[0-9]+$)");
  private static Pattern LETTER_PATTERN = Pattern.compile("(^[a-zA-Z]+$)");
  /**
   * Unlike CHINESE_TIME_PATTERN, this also takes digits but not 日, 天 or 末; isOnlyTime uses it.
   */
  private static Pattern TIME_PATTERN = Pattern.compile("(^[0-9零一二三四五六七八九十〇两]+$)");
  /**
   * checkContext rejects a match directly followed by one of these, unless the match ends with 日.
   */
  static String[] contextStr = {"G", "g", "间", "℃"};
  // an English month name or its abbreviation, e.g. "Mar" in "05 Mar 2024"
  private static final Pattern TIME_MONTH_PATTERN = Pattern.compile(
      "\\b(?:Jan(?:uary)?|Feb(?:ruary)?|Mar(?:ch)?|Apr(?:il)?|May|June?|July?|Aug(?:ust)?|Sep(?:t(?:ember)?)?"
          + "|Oct(?:ober)?|Nov(?:ember)?|Dec(?:ember)?)\\b", Pattern.CASE_INSENSITIVE);
  // a clock time as written abroad: "10:30", "10:30:15", "10 AM", "10.30 pm", "1030 hrs"
  private static final Pattern[] ABROAD_TIME_PATTERNS = {
      Pattern.compile("\\b([01]?[0-9]|2[0-3])[:.][0-5][0-9](?:[:.][0-5][0-9])?\\b"),
      Pattern.compile("\\b(?:1[0-2]|0?[1-9])(?:[:.][0-5][0-9])?\\s*(?:am|pm|a\\.m\\.|p\\.m\\.)",
          Pattern.CASE_INSENSITIVE),
      Pattern.compile("\\b(?:[01][0-9]|2[0-3])[0-5][0-9]\\s*(?:hrs|hours|h)\\b", Pattern.CASE_INSENSITIVE)
  };

  /**
   * Finds an English month name in a text.
   */
  public static Pattern getTimeMonthPattern() {
    return TIME_MONTH_PATTERN;
  }

  /**
   * The clock-time forms of abroad messages; a text holds a time when any of them is found.
   */
  public static Pattern[] getAbroadTimePatternArray() {
    // Returns a copy of the array, so callers cannot replace entries of the shared one.
    return ABROAD_TIME_PATTERNS.clone();
  }

  //检查是否为中文时间
  private static boolean checkChineseTime(TimeItem item) {
    // Returns false (reject) for a three-character match whose middle is 点 and that lacks 半, e.g.
    // "3点5"; otherwise the match is kept unless checkContext flags it.
    String timeContext = item.getMatchWords();
    if (timeContext.contains("点") && timeContext.length() == 3 && !timeContext.contains("半")) {
      String str = "" + timeContext.charAt(1);
      if ("点".equals(str)) {
        return false;
      }
    }
    return !checkContext(item);
  }
  /**
   *检查匹配项的前后内容
   * @param item
   * @return
   */
  private static boolean checkContext(TimeItem item) {
    // Returns true when the match should be rejected. An empty original message always rejects;
    // otherwise the rules below run in order, and the first one that hits rejects.
    String sourceString = item.originalMessage;
    String preChar = "";
    String nextChar = "";
    if(TextUtils.isEmpty(sourceString)) {
      return true;
    }
    // Rejects when the next three characters contain 4G, 4g, 摄氏度 or 点击; this step is skipped when
    // fewer than three characters follow.
    if ((item.endIndex + 3) <= sourceString.length()) {
      String endChar = sourceString.substring(item.endIndex, item.endIndex + 3);
      if (endChar.contains("4G") || endChar.contains("4g") || endChar.contains("摄氏度")||
          endChar.contains("点击")) {
        return true;
      }
    }
    if (item.startIndex - 1 >= 0) {
      preChar = sourceString.substring(item.startIndex - 1, item.startIndex);
    }
    if (sourceString.length() >= (item.endIndex + 1)) {
      nextChar = sourceString.substring(item.endIndex, item.endIndex + 1);
      // endIndex - 1 is the match's last character, so this step needs endIndex of at least 1.
      String endLastChar =
          sourceString.substring(item.endIndex - 1, item.endIndex);
      if (!endLastChar.equals("日") && Arrays.asList(contextStr).contains(nextChar)) {
        return true;
      }
    }
    // A match with a single slash or backslash, e.g. "3/5", is rejected when an opening bracket
    // sits just before it or a closing bracket just after it, as in "[3/5]".
    if ((!TextUtils.isEmpty(item.getMatchWords()) && item.getMatchWords().split("[/]").length == 2)
        || item.getMatchWords().split("[\\\\]").length == 2) {
      if (item.getMatchWords().contains("/") || item.getMatchWords().contains("\\")) {
        if (!TextUtils.isEmpty(preChar)) {
          if ("(".equals(preChar) || "（".equals(preChar) || "[".equals(preChar) || "【".equals(preChar)
              || "<".equals(preChar)) {
            return true;
          }
        }
        if (!TextUtils.isEmpty(nextChar)) {
          if (")".equals(nextChar) || "）".equals(nextChar) || "]".equals(nextChar) || "】".equals(nextChar)
              || ">".equals(nextChar)) {
            return true;
          }
        }
      }
    }
    // After dots and dashes are dropped, a match made only of digits or numerals is judged by its
    // separator count. "3.5" (two parts) rejects while "2024.3.5" passes; "3-5" rejects unless
    // preceded by 于, while "2024-03-05" passes.
    String replaceWords =
        item.getMatchWords().replace(".", "").replace("．", "").replace("-", "").trim();
    if (!TextUtils.isEmpty(item.getMatchWords()) && isOnlyTime(replaceWords)) {
      if (item.getMatchWords().contains(".") || item.getMatchWords().contains("．")) {
        if (item.getMatchWords().split("[.]").length < 3
            && item.getMatchWords().split("[．]").length < 3) {
          return true;
        }
      }
      if (item.getMatchWords().contains("-")) {
        if (item.getMatchWords().split("[-]").length < 3
            && (TextUtils.isEmpty(preChar) || !preChar.equals("于"))) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * 检查格式是否OK
   */
  private static boolean checkIsOkStyle(TimeItem item) {
    return true;
  }
  /**
   * 检查时间是否合理
   */
  public static boolean checkIsOkTime(TimeItem item) {
    // The steps run in order and the first failure returns false.
    if (!checkChineseTime(item)) {
      return false;
    }
    // A start hour written with more than two digits, e.g. "123", rejects the item.
    if (!TextUtils.isEmpty(item.startHours) && isOnlyNumber(item.startHours)) {
      if (item.startHours.length() > 2) {
        return false;
      }
    }
    //只有数字、有结束字符、长度为1的不识别
    if (isOnlyNumber(item.getMatchWords()) || isBadEndWorld(item.getMatchWords())
        || item.getMatchWords().length() == 1) {
      // Examples rejected here: "2024" is only digits, "10:30:" ends with a separator, and "3" is
      // a single character.
      return false;
    }
    //开始时间都为空
    if (TextUtils.isEmpty(item.startYear) && TextUtils.isEmpty(item.startMonth)
        && TextUtils.isEmpty(item.startDay) && TextUtils.isEmpty(item.startHours)
        && TextUtils.isEmpty(item.startMinutes) && TextUtils.isEmpty(item.startSeconds)) {
      // 区间时间不都为空
      if (!TextUtils.isEmpty(item.endYear) || !TextUtils.isEmpty(item.endMonth)
          || !TextUtils.isEmpty(item.endDay) || !TextUtils.isEmpty(item.endHours)
          || !TextUtils.isEmpty(item.endMinutes) || !TextUtils.isEmpty(item.endSeconds)) {
        return false;
      }
    }
    // 任一转为数字的值为-1，则整个时间不识别
    if (item.startYearNum != -1 && item.startMonthNum != -1 && item.startDayNum != -1
        && item.startHoursNum != -1 && item.startMinutesNum != -1 && item.startSecondsNum != -1
        && item.endYearNum != -1 && item.endMonthNum != -1 && item.endDayNum != -1
        && item.endHoursNum != -1 && item.endMinutesNum != -1 && item.endSecondsNum != -1) {
      // Reached only when none of the twelve numeric fields is -1; 0, the TimeItem default,
      // passes.
      if (!checkIsOkStyle(item)) return false;
      return true;
    }
    return false;
  }
  /**
   * 把中文数字转成整数
   *
   * @param chineseNum 中文数字字符串
   */
  public static int convertChineseToNum(String chineseNum) {
    // Traces: "十" gives 10, "十二" gives 10+2 = 12, "二十" gives 2*10 = 20, and "二十三" gives 2*10+3 =
    // 23. Without 十, the characters read as digits: "二零二四" builds 2, 20, 202, 2024. A string
    // starting with 日, 天 or 末 gives 7. A string of four or more characters that contains 十 gives
    // -1, as does one not made entirely of CHINESE_TIME_PATTERN characters.
    if (isOnlyChinese(chineseNum)) {
      if (chineseNum.startsWith("十") && chineseNum.length() <= 2) {
        if (chineseNum.length() == 1) {
          return 10;
        } else if (chineseNum.length() == 2) {
          return 10 + getNum(chineseNum.charAt(1));
        }
      } else if (!(chineseNum.contains("十"))) {
        if (chineseNum.charAt(0) == '日' || chineseNum.charAt(0) == '天' || chineseNum.charAt(0) == '末') {
          return 7;
        }
        if (chineseNum.length() == 1) {
          return getNum(chineseNum.charAt(0));
        }
        int res = 0;
        for (int i = 0; i < chineseNum.length(); i++) {
          int num = getNum(chineseNum.charAt(i));
          res += num;
          if (i != chineseNum.length() - 1) {
            res *= 10;
          }
        }
        return res;
      } else if (chineseNum.length() == 2) {
        return getNum(chineseNum.charAt(0)) * 10;
      } else if (chineseNum.length() == 3) {
        return getNum(chineseNum.charAt(0)) * 10 + getNum(chineseNum.charAt(2));
      }
    }
    return -1;
  }
  /**
   * 获取天的数字
   */
  public static int getDayNum(int startYear, int startMonth, String str) {
    // Parses the day, accepts 1..31, then checks the month's length. A year below 0 or a month
    // outside 1..12 is replaced by the current one (Calendar.MONTH counts from 0, hence the +1).
    // Example: day 29 in month 2 gives -1 for 2023 and 29 for 2024, and day 31 in month 4 gives
    // -1. Input that is neither all digits nor all numerals stays -1.
    if (!TextUtils.isEmpty(str)) {
      int startDay = -1;
      if (isOnlyChinese(str)) {
        startDay = convertChineseToNum(str);
      } else if (isOnlyNumber(str)) {
        startDay = Integer.parseInt(str.trim());
      }
      if (startDay == 0 || startDay < 1 || startDay > 31) {
        return -1;
      }
      if (startYear < 0) {
        startYear = Calendar.getInstance().get(Calendar.YEAR);
      }
      if (startMonth <= 0 || startMonth > 12) {
        startMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
      }
      switch (startMonth) {
        case 2:
          //判断是否是闰年
          if (!(startYear % 4 == 0 && startYear % 100 != 0) && !(startYear % 400 == 0)) {
            if (startDay > 28) {
              return -1;
            }
          } else if (startDay > 29) {
            return -1;
          }
          break;
        case 4:
        case 6:
        case 9:
        case 11:
          if (startDay > 30) {
            return -1;
          }
          break;
      }
      return startDay;
    } else {
      return 0;
    }
  }
  /**
   * 获取小时的数字
   */
  public static int getHours(String str) {
    // Accepts 0..24, so "二十四" gives 24 and "25" gives -1.
    if (!TextUtils.isEmpty(str)) {
      int hours = -1;
      if (isOnlyChinese(str)) {
        hours = convertChineseToNum(str);
      } else if (isOnlyNumber(str)) {
        hours = Integer.parseInt(str.trim());
      }
      if (hours < 0 || hours > 24) {
        return -1;
      }
      return hours;
    } else {
      return 0;
    }
  }
  /**
   * 获取分钟和秒钟
   */
  public static int getMinuteSecond(String str) {
    if (!TextUtils.isEmpty(str)) {
      int minuteSecond = -1;
      // For a quarter count, only the first character is read: 1..3 become multiples of 15
      // minutes, so "三刻" gives 45. Any other value, including -1, is returned unscaled.
      if (str.contains("刻")) {
        if (isOnlyChinese("" + str.charAt(0))) {
          minuteSecond = convertChineseToNum("" + str.charAt(0));
        } else if (isOnlyNumber("" + str.charAt(0))) {
          minuteSecond = Integer.parseInt("" + str.charAt(0));
        }
        if (minuteSecond > 0 && minuteSecond < 4) {
          return 15 * minuteSecond;
        } else {
          return minuteSecond;
        }
      }
      // Strips 分, 刻 and both colon forms, then accepts 0..60, so "30分" gives 30.
      String temp = str.replace("分", "").replace("刻", "").replace(":", "").replace("：", "");
      if (isOnlyChinese(temp)) {
        minuteSecond = convertChineseToNum(temp);
      } else if (isOnlyNumber(temp)) {
        minuteSecond = Integer.parseInt(temp.trim());
      }
      if (minuteSecond < 0 || minuteSecond > 60) {
        return -1;
      }
      return minuteSecond;
    } else {
      return 0;
    }
  }
  /**
   * 获取月份的数字
   */
  public static int getMonthNum(String str) {
    // Accepts 1..12: "十二" gives 12, while "13" and "0" give -1.
    if (!TextUtils.isEmpty(str)) {
      int startMonth = -1;
      if (isOnlyChinese(str)) {
        startMonth = convertChineseToNum(str);
      } else if (isOnlyNumber(str)) {
        startMonth = Integer.parseInt(str.trim());
      }
      if (startMonth == 0 || startMonth < 1 || startMonth > 12) {
        return -1;
      }
      return startMonth;
    } else {
      return 0;
    }
  }
  /**
   * 获取单个中文数字对应的整数
   *
   * @param chineseNum 单个中文数字值
   * @return 单个中文数字对应的整数
   */
  public static int getNum(char chineseNum) {
    // Maps one numeral to its value, with 十 giving 10; any other character gives -1.
    int num = -1;

    switch (chineseNum) {
      case '零':
        num = 0;
        break;
      case '一':
        num = 1;
        break;
      case '二':
        num = 2;
        break;
      case '三':
        num = 3;
        break;
      case '四':
        num = 4;
        break;
      case '五':
        num = 5;
        break;
      case '六':
        num = 6;
        break;
      case '七':
        num = 7;
        break;
      case '八':
        num = 8;
        break;
      case '九':
        num = 9;
        break;
      case '〇':
        num = 0;
        break;
      case '两':
        num = 2;
        break;
      case '十':
        num = 10;
        break;
    }

    return num;
  }
  /**
   * 获取年份
   */
  public static int getYearNum(String str) {
    // Two-digit years are widened: 49..99 become 1949..1999 and 0..48 become 2000..2048, so "24"
    // gives 2024. A value under 1000 written with three or more characters, e.g. "024", gives -1,
    // as does any final year outside 1949..2222.
    if (!TextUtils.isEmpty(str)) {
      int startYear = -1;
      if (isOnlyChinese(str)) {
        startYear = convertChineseToNum(str);
      } else if (isOnlyNumber(str)) {
        startYear = Integer.parseInt(str.trim());
      }
      if (startYear >= 0 && startYear < 1000) {
        if (str.length() > 2) {
          return -1;
        }
      }
      if (startYear < 100 && startYear >= 49) {
        if (str.length() > 2) {
          return -1;
        }
        startYear += 1900;
      } else if (startYear >= 0 && startYear <= 50) {
        startYear += 2000;
      }
      if (startYear == 0 || startYear < 1949 || startYear > 2222) {
        return -1;
      }
      return startYear;
    } else {
      return 0;
    }
  }
  /**
   * 判断是否为不好的结尾
   */
  public static boolean isBadEndWorld(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    // The check runs after trimming, so "10: " counts as ending with a colon.
    String s = str.trim();
    if (s.endsWith("/") || s.endsWith("\\") || s.endsWith(":") || s.endsWith("：") || s.endsWith(".")
        || s.endsWith("．")) {
      return true;
    }
    return false;
  }
  /**
   * 判断是否只是是中文
   *
   * @param str String字符串
   * @return 只含有中文返回true，否则返回false
   */
  public static boolean isOnlyChinese(String str) {
    if (str == null) {
      return false;
    }
    Matcher m = (CHINESE_TIME_PATTERN).matcher(str);
    if (m.find()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Trims before matching ASCII letters only; null or empty input gives false.
   */
  public static boolean isOnlyLetter(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    Matcher m = (LETTER_PATTERN).matcher(str.trim());
    if (m.find()) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * 判断是否只是数字
   *
   * @param str String字符串
   * @return 只含有数字返回true，否则返回false
   */
  public static boolean isOnlyNumber(String str) {
    // Trims first, so " 12 " counts as a number; an empty string gives false.
    if (str == null) {
      return false;
    }
    Matcher m = (NUMBER_PATTERN).matcher(str.trim());
    if (m.find()) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * 判断是时间相关的中文字或者数字
   *
   * @param str String字符串
   * @return 只含有时间相关的中文字或者数字返回true，否则返回false
   */
  public static boolean isOnlyTime(String str) {
    if (str == null) {
      return false;
    }
    // Trims first and accepts digits mixed with the numerals of TIME_PATTERN.
    Matcher m = (TIME_PATTERN).matcher(str.trim());
    if (m.find()) {
      return true;
    } else {
      return false;
    }
  }
  /**
   * 判断是否是闰年
   */
  public static boolean judgeIsLeapYear(int year) {
    // Uses the Gregorian rule, the same one getDayNum applies inline: 2024 and 2000 are leap
    // years, 1900 is not.
    if (year < 0) return false;
    //判断是否是闰年
    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
      return true;
    }

    return false;
  }
}
