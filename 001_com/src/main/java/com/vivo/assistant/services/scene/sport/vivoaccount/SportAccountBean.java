/*
 * Holds the sport-settings part of an account, keyed by openId: voice broadcast choices, rank
 * switches, targets and total mileages. SimpleSportUserInfoResult fills it from the response's
 * data string and discards it when openId is empty.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import com.vivo.assistant.services.scene.SceneInfo;

public class SportAccountBean extends SceneInfo {
    private String openId;
    private int voiceBroadCast;
    private int voiceType;
    /**
     * AccountBean treats 1 as open and 0 as closed for the same switch.
     */
    private int rankSwitch;
    /**
     * Holds the value that AccountBean keeps in noticeSwitch behind its RankSwitchNotify getter
     * and setter, where 1 counts as on.
     */
    private int rankSwitchNotify;
    private double weightTarget;
    private int exerciseTarget;
    private double joggingTotalMile;
    private double cyclingTotalMile;

    /**
     * Uses the same defaults as AccountBean for voiceBroadCast, voiceType, weightTarget and
     * exerciseTarget (1, 0, 60, 8000). rankSwitch, rankSwitchNotify and both mileages stay at
     * Java's zero default.
     */
    public SportAccountBean() {
        openId = "";
        voiceBroadCast = 1;
        voiceType = 0;
        weightTarget = 60;
        exerciseTarget = 8000;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getVoiceBroadCast() {
        return voiceBroadCast;
    }

    public void setVoiceBroadCast(int voiceBroadCast) {
        this.voiceBroadCast = voiceBroadCast;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public int getRankSwitch() {
        return rankSwitch;
    }

    public void setRankSwitch(int rankSwitch) {
        this.rankSwitch = rankSwitch;
    }

    public int getRankSwitchNotify() {
        return rankSwitchNotify;
    }

    public void setRankSwitchNotify(int rankSwitchNotify) {
        this.rankSwitchNotify = rankSwitchNotify;
    }

    public double getWeightTarget() {
        return weightTarget;
    }

    public void setWeightTarget(double weightTarget) {
        this.weightTarget = weightTarget;
    }

    public int getExerciseTarget() {
        return exerciseTarget;
    }

    public void setExerciseTarget(int exerciseTarget) {
        this.exerciseTarget = exerciseTarget;
    }

    public double getJoggingTotalMile() {
        return joggingTotalMile;
    }

    public void setJoggingTotalMile(double joggingTotalMile) {
        this.joggingTotalMile = joggingTotalMile;
    }

    public double getCyclingTotalMile() {
        return cyclingTotalMile;
    }

    public void setCyclingTotalMile(double cyclingTotalMile) {
        this.cyclingTotalMile = cyclingTotalMile;
    }

}
