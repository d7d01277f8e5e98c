package com.vivo.assistant.ui;

import android.content.DialogInterface;
import android.preference.Preference;

import com.vivo.assistant.services.scene.sleep.SleepSettingManager;
import com.vivo.assistant.services.scene.sleep.view.SleepTimeSettingDialog;
import com.vivo.assistant.util.PrefsUtil;

/**
 * A choice in the sleep warning list: stores the type and shows it as the entry's summary. The
 * customize type (2) first asks for the time, which then becomes the summary.
 */
class SleepTypeClickListener implements DialogInterface.OnClickListener {
    private static final String KEY_SLEEP_WARNING_TYPE = "sleep_warning_type";
    private final SleepSettingActivity activity;
    private final Preference preference;

    SleepTypeClickListener(SleepSettingActivity activity, Preference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which < 0 || which >= activity.sleepTypeNames.length) {
            return;
        }
        activity.sleepTypeIndex = which;
        PrefsUtil.putInt(KEY_SLEEP_WARNING_TYPE, which);
        if (which == SleepSettingManager.TYPE_SLEEP_WARING_CUSTOMIZE) {
            if (activity.sleepTimeDialog != null) {
                activity.sleepTimeDialog.onDestory();
            }
            activity.sleepTimeDialog = new SleepTimeSettingDialog(time -> {
                activity.sleepTime = String.valueOf(time);
                preference.setSummary(activity.sleepTime);
                // Re-read so the scene gets the newly stored time.
                SleepSettingManager.getInstance().setSleepWarningType(SleepSettingManager.TYPE_SLEEP_WARING_CUSTOMIZE);
            });
            activity.sleepTimeDialog.show(activity, PrefsUtil.getSleepTime());
            preference.setSummary(PrefsUtil.getSleepTime());
        } else {
            preference.setSummary(activity.sleepTypeNames[which]);
        }
        SleepSettingManager.getInstance().setSleepWarningType(which);
    }
}
