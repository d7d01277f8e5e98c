/*
 * Watches a car screen-casting content URI and turns its changes into car events. On each change
 * it goes on only if the guide is agreed, the status bar AI switch is on and the car function is
 * selected; it then reads the cast state from a system property. A cast start removes the parking
 * card for the fixed cast address and dispatches a "cast" true event. A cast end after a start
 * dispatches false and, unless the previous car Bluetooth device is still connected, starts a
 * parking check for the cast name and address.
 */
package com.vivo.assistant.services.scene.car;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import app.service2.SdkServiceRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

import app.util4.BtConnectionUtils;

public class CarCastHelper {
    private static final Uri CONNECTED_URI = Uri.parse("content://com.vivo.car.networking.screen/is_car_connected");
    /**
     * Passed as the device address, with DEV_NAME as its name, in every cast dispatch and parking
     * call.
     */
    public static final String DEV_ADDR = "FF:FF:FF:FF:FF:FF:FF";
    private static final String DEV_NAME = "car-cast-os4.0";
    private static final String TAG = "CarCastHelper";
    /**
     * Set on a cast start and cleared by the first end that follows, so end handling runs once per
     * start and change notices without a start do nothing.
     */
    private AtomicBoolean isLastConnect = new AtomicBoolean(false);
    private final ContentObserver mCastScreenObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()) || !UiAuthUtils.isStatusBarAiEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                JoviLog.verbose(CarCastHelper.TAG, "the assistant don't auth or open ai switch");
            } else if (CarSwitchManager.getFunctionSelectState()) {
                // The observed URI only triggers the check; the state itself comes from the system
                // property.
                boolean isCast = CarCastHelper.queryIsCastBySettings();
                JoviLog.debug(CarCastHelper.TAG, "isCast = " + isCast + ",isLastConnect:" + CarCastHelper.this.isLastConnect.get());
                if (isCast) {
                    ParkingCarManager.getInstance().checkDispose(CarCastHelper.DEV_ADDR);
                    CarCastHelper.this.isLastConnect.set(true);
                    CarBlueDispatcherHelper.dispatcher(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "cast", true, CarCastHelper.DEV_NAME, CarCastHelper.DEV_ADDR);
                } else if (CarCastHelper.this.isLastConnect.get()) {
                    CarCastHelper.this.isLastConnect.set(false);
                    CarBlueDispatcherHelper.dispatcher(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "cast", false, CarCastHelper.DEV_NAME, CarCastHelper.DEV_ADDR);
                    // Where car cast is not supported this is false, so the flow always goes on to
                    // the parking check.
                    boolean btConnected = VersionSupportUtils.isCarCastSupported() && BtConnectionUtils.isBtConnected(CarSceneService.getPreBtAddr());
                    if (btConnected) {
                        JoviLog.debug(CarCastHelper.TAG, "the blue  is connectiong:" + CarSceneService.getPreBtAddr());
                        return;
                    }
                    // An existing parking card is removed before a new parking check is started.
                    if (ParkingCarManager.getInstance().isParkShow()) {
                        JoviLog.debug(CarCastHelper.TAG, "delete card");
                        ParkingCarManager.getInstance().checkDispose(CarCastHelper.DEV_ADDR);
                    }
                    ParkingCarManager.getInstance().checkParking(CarCastHelper.DEV_NAME, CarCastHelper.DEV_ADDR, 2);
                }
            } else {
                JoviLog.debug(CarCastHelper.TAG, "Car Function is closed.");
            }
        }
    };

    public static boolean queryIsCastBySettings() {
        String connected = null;
        try {
            // android.os.SystemProperties.get is reached by reflection; on failure the value stays
            // null and is treated as "0", so only exactly "1" counts as casting.
            connected = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"sys.vivo.carlife_state"});
        } catch (Exception e) {
            JoviLog.error(TAG, "queryIsCastBySettings:" + e.getMessage());
        }
        if (connected == null || connected.length() == 0) {
            connected = "0";
        }
        return "1".equals(connected);
    }

    @SuppressLint({"Range"})
    private static boolean queryIsCastByUri() {
        Cursor cursor = null;
        int isCastInt = 0;
        try {
            cursor = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().query(CONNECTED_URI, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                isCastInt = cursor.getInt(cursor.getColumnIndex("result"));
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "queryIsCast:" + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (isCastInt == 1) {
            return true;
        }
        return false;
    }

    public void registerCO() {
        if (VersionSupportUtils.isCarCastSupported()) {
            // Registered with notifyForDescendants true; unregisterCO uses the same version guard,
            // so the two calls stay paired.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().registerContentObserver(CONNECTED_URI, true, this.mCastScreenObserver);
        }
    }

    public void unregisterCO() {
        if (VersionSupportUtils.isCarCastSupported()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver().unregisterContentObserver(this.mCastScreenObserver);
        }
    }
}
