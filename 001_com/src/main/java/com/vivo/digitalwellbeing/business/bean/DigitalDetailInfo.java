/*
 * A public-field holder for a summary of screen usage over a period. It carries preformatted text
 * and spans for display, plus totals, averages, and longest and shortest values for screen time,
 * long use, long lock, first pickup, last put-down and pickup counts.
 */
package com.vivo.digitalwellbeing.business.bean;

import android.text.SpannableString;

public class DigitalDetailInfo {

    public String weeklyTotalDesc;
    public String dailyAvgDesc;
    public String longestDesc;
    public String shortestDesc;

    public String shortestDate;
    public String longestDate;
    public String shortestDateDesc;
    public String longestDateDesc;

    /**
     * Every long starts at 0L and each int count at 0, so a statistic that was never filled reads
     * as zero rather than missing. The String and SpannableString fields start as null.
     */
    public long screenUseTotalTime = 0L;
    public long screenUseAvgTime = 0L;
    public long screenUseLongestTime = 0L;
    public long screenUseShortestTime = 0L;

    public long longUseTotalTime = 0L;
    public long longUseAvgTime = 0L;
    public long longUseLongestTime = 0L;
    public long longUseShortestTime = 0L;

    public long longLockTotalTime = 0L;
    public long longLockAvgTime = 0L;
    public long longLockLongestTime = 0L;
    public long longLockShortestTime = 0L;
    public long firstPickupLongestTime = 0L;
    public long firstPickupShortestTime = 0L;
    public long lastPutdownLongestTime = 0L;
    public long lastPutdownShortestTime = 0L;
    public int pickUpAvgTimes;
    public int pickUpTotalTimes;
    public int pickLongestTimes;
    public int pickShortestTimes;

    // 每日平均使用时长
    public long useAvgTotalTime = 0L;
    public long useAvgTime = 0L;
    public long useAvgLongestTime = 0L;
    public long useAvgShortestTime = 0L;

    public SpannableString weeklyTotalDescSpan;
    public SpannableString dailyAvgDescSpan;
    public SpannableString longestDescSpan;
    public SpannableString shortestDescSpan;

}
