/*
 * A mutable holder for an applet's description: names, versions, height limits, refresh intervals,
 * update and native-entry settings, request parameters and a token map. Height and refresh setters
 * take strings and parse them. Heights may carry a "dp" suffix and are converted through
 * PropertyHelper.dpToPx. A parse failure logs an error and falls back to 0 for heights or 300 for
 * refresh durations. The minimum app version is kept as text and parsed on each read. equals and
 * hashCode cover every instance field, while toString leaves out the update URL and tokens unless
 * Logit.sLogPiiEnable is set.
 */
package com.vivo.nuwaengine.resolve;

import com.vivo.nuwaengine.util.Logit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppletInfo {
    private static final String TAG = "AppletInfo";
    private String appletName;
    private String appletIcon;
    private String mirafenVersion;
    private String appletVersion;
    /**
     * Kept as the raw string; getMinAppSupportVersion parses it again on every call.
     */
    private String minAppSupportVersion;
    /**
     * In pixels when set from a "dp" string, otherwise the integer exactly as given.
     */
    private int minHeight;
    private int maxHeight;
    /**
     * Falls back to 300 when setRefreshDuration cannot parse its input.
     */
    private int refreshDuration;
    private int refreshDurationInWifi;
    private String updateUrl;
    private String nativePackageName;
    private String nativeClassName;
    private String appletPackageName;
    /**
     * Stays 1 until setPreferredJumpDest is called.
     */
    private int preferredJumpDest = 1;
    private boolean updateInAppStore = true;
    /**
     * Null until setRequestParams; the list is stored and returned by reference, so changes made
     * by the caller show up here.
     */
    private ArrayList<String> requestParams;
    /**
     * Never null; addToken replaces any earlier value under the same key, and getTokens returns
     * this same map.
     */
    private HashMap<String, String> tokens = new HashMap<>();
    private String updateMode;

    public String getAppletName() {
        return this.appletName;
    }

    public String getAppletIcon() {
        return this.appletIcon;
    }

    public String getMirafenVersion() {
        return this.mirafenVersion;
    }

    public String getAppletVersion() {
        return this.appletVersion;
    }

    public int getMinAppSupportVersion() {
        int minAppVersion = 0;
        try {
            // Null or non-numeric text throws, is logged, and yields 0: "12" gives 12, while "1.2"
            // or null gives 0.
            minAppVersion = Integer.valueOf(this.minAppSupportVersion);
        } catch (Exception e) {
            Logit.e(TAG, "invalid minAppSupportVersion: " + this.minAppSupportVersion, e);
        }
        return minAppVersion;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getRefreshDuration() {
        return this.refreshDuration;
    }

    public int getRefreshDurationInWifi() {
        return this.refreshDurationInWifi;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public String getNativePackageName() {
        return this.nativePackageName;
    }

    public String getNativeClassName() {
        return this.nativeClassName;
    }

    public String getAppletPackageName() {
        return this.appletPackageName;
    }

    public int getPreferredJumpDest() {
        return this.preferredJumpDest;
    }

    public boolean isUpdateInAppStore() {
        return this.updateInAppStore;
    }

    public ArrayList<String> getRequestParams() {
        return this.requestParams;
    }

    public void addToken(String key, String token) {
        this.tokens.put(key, token);
    }

    public HashMap<String, String> getTokens() {
        return this.tokens;
    }

    public String getUpdateMode() {
        return this.updateMode;
    }

    public void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    public void setAppletIcon(String appletIcon) {
        this.appletIcon = appletIcon;
    }

    public void setMirafenVersion(String mirafenVersion) {
        this.mirafenVersion = mirafenVersion;
    }

    public void setAppletVersion(String appletVersion) {
        this.appletVersion = appletVersion;
    }

    public void setMinAppSupportVersion(String minAppSupportVersion) {
        this.minAppSupportVersion = minAppSupportVersion;
    }

    public void setMinHeight(String minHeight) {
        try {
            // "48dp" strips the last two characters, parses 48 as a float, converts it and
            // truncates to int. "48" is used as is. "48px", "48DP" or null throw and store 0.
            if (minHeight.endsWith("dp")) {
                this.minHeight = (int) PropertyHelper.dpToPx(Float.parseFloat(minHeight.substring(0, minHeight.length() - 2)));
            } else {
                this.minHeight = Integer.valueOf(minHeight);
            }

        } catch (Exception e) {
            this.minHeight = 0;
            Logit.e(TAG, "parse minHeight error, so just set it to 0, minHeight: " + minHeight, e);
        }
    }

    public void setMaxHeight(String maxHeight) {
        try {
            // Parsed by the same rules as setMinHeight; any failure stores 0.
            if (maxHeight.endsWith("dp")) {
                this.maxHeight = (int) PropertyHelper.dpToPx(Float.parseFloat(maxHeight.substring(0, maxHeight.length() - 2)));
            } else {
                this.maxHeight = Integer.valueOf(maxHeight);
            }

        } catch (Exception e) {
            this.maxHeight = 0;
            Logit.e(TAG, "parse maxHeight error, so just set it to 0, maxHeight: " + maxHeight, e);
        }
    }

    public void setRefreshDuration(String refreshDuration) {
        try {
            // Null or "" throws here, so it is logged as an error and falls back to 300.
            // setRefreshDurationInWifi instead maps those to 300 without logging.
            this.refreshDuration = Integer.valueOf(refreshDuration);
        } catch (Exception e) {
            this.refreshDuration = 300;
            Logit.e(TAG, "parse refresh duration error, set it to defalut value 300s, refreshDuration: " + refreshDuration, e);
        }
    }

    public void setRefreshDurationInWifi(String refreshDurationInWifi) {
        // Null or empty input takes the default 300 directly, without an error log.
        if (refreshDurationInWifi == null || refreshDurationInWifi.equals("")) {
            this.refreshDurationInWifi = 300;
            return;
        }
        try {
            this.refreshDurationInWifi = Integer.valueOf(refreshDurationInWifi);
        } catch (Exception e) {
            this.refreshDurationInWifi = 300;
            Logit.e(TAG, "parse refresh duration inWIfi error, set it to defalut value 300s, refreshDuration: " + this.refreshDurationInWifi, e);
        }
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setNativePackageName(String nativePackageName) {
        this.nativePackageName = nativePackageName;
    }

    public void setNativeClassName(String nativeClassName) {
        this.nativeClassName = nativeClassName;
    }

    public void setAppletPackageName(String appletPackageName) {
        this.appletPackageName = appletPackageName;
    }

    public void setPreferredJumpDest(int type) {
        this.preferredJumpDest = type;
    }

    public void setUpdateInAppStore(boolean inAppStore) {
        this.updateInAppStore = inAppStore;
    }

    public void setRequestParams(ArrayList<String> params) {
        this.requestParams = params;
    }

    public void setUpdateMode(String updateMode) {
        this.updateMode = updateMode;
    }

    @Override
    public boolean equals(Object o) {
        // Lists and maps are compared by content through Objects.equals, and null fields match
        // only null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppletInfo)) {
            return false;
        }
        AppletInfo that = (AppletInfo) o;
        return
            minHeight == that.minHeight &&
                maxHeight == that.maxHeight &&
                refreshDuration == that.refreshDuration &&
                refreshDurationInWifi == that.refreshDurationInWifi &&
                preferredJumpDest == that.preferredJumpDest &&
                updateInAppStore == that.updateInAppStore &&
                Objects.equals(appletName, that.appletName) &&
                Objects.equals(appletIcon, that.appletIcon) &&
                Objects.equals(mirafenVersion, that.mirafenVersion) &&
                Objects.equals(appletVersion, that.appletVersion) &&
                Objects.equals(minAppSupportVersion, that.minAppSupportVersion) &&
                Objects.equals(updateUrl, that.updateUrl) &&
                Objects.equals(nativePackageName, that.nativePackageName) &&
                Objects.equals(nativeClassName, that.nativeClassName) &&
                Objects.equals(appletPackageName, that.appletPackageName) &&
                Objects.equals(requestParams, that.requestParams) &&
                Objects.equals(tokens, that.tokens) &&
                Objects.equals(updateMode, that.updateMode);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Because every field has a
        // setter, the hash changes whenever any of them is set.
        return Objects.hash(
            appletName,
            appletIcon,
            mirafenVersion,
            appletVersion,
            minAppSupportVersion,
            updateUrl,
            nativePackageName,
            nativeClassName,
            appletPackageName,
            minHeight,
            maxHeight,
            refreshDuration,
            refreshDurationInWifi,
            preferredJumpDest,
            updateInAppStore,
            requestParams,
            tokens,
            updateMode);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AppletInfo{");
        sb.append("appletName='").append(appletName).append('\'');
        sb.append(", appletIcon='").append(appletIcon).append('\'');
        sb.append(", mirafenVersion='").append(mirafenVersion).append('\'');
        sb.append(", appletVersion='").append(appletVersion).append('\'');
        sb.append(", minAppSupportVersion='").append(minAppSupportVersion).append('\'');
        sb.append(", nativePackageName='").append(nativePackageName).append('\'');
        sb.append(", nativeClassName='").append(nativeClassName).append('\'');
        sb.append(", appletPackageName='").append(appletPackageName).append('\'');
        sb.append(", minHeight=").append(minHeight);
        sb.append(", maxHeight=").append(maxHeight);
        sb.append(", refreshDuration=").append(refreshDuration);
        sb.append(", refreshDurationInWifi=").append(refreshDurationInWifi);
        sb.append(", preferredJumpDest=").append(preferredJumpDest);
        sb.append(", updateInAppStore=").append(updateInAppStore);
        sb.append(", requestParams=").append(requestParams);
        sb.append(", updateMode='").append(updateMode).append('\'');
        // The update URL and tokens are appended only when Logit.sLogPiiEnable is true; otherwise
        // they never appear in the string.
        if (Logit.sLogPiiEnable) {
            sb.append(", updateUrl='").append(updateUrl).append('\'');
            sb.append(", tokens=").append(tokens);
        }
        sb.append('}');
        return sb.toString();
    }
}
