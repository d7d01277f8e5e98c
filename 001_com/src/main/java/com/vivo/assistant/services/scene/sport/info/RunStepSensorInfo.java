/*
 * Turns cumulative step-counter readings into distance and calorie increments while step sensing
 * is on. setUseStepSensor(true) starts the timing state. Each getStepDistance call then compares
 * the new count with the stored baseline and converts the difference through SportUtils, keeping
 * the calorie value for getCal. A reading with no new steps raises an idle counter instead:
 * getSpeed reports 0 once that counter is above 3, and the call that finds it at 10 clears it
 * together with the time and speed.
 */
package com.vivo.assistant.services.scene.sport.info;

import com.vivo.assistant.services.scene.sport.SportUtils;

public class RunStepSensorInfo {
    private boolean mIsUseStepSensor = false;
    private long mLastStep = 0;
    private double mCal = 0;
    private long mLastTime = 0;
    private long mUserTime = 0;
    private double mDisPlayTime;
    private double mSpeed = 0;
    public boolean isUseStepSensor() {
        return mIsUseStepSensor;
    }

    public void setUseStepSensor(boolean useStepSensor) {
        mIsUseStepSensor = useStepSensor;
        if (mIsUseStepSensor) {
            mLastTime = System.currentTimeMillis();
            mUserTime = 0;
            mDisPlayTime = 0;
            mSpeed = 0;
        }
    }

    /**
     * The first reading after the baseline is 0 only records the baseline and returns 0. For
     * example, readings 1000 then 1030 return 0 first, then the distance for 30 steps.
     */
    public double getStepDistance(long currentStep) {
        if (mIsUseStepSensor) {
            long step = 0;
            if (mLastStep == 0) {
                step = 0;
                mCal = 0;
                mLastStep = currentStep;
            } else {
                step = currentStep - mLastStep;
                mUserTime = System.currentTimeMillis() - mLastTime;
                mLastTime = System.currentTimeMillis();
            }

            if (step <= 0) {
                mCal = 0;
                if(mDisPlayTime >= 10) {
                    mDisPlayTime = 0;
                    mUserTime = 0;
                    mSpeed = 0;
                    return 0;
                }
                mDisPlayTime++;
                return 0;
            }

            double length = SportUtils.stepToDistance(step);
            try {
                mDisPlayTime = 0;
                mLastStep = currentStep;
                mCal = SportUtils.stepToCalorieDouble((int)step);
            } catch (Exception e) {
                mSpeed = 0;
                return 0;
            }
            return length;
        }

        // With step sensing off the baseline is dropped, so the next enabled call starts a fresh
        // one.
        mLastStep = 0;
        return 0;
    }

    public void reset() {
        mLastStep = 0;
        mIsUseStepSensor = false;
        mCal = 0;
        mLastTime = 0;
    }
    public  double getCal(){
        return mCal;
    }
    public void setCal(double cal){
        mCal=cal;
    }
    public long getUseTime(){
        return mUserTime;
    }

    public double getSpeed(){
        if(mDisPlayTime <= 3) {
            return mSpeed;
        } else{
            return 0;
        }

    }
    public void setSpeed(double mSpeed) {
        this.mSpeed = mSpeed;
    }
}
