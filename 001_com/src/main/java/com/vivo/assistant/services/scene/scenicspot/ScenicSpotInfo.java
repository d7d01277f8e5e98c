/*
 * Mutable bean that extends SceneInfo with the fields a scenic-spot card carries. These are the
 * provider cp, id, Chinese and English names, intro picture and audio ids, quick app, and the H5,
 * target and si URLs. It also holds the brand, a SceneryPoiInfo and a ScenicSpotFlags. Every field
 * has a plain getter and setter with no checks, so reference fields stay null until set.
 */
package com.vivo.assistant.services.scene.scenicspot;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.services.scene.scenicspot.serviceprovider.SceneryPoiInfo;

public class ScenicSpotInfo extends SceneInfo{
    private String cp;
    /**
     * Stays 0 until setId is called, as with any unset int field.
     */
    private int id;
    private String name;
    private String enName;
    private String introPicId;
    private String audioId;
    private String quickapp;
    private String h5Url;
    private String targetUrl;
    private String brand;
    private String siUrl;
    private SceneryPoiInfo sceneryPoiInfo;
    private ScenicSpotFlags scenicSpotFlags;

    public String getCp() {
        return cp;
    }
    public void setCp(String cp) {
        this.cp = cp;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getEnName() {
        return enName;
    }
    public void setEnName(String enName) {
        this.enName = enName;
    }
    public String getIntroPicId() {
        return introPicId;
    }
    public void setIntroPicId(String introPicId) {
        this.introPicId = introPicId;
    }
    public String getAudioId() {
        return audioId;
    }
    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }
    public String getQuickapp() {
        return quickapp;
    }
    public void setQuickapp(String quickapp) {
        this.quickapp = quickapp;
    }
    public String getH5Url() {
        return h5Url;
    }
    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
    public String getTargetUrl() {
        return targetUrl;
    }
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getSiUrl() {
        return siUrl;
    }
    public void setSiUrl(String siUrl) {
        this.siUrl = siUrl;
    }
    public SceneryPoiInfo getSceneryPoiInfo() {
        return sceneryPoiInfo;
    }
    public void setSceneryPoiInfo(SceneryPoiInfo sceneryPoiInfo) {
        // Keeps the reference it is given, so later changes made through the caller's object show
        // up here.
        this.sceneryPoiInfo = sceneryPoiInfo;
    }

	public ScenicSpotFlags getScenicSpotFlags() {
		return scenicSpotFlags;
	}

	public void setScenicSpotFlags(ScenicSpotFlags scenicSpotFlags) {
		// Keeps the given reference; edits to that ScenicSpotFlags change what getScenicSpotFlags
		// returns.
		this.scenicSpotFlags = scenicSpotFlags;
	}
   
}
