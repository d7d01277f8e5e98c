package com.vivo.assistant.controller.iot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.iot.model.IoTModelHelper;
import com.vivo.assistant.services.scene.iot.IoTSceneService;
import com.vivo.assistant.ui.priberix.IoTHbCardInfo;
import com.vivo.iot.sdk.IDeviceScanCallback;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.utils.DeviceScanHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import account.AccountManager2;

/**
 * Devices of the IoT card. The user's smart home devices are kept from what the app receives (empty
 * until then, with their product ids by UID). Nearby devices not yet added are found by the SDK's
 * scan: a device whose MAC was already shown on the card is not new, and the service is told how
 * many new ones there are.
 */
public class IoTDeviceManager implements IDeviceScanCallback {
    private static final String TAG = "IoTDeviceManager";
    private static final String MAC_SEPARATOR = ",";
    private final Context mContext;
    private final IoTSceneService mService;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private DeviceScanHelper mScanHelper;
    private final ArrayList<IoTHbCardInfo.DeviceBean> mDevices = new ArrayList<>();
    private final HashMap<String, String> mDevicePids = new HashMap<>();
    /** New-found devices of the last scan, by MAC, in the order found. */
    private final LinkedHashMap<String, DeviceInfo> mNewFound = new LinkedHashMap<>();

    public IoTDeviceManager(Context context, IoTSceneService service) {
        mContext = context;
        mService = service;
    }

    /**
     * The card is built again from the devices kept so far.
     */
    public void syncDevices() {
        CommonLogger.d(TAG, "[syncDevices] devices: " + mDevices.size());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mService.generateIoTCard();
            }
        });
    }

    public void startScanning() {
        if (mScanHelper == null) {
            mScanHelper = new DeviceScanHelper();
        }
        if (!mScanHelper.isScaning()) {
            mScanHelper.setDeviceScanCallback(this);
            mScanHelper.startScan();
        }
    }

    public void stopScanning() {
        if (mScanHelper != null) {
            mScanHelper.stopScan();
        }
    }

    @Override
    public void onDeviceScanResult(DeviceInfo deviceInfo) {
        if (IoTConfig.DEBUG) {
            CommonLogger.d(TAG, "[onDeviceScanResult] " + deviceInfo);
        }
    }

    /**
     * Devices already shown on the card (opened from it) are left out. The notification is armed
     * only when a device was not notified before.
     */
    @Override
    public void onScanEnd(HashMap<String, DeviceInfo> devices) {
        List<String> shown = readMacs("device_mac_shown");
        List<String> notified = readMacs("device_mac_notified");
        boolean notNotified = false;
        int newFound;
        synchronized (mNewFound) {
            mNewFound.clear();
            for (DeviceInfo info : devices.values()) {
                String mac = info.getDeviceMac();
                if (TextUtils.isEmpty(mac) || shown.contains(mac)) {
                    continue;
                }
                mNewFound.put(mac, info);
                if (!notified.contains(mac)) {
                    notNotified = true;
                }
            }
            newFound = mNewFound.size();
        }
        final int quantity = newFound;
        final boolean notify = notNotified;
        CommonLogger.d(TAG, "[onScanEnd] found: " + devices.size() + ", new: " + quantity);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mService.setNewFoundQuantity(quantity);
                mService.setShowNewFound(quantity > 0);
                mService.setNotifyNewFound(notify);
                mService.generateIoTCard();
            }
        });
    }

    public ArrayList<IoTHbCardInfo.DeviceBean> getDevices() {
        return new ArrayList<>(mDevices);
    }

    /** The first new-found device, or null when there is none. */
    public DeviceInfo getNewFoundDevice() {
        synchronized (mNewFound) {
            return mNewFound.isEmpty() ? null : mNewFound.values().iterator().next();
        }
    }

    /**
     * New-found devices as card items. Their UID is NEW_FOUND, so a click on one opens the smart
     * home app's scan page.
     */
    public ArrayList<IoTHbCardInfo.DeviceBean> getNewFoundDevices() {
        ArrayList<IoTHbCardInfo.DeviceBean> beans = new ArrayList<>();
        synchronized (mNewFound) {
            for (DeviceInfo info : mNewFound.values()) {
                IoTHbCardInfo.DeviceBean bean = new IoTHbCardInfo.DeviceBean();
                bean.deviceUID = "NEW_FOUND";
                bean.deviceName = TextUtils.isEmpty(info.getName()) ? nonNull(info.getClassName()) : info.getName();
                bean.deviceImg = nonNull(info.getUrl());
                beans.add(bean);
            }
        }
        return beans;
    }

    /** MACs of the new-found devices, joined by ",". */
    public String getFoundMacs() {
        synchronized (mNewFound) {
            return TextUtils.join(MAC_SEPARATOR, mNewFound.keySet());
        }
    }

    /** Product id of a device, or "" when the device is unknown. */
    public String getDevicePid(String deviceUID) {
        String pid = deviceUID == null ? null : mDevicePids.get(deviceUID);
        return pid == null ? "" : pid;
    }

    /**
     * The new-found devices for reports: vendor and category of each, joined by "&", or "" when
     * there is none.
     */
    public String getDevicesInfo() {
        StringBuilder sb = new StringBuilder();
        synchronized (mNewFound) {
            for (DeviceInfo info : mNewFound.values()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(nonNull(info.getVendorName())).append("_").append(nonNull(info.getClassName()));
            }
        }
        return sb.toString();
    }

    public String getOpenId() {
        return AccountManager2.getInstance().getOpenIdIfLoggedIn();
    }

    private List<String> readMacs(String key) {
        String macs = IoTModelHelper.getString(mContext, key);
        if (TextUtils.isEmpty(macs)) {
            return new ArrayList<>();
        }
        return Arrays.asList(macs.split(MAC_SEPARATOR));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
