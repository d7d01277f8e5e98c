/*
 * Shows a notice page with a dismissible banner above a scroll view. onCreate registers on
 * EventBus, wires up the toolbar, and adds a scroll listener that feeds ScrollViewBlurCalculator,
 * which reports back through onTopPercentChanged. initBanner then decides whether any banner is
 * shown. The banner is either a system-upgrade link, when the ROM lacks 12306 support, or a 12306
 * binding span. showBanner pushes the scroll view down by the banner height, and hideBanner
 * animates that margin back to zero. isAlreadyClosedBanner blocks repeated hiding, a "bind" event
 * closes the 12306 banner, and onDestroy unregisters from EventBus.
 */
package com.vivo.assistant.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.os.FtBuild
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import android.widget.ScrollView
import blur.BlurSettings
import blur.ScrollViewBlurCalculator
import com.torviria.core.utils.VResUtils
import com.torviria.widget.bannertip.VBannerTipView
import com.torviria.widget.toolbar.VToolbar
import com.vivo.assistant.R
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager
import com.vivo.assistant.datachannel.switchstate.SwitchChangeEvent
import com.vivo.assistant.express.ui.BaseBlurActivity
import com.vivo.assistant.securitypermiss.AuthorizationManager
import org.greenrobot.eventbus.EventBus as AppEventBus
import java.lang.reflect.Method
import app.log3.JoviLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import railway.RailwaySdk
import railway.sdk.SydeToSdk
import task.SafeRunnable
import app.transit.SpannableTextBuilder
import app.transit.ToastHelper

class GTOfflineNoticeActivity:BaseBlurActivity() , BlurSettings{
    private val tag:String = "GTOfflineNoticeActivity"

    /**
     * Easing curve for the margin-collapse animation in hideBanner.
     */
    private val interpolator: Interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)

    private var bannerView : VBannerTipView? = null
    private lateinit var vtoolbar: VToolbar
    private var scrollView : ScrollView? = null

    /**
     * 提示文字是否已经被关闭
     */
    private var isAlreadyClosedBanner : Boolean = true
    private lateinit var vScrollViewScrollBlur: ScrollViewBlurCalculator
    /**
     * Margin in pixels that the blur calculator receives on every scroll event.
     */
    private val bannerMargin = VResUtils.dp2Px(12)
    /**
     * Created only on the 12306 path of initBanner and stays null otherwise, in which case
     * showBanner falls back to plain title text.
     */
    private var authorizationManager: AuthorizationManager? = null

    /**
     * 横幅是否为12306授权提示
     */
    private var isBound : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gt_notice)
        // This registration is paired with the unregister in onDestroy, and while registered,
        // on12306StateChanged receives events on the main thread.
        AppEventBus.getDefault().register(this)
        bannerView = findViewById(R.id.notice_banner)
        // The !! throws if the layout has no toolbar with this id.
        val tmpToolbar: VToolbar = findViewById(R.id.toolbar)!!
        tmpToolbar.setNavigationIcon(3859)
        // The toolbar blur starts fully transparent, and onTopPercentChanged raises it as the
        // content scrolls.
        tmpToolbar.setVToolbarBlureAlpha(0f)
        tmpToolbar.setNavigationOnClickListener {
            this.finish()
        }

        vtoolbar = tmpToolbar
        scrollView = findViewById(R.id.scrollview)
        vScrollViewScrollBlur = ScrollViewBlurCalculator()
        scrollView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            vtoolbar.setTitleDividerVisibility(scrollY > 0)
            // Passing this as the listener routes the computed top percent back into
            // onTopPercentChanged.
            vScrollViewScrollBlur.updateBlur(
              scrollView, bannerMargin, 0, vtoolbar, null, this)
        }
        // Runs after scrollView is found, because showBanner adjusts the scroll view's layout
        // params.
        initBanner()
    }

    fun initBanner() {
        val railwayBind: Boolean = RailwaySdk.isRailwayBind()
        JoviLog.debug(tag, "railwayBind： $railwayBind")
        //仅仅铁路启用
        if (!railwayBind) {
            // Without a railway binding, no banner is shown and the scroll view keeps its layout.
            return
        }
        val romVersion: Float = FtBuild.getRomVersion()
        val ltDp: Int = SydeToSdk.getRomSupportType(this, romVersion)
        // ltDp values 1 and 3 count as 12306 support. Any other value, such as 0 or 2, takes the
        // else branch and shows the upgrade banner.
        val isSupport12306: Boolean = ltDp == 1 || ltDp == 3
        JoviLog.debug(tag, "isSupport12306： $isSupport12306")
        if (isSupport12306) {
            val sydeToBind: Boolean = SydeToSdk.isSydeToBound()
            JoviLog.debug(tag, "sydeToBind： $sydeToBind")
            if (sydeToBind) {
                // When 12306 is already bound, no banner is needed.
                return
            }
            // The manager must exist before showBanner(false), because that branch builds its
            // title from it.
            authorizationManager = AuthorizationManager(this, tag, "")
            showBanner(false)
        } else {
            showBanner(true)
        }
    }

    fun onScrollY(scrollY: Float) {}

    override fun onTopPercentChanged(topPercent: Float) {
        // Uses the toolbar blur alpha when blur is working, and otherwise fades the title divider
        // instead.
        if(vtoolbar.isBlurSuccess()){
            vtoolbar.setVToolbarBlureAlpha(topPercent)
        }else{
            vtoolbar.setTitleDividerAlpha(topPercent)
        }
    }

    /**
     * 构造可点击spannablestring
     */
    fun buildClickableTip(onAction: () -> Unit): SpannableTextBuilder {
        val builder = SpannableTextBuilder(getString(R.string.gt_notice_title))
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JoviLog.debug(tag, "getSystemUpgradeTips onClick")
                onAction.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the link color but removes the underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        // The clickable action text is appended after the plain title text in the given color.
        builder.appendClickable(getString(R.string.gt_notice_action_title), getColor(com.vivo.assistant.R.color.minelin_select_text_color_normal_light), clickSpan)
        return builder
    }

    fun hideBanner() {
        // The flag starts true, so a call made before showBanner's posted runnable has run is
        // ignored. A second call after a hide has already begun is ignored too.
        if (isAlreadyClosedBanner) {
            JoviLog.warn(tag, "hideBannerView isAlreadyClosedBanner true")
            return
        }
        // Set before the animation starts so that repeated taps during the animation cannot start
        // it again.
        isAlreadyClosedBanner = true
        // The banner's own exit animation runs first, and the scroll-view margin collapses only
        // after it ends.
        bannerView?.o(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                bannerView?.let{
                    // Animates the top margin from the banner height down to 0 over 250 ms, for
                    // example 120 px to 0.
                    val animator1 = ValueAnimator.ofInt(it.height, 0).setDuration(250)
                    animator1.interpolator = interpolator
                    animator1.addUpdateListener { valueanimator ->
                        val scrollViewV = scrollView
                        if (scrollViewV != null) {
                            // Stops the animation once the views are detached, for example after
                            // finish, so no layout updates reach a detached view.
                            if (!scrollViewV.isAttachedToWindow) {
                                animator1.cancel()
                                JoviLog.warn(tag, "isAttachedToWindow false animator.cancel")
                                return@addUpdateListener
                            }

                            val top: Int? = valueanimator.animatedValue as? Int

                            val lp = scrollViewV.layoutParams as? RelativeLayout.LayoutParams

                            if (lp != null) {
                                // A non-Int animated value results in a margin of 0.
                                lp.topMargin = top ?: 0
                                scrollViewV.layoutParams = lp
                            }
                        } else {
                            animator1.cancel()
                            JoviLog.warn(tag, "scrollview null animator.cancel")
                        }
                    }
                    animator1.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

    }

    fun showBanner(isUpgrade: Boolean) {
        // isBound is true only for the 12306 banner, so bind events close that banner and never
        // the upgrade one.
        isBound = !isUpgrade
        bannerView?.let {
            if (isUpgrade) {
                it.setTitle(buildClickableTip {
                      try {
                        // Users other than the owner get a toast instead of the updater activity.
                        if (isCurrentUserOwner()) {
                          val intent = Intent("com.evmerel.updater.action.START_UPDATER_ACTIVITY_OS4")
                          intent.putExtra("start_update_activity_trigger", "xiaoVSkill")
                          startActivity(intent)
                        } else {
                          val singleUserTips = getString(R.string.health_version_update_single_user)
                          ToastHelper.show(singleUserTips)
                        }
                      } catch (e: java.lang.Exception) {
                        JoviLog.error(tag, "start_update_activity_trigger$e")
                      }
                      // Runs whether the launch succeeded, showed a toast, or threw, so the banner
                      // always closes after a tap.
                      hideBanner()
                  }
                )
            } else {
                // If authorizationManager is null, the plain title string is used without a
                // clickable span.
                it.setTitle(authorizationManager?.createRailwaySpan(this,  getString(R.string.travel_home_12306_banner_title),
                  object : AuthorizationManager.BinderInter {
                    override fun onBind(isBind: Boolean) {
                      JoviLog.debug(tag, "china railway bind:$isBind")
                      // A successful bind also cancels the authorization guide notification.
                      if (isBind) {
                        AuthGuideNotificationManager.getInstance(
                          applicationContext
                        ).cancelGuideNotification()
                      }
                    }

                    override fun onClickText(text: String?) {
                      JoviLog.debug(tag, "china railway onClickText:$text")
                      hideBanner()
                    }
                  }
                ) ?: getString(
                  R.string.travel_home_12306_banner_title
                ))
            }
            it.visibility = View.VISIBLE

            it.setWidgetType(3)

            it.setIcon(it.resources.getDrawable(R.drawable.gt_notice_banner))
            it.setNightMode(0)
            it.setBlurEnable(true)
            // Posted so that the banner has been laid out and its height is known. Only after the
            // margin is applied is isAlreadyClosedBanner cleared, which allows hideBanner to run.
            it.post(object : SafeRunnable() {

                override fun catchRun() {
                    scrollView?.let{ scrollViewV ->
                        val lp = scrollViewV.layoutParams as? RelativeLayout.LayoutParams

                        if (lp != null) {
                            lp.topMargin = bannerView?.height ?: 0
                            scrollViewV.layoutParams = lp
                        }
                    }
                    isAlreadyClosedBanner = false
                }
            })
            // The banner's close button uses the same one-shot hide path.
            it.setBannerButtonClickListener { hideBanner() }

        }
        NightModeSettings.setNightMode(bannerView, 0)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on12306StateChanged(event: SwitchChangeEvent) {
        JoviLog.debug(tag, "on12306StateChanged：" + event.changeName)
        // Reacts only to the "bind" change, and only while the 12306 banner is shown.
        if(TextUtils.equals(event.changeName,"bind") && isBound){
            hideBanner()
        }
    }

    /**
     * 判断是否是主账号
     * true是主账号
     */
    fun isCurrentUserOwner(): Boolean {
      // Defaults to 0, so if the reflective call fails the user is treated as the owner.
      var currentUserId = 0
      try {
        // getCurrentUser is looked up reflectively and invoked with a null receiver, as a static
        // method.
        val getCurrentUserM: Method = ActivityManager::class.java.getDeclaredMethod("getCurrentUser")
        getCurrentUserM.isAccessible = true
        currentUserId = getCurrentUserM.invoke(null) as Int
      } catch (e: java.lang.Exception) {
        JoviLog.error(tag, "get current user error!$e")
      }
      JoviLog.info(tag, "currentUserId: $currentUserId")
      // User id 0 is treated as the owner.
      return currentUserId == 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so a finished activity no longer receives events.
        AppEventBus.getDefault().unregister(this)
    }
}
