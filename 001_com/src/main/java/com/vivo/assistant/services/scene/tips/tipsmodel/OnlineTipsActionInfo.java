/*
 * Holds the tap target of an online tip as plain fields with getters and setters and no logic.
 * These are a link id and type, a quick-app link, an H5 link, and the package, activity, action
 * and uri used to open an app, along with the lowest app version that target needs.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

/**
 * Where tapping an online tip leads: a link id and type, and the targets to try (quick app link,
 * H5 page, an app by package/activity/action/uri, with the app version it needs).
 */
public class OnlineTipsActionInfo {
    /**
     * The string fields stay null, and linkType and appMinVersion stay 0, until a setter fills
     * them; no getter substitutes a default.
     */
    private String linkId;
    private int linkType;
    private String cpFastLink;
    private String cpH5Link;
    private String packageName;
    private String activityName;
    private String fosAction;
    /**
     * uri is kept as the raw string. Nothing here parses or checks it, so a malformed value passes
     * through to whoever uses it.
     */
    private String uri;
    /**
     * A long, so version codes beyond the int range fit without overflow.
     */
    private long appMinVersion;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getCpFastLink() {
        return cpFastLink;
    }

    public void setCpFastLink(String cpFastLink) {
        this.cpFastLink = cpFastLink;
    }

    public String getCpH5Link() {
        return cpH5Link;
    }

    public void setCpH5Link(String cpH5Link) {
        this.cpH5Link = cpH5Link;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getFosAction() {
        return fosAction;
    }

    public void setFosAction(String fosAction) {
        this.fosAction = fosAction;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getAppMinVersion() {
        return appMinVersion;
    }

    public void setAppMinVersion(long appMinVersion) {
        this.appMinVersion = appMinVersion;
    }
}
