/*
 * Shows the image passed as the uri extra under a titled toolbar, or an empty view when
 * ParkDataUtils.checkUriExist rejects it. onCreate binds the views before setupToolbar and
 * loadPicture use them, and the toolbar's navigation button finishes the activity.
 */
package com.vivo.assistant.park.data.strategy.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.log3.EdgeToEdgeUtils
import app.log3.JoviLog
import com.torviria.widget.toolbar.VToolbar
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.park.R
import com.vivo.assistant.park.common.ParkDataUtils

class PicDetailActivity: Activity() {

    private var toolbar: VToolbar? = null
    private var emptyContentView: LinearLayout? = null
    private var emptyImageView: ImageView? = null
    private var picImageView:ImageView? = null
    /**
     * Stays null if the extra is missing or reading it throws; the null is then passed to
     * checkUriExist.
     */
    private var picUri: Uri? = null // 图片URI


    companion object  {
        fun onNavigationBack(activity:  PicDetailActivity, view:View?) {
            activity.finish()
        }

    }

    private fun loadPicture() {
        val intent: Intent? = intent
        intent?.let {
            try {
                picUri = intent.getParcelableExtra<Uri>("uri")
            } catch (e: Exception) {
                JoviLog.error("PicDetailActivity", "onCreate: e = " + e)
            }
        }
        val isUriValid = ParkDataUtils.checkUriExist(picUri, getContentResolver())
        // After this, exactly one of the image and the empty view is visible.
        if (isUriValid) {
            picImageView?.setImageURI(picUri)
            picImageView?.setVisibility(View.VISIBLE)
            emptyContentView?.setVisibility(View.GONE)
        } else {
            JoviLog.debug("PicDetailActivity", "onCreate: uri is invalid!!!")
            picImageView?.setVisibility(View.GONE)
            emptyContentView?.setVisibility(View.VISIBLE)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeUtils.disableEdgeToEdge(this)
        setContentView(R.layout.activity_pic_detail)
        // requireViewById throws if an id is missing from the layout, so the nullable fields hold
        // views once onCreate returns.
        toolbar = requireViewById(R.id.parking_pic_detial_titlebar)
        emptyContentView = requireViewById(R.id.pic_detial_empty_contentview)
        emptyImageView = requireViewById(R.id.pic_detail_empty_img)
        NightModeSettings.setNightMode(emptyImageView, 0)
        picImageView = requireViewById(R.id.img_pic_detail)
        setupToolbar()
        loadPicture()
    }
    private fun setupToolbar() {
        toolbar?.let {
            it.setTitle(getString(R.string.parking_card_larger_view))
            it.setNavigationIcon(3859)
            // The listener goes through the companion helper, which finishes the given activity.
            it.setNavigationOnClickListener(View.OnClickListener { view -> onNavigationBack(this@PicDetailActivity, view) })
        }
    }

}
