/*
 * Finds Wi-Fi access points whose SSIDs match vendor regex rules and posts each match as a
 * device-found event on the RxBus. startScanning registers a broadcast receiver, asks the
 * WifiManager for a scan and queues the cached results. Parsing, rescans, rule loading and the
 * timed stop all run as messages on a ParseHandler bound to the DeviceScanThread looper. While
 * isScanning is true the work repeats: each parsed result set schedules a rescan five seconds
 * later, the scan-results broadcast queues another parse, and the delayed stop message ends it
 * through stopScanning. The rule list and the parse work share mLock, so a rule reload never swaps
 * the list during a parse.
 */
package com.vivo.iot.sdk.devicescan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.devicescan.bean.WifiItem;
import com.vivo.iot.sdk.devicescan.bean.WifiScanRuleBean;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.utils.Constants;
import com.vivo.iot.sdk.utils.DeviceScanThread;
import com.vivo.iot.sdk.utils.FeatureSupportEnum;
import vivo.util.VLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.PatternSyntaxException;

/**
 * WIFI设备扫描
 *
 */
public class WifiDeviceScanner {

    private final static String TAG = "WifiDeviceScanner";
    /**
     * Delay in milliseconds before the first rescan after startScanning, and between each parsed
     * result set and the next rescan request.
     */
    private final static int SCAN_DELAY = 5 * 1000;
    /**
     * Message codes for ParseHandler: each one selects a branch of handleMessage, and stopScanning
     * drops all pending ones at once.
     */
    private final static int TYPE_MESSAGE_PARSE_RESULT = 1;
    private final static int TYPE_MESSAGE_LOOPER_STOP = 2;
    private final static int TYPE_MESSAGE_SCAN_RESTART = 3;
    private final static int TYPE_MESSAGE_LOAD_REGEX = 4;

    /**
     * Lazily created singleton; getInstance builds it under the class lock with a second null
     * check, so concurrent first calls construct one scanner.
     */
    private static WifiDeviceScanner instance = null;
    private BroadcastReceiver mReceiver;


    /**
     * True from startScanning until stopScanning; the handler thread checks it to decide whether
     * to parse results and reschedule a rescan.
     */
    private AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last startScan request, -1 before any. It is compared with the
     * current time to skip scans within 20 seconds of the previous one; with -1 the difference is
     * huge, so the first call always scans.
     */
    private long mScanTime = -1;//上次扫描时间


    private WifiManager wifiManager = null;
    private List<ScanResult> mList = new ArrayList<>();
    /**
     * Scan rules fetched from GlobalScanManager on the handler thread and guarded by mLock. The
     * list is null until the first load message runs, and parse messages handled before then are
     * dropped.
     */
    private List<WifiScanRuleBean> regexList;
    /**
     * SSIDs that matched no rule, or matched but had no product config; each is skipped in later
     * parses. Neither stopScanning nor updateRegexs clears this list, so a rule loaded later is
     * not tried against these names.
     */
    private List<String> notMatchDevices = new ArrayList<>();
    /**
     * SSIDs that matched a rule at least once, kept without duplicates.
     */
    private List<String> everMatchDevices = new ArrayList<>();

    private Object mLock = new Object();
    private Handler mHandler;

    private WifiDeviceScanner() {
        this.wifiManager = (WifiManager) Constants.CONTEXT
                .getSystemService(Context.WIFI_SERVICE);
        // All message work runs on the DeviceScanThread looper rather than the caller's thread.
        // The rule list is queued for loading at once, so it is usually ready before the first
        // parse.
        mHandler = new ParseHandler(DeviceScanThread.getInstance().getLooper());
        mHandler.sendEmptyMessage(TYPE_MESSAGE_LOAD_REGEX);
    }

    public static WifiDeviceScanner getInstance() {
        if (instance == null) {
            synchronized (WifiDeviceScanner.class) {
                if (instance == null) {
                    instance = new WifiDeviceScanner();
                }
            }
        }
        return instance;
    }

    /**
     * WIFI是否打开
     */
    public boolean isWifiEnbale() {
        return this.wifiManager.isWifiEnabled();
    }

    /**
     * 开启wifi扫描
     *
     * @param timeout 扫描超时时间（毫秒），到时后停止扫描
     * @return ：<p>true ：wifi扫描要么是已经开启了，要么本次扫描已经启动
     */
    public synchronized boolean startScanning(int timeout) {
        // A negative timeout is refused; zero is accepted and queues the stop message with no
        // delay.
        if (timeout < 0) {
            VLog.v(TAG, "[startScanning] timeout<0 : " + timeout);
            return false;
        }
        if (this.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            VLog.v(TAG, "[startScanning] wifi disable.");
            return false;
        }
        // Already scanning: reparse the cached results and move the stop deadline to timeout from
        // now, without registering a second receiver or starting another rescan chain.
        if (isScanning.get()) {
            List<ScanResult> list = this.wifiManager.getScanResults();
            if (list != null) {
                //此处不能直接调用，要发送handler
                Message msg = mHandler.obtainMessage();
                msg.what = TYPE_MESSAGE_PARSE_RESULT;
                msg.obj = list;
                mHandler.sendMessage(msg);
            }
            // Removing the pending stop first keeps a single deadline, so repeated calls extend
            // the scan rather than ending it at the earliest timeout.
            mHandler.removeMessages(TYPE_MESSAGE_LOOPER_STOP);
            Message msg = mHandler.obtainMessage(TYPE_MESSAGE_LOOPER_STOP);
            mHandler.sendMessageDelayed(msg, timeout);
            return true;
        }
        // The flag is set before any message is queued, so the parse branch, which checks it,
        // treats these results as live.
        isScanning.set(true);
        setupWifiReceiver();
        mList.clear();

        //启动第一次扫描
        Message msg = mHandler.obtainMessage(TYPE_MESSAGE_SCAN_RESTART);
        mHandler.sendMessageDelayed(msg, SCAN_DELAY);

        //当前系统在20秒内添加标准限制，如果此时调用，需用缓存的数据进行返回
        boolean pass = Math.abs(System.currentTimeMillis() - mScanTime) <= 1000 * 20 ? true : false;
        if (!pass) {
            this.wifiManager.startScan();
            mScanTime = System.currentTimeMillis();
        }
        // Cached results from the last system scan are parsed right away, so known devices are
        // reported before the new scan completes.
        List<ScanResult> list = this.wifiManager.getScanResults();
        if (list != null) {
            Message msgParse = mHandler.obtainMessage();
            msgParse.what = TYPE_MESSAGE_PARSE_RESULT;
            msgParse.obj = list;
            mHandler.sendMessage(msgParse);
        }

        VLog.v(TAG, " startScanning ");

        // Ends the session after timeout milliseconds by calling stopScanning on the handler
        // thread.
        Message msgStop = mHandler.obtainMessage(TYPE_MESSAGE_LOOPER_STOP);
        mHandler.sendMessageDelayed(msgStop, timeout);
        return true;
    }

    /**
     * 关闭网络扫描
     */
    public synchronized void stopScanning() {
        VLog.v(TAG, " stopScanning ");
        // The receiver is unregistered and then nulled, so a repeated stop does not unregister it
        // twice.
        if (mReceiver != null) {
            Constants.CONTEXT.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (isScanning.get()) {
            // Dropping every pending message ends the rescan and parse cycle; it also discards any
            // queued rule-load message.
            mHandler.removeCallbacksAndMessages(null);
            isScanning.set(false);
        }
        // Posted on every call, even when no scan was running; the null device and third argument
        // 2 set it apart from the found-device events, which use 0.
        RxBus.getInstance().post(
                new DevScanEvent(null, 0,
                        2));
    }

    /**
     * Runs on the DeviceScanThread looper, so parsing, rescans and the timed stop are handled one
     * at a time in queue order.
     */
    private class ParseHandler extends Handler {

        public ParseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) return;
            switch (msg.what) {
                case TYPE_MESSAGE_LOAD_REGEX:
                    // Reloaded under mLock so the list is not replaced while a parse iterates it.
                    synchronized (mLock) {
                        regexList = GlobalScanManager.getInstance().getWifiListRegex();
                    }
                    break;
                case TYPE_MESSAGE_LOOPER_STOP:
                    // stopScanning is synchronized on the scanner, so this waits for any
                    // startScanning in progress on another thread.
                    stopScanning();
                    break;
                case TYPE_MESSAGE_SCAN_RESTART:
                    //当前系统在20秒内添加标准限制，如果此时调用，需用缓存的数据进行返回
                    if (wifiManager != null) {
                        boolean pass = Math.abs(System.currentTimeMillis() - mScanTime) <= 1000 * 20
                                ? true : false;
                        if (!pass) {
                            mScanTime = System.currentTimeMillis();
                            wifiManager.startScan();
                        }
                    }
                    break;
                case TYPE_MESSAGE_PARSE_RESULT:
                    synchronized (mLock) {
                        // Without rules the results are dropped and no rescan is scheduled from
                        // here.
                        if (regexList == null) {
                            return;
                        }
                        if (msg.obj != null) {
                            List<ScanResult> list = (List<ScanResult>) msg.obj;
                            // isScanning is rechecked so nothing is parsed or rescheduled once
                            // scanning has stopped.
                            if (isScanning.get()) {
                                parseWifiAccessPoints(list);
                            }
                            // Each parsed result set schedules the next rescan five seconds later,
                            // which keeps the cycle going until the stop message.
                            if (isScanning.get()) {
                                Message scanMessage = mHandler
                                        .obtainMessage(TYPE_MESSAGE_SCAN_RESTART);
                                mHandler.sendMessageDelayed(scanMessage, SCAN_DELAY);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each result is kept only if it is a 2.4 GHz, non-ad-hoc AP with a non-empty SSID that is not
     * in notMatchDevices. Each rule whose main regex matches it then cuts type, subtype, serial
     * and mode fields out of the SSID, looks up the product, and posts a DeviceInfo. This runs
     * under mLock on the handler thread.
     */
    private void parseWifiAccessPoints(List<ScanResult> list) {
        if (list == null || list.size() == 0) return;
        ScanResult result;
        try {
            for (int i = 0; i < list.size(); i++) {
                result = list.get(i);
                boolean is5G = false;
                // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz and are skipped:
                // 5180 is dropped and 2437 is kept.
                if (result.frequency > 4900
                        && result.frequency < 5900) {
                    is5G = true;
                }
                if (result.SSID == null
                        || result.SSID.length() == 0
                        || result.capabilities.contains("[IBSS]")
                        || is5G == true) {
                    continue;
                }
                if (notMatchDevices.contains(result.SSID)) {
                    continue;
                }
                boolean matchSomething = false;
                // An SSID can match several rules, and each match posts its own event.
                for (WifiScanRuleBean wifiScanRuleBean : regexList) {
                    String mainRegex = wifiScanRuleBean.getMainRegex();
                    if (TextUtils.isEmpty(mainRegex)) {
                        continue;
                    }
                    // String.matches needs the whole SSID to match. An invalid pattern throws
                    // PatternSyntaxException, which is caught outside the loop, so the rest of
                    // this result list is not parsed.
                    if (result.SSID.matches(mainRegex)) {
                        if (!everMatchDevices.contains(result.SSID)) {
                            everMatchDevices.add(result.SSID);
                        }
                        VLog.d(TAG, " wifiScanRuleBean " + wifiScanRuleBean + " SSID: " + result.SSID);

                        String deviceType = "";
                        DeviceInfo info = new DeviceInfo();
                        info.setConfigType(0);//wifi配置流程
                        info.setDeviceSSID(result.SSID);
                        info.setVendorCode(wifiScanRuleBean.getVendorCode());
                        info.setDeviceMac(result.BSSID);

                        //此处wifi非固定设置好的名字
                        StringBuffer buffer = new StringBuffer(result.SSID);
                        String tmp = null;
                        WifiItem wifiItem;
                        WifiItem type = wifiScanRuleBean.getType();
                        if (null != (wifiItem = type)) {//获取产品类型id
                            if (wifiItem.getPosition() > 0 && wifiItem.getPosition() <= buffer.length()) {
                                if (wifiItem.getLen() <= 0) {
                                    tmp = buffer.substring(wifiItem.getPosition());
                                } else {
                                    if (buffer.length() < wifiItem.getPosition() + wifiItem.getLen()) {
                                        tmp = buffer.substring(wifiItem.getPosition());
                                    } else {
                                        tmp = buffer.substring(wifiItem.getPosition(), wifiItem.getPosition() + wifiItem.getLen());
                                    }
                                }
                            }
                            // An empty cut, such as a position equal to the SSID length or outside
                            // the range, falls back to the rule's default string.
                            if (TextUtils.isEmpty(tmp)) {
                                tmp = wifiItem.getDfStr();
                            }

                            String subtypeId = null;
                            WifiItem subtypeItem;
                            if (null != (subtypeItem = wifiScanRuleBean.getSubtype())) {//获取产品子类型id
                                if (subtypeItem.getPosition() > 0 && subtypeItem.getPosition() <= buffer.length()) {
                                    if (subtypeItem.getLen() <= 0) {
                                        subtypeId = buffer.substring(subtypeItem.getPosition());
                                    } else {
                                        if (buffer.length() < subtypeItem.getPosition() + subtypeItem.getLen()) {
                                            subtypeId = buffer.substring(subtypeItem.getPosition());
                                        } else {
                                            subtypeId = buffer.substring(subtypeItem.getPosition(), subtypeItem.getPosition() + subtypeItem.getLen());
                                        }
                                    }
                                }
                                if (TextUtils.isEmpty(subtypeId)) {
                                    subtypeId = subtypeItem.getDfStr();
                                }
                            }

                            // Without a type the device is still posted, but with no name or class
                            // from the product table.
                            if (TextUtils.isEmpty(tmp)) {
                                VLog.v(TAG, "Wifi device type is null");
                            } else {
                                deviceType = tmp;//产品类型id

                                ProductCodeInfo productCodeInfo = DbUtils.queryProductCodeInfo(
                                        wifiScanRuleBean.getVendorCode(), deviceType, subtypeId);
                                if (productCodeInfo == null) {
                                    VLog.v(TAG, "Wifi device not in procut configs");
                                    // Unknown product: break leaves the rule loop for this SSID.
                                    // No event is posted and, unless an earlier rule matched, the
                                    // SSID is added to notMatchDevices.
                                    break;
                                }
                                String vendorName = productCodeInfo.getVendorName();
                                // Subtype names win over main names. The display name is the
                                // vendor name joined directly to the product name, so vendor X
                                // with subtype Lamp gives XLamp.
                                if (!TextUtils.isEmpty(productCodeInfo.getSubName())) {
                                    info.setName(vendorName + productCodeInfo.getSubName());
                                    info.setClassId(productCodeInfo.getSubCode());
                                    info.setClassName(productCodeInfo.getSubName());
                                } else if (!TextUtils.isEmpty(productCodeInfo.getMainName())) {
                                    info.setName(vendorName + productCodeInfo.getMainName());
                                    info.setClassId(productCodeInfo.getMainCode());
                                    info.setClassName(vendorName + productCodeInfo.getMainName());
                                }
                            }
                        }
                        if (null != (wifiItem = wifiScanRuleBean.getSn())) {
                            String nSN = null;
                            if (wifiItem.getPosition() > 0 && wifiItem.getPosition() <= buffer.length()) {
                                if (wifiItem.getLen() <= 0) {
                                    nSN = buffer.substring(wifiItem.getPosition());
                                } else {
                                    if (buffer.length() < wifiItem.getPosition() + wifiItem.getLen()) {
                                        nSN = buffer.substring(wifiItem.getPosition());
                                    } else {
                                        nSN = buffer.substring(wifiItem.getPosition(),
                                                wifiItem.getPosition() + wifiItem.getLen());
                                    }
                                }
                            }
                            // When the serial cut is empty, the type item's default string is used
                            // instead.
                            if (TextUtils.isEmpty(nSN)) {
                                if (type != null) {
                                    nSN = type.getDfStr();
                                }
                            }
                            if (!TextUtils.isEmpty(nSN)) {
                                if (TextUtils.isEmpty(deviceType)) {
                                }
                            }
                        }
                        if (null != (wifiItem = wifiScanRuleBean.getMode())) {
                            String mode = null;
                            int st = -1;
                            if (wifiItem.getPosition() > 0 && wifiItem.getPosition() <= buffer.length()) {
                                if (wifiItem.getLen() <= 0) {
                                    mode = buffer.substring(wifiItem.getPosition());
                                } else {
                                    if (buffer.length() < wifiItem.getPosition() + wifiItem.getLen()) {
                                        mode = buffer.substring(wifiItem.getPosition());
                                    } else {
                                        mode = buffer.substring(wifiItem.getPosition(),
                                                wifiItem.getPosition() + wifiItem.getLen());
                                    }
                                }
                                // Integer.valueOf throws on a non-numeric or empty cut; mode is
                                // then cleared, so configType keeps its earlier value.
                                try {
                                    st = Integer.valueOf(mode);
                                } catch (NumberFormatException e) {
                                    VLog.e(TAG, " parseWifiAccessPoints NumberFormatException e" + e);
                                    mode = null;
                                }
                            }
                            if (TextUtils.isEmpty(mode)) {
                                if (null != type) {
                                    st = type.getDfInt();
                                }
                            }
                            // configType changes only when a non-empty mode cut parsed as an
                            // integer; otherwise it stays 0 for the Wi-Fi setup flow.
                            if (!TextUtils.isEmpty(mode)) {
                                info.setConfigType(st);
                            }
                        }
                        info.setFeatureSupport(FeatureSupportEnum.getNormalSupportValue());
                        RxBus.getInstance().post(
                                new DevScanEvent(info, 0, 0));
                        matchSomething = true;
                    }
                }
                // The SSID is recorded as unmatched only when no rule produced an event, so it is
                // skipped in later parses.
                if (!matchSomething && !notMatchDevices.contains(result.SSID)) {
                    notMatchDevices.add(result.SSID);
                }
            }
        } catch (PatternSyntaxException e) {
            VLog.e(TAG, " parseWifiAccessPoints PatternSyntaxException e" + e);
        }
    }

    /**
     * 动态注册广播
     */
    public void setupWifiReceiver() {
        // Listens for Wi-Fi state changes and scan-result broadcasts. The receiver is registered
        // without a handler, so onReceive runs on the main thread and handleEvent passes the
        // parsing to ParseHandler.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleEvent(intent);
            }
        };
        Constants.CONTEXT.registerReceiver(mReceiver, filter);
    }

    /**
     * 异步调用, 更新WIFI扫描列表
     */
    public void updateRegexs() {
        // Rules are reloaded on the handler thread under mLock, so a parse in progress finishes
        // with the old list.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(TYPE_MESSAGE_LOAD_REGEX);
        }
    }

    final void handleEvent(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            updateWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN));
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            // Scan results are fetched here and parsed on the handler thread; a null list is
            // queued too and ignored there.
            if (mHandler != null) {
                List<ScanResult> list = this.wifiManager.getScanResults();
                Message msg = mHandler.obtainMessage();
                msg.obj = list;
                msg.what = TYPE_MESSAGE_PARSE_RESULT;
                mHandler.sendMessage(msg);
            }
        }
    }

    private void updateWifiState(int state) {
        switch (state) {
            case WifiManager.WIFI_STATE_ENABLED:

                break;
        }
    }
}
