/*
 * Lists the registered car Bluetooth devices in a RegisteredBluetoothFragment and lets the user
 * register another one through the system Bluetooth settings. The register button starts that page
 * for a result with request code 2. onActivityResult reads the chosen BluetoothDevice and, on an
 * IO task, looks up its MAC address in the car Bluetooth database, adds the device when it is
 * absent or marked deleted, and reloads the fragment's list. The class is abstract, so it is used
 * only through subclasses.
 */
package com.vivo.carmode;

import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import appusage.CarModeDataReportUtils;
import carmode.util.CarModeTags;
import com.torviria.widget.button.VButton;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.carmode.fragment.RegisteredBluetoothFragment;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import zenleria.FfpmReporter;

public abstract class CarBluetoothAuthoritySettingActivity extends CarModeBlurBaseActivity implements View.OnClickListener {

    public static final String TAG = CarModeTags.prefixTag("CarBluetoothAuthoritySettingActivity");


    public VButton registerButton;

    public RegisteredBluetoothFragment bluetoothFragment;
    /**
     * Skips the reload once the activity is finishing. It relies on bluetoothFragment having been
     * set in onCreate.
     */
    public final void refreshBluetoothFragment() {
        if (isFinishing()) {
            return;
        }
        bluetoothFragment.reloadBluetoothList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car_device_authority_setting);
        toolbar = findViewById(R.id.vtoolbar);
        nestedScrollLayout = findViewById(R.id.scroll_layout);
        setupToolbar();
        // Adds the list fragment once; a fragment restored after recreation is reused.
        FragmentManager fragmentManager = getSupportFragmentManager();
        bluetoothFragment = (RegisteredBluetoothFragment) fragmentManager.findFragmentById(R.id.preference_container);
        if (bluetoothFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            bluetoothFragment = new RegisteredBluetoothFragment();
            transaction.add(R.id.preference_container, bluetoothFragment);
            transaction.commit();
        }
        // The register button is the only view this activity listens to for clicks.
        registerButton = findViewById(R.id.register_new_bluetooth_btn);
        registerButton.setOnClickListener(this);
    }

    @MainThread
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JoviLog.debug(TAG, "onActivityResult()--resultCode:" + resultCode + ", data:" + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Bluetooth settings page started in startBluetoothSettings()
        if (requestCode == 2) {
            JoviLog.debug(TAG, " data != null:" + (data != null));
            if (data == null) {
                refreshBluetoothFragment();
                return;
            }
            BluetoothDevice bluetoothDevice = data
                    .getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
            if (bluetoothDevice == null) {
                JoviLog.verbose(TAG, "onActivityResult--bluetoothDevice is null");
                return;
            }
            String mac = bluetoothDevice.getAddress();
            // MAC and display name are read before the task is posted; the task only uses these
            // two strings and the database.
            String name = BluetoothDeviceUtil.getDeviceAliasName(bluetoothDevice);
            SdkServiceRegistry.getService(IThread.class)
                    .postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            // The database lookup and write run on the IO thread, not the main
                            // thread.
                            CarBluetooth carBluetooth = CarBluetoothDbUtil.queryBluetoothWithMac(CarBluetoothAuthoritySettingActivity.this, mac);
                            boolean isNew = false;
                            if (carBluetooth == null) {
                                isNew = true;
                            }
                            JoviLog.debug(TAG, "carBluetooth = " + carBluetooth + ", isNew=" + isNew);
                            // A device is written when no record exists or when its record has
                            // deleted == 1. isNew is passed along with the source tag "hand".
                            if (isNew || carBluetooth.getDeleted() == 1) {
                                CarBluetoothDbUtil.addIntoBluetoothList(CarBluetoothAuthoritySettingActivity.this, name, mac,
                                        isNew, 0, "hand", "");
                            }
                            // Called from the IO task; refreshBluetoothFragment does not switch
                            // threads itself.
                            refreshBluetoothList(CarBluetoothAuthoritySettingActivity.this);
                        }
                    });
        }
    }

    /**
     * Static helper that forwards to refreshBluetoothFragment on the given activity.
     */
    public static void refreshBluetoothList(CarBluetoothAuthoritySettingActivity carBluetoothAuthoritySettingActivity) {
        carBluetoothAuthoritySettingActivity.refreshBluetoothFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_new_bluetooth_btn) {
            // Starts the settings page and reports the button click under the car Bluetooth
            // permission label.
            startBluetoothSettings();
            CarModeDataReportUtils.reportButtonClick(ResourceUtils.getString(R.string.notranslate_car_bt_permission), ResourceUtils.getString(R.string.notranslate_reg_car_bt_dev));
        }
    }

    public final void startBluetoothSettings() {
        JoviLog.info(TAG, "start bluetooth page to connect bluetooth!");
        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        // Adds the extra type=carMode to the settings intent.
        intent.putExtra("type", "carMode");
        try {
            // Request code 2 is the value onActivityResult checks for.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException ex) {
            // When no activity handles the intent, the error is logged and reported as 10004_26_2,
            // and nothing else happens.
            JoviLog.error(TAG, JoviLog.getStackTraceString(ex));
            FfpmReporter.reportFfpm("10004_26", 3, 1, "10004_26_2");
        }
    }
}
