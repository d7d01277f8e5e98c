package com.vivo.assistant.ui;

import com.vivo.assistant.ui.helper.SleepTipsHelper;

/**
 * The sleep screen's answer to the permission tips: agreeing turns the sleep entries on and
 * reports the switch; refusing leaves the switch off.
 */
class TipsCallback implements SleepTipsHelper.Callback {
    private final SleepSettingActivity activity;

    TipsCallback(SleepSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTipsAgreed() {
        if (activity.isFinishing()) {
            return;
        }
        activity.setSleepEnabled(true);
        activity.reportSwitchEvent("sleep", true);
    }

    @Override
    public void onTipsRefused() {
        if (!activity.isFinishing()) {
            activity.setSleepEnabled(false);
        }
    }
}
