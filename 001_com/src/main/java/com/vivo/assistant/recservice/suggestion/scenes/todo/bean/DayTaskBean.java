/*
 * One day's group of tasks: a day number, a modified time for the list, the TaskInfoBean entries,
 * the same three deeplink fields as AllDayTaskBean, and srcFlag. It has only plain accessors with
 * no checks, so the list and strings may be null. @Keep stops code shrinking from removing or
 * renaming its members.
 */
package com.vivo.assistant.recservice.suggestion.scenes.todo.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DayTaskBean {
    private int day;
    /**
     * A long value kept as given; nothing in this class converts or checks it.
     */
    private long dayListModifiedTime;
    /**
     * The elements are TaskInfoBean, which may hold child tasks of their own.
     */
    private List<TaskInfoBean> taskInfoList;
    private String addTaskDeeplink;
    private String taskDetailDeeplink;
    private String todayListDeeplink;
    /**
     * Stored and printed only; nothing in this class reads srcFlag.
     */
    private int srcFlag;

    public String getAddTaskDeeplink() {
        return addTaskDeeplink;
    }

    public int getDay() {
        return day;
    }

    public long getDayListModifiedTime() {
        return dayListModifiedTime;
    }

    public int getSrcFlag() {
        return srcFlag;
    }

    public String getTaskDetailDeeplink() {
        return taskDetailDeeplink;
    }

    public List<TaskInfoBean> getTaskInfoList() {
        return taskInfoList;
    }

    public String getTodayListDeeplink() {
        return todayListDeeplink;
    }

    public void setAddTaskDeeplink(String addTaskDeeplink) {
        this.addTaskDeeplink = addTaskDeeplink;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayListModifiedTime(long dayListModifiedTime) {
        this.dayListModifiedTime = dayListModifiedTime;
    }

    public void setSrcFlag(int srcFlag) {
        this.srcFlag = srcFlag;
    }

    public void setTaskDetailDeeplink(String taskDetailDeeplink) {
        this.taskDetailDeeplink = taskDetailDeeplink;
    }

    public void setTaskInfoList(List<TaskInfoBean> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public void setTodayListDeeplink(String todayListDeeplink) {
        this.todayListDeeplink = todayListDeeplink;
    }


    /**
     * taskInfoList is printed through each TaskInfoBean's toString, including every level of
     * nested children.
     */
    @Override
    public String toString() {
        return "DayTaskBean{" +
                "day=" + day +
                ", dayListModifiedTime=" + dayListModifiedTime +
                ", taskInfoList=" + taskInfoList +
                ", addTaskDeeplink='" + addTaskDeeplink + '\'' +
                ", taskDetailDeeplink='" + taskDetailDeeplink + '\'' +
                ", todayListDeeplink='" + todayListDeeplink + '\'' +
                ", srcFlag=" + srcFlag +
                '}';
    }
}
