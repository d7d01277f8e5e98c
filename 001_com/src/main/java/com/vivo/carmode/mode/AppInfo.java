/*
 * Holds one installed app's name, package, icon and index letter, and serves as its own
 * CarModeItem data. Instances sort by index letter with '#' first and are equal by package name.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.callback.CarModeItem;

import carmode.util.CarAppUtils;

public class AppInfo implements Comparable, CarModeItem {
    public Bitmap appIcon;
    public char headLetter;
    public String appName;
    public String packName;
    public int versionCode;
    public String versionName;

    /**
     * Only AppInfo is accepted; anything else throws ClassCastException. Example: '#' against 'B'
     * gives -1, 'B' against '#' gives 1, and 'A' against 'C' gives -1 by char order.
     */
    @Override
    public int compareTo(@NonNull Object obj) {
        if (!(obj instanceof AppInfo)) {
            throw new ClassCastException();
        }
        AppInfo appInfo = (AppInfo) obj;
        if (getHeadLetter() == '#') {
            return appInfo.getHeadLetter() == '#' ? 0 : -1;
        }
        if (appInfo.getHeadLetter() == '#') {
            return 1;
        } else if (appInfo.getHeadLetter() > getHeadLetter()) {
            return -1;
        } else {
            return appInfo.getHeadLetter() == getHeadLetter() ? 0 : 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        if (this == obj) {
            return true;
        }
        AppInfo cardInfo = (AppInfo) obj;
        return packName == null || packName.equals(cardInfo.packName);
    }

    /**
     * Built from packName alone, matching equals; a null package hashes to 0.
     */
    @Override
    public int hashCode() {
        return (packName != null ? packName.hashCode() : 0) * 33;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public Object getData(Context mContext) {
        return this;
    }

    public char getHeadLetter() {
        return headLetter;
    }

    public String getPackName() {
        return packName;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Setting the name also recomputes headLetter through CarAppUtils, so writing the public
     * appName field directly leaves the letter out of step with the name.
     */
    public void setAppName(String appName) {
        headLetter = CarAppUtils.getIndexLetter(appName);
        this.appName = appName;
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

}
