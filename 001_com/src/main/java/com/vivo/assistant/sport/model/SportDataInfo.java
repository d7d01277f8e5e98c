/*
 * Holds one snapshot of sport figures as public mutable fields with no methods, so callers read
 * and write them directly; being Serializable lets an instance be passed or stored whole.
 */
package com.vivo.assistant.sport.model;

import java.io.Serializable;

public class SportDataInfo implements Serializable {
    public int mTargetType;
    public float mTarget;
    public int mAllCalories;
    public int mHurryStep;
    public long mHurryDuration;
    public String mLocationTxt;

    public int mEqualType;
    public String mEqualCalories;

    public long mCycleTime;
    public float mCycleDistances;
    public int mCycleCaloriesInt;
    public String mCycleDistancesUnit;
    public String mCycleCalories;
    public long mCurWeekCycleDuration;

    public float mWalkDistances;
    public float mRunDistances;
    public String mDistanceUnitStr;
    public long mRunTime;
    /**
     * Steps exist both as this text and as the int mWalkSteps_; nothing in this class ties them
     * together, so a writer updating one must update the other.
     */
    public String mWalkSteps;
    public int mWalkSteps_;
    public int mRunKcal;
    public int mWalkKcal;
    public float mCurWeekRunDistances;
    public String mWalkStepUnit;
    public String mRunDistancesStr;
    public long mCurWeekHurryDuration;
    public long mCurWeekRunTime;
    public String mRunCalories;
    public String mWalkCalories;
    public String mPace;

    public float mRunPer;
    public float mWalkPer;
    public boolean mHasDaily = false;

    public boolean mHasWeekly = false;
    public boolean mWalkGoalCompletion = false;
    public int mSportType;

    public float mCyclePer;
    /**
     * Starts at -1 rather than 0, so an unset value differs from a zero a caller writes.
     */
    public int mRunningStatus = -1;
    public String mRunningTime;

    public String mRunningDistance;

    public String mRunningCalories;

    public String mRunningDistanceUnit;
    public String mSportStatus;
    public String mSportCompleteTips;
    /**
     * mGpsStatus defaults to 2 and mDistanceUnit to 0 when a caller sets neither.
     */
    public int mGpsStatus = 2;

    public int mDistanceUnit = 0;
    public float mWeelkyRunTaget = 0.0f;
    public float mWeelkyWalkTaget = 0.0f;

}
