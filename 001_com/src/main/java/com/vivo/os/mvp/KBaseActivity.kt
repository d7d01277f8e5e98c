/*
 * Base activity that keeps the support action bar from onCreate and lets callers set its title, up
 * arrow and navigation listener, with onOptionsItemSelected passing the home press to that
 * listener. The helpers do nothing until onCreate has stored the action bar. getResources also
 * caps large font scales.
 */
package com.vivo.os.mvp

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

open class KBaseActivity : AppCompatActivity() {
    private var actionBar: ActionBar? = null

    private var toolbar: Toolbar? = null

    /**
     * Holds the listener for the home item when no toolbar is set. onOptionsItemSelected reads it.
     */
    private var navigationClickListener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBar = supportActionBar

    }

    fun showActionBar() {
        actionBar?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (navigationClickListener != null) {
                // The listener takes a View, so a throwaway one with the home id tells it which
                // control fired.
                val view = View(this)
                view.id = item.itemId
                navigationClickListener?.onClick(view)
            }
            // The home press is consumed even when no listener is stored.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @JvmOverloads
    fun setNavigationListener(onClickListener: OnClickListener) {
        setupActionBar(true, this.title.toString(), onClickListener)
    }

    @JvmOverloads
    fun setupTitleBar(title: String) {
        setupActionBar(true, title, OnClickListener { finish() })
    }


    /**
     * 为当前 activity 添加 actionbar
     */
    fun setupActionBar(isBack: Boolean,
                         title: String? = this.title.toString(),
                         onClickListener: OnClickListener? = OnClickListener { finish() }) {

        actionBar?.let {
            // A null or empty title falls back to the activity's own title.
            if (TextUtils.isEmpty(title)) {
                it.setTitle(this.title.toString())
            } else {
                it.title = title
            }
            if (isBack) {
                it.setDisplayHomeAsUpEnabled(true)
            }
            it.show()
        }

        // With a toolbar, the listener goes straight onto it. Otherwise it is saved for the menu
        // home callback.
        if (onClickListener != null) {
            if (toolbar != null) {
                toolbar!!.setNavigationOnClickListener(onClickListener)
            } else {
                navigationClickListener = onClickListener
            }
        }

        // 如果 toolbar 为空, 设置阴影高度
        if (toolbar == null) {
            applyElevation()
        }
    }

    fun applyElevation() {
        actionBar?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // ActionBar elevation is given in pixels, so this is 2px, not 2dp.
                val elevation = 2f
                it.elevation = elevation
            }
        }
    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config: Configuration = res.getConfiguration()
        // Scales of 1.5 or more are lowered to 1.3. For example, 2.0 becomes 1.3, while 1.4 stays
        // as it is.
        if (config.fontScale >= 1.5) {
            config.fontScale = 1.3f
            res.updateConfiguration(null, null)
        }
        return res
    }
}
