/*
 * Stores the registered car Bluetooth devices in a content provider table at
 * CarBluetoothRegisterContract.CAR_BLUETOOTH_URI and mirrors them in a static cache keyed by MAC.
 * Each write (adding, or marking a row deleted) goes to the provider and then reloads the whole
 * cache through initCache. Every lookup (queryBluetoothWithMac, getBluetoothList and the checks
 * built on them) reads the cache, not the database. Rows are never removed: deleted=1 hides a
 * device, and autostart=1 marks a device allowed to start car mode. A headset profile proxy,
 * stored by serviceListener, lets getConnectedAutoStartCount test each device's connection, with
 * reflection as the fallback while it is missing.
 */
package com.vivo.carmode.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.CarModeApplication;

import appusage.CarModeDataReportUtils;
import app.log3.JoviLog;
import app.carmode.provider.CarBluetoothRegisterContract;
import carmode.util.CarModeTags;

import io.reactivex.rxjava3.annotations.CheckReturnValue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 查询数据库路测阻塞建议{@code @}WorkerThread
 */
@WorkerThread
public class CarBluetoothDbUtil {

    public static final String tag = CarModeTags.prefixTag("CarModeBluetoothDbUtil");

    /* 蓝牙过滤的cache，加速过滤*/
    public static ConcurrentHashMap<String, CarBluetooth> cache;
    /**
     * Filled by initBlueToothHeadset and stays null until that succeeds;
     * getConnectedAutoStartCount initializes it on demand.
     */
    public static BluetoothAdapter adapter;
    /**
     * Set when the HEADSET proxy connects and cleared on disconnect. While null, connection checks
     * fall back to reflection and re-request the proxy.
     */
    public static BluetoothHeadset headset;

    public static String getTag() {
        return tag;
    }

    public static BluetoothProfile.ServiceListener serviceListener;

    static {
        // Runs at class load, so first use of this class performs a provider query on the calling
        // thread.
        initCache();
        initBlueToothHeadset();
        serviceListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int type, BluetoothProfile profile) {
                JoviLog.debug(getTag(), "onServiceConnected:" + type);
                // Only the HEADSET profile is kept; callbacks for other profile types are logged
                // and ignored.
                if (type == BluetoothProfile.HEADSET) {
                    headset = (BluetoothHeadset) profile;
                }
            }

            @Override
            public void onServiceDisconnected(int type) {
                JoviLog.debug(getTag(), "onServiceDisconnected:" + type);
                if (type == BluetoothProfile.HEADSET) {
                    headset = null;
                }
            }
        };
    }

    /**
     * 新增蓝牙设备到数据库
     */
    public static void addIntoBluetoothList(Context context, String name, String mac, boolean isWriteInFirstBlueToothConnected, int needAutoStart, String oldBlueType, String transplace) {
        ContentValues contentValues = new ContentValues();
        // A type of "trans" is replaced by the transplace value; for example, oldBlueType "trans"
        // with transplace "car" stores "car", and any other type is stored as given.
        if (TextUtils.equals(oldBlueType, "trans")) {
            contentValues.put("type", transplace);
        } else {
            contentValues.put("type", oldBlueType);
        }
        // First connection inserts a full row. Otherwise the existing row matched by MAC is
        // updated: it is un-deleted, and its autostart and type are overwritten while the name
        // stays. If no row matches, nothing changes.
        if (isWriteInFirstBlueToothConnected) {
            contentValues.put("bluetoothmac", mac);
            contentValues.put("bluetoothname", name);
            contentValues.put("deleted", 0);
            contentValues.put("autostart", needAutoStart);
            try {
                context.getContentResolver().insert(CarBluetoothRegisterContract.CAR_BLUETOOTH_URI, contentValues);
            } catch (Exception e) {
                JoviLog.error(tag, "addIntoBluetoothList insert e:" + e.getMessage());
            }
        } else {
            contentValues.put("deleted", 0);
            contentValues.put("autostart", needAutoStart);
            try {
                context.getContentResolver().update(CarBluetoothRegisterContract.CAR_BLUETOOTH_URI, contentValues, "bluetoothmac = ?", new String[]{mac});
            } catch (Exception e) {
                JoviLog.error(tag, "addIntoBluetoothList update e:" + e.getMessage());
            }
        }
        // The cache is rebuilt even when the insert or update failed, so the cache always reflects
        // the table as it is after the attempt.
        initCache();

        //记录数据埋点上报
        CarModeDataReportUtils.reportBluetoothAdd(name, isWriteInFirstBlueToothConnected, needAutoStart, oldBlueType, transplace, getBluetoothList(CarModeApplication.getAppContext()));
    }

    /**
     * 检查已连接的蓝牙设备mac，在自动驾驶蓝牙列表中，是否自动启动
     */
    public static boolean checkIsAutoStartWithMac(Context context, @NonNull String mac) {
        // Returns true only for a cached entry with deleted != 1 and autostart == 1. An unknown
        // MAC, a deleted row or autostart 0 all return false.
        boolean isAutoStartWithMac = false;
        CarBluetooth carBluetooth = queryBluetoothWithMac(context, mac);
        if (carBluetooth == null) {
            JoviLog.info(tag, "checkIsAutoStartWithMac--carBluetooth == null");
            return isAutoStartWithMac;
        }
        JoviLog.info(tag, "checkIsAutoStartWithMac--isAutoStart:" + carBluetooth.getAutoStart() + ", deleted:" + carBluetooth.getDeleted());

        if (carBluetooth.getDeleted() == 1) {
            //标识被删除的，不启动自驾
            JoviLog.debug(tag, "checkIsAutoStartWithMac--name:" + carBluetooth.getBluetoothName() + ", is deleted");
            return isAutoStartWithMac;
        }

        if (carBluetooth.getAutoStart() == 1) {
            isAutoStartWithMac = true;
        }

        return isAutoStartWithMac;
    }

    /**
     * True for any cached entry that is not deleted, whatever its autostart value; an empty mac is
     * false without a lookup.
     */
    public static boolean isBluetoothMacActive(Context context, @NonNull String mac) {
        boolean isActive = false;
        if (!TextUtils.isEmpty(mac)) {
            CarBluetooth carBluetooth = queryBluetoothWithMac(context, mac);
            if (carBluetooth != null && carBluetooth.getDeleted() == 0) {
                if (TextUtils.equals(mac, carBluetooth.getBluetoothMac())) {
                    isActive = true;
                }
            }
        }
        return isActive;
    }

    @CheckReturnValue
    public static ArrayList<CarBluetooth> loadBluetoothListFromDb(Context context) {
        String[] proj = new String[]{"_id", "bluetoothmac", "bluetoothname", "deleted", "autostart", "type"};
        ArrayList<CarBluetooth> bluetoothList = new ArrayList<CarBluetooth>();
        // try-with-resources closes the cursor. On an exception the rows read so far are returned,
        // so the list may be partial or empty, never null.
        try (Cursor cursor = context.getContentResolver().query(CarBluetoothRegisterContract.CAR_BLUETOOTH_URI, proj, null, null, null)) {
            // An empty table or a null cursor skips the loop and yields an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    //查询过程
                    String mac = cursor.getString(cursor.getColumnIndex("bluetoothmac"));
                    String name = cursor.getString(cursor.getColumnIndex("bluetoothname"));
                    int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    int needAutoStart = cursor.getInt(cursor.getColumnIndex("autostart"));
                    String blueType = cursor.getString(cursor.getColumnIndex("type"));

                    CarBluetooth carBluetooth = new CarBluetooth();
                    carBluetooth.setBluetoothMac(mac);
                    carBluetooth.setBluetoothName(name);
                    carBluetooth.setDeleted(deleted);
                    carBluetooth.setAutoStart(needAutoStart);
                    carBluetooth.setType(blueType);
                    bluetoothList.add(carBluetooth);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            JoviLog.error(tag, JoviLog.getStackTraceString(e));
        }
        return bluetoothList;
    }


    @CheckReturnValue
    public synchronized static ArrayList<CarBluetooth> getBluetoothList(Context context) {
        ArrayList<CarBluetooth> bluetoothList = new ArrayList<>();

        Collection<CarBluetooth> values = cache.values();
        for (CarBluetooth carBluetooth : values) {
            if (carBluetooth.getDeleted() == 0) {
                bluetoothList.add(carBluetooth);
            }
        }
        JoviLog.debug(tag, "getBluetoothList--list:" + bluetoothList);
        return bluetoothList;
    }

    public static void initCache() {
        Context application = CarModeApplication.getAppContext();
        // The provider query runs before the lock is taken, so readers are not blocked during
        // database I/O, only during the swap below.
        ArrayList<CarBluetooth> listFromDb = loadBluetoothListFromDb(application);
        JoviLog.debug(tag, "initCache--list:" + listFromDb);

        synchronized (CarBluetoothDbUtil.class) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
            } else {
                cache.clear();
            }
            // Rows with an empty MAC are dropped. If two rows share a MAC, the later one read
            // replaces the earlier in the map.
            for (CarBluetooth bean : listFromDb) {
                if (!TextUtils.isEmpty(bean.getBluetoothMac())) {
                    cache.put(bean.getBluetoothMac(), bean);
                }
            }
        }
    }

    public static void initBlueToothHeadset() {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) CarModeApplication.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                adapter = bluetoothManager.getAdapter();
                if (adapter != null) {
                    // The proxy arrives asynchronously through serviceListener; success only says
                    // the request was accepted, so headset can still be null right after this
                    // returns.
                    boolean success = adapter.getProfileProxy(CarModeApplication.getAppContext(), serviceListener, BluetoothProfile.HEADSET);
                    JoviLog.debug(tag, "initBlueToothHeadset--success:" + success);
                }
            }
        } catch (Exception e) {
            JoviLog.error(tag, "initBlueToothHeadset--e:" + e.getMessage());
        }
    }

    /**
     * 获取当前已连接且在自驾蓝牙列表中设为自动启动的蓝牙个数
     */
    public static int getConnectedAutoStartCount() {
        // Counts bonded, connected devices whose address matches a non-deleted entry with
        // autostart 1, and each device counts at most once. Example: A and B connected, list has A
        // with autostart 1 and B with 0, result 1. It returns 0 when the adapter itself is not
        // connected, and the partial count if an exception occurs.
        int connectCount = 0;

        try {
            Method mStatus = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
            mStatus.setAccessible(true);
            // getConnectionState is invoked on adapter, so it is initialized first if nothing set
            // it yet.
            if (adapter == null) {
                initBlueToothHeadset();
            }

            int ret = (int) mStatus.invoke(adapter, null);
            if (ret == BluetoothAdapter.STATE_CONNECTED) {
                JoviLog.debug(tag, "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                if (devices != null) {
                    JoviLog.debug(tag, "devices:" + devices.size());
                    //获取自动驾驶蓝牙列表
                    ArrayList<CarBluetooth> listBT = getBluetoothList(CarModeApplication.getAppContext());
                    for (BluetoothDevice device : devices) {
                        boolean isConnected = false;
                        // Without a proxy, the device's own connected flag is read by reflection
                        // and the proxy is requested again, so later calls can use it.
                        if (headset == null) {
                            Method isConnect = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                            mStatus.setAccessible(true);
                            isConnected = (boolean) isConnect.invoke(device, null);
                            initBlueToothHeadset();
                        } else if (headset.getConnectionState(device) == BluetoothAdapter.STATE_CONNECTED) {
                            isConnected = true;
                        }
                        if (isConnected) {
                            JoviLog.debug(tag, "connected:" + device.getName());
                            //判断蓝牙是否在自驾联动蓝牙列表中
                            for (CarBluetooth bt : listBT) {
                                if (bt.getAutoStart() == 1 && TextUtils.equals(bt.getBluetoothMac(), device.getAddress())) {
                                    connectCount++;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            JoviLog.errorWithThrowable(tag, "getConnectedBluetoothCount Exception:", e);
        }
        return connectCount;
    }

    @Nullable
    public static CarBluetooth queryBluetoothWithMac(Context context, @NonNull String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }

        CarBluetooth carBluetooth = cache.containsKey(mac) ? cache.get(mac) : null;
        JoviLog.debug(tag, "queryBluetoothWithMac--carBluetooth:" + carBluetooth);
        return carBluetooth;
    }

    public static void setBluetoothDeleted(String mac, String source) {
        Context context = CarModeApplication.getAppContext();
        // Looked up before the update and cache reload so the report below carries the entry as it
        // was before deletion.
        CarBluetooth carBluetooth = queryBluetoothWithMac(context, mac);
        ContentValues deletedContentValue = new ContentValues();
        deletedContentValue.put("deleted", 1);
        try {
            // Soft delete: the row stays with deleted=1, and a later addIntoBluetoothList update
            // with the same MAC sets it back to 0.
            CarModeApplication.getAppContext().getContentResolver().update(CarBluetoothRegisterContract.CAR_BLUETOOTH_URI, deletedContentValue, "bluetoothmac = ?", new String[]{mac});
        } catch (Exception e) {
            JoviLog.error(tag, "setBluetoothDeleted update e:" + e.getMessage());
        }
        initCache();

        //上报蓝牙删除数据
        if (carBluetooth != null) {
            CarModeDataReportUtils.reportBluetoothDelete(carBluetooth, source, getBluetoothList(CarModeApplication.getAppContext()));
        }
    }
}
