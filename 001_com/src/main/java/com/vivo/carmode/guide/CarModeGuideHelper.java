package com.vivo.carmode.guide;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarBluetoothDbUtil;

import app.log3.JoviLog;
import carmode.util.CarModeTags;

/**
 * Follow-up of the guide that leads the user to let drive mode start by itself. When the start
 * mode is turned on from a page the guide opened, the registered car device connected now is set
 * to auto-start as well, so its next connection starts drive mode and the guide is not shown again.
 */
public class CarModeGuideHelper {
    public static final String TAG = CarModeTags.prefixTag("CarModeGuideHelper");
    private static volatile CarModeGuideHelper sInstance;

    private final Context mContext;

    private CarModeGuideHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CarModeGuideHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CarModeGuideHelper.class) {
                if (sInstance == null) {
                    sInstance = new CarModeGuideHelper(context);
                }
            }
        }
        return sInstance;
    }

    public void onStartModeEnabledFromGuide() {
        String address = BluetoothDeviceUtil.getCurrentBtAddress(mContext);
        // Only a registered, not deleted car device is changed; an unknown one stays unregistered.
        if (TextUtils.isEmpty(address) || !CarBluetoothDbUtil.isBluetoothMacActive(mContext, address)) {
            JoviLog.debug(TAG, "onStartModeEnabledFromGuide: no registered car device connected");
            return;
        }
        if (CarBluetoothDbUtil.checkIsAutoStartWithMac(mContext, address)) {
            return;
        }
        CarBluetooth bluetooth = CarBluetoothDbUtil.queryBluetoothWithMac(mContext, address);
        CarBluetoothDbUtil.addIntoBluetoothList(mContext, bluetooth.getBluetoothName(), address, false, 1,
                bluetooth.getType(), bluetooth.getType());
        JoviLog.info(TAG, "onStartModeEnabledFromGuide: auto-start on for " + bluetooth.getBluetoothName());
    }
}
