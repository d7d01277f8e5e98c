// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): checks scanned networks. The rating comes from the
// vendor's cloud, which is not here: a check lists the open (password-free) networks of the scan,
// unrated, with the no-service code, so callers show no rated networks.
package com.tmsdk.module.wificonnect;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class WifiChecker {

    public WifiCheckResult checkWifi(Context context, List<ScanResult> scanResults) {
        if (scanResults == null || scanResults.isEmpty()) {
            return new WifiCheckResult(WifiCheckResult.WifiCheckResult$ErrorCode.ERROR_NO_INPUT, null);
        }
        List<WifiConnectInfo> open = new ArrayList<>();
        for (ScanResult result : scanResults) {
            String caps = result.capabilities == null ? "" : result.capabilities;
            if (!caps.contains("WEP") && !caps.contains("PSK") && !caps.contains("EAP") && !caps.contains("SAE")) {
                open.add(new WifiConnectInfo(result, new WifiConnectInfo.WifiConfig(0, false), null));
            }
        }
        return new WifiCheckResult(WifiCheckResult.WifiCheckResult$ErrorCode.ERROR_NO_SERVICE, open);
    }
}
