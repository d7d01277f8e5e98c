package com.vivo.assistant.services.scene.sleep.bean;

/**
 * An app or quick app offered on a sleep tip: its name, icon, package and link.
 */
public class SleepOptionsBean {
    private String name;
    private String iconUrl;
    private String packageName;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
