/*
 * Serializable bean that carries a user's drink-water guide settings between screens: age, weight,
 * sport time, daily target, wake-up and sleep times, and a unit code. The setters store values as
 * given, with no range checks. DrinkGuideMakeView reads the unit to choose input bounds and
 * formatting. It writes a confirmed target back through setDailytarget. toString prints field
 * values only in debug builds.
 */
package com.vivo.drinkwater.model;

import com.vivo.assistant.ui.util.ViewUtils;

import java.io.Serializable;

/**
 * 喝水提醒模型
 */
public class DrinkWaterGuideModel implements Serializable {
    private int age;  //年龄
    private int weight;
    private int sportTime;
    /**
     * DrinkGuideMakeView stores a typed target here unchanged when unit is 1. For any other unit,
     * it divides the typed value by 0.0351989 and rounds before storing it.
     */
    private int dailytarget;
    private long getUp;//起床
    private long sleep;//睡觉
    /**
     * Unit code. The value 1 means the confirm dialog stores the typed target without conversion.
     */
    private int unit;

    public void setUnit(int unit){
        this.unit = unit;
    }
    public int getUnit(){
        return unit;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportTime() {
        return sportTime;
    }

    public long getGetUp() {
        return getUp;
    }

    public void setGetUp(long getUp) {
        this.getUp = getUp;
    }

    public void setSleep(long sleep) {
        this.sleep = sleep;
    }

    public long getSleep() {
        return sleep;
    }

    public int getDailytarget() {
        return dailytarget;
    }

    public void setDailytarget(int dailytarget) {
        this.dailytarget = dailytarget;
    }

    @Override
    public String toString() {
        // Outside debug builds, the default Object string is returned, so field values never reach
        // the logs.
        if (!ViewUtils.isDebug){
            return super.toString();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("age=").append(age);
        sb.append("|");
        sb.append("weight=").append(weight);
        sb.append("|");
        sb.append("sportTime=").append(sportTime);
        sb.append("|");
        sb.append("getUp=").append(getUp);
        sb.append("|");
        sb.append("sleep=").append(sleep);
        String string = sb.toString();
        sb.setLength(0);
        return string;
    }
}
