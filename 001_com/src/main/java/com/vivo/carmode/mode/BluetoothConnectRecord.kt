package com.vivo.carmode.mode

import androidx.annotation.Keep

/**
 * 蓝牙连接记录的数据类
 */
@Keep
class BluetoothConnectRecord(
        var bluetoothName: String?,
        var bluetoothAddress: String?,
        var isCarDevice: Boolean,
        var connectTime: Long,
        var startCarModeResult: Boolean,
        var isConnected: Boolean
)
