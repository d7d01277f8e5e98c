/*
 * Runs the drive start mode settings screen: a checkbox tied to Settings.System drive_start_mode
 * and a list of registered car Bluetooth devices. Each onResume rebuilds the preferences from XML,
 * syncs the checkbox and refills the device list from CarModeUtils. The register button opens the
 * system Bluetooth settings with request code 2. onActivityResult then registers the chosen
 * device, signals mHandler, may show a guide dialog and may start the car mode service. Tapping a
 * device asks whether to cancel its registration, and taps that come closer than 500 ms apart are
 * swallowed.
 */
package com.vivo.carmode;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.vivo.carmode.guide.CarModeGuideHelper;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.preference.CarBluetoothPrefence;
import com.vivo.carmode.preference.VivoLayoutPreference;
import com.vivo.carmode.utils.CarModeLog;
import rom.RomUtils;

import java.util.ArrayList;

public class DriveStartModeFragment extends DrivePreferenceFragment implements View.OnClickListener, Preference.OnPreferenceChangeListener {
    private CheckBoxPreference autoConnectPref;

    private PreferenceCategory bluetoothCategory;
    private Button registerNewDeviceButton;

    private AlertDialog cancelRegisterDialog;
    private AlertDialog bluetoothGuideDialog;

    Context mContext;

    /**
     * Holds the time of the last preference tap, used by the debounce in onPreferenceTreeClick.
     */
    private long mLastTime = 0;
    private ArrayList<CarBluetooth> carBluetoothList = new ArrayList<>();
    /**
     * Messages go to DriveStartModeHandlerCallback, which holds this fragment. Message 1 is sent
     * after a device is registered.
     */
    Handler mHandler = new Handler(new DriveStartModeHandlerCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        setActivityTitle(R.string.drive_start_mode);
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        CarModeLog.i("DriveStartModeFragment", "onResume");
        setupPreferences();
        updateAutoConnectState();
        updateCarBluetoothCategory();
    }

    private PreferenceScreen setupPreferences() {
        PreferenceScreen root = getPreferenceScreen();
        if (root != null) {
            // Clearing first stops repeated onResume calls from stacking duplicate preferences,
            // because addPreferencesFromResource merges into the existing screen.
            root.removeAll();
        }

        addPreferencesFromResource(R.xml.drive_start_mode_settings);
        root = getPreferenceScreen();

        // The casts need these keys to exist in drive_start_mode_settings with these preference
        // types.
        autoConnectPref = (CheckBoxPreference) findPreference("auto_connected_enabled");
        autoConnectPref.setOnPreferenceChangeListener(this);

        bluetoothCategory = (PreferenceCategory) findPreference("register_bluetooth");
        if (RomUtils.needsLayoutPadding()) {
            VivoLayoutPreference layoutPref = (VivoLayoutPreference) findPreference("register_new_device");
            // Pads by 22 dp left and right and 8 dp top and bottom, converted to pixels by dpToPx.
            layoutPref.getLayoutView().setPadding(dpToPx(22)
                    , dpToPx(8)
                    , dpToPx(22)
                    , dpToPx(8));
        }
        VivoLayoutPreference registerNewDevicePref = (VivoLayoutPreference) findPreference("register_new_device");
        registerNewDeviceButton = (Button) registerNewDevicePref.findViewById(R.id.button);
        registerNewDeviceButton.setText(R.string.register_new_device);
        // From ROM version 9.0 on, the button text turns blue.
        if (CarModeUtils.getRomVersion() >= 9.0F) {
            registerNewDeviceButton.setTextColor(getResources().getColor(R.color.rom9_text_color_blue));
        }
        registerNewDeviceButton.setOnClickListener(this);
        return root;
    }

    final void updateCarBluetoothCategory() {
        bluetoothCategory.removeAll();
        carBluetoothList.clear();
        // The stored list replaces the field and may be null, which counts as empty below.
        carBluetoothList = CarModeUtils.getBluetoothList(mContext);
        if (carBluetoothList != null && !carBluetoothList.isEmpty()) {
            CarModeLog.i("DriveStartModeFragment", "updateCarBluetoothCategory bluetooth devices size = " + carBluetoothList.size());
            for (int i = 0; i < carBluetoothList.size(); i++) {
                CarBluetooth carBluetooth = carBluetoothList.get(i);
                CarBluetoothPrefence prefence = new CarBluetoothPrefence(mContext, carBluetooth);
                // Only the last row hides its divider. With three devices, index 2 is the last
                // row.
                if (i == (carBluetoothList.size() - 1)) {
                    // 隐藏最后一个item的分割线
                    prefence.setDividerVisible(false);
                }
                bluetoothCategory.addPreference(prefence);
            }
        } else {
            CarModeLog.i("DriveStartModeFragment", "updateCarBluetoothCategory bluetooth devices is empty.");
            // The category and its divider leave the screen, and the next onResume inflates them
            // again.
            removePreferenceFromScreen(bluetoothCategory);
            removePreferenceFromScreen(findPreference("register_bluetooth_divider"));
        }
    }

    final void updateAutoConnectState() {
        // Any nonzero value, not just 1, counts as enabled. A missing setting counts as 0.
        boolean isAutoStartModeEnabled = Settings.System.getInt(getContentResolver(), "drive_start_mode", 0)
                != 0;
        autoConnectPref.setChecked(isAutoStartModeEnabled);
    }

    private int dpToPx(float dp) {
        // Converts dp to pixels using the screen density, and the cast drops any fraction. At
        // density 3.0, 22 dp becomes 66 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == autoConnectPref) {
            // Enabling writes 1 and broadcasts true, and if the activity was opened with
            // fromGuide, it also tells CarModeGuideHelper. Disabling writes 0 and broadcasts
            // false.
            if ((Boolean) newValue) {
                Settings.System.putInt(getContentResolver(), "drive_start_mode", 1);
                CarModeUtils.sendStartModeBroadcast(getContext(), true);
                Intent intent = getActivity().getIntent();
                if (intent != null) {
                    boolean fromGuide = intent.getBooleanExtra("fromGuide", false);
                    CarModeLog.d("DriveStartModeFragment", "fromGuide = " + fromGuide);
                    if (fromGuide) {
                        CarModeGuideHelper.getInstance(getActivity().getApplicationContext()).onStartModeEnabledFromGuide();
                    }
                }
            } else {
                Settings.System.putInt(getContentResolver(), "drive_start_mode", 0);
                CarModeUtils.sendStartModeBroadcast(getContext(), false);
            }
            // Returning true keeps the new checkbox state. Returning false for any other
            // preference rejects the change.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            // 打开蓝牙设置页面
            openBluetoothSettings();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        long thisTime = System.currentTimeMillis();
        // A tap within 500 ms of the previous one is consumed, and it still moves mLastTime
        // forward. So taps at 0, 300 and 600 ms run only the first. Math.abs also catches a clock
        // that has gone backwards.
        if (Math.abs(thisTime - mLastTime) < 500L) {
            mLastTime = thisTime;
            CarModeLog.d("DriveStartModeFragment", "return onPreferenceTreeClick");
            return true;
        }
        mLastTime = thisTime;
        if (preference instanceof CarBluetoothPrefence) {
            // A device row opens the cancel dialog instead of the default click handling.
            showCancelRegisterDialog((CarBluetoothPrefence) preference);
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    private void showCancelRegisterDialog(final CarBluetoothPrefence preference) {
        // The dialog listeners keep this fragment and the tapped preference, so the confirm action
        // knows which device to cancel.
        cancelRegisterDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cancel_register)
                .setMessage(getString(R.string.cancel_register_message, preference.getTitle()))
                .setPositiveButton(R.string.action_confirm, new CancelRegisterConfirmListener(this, preference))
                .setNegativeButton(R.string.edit_cancel, new CancelRegisterCancelListener(this))
                .create();
        // A touch outside the dialog does not dismiss it, so the user has to choose a button.
        cancelRegisterDialog.setCanceledOnTouchOutside(false);
        cancelRegisterDialog.show();
    }

    private void showBluetoothGuideDialog() {
        bluetoothGuideDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.drive_mode)
                .setMessage(R.string.dialog_content_bluetooth_guide)
                .setPositiveButton(R.string.action_confirm, new BluetoothGuideConfirmListener(this))
                .setNegativeButton(R.string.edit_cancel, new BluetoothGuideCancelListener(this))
                .create();
        bluetoothGuideDialog.setCanceledOnTouchOutside(false);
        bluetoothGuideDialog.show();
    }

    private void openBluetoothSettings() {
        CarModeLog.i("DriveStartModeFragment", "start bluetooth page to connect bluetooth!");
        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        intent.putExtra("type", "carMode");
        try {
            // Request code 2 is the one onActivityResult handles.
            startActivityForResult(intent,2);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the Bluetooth settings intent, the error is only logged.
            CarModeLog.e("DriveStartModeFragment", CarModeLog.getStackTraceString(e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
            {
                CarModeLog.i("DriveStartModeFragment", " data != null ====== " + (data != null));
                if (data != null) {
                    // The result carries the chosen device under BluetoothDevice.EXTRA_DEVICE.
                    // Without it, nothing is registered.
                    BluetoothDevice device = (BluetoothDevice) data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {

                        String bluetoothMac = device.getAddress();
                        String bluetoothName = BluetoothDeviceUtil.getDeviceAliasName(device);
                        CarModeLog.d("DriveStartModeFragment", "bluetoothMac = " + bluetoothMac + " bluetoothName = " + bluetoothName);
                        CarBluetooth existBL = CarModeUtils.queryBluetoothWithMac(getContext(), bluetoothMac);
                        // isFirst is true when the MAC is not stored yet. A stored device is
                        // registered again only when its deleted flag is 1, and an active one
                        // causes no change.
                        boolean isFirst = existBL==null?true:false;
                            if (isFirst || existBL.getDeleted()==1) {
                            CarModeUtils.addIntoBluetoothList(getContext(), bluetoothName, bluetoothMac,isFirst);
                            // Message 1 goes to DriveStartModeHandlerCallback once the device has
                            // been added.
                            mHandler.sendEmptyMessage(1);
                            // The guide dialog appears only while drive_start_mode is 0.
                            if (Settings.System.getInt(getContentResolver(), "drive_start_mode", 0) == 0) {
                                showBluetoothGuideDialog();
                            }

                            // getContext returns null once the fragment is detached, and in that
                            // case the service is not started.
                            if (getContext() != null) {
                                int startMode = CarModeUtils.getStartMode(getContext());
                                // The service starts only when getStartMode returns 1.
                                if (startMode == 1) {
                                    CarModeUtils.startCarModeService(getContext());
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
