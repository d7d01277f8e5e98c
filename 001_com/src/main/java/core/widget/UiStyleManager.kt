/*
 * Refreshes template-view widget beans when the icon colour theme or night mode changes.
 * registerListeners must run first: it creates the refresh task that both change handlers post, so
 * before that call the handlers do nothing. Each change cancels any pending refresh and posts a
 * new one 160 ms later on the main thread, so a burst of changes yields one refresh over the beans
 * of two fixed packages.
 */
package core.widget

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import log.AppLog
import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.corewidget.strategy.DispatcherFactory
import com.vivo.assistant.datachannel.donate.RecIdMappingUtils
import com.vivo.assistant.datachannel.donate.WdBusinessManager
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker
import com.vivo.framework.themeicon.ThemeIconManager
import com.vivo.suggestion.component.widget.CombWdBean
import vivo.app.themeicon.IconColorListener

@SuppressLint("StaticFieldLeak")
object UiStyleManager {
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Null until registerListeners runs; calling registerListeners again replaces it, and a
     * refresh already posted with the old task can no longer be cancelled here.
     */
    private var freshTask :Runnable? = null

    @JvmStatic
    fun refreshUI() {
        AppLog.debug("UiStyleManager", "freshUI $this")
        refreshTempViews()
    }

    /**
     * 夜间模式
     *
     * @param nightModeOpen boolean 夜间模式是否开启
     */
    @JvmStatic
    fun onNightModeChanged(nightModeOpen: Boolean) {
        freshTask?.let {
            mainHandler.removeCallbacks(it)
        }
        // Example: changes at 0 ms and 100 ms leave only the second post, so refreshUI runs once,
        // at about 260 ms.
        freshTask?.let { mainHandler.postDelayed(it, 160) }
    }

    fun refreshTempViews() {
        val beans: MutableList<CombWdBean> = ArrayList()
        beans.addAll(DispatcherFactory.getDispatcher("com.evmerel.launcher2").combWdBeans)
        beans.addAll(DispatcherFactory.getDispatcher("com.vivo.mirafen").combWdBeans)
        for (bean in beans) {
            if (TextUtils.equals("TEMP_VIEW", bean.tempType)) {
                AppLog.debug("UiStyleManager", "freshUI " + bean.uniqueId)
                // Sets forceUpdate in the bean's extras before the bean is handed to the business
                // wrapper.
                bean.extra.putBoolean("forceUpdate", true)
                // The business type comes from the service id derived from the bean's uniqueId,
                // together with the bean itself.
                val businessType = RecIdMappingUtils.getBusinessType(
                    CombWdChecker.getAieServiceId(
                        bean.uniqueId
                    ), bean
                )
                WdBusinessManager.getInstance().getBusinessWrapper(businessType)
                    .onDynamicUpdateService(bean.sceneType, bean)
            }
        }
    }

    fun registerListeners() {
        freshTask = Runnable { refreshUI() }

        ThemeIconManager.getInstance().registerIconColorChangeListener(object : IconColorListener() {
            override fun onIconColorChanged(
                mode: Int,
                backColor: Int,
                foreColor: Int,
                mainColor: Int,
                isBackColorBright: Boolean,
                isMonoStyle: Boolean,
            ) {
                freshTask?.let {
                    mainHandler.removeCallbacks(it)
                }
                freshTask?.let { mainHandler.postDelayed(it, 160) }
            }
        })

        NightModeSettings().registerNightModeObserver(
            SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
        ) { onNightModeChanged(it) }
    }
}
