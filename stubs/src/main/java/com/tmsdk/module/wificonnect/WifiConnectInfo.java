// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): one scanned network with what the service knows of it.
package com.tmsdk.module.wificonnect;

import android.net.wifi.ScanResult;

public class WifiConnectInfo {

    /** The service's rating of the network. */
    public static class ScoreInfo {
        private final int score;

        public ScoreInfo(int score) {
            this.score = score;
        }

        public int getScore() {
            return score;
        }
    }

    /** How the network is joined. */
    public static class WifiConfig {
        private final int score;
        private final boolean needAuthentication;

        public WifiConfig(int score, boolean needAuthentication) {
            this.score = score;
            this.needAuthentication = needAuthentication;
        }

        public int getScore() {
            return score;
        }

        public boolean isNeedAuthentication() {
            return needAuthentication;
        }
    }

    private final ScanResult scanResult;
    private final WifiConfig wifiConfig;
    private final ScoreInfo scoreInfo;

    public WifiConnectInfo(ScanResult scanResult, WifiConfig wifiConfig, ScoreInfo scoreInfo) {
        this.scanResult = scanResult;
        this.wifiConfig = wifiConfig;
        this.scoreInfo = scoreInfo;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public WifiConfig getWifiConfig() {
        return wifiConfig;
    }

    /** The rating, or null when the network was not rated. */
    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }
}
