/*
 * Top-level holder for a list of per-day task groups and three deeplink strings: add a task, open
 * a task's detail and open today's list. It has only plain getters and setters with no checks, so
 * any field may be null. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.vivo.assistant.recservice.suggestion.scenes.todo.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AllDayTaskBean {
    private String addTaskDeeplink;
    private String taskDetailDeeplink;
    private String todayListDeeplink;
    /**
     * Each DayTaskBean in this list carries its own copies of the three deeplink fields as well.
     */
    private List<DayTaskBean> dayTaskList;

    public String getAddTaskDeeplink() {
        return addTaskDeeplink;
    }

    public List<DayTaskBean> getDayTaskList() {
        return dayTaskList;
    }

    public String getTaskDetailDeeplink() {
        return taskDetailDeeplink;
    }

    public String getTodayListDeeplink() {
        return todayListDeeplink;
    }

    public void setAddTaskDeeplink(String addTaskDeeplink) {
        this.addTaskDeeplink = addTaskDeeplink;
    }

    public void setDayTaskList(List<DayTaskBean> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public void setTaskDetailDeeplink(String taskDetailDeeplink) {
        this.taskDetailDeeplink = taskDetailDeeplink;
    }

    public void setTodayListDeeplink(String todayListDeeplink) {
        this.todayListDeeplink = todayListDeeplink;
    }

    /**
     * The output nests each DayTaskBean's toString, and through it every TaskInfoBean.
     */
    @Override
    public String toString() {
        return "TodoTaskBean{" +
                "addTaskDeeplink='" + addTaskDeeplink + '\'' +
                ", taskDetailDeeplink='" + taskDetailDeeplink + '\'' +
                ", todayListDeeplink='" + todayListDeeplink + '\'' +
                ", dayTaskList=" + dayTaskList +
                '}';
    }
}
