/*
 * Mutable data holder with one private field per value and a plain getter and setter for each.
 * None of the accessors validate, convert or copy their input, so a getter returns exactly what
 * the matching setter last stored. @Keep tells code shrinkers not to remove or rename the class.
 */
package com.vivo.assistant.superxtaxi.model;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;

/**
 * Until a setter runs, every String field and reportParams read as null, capsuleSupport reads as
 * false, and scene and expireTime read as zero.
 */
@Keep
public class TaxiObriVikData {
    private String arriveSubTitle;
    private boolean capsuleSupport;
    private String carColor;
    private String carPlate;
    private String eta;
    private String etd;
    /**
     * Stored as a raw long; nothing in this class interprets it or checks it against the current
     * time.
     */
    private long expireTime;
    /**
     * The setter stores the caller's reference, so later changes to that object are visible
     * through getReportParams.
     */
    private ObriVikReportParams reportParams;
    private int scene;
    private String sourcePackageName;
    private String subScene;
    private String subTitle;
    private String title;
    private String uri;

    public String getArriveSubTitle() {
        return this.arriveSubTitle;
    }

    public String getCarColor() {
        return this.carColor;
    }

    public String getCarPlate() {
        return this.carPlate;
    }

    public String getEta() {
        return this.eta;
    }

    public String getEtd() {
        return this.etd;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public ObriVikReportParams getReportParams() {
        return this.reportParams;
    }

    public int getScene() {
        return this.scene;
    }

    public String getSourcePackageName() {
        return this.sourcePackageName;
    }

    public String getSubScene() {
        return this.subScene;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUri() {
        return this.uri;
    }

    public boolean isCapsuleSupport() {
        return this.capsuleSupport;
    }

    public void setArriveSubTitle(String arriveSubTitle) {
        this.arriveSubTitle = arriveSubTitle;
    }

    public void setCapsuleSupport(boolean capsuleSupport) {
        this.capsuleSupport = capsuleSupport;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * The parameter name differs from the field name, but the assignment still targets
     * this.reportParams.
     */
    public void setReportParams(ObriVikReportParams obriVikReportParams) {
        this.reportParams = obriVikReportParams;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSourcePackageName(String sourcePackageName) {
        this.sourcePackageName = sourcePackageName;
    }

    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
