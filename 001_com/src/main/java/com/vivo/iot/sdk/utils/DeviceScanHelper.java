/*
 * Runs device discovery over Wi-Fi, BLE and LAN, tracking a start state for each and learning
 * results through DevScanEvent messages on the RxBus. Each found device is enriched from local
 * product-code and category records; devices with no local match are dropped. The category URL
 * comes from the local store or, failing that, from a server request sent at most once at a time
 * per vendor and type. Reported devices go to the callback and build up by MAC, and when no
 * transport is still running the whole set is delivered once through onScanEnd and cleared.
 */
package com.vivo.iot.sdk.utils;

import android.text.TextUtils;

import com.vivo.iot.sdk.IDeviceScanCallback;
import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceCategoryInfo;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.devicescan.BleDeviceScanner;
import com.vivo.iot.sdk.devicescan.LanDeviceScanner;
import com.vivo.iot.sdk.devicescan.WifiDeviceScanner;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.server.ServerConstants;

import java.util.HashMap;
import java.util.Map;
import vivo.util.VLog;

public class DeviceScanHelper {
    private static final String TAG = "DeviceScanHelper";
    /**
     * The same timeout value is passed unchanged to each scanner's start call.
     */
    private static final int DEVICE_SCAN_TIMEOUT = 25000;
    private IDeviceScanCallback mCallback;
    private int mWifiScanState = DeviceConstants.SCAN_INIT;
    private int mBleScanState = DeviceConstants.SCAN_INIT;
    private int mLanScanState = DeviceConstants.SCAN_INIT;

    /**
     * Devices reported in the current scan, keyed by MAC; every access happens under synchronized
     * on this map.
     */
    private final Map<String,DeviceInfo> deviceInfoMap = new HashMap<String, DeviceInfo>();

    /**
     * Server category lookups keyed by vendor id followed by type id: true while a request is
     * pending, false once it is answered.
     */
    HashMap<String, Boolean> mRequestList = new HashMap<String, Boolean>();

    /**
     * Registers with the RxBus so that deviceScanEvent receives scan reports.
     */
    public DeviceScanHelper(){
        RxBus.getInstance().register(this);
    }

    /**
     * Clears results from any earlier scan before swapping the callback, so the next onScanEnd
     * only holds devices reported after this call.
     */
    public void setDeviceScanCallback(IDeviceScanCallback callback){
        synchronized(deviceInfoMap){
            deviceInfoMap.clear();
        }
        mCallback = callback;
    }

    public boolean isScaning(){
        return (mWifiScanState == DeviceConstants.SCAN_START)
                || (mBleScanState == DeviceConstants.SCAN_START)
                || (mLanScanState == DeviceConstants.SCAN_START);
    }

    /**
     * Starts only the transports not already running, so a call during a scan restarts those that
     * ended and leaves active ones alone.
     */
    public void startScan(){
        VLog.v(TAG, "[startScan] state:"+getScanState());
        if(mWifiScanState != DeviceConstants.SCAN_START) {
            scanWifiDevice();
        }

        if(mBleScanState != DeviceConstants.SCAN_START){
            scanBleDevice();
        }

        if(mLanScanState != DeviceConstants.SCAN_START){
            scanLanDevice();
        }
    }

    /**
     * Asks running scanners to stop but leaves the state fields alone; each turns to SCAN_END only
     * when that scanner's device-close event arrives, and that is what triggers onScanEnd.
     */
    public void stopScan(){
        VLog.v(TAG, "[stopScan] state:"+getScanState());
        if(mWifiScanState == DeviceConstants.SCAN_START) {
            WifiDeviceScanner.getInstance().stopScanning();
        }

        if(mBleScanState == DeviceConstants.SCAN_START){
            BleDeviceScanner.getInstance().stopScanning();
        }

        if(mLanScanState == DeviceConstants.SCAN_START){
            LanDeviceScanner.getInstance().stopScanning();
        }
    }
    /**
     * With Wi-Fi off nothing happens and the state keeps its old value, so a transport that never
     * started stays SCAN_INIT and does not hold back the scan end.
     */
    public void scanWifiDevice(){
        VLog.v(TAG, "[scanWifiDevice state:"+getScanState());
        if(WifiDeviceScanner.getInstance().isWifiEnbale()) {
            if (!WifiDeviceScanner.getInstance().startScanning(DEVICE_SCAN_TIMEOUT)) {
                mWifiScanState = DeviceConstants.SCAN_END;
            } else {
                mWifiScanState = DeviceConstants.SCAN_START;
            }
        }
    }
    /**
     * The same as Wi-Fi: with Bluetooth off, the BLE state is left unchanged.
     */
    public void scanBleDevice(){
        VLog.v(TAG, "[scanBleDevice] state:"+getScanState());
        BleDeviceScanner scanner = BleDeviceScanner.getInstance();
        if(scanner.isBluetoothEnable()) {
            if (!scanner.startScanning(DEVICE_SCAN_TIMEOUT)) {
                mBleScanState = DeviceConstants.SCAN_END;
            } else {
                mBleScanState = DeviceConstants.SCAN_START;
            }
        }
    }
    /**
     * Unlike Wi-Fi and BLE, there is no enable check here; a failed start marks LAN ended at once.
     */
    public void scanLanDevice(){
        VLog.v(TAG, "[scanLanDevice] state:"+getScanState());
        if(!LanDeviceScanner.getInstance().startLanDeviceScan(DEVICE_SCAN_TIMEOUT)){
            mLanScanState = DeviceConstants.SCAN_END;
        } else {
            mLanScanState = DeviceConstants.SCAN_START;
        }
    }
    /**
     * Produces log text such as wifi:2,ble:3,lan:1.
     */
    private String getScanState(){
        StringBuilder builder = new StringBuilder();
        builder.append("wifi:").append(mWifiScanState);
        builder.append(",ble:").append(mBleScanState);
        builder.append(",lan:").append(mLanScanState);
        return builder.toString();
    }

    /**
     * True if a device with this MAC was reported in the current scan; the record is cleared when
     * a scan ends or the callback is replaced.
     */
    public boolean isDeviceAdded(String mac){
        synchronized(deviceInfoMap){
            return deviceInfoMap.containsKey(mac);
        }
    }

    @RxBus.Subscribe
    public void deviceScanEvent(DevScanEvent event) {
        if(event == null){
            VLog.d(TAG, "[deviceScanEvent] event null.");
            return;
        }

        // A device-close event ends that transport's scan; an unknown type changes no state but
        // still runs the all-ended check below.
        if(event.getScanStatus() == DevScanEvent.SCAN_STATUS_DEVICECLOSE ){
            switch (event.getScanType()) {
                case DevScanEvent.SCAN_TYPE_WIFI:
                    mWifiScanState = DeviceConstants.SCAN_END;
                    break;
                case DevScanEvent.SCAN_TYPE_BLE:
                    mBleScanState = DeviceConstants.SCAN_END;
                    break;
                case DevScanEvent.SCAN_TYPE_LAN:
                    mLanScanState = DeviceConstants.SCAN_END;
                    break;
                default:
                    break;
            }

            // Example: Wi-Fi START, BLE END and LAN INIT. A Wi-Fi close sets Wi-Fi to END, so no
            // transport is START; the callback then gets a copy of the map, and the map is
            // cleared. Because it is a copy, the clear does not empty what the callback received.
            if((mWifiScanState != DeviceConstants.SCAN_START)
                    && (mBleScanState != DeviceConstants.SCAN_START)
                    && (mLanScanState != DeviceConstants.SCAN_START)) {
                synchronized(deviceInfoMap){
                    if(mCallback != null){
                        VLog.v(TAG, "[deviceScanEvent] onScanEnd.");
                        mCallback.onScanEnd(new HashMap<String,DeviceInfo>(deviceInfoMap));
                    }
                    deviceInfoMap.clear();
                }
            }
            VLog.v(TAG, "[deviceScanEvent] SCAN_STATUS_DEVICECLOSE state:"+getScanState());
            return;
        }

        // Found-device reports that arrive after all transports have stopped are dropped.
        if(!isScaning()) {
            VLog.v(TAG, "[deviceScanEvent] not scaning, return.");
            return;
        }

        DeviceInfo deviceInfo = event.getDeviceInfo();
        if(deviceInfo == null) {
            VLog.d(TAG, "[deviceScanEvent] deviceInfo null.");
            return;
        }

        // A device whose vendor code has no product-code record, or whose vendor and class have no
        // local category, is treated as unsupported and never reported.
        ProductCodeInfo productCodeInfo = DbUtils.queryProductCodeInfo(deviceInfo.getVendorCode());
        if(productCodeInfo == null){
            VLog.v(TAG, "[deviceScanEvent] productCodeInfo null.");
            return;
        }

        String manufactureId = productCodeInfo.getVendorId();
        long typeID=deviceInfo.getClassId();
        DeviceCategoryInfo info = DbUtils.getLocalCategoryInfo(manufactureId,typeID);
        if(info == null) {
            VLog.v(TAG, "[deviceScanEvent] local not support:"+ deviceInfo.toString());
            return;
        }
        deviceInfo.setClassName(info.getClassName());
        deviceInfo.setVendorId(manufactureId);
        deviceInfo.setVendorName(productCodeInfo.getVendorName());

        // A matching stored category supplies the URL directly; otherwise the server is asked.
        info = DbUtils.queryDeviceCategoryInfo(manufactureId, typeID);
        if(info != null) {
            deviceInfo.setUrl(info.getUrl());
            sendDeviceScanResult(deviceInfo);
        } else {
            // The key joins vendor id and type id as text, so vendor abc with type 12 gives abc12.
            // While a request for a key is pending, further devices with that key are dropped
            // rather than queued.
            final String key = manufactureId + typeID;
            if(mRequestList.containsKey(key) && mRequestList.get(key).booleanValue()){
                return;
            }
            mRequestList.put(key, true);

            RequestHelper.queryProductType(manufactureId, typeID, new RequestHelper.IRequestCallback() {
                @Override
                public void onResponse(int code) {
                    // Re-reads the category after a successful fetch; on any other code, or if the
                    // URL is still empty, it falls back to the type-only category. The device is
                    // reported even if the URL stays empty.
                    String url = "";
                    if(code == ServerConstants.RESULT_CODE_OK){
                        DeviceCategoryInfo info = DbUtils.queryDeviceCategoryInfo(manufactureId, typeID);
                        if(info != null){
                            url = info.getUrl();
                        }
                    } 
                    // fall back to the generic category url
                    if(TextUtils.isEmpty(url)){
                        DeviceCategoryInfo info = DbUtils.queryDeviceCategoryInfo(typeID);
                        if(info != null){
                            url = info.getUrl();
                        }
                    }
                    deviceInfo.setUrl(url);
                    sendDeviceScanResult(deviceInfo);
                    // Setting the key to false lets a later device with the same key send a new
                    // request.
                    mRequestList.put(key, false);
                }
            });
        }
    }

    /**
     * Without a callback, nothing is reported or recorded. Each call notifies the callback, but
     * only the first device seen for a MAC is kept in the map, and a device with an empty MAC is
     * reported but never stored.
     */
    final void sendDeviceScanResult(DeviceInfo deviceInfo){
        if(mCallback != null){
            mCallback.onDeviceScanResult(deviceInfo);
            String mac = deviceInfo.getDeviceMac();
            synchronized(deviceInfoMap) {
                if(!TextUtils.isEmpty(mac) && !deviceInfoMap.containsKey(mac)){
                    deviceInfoMap.put(mac, deviceInfo);
                }
            }
        }     
    }
}
