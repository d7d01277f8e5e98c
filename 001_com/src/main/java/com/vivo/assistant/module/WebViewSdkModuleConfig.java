/*
 * Supplies a web-view SDK with host values it asks for: the signed-in account's open id, and the
 * navigation bar's height and visibility. Each value is read fresh from an app singleton on every
 * call, and config-change callbacks have no effect.
 */
package com.vivo.assistant.module;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.copapi.webviewsdk.IWebViewSdkContextInterface;
import com.vivo.assistant.ui.NavigationBarManager;

import account.AccountManager2;

@com.vivo.assistant.annotations.ModuleInit
public class WebViewSdkModuleConfig implements IWebViewSdkContextInterface {

    private static final String TAG = "WebViewSdkModuleConfig";
    private IModuleServiceManager serviceManager;

    public WebViewSdkModuleConfig(IModuleServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Override
    public String getOpenId() {
        return AccountManager2.getInstance().getAccountBean().getOpenId();
    }

    @Override
    public int getNavigationBarHeight() {
        // The raw height is returned even when button navigation is off; callers pair it with
        // isNavigationBarShowing.
        return NavigationBarManager.getInstance().getNavigationBarHeight();
    }

    @Override
    public boolean isNavigationBarShowing() {
        // "Showing" is taken to mean that button-navigation mode is active.
        return NavigationBarManager.getInstance().isButtonNavigation();
    }

    @Override
    public void onJoviConfigChange(Context context, JoviConfig jConfig) {

    }
}
