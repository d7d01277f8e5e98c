/*
 * Finds connected Bluetooth headsets over the A2DP profile and reports them to an
 * IBlueToothListener, and separately asks a content provider whether any given device supports
 * monitoring. checkConnectedBlueHeadset requests a profile proxy, filters connected devices in the
 * service callback, and posts a 30-second timeout on a handler bound to one shared, lazily created
 * business thread. Each reporting path also clears that handler's pending messages. The latest
 * handler sits in a static field so release can cancel its timeout. isSupportMonitor runs a
 * provider query for each device.
 */
package com.vivo.assistant.recservice.headset;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.recservice.headset.inter.IBlueToothListener;

import app.service2.SdkServiceRegistry;

import app.calendar2.ReflectUtils2;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

public class BluetoothStateManager {
    private static final String EARPHONE_MONITOR = "earphone_monitor";
    private static final String TAG = "BluetoothStateManager";
    private static final String authorities = "com.vivo.tws.features.provider";
    /**
     * Created on the first lookup made while Bluetooth is enabled, then reused by later lookups.
     */
    private static HandlerThread handlerThread;
    /**
     * Holds only the most recent lookup's handler, so cleanup cancels just that lookup's timeout.
     */
    private static Handler timeoutHandler;

    public static void release() {
        cleanup();
    }

    /**
     * The listener can get the list from the service callback, the timeout or a failed proxy
     * request. With no adapter or Bluetooth off, it gets an empty list at once. Every report
     * passes the same list object.
     */
    public static void checkConnectedBlueHeadset(final Context context, final IBlueToothListener iBlueToothListener) {
        final List arrayList = new ArrayList();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            JoviLog.debug(TAG, "bluetooth disable");
            iBlueToothListener.onGetDevice(arrayList);
            return;
        }
        if (handlerThread == null) {
            handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("HeadSetServer", TAG);
        }
        // Each lookup gets a fresh handler on the shared looper.
        final Handler handler = new Handler(handlerThread.getLooper());
        timeoutHandler = handler;
        // Profile 2 is BluetoothProfile.A2DP. The same value is passed as the last argument and
        // checked in the callback.
        boolean profileProxy = adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
                if (i == 2) {
                    for (BluetoothDevice bluetoothDevice : bluetoothProfile.getConnectedDevices()) {
                        try {
                            // A device is kept only when the reflective getParameters call returns
                            // exactly "true". A null or other result, or an exception, skips that
                            // device without stopping the loop.
                            if (TextUtils.equals((String) ReflectUtils2.invokeDeclaredMethod(bluetoothDevice, "getParameters", new Class[]{String.class}, "isVivoEarphone"), "true")) {
                                JoviLog.debug(BluetoothStateManager.TAG, "getConnectedDevices " + bluetoothDevice.getName());
                                arrayList.add(bluetoothDevice);
                            }
                        } catch (Exception e) {
                            JoviLog.error(BluetoothStateManager.TAG, "onServiceConnected " + e.getMessage());
                        }
                    }
                    iBlueToothListener.onGetDevice(arrayList);
                    // Cancelling the 30-second timeout here keeps it from reporting the list a
                    // second time.
                    handler.removeCallbacksAndMessages(null);
                }
                // Closes the proxy for whichever profile was delivered, not only A2DP.
                adapter.closeProfileProxy(i, bluetoothProfile);
            }

            @Override
            public void onServiceDisconnected(int i) {
                handler.removeCallbacksAndMessages(null);
            }
        }, 2);
        // After 30000 ms the listener gets whatever has been collected. If the service never
        // connected, that is the empty list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iBlueToothListener.onGetDevice(arrayList);
                handler.removeCallbacksAndMessages(null);
            }
        }, 30000L);
        // A false result means no service callback will follow, so the list is reported now and
        // the timeout is removed.
        if (!profileProxy) {
            JoviLog.error(TAG, "getProfileProxy FAIL");
            iBlueToothListener.onGetDevice(arrayList);
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static void cleanup() {
        Handler handler = timeoutHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @SuppressLint({"Range"})
    public static boolean isSupportMonitor(Context context, List<BluetoothDevice> list) {
        for (BluetoothDevice bluetoothDevice : list) {
            Cursor cursor = null;
            boolean supported;
            try {
                // The selection is null, so the device address reaches the provider only as a
                // selection argument.
                cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.tws.features.provider/features"), new String[]{EARPHONE_MONITOR}, null, new String[]{bluetoothDevice.getAddress()}, null);
                if (cursor != null && cursor.moveToNext()) {
                    int i = cursor.getInt(cursor.getColumnIndex(EARPHONE_MONITOR));
                    JoviLog.debug(TAG, "earphone_monitor = " + i);
                    supported = i >= 0;
                } else {
                    // A missing or empty result counts as supported
                    supported = true;
                }
            } catch (Exception e2) {
                JoviLog.error(TAG, "query earphone_monitor error, " + e2.getMessage());
                supported = false;
            } finally {
                // Closing in finally releases the cursor after both a normal read and a failed
                // one.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        JoviLog.error(TAG, "query earphone_monitor cursor.close error! e: " + e3);
                    }
                }
            }
            if (supported) {
                return true;
            }
        }
        return false;
    }
}
