/*
 * Loads and caches scan rules for Wi-Fi, BLE, UPnP and QR-code devices and stores product codes in
 * the database. Construction queues one background job that loads the device list, product codes,
 * BLE rules and Wi-Fi rules, so those getters return null until the job has run, and UPnP and
 * QR-code rules stay null until updateConfig is called for "lan" or "qrcode". Every config is read
 * from a downloaded file recorded in the database when that file still matches its stored MD5, and
 * from the bundled asset otherwise. checkConfigFiles asks the server for new wifi, ble and
 * products configs when the local copy is missing, altered or more than two days old.
 */
package com.vivo.iot.sdk.devicescan;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.ConfigFileInfo;
import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.devicescan.bean.BleScanRuleBean;
import com.vivo.iot.sdk.devicescan.bean.UPnPScanRuleBean;
import com.vivo.iot.sdk.devicescan.bean.WifiScanRuleBean;
import com.vivo.iot.sdk.utils.HeavyWorkerThread;
import com.vivo.iot.sdk.utils.JsonParser;
import com.vivo.iot.sdk.utils.Md5Utils;
import com.vivo.iot.sdk.utils.RequestHelper;
import com.vivo.iot.sdk.utils.ScanRuleXmlParser;
import vivo.util.VLog;
import com.vivo.iot.sdk.utils.VivoIoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlobalScanManager {

    private static final String TAG = "GlobalScanManager";

    private static GlobalScanManager sInstance;
    private List<WifiScanRuleBean> mWifiListRegex; // wifi设备regex
    private List<BleScanRuleBean> mBleListRegex; // ble设备regex
    private List<UPnPScanRuleBean> mUPnPScanListRegex; // upnp
    private List<QrcodeScanRule> mQrcodeListRegex; // 二维码扫描

    /**
     * The first call builds the instance under the class lock; the second null check stops two
     * threads that both saw null from each building a manager.
     */
    public static GlobalScanManager getInstance() {
        if (sInstance == null) {
            synchronized (GlobalScanManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalScanManager();
                }
            }
        }
        return sInstance;
    }

    private GlobalScanManager() {
        // Loading is only queued here, so the constructor returns before any rule list is filled.
        loadLocalData();
    }

    /**
     * 加载本地默认配置
     */
    public void loadLocalData() {
        // The four loads run one after another within a single job on the heavy worker thread,
        // devices first and Wi-Fi last.
        HeavyWorkerThread.getInstance().runThread(new Runnable() {
            @Override
            public void run() {
                loadDevices();
                loadProductCodes();
                loadBleConfig();
                loadWifiConfig();
            }
        });
    }

    /**
     * 获取 ble 设备解析配置
     */
    public List<BleScanRuleBean> getBleListRegex() {
        // Null until the first BLE load finishes; each reload assigns whatever the parser returns,
        // so callers should fetch the list again rather than keep an old reference.
        return mBleListRegex;
    }

    /**
     * 获取 wifi 设备解析配置
     */
    public List<WifiScanRuleBean> getWifiListRegex() {
        return mWifiListRegex;
    }

    /**
     * 获取 二维码 设备解析配置
     */
    public List<QrcodeScanRule> getQrcodeListRegex() {
        // Null until updateConfig("qrcode") runs, because loadLocalData does not load QR-code
        // rules.
        return mQrcodeListRegex;
    }

    /**
     * 获取 Upnp 设备解析配置
     */
    public List<UPnPScanRuleBean> getUPnPScanRuleRegex() {
        // Null until updateConfig("lan") runs, because loadLocalData does not load UPnP rules.
        return mUPnPScanListRegex;
    }

    /**
     * 依次检查 wifi、ble、products 配置文件是否需要从云端更新
     */
    public void checkConfigFiles(String openId, String token) {
        // With an empty account nothing is queued; checkConfig repeats this test for direct
        // callers.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            return;
        }
        HeavyWorkerThread.getInstance().runThread(new Runnable() {
            @Override
            public void run() {
                // Only these three types are checked, in this order; qrcode and lan configs are
                // never requested here.
                checkConfig(openId, token, "wifi");
                checkConfig(openId, token, "ble");
                checkConfig(openId, token, "products");
            }
        });
    }

    /**
     * 更新指定配置文件
     */
    public void updateConfig(String type) {
        // Loads on the calling thread, not the worker; a type outside the five strings handled
        // here is ignored without error.
        if (TextUtils.equals(type, "qrcode")) {
            loadQRCodeConfig();
        } else if (TextUtils.equals(type, "lan")) {
            loadUpnpConfig();
        } else if (TextUtils.equals(type, "wifi")) {
            loadWifiConfig();
        } else if (TextUtils.equals(type, "ble")) {
            loadBleConfig();
        } else if (TextUtils.equals(type, "products")) {
            loadProductCodes();
        }
    }

    final void loadDevices() {
        // The device list always comes from the asset and never from a downloaded file.
        String devicesJson = VivoIoUtils.readAssertResource("devices.json");
        JsonParser.parseProducts(devicesJson);
    }

    final void loadProductCodes() {
        String productCodes = getConfigString("products", "product_codes.json");
        ArrayList<ProductCodeInfo> infoList = new ArrayList<>();
        JsonParser.parseProductCodes(productCodes, infoList);
        DbUtils.addProductCodeInfos(infoList);
    }

    final void loadBleConfig() {
        String bleConfig = getConfigString("ble", "ble_scan_rule.xml");
        mBleListRegex = ScanRuleXmlParser.parseBleScanRules(bleConfig);
    }

    final void loadWifiConfig() {
        String wifiConfig = getConfigString("wifi", "wifi_scan_rule.xml");
        mWifiListRegex = ScanRuleXmlParser.parseWifiScanRules(wifiConfig);
    }

    private void loadUpnpConfig() {
        String upnpConfig = getConfigString("lan", "upnp_scan_rule.xml");
        mUPnPScanListRegex = ScanRuleXmlParser.parseUPnPScanRules(upnpConfig);
    }

    private void loadQRCodeConfig() {
        String qrcodeConfig = getConfigString("qrcode", "qrcode_scan_rule.xml");
        mQrcodeListRegex = ScanRuleXmlParser.parseQRCodeScanRules(qrcodeConfig);
    }

    /**
     * Example: the row for "ble" names a file whose bytes were changed on disk, so its MD5 differs
     * from the stored one, result stays empty and ble_scan_rule.xml is read from the assets
     * instead.
     */
    private String getConfigString(String type, String assetFile) {
        String fileName;
        String md5;
        String result = "";
        ConfigFileInfo fileInfo = DbUtils.queryConfigFileInfo(type);
        if (fileInfo != null && !TextUtils.isEmpty(fileInfo.getFileName())) {
            fileName = fileInfo.getFileName();
            File file = new File(fileName);
            if (file.exists()) {
                md5 = Md5Utils.getMD5ByFile(file);
                if (TextUtils.equals(md5, fileInfo.getMd5())) {
                    result = VivoIoUtils.readFile(fileName);
                }
            }
        }
        // This check also falls back when the matching file exists but reads as empty.
        if (TextUtils.isEmpty(result)) {
            result = VivoIoUtils.readAssertResource(assetFile);
        }
        return result;
    }

    /**
     * Decides whether to request a type's config: version 0 (a full download) when there is no
     * database row, no file name, no file or an MD5 mismatch; the stored version when the intact
     * file is stale; no request otherwise.
     */
    final void checkConfig(String openId, String token, String type) {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            VLog.v(TAG, "[checkConfig] account empty, openId:" + openId + ", type:" + type);
            return;
        }
        ConfigFileInfo fileInfo = DbUtils.queryConfigFileInfo(type);
        // elapsedRealtime counts milliseconds since boot, so the stored update time must come from
        // the same clock for the difference to mean anything.
        long now = SystemClock.elapsedRealtime();
        if (fileInfo == null) {
            VLog.v(TAG, "[checkConfig] db query not exist, type:" + type);
            // Version 0 is sent whenever no usable local copy exists.
            RequestHelper.queryScanConfigs(openId, token, 0, type);
        } else {
            String fileName;
            File file;
            long diffTime = now - fileInfo.getUpdateTime();
            fileName = fileInfo.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                VLog.v(TAG, "[checkConfig] path empty." + fileInfo.toString() + ", type:" + type);
                RequestHelper.queryScanConfigs(openId, token, 0, type);
            } else {
                file = new File(fileName);
                if (!file.exists() || !TextUtils.equals(Md5Utils.getMD5ByFile(file), fileInfo.getMd5())) {
                    VLog.v(TAG, "[checkConfig] file not exist or md5 invalid type:" + type);
                    RequestHelper.queryScanConfigs(openId, token, 0, type);
                } else if (diffTime > 1000 * 60 * 60 * 24 * 2 || diffTime < 0) {
                    // 兼容跨时逻辑，开机会reset时间，所以过期这里多一个负数过期逻辑
                    VLog.v(TAG, "[checkConfig] time longer, update:" + diffTime + ", type:" + type);
                    // Here the file is intact but more than 172,800,000 ms (two days) old, or the
                    // stored time lies after now, so the stored version is sent instead of 0.
                    RequestHelper.queryScanConfigs(openId, token, fileInfo.getVersion(), type);
                } else {
                    VLog.v(TAG, "[checkConfig] latest update, diffTime:" + diffTime + ", type:" + type);
                }
            }
        }
    }
}
