/*
 * Context interface through which a web view SDK reads the navigation bar height, its visibility
 * and the open ID, and receives Jovi config changes with a Context.
 */
package com.vivo.assistant.copapi.webviewsdk;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;

public interface IWebViewSdkContextInterface extends ContextInterfaceManager.IContextInterface {
    int getNavigationBarHeight();

    String getOpenId();

    boolean isNavigationBarShowing();

    void onJoviConfigChange(Context context, JoviConfig joviConfig);
}
