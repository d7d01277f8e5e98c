package com.baidu.map.mecp.util.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.baidu.map.mecp.util.MecpLogUtil;
import com.baidu.map.mecp.util.ParkDataHub;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts Wi-Fi scans and hands out the latest results, with the module's context.
 */
public class WifiInfoProvider {

    private static volatile WifiInfoProvider sInstance;

    private WifiInfoProvider() {
    }

    public static WifiInfoProvider getInstance() {
        if (sInstance == null) {
            synchronized (WifiInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new WifiInfoProvider();
                }
            }
        }
        return sInstance;
    }

    private WifiManager wifiManager() {
        Context context = ParkDataHub.getContext();
        return context == null ? null : (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * False when Wi-Fi is off or unavailable, or the system refuses the scan.
     */
    public boolean startScan() {
        WifiManager manager = wifiManager();
        if (manager == null || !manager.isWifiEnabled()) {
            return false;
        }
        try {
            return manager.startScan();
        } catch (SecurityException e) {
            MecpLogUtil.log("wifi scan refused: " + e.getMessage());
            return false;
        }
    }

    /**
     * The results of the last scan the system finished, or null when they cannot be read.
     */
    public WifiScanList getLatestScan() {
        WifiManager manager = wifiManager();
        if (manager == null) {
            return null;
        }
        try {
            List<ScanResult> results = manager.getScanResults();
            return new WifiScanList(results == null ? null : new ArrayList<>(results), System.currentTimeMillis());
        } catch (SecurityException e) {
            MecpLogUtil.log("wifi results refused: " + e.getMessage());
            return null;
        }
    }
}
