package com.vivo.assistant.location.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.utils.NetworkUtils;

import java.util.List;

import app.log3.JoviLog;

/**
 * Network state for the location module: connectivity (as NetworkUtils tells it), plus the wifi access
 * point and the mobile cell the phone is on, which tell whether it has moved since the last fix.
 */
public class LocationNetworkUtils {
    private static final String TAG = "NetworkUtils2";
    private static final String UNKNOWN_BSSID = "02:00:00:00:00:00";

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        return NetworkUtils.isWifiConnected();
    }

    private static Context context() {
        return AssistantLocationApplication.appContext;
    }

    /**
     * BSSID of the connected wifi access point, or "" when there is none or it is hidden.
     */
    public static String getWifiBssid() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            String bssid = info == null ? null : info.getBSSID();
            if (TextUtils.isEmpty(bssid) || UNKNOWN_BSSID.equals(bssid)) {
                return "";
            }
            return bssid;
        } catch (Exception e) {
            JoviLog.error(TAG, "getWifiBssid " + e.getMessage());
            return "";
        }
    }

    /**
     * Id of the registered mobile cell, or -1 when it is not known.
     */
    public static int getCellId() {
        Context context = context();
        if (context == null) {
            return -1;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) {
                return -1;
            }
            for (CellInfo cell : cells) {
                if (!cell.isRegistered()) {
                    continue;
                }
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    return id.getCi();
                } else if (cell instanceof CellInfoWcdma) {
                    CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                    return id.getCid();
                } else if (cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    return id.getCid();
                }
            }
        } catch (SecurityException e) {
            JoviLog.error(TAG, "getCellId no permission");
        } catch (Exception e) {
            JoviLog.error(TAG, "getCellId " + e.getMessage());
        }
        return -1;
    }

    /**
     * True when the phone is on the same wifi access point the position was taken at, so the
     * position still holds.
     */
    public static boolean isSameWifiPosition(AiePosition position) {
        if (position == null || TextUtils.isEmpty(position.wifiBSSID)) {
            return false;
        }
        return TextUtils.equals(position.wifiBSSID, getWifiBssid());
    }
}
