/*
 * A transparent, animation-free activity that routes a tap from the parking widget and then
 * closes. onCreate makes the window draw edge to edge with a transparent status bar and registers
 * a receiver for the home key. It then runs checkDispatch, which starts at most one target
 * activity and calls finish on every path. The home key, the back key and any touch that reaches
 * the activity also finish it, and onDestroy unregisters the receiver that onCreate registered.
 */
package com.vivo.assistant.park.setting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.calendar2.ComponentUtils
import app.log3.ActivityTransitions
import app.log3.JoviLog
import com.vivo.assistant.park.R
import com.vivo.assistant.park.common.ParkUtils

class ParkingSettingHelperActivity : Activity() {

    companion object {
        const val TAG = "ParkWd_ParkingSettingHelperActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate with zero resources, so no enter animation plays for this
        // pass-through screen.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        JoviLog.debug(TAG, "ParkingSettingHelperActivity onCreate")
        setContentView(R.layout.activity_photo_transparent)
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // statusBarColor take effect, and the layout flags let content extend under the status
        // bar, which is then painted transparent.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Registration must come before checkDispatch, because checkDispatch calls finish and
        // onDestroy unregisters unconditionally, which throws IllegalArgumentException for a
        // receiver that was never registered.
        registerHomeReceiver()
        checkDispatch()
    }

    // Sends a widget tap to authorization, the switch page or the parking settings, then closes.
    fun checkDispatch() {
        try {
            // Routing happens only when the extra "value" equals "from_widget"; any other value,
            // or none, falls straight through to finish.
            val action = intent.getStringExtra("value")
            if (action == "from_widget") {
                // The checks run in order, so missing authorization wins over a switched-off
                // assistant, and only a user who passes both checks reaches the parking settings
                // link.
                if (!ParkUtils.isAssistantAuth(applicationContext)) {
                    JoviLog.debug(TAG, "don't auth")
                    val intent = Intent().apply {
                        setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE")
                        setPackage("com.vivo.assistant")
                        putExtra("comeFrom", "from_widget")
                    }
                    startActivity(intent)
                } else if (!ParkUtils.isAssistantSwitchOn(applicationContext)) {
                    JoviLog.debug(TAG, "don't open switch")
                    // NEW_TASK with CLEAR_TASK starts the switch page in a fresh task, and
                    // ActivityTransitions supplies its open animation.
                    val intent = Intent(applicationContext, ParkingAssistantActivity::class.java).apply {
                        putExtra("fromCard", true)
                        putExtra("isFromDeepLink", true)
                        putExtra("enter_from", "from_widget")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                    ActivityTransitions.overrideOpenAnimation(this)
                } else {
                    val intent = Intent().apply {
                        // Resolved implicitly within the assistant package from this URI, which
                        // carries from and to query parameters.
                        setData(Uri.parse("assistant://app.example/guide?from=from_widget&to=parkingsettings"))
                        setPackage("com.vivo.assistant")
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                }
            }
        } catch (e:Exception) {
            JoviLog.errorWithThrowable(TAG, "checkDispatch error", e)
        }
        // Reached after any branch and after a caught exception, so the helper never stays on
        // screen.
        finish()
    }

    /**
     * Finishes the helper when the system closes dialogs because the home key was pressed; any
     * other reason is ignored.
     */
    private val mHomeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent?.action) {
                try {
                    val reason = intent.getStringExtra("reason")
                    if (reason != null && reason == "homekey") {
                        JoviLog.info(TAG, "home key is pressed, finish")
                        finish()
                    }
                } catch (e:Exception) {
                    JoviLog.errorWithThrowable(TAG, "mHomeReceiver onReceive error", e)
                }
            }
        }
    }

    fun registerHomeReceiver() {
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // Context.RECEIVER_EXPORTED exists only from API 33, so older releases use the
        // two-argument overload.
        if (ComponentUtils.isAboveAndroid13()) {
            registerReceiver(mHomeReceiver, intentFilter, android.content.Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(mHomeReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mHomeReceiver)
        JoviLog.debug(TAG, "onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JoviLog.debug(TAG, "onKeyDown bakc")
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        JoviLog.debug(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        JoviLog.debug(TAG, "onResume")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        JoviLog.debug(TAG, "onTouchEvent :$event")
        // Any touch that reaches the activity, such as one on the transparent area, closes it.
        finish()
        return super.onTouchEvent(event)
    }
}
