/*
 * Decides whether to show a smart notification from the tips SDK after the last car Bluetooth
 * record ended without car mode having started. tryTipsNotiPush checks the device, the car mode
 * state and the stored record, then splits on whether permission was agreed. New users need only a
 * failed start, while lossing users also need a recent connect. Both paths post showSmartNoti to
 * the main thread, which initialises the SDK once before executing the notification.
 */
package com.vivo.carmode.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import app.calendar2.ComponentUtils
import log.AppLog
import carmode.util.CarModeFlags
import carmode.util.CarModeTags
import com.vivo.carmode.CarModeApplication
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.mode.BluetoothConnectRecord
import com.vivo.tipssdk.TipsSdk

object TipsSmartNotiHelper {
    private val TAG: String = CarModeTags.prefixTag("TipsSmartNotiHelper")
    /**
     * 90 * 24 * 3600 * 1000 = 7,776,000,000 ms; the last factor is a Long, so the product does not
     * overflow Int.
     */
    private const val NINETY_DAYS_MS: Long = 90 * 24 * 3600 * 1000L

    fun getTag() : String{
        return TAG
    }

    /**
     * Set only after initTipsSdk returns, so a failed init is retried on the next showSmartNoti.
     */
    private var tipsSdkInited = false

    /**
     * True only for a connectTime above Int.MAX_VALUE that lies less than 90 days in the past. A
     * connect 10 days ago gives subTime 864,000,000, which passes, while a future connectTime
     * gives subTime <= 0 and fails.
     */
    fun isRecentConnect(record: BluetoothConnectRecord): Boolean {
        val currentTime = System.currentTimeMillis()
        val connectTime = record.connectTime
        val subTime = currentTime - connectTime
        return  (connectTime > Int.MAX_VALUE) && (subTime < NINETY_DAYS_MS) && (subTime > 0)
    }

    @MainThread
    fun initTipsSdk(context: Context) {
        AppLog.debug(TAG, "initTipsSdk")
        if (ComponentUtils.isDebuggable(context) || AppLog.isLogEnabled()) {
            TipsSdk.getInstance().setDebugMode(true)
        }
        TipsSdk.getInstance().init(context)
    }

    private fun showSmartNoti(context: Context) {
        AppLog.debug(TAG, "showSmartNoti--run--hasInit:$tipsSdkInited")
        if (!tipsSdkInited) {
            try {
                initTipsSdk(context)
                tipsSdkInited = true
            } catch (e: Exception) {
                AppLog.errorWithThrowable(TAG, "initTipsSdk--", e)
            }
        }
        try {
            TipsSdk.getInstance().smartNotiExcute(
                CarModeFlags.notiJumpPageIdKey,
                CarModeApplication.getAppContext().packageName
            )
        } catch (e: java.lang.Exception) {
            AppLog.errorWithThrowable(TAG, "smartNotiExcute--", e)
        }
    }

    /**
     * 流失用户尝试智能提示
     */
    private fun tryPushToLossingUser(context: Context, record: BluetoothConnectRecord) {
        AppLog.debug(TAG, "tryPushToLossingUser")
        if (isRecentConnect(record)) {
            if (!record.startCarModeResult) {
                // Posting to the main looper keeps showSmartNoti, and the @MainThread init inside
                // it, on the main thread whichever thread calls this.
                Handler(Looper.getMainLooper()).post {
                    showSmartNoti(context)
                }
            }
        }
    }

    /**
     * 新用户尝试智能提示
     */
    private fun tryPushToNewUser(context: Context, record: BluetoothConnectRecord) {
        AppLog.debug(TAG, "tryPushToNewUser")
        if (!record.startCarModeResult) {
            Handler(Looper.getMainLooper()).post { showSmartNoti(context) }
        }
    }

    fun tryTipsNotiPush(context: Context?, isCarDevice: Boolean) {
        // Nothing is pushed without a context, on a non-car device, or while car mode is already
        // enabled.
        if (context == null || !isCarDevice || CarModeUtils.isCarModeEnabled()) {
            AppLog.debug(TAG, "tryTipsNotiPush return. context:$context")
            return
        }

        val lastConnectRecord =
            CarModeReceiverHelper.getBluetoothConnectRecord("last_car_bluetooth_record")
                ?: return
        AppLog.debug(
            TAG, "lastConnectRecord--name:" + lastConnectRecord.bluetoothName
                + " connectTime:" + lastConnectRecord.connectTime
                + " isCarDevice:" + lastConnectRecord.isCarDevice
                + " result:" + lastConnectRecord.startCarModeResult
                + " isConnected:" + lastConnectRecord.isConnected
        )

        //是否是车载蓝牙；
        if (!lastConnectRecord.isCarDevice) {
            AppLog.debug(TAG, "tryTipsNotiPush--is not cardevice")
            return
        }
        // Only a record no longer marked as connected can lead to a push.
        if (lastConnectRecord.isConnected) {
            AppLog.debug(TAG, "tryTipsNotiPush--record is this connect -> disconnect")
            return
        }

        if (!CarModeUtils.hasAgreePermission(context)) {
            //新用户尝试智能提示
            tryPushToNewUser(context, lastConnectRecord)
        } else {
            //流失用户尝试智能提示；
            tryPushToLossingUser(context, lastConnectRecord)
        }
    } //tryTipsNotiPush

}
