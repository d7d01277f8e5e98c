/*
 * Implements the app service contract for the host application. Authorization and the status-bar
 * setting are read through the Context passed to the constructor. The application context comes
 * from the application object instead.
 */
package com.vivo.assistant.provide;

import android.content.Context;

import app.auth.UiAuthUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

public class AppService implements IAppService {

    /**
     * Used only by isAuthorized and the status-bar setting read.
     */
    private Context context;

    public AppService(Context context) {
        this.context = context;
    }

    @Override
    public Context getAppContext() {
        // Returns the application object, not the Context given to the constructor.
        return VivoAssistantApplication.getAppFrameApplication();
    }

    @Override
    public boolean startModuleWork(Context context) {
        // Both start and stop return false, whatever context is passed.
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return UiAuthUtils.isGuideAgreed(context);
    }

    @Override
    public String packageName() {
        return "com.vivo.assistant";
    }

    @Override
    public boolean isJoviOpen() {
       // True only when the integer system setting status_bar_ai_enable equals 1; 1 is passed as
       // the fallback value.
       return StatusBarAICardManager.getIntSystemSetting(context,"status_bar_ai_enable",1)==1;
    }
}
