/*
 * Holds one time expression found in a message. It keeps the raw start and end parts (year through
 * seconds, plus moment and suffix text), their numeric forms, the matched text and its place in
 * the original message, and flags for which parts the text wrote out and which parsed parts are
 * valid. Most fields are package-private, so code in this package, such as
 * CheckTimeUtils.checkContext and checkIsOkTime, reads them directly instead of through the
 * getters. getTime hands this item and both times to TimeParseUtils.parseStartTime.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import java.util.regex.Matcher;

public class TimeItem {
  /**
   * An empty string marks a part as absent; CheckTimeUtils and isAllDayEvent test the parts with
   * TextUtils.isEmpty.
   */
  String startYear = "";
  String startMonth = "";
  String startDay = "";
  String startHours = "";//小时、点
  String startMinutes = "";// 分钟
  String startSeconds = "";//秒
  String startMoment = "";//中午、下午、晚上
  String startSuffix = "";//后缀
  /**
   * End parts describe the second half of a range; CheckTimeUtils.checkIsOkTime rejects an item
   * that has any end part but no start part.
   */
  String endYear = "";
  String endMonth = "";
  String endDay = "";
  String endHours = "";
  String endMinutes = "";
  String endSeconds = "";
  String endMoment = "";
  String endSuffix = "";
  /**
   * Numeric forms start at 0; checkIsOkTime rejects the item when any of these twelve fields holds
   * -1.
   */
  int startYearNum = 0;
  int startMonthNum = 0;
  int startDayNum = 0;
  int startHoursNum = 0;
  int startMinutesNum = 0;
  int startSecondsNum = 0;
  int endYearNum = 0;
  int endMonthNum = 0;
  int endDayNum = 0;
  int endHoursNum = 0;
  int endMinutesNum = 0;
  int endSecondsNum = 0;
  private String matchWords = "";// 文本
  /**
   * CheckTimeUtils.checkContext reads this to inspect the characters around the match; when it is
   * empty, that check rejects the item.
   */
  String originalMessage = "";
  //解析到的时间文本信息的开始与结束位置
  int startIndex;
  /**
   * endIndex is exclusive: createEntity takes substring(startIndex, endIndex) as the matched
   * words, and checkContext reads the character at endIndex as the one after the match.
   */
  int endIndex;
  //解析的本地正则表达式语句
  private Matcher matcher;
  // which parts the matched text itself wrote out, and whether the parsed parts are valid
  private boolean includeYearInOriginText;
  private boolean includeMonthInOriginText;
  private boolean includeDayInOriginText;
  private boolean includeHourInOriginText;
  /**
   * The legal flags start true and stay so unless a setter changes them.
   */
  private boolean yearlegal = true;
  private boolean monthlegal = true;
  private boolean daylegal = true;

  /**
   * 通过解析数据得到准确的时间
   */
  public long getTime(long startTimeMills, long endTimeMills) {
    return TimeParseUtils.parseStartTime(this,startTimeMills,endTimeMills);
  }

  public String getEndDay() {
    return endDay;
  }

  public int getEndDayNum() {
    return endDayNum;
  }

  public String getEndHours() {
    return endHours;
  }

  public int getEndHoursNum() {
    return endHoursNum;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public String getEndMinutes() {
    return endMinutes;
  }

  public int getEndMinutesNum() {
    return endMinutesNum;
  }

  public String getEndMoment() {
    return endMoment;
  }

  public String getEndMonth() {
    return endMonth;
  }

  public int getEndMonthNum() {
    return endMonthNum;
  }

  public String getEndSeconds() {
    return endSeconds;
  }

  public int getEndSecondsNum() {
    return endSecondsNum;
  }

  public String getEndSuffix() {
    return endSuffix;
  }

  public String getEndYear() {
    return endYear;
  }

  public int getEndYearNum() {
    return endYearNum;
  }

  public String getMatchWords() {
    return matchWords;
  }

  public String getOriginalMessage() {
    return originalMessage;
  }

  public String getStartDay() {
    return startDay;
  }

  public int getStartDayNum() {
    return startDayNum;
  }

  public String getStartHours() {
    return startHours;
  }

  public int getStartHoursNum() {
    return startHoursNum;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public String getStartMinutes() {
    return startMinutes;
  }

  public int getStartMinutesNum() {
    return startMinutesNum;
  }

  public String getStartMoment() {
    return startMoment;
  }

  public String getStartMonth() {
    return startMonth;
  }

  public int getStartMonthNum() {
    return startMonthNum;
  }

  public String getStartSeconds() {
    return startSeconds;
  }

  public int getStartSecondsNum() {
    return startSecondsNum;
  }

  public String getStartSuffix() {
    return startSuffix;
  }

  public String getStartYear() {
    return startYear;
  }

  public int getStartYearNum() {
    return startYearNum;
  }

  /**
   * True only when neither the start nor the end has hour, minute or second text, so getAction
   * marks a date-only match as all-day.
   */
  public boolean isAllDayEvent(){
    return TextUtils.isEmpty(startHours)&& TextUtils.isEmpty(startMinutes)&&TextUtils.isEmpty(startSeconds)
            && TextUtils.isEmpty(endHours)&& TextUtils.isEmpty(endMinutes)&&TextUtils.isEmpty(endSeconds);
  }

  public void setEndIndex(int endIndex) {
    this.endIndex = endIndex;
  }

  public void setMatchWords(String matchWords) {
    this.matchWords = matchWords;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public boolean isIncludeYearInOriginText() {
    return includeYearInOriginText;
  }

  public void setIncludeYearInOriginText(boolean includeYearInOriginText) {
    this.includeYearInOriginText = includeYearInOriginText;
  }

  public boolean isIncludeMonthInOriginText() {
    return includeMonthInOriginText;
  }

  public void setIncludeMonthInOriginText(boolean includeMonthInOriginText) {
    this.includeMonthInOriginText = includeMonthInOriginText;
  }

  public boolean isIncludeDayInOriginText() {
    return includeDayInOriginText;
  }

  public void setIncludeDayInOriginText(boolean includeDayInOriginText) {
    this.includeDayInOriginText = includeDayInOriginText;
  }

  public boolean isIncludeHourInOriginText() {
    return includeHourInOriginText;
  }

  public void setIncludeHourInOriginText(boolean includeHourInOriginText) {
    this.includeHourInOriginText = includeHourInOriginText;
  }

  public boolean isYearlegal() {
    return yearlegal;
  }

  public void setYearlegal(boolean yearlegal) {
    this.yearlegal = yearlegal;
  }

  public boolean isMonthlegal() {
    return monthlegal;
  }

  public void setMonthlegal(boolean monthlegal) {
    this.monthlegal = monthlegal;
  }

  public boolean isDaylegal() {
    return daylegal;
  }

  public void setDaylegal(boolean daylegal) {
    this.daylegal = daylegal;
  }

}
