/*
 * Callback handed to the permission flows that a provider button's click starts in
 * bindClickAction. Each result is logged and moved to the main thread as a DelayedBindTask, which
 * restyles the same button and then posts an accessibility event from its card.
 */
package com.vivo.assistant.settings;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import app.log3.JoviLog;
import thread.MainThreadRunner;

public class DelayedBindCallback implements AuthorizationManager.BinderInter {
    public final BaseBizSettingFragment fragment;
    public final BizServiceButtonProviderInfo info;
    public final VButton button;

    public DelayedBindCallback(BaseBizSettingFragment fragment, BizServiceButtonProviderInfo info, VButton button) {
        this.fragment = fragment;
        this.info = info;
        this.button = button;
    }

    @Override
    public void onBind(boolean bindResult) {
        JoviLog.debug(this.fragment.simpleName, "isBind callback is:" + bindResult);
        MainThreadRunner.runOnMainThread(new DelayedBindTask(this, bindResult));
    }
}
