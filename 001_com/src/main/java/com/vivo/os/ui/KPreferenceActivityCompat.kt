/*
 * Hosts preferences. onCreate may apply dynamic colors, then inflates either a caller-set layout
 * or the default one, and shows an action bar whose up arrow acts as back. Subclasses then pass a
 * PreferenceFragmentCompat to showPreferenceFragment, which swaps it into the settings container.
 * getResources caps large font scales.
 */
package com.vivo.os.ui

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.vivo.os.util.BBkTitleHelper
import com.vivo.vos.R

open class KPreferenceActivityCompat : AppCompatActivity() {

    private var layoutResId: Int = 0

    private var actionBar: ActionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BBkTitleHelper.isDynamicColorEnabled(this)) {
                try {
                    // On Android 12 and up, dynamic colors are applied through reflection. Any
                    // failure, such as the class being absent, is ignored. This runs before
                    // setContentView so the inflated views take the colors.
                    var dynamicColorsClass = Class.forName("com.google.android.material.color.DynamicColors");

                    var applyIfAvailableMethod = dynamicColorsClass.getDeclaredMethod("applyIfAvailable", Activity::class.java);
                    applyIfAvailableMethod.setAccessible(true);
                    applyIfAvailableMethod.invoke(null, this);
                } catch (e: Exception) {
                }
            }
        }

        // Zero means no custom layout, so setLayoutResId only works if it is called before this
        // point.
        if (layoutResId != 0) {
            setContentView(layoutResId)
        } else {
            setContentView(R.layout.activity_preference)
        }

        actionBar = supportActionBar
        actionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    fun setLayoutResId(resId: Int) {
        layoutResId = resId
    }

    fun showPreferenceFragment(visitorDeposit: PreferenceFragmentCompat) {
        // The current layout must contain R.id.settings_container, or the replace fails.
        replacePreferenceFragment(R.id.settings_container, visitorDeposit)
    }

    fun replacePreferenceFragment(fragmentId: Int, myPreferenceFragment: PreferenceFragmentCompat) {
        supportFragmentManager.beginTransaction()
                .replace(fragmentId, myPreferenceFragment)
                .commitAllowingStateLoss()
    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config: Configuration = res.getConfiguration()
        // Scales of 1.5 or more are lowered to 1.3. For example, 1.8 becomes 1.3, while 1.2 is
        // returned unchanged.
        if (config.fontScale >= 1.5) {
            config.fontScale = 1.3f
            res.updateConfiguration(null, null)
        }
        return res
    }
}
