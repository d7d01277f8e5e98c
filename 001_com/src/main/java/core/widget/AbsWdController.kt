/*
 * Runs the shared start-up of core components once, for whichever widget controller is initialised
 * first. The flag sits in the base class's companion, so every subclass shares it and later
 * controllers skip the setup.
 */
package core.widget

import android.annotation.SuppressLint
import android.content.Context
import aiengine.AiEngineNotifier
import app.mitavo.MitaVoHolder
import log.AppLog
import com.vivo.assistant.baseapp.corewidget.ICoreWidget
import norlatia.VNorlaTiaConfig

@SuppressLint("StaticFieldLeak")
internal abstract class AbsWdController : ICoreWidget {

    companion object {
        @Volatile
        var initialized = false
    }

    fun initCoreComponents(context: Context) {
        MitaVoHolder.init(context)
        VNorlaTiaConfig.initNorlaTia(context, null)
        AiEngineNotifier.notifyPassive()

        AppLog.debug(
            "AbsWdController",
            "Core components initialized"
        )
    }

    final override fun init(context: Context) {
        if (!initialized) {
            initCoreComponents(context)
            // Set only after setup returns, so if setup throws, the next init call tries again.
            initialized = true
        }
    }
}
