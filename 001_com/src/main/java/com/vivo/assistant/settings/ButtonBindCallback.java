/*
 * Receives bind-state answers from the queries that BaseBizSettingFragment.bindAuthorizationState
 * starts and passes each one to MainThreadRunner as a ButtonBindTask, so the same provider's
 * button is restyled on the main thread.
 */
package com.vivo.assistant.settings;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import thread.MainThreadRunner;

public class ButtonBindCallback implements AuthorizationManager.BinderInter {
    /**
     * Fixed at construction, so a later result always restyles this button.
     */
    public final BaseBizSettingFragment fragment;
    public final BizServiceButtonProviderInfo info;
    public final VButton button;

    public ButtonBindCallback(BaseBizSettingFragment fragment, BizServiceButtonProviderInfo info, VButton button) {
        this.fragment = fragment;
        this.info = info;
        this.button = button;
    }

    @Override
    public void onBind(boolean bindResult) {
        MainThreadRunner.runOnMainThread(new ButtonBindTask(this, bindResult));
    }
}
