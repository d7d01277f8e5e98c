/*
 * Mutable holder for one day's activity figures, most paired with a target: calories, steps, stand
 * and medium-high intensity, plus distance and a device-bound flag. It computes no progress and
 * checks nothing, so negative values or zero targets pass through unchanged. A caller computing a
 * ratio, such as 6000 todayStepCount over 8000 stepTarget giving 0.75, must handle a stepTarget of
 * 0 itself.
 */
package com.vivo.assistant.recservice.suggestion.data.scene;

public class HealthData {
    /**
     * This is a float while calorieTarget is a double, so comparing them widens the float to
     * double.
     */
    private float todayCalorie; // 今日热量
    private float todayDistance; // 今日运动距离
    private int todayStepCount; // 今日步数
    private int stepTarget; // 目标步数
    private int currStandData; // 当前站立数据
    private int standTarget; // 站立目标
    /**
     * A long, unlike the int step and stand counts.
     */
    private long todayMediumHighIntensity; // 今日的中高强度运动量
    private long mediumHighIntensityTarget; // 中高强度运动量的目标
    private double calorieTarget; // 目标热量
    private boolean isBindDeices; // 是否绑定了设备

    public double getCalorieTarget() {
        return this.calorieTarget;
    }

    public int getCurrStandData() {
        return this.currStandData;
    }

    public long getMediumHighIntensityTarget() {
        return this.mediumHighIntensityTarget;
    }

    public int getStandTarget() {
        return this.standTarget;
    }

    public int getStepTarget() {
        return this.stepTarget;
    }

    public float getTodayCalorie() {
        return this.todayCalorie;
    }

    public float getTodayDistance() {
        return this.todayDistance;
    }

    public long getTodayMediumHighIntensity() {
        return this.todayMediumHighIntensity;
    }

    public int getTodayStepCount() {
        return this.todayStepCount;
    }

    public boolean isBindDeices() {
        return this.isBindDeices;
    }

    /**
     * Setter and getter use the property name bindDeices, without the is prefix that the field
     * carries.
     */
    public void setBindDeices(boolean bindDeices) {
        this.isBindDeices = bindDeices;
    }

    public void setCalorieTarget(double calorieTarget) {
        this.calorieTarget = calorieTarget;
    }

    public void setCurrStandData(int currStandData) {
        this.currStandData = currStandData;
    }

    public void setMediumHighIntensityTarget(long mediumHighIntensityTarget) {
        this.mediumHighIntensityTarget = mediumHighIntensityTarget;
    }

    public void setStandTarget(int standTarget) {
        this.standTarget = standTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public void setTodayCalorie(float todayCalorie) {
        this.todayCalorie = todayCalorie;
    }

    public void setTodayDistance(float todayDistance) {
        this.todayDistance = todayDistance;
    }

    public void setTodayMediumHighIntensity(long todayMediumHighIntensity) {
        this.todayMediumHighIntensity = todayMediumHighIntensity;
    }

    public void setTodayStepCount(int todayStepCount) {
        this.todayStepCount = todayStepCount;
    }
}
