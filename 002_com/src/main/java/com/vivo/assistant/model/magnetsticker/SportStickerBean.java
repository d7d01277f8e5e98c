/*
 * Sport sticker data of type 4, made only of setter and getter pairs. It holds today's step count
 * and step text, distance and consume values with their titles, a state number, a tip, a button
 * description, and paused and enabled flags. Nothing is derived or validated, and each getter
 * returns the value its setter stored last.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class SportStickerBean extends MagnetStickerBean implements Serializable {
    /**
     * No field here has an initializer, so every string reads null until it is set. This differs
     * from the agenda and trends beans, whose strings start as "".
     */
    private String consume;
    private String stepsToDistance;
    /**
     * This reads 0 until set, so an unset count cannot be told apart from a real zero.
     */
    private int todaySteps;
    /**
     * Any int is stored as given. An unset state reads 0, the same as a state explicitly set to 0.
     */
    private int sportState;
    private String tipsInfo;
    private String distanceTitle;
    private String consumeTitle;
    private String btnDescription;
    private String stepsText;
    /**
     * Both flags start false until their setters run.
     */
    private boolean paused;
    private boolean sportEnabled;

    public void setTodaySteps(int todaySteps) {
        this.todaySteps = todaySteps;
    }

    public int getTodaySteps() {
        return this.todaySteps;
    }

    public void setStepsToDistance(String stepsToDistance) {
        this.stepsToDistance = stepsToDistance;
    }

    public String getStepsToDistance() {
        return this.stepsToDistance;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getConsume() {
        return this.consume;
    }

    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public int getSportState() {
        return this.sportState;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setDistanceTitle(String distanceTitle) {
        this.distanceTitle = distanceTitle;
    }

    public String getDistanceTitle() {
        return this.distanceTitle;
    }

    public void setConsumeTitle(String consumeTitle) {
        this.consumeTitle = consumeTitle;
    }

    public String getConsumeTitle() {
        return this.consumeTitle;
    }

    public void setBtnDescription(String btnDescription) {
        this.btnDescription = btnDescription;
    }

    public String getBtnDescription() {
        return this.btnDescription;
    }

    public void setSportEnabled(boolean sportEnabled) {
        this.sportEnabled = sportEnabled;
    }

    public boolean isSportEnabled() {
        return this.sportEnabled;
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    public String getTipsInfo() {
        return this.tipsInfo;
    }

    public void setStepsText(String stepsText) {
        this.stepsText = stepsText;
    }

    public String getStepsText() {
        return this.stepsText;
    }

    /**
     * This is TYPE_SPORT_STICKER. The equals method in MagnetStickerBean compares stickers by this
     * number alone.
     */
    public Integer getStickerType() {
        return Integer.valueOf(4);
    }
}
