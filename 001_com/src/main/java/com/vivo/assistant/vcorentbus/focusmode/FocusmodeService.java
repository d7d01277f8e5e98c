/*
 * Focus-mode service whose start and stop calls do no work and return false. Sharing state
 * forwards the fixed key "scene" to WeChatSharePresenter, and the package name is a constant.
 */
package com.vivo.assistant.vcorentbus.focusmode;

import android.content.Context;

import com.vivo.assistant.busapi.vcorentbus.IFocusmodeService;

import app.wechatshare.WeChatSharePresenter;

public class FocusmodeService implements IFocusmodeService {

    @Override
    public boolean startModuleWork(Context context) {
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    @Override
    public void shareToWeChatState() {
        WeChatSharePresenter.shareState("scene");
    }

    @Override
    public String packageName() {
        return "com.vivo.assistant.vcorentbus";
    }
}
