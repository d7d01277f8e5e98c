package com.vivo.assistant.db.dao;

/**
 * A stored match reminder: when the match starts, the match it is for (the detail string,
 * "leagueId:..."), and whether it was already shown (1) or still waits for its alarm (0).
 */
public class RaceRemindInfo {
    private long startTime;
    private String detailInfo;
    private int reminded;

    public RaceRemindInfo(long startTime, String detailInfo, int reminded) {
        this.startTime = startTime;
        this.detailInfo = detailInfo;
        this.reminded = reminded;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public int getReminded() {
        return reminded;
    }

    public void setReminded(int reminded) {
        this.reminded = reminded;
    }

    @Override
    public String toString() {
        return "RaceRemindInfo{startTime=" + startTime + ", detailInfo=" + detailInfo + ", reminded=" + reminded + "}";
    }
}
