/*
 * Shows the car Bluetooth devices stored in the database as a preference list. Each row lets the
 * user toggle that device's auto-start flag, and a click on a row asks whether to unregister it; a
 * separate entry opens smart unlock. onCreatePreferences inflates the XML and hides every group,
 * then reloadBluetoothList reads the database on an IO thread into bluetoothList and sends message
 * 1, whose handler rebuilds the screen in updateFragment. Toggles pass from onPreferenceChange to
 * onAuthorityChanged, which writes the flag on an IO thread and may start car mode. A confirmed
 * unregister marks the row deleted and reloads the same way.
 */
package com.vivo.carmode.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.DrivePreferenceFragment;
import com.vivo.carmode.R;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.preference.CarBluetoothAuthorityPreference;
import com.vivo.carmode.preference.CarModeEmptyViewPreference;

import dialog.AlertDialogBuilder;
import app.service2.SdkServiceRegistry;
import app.callback.BluetoothAuthorityClickListener;
import app.resource.ResourceUtils;
import log.AppLog;
import appusage.StatisticsReporter;
import appusage.CarModeDataReportUtils;
import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegisteredBluetoothFragment extends DrivePreferenceFragment implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public static final String TAG = CarModeTags.prefixTag("RegisteredBluetoothFragment");
    /**
     * Filled on IO threads by reloadBluetoothList and iterated on the UI thread; copy-on-write
     * gives each loop a stable snapshot while the list is being cleared and refilled.
     */
    public final CopyOnWriteArrayList<CarBluetooth> bluetoothList = new CopyOnWriteArrayList<>();
    /**
     * Built without a Looper, this Handler runs on the looper of the thread that constructs the
     * fragment, so updateFragment runs there rather than on the IO thread that sent the message.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only message 1 from reloadBluetoothList is acted on; false is returned in every
            // case, so the Handler's own handleMessage still runs afterwards.
            if (msg.what != 1) {
                return false;
            }

            // Once detached, the preference screen must not be rebuilt.
            if (isDetached()) {
                return false;
            }

            updateFragment();
            return false;
        }
    });

    /**
     * Set after a delete dialog is shown and cleared by its dismiss listener, so a second dialog
     * cannot be stacked on the first.
     */
    public boolean deleteDialogShowing = false;
    /**
     * Taken from getActivity in onCreate; IO tasks use it for database access and to start car
     * mode.
     */
    public Context context;

    public CarModeEmptyViewPreference emptyViewPreference;
    public PreferenceCategory bluetoothCategory;
    public PreferenceCategory smartUnlockDivider;
    public PreferenceScreen smartUnlockPreference;

    /**
     * Rows whose name or MAC is empty, or whose deleted flag is 1, are not listed; any other
     * deleted value counts as present.
     */
    public final boolean isValidBluetooth(CarBluetooth bluetooth) {
        if (bluetooth == null) {
            return false;
        }
        return !TextUtils.isEmpty(bluetooth.getBluetoothName())
                && !TextUtils.isEmpty(bluetooth.getBluetoothMac())
                && bluetooth.getDeleted() != 1;
    }

    /**
     * Runs after the smart unlock items are added, so on devices without support it takes them off
     * again.
     */
    public final void hideSmartUnlockIfUnsupported() {
        if (!CarModeUtils.isSupportSmartUnLock()) {
            removePreferenceFromScreen(smartUnlockDivider);
            removePreferenceFromScreen(smartUnlockPreference);
        }
    }

    /**
     * Clicking a row opens the unregister dialog rather than toggling it; a repeat click arriving
     * too soon is dropped by isDoubleClick.
     */
    @UiThread
    public final CarBluetoothAuthorityPreference createAuthorityPreference(CarBluetooth bluetooth) {
        return new CarBluetoothAuthorityPreference(context, bluetooth, new BluetoothAuthorityClickListener() {
            @Override
            public void onClick() {
                AppLog.i(TAG, "onClick--name:" + bluetooth.getBluetoothName());
                if (ExtendUtils.isDoubleClick()) {
                    AppLog.d(TAG, "return onPreferenceTreeClick");
                    return;
                }
                showDeleteDialog(bluetooth);
                CarModeDataReportUtils.reportButtonClick(ResourceUtils.getString(R.string.notranslate_carmode_bt_permission_setting),
                        ResourceUtils.getString(R.string.notranslate_reged_car_bt));
            }
        });
    }

    /**
     * Adds one row per valid device; because this fragment is each row's change listener, toggles
     * reach onPreferenceChange. If the category was not found, rows are built but attached
     * nowhere.
     */
    @UiThread
    public final void addBluetoothPreferences() {
        for (CarBluetooth bluetooth : bluetoothList) {
            if (!isValidBluetooth(bluetooth)) {
                continue;
            }

            final CarBluetoothAuthorityPreference preference = createAuthorityPreference(bluetooth);
            preference.setOnPreferenceChangeListener(this);
            if (bluetoothCategory != null) {
                bluetoothCategory.addPreference(preference);
            }
        }
    }

    /**
     * findPreference returns null for a key missing from the XML, so both helpers ignore null.
     */
    @Override
    public void removePreferenceFromScreen(Preference preference) {
        if(preference != null) {
            getPreferenceScreen().removePreference(preference);
        }
    }

    @Override
    public void addPreferenceToScreen(Preference preference) {
        if(preference != null) {
            getPreferenceScreen().addPreference(preference);
        }
    }

    /**
     * Looks up the groups by their XML keys. The summary and click listener are set once here and
     * survive because updateFragment adds and removes these same objects instead of recreating
     * them.
     */
    public final void initPreferences() {
        bluetoothCategory = (PreferenceCategory) findPreference("registered_bluetooth");
        emptyViewPreference = (CarModeEmptyViewPreference) findPreference("bluetooth_empty");
        if (emptyViewPreference != null) {
            int iconResId = R.drawable.ic_empty_anim;
            // ROM version 16 or later gets the alternate empty-state icon.
            if (FtBuild.getRomVersion() >= 16.0f) {
                iconResId = R.drawable.ic_empty_anim_rom16;
            }

            emptyViewPreference.setIconResId(iconResId);
            emptyViewPreference.setEmptyText(getString(R.string.unregister_any_car_bluetooth_device));
        }
        smartUnlockDivider = (PreferenceCategory) findPreference("divider_smart_unlock");
        smartUnlockPreference = (PreferenceScreen) findPreference("smart_unlock");

        // 初始全隐藏，数据加载完毕后再按空/非空分组展示对应项
        removePreferenceFromScreen(emptyViewPreference);
        removePreferenceFromScreen(bluetoothCategory);
        removePreferenceFromScreen(smartUnlockDivider);
        removePreferenceFromScreen(smartUnlockPreference);

        if (smartUnlockPreference != null) {
            smartUnlockPreference.setSummaryEx(getResources().getString(R.string.carmode_car_device_smark_unlock_summary_ex));
            smartUnlockPreference.setOnPreferenceClickListener(this);
            hideSmartUnlockIfUnsupported();
        }
    }

    /**
     * 授权开关切换后的回调
     */
    @MainThread
    public final boolean onAuthorityChanged(boolean enable, String mac) {
        // The preference key is compared with each device's MAC and only the first match is
        // handled. Returning true accepts the new switch state; false, when no device matches,
        // leaves the switch unchanged.
        for (CarBluetooth bluetooth : bluetoothList) {
            if (!TextUtils.equals(bluetooth.getBluetoothMac(), mac)) {
                continue;
            }
            AppLog.d(TAG, "onCarBluetoothAuthorityChanged()--"
                    + "name:" + bluetooth.getBluetoothName()
                    + ", oldIsAutoStart:" + bluetooth.getAutoStart());
            // The in-memory flag, the database write and any car mode start all happen on the IO
            // thread, in that order, inside one task.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    setAutoStart(enable, bluetooth);

                    // Turning the flag off only persists it; only turning it on can start car mode
                    // immediately.
                    if (!enable) {
                        return;
                    }

                    startCarModeForDevice(context, mac);
                }
            });
            CarModeDataReportUtils.reportBluetoothAdd(
                    ResourceUtils.getString(R.string.notranslate_car_bt_permission) + bluetooth.getBluetoothName(), enable);
            return true;
        }
        return false;
    }

    /**
     * Looks for a connected device with the given MAC. A device that matches is skipped if car
     * mode is already on or not allowed. The first match that passes those checks ends the loop.
     * Car mode starts only if the database still marks that MAC as auto-start, which reflects the
     * setAutoStart write made earlier in the same task.
     */
    @WorkerThread
    public final void startCarModeForDevice(Context context, String mac) {
        for (BluetoothDevice connectedDevice : BluetoothDeviceUtil.getConnectedDevices()) {
            if (connectedDevice == null || TextUtils.isEmpty(connectedDevice.getAddress())) {
                continue;
            }
            if (!TextUtils.equals(mac, connectedDevice.getAddress())) {
                continue;
            }
            if (CarModeUtils.isCarModeEnabled()) {
                continue;
            }
            if (!CarModeUtils.canUseCarMode(context, null)) {
                continue;
            }
            if (CarBluetoothDbUtil.checkIsAutoStartWithMac(context, connectedDevice.getAddress())) {
                ExtendUtils.startCarModeByBluetooth(context, "blue_tooth");
            }
            break;
        }
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        AppLog.d(TAG, "onPreferenceClick()--preference:" + preference);
        // When smart unlock is secured it is opened with a request code; otherwise its activity is
        // opened directly.
        if (preference == smartUnlockPreference) {
            if (CarAppUtils.isSmartUnlockSecured(getActivity())) {
                CarAppUtils.jumpSmartLockWithRequest(getActivity(), 6400, null);
            } else {
                CarAppUtils.jumpSmartLockActivity(getActivity());
            }
            CarModeDataReportUtils.reportButtonClick(ResourceUtils.getString(R.string.notranslate_car_mode_setting_page),
                    ResourceUtils.getString(R.string.notranslate_support_smartlock_bt));
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        AppLog.d(TAG, "onPreferenceChange()--preference:" + preference + ", newValue:" + newValue);
        // newValue must be a Boolean, because it is cast before being handed to
        // onAuthorityChanged.
        if (preference == null || newValue == null) {
            return false;
        }

        final String key = preference.getKey();
        if (preference instanceof CarBluetoothAuthorityPreference) {
            return onAuthorityChanged((Boolean) newValue, key);
        }
        return false;
    }

    @UiThread
    public void showDeleteDialog(final CarBluetooth bluetooth) {
        // While a dialog is up, further clicks are ignored.
        if (deleteDialogShowing) {
            AppLog.d(TAG, "mIsDeleteDialogShowing");
            return;
        }
        final Dialog dialog = new AlertDialogBuilder(getActivity(), -1)
                .setTitle(R.string.cancel_register)
                .setMessage(getString(R.string.cancel_register_message, bluetooth.getBluetoothName()))
                .setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppLog.i(TAG, bluetooth.getBluetoothName());
                        // The deleted mark is written first and the list is reloaded in the same
                        // IO task, so the refresh already sees the row as deleted.
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            @Override
                            public void run() {
                                CarBluetoothDbUtil.setBluetoothDeleted(bluetooth.getBluetoothMac(), "hand");
                                reloadBluetoothList();
                            }
                        });
                        CarModeDataReportUtils.reportWindowClick("取消注册", "确定", "");
                    }
                })
        .setNegativeButton(R.string.edit_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarModeDataReportUtils.reportWindowClick("取消注册", ResourceUtils.getString(R.string.notranslate_cancel), "");
            }
        })
        .create();
        // Only the two buttons, or a dismissal, close the dialog; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        deleteDialogShowing = true;
        // The dismiss listener resets the guard for the confirm button, the cancel button and the
        // back key alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                deleteDialogShowing = false;
            }
        });
        CarModeDataReportUtils.reportWindowShow("取消注册");
    }


    /**
     * Clears all rows first, so each reload rebuilds the list from scratch. An empty list shows
     * only the empty view. A non-empty list shows the rows and the smart unlock items. If every
     * entry is invalid, for example two rows both marked deleted, the category is shown with no
     * rows.
     */
    @UiThread
    public void updateFragment() {
        if (bluetoothCategory != null) {
            bluetoothCategory.removeAll();
        }

        if (bluetoothList == null || bluetoothList.isEmpty()) {
            AppLog.d(TAG, "updateFragment--bluetooth devices is empty.");
            addPreferenceToScreen(emptyViewPreference);
            removePreferenceFromScreen(bluetoothCategory);
            removePreferenceFromScreen(smartUnlockDivider);
            removePreferenceFromScreen(smartUnlockPreference);
        } else {
            AppLog.d(TAG, "updateFragment--bluetooth devices size = " + bluetoothList.size());
            addBluetoothPreferences();
            removePreferenceFromScreen(emptyViewPreference);
            addPreferenceToScreen(bluetoothCategory);
            addPreferenceToScreen(smartUnlockDivider);
            addPreferenceToScreen(smartUnlockPreference);
            hideSmartUnlockIfUnsupported();
        }
    }

    /**
     * Stores 1 or 0 on the object, then saves name, MAC and flag with source "hand". A failed
     * write is only logged, so the calling task still goes on to startCarModeForDevice with the
     * updated flag.
     */
    @WorkerThread
    public final void setAutoStart(boolean enable, CarBluetooth bluetooth) {
        bluetooth.setAutoStart(enable ? 1 : 0);
        try {
            CarBluetoothDbUtil.addIntoBluetoothList(context, bluetooth.getBluetoothName(), bluetooth.getBluetoothMac(),
                    false, bluetooth.getAutoStart(), "hand", "");
        } catch (Exception e) {
            AppLog.e(TAG, "onPreferenceChange:" + e.getMessage());
        }
    }

    /**
     * If the database returns null, the current list and screen are kept; otherwise the contents
     * are replaced and message 1 triggers updateFragment.
     */
    @WorkerThread
    public void reloadBluetoothList() {
        ArrayList<CarBluetooth> registedblueDevices = CarBluetoothDbUtil.getBluetoothList(context);
        if (registedblueDevices != null) {
            bluetoothList.clear();
            bluetoothList.addAll(registedblueDevices);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs reloadBluetoothList on an IO thread so the database read stays off the caller's thread.
     */
    public void loadBluetoothListAsync() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                reloadBluetoothList();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        context = getActivity();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.carmode_fragment_register_bluetooth, rootKey);
        initPreferences();
        // Called after initPreferences so the groups exist before updateFragment runs.
        loadBluetoothListAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("st_p_v", "vm_bluetooth_pmsion");
        map.put("src", "steer_scene_set");
        StatisticsReporter.reportEvent("002|002|28|053", String.valueOf(System.currentTimeMillis()), null, map);
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "onDestroy");
        // Empties the list and drops pending rebuild messages before the base class tears the
        // fragment down.
        bluetoothList.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
