/*
 * Builds a checkbox row for one car Bluetooth device. The device's MAC becomes the key, its alias
 * or stored name the title, and its auto-start flag the checked state. Taps on the row go to a
 * BluetoothAuthorityClickListener instead of the preference's own click handling.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.helper.BluetoothDeviceUtil;

import app.log3.JoviLog;

import app.callback.BluetoothAuthorityClickListener;

import carmode.util.CarModeTags;

public class CarBluetoothAuthorityPreference extends CheckBoxPreference {
    public static final String TAG = CarModeTags.prefixTag("CarBluetoothAuthorityPreference");
    public CarBluetooth bluetooth;
    public BluetoothAuthorityClickListener callback;

    public CarBluetoothAuthorityPreference(@NonNull Context context, @NonNull CarBluetooth bluetooth
            , BluetoothAuthorityClickListener callback) {
        this(context, null, bluetooth, callback);
    }

    public CarBluetoothAuthorityPreference(@NonNull Context context, AttributeSet attrs, @NonNull CarBluetooth bluetooth
            , BluetoothAuthorityClickListener callback) {
        super(context, attrs);
        this.bluetooth = bluetooth;
        this.callback = callback;

        // Not persisted, so the checked state comes only from the CarBluetooth object and is never
        // written to shared preferences.
        setPersistent(false);
        String deviceAliasByAddress = null;
        // Any exception from the alias lookup is logged and leaves the alias null, so the row
        // falls back to the stored name below.
        try {
            deviceAliasByAddress = BluetoothDeviceUtil.getDeviceAliasByAddress(bluetooth.getBluetoothMac());
        } catch (Exception e) {
            JoviLog.debug(TAG, "getBluetoothNameWithMac");
        }
        // A null alias and an empty alias are handled the same way: both use the stored Bluetooth
        // name.
        if(TextUtils.isEmpty(deviceAliasByAddress)){
            deviceAliasByAddress = this.bluetooth.getBluetoothName();
        }
        JoviLog.debug(TAG, "bluetoothName:" + deviceAliasByAddress);
        setKey(this.bluetooth.getBluetoothMac());
        setTitle(deviceAliasByAddress);
        // Checked only when getAutoStart() is exactly 1; 0 or any other value leaves the box
        // unchecked.
        setChecked(1 == this.bluetooth.getAutoStart());

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Replaces the listener that super set on the row. A tap then reaches only the callback
        // and does not toggle the checkbox through the preference. With no callback set, a tap
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAuthorityClick();
                }
            }
        });
    }
}
