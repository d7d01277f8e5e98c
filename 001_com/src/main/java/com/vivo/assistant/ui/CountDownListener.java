package com.vivo.assistant.ui;

import com.vivo.assistant.R;

import com.vivo.assistant.services.scene.express.model.CountDownTimerLocal;

/**
 * Keeps the bind screen's get-code button in step with the shared code countdown: the seconds
 * left while it runs, the plain label again when it ends.
 */
class CountDownListener implements CountDownTimerLocal.Listener {
    private final ExpressBindImplActivity activity;

    CountDownListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCheckCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        activity.getCheckCodeButton.setEnabled(false);
    }

    @Override
    public void onFinished() {
        activity.getCheckCodeButton.setText(activity.getString(R.string.express_get_msm_check_code));
        activity.refreshUI();
    }
}
