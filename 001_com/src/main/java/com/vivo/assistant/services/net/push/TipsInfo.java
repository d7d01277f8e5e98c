package com.vivo.assistant.services.net.push;

/**
 * A pushed tip shown as a tips card: its id, type (which card layout), text and the time span it
 * is shown in. Stored as JSON in the preferences.
 */
public class TipsInfo {
    private int id;
    private int type;
    private String content;
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "TipsInfo{id=" + id + ", type=" + type + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
