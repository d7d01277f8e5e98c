/*
 * Holds one week's sport summary as plain fields with getters and setters and no logic;
 * SportWeekSummaryResult creates it with JsonUtils.fromJson from the data string of the response.
 * Int fields that are never set read as 0, doubles as 0.0 and strings as null. Nothing here checks
 * that the per-day step counts add up to totalStep or that the date strings are valid.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import com.vivo.assistant.services.scene.SceneInfo;

public class SportWeekSummaryBean extends SceneInfo {
    /**
     * The counts are ints, while cycDist, jogDist and totalDist are doubles; no unit is fixed
     * anywhere in this class.
     */
    private int cycNum;
    /**
     * startDate and endDate stay strings in whatever form they were set; nothing here parses or
     * orders them.
     */
    private String endDate;
    private int friStep;
    private int jogNum;
    private String openId;
    /**
     * This field is separate from SportWeekSummaryResult.getPreReportDate, which is taken from the
     * error message of a failed response and not from this bean.
     */
    private String preReportDate;
    private int satStep;
    private String startDate;
    /**
     * There is one step count per weekday, from sunStep to satStep, with monStep declared last;
     * each reads 0 until it is set.
     */
    private int sunStep;
    private int thurStep;
    private String token;
    /**
     * Not computed from the per-day fields; it holds only what was set.
     */
    private int totalStep;
    private int tueStep;
    private int wedStep;
    private double cycDist;
    private double jogDist;
    private double totalDist;
    private int monStep;

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getTotalStep() {
        return this.totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public double getTotalDist() {
        return this.totalDist;
    }

    public void setTotalDist(double totalDist) {
        this.totalDist = totalDist;
    }

    public int getJogNum() {
        return this.jogNum;
    }

    public void setJogNum(int jogNum) {
        this.jogNum = jogNum;
    }

    public int getCycNum() {
        return this.cycNum;
    }

    public void setCycNum(int cycNum) {
        this.cycNum = cycNum;
    }

    public double getJogDist() {
        return this.jogDist;
    }

    public void setJogDist(double jogDist) {
        this.jogDist = jogDist;
    }

    public double getCycDist() {
        return this.cycDist;
    }

    public void setCycDist(double cycDist) {
        this.cycDist = cycDist;
    }

    public int getMonStep() {
        return this.monStep;
    }

    public void setMonStep(int monStep) {
        this.monStep = monStep;
    }

    public int getTueStep() {
        return this.tueStep;
    }

    public void setTueStep(int tueStep) {
        this.tueStep = tueStep;
    }

    public int getWedStep() {
        return this.wedStep;
    }

    public void setWedStep(int wedStep) {
        this.wedStep = wedStep;
    }

    public int getThurStep() {
        return this.thurStep;
    }

    public void setThurStep(int thurStep) {
        this.thurStep = thurStep;
    }

    public int getFriStep() {
        return this.friStep;
    }

    public void setFriStep(int friStep) {
        this.friStep = friStep;
    }

    public int getSatStep() {
        return this.satStep;
    }

    public void setSatStep(int satStep) {
        this.satStep = satStep;
    }

    public int getSunStep() {
        return this.sunStep;
    }

    public void setSunStep(int sunStep) {
        this.sunStep = sunStep;
    }

    public String getPreReportDate() {
        return this.preReportDate;
    }

    public void setPreReportDate(String preReportDate) {
        this.preReportDate = preReportDate;
    }
}
