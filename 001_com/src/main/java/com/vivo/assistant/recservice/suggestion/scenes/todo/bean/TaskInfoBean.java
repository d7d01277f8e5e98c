package com.vivo.assistant.recservice.suggestion.scenes.todo.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TaskInfoBean {
    private String id;
    private String tag;
    private boolean isAllDay;
    private String kind;
    private String title;
    private int priority;
    private long startDate;
    private long dueDate;
    private String dateDesc;
    private long createdTime;
    private long modifiedTime;
    private long pinnedTime;
    private int taskStatus;
    /**
     * Children are full TaskInfoBean objects, so the tree can nest to any depth. The tree must
     * contain no cycle, because toString recurses into every child.
     */
    private List<TaskInfoBean> children;

    public List<TaskInfoBean> getChildren() {
        return children;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public long getDueDate() {
        return dueDate;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public long getPinnedTime() {
        return pinnedTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTag() {
        return tag;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The boolean getter follows the bean "is" pattern, so its setter is setAllDay, not
     * setIsAllDay.
     */
    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public void setChildren(List<TaskInfoBean> children) {
        this.children = children;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPinnedTime(long pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field and recurses through children, so output length grows with the size of
     * the task tree.
     */
    @Override
    public String toString() {
        return "TaskInfoBean{" +
                "id='" + id + '\'' +
                "tag='" + tag + '\'' +
                ", isAllDay=" + isAllDay +
                ", kind='" + kind + '\'' +
                ", title='" + title + '\'' +
                ", priority=" + priority +
                ", startDate=" + startDate +
                ", dueDate=" + dueDate +
                ", dateDesc='" + dateDesc + '\'' +
                ", createdTime=" + createdTime +
                ", modifiedTime=" + modifiedTime +
                ", pinnedTime=" + pinnedTime +
                ", taskStatus=" + taskStatus +
                ", children=" + children +
                '}';
    }
}
