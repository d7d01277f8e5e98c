/*
 * Holds one app's display data for suggestions: icon, name, pinyin name, letters, package name and
 * an int status. The data is filled through setters and read back through getters. No method here
 * validates or derives any field.
 */
package com.vivo.assistant.datachannel.suggestion;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import log.AppLog;

@Keep
public class AppInfo {
    private Drawable icon;
    private String letters;
    private String name;
    private String packageName;
    private String pinyinName;
    /**
     * A plain int with no values defined in this class. Nothing here checks its range.
     */
    private int status;

    public Drawable getIcon() {
        return this.icon;
    }

    public String getLetters() {
        return this.letters;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPinyinName() {
        return this.pinyinName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setLetters(String str) {
        this.letters = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setPinyinName(String str) {
        this.pinyinName = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    @Override
    public String toString() {
        // The full field dump is produced only when app logging is enabled. Otherwise it falls
        // back to Object.toString, the class name plus a hash, so names and package names stay out
        // of logs. pinyinName is never included even when logging is on.
        if (AppLog.isLogEnabled()) {
            return "AppInfo{icon=" + this.icon + ", name='" + this.name + "', status=" + this.status + ", letters='" + this.letters + "', packageName='" + this.packageName + "'}";
        }
        return super.toString();
    }
}
