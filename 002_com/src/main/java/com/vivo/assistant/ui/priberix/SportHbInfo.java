/*
 * Carries the data for a step and sport card as public fields that the caller fills in directly.
 * It holds the day's steps, calories, distance and goal with their labels, and the ranking and
 * weekly texts. During a workout it also holds the live readings, button labels, pause state and
 * GPS status. Most readings are kept as preformatted strings rather than numbers, so no unit
 * conversion happens here. toString writes every field into one line.
 */
package com.vivo.assistant.ui.priberix;

import org.jetbrains.annotations.NotNull;

public class SportHbInfo extends BaseHbCardInfo {
    public String aims;
    public String aimsText;
    public String bubbleDrawableName;
    public String bubbleStatus;
    public String calorie;
    public String calorieText;
    public String climbHeight;
    public String consume;
    public String distance;
    public String distanceText;
    public int gpsStatus;
    public boolean healthGuide;
    public boolean isSportState;
    public String mRankingTip;
    public String mRankingTitle;
    public boolean mSportIsPause;
    public String mWeeklyTip;
    public String mWeeklyTitle;
    public String rankingText;
    /**
     * The workout readings (distance, speed, time, consume) each pair a value string with its own
     * unit string.
     */
    public String sportConsume;
    public String sportConsumeUnit;
    public String sportContinueBtn;
    public String sportDistance;
    public String sportDistanceUnit;
    public String sportEndBtn;
    public String sportLongEndText;
    public String sportPauseBtn;
    public String sportSpeed;
    public String sportSpeedUnit;
    public String sportTime;
    public String sportTimeUnit;
    public int sportType;
    public String steps;
    public String stepsText;
    public String todayStepTitle;
    public int unReadLikeCount;

    @Override
    @NotNull
    public String toString() {
        // Each field declared in this class appears once, in a fixed order that differs from the
        // declaration order; String values are wrapped in single quotes and a null String prints
        // as 'null', while ints and booleans print bare.
        return "SportHbInfo{stepsText='" + this.stepsText + "', steps='" + this.steps + "', calorieText='" + this.calorieText + "', calorie='" + this.calorie + "', distanceText='" + this.distanceText + "', distance='" + this.distance + "', aimsText='" + this.aimsText + "', aims='" + this.aims + "', consume='" + this.consume + "', rankingText='" + this.rankingText + "', mRankingTip='" + this.mRankingTip + "', mRankingTitle='" + this.mRankingTitle + "', mWeeklyTip='" + this.mWeeklyTip + "', mWeeklyTitle='" + this.mWeeklyTitle + "', isSportState=" + this.isSportState + ", mSportIsPause=" + this.mSportIsPause + ", sportDistance='" + this.sportDistance + "', sportDistanceUnit='" + this.sportDistanceUnit + "', sportSpeed='" + this.sportSpeed + "', sportSpeedUnit='" + this.sportSpeedUnit + "', sportTime='" + this.sportTime + "', sportTimeUnit='" + this.sportTimeUnit + "', sportConsume='" + this.sportConsume + "', sportConsumeUnit='" + this.sportConsumeUnit + "', sportPauseBtn='" + this.sportPauseBtn + "', sportEndBtn='" + this.sportEndBtn + "', sportContinueBtn='" + this.sportContinueBtn + "', sportLongEndText='" + this.sportLongEndText + "', gpsStatus=" + this.gpsStatus + ", unReadLikeCount=" + this.unReadLikeCount + ", todayStepTitle='" + this.todayStepTitle + "', sportType=" + this.sportType + ", bubbleDrawableName='" + this.bubbleDrawableName + "', bubbleStatus='" + this.bubbleStatus + "', healthGuide=" + this.healthGuide + "', climbHeight=" + this.climbHeight + '}';
    }
}
