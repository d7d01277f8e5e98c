/*
 * SleepTipsHelperImpl decides whether the tips are needed by asking SleepSettingManager about the
 * permission. showTips builds a new dialog on each call unless one is already showing. release
 * dismisses the dialog and drops every reference, so a later showTips returns early and a late
 * click reaches no callback.
 */
package com.vivo.assistant.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import com.vivo.assistant.R;

import com.vivo.assistant.services.scene.sleep.SleepSettingManager;

/**
 * Shows the sleep permission statement as a dialog. Agreeing grants the permission through
 * SleepSettingManager (which also turns the switch on); either answer is passed to the callback.
 */
public class SleepTipsHelperImpl implements SleepTipsHelper {
    private Activity activity;
    private Callback callback;
    private AlertDialog dialog;

    public SleepTipsHelperImpl(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean needShowTips() {
        return !SleepSettingManager.getInstance().isPermission();
    }

    @Override
    public void showTips() {
        // After release the activity is null, so this check also covers calls made on a released
        // helper.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Stops a second dialog from stacking on the first when the switch is tapped again while
        // the tips are open.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity, 51314792)
                .setTitle(R.string.sleep_permission_open_title)
                .setMessage(R.string.sleep_permission_content_text)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The permission is stored before the callback runs.
                    SleepSettingManager.getInstance().setPermission();
                    if (callback != null) {
                        callback.onTipsAgreed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (callback != null) {
                        callback.onTipsRefused();
                    }
                })
                .setCancelable(true)
                .create();
        // Cancelling, for example with the back key, is reported as a refusal, the same as the
        // negative button.
        dialog.setOnCancelListener(d -> {
            if (callback != null) {
                callback.onTipsRefused();
            }
        });
        dialog.show();
    }

    @Override
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The references are cleared even when no dialog was showing, so the helper stops holding
        // the activity in every case.
        dialog = null;
        callback = null;
        activity = null;
    }
}
