/*
 * Holds one tip's content, numeric type and URL, plus an app's package name, version code and
 * path. All are public fields, and the getters and setters read and write them directly with no
 * checks.
 */
package com.vivo.tipssdk.data.bean;

public class TipsInfo {
    public String content;
    /**
     * Its meanings are not defined here; an unset value reads as 0.
     */
    public int type;
    public String url;
    /** Package, version code and APK path of an app found preinstalled in the custom folder. */
    public String packageName;
    public int versionCode;
    public String path;

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The APK's path, as getPath. */
    public String getFilePath() {
        return path;
    }
}
