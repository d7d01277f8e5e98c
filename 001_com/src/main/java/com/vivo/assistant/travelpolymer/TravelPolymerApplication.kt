/*
 * Starts or stops the travel polymer service whenever the assistant configuration changes,
 * reaching the service through a context interface looked up from ContextInterfaceManager.
 * onJoviConfigChange is the entry point: it ignores a null config, starts the service when the
 * config is both authorized and open, and stops it otherwise. The companion supplies an
 * application context and falls back to the SDK context service when its cached field is null.
 */
package com.vivo.assistant.travelpolymer

import android.content.Context
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.baseapp.api.bean.JoviConfig
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface
import app.log3.JoviLog
import app.service2.SdkServiceRegistry

class TravelPolymerApplication : BaseModelApplication() {
   private fun stopService() {
    JoviLog.debug("TravelPolymerApplication", "onJoviClose")
    ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface::class.java)
      .stopTravelPolymerService(appContext)
  }
   private fun startService() {
    JoviLog.debug("TravelPolymerApplication", "onJoviOpen")
    ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface::class.java)
      .startTravelPolymerService(appContext)
  }
   override fun onCreate() {
    super.onCreate()
    JoviLog.debug("TravelPolymerApplication", "onCreate")
  }
   override fun onJoviConfigChange(joviConfig: JoviConfig?) {
    super.onJoviConfigChange(joviConfig)
    if (joviConfig == null) {
      JoviLog.debug("TravelPolymerApplication", "onJoviConfigChange,joviConfig is null,return")
      return
    }
    JoviLog.debug("TravelPolymerApplication", "onJoviConfigChange")
    // Both flags must be true to start the service. An authorized config with the assistant
    // closed, or an open but unauthorized one, falls through to stopService.
    if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
      startService()
    } else {
      stopService()
    }
  }

  companion object {
     private var appContext: Context? = null

     fun getContext(): Context {
      return appContext ?: SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
    }
  }
}
