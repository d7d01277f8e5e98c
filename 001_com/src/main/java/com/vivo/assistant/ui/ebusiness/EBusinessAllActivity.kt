/*
 * Shows a full list in a RecyclerView driven by EBusinessAllAdapter and keeps the title bar in
 * step with the list size. onCreate builds the views and the adapter. onStart registers the
 * adapter and onStop unregisters it, so registration lasts only while the activity is visible. The
 * adapter is given a main-looper Handler, and a message with what 1 and a count in arg1 rewrites
 * the title. onDestroy drops pending messages and the references.
 */
package com.vivo.assistant.ui.ebusiness

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.vivo.assistant.R
import com.vivo.ui.view.AILinearLayoutManager
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.os.mvp.KBaseActivity

class EBusinessAllActivity : KBaseActivity() {

    private var context: Context? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: AILinearLayoutManager? = null
    private var adapter: EBusinessAllAdapter? = null

    /**
     * Set once onCreate has finished; it is only read in the onStart log line.
     */
    private var created: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate!")
        setContentView(R.layout.e_business_all_activity)
        context = this@EBusinessAllActivity
        initViews()
        initRecyclerView()
        created = true
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i(TAG, "onStart: mCreated= " + created)
        // onStart comes after onCreate, which built the adapter, so the !! does not fail here.
        adapter!!.register()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i(TAG, "onStop")
        adapter!!.unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "onDestroy")
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        adapter = null
        recyclerView = null
    }

    private fun initViews() {
        showActionBar()
    }

    private fun initRecyclerView() {
        recyclerView = findViewById<View>(R.id.list) as RecyclerView
        layoutManager = AILinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // mHandler is a property initializer, so it already holds the handler when onCreate runs,
        // even though it is declared further down the class.
        adapter = EBusinessAllAdapter(this, mHandler)
        recyclerView!!.adapter = adapter

        // Disable item animations
        recyclerView!!.itemAnimator!!.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (recyclerView!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private var mHandler: Handler? = object: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message){
            super.handleMessage(msg)
            if(msg?.what == 1){
                // For example, arg1 = 3 fills the e_business_all_btn format with 3, and that text
                // becomes the title.
                val size = msg.arg1
                setupTitleBar(context!!.getString(R.string.e_business_all_btn, size))
                LogUtils.i(TAG, "mHandler: MSG_UPDATE_TITLE! size = $size" )
            }
        }
    }

    companion object {
        private const val TAG = "EBusinessAllActivity"
    }
}
