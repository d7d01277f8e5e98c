/*
 * Holds one app's business record as plain fields with getters and setters: adId, adPosId, a
 * source, a token, dpUrl text, a material id, a request time and a list of monitor entries. No
 * method checks or converts a value, so whatever is set, null included, is returned unchanged.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AppBizInfo {
    private String adId;

    private String adPosId;

    private String adSource;

    private String adToken;

    private String dpUrl;

    private String materialId;

    /**
     * Holds MonitorInfo objects rather than plain strings; the setter keeps the caller's list
     * itself, so later changes to that list show up through the getter.
     */
    private List<MonitorInfo> monitorInfoUrls;

    private long requestTime;

    /**
     * One monitor entry pairs a url with three int tags whose ranges nothing here restricts; the
     * public no-arg constructor lets code, reflection-based parsers included, create an empty
     * entry and fill it through the setters.
     */
    @Keep
    public static class MonitorInfo {
        private int level;

        private int scene;

        private int type;

        private String url;

        public MonitorInfo() {
        }

        public int getLevel() {
            return this.level;
        }

        public int getScene() {
            return this.scene;
        }

        public int getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String str) {
            this.url = str;
        }
    }

    public String getAdId() {
        return this.adId;
    }

    public String getAdPosId() {
        return this.adPosId;
    }

    public String getAdSource() {
        return this.adSource;
    }

    public String getAdToken() {
        return this.adToken;
    }

    public String getDpUrl() {
        return this.dpUrl;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public List<MonitorInfo> getMonitorInfoUrls() {
        return this.monitorInfoUrls;
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public void setAdId(String str) {
        this.adId = str;
    }

    public void setAdPosId(String str) {
        this.adPosId = str;
    }

    public void setAdSource(String str) {
        this.adSource = str;
    }

    public void setAdToken(String str) {
        this.adToken = str;
    }

    public void setDpUrl(String str) {
        this.dpUrl = str;
    }

    public void setMaterialId(String str) {
        this.materialId = str;
    }

    public void setMonitorInfoUrls(List<MonitorInfo> list) {
        this.monitorInfoUrls = list;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

}
