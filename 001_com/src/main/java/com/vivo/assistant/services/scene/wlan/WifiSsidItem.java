/*
 * Describes one Wi-Fi network (SSID, BSSID, RSSI level, score, security type, connection state),
 * built from the current WifiInfo, a scan-based WifiConnectInfo, a Parcel or plain values. Only
 * the WifiConnectInfo constructor fills sortScore, which sortWifiSignal sorts by, while
 * ComparatorWifi ranks by score, openness and signal. Instances are Parcelable so they can travel
 * in Intents and Bundles.
 */
package com.vivo.assistant.services.scene.wlan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.tmsdk.module.wificonnect.WifiConnectInfo;

import java.util.Comparator;
import java.util.List;

public class WifiSsidItem implements Parcelable {
    public static final int SECURITY_EAP = 3;
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_UNKNOW = -1;
    public static final int SECURITY_WEP = 1;
    public static final Creator<WifiSsidItem> CREATOR = new Creator<WifiSsidItem>() {
        public WifiSsidItem createFromParcel(Parcel in) {
            return new WifiSsidItem(in);
        }

        public WifiSsidItem[] newArray(int size) {
            return new WifiSsidItem[size];
        }
    };
    /**
     * Weights for sortScore: score times 0.3 plus the signal bucket (0 to 3) times 0.7; score 80
     * with bucket 2 gives 24.0 + 1.4 = 25.4.
     */
    private static final double WIFI_LEVEL_LEVEL_FACTOR = 0.7d;
    private static final double WIFI_SCORE_FACTOR = 0.3d;
    public static final int WIFI_SIGNAL_LEVEL_1 = 0;
    public static final int WIFI_SIGNAL_LEVEL_2 = 1;
    public static final int WIFI_SIGNAL_LEVEL_3 = 2;
    public String bssid;
    public int connectState;
    /**
     * Not written to the Parcel, so an item rebuilt from one reads false.
     */
    private boolean isNeedAuthentication;
    public int level;
    public int safeType;
    public int score;
    public double sortScore = 0.0d;
    public String ssid;

    static class ComparatorWifi implements Comparator<WifiSsidItem> {
        ComparatorWifi() {
        }

        /**
         * Orders by score descending, then open networks (safeType 0) before secured ones, then
         * the stronger signal first; with equal scores, an open item goes ahead of a PSK item
         * whatever their levels.
         */
        public int compare(WifiSsidItem wifiItem, WifiSsidItem another) {
            int result = another.score - wifiItem.score;
            if (result != 0) {
                return result;
            }
            result = 0;
            if (another.safeType != 0 || wifiItem.safeType != 0) {
                if (another.safeType == 0) {
                    result = 1;
                } else if (wifiItem.safeType == 0) {
                    result = -1;
                }
            }
            if (result != 0) {
                return result;
            }
            return WifiManager.compareSignalLevel(another.level, wifiItem.level);
        }
    }

    public WifiSsidItem(WifiInfo wifi) {
        String ssid = wifi.getSSID();
        // Drops the first and last characters, which are the quotes WifiInfo puts around a UTF-8
        // SSID; a returned string shorter than two characters makes substring throw.
        this.ssid = ssid.substring(1, ssid.length() - 1);
        this.bssid = wifi.getBSSID();
        this.level = wifi.getRssi();
        // Items from the live connection get a fixed score of -2 and keep sortScore at 0.0.
        this.score = -2;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later field.
     */
    protected WifiSsidItem(Parcel in) {
        this.ssid = in.readString();
        this.bssid = in.readString();
        this.level = in.readInt();
        this.score = in.readInt();
        this.safeType = in.readInt();
        this.connectState = in.readInt();
    }

    public WifiSsidItem(WifiConnectInfo info) {
        ScanResult result = info.getScanResult();
        this.ssid = result.SSID;
        this.bssid = result.BSSID;
        this.safeType = getSecurity(result);
        this.level = result.level;
        this.score = info.getWifiConfig().getScore();
        this.isNeedAuthentication = info.getWifiConfig().isNeedAuthentication();
        this.sortScore = ((double) this.score) * WIFI_SCORE_FACTOR;
        this.sortScore += WIFI_LEVEL_LEVEL_FACTOR * ((double) WifiManager.calculateSignalLevel(this.level, 4));
    }

    /**
     * safeType, score and connectState stay 0, and sortScore stays 0.0.
     */
    public WifiSsidItem(String ssid, String bssid, int level) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.level = level;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getBssid() {
        return this.bssid;
    }

    public int getSafeType() {
        return this.safeType;
    }

    public int getLevel() {
        return this.level;
    }

    public int getScore() {
        return this.score;
    }

    public boolean isNeedAuthentication() {
        return this.isNeedAuthentication;
    }

    public int getConnectState() {
        return this.connectState;
    }

    /**
     * Checks WEP, then PSK, then EAP, so the first match wins. "[WPA2-PSK-CCMP][ESS]" gives 2, a
     * string holding both PSK and EAP also gives 2, and no match means open (0).
     */
    public static int getSecurity(ScanResult result) {
        if (result == null || result.capabilities == null) {
            return -1;
        }
        if (result.capabilities.contains("WEP")) {
            return 1;
        }
        if (result.capabilities.contains("PSK")) {
            return 2;
        }
        if (result.capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ssid:[").append(this.ssid).append("]");
        sb.append("bssid:[").append(this.bssid).append("]");
        sb.append("score:[").append(this.score).append("]");
        sb.append("level:[").append(this.level).append("]");
        sb.append("safeType:[").append(this.safeType).append("]");
        sb.append("connectState:[").append(this.connectState).append("]");
        sb.append("isNeedAuthentication:[").append(this.isNeedAuthentication).append("]");
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSsid());
        dest.writeString(getBssid());
        dest.writeInt(getLevel());
        dest.writeInt(getScore());
        dest.writeInt(getSafeType());
        dest.writeInt(getConnectState());
    }

    /**
     * Bubble sort in place by sortScore, highest first; the strict < never swaps equal scores, so
     * their order is kept. The same list object is returned; for example [1.4, 25.4, 2.1] becomes
     * [25.4, 2.1, 1.4].
     */
    static List<WifiSsidItem> sortWifiSignal(List<WifiSsidItem> wifiLsit) {
        int len = wifiLsit.size();
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < (len - 1) - i; j++) {
                if (((WifiSsidItem) wifiLsit.get(j)).sortScore < ((WifiSsidItem) wifiLsit.get(j + 1)).sortScore) {
                    WifiSsidItem temp = (WifiSsidItem) wifiLsit.get(j);
                    wifiLsit.set(j, wifiLsit.get(j + 1));
                    wifiLsit.set(j + 1, temp);
                }
            }
        }
        return wifiLsit;
    }
}
