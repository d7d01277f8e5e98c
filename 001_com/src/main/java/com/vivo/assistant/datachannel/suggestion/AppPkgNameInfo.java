/*
 * Key that pairs a package name with a user id. The same package under two users counts as two
 * distinct entries in hash sets such as the hidden-app set.
 */
package com.vivo.assistant.datachannel.suggestion;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class AppPkgNameInfo {
    private String pkgName;
    private int userId;

    public AppPkgNameInfo() {
    }

    public AppPkgNameInfo(String str, int i) {
        this.pkgName = str;
        this.userId = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppPkgNameInfo appPkgNameInfo = (AppPkgNameInfo) obj;
        // Objects.equals lets two null package names compare as equal.
        return this.userId == appPkgNameInfo.userId && Objects.equals(this.pkgName, appPkgNameInfo.pkgName);
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public int getUserId() {
        return this.userId;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps set lookups consistent. For
        // example, ("a", 0) and ("a", 10) are different keys.
        return Objects.hash(this.pkgName, Integer.valueOf(this.userId));
    }

    public void setPkgName(String str) {
        this.pkgName = str;
    }

    public void setUserId(int i) {
        this.userId = i;
    }

    public String toString() {
        return "AppInfo{pkgName='" + this.pkgName + "', userId=" + this.userId + '}';
    }
}
