/*
 * Decides whether a Bluetooth device that connects or disconnects is the user's car. On connect,
 * checkConnect tries a fixed order of tests (block list, saved user answer, car-kit flag, cloud
 * white list, local white list). A device that passes none of them but is on the local list is
 * asked about in a system-alert dialog, whose answer is saved by address. mDevAddr and mDevName
 * hold the device being checked; while they are set, further connects are ignored, and
 * checkDeviceDone clears them when a check ends. checkDisConnect runs a similar order and returns
 * whether the device counts as the car, also accepting names hand-added in car mode.
 */
package com.vivo.assistant.services.scene.car;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.carmode.ICarModuleService;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;

import app.melnedor.MelneDorRecogniser;

import app.service2.SdkServiceRegistry;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

import app.dao.CarBlueInfoDao;

import app.agreement.DataReporter;

import dialog.AlertDialogBuilder;

public class BtDeviceManager implements NightModeSettings.INightModeListener {
    private static final String TAG = "BtDeviceManager";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile BtDeviceManager mInstance = null;
    private NightModeSettings mNightModeSettings;
    private Handler mHandler = null;
    private Handler mUIHandler = null;
    private Context mContext = null;
    /**
     * A non-empty mDevAddr marks a connect check in progress. It is set in checkConnect and
     * cleared by checkDeviceDone on every ending path, including the dialog's buttons, its
     * dismissal, the timeout and night-mode changes.
     */
    private String mDevName = null;
    private String mDevAddr = null;
    private Dialog dialog = null;
    /**
     * Timeout posted on mHandler 300000 ms (five minutes) after the dialog shows. It closes a
     * dialog that is still open and then ends the check.
     */
    private Runnable dialogDismiss = new Runnable() {
        public void run() {
            if (!(BtDeviceManager.this.dialog == null || !BtDeviceManager.this.dialog.isShowing() || BtDeviceManager.this.dialog == null)) {
                BtDeviceManager.this.dialog.dismiss();
                BtDeviceManager.this.dialog = null;
            }
            BtDeviceManager.this.checkDeviceDone();
        }
    };

    /**
     * Only the first call's handler is used, for its Looper; a null handler on that first call
     * throws a NullPointerException from getLooper.
     */
    public static BtDeviceManager getInstance(Handler handler) {
        if (mInstance == null) {
            synchronized (BtDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new BtDeviceManager(handler);
                }
            }
        }
        return mInstance;
    }

    private BtDeviceManager(Handler handler) {
        this.mContext = VivoAssistantApplication.getAppFrameApplication();
        // Runs on the caller's looper and is used here only to post and remove the dialog timeout.
        this.mHandler = new Handler(handler.getLooper()) {
            public void handleMessage(Message msg) {
                int i = msg.what;
            }
        };
        // Main-looper handler; the dialog is built and shown through it.
        this.mUIHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                int i = msg.what;
            }
        };
        this.mNightModeSettings = new NightModeSettings();
    }

    /**
     * Example: name "Kit" with isUserTag false reports pk_f "oth#bt#Kit" and car_blue "Kit"; with
     * isUserTag true pk_f becomes "oth#usr#Kit".
     */
    private void btDeviceFailedUpload(String name, boolean isUserTag) {
        Map map = new HashMap();
        if (isUserTag) {
            map.put("pk_f", "oth#usr#" + name);
        } else {
            map.put("pk_f", "oth#bt#" + name);
        }
        String str = "car_blue";
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        map.put(str, name);
        DataReporter.singleDelayEvent("00037|053", System.currentTimeMillis() + "", null, map);
    }

    private void checkDeviceDone() {
        this.mDevAddr = null;
        this.mDevName = null;
    }

    public void checkConnect(BluetoothDevice device, String devName, String devAddr) {
        JoviLog.debug(TAG, "checkConnect");
        // Both run on every call, even when the check returns early below.
        MelneDorRecogniser.getInstance().startInitBrandList();
        this.mNightModeSettings.registerNightModeObserver(this.mContext, this);
        // The check goes on only when no earlier device still holds mDevAddr.
        if (!JoviLog.checkTrue(TAG, TextUtils.isEmpty(this.mDevAddr))) {
            JoviLog.debug(TAG, "prev car blue is processing. return.");
            return;
        }
        this.mDevAddr = devAddr;
        this.mDevName = devName;
        boolean inBlackList = MelneDorUtils.containsBlockedName(devName);
        JoviLog.debug(TAG, "isInBlackList:" + inBlackList);
        if (inBlackList) {
            checkDeviceDone();
            return;
        }
        CarBlueBean carBlueBean = CarBlueInfoDao.queryCarBlueInfo(devAddr);
        JoviLog.debug(TAG, "userHavi:" + carBlueBean.getUserHavi());
        // userHavi -1 means no saved answer; the dialog saves 1 for OK and 0 for cancel. A saved
        // cancel is reported as a user-tagged failure, while a saved OK ends the check silently.
        if (carBlueBean.getUserHavi() != -1) {
            checkDeviceDone();
            if (carBlueBean.getUserHavi() == 0) {
                btDeviceFailedUpload(devName, true);
                return;
            }
            return;
        }
        boolean isCarKitDevice = isCarKitDevice(device);
        JoviLog.debug(TAG, "isCarKitDevice:" + isCarKitDevice);
        if (isCarKitDevice) {
            checkDeviceDone();
            return;
        }
        boolean isWhiteListed = MelneDorUtils.isWhiteListed(devName);
        JoviLog.debug(TAG, "isInCloudList:" + isWhiteListed);
        if (isWhiteListed) {
            checkDeviceDone();
            return;
        }
        boolean isInMelneDorWhiteList = MelneDorUtils.isInMelneDorWhiteList(devName);
        JoviLog.debug(TAG, "isInWhiteList:" + isInMelneDorWhiteList);
        // This is the only path that leaves mDevAddr set; the check ends when the dialog is
        // answered, dismissed, timed out or closed by a night-mode change.
        if (isInMelneDorWhiteList) {
            JoviLog.debug(TAG, "showDialog");
            this.mUIHandler.post(this::showDialog);
            return;
        }
        // No test matched, so the device is reported as not recognised.
        checkDeviceDone();
        btDeviceFailedUpload(devName, false);
    }

    public boolean checkDisConnect(BluetoothDevice device, String devName, String devId) {
        JoviLog.debug(TAG, "checkDisConnect");
        // The night-mode observer is dropped on every disconnect, before any check.
        this.mNightModeSettings.unregisterNightModeObserver(this.mContext);
        // While a connect check is still running, the disconnect is never treated as the car.
        if (!TextUtils.isEmpty(this.mDevAddr)) {
            JoviLog.debug(TAG, "prev car blue is processing. return.");
            return false;
        }
        boolean inBlackList = MelneDorUtils.containsBlockedName(devName);
        JoviLog.debug(TAG, "isInBlackList:" + inBlackList);
        if (inBlackList) {
            return false;
        }
        CarBlueBean carBlueBean = CarBlueInfoDao.queryCarBlueInfo(devId);
        JoviLog.debug(TAG, "userHavi:" + carBlueBean.getUserHavi());
        // Same order as checkConnect, but here a saved OK (1), a car-kit flag or the cloud list
        // returns true, and a saved cancel (0) returns false.
        if (carBlueBean.getUserHavi() == 1) {
            return true;
        }
        if (carBlueBean.getUserHavi() == 0) {
            JoviLog.debug(TAG, "this is other dev");
            return false;
        }
        boolean isCarKitDevice = isCarKitDevice(device);
        JoviLog.debug(TAG, "isCarKitDevice:" + isCarKitDevice);
        if (isCarKitDevice) {
            return true;
        }
        boolean isWhiteListed = MelneDorUtils.isWhiteListed(devName);
        JoviLog.debug(TAG, "isInCloudList:" + isWhiteListed);
        if (isWhiteListed) {
            return true;
        }
        ICarModuleService carModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ICarModuleService.class);
        if (carModuleService == null) {
            JoviLog.debug(TAG, "carModuleService is null");
            ParkingReport.parkCarFaildUpload("carmodule#null", devName, "carModeOff");
            return false;
        }
        // Last chance: a name the user added by hand in car mode counts as the car.
        if (carModuleService.getHandAddedBluetoothNames(this.mContext).contains(devName)) {
            JoviLog.debug(TAG, "carModeBlueList :" + devName + " devId:" + devId);
            ParkingReport.newTouchModeUpload(devName, devId);
            return true;
        }
        return false;
    }

    public boolean isCarKitDevice(@NonNull BluetoothDevice device) {
        if (device != null) {
            try {
                // Looked up by reflection; any failure, such as a missing method, is logged and
                // gives false.
                Method method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("isCarKitDevice", new Class[0]);
                if (method != null) {
                    boolean isCarKit = ((Boolean) method.invoke(device, new Object[0])).booleanValue();
                    JoviLog.debug(TAG, "isCarKitDevice" + isCarKit);
                    return isCarKit;
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "Invoke method exception: ", e);
            }
        }
        return false;
    }

    @Override
    public void onNightModeChange(boolean enable) {
        JoviLog.debug(TAG, "onNightModeChange:" + enable);
        // The pending timeout is removed first so it cannot fire later against a closed dialog.
        this.mHandler.removeCallbacks(this.dialogDismiss);
        if (!(this.dialog == null || !this.dialog.isShowing() || this.dialog == null)) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        checkDeviceDone();
    }

    public void showDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(VivoAssistantApplication.getAppFrameApplication(), -1);
        builder.setTitle(this.mContext.getString(R.string.car_device_recog_title));
        builder.setContentLayout(R.layout.car_bluetooth_dialog_content_layout);
        // Back cannot cancel it, but setCanceledOnTouchOutside below lets a tap outside close it,
        // which ends the check through the dismiss listener.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.car_device_recog_ok, (dialogInterface, which) -> {
            JoviLog.debug(TAG, "dialog click OK.");
            this.mHandler.removeCallbacks(this.dialogDismiss);
            ParkingReport.dialogBtnClickUpload(true);
            // Saves the answer on a CPU task. It takes mDevAddr and mDevName at the click,
            // then ends the check.
            final String addr = this.mDevAddr;
            final String name = this.mDevName;
            SdkServiceRegistry.getService(IThread.class).postCpuTask(() -> {
                CarBlueInfoDao.saveUserHavi(addr, name, 1);
                checkDeviceDone();
            });
        });
        builder.setNegativeButton(R.string.car_device_recog_cancel, (dialogInterface, which) -> {
            JoviLog.debug(TAG, "dialog click cancel.");
            this.mHandler.removeCallbacks(this.dialogDismiss);
            ParkingReport.dialogBtnClickUpload(false);
            final String addr = this.mDevAddr;
            final String name = this.mDevName;
            SdkServiceRegistry.getService(IThread.class).postCpuTask(() -> {
                CarBlueInfoDao.saveUserHavi(addr, name, 0);
                checkDeviceDone();
            });
        });
        // Runs on every dismissal, including those from the timeout and night-mode paths, and ends
        // the check.
        builder.setOnDismissListener(dialogInterface -> {
            JoviLog.debug(TAG, "dialog onDismiss");
            checkDeviceDone();
        });
        this.dialog = builder.create();
        // 2003 is WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, which lets the dialog show from
        // the application context without an Activity.
        this.dialog.getWindow().setType(2003);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
        ParkingReport.newDialogUpload();
        JoviLog.debug(TAG, "dialog.show");
        // Five-minute timeout; it is cancelled by either button or a night-mode change.
        this.mHandler.postDelayed(this.dialogDismiss, 300000);
    }
}
