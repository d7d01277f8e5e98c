/*
 * Checks that the BLE device scan stops when Bluetooth turns off while it runs. With the adapter
 * enabled, a scan is started, and exactly one receiver for adapter state changes must be
 * registered. The test then disables the adapter, broadcasts STATE_OFF and runs the main looper.
 * It expects the first scan event on the RxBus to carry SCAN_STATUS_DEVICECLOSE and the receiver
 * to be gone.
 */
package com.vivo.iot.sdk.devicescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The smart-home BLE scan (job D17): when Bluetooth is switched off mid-scan, the scan ends and reports the device closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleDeviceScannerTest {

    @Test
    public void endsTheScanWhenBluetoothIsSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Points the shared context at this test's application before the scanner is used.
        Constants.CONTEXT = app;
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        List<Integer> statuses = new ArrayList<>();
        // Subscribes before the scan starts so no event is missed. statuses records each
        // DevScanEvent status in arrival order.
        RxBus.getInstance().processor.ofType(DevScanEvent.class).subscribe(event -> statuses.add(event.getScanStatus()));
        assertTrue(BleDeviceScanner.getInstance().startScanning(60000));
        assertEquals(1, countScanReceivers());

        shadowOf(adapter).setEnabled(false);
        // The state change is announced by sending the intent directly, with EXTRA_STATE set to
        // STATE_OFF for the scanner's receiver to read.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // Runs the main looper so the queued broadcast is delivered to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(statuses.isEmpty());
        assertEquals(DevScanEvent.SCAN_STATUS_DEVICECLOSE, (int) statuses.get(0));
        assertEquals(0, countScanReceivers());
    }

    /**
     * Counts the receivers registered with the application whose filter includes
     * ACTION_STATE_CHANGED. It returns 1 while the scanner listens and 0 once it has unregistered.
     */
    private static int countScanReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(BluetoothAdapter.ACTION_STATE_CHANGED)) count++;
        }
        return count;
    }
}
