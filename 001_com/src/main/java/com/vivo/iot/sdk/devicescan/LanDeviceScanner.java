/*
 * Runs a timed LAN scan: startLanDeviceScan starts the UPnP scan service and posts a stop on the
 * device-scan thread after scanTime milliseconds, while stopScanning cancels anything pending,
 * stops the service and posts a DevScanEvent to the RxBus.
 */
package com.vivo.iot.sdk.devicescan;

import android.os.Handler;

import com.vivo.iot.sdk.devicescan.upnp.UPnPIntentService;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.utils.DeviceScanThread;
import vivo.util.VLog;

public class LanDeviceScanner {
    private static final String TAG = "LanDeviceScanner";
    public static LanDeviceScanner instance;
    private Handler mHandler;

    public static LanDeviceScanner getInstance() {
        if (instance == null) {
            synchronized (LanDeviceScanner.class) {
                if (instance == null) {
                    instance = new LanDeviceScanner();
                }
            }
        }
        return instance;
    }

    private LanDeviceScanner() {
        mHandler = new Handler(DeviceScanThread.getInstance().getLooper());
    }

    /**
     * 开启局域网设备发现
     *
     * @param scanTime 毫秒时间
     */
    public boolean startLanDeviceScan(int scanTime) {
        // A zero or negative time starts nothing and returns false.
        if (scanTime > 0) {
            VLog.v(TAG, "startLanDeviceScan");
            UPnPIntentService.startActionScan(scanTime);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScanning();
                }
            }, scanTime);
            return true;
        }
        return false;
    }

    /**
     * 停止扫描
     */
    public synchronized void stopScanning() {
        // Clearing every pending post also cancels the timed stop, so a manual early stop is not
        // followed by a second one; the event is posted on each call, even with no scan running.
        mHandler.removeCallbacksAndMessages(null);
        UPnPIntentService.stopActionScan();
        RxBus.getInstance().post(new DevScanEvent(null, 2, 2));
    }
}
