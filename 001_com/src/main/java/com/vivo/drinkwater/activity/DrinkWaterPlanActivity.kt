/*
 * A two-step drinking-plan setup screen. When the person view's next button is clicked, its model,
 * the launch source and the push type go to the make view, the two views slide, and the plan is
 * saved and the click broadcast. Pressing back on the make step slides back to the person step
 * instead of leaving. pageStartTime marks when the current step became visible. It is reset in
 * onResume and after every duration report, so each report covers only the time since the previous
 * mark.
 */
package com.vivo.drinkwater.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vivo.assistant.utils.DialogUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.drinkwater.R
import com.vivo.drinkwater.manager.DrinkWaterManager
import com.vivo.drinkwater.util.DrinkWaterHelper
import com.vivo.drinkwater.view.DrinkGuideMakeView
import com.vivo.drinkwater.view.DrinkGuidePersonView
import com.vivo.os.mvp.BaseActivity

class DrinkWaterPlanActivity : BaseActivity() {
    private var dialog: Dialog? = null
    /**
     * This flag is raised when the back key closes the screen, and onStop reads it to decide
     * whether to save the make view's data.
     */
    private var exiting: Boolean = false
    private var makeAnim: Animation? = null
    private var makeView: DrinkGuideMakeView? = null
    private var personAnim: Animation? = null
    private var personView: DrinkGuidePersonView? = null
    private var pushType: String? = null
    private var source: String? = null
    private var pageStartTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_plan)
        showBackBtn(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        // A null or empty source turns off every duration report in this class. The source is also
        // handed to the make view.
        source = intent.getStringExtra("key_src")
        pushType = intent.getStringExtra("type")
        personView =
            findViewById<View>(R.id.drink_guide_person) as DrinkGuidePersonView?
        makeView = findViewById<View>(R.id.drink_guide_make) as DrinkGuideMakeView?
        if (TextUtils.equals(source, "walk_fin_noset_noget")
            || TextUtils.equals(source, "walk_fin_noset")
        ) {
            // Only launches from these two walk-completion sources send this broadcast, and they
            // send it once per onCreate.
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(Intent("com.vivo.asssitant.action.notify.walkgoal.completion.click"))
        }
        personView!!.setNextClickListener(object : DrinkGuidePersonView.NextClickListener {
            override fun onNextClick() {
                // The make view is configured before it becomes visible, so it shows the person
                // view's model as it is at the moment of the click.
                makeView!!.setSrc(source)
                makeView!!.setPushType(pushType)
                makeView!!.setDrinkTarget(personView!!.getDrinkWaterModel())
                // Any slide still running is cancelled before new animations load, so an earlier
                // slide does not carry over onto either view.
                DrinkWaterHelper.cancel(personAnim)
                DrinkWaterHelper.cancel(makeAnim)
                personAnim = AnimationUtils.loadAnimation(this@DrinkWaterPlanActivity, R.anim.drinkwater_right_left_exit)
                makeAnim = AnimationUtils.loadAnimation(this@DrinkWaterPlanActivity, R.anim.drinkwater_right_left_enter)
                personView!!.setAnimation(personAnim)
                personView!!.setVisibility(View.GONE)
                makeView!!.setVisibility(View.VISIBLE)
                makeView!!.setAnimation(makeAnim)
                // This reports the time spent on the person step under its label, then restarts
                // the clock for the make step.
                if (!TextUtils.isEmpty(source)) {
                    // For example, 12000 minus a start of 7000 reports 5000 ms.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    DrinkWaterManager.getInstance().reportDuration(
                        source,
                        "dw_gd",
                        "生成喝水计划",
                        elapsedRealtime - pageStartTime
                    )
                    pageStartTime = SystemClock.elapsedRealtime()
                }
                // The plan is saved on the forward click, not only when the screen is left.
                makeView!!.saveData()
                reportMakePlanClick()
            }
        })
        personView!!.setPersonNextClickListener(object :
            DrinkGuidePersonView.PersonNextClickListener {})
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = SystemClock.elapsedRealtime()
    }

    override fun onBackPressed() {
        // On the make step, back returns to the person step. The stay is reported first, while the
        // make view is still visible, so it is counted under the make-step label.
        if (this.makeView!!.getVisibility() == View.VISIBLE) {
            reportStayDuration()
            DrinkWaterHelper.cancel(this.personAnim)
            DrinkWaterHelper.cancel(this.makeAnim)
            this.personAnim = AnimationUtils.loadAnimation(this, R.anim.drinkwater_left_right_enter)
            this.makeAnim = AnimationUtils.loadAnimation(this, R.anim.drinkwater_left_right_exit)
            this.personView!!.setAnimation(this.personAnim)
            this.personView!!.setVisibility(View.VISIBLE)
            this.makeView!!.setVisibility(View.GONE)
            this.makeView!!.setAnimation(this.makeAnim)
            this.personView!!.show()
            return
        }
        // If super.onBackPressed() ends in finish(), finish() resets exiting to false. Raising the
        // flag after that call keeps it true until onStop.
        super.onBackPressed()
        exiting = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (personView != null) {
            personView!!.release()
        }
        if (makeView != null) {
            makeView!!.dismissTargetDialog()
        }
        DialogUtils.dismiss(dialog)
        // Cancelling the animations here stops them from running on the views of a destroyed
        // screen.
        DrinkWaterHelper.cancel(personAnim)
        DrinkWaterHelper.cancel(makeAnim)
    }

    override fun onStop() {
        super.onStop()
        // Data is saved here only when the back key closed the screen. An exit through finish()
        // alone leaves the flag false.
        if (exiting) {
            makeView!!.saveData()
        }
        // Every stop reports the current step's stay, whether or not the screen is finishing.
        reportStayDuration()
    }

    override fun finish() {
        // Clearing the flag here means an exit through finish() alone, without the back key, skips
        // the save in onStop.
        exiting = false
        super.finish()
    }

    /**
     *    功能: 上报停留时长
     */
    private fun reportStayDuration() {
        // The label follows whichever view is visible. While the make view shows, its own label is
        // used. Otherwise the person-step label is used, the same one the next click reports.
        if (!TextUtils.isEmpty(source)) {
            val elapsedRealtime: Long = SystemClock.elapsedRealtime()
            if (this.makeView!!.getVisibility() == View.VISIBLE) {
                DrinkWaterManager.getInstance().reportDuration(
                    this.source,
                    "dw_gd",
                    "记录我的第一杯水",
                    elapsedRealtime - this.pageStartTime
                )
            } else {
                DrinkWaterManager.getInstance().reportDuration(
                    this.source,
                    "dw_gd",
                    "生成喝水计划",
                    elapsedRealtime - this.pageStartTime
                )
            }
        }
        // The clock restarts even when nothing was reported, so the next report measures from this
        // point.
        pageStartTime = SystemClock.elapsedRealtime()
    }

    /**
     *    功能: 上报  生成喝水计划
     */
    private fun reportMakePlanClick() {
        LogUtils.log("DrinkWaterPlanActivity", "reportMakePlanClick")
        // This is a local broadcast, so only receivers in the same process see the click.
        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(Intent("com.vivo.asssitant.action.drinkwater.makeplan.click"))
    }
}
