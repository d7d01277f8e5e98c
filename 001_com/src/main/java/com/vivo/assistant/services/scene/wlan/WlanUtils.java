/*
 * Static helpers for the Wi-Fi scene: they check whether an activity for HB_WLAN_ACTION exists and
 * launch it, open the system Wi-Fi detail screen or the in-app WlanFloorActivity, and test Wi-Fi
 * connectivity. They also keep process-wide shared state, the current connection item and an
 * SSID-to-state map. checkWlanList rebuilds that map from a scan list, and getConnectState,
 * addConnectState and clearConnectItem read or change it.
 */
package com.vivo.assistant.services.scene.wlan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.ui.WlanFloorActivity;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class WlanUtils {
    private static final String HB_WLAN_ACTION = "mirafen.wlan.landding.activity.action";
    public static final String NOTIFY_CLICK = "notify_click";
    public static final String PAGE_FROM = "page_from";
    private static final String TAG = "WlanUtils";
    private static final String WLAN_APOPTION = "com.android.wifisettings.Settings$WifiApOptionSettingsActivity";
    private static final String WLAN_FRAGMENT_ARGS = ":settings:show_fragment_args";
    private static final String WLAN_FRAGMENT_VALUE = "com.android.settings.vivo.WifiApOptionSettings";
    private static final String WLAN_FRAGMENT_VALUE_P = "com.android.wifisettings.vivo.WifiApOptionSettings";
    private static final String WLAN_PKGNAME = "com.android.wifisettings";
    /**
     * Set and cleared only through the static accessors below; clearConnectItem also drops its map
     * entry.
     */
    private static WifiSsidItem sConnectItem;
    /**
     * Keyed by SSID alone, so networks sharing a name share one state; checkWlanList writes 2 or
     * 0, and addConnectState writes any value.
     */
    private static ConcurrentHashMap<String, Integer> mWlanItemMap = new ConcurrentHashMap();
    private static boolean sWifiConnected = false;

    public static boolean isHbWlanAvailable(Context context) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the default
        // category count.
        return context.getPackageManager().queryIntentActivities(new Intent(HB_WLAN_ACTION), 65536).size() > 0;
    }

    /**
     * Any launch failure is printed and swallowed.
     */
    public static void startQuickApp(Context mContext, Intent appIntent) {
        try {
            mContext.startActivity(appIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only with a non-null context and a resolvable landing activity, and always opens it
     * without the connect animation; launch errors are swallowed.
     */
    public static void gotoFloorActivity(Context mContext, String pagefrom, boolean switchWifi, String optionValue) {
        if (mContext != null) {
            if (isHbWlanAvailable(mContext)) {
                try {
                    gotoMirafenNewsActivity(mContext, optionValue, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void gotoMirafenNewsActivity(Context mContext, String optionValue, boolean switchWifi) {
        Intent intent = new Intent(HB_WLAN_ACTION);
        // 805306368 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP, which lets the launch
        // work from a non-Activity context.
        intent.addFlags(805306368);
        intent.putExtra("package_name", mContext.getPackageName());
        intent.putExtra("wlan_name", optionValue);
        if (switchWifi) {
            intent.putExtra("show_connect_animation", true);
        }
        // Throws when nothing handles the action, which is why gotoFloorActivity checks
        // isHbWlanAvailable and catches first.
        mContext.startActivity(intent);
    }

    /**
     * page_from comes from MirafenHelper when fromMirafen is set, otherwise it is "mp".
     * page_from_op is optionValue in both cases.
     */
    private static void gotoJoviWlanFloor(Context mContext, String optionValue, boolean fromMirafen) {
        CommonLogger.d(TAG, "gotoJoveWlanFloor");
        Intent intent = new Intent(mContext, WlanFloorActivity.class);
        if (fromMirafen) {
            intent.putExtra(PAGE_FROM, MirafenHelper.getInstance().getPageFrom());
            intent.putExtra("page_from_op", optionValue);
        } else {
            intent.putExtra(PAGE_FROM, "mp");
            intent.putExtra("page_from_op", optionValue);
        }
        intent.addFlags(805306368);
        intent.addFlags(268435456);
        mContext.startActivity(intent);
    }

    /**
     * A null or empty list leaves the previous map unchanged. Otherwise a new map is built aside
     * and copied in: the list [A, B, C] with wifiInfo named B ends as {A=0, B=2, C=0}, and older
     * entries, such as one from addConnectState, are dropped.
     */
    public static void checkWlanList(List<WifiSsidItem> wlanList, WifiSsidItem wifiInfo) {
        if (!CollectionUtils.isEmpty(wlanList)) {
            try {
                ConcurrentHashMap<String, Integer> tempWlanItemMap = new ConcurrentHashMap();
                for (WifiSsidItem item : wlanList) {
                    if (isSameWifi(item, wifiInfo)) {
                        tempWlanItemMap.put(item.ssid, Integer.valueOf(2));
                    } else {
                        tempWlanItemMap.put(item.ssid, Integer.valueOf(0));
                    }
                }
                mWlanItemMap.clear();
                mWlanItemMap.putAll(tempWlanItemMap);
                CommonLogger.d(TAG, "checkWlanList mWlanItemMap = " + mWlanItemMap);
            } catch (Exception e) {
                CommonLogger.d(TAG, "checkWlanList, e =", e);
            }
        }
    }

    public static WifiSsidItem getConnectItem() {
        return sConnectItem;
    }

    public static void setConnectItem(WifiSsidItem sConnectItem) {
        WlanUtils.sConnectItem = sConnectItem;
    }

    /**
     * Returns 0 for a null item or SSID and for an SSID with no entry.
     */
    public static int getConnectState(WifiSsidItem item) {
        int connectState = 0;
        if (!(item == null || item.ssid == null || mWlanItemMap == null)) {
            Integer state = (Integer) mWlanItemMap.get(item.ssid);
            if (state != null) {
                connectState = state.intValue();
            }
        }
        return connectState;
    }

    public static void addConnectState(WifiSsidItem item, int state) {
        if (!(item == null || item.ssid == null)) {
            mWlanItemMap.put(item.ssid, Integer.valueOf(state));
        }
    }

    /**
     * True when any list entry has the same SSID; a null item or list gives false.
     */
    public static boolean isConnectedWifi(WifiSsidItem item, List<WifiSsidItem> wlanList) {
        boolean ret = false;
        if (item == null || wlanList == null) {
            return false;
        }
        Iterator<WifiSsidItem> iterator = wlanList.iterator();
        while (iterator.hasNext()) {
            if (isSameWifi(iterator.next(), item)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Compares SSIDs only, ignoring BSSID; a null ssid on item1 throws NullPointerException, while
     * a null ssid on item2 alone gives false.
     */
    public static boolean isSameWifi(WifiSsidItem item1, WifiSsidItem item2) {
        if (item1 == null || item2 == null) {
            return false;
        }
        if (item1.ssid.equals(item2.ssid)) {
            return true;
        }
        return false;
    }

    public static void clearConnectItem() {
        if (sConnectItem != null) {
            mWlanItemMap.remove(sConnectItem.ssid);
        }
        sConnectItem = null;
    }

    public static void gotoWifiDetail(Context mContext, WifiConfiguration config) {
        try {
            if (config == null) {
                CommonLogger.d(TAG, "gotoWifiDetail config null");
                return;
            }
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setComponent(new ComponentName(WLAN_PKGNAME, WLAN_APOPTION));
            // From the P SDK level up, the fragment name under the wifisettings package is used;
            // older levels use the settings package name.
            if (CollectionUtils.sdkVersion >= CollectionUtils.sdkVersionP) {
                intent.putExtra(WLAN_FRAGMENT_ARGS, WLAN_FRAGMENT_VALUE_P);
            } else {
                intent.putExtra(WLAN_FRAGMENT_ARGS, WLAN_FRAGMENT_VALUE);
            }
            Bundle bundle = new Bundle();
            // The configuration travels as a Parcelable extra under "AccessPointConfig".
            bundle.putParcelable("AccessPointConfig", config);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Throwable t) {
            CommonLogger.d(TAG, "gotoWifiDetail, t = ", t);
        }
    }

    public static boolean isWifiConnect(Context mContext) {
        // "connectivity" is Context.CONNECTIVITY_SERVICE and type 1 is
        // ConnectivityManager.TYPE_WIFI, so only the Wi-Fi network state is checked.
        NetworkInfo networkInfo = ((ConnectivityManager) mContext.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(1);
        return networkInfo != null && networkInfo.isConnected();
    }
}
