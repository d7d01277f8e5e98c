package com.vivo.carmode.helper

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.vivo.carmode.CarModeApplication
import com.vivo.carmode.utils.CarModeLog
import java.util.concurrent.Executors

/**
 * Tells whether the screen is being cast to another display (a presentation display is
 * connected); car mode does not start over a cast.
 */
class CastScreenHelper {

    /** Answers a cast check, on the main thread. */
    interface CastScreenCallback {
        fun onCastScreenChecked(isAfterCastScreen: Boolean)
    }

    /** Answers a cast check, on the main thread. */
    interface CastCallback {
        fun onCastResult(isCast: Boolean)
    }

    companion object {
        private const val TAG = "CastScreenHelper"
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Whether a cast was on when car mode was last asked to start. */
        @Volatile
        private var castOnAtStartRequest = false

        /** True while a presentation display (a cast) is connected. */
        @JvmStatic
        fun isCastScreen(): Boolean {
            return try {
                val context: Context = CarModeApplication.getAppContext()
                val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
                val displays = displayManager?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
                !displays.isNullOrEmpty()
            } catch (e: Exception) {
                CarModeLog.error(TAG, "isCastScreen", e)
                false
            }
        }

        /** Checks the cast off the main thread and answers on it. */
        @JvmStatic
        fun checkCastScreen(callback: CastScreenCallback) {
            executor.execute {
                val isCast = isCastScreen()
                CarModeLog.d(TAG, "checkCastScreen isCast = $isCast")
                mainHandler.post { callback.onCastScreenChecked(isCast) }
            }
        }

        @JvmStatic
        fun checkCastScreen(callback: CastCallback) {
            checkCastScreen(object : CastScreenCallback {
                override fun onCastScreenChecked(isAfterCastScreen: Boolean) {
                    callback.onCastResult(isAfterCastScreen)
                }
            })
        }

        /** Notes whether a cast was on when car mode was asked to start. */
        @JvmStatic
        fun onCarModeStartRequested() {
            castOnAtStartRequest = isCastScreen()
            CarModeLog.d(TAG, "onCarModeStartRequested castOn = $castOnAtStartRequest")
        }

        /** A Bluetooth stop ends the start that was noted. */
        @JvmStatic
        fun onBluetoothCarModeStopRequested() {
            CarModeLog.d(TAG, "onBluetoothCarModeStopRequested castOnAtStart = $castOnAtStartRequest")
            castOnAtStartRequest = false
        }
    }
}
