/*
 * Pairs a uniqueId string with a nested DayTaskInfo that holds one dayTaskInfo string, using plain
 * accessors and no checks. @Keep on both classes stops code shrinking from removing or renaming
 * them.
 */
package com.vivo.assistant.recservice.suggestion.scenes.todo.bean;

import androidx.annotation.Keep;

@Keep
public class DayTaskSkillParam {

    private DayTaskInfo skillParams;
    /**
     *  唯一标识
     */
    private String uniqueId;

    public DayTaskInfo getSkillParams() {
        return skillParams;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setSkillParams(DayTaskInfo skillParams) {
        this.skillParams = skillParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * DayTaskInfo has no toString of its own, so skillParams prints as Object's default class name
     * and hash, not its string.
     */
    @Override
    public String toString() {
        return "DDTaskSkillParam{" +
                "skillParams='" + skillParams + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }

    /**
     * Being static, DayTaskInfo can be created without an outer DayTaskSkillParam.
     */
    @Keep
    public static class DayTaskInfo{
        private String dayTaskInfo;

        public String getDayTaskInfo() {
            return dayTaskInfo;
        }

        public void setDayTaskInfo(String dayTaskInfo) {
            this.dayTaskInfo = dayTaskInfo;
        }
    }
}
