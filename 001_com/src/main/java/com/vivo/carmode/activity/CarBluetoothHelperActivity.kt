/*
 * Shows a Bluetooth help page for cars in a web view, picking one of three pages from an int
 * extra. onCreate sets up the toolbar, resolves the page from the extra, and then loads it. It
 * loads the page only when the network is connected and shows the error view otherwise. reloadPage
 * repeats that same check.
 */
package com.vivo.carmode.activity

import android.os.Bundle
import log.AppLog
import app.log3.NetUtils
import carmode.util.CarModeTags
import com.torviria.widget.toolbar.VToolbar
import com.vivo.assistant.webviewsdk.ui.BaseCommonWebViewActivity
import com.vivo.carmode.R

class CarBluetoothHelperActivity : BaseCommonWebViewActivity() {
    private val TAG: String = CarModeTags.prefixTag("CarBluetoothHelperActivity")

    private val KEY_CAR_TYPE = "car_bluetooth_type"
    private val urlType1 = "https://guide.example/bluetooth/page1"
    private val urlType2 = "https://guide.example/bluetooth/page2"
    private val urlType3 = "https://guide.example/bluetooth/page3"
    private var currentUrl = urlType3

    override fun applyConfig() {
        setTitleBarType(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        // Must run before refreshView so that currentUrl already holds the chosen page when it is
        // loaded.
        parseCarType()
        refreshView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun refreshView() {
        if (NetUtils.isNetworkConnected(this)) {
            AppLog.debug(TAG, "refreshView: hideErrorView")
            hideErrorView()
            setUrl(currentUrl)
        } else {
            AppLog.debug(TAG, "refreshView:showErrorView")
            showErrorView(0)
        }
    }

    private fun initToolbar() {
        val vToolbar: VToolbar? = toolbar
        vToolbar?.apply {
            // The title is set through the activity, while the back click is set on the toolbar
            // itself; both are skipped when there is no toolbar.
            this@CarBluetoothHelperActivity.setCenterText(getString(R.string.car_bluetooth_helper))
            setLeftButtonClickListener { finish() }
        }
    }

    private fun parseCarType() {
        // A missing extra, or one that throws while being read, leaves carType at 0, which falls
        // to the else branch and finishes the activity; car_bluetooth_type=2 selects the second
        // page.
        var carType = 0
        try {
            carType = intent.getIntExtra(KEY_CAR_TYPE, 0)
        } catch (exception: Exception) {
            AppLog.error(TAG, "parseIntent:$exception")
        }
        AppLog.debug(TAG, "carType: $carType")
        when (carType) {
            1 -> currentUrl = urlType1
            2 -> currentUrl = urlType2
            3 -> currentUrl = urlType3
            else -> finish()
        }
    }

    override fun initTitleBarType() {}

    /**
     * Retrying goes back through the connectivity check rather than loading the URL directly.
     */
    override fun reloadPage() {
        refreshView()
    }
}
