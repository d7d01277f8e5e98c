// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): the answer of a Wi-Fi check.
package com.tmsdk.module.wificonnect;

import java.util.List;

public class WifiCheckResult {

    /** Result codes of a check. */
    public static final class WifiCheckResult$ErrorCode {
        public static final int STATUS_OK = 0;
        public static final int ERROR_NO_INPUT = -1;
        public static final int ERROR_NO_SERVICE = -2;

        private WifiCheckResult$ErrorCode() {
        }
    }

    public int mErrorCode;
    private final List<WifiConnectInfo> wifiConnectInfoList;

    public WifiCheckResult(int errorCode, List<WifiConnectInfo> wifiConnectInfoList) {
        this.mErrorCode = errorCode;
        this.wifiConnectInfoList = wifiConnectInfoList;
    }

    public List<WifiConnectInfo> getWifiConnectInfoList() {
        return wifiConnectInfoList;
    }
}
