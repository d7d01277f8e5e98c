/*
 * Shows one car Bluetooth device as a row in an androidx preference list. The constructor keys the
 * row by the device MAC, titles it with the alias found for that MAC or else the device name, and
 * sets a fixed icon. Binding shows or hides a divider from a flag that setDividerVisible changes,
 * and the getters read through to the wrapped CarBluetooth.
 */
package com.vivo.carmode.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;

public class CarBluetoothPrefence extends Preference {

    private boolean dividerVisible = true;
    private CarBluetooth bluetooth;
    private Context mContext;
    private boolean highlighted = false;

    public CarBluetoothPrefence(Context context, AttributeSet attrs, CarBluetooth bluetooth1) {
        super(context, attrs);
        this.mContext = context;
        this.bluetooth = bluetooth1;
        setLayoutResource(R.layout.car_bluetooth_item);
        String name = CarModeUtils.getBluetoothNameWithMac(bluetooth.getBluetoothMac());// 获取别名
        // Because the key is the MAC, two rows built for the same device share one key.
        setKey(bluetooth.getBluetoothMac());
        setTitle(name == null ? bluetooth.getBluetoothName() : name);
        setIcon(CarModeUtils.loadRedrawIcon(mContext, mContext.getResources().getDrawable(R.drawable.ic_settings_car_mode)));
    }

    public CarBluetoothPrefence(Context context, CarBluetooth bluetooth2) {
        this(context, null, bluetooth2);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Expects car_bluetooth_item to contain a view with id divider; the flag starts true, so
        // the divider shows unless it is cleared.
        holder.findViewById(R.id.divider).setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置分隔线是否可见;<br>
     * 默认为true,可见;<br>
     *
     * @param dividerVisible
     */
    public void setDividerVisible(boolean dividerVisible) {
        // Only read in onBindViewHolder, so a change shows once the view is bound again.
        this.dividerVisible = dividerVisible;
    }

    public String getBluetoothName() {
        return bluetooth.getBluetoothName();
    }

    public String getBluetoothMac() {
        return bluetooth.getBluetoothMac();
    }
}
