/*
 * Scans for Bluetooth LE devices, matches their advertised names against vendor rules, and posts
 * each recognised device on RxBus as a DevScanEvent. A fresh startScanning takes the adapter's LE
 * scanner, registers a Bluetooth state receiver and queues work on a handler bound to
 * DeviceScanThread's looper: the scan start, a check of connected bonded devices at about four
 * fifths of the timeout, and a stop at the full timeout. LeScanCallback filters raw results and
 * hands the rest to ParseHandler, which loads the rule list when needed and runs parseAdData.
 * parseAdData reads type and sn either from slices of the device name or from manufacturer data in
 * the advertisement, looks the product up through DbUtils and builds a DeviceInfo. The rules, the
 * cache of names that matched no rule and the scanner reference are shared between the callback,
 * the handler thread and the receiver, with mLock held around rule loading and the callback's
 * checks.
 */
package com.vivo.iot.sdk.devicescan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.vivo.iot.sdk.IotScanManager;
import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.devicescan.bean.BleItem;
import com.vivo.iot.sdk.devicescan.bean.BleScanRuleBean;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.utils.Constants;
import com.vivo.iot.sdk.utils.DeviceConstants;
import com.vivo.iot.sdk.utils.DeviceScanThread;
import com.vivo.iot.sdk.utils.FeatureSupportEnum;
import com.vivo.iot.sdk.utils.TypeConvertUtils;
import vivo.util.VLog;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleDeviceScanner {

    private static final String TAG = "BleDeviceScanner";
    /**
     * Message codes for workHandler. startScanning and updateRegexs post them, and ParseHandler
     * dispatches on them.
     */
    private static final int TYPE_MESSAGE_LOAD_REGEX = 0x01;
    private static final int TYPE_MESSAGE_SCAN = 0x02;
    private static final int TYPE_MESSAGE_STOP = 0x03;
    private static final int TYPE_MESSAGE_PARSE = 0x04;
    private static final int TYPE_MESSAGE_PARSE_CONNETION_DEVICE = 0x05;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Rules loaded from GlobalScanManager. Null or empty means not yet loaded, so the parse cases
     * reload the list before use. It is assigned under mLock on the handler thread.
     */
    private List<BleScanRuleBean> listRegex;
    /**
     * Handler on DeviceScanThread's looper. The scan start, parsing, the connected-device check
     * and the timeout all run there one at a time, so removeCallbacksAndMessages(null) on it
     * cancels every one of them at once.
     */
    private Handler workHandler;
    LeScanCallback mScanCallback;
    private BluetoothManager mBluetoothManager;
    private static BleDeviceScanner instance = null;
    private Object mLock = new Object();
    /**
     * Set when a fresh scan session starts and cleared by stopScanning. startScanning reads it to
     * choose between a fresh start and rescheduling the running session.
     */
    private AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * Scanner of the current session. startScanning sets it, stopScanning and most adapter state
     * changes null it, and STATE_ON refreshes it.
     */
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Adapter state receiver. It stays null when no BluetoothManager is available. A fresh
     * startScanning registers it and stopScanning unregisters it.
     */
    private BroadcastReceiver mReceiver;
    //缓存未匹配名称，防止每次都去获取比对
    private List<String> mNotMatchList;

    /**
     * Reads the Bluetooth service through Constants.CONTEXT, so that context must be set before
     * the first getInstance call. The handler, scan callback and name cache are created once here
     * and reused by every scan session.
     */
    private BleDeviceScanner() {
        mBluetoothManager =
                (BluetoothManager) Constants.CONTEXT.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager != null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            mReceiver = new BluetoothSwitchBroadcastReceiver();
        }
        workHandler = new ParseHandler(DeviceScanThread.getInstance().getLooper());
        mScanCallback = new LeScanCallback();
        mNotMatchList = new ArrayList<String>();
    }

    /**
     * Lazily creates the single scanner with double-checked locking on the class, so all callers
     * share one handler, one rule list and one scan state.
     */
    public static BleDeviceScanner getInstance() {
        if (instance == null) {
            synchronized (BleDeviceScanner.class) {
                if (instance == null) {
                    instance = new BleDeviceScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Reports whether the adapter obtained in the constructor is on. startScanning and
     * stopScanning both check it before they touch the scanner.
     */
    public boolean isBluetoothEnable() {
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Starts or extends a scan session, with timeout in milliseconds as passed to postDelayed. A
     * negative timeout or a disabled adapter returns false and changes nothing. Zero is accepted
     * and schedules an immediate stop. Returns true once the session is running or rescheduled,
     * and false when the adapter gives no LE scanner.
     */
    public synchronized boolean startScanning(final int timeout) {
        if (timeout < 0) {
            VLog.v(TAG, "[startScanning] timeout<0 : " + timeout);
            return false;
        }
        if (!isBluetoothEnable()) {
            VLog.v(TAG, "[startScanning] ble close.");
            return false;
        }
        VLog.v(TAG, "startScanning Scanning");
        // A running session is not restarted. Its scanner and receiver are kept and only the
        // delayed jobs are rebuilt, so the timeout counts again from this call.
        if (isScanning.get()) {
            boolean startPending = workHandler.hasMessages(TYPE_MESSAGE_SCAN);
            // Drops the old stop runnable and connected-device check, together with any queued
            // start message and any parse results still pending.
            workHandler.removeCallbacksAndMessages(null);
            // If the first start message had not yet reached the handler, the removal above
            // deleted it, so it is queued again. Without this the session would run its timers but
            // never scan.
            if (startPending && mBluetoothLeScanner != null) {
                workHandler.obtainMessage(TYPE_MESSAGE_SCAN, mBluetoothLeScanner).sendToTarget();
            }
            workHandler.postDelayed(new Runnable() {
                public void run() {
                    RxBus.getInstance().post(new DevScanEvent(null, 1, 1));
                    stopScanning();
                }
            }, (long) (timeout));
            // Integer division truncates before scaling. Timeout 10000 gives 10000 / 10 * 8 = 8000
            // ms, timeout 15 gives 1 * 8 = 8 ms, and any timeout under 10 runs the check at once.
            workHandler.sendEmptyMessageDelayed(TYPE_MESSAGE_PARSE_CONNETION_DEVICE, timeout / 10 * 8);
            return true;
        }
        // Fresh session. The scanner is captured and passed in the message, because startScan runs
        // later on the handler thread while the receiver or stopScanning may reset the field in
        // the meantime.
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (mBluetoothLeScanner != null) {
            isScanning.set(true);
            // Registered only on a fresh start. This pairs with the single unregister in
            // stopScanning, which also runs only while isScanning is set.
            registerBluetoothReceiver();
            final BluetoothLeScanner scanner = this.mBluetoothLeScanner;
            workHandler.obtainMessage(TYPE_MESSAGE_SCAN, scanner).sendToTarget();
            // At the timeout this posts an event with a null device and codes 1 and 1.
            // stopScanning then posts its own event with codes 1 and 2, so listeners see both, in
            // that order.
            workHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    RxBus.getInstance().post(new DevScanEvent(null, 1, 1));
                    stopScanning();
                }
            }, (long) (timeout));
            workHandler.sendEmptyMessageDelayed(TYPE_MESSAGE_PARSE_CONNETION_DEVICE, timeout / 10 * 8);
            return true;
        }
        return false;

    }

    /**
     * Builds a list holding one filter, which matches advertisements that carry
     * DeviceConstants.Service_UUID.
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();

        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setServiceUuid(DeviceConstants.Service_UUID);
        scanFilters.add(builder.build());

        return scanFilters;
    }

    /*
     * SCAN_MODE_LOW_LATENCY returns results very quickly at the cost of
     * higher power use.
     */
    final ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

        return builder.build();
    }

    /**
     * Ends the session and always posts the finish event, even when no scan was running. Pending
     * messages are removed first so that no queued parse, connected-device check or timeout fires
     * after the stop. When the timeout runnable itself calls this method, the removal has no side
     * effect.
     */
    public synchronized void stopScanning() {
        VLog.v(TAG, "Stopping Scanning");
        workHandler.removeCallbacksAndMessages(null); // Yes, stop callbacks from
        // further invalidating
        // the session.
        if (isScanning.get() == true) {
            // Cleared before teardown so that a later startScanning begins a fresh session. The
            // receiver is unregistered only here, which pairs with the registration on a fresh
            // start.
            isScanning.set(false);
            unregisterBluetoothReceiver();
            try {
                // stopScan is skipped when the adapter is off or the receiver has already nulled
                // the scanner. The adapter can still switch off between this check and the call,
                // and the catch below absorbs that as an IllegalStateException.
                if (isBluetoothEnable() && mBluetoothLeScanner != null) {
                    mBluetoothLeScanner.stopScan(mScanCallback);
                }
            } catch (IllegalStateException e) {
                // The exception is only logged, and the scanner is still cleared below, so the
                // session ends either way.
                VLog.e(TAG, "bluetooth is close by other" + e);
            }
            mBluetoothLeScanner = null;
        }

        RxBus.getInstance()
                // 代表扫描完成的状态值
                .post(new DevScanEvent(null, 1, 2));
    }

    /**
     * Queues a rule reload instead of loading here. The new rules then replace the old ones on the
     * handler thread, in order with pending parses, so results queued earlier are still parsed
     * with the old rules.
     */
    public void updateRegexs() {
        if (workHandler != null) {
            workHandler.sendEmptyMessage(TYPE_MESSAGE_LOAD_REGEX);
        }
    }

    /**
     * Runs on DeviceScanThread's looper and serialises the scan start, rule loading and all
     * parsing, so the parse methods never run at the same time as each other.
     */
    private class ParseHandler extends Handler {

        /**
         * Instantiates a new parse handler.
         *
         * @param looper
         *            the looper
         */
        public ParseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                // Passes no filters, so every advertisement reaches LeScanCallback. Narrowing
                // happens afterwards, by matching names against the rules.
                case TYPE_MESSAGE_SCAN:
                    ((BluetoothLeScanner) msg.obj).startScan(null, buildScanSettings(), mScanCallback);
                    break;
                case TYPE_MESSAGE_LOAD_REGEX:
                    // The cache of unmatched names is cleared because a name that failed the old
                    // rules may match the new ones. Without this, such devices would keep being
                    // dropped by LeScanCallback.
                    synchronized (mLock) {
                        listRegex = GlobalScanManager.getInstance().getBleListRegex();
                        //每次重新载入规则文件的时候，清除未配对成功的名称
                        mNotMatchList.clear();
                    }
                    break;
                // Runs once per session at about four fifths of the timeout. It loads the rules if
                // they are still missing, then feeds bonded devices that report a connection to
                // parseConnetionDevice. Nothing happens if no rules could be loaded.
                case TYPE_MESSAGE_PARSE_CONNETION_DEVICE:
                    synchronized (mLock) {
                        if (null == listRegex || listRegex.size() == 0) {
                            listRegex = GlobalScanManager.getInstance().getBleListRegex();
                            //每次重新载入规则文件的时候，清除未配对成功的名称
                            mNotMatchList.clear();
                        }
                    }
                    if (null != listRegex && listRegex.size() > 0) {
                        ArrayList<BluetoothDevice> devices = getConnectionDevices();
                        if (devices != null && !devices.isEmpty()) {
                            parseConnetionDevice(devices);
                        }

                    }
                    break;
                // Each queued ScanResult is parsed here. If the rules are still empty after a
                // reload attempt, the result is dropped and its name is not added to the cache of
                // unmatched names.
                case TYPE_MESSAGE_PARSE:
                    synchronized (mLock) {
                        if (null == listRegex || listRegex.size() == 0) {
                            listRegex = GlobalScanManager.getInstance().getBleListRegex();
                            //每次重新载入规则文件的时候，清除未配对成功的名称
                            mNotMatchList.clear();
                        }
                    }
                    if (null != listRegex && listRegex.size() > 0) {
                        ScanResult result = (ScanResult) msg.obj;

                        parseAdData(result);
                    }

                    break;
            }

        }

    }

    /**
     * Matches one advertisement against the rules in list order, skipping rules whose mainRegex is
     * empty. The first rule that matches ends the loop, whatever its outcome. A result without a
     * scan record or an advertised name is ignored.
     */
    private void parseAdData(ScanResult result) {
        if (null != result && null != result.getScanRecord() && null != result.getScanRecord().getDeviceName()) {
            String deviceName = result.getScanRecord().getDeviceName();
            VLog.d(TAG, " parseAdData device name: " + deviceName);
            boolean isMatch = false;
            for (BleScanRuleBean bleScanRuleBean : listRegex) {
                String mainRegex = bleScanRuleBean.getMainRegex();
                if (TextUtils.isEmpty(mainRegex)) {
                    continue;
                }
                // String.matches requires the whole name to match, so a rule meant as a prefix has
                // to end with something like .* to accept longer names.
                if (deviceName.matches(mainRegex)) {
                    VLog.d(TAG, " match device name: " + deviceName);
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    isMatch = true;

                    // These defaults come from the advertisement. The name-slice path below
                    // overwrites the name and class fields when the product lookup succeeds.
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setName(deviceName);
                    deviceInfo.setDeviceMac(result.getDevice().getAddress());
                    deviceInfo.setDeviceSSID(deviceName);
                    deviceInfo.setVendorCode(bleScanRuleBean.getVendorCode());
                    ArrayList<FeatureSupportEnum> featureSupportEnums = new ArrayList<>();
                    featureSupportEnums.add(FeatureSupportEnum.CONNECT_PAGE_USE_RPK);
                    featureSupportEnums.add(FeatureSupportEnum.CLOUD_SUPPORT);
                    featureSupportEnums.add(FeatureSupportEnum.CONTRL_PAGE_USE_RPK);
                    deviceInfo.setFeatureSupport(FeatureSupportEnum.getSupportValue(featureSupportEnums));

                    // Rules whose ads default is positive read type and sn from manufacturer data
                    // instead of from the name. That path posts once for each non-empty
                    // manufacturer data structure, and not at all when the record has none.
                    BleItem adsItem = bleScanRuleBean.getAds();
                    if (adsItem != null && adsItem.getDfInt() > 0) {
                        // the event is posted from parseBleDeviceInfos
                        parseManufactureData(deviceInfo, bleScanRuleBean, scanRecord);
                    } else {
                        BleItem typeItem = bleScanRuleBean.getType();
                        BleItem modeItem = bleScanRuleBean.getMode();
                        BleItem snItem = bleScanRuleBean.getSn();

                        if (modeItem == null) {
                            // 防止bleScanRuleBean 没有配置，使用默认配置
                            deviceInfo.setConfigType(5);
                        } else {
                            // The mode item's dfInt becomes the config type. Its position and len
                            // are not read.
                            deviceInfo.setConfigType(modeItem.getDfInt());
                        }

                        // Name slices follow one rule for sn, type and subtype: a negative
                        // position, or one past the end of the name, skips the slice, and a len of
                        // 0 or less, or one that runs past
                        // the name, takes the rest of the name. Example: name "AB12345", position
                        // 2, len 3 gives "123"; with len 9 it gives "12345". An empty slice falls
                        // back to dfStr.
                        StringBuffer sb = new StringBuffer(deviceName);
                        String sn = null;
                        if (snItem != null) {
                            if (snItem.getPosition() >= 0 && snItem.getPosition() <= sb.length()) {
                                if (snItem.getLen() <= 0 || sb.length() < snItem.getPosition() + snItem.getLen()) {
                                    sn = sb.substring(snItem.getPosition());
                                } else {
                                    sn = sb.substring(snItem.getPosition(), snItem.getPosition() + snItem.getLen());
                                }
                            }
                            if (TextUtils.isEmpty(sn)) {
                                sn = snItem.getDfStr();
                            }
                        }
                        // subtype is read only when the rule has a type item. Without one, both
                        // values stay null and the empty-type check below ends the match.
                        String type = null;
                        String subtype = null;
                        if (typeItem != null) {
                            if (typeItem.getPosition() >= 0 && typeItem.getPosition() <= sb.length()) {
                                if (typeItem.getLen() <= 0
                                        || sb.length() < typeItem.getPosition() + typeItem.getLen()) {
                                    type = sb.substring(typeItem.getPosition());
                                } else {
                                    type = sb.substring(typeItem.getPosition(),
                                            typeItem.getPosition() + typeItem.getLen());
                                }
                            }
                            if (TextUtils.isEmpty(type)) {
                                type = typeItem.getDfStr();
                            }
                            BleItem subtypeItem = bleScanRuleBean.getSubtype();
                            if (subtypeItem != null) {
                                if (subtypeItem.getPosition() >= 0 && subtypeItem.getPosition() <= sb.length()) {
                                    if (subtypeItem.getLen() <= 0
                                            || sb.length() < subtypeItem.getPosition() + subtypeItem.getLen()) {
                                        subtype = sb.substring(subtypeItem.getPosition());
                                    } else {
                                        subtype = sb.substring(subtypeItem.getPosition(),
                                                subtypeItem.getPosition() + subtypeItem.getLen());
                                    }
                                }
                                if (TextUtils.isEmpty(subtype)) {
                                    subtype = subtypeItem.getDfStr();
                                }
                            }
                        }
                        // Both breaks leave the rule loop after isMatch was set. No event is
                        // posted, and the name is not cached as unmatched, so the next
                        // advertisement with this name is parsed again.
                        if (TextUtils.isEmpty(type)) {
                            VLog.e(TAG, "ble scan device type is null ");
                            break;
                        }
                        // The lookup uses vendor code, type and subtype. subtype may be null when
                        // the rule has no subtype item.
                        ProductCodeInfo productCodeInfo =
                                DbUtils.queryProductCodeInfo(bleScanRuleBean.getVendorCode(), type, subtype);

                        if (productCodeInfo == null) {
                            VLog.v(TAG, "ble scan device product code is not exist ");
                            break;
                        }
                        String vendorName = productCodeInfo.getVendorName();
                        // The display name joins the vendor name, the sub name (or the main name
                        // when the sub name is empty) and sn. For example, vendor "V", sub name
                        // "Lamp" and sn "12" give "VLamp12". When both names are empty, the
                        // advertised name set above is kept.
                        if (TextUtils.isEmpty(productCodeInfo.getSubName())) {
                            if (!TextUtils.isEmpty(productCodeInfo.getMainName())) {
                                deviceInfo.setName(vendorName + productCodeInfo.getMainName() + sn);
                                deviceInfo.setClassId(productCodeInfo.getMainCode());
                                deviceInfo.setClassName(vendorName + productCodeInfo.getMainName() + sn);
                            }
                        } else {

                            deviceInfo.setName(vendorName + productCodeInfo.getSubName() + sn);
                            deviceInfo.setClassId(productCodeInfo.getMainCode());
                            deviceInfo.setClassName(vendorName + productCodeInfo.getSubName() + sn);
                        }

                        VLog.d(TAG, " device productCodeInfo: " + productCodeInfo);

                        RxBus.getInstance().post(new DevScanEvent(deviceInfo, 1, 0));
                    }

                    // Stops at the first rule whose regex matched, so later rules are never tried
                    // for this name even if this rule posted nothing.
                    break;
                }
            }
            // Names that matched no rule are remembered, so LeScanCallback drops their later
            // advertisements without queuing them. The cache is cleared only when the rules
            // reload.
            if (!isMatch) {
                mNotMatchList.add(deviceName);
            }
        }
    }

    /**
     * Walks the raw advertisement as length-type-value structures in the Bluetooth advertising
     * format, where each structure starts with a length byte that counts the type byte plus the
     * data. Only manufacturer data (type 0xFF) is acted on. The other listed types are read only
     * to log them or to move past them.
     */
    private void parseManufactureData(DeviceInfo deviceInfo, BleScanRuleBean bleScanRuleBean, byte[] scanRecord) {
        byte dataLength;
        ByteBuffer buf = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // Stops once two or fewer bytes remain, so a trailing length byte with only a type after
        // it is never read.
        while (buf.remaining() > 2) {
            dataLength = buf.get();
            byte type = 0x0;

            if (0 == dataLength)
                break;

            // A zero length is treated as the end of the data. A negative length, which is what a
            // length above 127 becomes in a byte, or a length longer than the rest of the buffer
            // ends parsing. Passing this check means every data byte that follows lies inside the
            // buffer.
            if (dataLength < 0 || dataLength > buf.remaining())
                break;

            // After the type byte is read, dataLength counts only the data bytes left in this
            // structure. Each case below subtracts what it consumes.
            type = buf.get();
            dataLength -= 1;
            switch (type) {
                // A flags structure with length 2 leaves dataLength at 1 after the type. The case
                // reads the single flag byte and ends at 0.
                case 0x01:// Advertising Flags
                    if (dataLength >= 1) {
                        VLog.d(TAG, " Bluetooth flags: " + buf.get());
                        dataLength -= 1;
                    }
                    break;
                case 0x02:// 16-bit Service Class UUIDs
                case 0x03:// Complete 16 bit Service Class UUIDs
                case 0x14:// 16-bit Service Solicitation UUIDs
                    // Reading the UUIDs advances the buffer past them. An odd leftover byte, for
                    // example length 4 giving 3 data bytes and one 16-bit read, is skipped by the
                    // position step at the end of the loop.
                    while (dataLength >= 2) {
                        ParcelUuid uuid = ParcelUuid.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb",
                                buf.getShort()));
                        dataLength -= 2;
                    }
                    break;
                case 0x04:// 32 bit Service Class UUIDs
                case 0x05:// Complete 32 bit Service Class UUIDs
                    while (dataLength >= 4) {
                        VLog.d(TAG,
                                "UUID: " + ParcelUuid.fromString(
                                        String.format("%08x-0000-1000-8000-00805f9b34fb", buf.getInt())));
                        dataLength -= 4;
                    }
                    break;
                case 0x06:// 128 bit Service Class UUIDs
                case 0x07:// Complete 128 bit Service Class UUIDs
                case 0x15:// 128-bit Service Solicitation UUIDs
                    while (dataLength >= 16) {
                        long mLow = buf.getLong();
                        long mHigh = buf.getLong();
                        dataLength -= 16;
                    }
                    break;
                case 0x08:// Short Local Name
                case 0x09:// Complete Local Name

                    // dataLength is at most the number of bytes remaining, as checked above, so
                    // the bulk get cannot run past the buffer. The name is decoded with the
                    // platform default charset and only logged.
                    byte[] deviceName = new byte[dataLength];

                    buf.get(deviceName, 0, dataLength);
                    VLog.d(TAG, " local name:" + (new String(deviceName)).trim());

                    dataLength = 0;
                    break;
                // Example: bytes 03 FF 0A 0B give length 3, type 0xFF and two data bytes, 0A 0B,
                // which are copied and handed to parseBleDeviceInfos.
                case (byte) 0xFF:// Manufacturer Specific data
                    VLog.d(TAG, " MANUFATURER LENGTH " + dataLength);

                    byte[] manufactureData = new byte[dataLength];

                    buf.get(manufactureData, 0, dataLength);

                    // Each manufacturer data structure in the record triggers its own parse and
                    // event, so a record with two such structures posts twice.
                    parseBleDeviceInfos(deviceInfo, bleScanRuleBean, manufactureData);

                    dataLength = 0;
                    break;
            }

            // Skips any data the case did not consume, such as unknown types or the leftovers of a
            // UUID list. The length check above keeps the new position within the limit.
            if (dataLength > 0) {
                try {
                    buf.position(dataLength + buf.position());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Extracts the local name from a raw advertisement, using the same structure walk as
     * parseManufactureData and no instance state.
     */
    public static String getAdsName(byte[] scanRecord) {
        byte dataLength;
        String name = "";
        ByteBuffer buf = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() > 2) {
            dataLength = buf.get();
            byte type = 0x0;

            if (0 == dataLength)
                break;

            if (dataLength < 0 || dataLength > buf.remaining())
                break;

            type = buf.get();
            dataLength -= 1;
            switch (type) {
                case 0x01:// Advertising Flags
                    if (dataLength >= 1) {
                        VLog.d(TAG, " Bluetooth flags: " + buf.get());
                        dataLength -= 1;
                    }
                    break;
                case 0x02:// 16-bit Service Class UUIDs
                case 0x03:// Complete 16 bit Service Class UUIDs
                case 0x14:// 16-bit Service Solicitation UUIDs
                    while (dataLength >= 2) {
                        ParcelUuid uuid = ParcelUuid.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb",
                                buf.getShort()));
                        dataLength -= 2;
                    }
                    break;
                case 0x04:// 32 bit Service Class UUIDs
                case 0x05:// Complete 32 bit Service Class UUIDs
                    while (dataLength >= 4) {
                        VLog.d(TAG,
                                "UUID: " + ParcelUuid.fromString(
                                        String.format("%08x-0000-1000-8000-00805f9b34fb", buf.getInt())));
                        dataLength -= 4;
                    }
                    break;
                case 0x06:// 128 bit Service Class UUIDs
                case 0x07:// Complete 128 bit Service Class UUIDs
                case 0x15:// 128-bit Service Solicitation UUIDs
                    while (dataLength >= 16) {
                        long mLow = buf.getLong();
                        long mHigh = buf.getLong();
                        dataLength -= 16;
                    }
                    break;
                case 0x08:// Short Local Name
                case 0x09:// Complete Local Name

                    byte[] deviceName = new byte[dataLength];

                    buf.get(deviceName, 0, dataLength);
                    VLog.d(TAG, " local name:" + (new String(deviceName)));
                    // A later name structure replaces an earlier one, so the method returns the
                    // last short or complete name in the record.
                    name = new String(deviceName);

                    dataLength = 0;
                    break;
                case (byte) 0xFF:// Manufacturer Specific data
                    VLog.d(TAG, " MANUFATURER LENGTH " + dataLength);

                    byte[] manufactureData = new byte[dataLength];

                    buf.get(manufactureData, 0, dataLength);

                    // Manufacturer data is read here only to move past it.
                    dataLength = 0;
                    break;
            }

            if (dataLength > 0) {
                try {
                    buf.position(dataLength + buf.position());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the empty string when no name structure was found or the walk stopped early on a
        // bad length.
        return name;
    }

    /**
     * Fills the type-derived fields from the manufacturer data bytes and posts the device. Slices
     * here are byte ranges, not name characters. They need a non-negative position and a positive
     * length that fits entirely inside the data; otherwise the rule's dfStr is used.
     */
    private void parseBleDeviceInfos(DeviceInfo deviceInfo, BleScanRuleBean bleScanRuleBean, byte[] manufactureData) {
        if (deviceInfo != null && bleScanRuleBean != null && manufactureData != null && manufactureData.length > 0) {
            BleItem typeItem = bleScanRuleBean.getType();
            if (typeItem != null) {
                String type = null;
                if (typeItem.getPosition() >= 0 && typeItem.getLen() > 0) {
                    if (manufactureData != null && manufactureData.length > 0) {
                        if (manufactureData.length >= typeItem.getPosition() + typeItem.getLen()) {
                            byte[] typeCode = new byte[typeItem.getLen()];
                            // Order 1 reads the slice backwards and order 0 reads it forwards. For
                            // data 10 20 30 40 with position 1 and length 2, order 0 gives 20 30
                            // and order 1 gives 30 20. TypeConvertUtils then turns those bytes
                            // into the type string.
                            if (typeItem.getOder() == 1) {
                                for (int i = 0; i < typeItem.getLen(); i++) {
                                    typeCode[i] =
                                            manufactureData[typeItem.getPosition() + typeItem.getLen() - 1 - i];
                                }
                            } else if (typeItem.getOder() == 0) {
                                for (int i = 0; i < typeItem.getLen(); i++) {
                                    typeCode[i] = manufactureData[typeItem.getPosition() + i];
                                }
                            }

                            type = TypeConvertUtils.bytesToHexString(typeCode);
                        }
                    }
                }

                if (TextUtils.isEmpty(type)) {
                    type = typeItem.getDfStr();
                }
                if (!TextUtils.isEmpty(type)) {
                    // This lookup uses only the vendor code and type, and the name built from it
                    // has no sn suffix, unlike the name-slice path.
                    ProductCodeInfo productCodeInfo = DbUtils.queryProductCodeInfo(bleScanRuleBean.getVendorCode(),
                            type);
                    if (productCodeInfo != null) {
                        String vendorName = productCodeInfo.getVendorName();
                        if (TextUtils.isEmpty(productCodeInfo.getSubName())) {
                            if (!TextUtils.isEmpty(productCodeInfo.getMainName())) {
                                deviceInfo.setClassName(vendorName + productCodeInfo.getMainName());
                                deviceInfo.setName(vendorName + productCodeInfo.getMainName());
                                deviceInfo.setClassId(productCodeInfo.getMainCode());
                                deviceInfo.setClassName(vendorName + productCodeInfo.getMainName());
                            }
                        } else {
                            deviceInfo.setName(vendorName + productCodeInfo.getSubName());
                            deviceInfo.setClassId(productCodeInfo.getMainCode());
                            deviceInfo.setClassName(vendorName + productCodeInfo.getSubName());
                        }
                    }
                }
            }

            // The sn slice follows the same position, length, order and dfStr rules as the type
            // slice above.
            BleItem snItem = bleScanRuleBean.getSn();
            if (snItem != null) {
                String sn = null;
                if (snItem.getPosition() >= 0 && snItem.getLen() > 0) {
                    if (manufactureData != null && manufactureData.length > 0) {
                        if (manufactureData.length >= snItem.getPosition() + snItem.getLen()) {
                            byte[] snCode = new byte[snItem.getLen()];
                            if (snItem.getOder() == 1) {
                                for (int i = 0; i < snItem.getLen(); i++) {
                                    snCode[i] = manufactureData[snItem.getPosition() + snItem.getLen() - 1 - i];
                                }
                            } else if (snItem.getOder() == 0) {
                                for (int i = 0; i < snItem.getLen(); i++) {
                                    snCode[i] = manufactureData[snItem.getPosition() + i];
                                }
                            }

                            sn = TypeConvertUtils.bytesToHexString(snCode);
                        }
                    }
                }

                if (TextUtils.isEmpty(sn)) {
                    sn = snItem.getDfStr();
                }
            }

            VLog.d(TAG, " onScanResult deviceInfo:" + deviceInfo);

            // Posted even when no product info was found. In that case the device keeps the
            // advertised name and the rule's vendor code set in parseAdData.
            if (deviceInfo != null) {

                RxBus.getInstance().post(new DevScanEvent(deviceInfo, 1, 0));
            }

        }
    }

    /**
     * Turns an adapter state into a label for the receiver's logs. Unknown values are shown with
     * their number.
     */
    private static String nameForState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return "OFF";

            case BluetoothAdapter.STATE_ON:
                return "ON";

            case BluetoothAdapter.STATE_TURNING_ON:
                return "TURNING_ON";

            case BluetoothAdapter.STATE_TURNING_OFF:
                return "TURNING_OFF";

            default:
                return "?!?!? (" + state + ")";
        }
    }

    /**
     * Matches bonded, connected devices against the rules the same way parseAdData's name-slice
     * path does. It takes the name from BluetoothDevice rather than from an advertisement and
     * marks each result as connected.
     */
    private void parseConnetionDevice(List<BluetoothDevice> devices) {
        for (BluetoothDevice device : devices) {

            String deviceName = device.getName();
            String address = device.getAddress();
            // Devices without a name or address cannot be matched or reported. They are skipped
            // and not cached.
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceName)) {
                continue;
            }
            boolean isMatch = false;
            for (BleScanRuleBean bleScanRuleBean : listRegex) {
                String mainRegex = bleScanRuleBean.getMainRegex();
                if (TextUtils.isEmpty(mainRegex)) {
                    continue;
                }
                if (deviceName.matches(mainRegex)) {
                    VLog.d(TAG, " match device name: " + deviceName);
                    isMatch = true;

                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setName(deviceName);
                    deviceInfo.setDeviceMac(address);
                    deviceInfo.setDeviceSSID(deviceName);
                    deviceInfo.setVendorCode(bleScanRuleBean.getVendorCode());
                    ArrayList<FeatureSupportEnum> featureSupportEnums = new ArrayList<>();
                    featureSupportEnums.add(FeatureSupportEnum.CONNECT_PAGE_USE_RPK);
                    featureSupportEnums.add(FeatureSupportEnum.CLOUD_SUPPORT);
                    featureSupportEnums.add(FeatureSupportEnum.CONTRL_PAGE_USE_RPK);
                    deviceInfo.setFeatureSupport(FeatureSupportEnum.getSupportValue(featureSupportEnums));

                    {
                        BleItem typeItem = bleScanRuleBean.getType();
                        BleItem modeItem = bleScanRuleBean.getMode();
                        BleItem snItem = bleScanRuleBean.getSn();

                        if (modeItem == null) {
                            // 防止bleScanRuleBean 没有配置，使用默认配置
                            deviceInfo.setConfigType(5);
                        } else {
                            deviceInfo.setConfigType(modeItem.getDfInt());
                        }

                        StringBuffer sb = new StringBuffer(deviceName);
                        String sn = null;
                        if (snItem != null) {
                            if (snItem.getPosition() >= 0 && snItem.getPosition() <= sb.length()) {
                                if (snItem.getLen() <= 0 || sb.length() < snItem.getPosition() + snItem.getLen()) {
                                    sn = sb.substring(snItem.getPosition());
                                } else {
                                    sn = sb.substring(snItem.getPosition(), snItem.getPosition() + snItem.getLen());
                                }
                            }
                            if (TextUtils.isEmpty(sn)) {
                                sn = snItem.getDfStr();
                            }
                        }
                        String type = null;
                        String subtype = null;
                        if (typeItem != null) {
                            if (typeItem.getPosition() >= 0 && typeItem.getPosition() <= sb.length()) {
                                if (typeItem.getLen() <= 0
                                        || sb.length() < typeItem.getPosition() + typeItem.getLen()) {
                                    type = sb.substring(typeItem.getPosition());
                                } else {
                                    type = sb.substring(typeItem.getPosition(),
                                            typeItem.getPosition() + typeItem.getLen());
                                }
                            }
                            if (TextUtils.isEmpty(type)) {
                                type = typeItem.getDfStr();
                            }
                            BleItem subtypeItem = bleScanRuleBean.getSubtype();
                            if (subtypeItem != null) {
                                if (subtypeItem.getPosition() >= 0 && subtypeItem.getPosition() <= sb.length()) {
                                    if (subtypeItem.getLen() <= 0
                                            || sb.length() < subtypeItem.getPosition() + subtypeItem.getLen()) {
                                        subtype = sb.substring(subtypeItem.getPosition());
                                    } else {
                                        subtype = sb.substring(subtypeItem.getPosition(),
                                                subtypeItem.getPosition() + subtypeItem.getLen());
                                    }
                                }
                                if (TextUtils.isEmpty(subtype)) {
                                    subtype = subtypeItem.getDfStr();
                                }
                            }
                        }
                        // These breaks leave the rule loop before the event below. An unresolved
                        // type or product code therefore posts nothing, while the name still
                        // counts as matched.
                        if (TextUtils.isEmpty(type)) {
                            VLog.v(TAG, "ble scan device type is null ");
                            break;
                        }
                        ProductCodeInfo productCodeInfo =
                                DbUtils.queryProductCodeInfo(bleScanRuleBean.getVendorCode(), type, subtype);

                        if (productCodeInfo == null) {
                            VLog.v(TAG, "ble scan device product code is not exist ");
                            break;
                        }
                        String vendorName = productCodeInfo.getVendorName();
                        if (TextUtils.isEmpty(productCodeInfo.getSubName())) {
                            if (!TextUtils.isEmpty(productCodeInfo.getMainName())) {
                                deviceInfo.setName(vendorName + productCodeInfo.getMainName() + sn);
                                deviceInfo.setClassId(productCodeInfo.getMainCode());
                                deviceInfo.setClassName(vendorName + productCodeInfo.getMainName() + sn);
                            }
                        } else {

                            deviceInfo.setName(vendorName + productCodeInfo.getSubName() + sn);
                            deviceInfo.setClassId(productCodeInfo.getMainCode());
                            deviceInfo.setClassName(vendorName + productCodeInfo.getSubName() + sn);
                        }
                        // Set only on this path; parseAdData never sets it.
                        deviceInfo.setHasConnected(true);
                        VLog.d(TAG, " device productCodeInfo: " + productCodeInfo);

                    }

                    // Reached only when the block above completes. Each device posts at most one
                    // event, because the loop ends right after.
                    RxBus.getInstance().post(new DevScanEvent(deviceInfo, 1, 0));

                    break;
                }
            }
            // Unmatched connected names go into the same cache as advertised names, so
            // advertisements with those names are dropped too until the rules reload.
            if (!isMatch) {
                mNotMatchList.add(deviceName);
            }
        }
    }

    /**
     * Reacts to adapter state broadcasts while a session holds the registration. Every state
     * except STATE_ON ends the session.
     */
    private class BluetoothSwitchBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                final String stateName = nameForState(state);
                switch (state) {
                    // Posts a finish event itself, and stopScanning then posts another. Clearing
                    // the scanner first makes stopScanning skip stopScan, so it only resets the
                    // state, unregisters this receiver and posts.
                    case BluetoothAdapter.STATE_OFF:
                        RxBus.getInstance().post(new DevScanEvent(null, 1, 2));
                        VLog.d(TAG, "STATE_OTHER : " + stateName);
                        mBluetoothLeScanner = null;
                        stopScanning();
                        break;
                    // Only refreshes the scanner reference; no scan is started here.
                    case BluetoothAdapter.STATE_ON:
                        VLog.d(TAG, "STATE_ON");
                        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        break;
                    // Turning on or off ends the session the same way as STATE_OFF, but without
                    // the extra event from this receiver.
                    case BluetoothAdapter.STATE_TURNING_ON: // note fall through
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        VLog.d(TAG, "STATE_OTHER : " + stateName);
                        mBluetoothLeScanner = null;
                        stopScanning();
                        break;
                    // Any other state, including ERROR when the extra is missing, also ends the
                    // session.
                    default:
                        VLog.d(TAG, "STATE default");
                        mBluetoothLeScanner = null;
                        stopScanning();
                        break;
                }
            }
        }
    }

    /**
     * Receives results from the system scan and forwards the ones worth parsing to workHandler. No
     * parsing happens on the callback's thread.
     */
    class LeScanCallback extends ScanCallback {

        private LeScanCallback() {
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Drops results that lack a scan record, an advertised name, a device or an address,
            // since the parse step needs the name and the event needs the address.
            if (result != null && null != result.getScanRecord() && null != result.getScanRecord().getDeviceName()) {
                if (result.getDevice() == null || result.getDevice().getAddress() == null) {
                    return;
                }
                String scanName = result.getScanRecord().getDeviceName();
                synchronized (mLock) {
                    // Names cached as unmatched are dropped without a parse, so repeated
                    // advertisements from such devices are not parsed again and again.
                    // updateRegexs clears this cache.
                    if (mNotMatchList.contains(scanName)) {
                        VLog.d(TAG, " onScanResult not match return name: " + result.getScanRecord().getDeviceName());
                        return;
                    }
                    // Devices whose address IotScanManager reports as added are not offered again.
                    if (IotScanManager.getInstance().isDeviceAdded(result.getDevice().getAddress())) {
                        VLog.d(TAG, " onScanResult device is added: " + result.getDevice().getAddress());
                        return;
                    }
                    // The ScanResult itself is passed as the message object, and ParseHandler
                    // casts it back under TYPE_MESSAGE_PARSE.
                    android.os.Message m = workHandler.obtainMessage();
                    m.what = TYPE_MESSAGE_PARSE;
                    m.obj = result;
                    workHandler.sendMessage(m);
                }

            }

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    }

    /**
     * Listens for ACTION_STATE_CHANGED on Constants.CONTEXT. It is called once per fresh session.
     */
    private void registerBluetoothReceiver() {
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        Constants.CONTEXT.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Must follow a matching registration. stopScanning ensures this by calling it only while
     * isScanning is set, which happens only on a fresh start that registered.
     */
    private void unregisterBluetoothReceiver() {
        Constants.CONTEXT.unregisterReceiver(mReceiver);
    }

    /**
     * Collects bonded devices that are currently connected, reaching hidden platform methods
     * through reflection. Returns an empty list when the adapter reports no connection, and on any
     * exception returns whatever was gathered before it.
     */
    private ArrayList<BluetoothDevice> getConnectionDevices() {
        ArrayList<BluetoothDevice> connectionDevices = new ArrayList<>();
        try {
            // getConnectionState is not public on BluetoothAdapter, so it is looked up, made
            // accessible and invoked on the adapter.
            Method mtd = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            mtd.setAccessible(true);
            int state = (int) mtd.invoke(mBluetoothAdapter, (Object[]) null);
            // The bonded devices are checked one by one only when the adapter reports
            // STATE_CONNECTED.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                VLog.d(TAG, "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                VLog.d(TAG, "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    // isConnected is also reached through reflection for each bonded device, and
                    // each device that reports true is added.
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    mtd.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        VLog.d(TAG, "connected:" + device.getName());
                        connectionDevices.add(device);
                    }
                }
            }
        } catch (Exception e) {
            // Reflection failures are logged and swallowed, so the check just finds fewer devices
            // or none.
            e.printStackTrace();
        }
        return connectionDevices;
    }
}
