/*
 * Turns Bluetooth broadcasts about car kits into parking-card work, as a lazily created singleton
 * scene service. process filters each Intent in order: the mirafen install check, then two
 * card-cancel actions, then the user's car switch, then the presence of a device with both name
 * and address. It then routes ACL connect, ACL disconnect and adapter connection-state changes to
 * handleMelneDorConn or handleMelneDorDisConn, which call BtDeviceManager, ParkingCarManager and
 * CarBlueDispatcherHelper. Both handlers share one timestamp through isFastResponse, so any event
 * arriving within 1000 ms of the last accepted one is dropped, whichever of the two handlers it
 * reaches.
 */
package com.vivo.assistant.services.scene.car;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.services.scene.SceneService;

import app.melnedor.MelneDorRecogniser;

import log.AppLog;

import veldevia.MirafenUtils;

public class CarSceneService extends SceneService {

    private static final String TAG = "CarSceneService";

    /**
     * 两次响应之间最小时间间隔
     */
    private static final int MIN_RESPONSE_INTERVAL = 1000;

    private final Handler mHandler;

    private final Context mContext;

    private final Object mLock = new Object();

    /**
     * Time of the last event accepted by isFastResponse, guarded by mLock; it starts at 0, so the
     * first event after startup always passes.
     */
    private long mLastBtConnTimeMillis;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SceneService mInstance;

    /**
     * Static and shared by all callers; written only when a connecting device passes isCarKit, and
     * never cleared in this class.
     */
    private static String mPreBtAddr;

    private CarCastHelper mCarCastHelper;

    public static String getPreBtAddr() {
        return mPreBtAddr;
    }

    public static void setPreBtAddr(String preBtAddr) {
        mPreBtAddr = preBtAddr;
    }

    /**
     * Private so instances come only from getInstance; the cast helper registers and the parking
     * card is restored once, when the singleton is first built.
     */
    private CarSceneService(Context context, Handler handler) {
        mHandler = handler;
        mContext = context;
        mCarCastHelper = new CarCastHelper();
        mCarCastHelper.registerCO();
        ParkingCarManager.getInstance().restoreCard();
    }

    /**
     * Only the context and handler of the first call are kept; arguments passed on later calls are
     * ignored.
     */
    public static SceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (CarSceneService.class) {
                if (mInstance == null) {
                    mInstance = new CarSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void dispatchToScene(int type, String content) {


    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Returns true only for the three routed Bluetooth actions after every filter passes; the
     * cancel actions do their work but still return false.
     */
    @Override
    public boolean process(Object o) {
        // Checked before anything else, so even the cancel actions are dropped when mirafen is
        // missing.
        if (!MirafenUtils.isMirafenInstalled(mContext)) {
            AppLog.d(TAG, "mirafen in not installed, return.");
            ParkingCarManager.getInstance().aINotificationRemoved(-1009);
            return false;
        }
        if (o instanceof Intent) {
            final Intent intent = (Intent) o;
            final String action = intent.getAction();
            if (action == null) {
                AppLog.d(TAG, "action is null");
                return false;
            }
            // Both cancel actions are handled before the car switch and device checks, so they
            // take effect even when the car function is off or the Intent carries no device.
            if(TextUtils.equals(action, "com.vivo.cancel.parking.card")){
                AppLog.d(TAG, "the alarm delete card");
                ParkingCarManager.getInstance().aINotificationRemoved(-1002);
                return false;
            }else if(TextUtils.equals(action, "com.vivo.cancel.parking.wd")){
                IParkModuleService parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
                AppLog.d(TAG,"notify park wd delete："+parkModuleService);
                if (parkModuleService != null){
                    parkModuleService.deleteBlueParkData(-1000);
                }
                return false;
            }
            // The switch is read on each event, so turning it off takes effect at once.
            if (!CarSwitchManager.getFunctionSelectState()) {
                AppLog.d(TAG, "Car Function is closed.");
                return false;
            }

            final BluetoothDevice device = getBluetoothDevice(intent);
            if (device == null) {
                AppLog.d(TAG, "device is null");
                return false;
            }

            final String btName = getBtName(device);
            final String btAddr = getBtAddr(device);

            AppLog.d(TAG, "devName:" + btName + ", devAddr:" + btAddr + ", action:"
                    + action);

            // Both name and address must be non-empty, so a device that reports no name is dropped
            // even though the log mentions only the address.
            if (TextUtils.isEmpty(btAddr) || TextUtils.isEmpty(btName)) {
                AppLog.d(TAG, "devAddr is Empty, return.");
                return false;
            }
            // Runs for every event that passed the filters, before the action is matched,
            // including actions that fall through to default.
            MelneDorRecogniser.getInstance().initCarBrandListFromCloud();
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED://车机连接
                    AppLog.d(TAG, "the car bt is conn");
                    handleMelneDorConn(device, btName, btAddr);
                    return true;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://车机断开连接
                    AppLog.d(TAG, "the car bt is disconnection");
                    handleMelneDorDisConn(device, btName, btAddr);
                    return true;
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    // Set before the connect or disconnect handling so ParkingCarManager sees it
                    // during that call.
                    ParkingCarManager.getInstance().locationType = "GPS";
                    handleBtConnected(intent, device, btName, btAddr);
                    return true;
                default:
                    break;

            }
        }

        return false;
    }

    @Override
    public boolean process(Object o, int i) {
        return false;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    /**
     * Missing extras read as -1, which matches neither branch, so the Intent is ignored; for
     * example connState DISCONNECTED with preConnState CONNECTING also does nothing.
     */
    private void handleBtConnected(Intent intent, BluetoothDevice device, String btName,
                                   String btAddr) {
        AppLog.d(TAG, "handleBtConnected.");
        // 连接状态
        int connState;
        // 上一次连接状态
        int preConnState;
        try {
            connState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            preConnState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE,
                    -1);
        } catch (Exception e) {
            AppLog.error(TAG, "handleBtConnected:" + e.getMessage());
            return;
        }
        AppLog.d(TAG, "connState: " + connState + ", preConnState=" + preConnState);

        // 当连接状态是已断开，并且前个连接状态是已连接或断开中
        if (connState == BluetoothAdapter.STATE_DISCONNECTED && (preConnState == BluetoothAdapter.STATE_CONNECTED ||
                preConnState == BluetoothAdapter.STATE_DISCONNECTING)) {
            // If an ACL event already passed within the last second, this call is throttled and
            // does nothing.
            handleMelneDorDisConn(device, btName, btAddr);
            if (isCarKit(device, btName, btAddr)) {
                // The dispatcher runs even if handleMelneDorDisConn was throttled, because isCarKit
                // is asked again here.
                CarBlueDispatcherHelper.dispatcher(mContext, "blue", false, btName, btAddr);
            }
        } else if (connState == BluetoothAdapter.STATE_CONNECTED) {
            AppLog.d(TAG, "car blue is on");
            handleMelneDorConn(device, btName, btAddr);
            if (isCarKit(device, btName, btAddr)) {
                CarBlueDispatcherHelper.dispatcher(mContext, "blue", true, btName, btAddr);
            }
        }
    }

    private BluetoothDevice getBluetoothDevice(@NonNull Intent intent) {
        BluetoothDevice device = null;
        try {
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        } catch (Exception e) {
            AppLog.error(TAG, "strong converter error");
        }
        return device;
    }

    private String getBtAddr(@NonNull BluetoothDevice device) {
        String btAddr = device.getAddress();
        return btAddr;
    }

    private String getBtName(@NonNull BluetoothDevice device) {
        String devName = device.getName();
        return devName;
    }

    /**
     * Used on both connect and disconnect paths, and always delegates to checkDisConnect.
     */
    private boolean isCarKit(BluetoothDevice device, String btName, String btAddr) {
        return BtDeviceManager.getInstance(mHandler).checkDisConnect(device, btName, btAddr);
    }

    private void handleMelneDorConn(BluetoothDevice device, String btName, String btAddr) {
        if (!isFastResponse()) {
            AppLog.d(TAG, "less than 1000ms");
            return;
        }
        // checkConnect runs before isCarKit is asked, so the device manager already knows of the
        // device when the car-kit test runs.
        BtDeviceManager.getInstance(mHandler).checkConnect(device, btName, btAddr);
        if (isCarKit(device, btName, btAddr)) {
            setPreBtAddr(btAddr);
            ParkingCarManager.getInstance().checkDispose(btAddr);
        }
    }

    private void handleMelneDorDisConn(BluetoothDevice device, String btName, String btAddr) {

        if (!isFastResponse()) {
            AppLog.d(TAG, "less than 1s");
            return;
        }

        if (isCarKit(device, btName, btAddr)) {
            AppLog.d(TAG, "car blue is off");

            // On R or later a disconnect is ignored while the settings report an active cast, so
            // no parking check is started.
            if (VersionSupportUtils.isAndroidROrLater()) {
                //判断车机投屏状态
                boolean isConn = CarCastHelper.queryIsCastBySettings();
                if (isConn) {
                    AppLog.d(TAG, "the cast is connectiong");
                    return;
                }
            }
            // An existing parking card is disposed before checkParking starts a new one for this
            // address.
            if (ParkingCarManager.getInstance().isParkShow()) {
                ParkingCarManager.getInstance().checkDispose(btAddr);
            }

            ParkingCarManager.getInstance().checkParking(btName, btAddr, 2);
        }
    }

    /**
     * Returns true when the event may be handled; it records the time only on success. Example:
     * last accepted at 10 000 ms, an event at 10 800 gives offset 800, not above 1000, so false
     * and the stored time stays 10 000; one at 11 001 gives 1001, so true and the time becomes 11
     * 001. Math.abs lets an event through when the clock jumps back by more than a second.
     */
    private boolean isFastResponse() {
        long responseTime = System.currentTimeMillis();
        synchronized (mLock) {
            long offset = Math.abs(responseTime - mLastBtConnTimeMillis);
            if (offset <= MIN_RESPONSE_INTERVAL) {
                return false;
            }
            mLastBtConnTimeMillis = responseTime;
        }
        return true;
    }
}
