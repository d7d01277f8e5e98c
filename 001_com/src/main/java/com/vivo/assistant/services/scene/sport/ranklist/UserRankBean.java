package com.vivo.assistant.services.scene.sport.ranklist;

import java.io.Serializable;

/**
 * One user's place in the step rank list: who (id, nickname, avatar, device), the rank, the day's
 * steps and the likes received.
 */
public class UserRankBean implements Serializable {
    private String userId;
    private String nickname;
    private String avatarURL;
    private String imei;
    private String rank;
    private int stepNum;
    private int likeNum;
    private long timestamp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /** The rank as the server sends it (a number as text); empty when unranked. */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "UserRankBean{userId=" + userId + ", rank=" + rank + ", stepNum=" + stepNum + ", likeNum=" + likeNum + "}";
    }
}
